import java.util.Vector;

/**
 * The game screen: the map I am on with my character, the others there (chars) and its
 * non-player characters (npcs), whom the arrow keys (or 2/4/6/8) move a
 * step at a time; each step goes to the server. The camera keeps my character in the middle
 * where the map allows. Its statics also hold the character part sets by id and the popup
 * panel's place and size.
 */
public class GameScreen extends Class_Screen {
   public static SlotGroup[] parts = new SlotGroup[0];
   public static int popupX;
   public static int popupY;
   public static int popupWidth;
   public static int popupHeight;
   public static int cameraX;
   public static int cameraY;
   public static Vector chars = new Vector();
   public static Vector npcs = new Vector();
   // how far one key press moves my character
   private static final int STEP = 8;
   private static GameScreen instance;

   public static GameScreen getInstance() {
      if (instance == null) {
         instance = new GameScreen();
      }
      return instance;
   }

   public static void setPopupSize(int width, int height) {
      popupWidth = width;
      popupHeight = height;
   }

   /**
    * Runs on the sender thread before each message goes out; nothing needs doing yet.
    */
   public static void beforeSendMessage() {
   }

   public final void moveSelection() {
      GameChar me = GameChar.getMyChar();
      int x = me.x;
      int y = me.y;
      if (GameCanvas.keys[4]) {
         x -= STEP;
      }
      if (GameCanvas.keys[6]) {
         x += STEP;
      }
      if (GameCanvas.keys[2]) {
         y -= STEP;
      }
      if (GameCanvas.keys[8]) {
         y += STEP;
      }
      x = Math.max(0, Math.min(MapControl.widthPixels, x));
      y = Math.max(0, Math.min(MapControl.heightPixels, y));
      if (x != me.x || y != me.y) {
         me.x = x;
         me.y = y;
         Service.getInstance().moveTo(x, y);
      }
      super.moveSelection();
      GameCanvas.clearInput();
   }

   public final void onHide() {
      cameraX = Math.max(0, Math.min(MapControl.widthPixels - GameCanvas.screenWidth, GameChar.getMyChar().x - GameCanvas.centerX));
      cameraY = Math.max(0, Math.min(MapControl.heightPixels - GameCanvas.screenHeight, GameChar.getMyChar().y - GameCanvas.halfScreenHeight));
   }

   public static GameChar findChar(int charId) {
      for (int i = 0; i < chars.size(); ++i) {
         GameChar character = (GameChar) chars.elementAt(i);
         if (character.charId == charId) {
            return character;
         }
      }
      return null;
   }

   /**
    * The map ground (its art is missing: a plain colour), then each character's name where it
    * stands.
    */
   public final void paint(ScaledGraphics g) {
      g.setColor(0);
      g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      g.setColor(0x3A5F0B);
      g.fillRect(-cameraX, -cameraY, MapControl.widthPixels, MapControl.heightPixels);
      for (int i = 0; i < npcs.size(); ++i) {
         Npc npc = (Npc) npcs.elementAt(i);
         GameFont.special.drawString(g, npc.template.name, npc.posX - cameraX, npc.posY - cameraY - GameFont.special.lineHeight(), 2);
      }
      for (int i = 0; i < chars.size(); ++i) {
         paintName(g, (GameChar) chars.elementAt(i));
      }
      paintName(g, GameChar.getMyChar());
      super.paint(g);
   }

   private static void paintName(ScaledGraphics g, GameChar character) {
      GameFont.normal.drawString(g, character.name, character.x - cameraX, character.y - cameraY - GameFont.normal.lineHeight(), 2);
   }

   /**
    * No recipient: to everyone on the map; else to that player.
    */
   public void sendChat(String text, String recipient) {
      if (recipient == null) {
         Service.getInstance().chat(text);
      } else {
         Service.getInstance().sendPrivateChat(recipient, text);
      }
   }

   public void closeChat() {
      ChatPanel.getInstance().visible = false;
   }
}
