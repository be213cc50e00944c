/**
 * The option kinds by id.
 */
public final class Tables {
   public static Section[] sections = new Section[0];
}
