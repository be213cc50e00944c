/**
 * A kind of item option: its id, the text it shows with "#" where the value goes, how the value
 * is written (format) and its type, which sets the range shown; enabled is the group it counts in.
 */
public final class Section {
   public int id;
   public String template;
   public int format;
   public int type;
   public int enabled;
}
