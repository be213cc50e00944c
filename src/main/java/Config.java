/**
 * Where to connect and with which account. The server comes from the system properties game.host
 * and game.port; the account is what the login screen last sent.
 */
public final class Config {
   public static ServerEntry server = new ServerEntry();
   public static String userName;
   public static String password;

   static {
      server.label = "game";
      server.host = setting("game.host", "127.0.0.1");
      server.port = Integer.parseInt(setting("game.port", "15555"));
   }

   private static String setting(String name, String otherwise) {
      String value = System.getProperty(name);
      return value == null ? otherwise : value;
   }
}
