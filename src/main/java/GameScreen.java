import java.util.Vector;

/**
 * The game screen: the map I am on with my character, the others there (chars), its
 * non-player characters (npcs), its mobs and the effects playing on it. The arrow keys (or
 * 2/4/6/8) move my character a step at a time; each step goes to the server, and a step onto
 * the map's left or right edge leaves by that exit. Fire (5) strikes the nearest mob in reach,
 * or else picks up the nearest item there. Items lying about show as their names. A typed letter
 * opens the chat bar (ChatPanel); speech bubbles, and the server's notices in the top (Notifier)
 * and bottom (MessageTicker) tickers, show over the map. The camera keeps my character in the middle
 * where the map allows. Its statics also hold the character part sets by id and the popup
 * panel's place and size.
 */
public class GameScreen extends BaseScreen implements EventHandler {
   public static SlotGroup[] parts = new SlotGroup[0];
   public static int popupX;
   public static int popupY;
   public static int popupWidth;
   public static int popupHeight;
   public static int cameraX;
   public static int cameraY;
   public static Vector chars = new Vector();
   public static Vector npcs = new Vector();
   public static Vector mobs = new Vector();
   // the items lying on the map (Projectile), and those flying to who picked them up
   public static Vector items = new Vector();
   // the souls of dead mobs flying to their killers, and a teleport's sparkles (SparkleEffect)
   public static Vector effects = new Vector();
   // my party, its leader first (PartyMember)
   public static Vector partyMembers = new Vector();
   // the exp each level takes, and the yen each upgrade grade costs, as the server gives them
   public static long[] expTable = new long[0];
   public static int[] upgradeCosts = new int[0];
   // the items sent to be merged; the server's answer puts the merged item first
   public static Item[] mergeGroup = new Item[0];
   // the thread doing the background work (BackgroundLoader), while it runs
   public static Thread backgroundWorker;
   // the part of the map on screen
   public static int viewWidth;
   public static int viewHeight;
   // set when a mob's blow lands on my character, for the hit flash
   public static int playerHitFlag;
   public static int playerHitTimer;
   // the map's edges in tiles, past which a falling mob is gone
   public static int mapLeft;
   public static int mapRight;
   public static int mapHeight;
   // how far one key press moves my character
   private static final int STEP = 8;
   // how near a mob must be to be struck
   private static final int REACH = 60;
   // how near a tap must land to what it points at (its name is drawn just above it)
   private static final int TAP_REACH = 24;
   // the colour of what the mod's settings menu shows on the map
   private static final int MOD_COLOR = 0x00FFFF;
   // how many effects were playing when the skills were last free to play
   private static int heldEffects;
   private static GameScreen instance;
   // the mod's menus the left soft key offers, by their action (1 to 4): its main menu, its
   // settings, the tool page and the version's guide
   private static final String[] MOD_MENUS = {"Menu Mod", "Cài Đặt", "Tool", "Hướng Dẫn Phiên Bản"};

   public GameScreen() {
      topItem = new Button("Menu", this, 1, null);
   }

   /**
    * The left soft key: the mod's menus, each run by AutoSettings.
    */
   public final void onEvent(int id, Object data) {
      ObjectList menu = new ObjectList();
      for (int i = 0; i < MOD_MENUS.length; ++i) {
         // The actions are 1 to 4, in the order of MOD_MENUS.
         menu.addElement(new Button(MOD_MENUS[i], AutoSettings.getInstance(), i + 1, null));
      }
      GameCanvas.menu.open(menu);
   }

   public static GameScreen getInstance() {
      if (instance == null) {
         instance = new GameScreen();
      }
      return instance;
   }

   /**
    * Starts the background work unless it is already running.
    */
   public static void startBackgroundWork() {
      // Only the first call starts a thread; later calls do nothing while the field holds it.
      if (backgroundWorker == null) {
         backgroundWorker = new Thread(new BackgroundLoader());
         backgroundWorker.start();
      }
   }

   /**
    * The background work: looks up every effect image the animations use, so that the missing
    * ones are asked of the server before any animation plays.
    */
   public static void runBackgroundWork() {
      Animation[] animations = GameCanvas.animations;
      for (int i = 0; i < animations.length; ++i) {
         for (int j = 0; j < animations[i].items.length; ++j) {
            EffectCache.getEffect(animations[i].items[j].imageId);
         }
      }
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

   /**
    * A typed key goes to the chat bar: a letter or a space opens it, and while it is open every
    * key types (digits too, which otherwise walk).
    */
   public final void onSelect(int keyCode) {
      ChatPanel chat = ChatPanel.getInstance();
      // While the bar is open, any key from space up types into it and keeps its recipient label.
      // While it is closed, only space or keys from 'A' up open it, so digits still walk.
      if (chat.visible && keyCode >= ' ') {
         chat.open(keyCode, this, chat.chatBox.label);
      } else if (keyCode == ' ' || keyCode >= 'A') {
         chat.open(keyCode, this, null);
      }
   }

   public final void moveSelection() {
      GameChar me = GameChar.getMyChar();
      int x = me.x;
      int y = me.y;
      // a map entered meanwhile (the reader thread) has placed me: this step is not taken
      int map = MapControl.mapId;
      if (ChatPanel.getInstance().visible) {
         // Typing must not walk or strike, so the movement and fire keys are dropped.
         GameCanvas.keys[2] = GameCanvas.keys[4] = GameCanvas.keys[5] = GameCanvas.keys[6] = GameCanvas.keys[8] = false;
      }
      // the mod's "s" sets the step
      int step = AutoSettings.speedBoost ? AutoSettings.runSpeed : STEP;
      if (GameCanvas.keys[4]) {
         x -= step;
      }
      if (GameCanvas.keys[6]) {
         x += step;
      }
      if (GameCanvas.keys[2]) {
         y -= step;
      }
      if (GameCanvas.keys[8]) {
         y += step;
      }
      // The position stays within 0 to the map's size, edges included, so the exit test below can
      // match exactly 0 or widthPixels.
      x = Math.max(0, Math.min(MapControl.widthPixels, x));
      y = Math.max(0, Math.min(MapControl.heightPixels, y));
      if (map == MapControl.mapId) {
         if (x != me.x || y != me.y) {
            me.x = x;
            me.y = y;
            // Only a changed position goes to the server. Pushing against an edge sends nothing
            // but still leaves by the exit.
            Service.getInstance().moveTo(x, y);
         }
         // a step onto an edge, or against it, leaves by its exit
         if (x == 0 && GameCanvas.keys[4] || x == MapControl.widthPixels && GameCanvas.keys[6]) {
            // 0 is the left exit, 1 the right.
            MapControl.nextMap(x == 0 ? 0 : 1);
         }
      }
      // a message of several lines pages by Next, in the centre slot, before fire strikes again
      if (SpeechBubble.current != null && (GameCanvas.keys[5] || isReachable(SpeechBubble.current.button))) {
         // Fire is used up here so it does not strike as well.
         GameCanvas.keys[5] = false;
         GameCanvas.clickPending = false;
         SpeechBubble.current.button.fireCommand();
      }
      // Fire strikes first; it picks up only when no mob is in reach.
      if (GameCanvas.keys[5] && !attackNearestMob(me)) {
         Projectile item = findItemNear(me.x, me.y);
         if (item != null) {
            Service.getInstance().pickUpItem(item.itemId);
         }
      }
      // Walked from the end: should an update remove its own entry, the entries still to visit
      // keep their places.
      for (int i = mobs.size() - 1; i >= 0; --i) {
         ((Mob) mobs.elementAt(i)).update();
      }
      // the mod's "bangs" holds the skills' effects where they are, and plays none that begins
      // meanwhile
      if (AutoSettings.freezeSkill) {
         // Effects added since freezing are cut off the end: 3 held and 5 now drops the last 2.
         Effect.effects.setSize(Math.min(heldEffects, Effect.effects.size()));
      }
      for (int i = Effect.effects.size() - 1; i >= 0 && !AutoSettings.freezeSkill; --i) {
         ((Effect) Effect.effects.elementAt(i)).update();
      }
      // Finished effects are removed after the loop, not during it, so the walk above sees every
      // entry.
      for (int i = 0; i < Effect.finished.size(); ++i) {
         Effect.effects.removeElement(Effect.finished.elementAt(i));
      }
      Effect.finished.removeAllElements();
      if (!AutoSettings.freezeSkill) {
         // Recorded only while not frozen, so it keeps the count from the last frame before
         // freezing began.
         heldEffects = Effect.effects.size();
      }
      for (int i = effects.size() - 1; i >= 0; --i) {
         ((SparkleEffect) effects.elementAt(i)).update();
      }
      for (int i = Overlay.elements.size() - 1; i >= 0; --i) {
         ((Overlay) Overlay.elements.elementAt(i)).update();
      }
      Notifier.update();
      MessageTicker.update();
      updateItems();
      // The base screen takes its keys before the tap is checked, so a tap it used points at
      // nothing.
      super.moveSelection();
      // a tap that no key took points at the character or item there
      if (MainCanvas.pointerReleased && GameCanvas.clickPending) {
         pointAt(me, MainCanvas.pointerX + cameraX, MainCanvas.pointerY + cameraY);
      }
      // Input is cleared once, at the end of the frame.
      GameCanvas.clearInput();
   }

   public final void update() {
      viewWidth = GameCanvas.screenWidth;
      viewHeight = GameCanvas.screenHeight;
      // Clamped so the view never shows past the map. On a map 480 wide with the screen 240 and
      // centre 120, standing at x 100 gives -20, so 0. On a map narrower than the screen it also
      // stays 0.
      cameraX = Math.max(0, Math.min(MapControl.widthPixels - GameCanvas.screenWidth, GameChar.getMyChar().x - GameCanvas.centerX));
      cameraY = Math.max(0, Math.min(MapControl.heightPixels - GameCanvas.screenHeight, GameChar.getMyChar().y - GameCanvas.halfScreenHeight));
   }

   /**
    * A picked-up item flies to its taker in four steps and is gone.
    */
   private static void updateItems() {
      for (int i = items.size() - 1; i >= 0; --i) {
         Projectile item = (Projectile) items.elementAt(i);
         if (item.moving) {
            // a step is a quarter of the distance rounded down, so the last 3 pixels take none
            if (Math.abs(item.targetX - item.originX) <= Math.max(3, Math.abs(item.dx)) && Math.abs(item.targetY - item.originY) <= Math.max(3, Math.abs(item.dy))) {
               items.removeElementAt(i);
            } else {
               item.originX += item.dx;
               item.originY += item.dy;
            }
         }
      }
   }

   /**
    * The item lying nearest a point within reach, if any.
    */
   public static Projectile findItemNear(int x, int y) {
      Projectile nearest = null;
      // Starting one past REACH lets an item exactly REACH away count. Items already flying are
      // never chosen.
      int best = REACH + 1;
      for (int i = 0; i < items.size(); ++i) {
         Projectile item = (Projectile) items.elementAt(i);
         int distance = Mob.distance(x, y, item.originX, item.originY);
         if (!item.moving && distance < best) {
            nearest = item;
            best = distance;
         }
      }
      return nearest;
   }

   /**
    * The fire key: the nearest living mob in reach becomes my focus and is struck; false when
    * none is in reach.
    */
   private static boolean attackNearestMob(GameChar me) {
      Mob nearest = null;
      int best = Integer.MAX_VALUE;
      for (int i = 0; i < mobs.size(); ++i) {
         Mob mob = (Mob) mobs.elementAt(i);
         int distance = Mob.distance(me.x, me.y, mob.posX, mob.posY);
         // state 0: gone from the map until it respawns
         if (mob.currentHp > 0 && mob.state != 0 && AutoSettings.isInReach(mob.posX - me.x, mob.posY - me.y, REACH) && distance < best) {
            nearest = mob;
            best = distance;
         }
      }
      if (nearest != null) {
         // The other foci are cleared so my character aims at one thing only.
         me.focusedMob = nearest;
         me.focusedChar = null;
         me.focusedItem = null;
         Service.getInstance().hitMob(nearest.mobId);
      }
      return nearest != null;
   }

   /**
    * The other character or the item lying nearest a point of the map, within a tap's reach of
    * where it stands, becomes the one thing my character points at.
    */
   private static void pointAt(GameChar me, int x, int y) {
      Object nearest = null;
      // Characters are checked first. An item replaces one only when strictly nearer, so a tie
      // goes to the character, and an item also has to be within TAP_REACH.
      int best = TAP_REACH + 1;
      for (int i = 0; i < chars.size(); ++i) {
         GameChar character = (GameChar) chars.elementAt(i);
         int distance = Mob.distance(x, y, character.x, character.y);
         if (distance < best) {
            nearest = character;
            best = distance;
         }
      }
      Projectile item = findItemNear(x, y);
      if (item != null && Mob.distance(x, y, item.originX, item.originY) < best) {
         nearest = item;
      }
      // A tap near nothing leaves the current focus as it was.
      if (nearest != null) {
         me.focusedChar = nearest instanceof GameChar ? (GameChar) nearest : null;
         me.focusedItem = nearest instanceof Projectile ? (Projectile) nearest : null;
         me.focusedMob = null;
         me.focusedNpc = null;
      }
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
      // the mod's "Nền Đen" draws the map black
      g.setColor(AutoSettings.blackBackground ? 0 : 0x3A5F0B);
      // Everything outside the map's rectangle stays black.
      g.fillRect(-cameraX, -cameraY, MapControl.widthPixels, MapControl.heightPixels);
      for (int i = 0; i < npcs.size(); ++i) {
         Npc npc = (Npc) npcs.elementAt(i);
         // Names are shifted by the camera by hand and drawn one line above the point. Mobs and
         // effects, below, draw in map coordinates under the translate.
         GameFont.special.drawString(g, npc.template.name, npc.posX - cameraX, npc.posY - cameraY - GameFont.special.lineHeight(), 2);
      }
      for (int i = 0; i < items.size(); ++i) {
         Projectile item = (Projectile) items.elementAt(i);
         GameFont.normal.drawString(g, ItemRegistry.lookup((short) item.typeId).name, item.originX - cameraX, item.originY - cameraY - GameFont.normal.lineHeight(), 2);
      }
      for (int i = 0; i < chars.size(); ++i) {
         paintName(g, (GameChar) chars.elementAt(i));
      }
      paintName(g, GameChar.getMyChar());
      g.translate(-cameraX, -cameraY);
      for (int i = 0; i < mobs.size(); ++i) {
         ((Mob) mobs.elementAt(i)).paintMob(g);
      }
      for (int i = 0; i < Effect.effects.size(); ++i) {
         ((Effect) Effect.effects.elementAt(i)).draw(g);
      }
      for (int i = 0; i < effects.size(); ++i) {
         ((SparkleEffect) effects.elementAt(i)).render(g);
      }
      for (int i = 0; i < Overlay.elements.size(); ++i) {
         ((Overlay) Overlay.elements.elementAt(i)).paint(g);
      }
      // The translate is undone so the text after this draws in screen coordinates.
      g.translate(cameraX, cameraY);
      // the running task's name (none: empty), under the top ticker
      GameFont.normal.drawString(g, AutoManager.getInstance().getTaskName(), 2, GameFont.normal.lineHeight() + 8, 0);
      paintModSettings(g, GameChar.getMyChar());
      Notifier.draw(g);
      MessageTicker.draw(g);
      // The clip is reset to the whole screen before the chat bar and the base screen draw.
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      if (ChatPanel.getInstance().visible) {
         ChatPanel.getInstance().chatBox.paint(g);
      }
      super.paint(g);
   }

   /**
    * What the mod's settings menu shows, each while it is on: the pick-up range around me and the
    * kill range around its centre, the positions saved for this map, and under the task's name my
    * coordinates and the yen and exp the running task has earned (as cy and clv reckon them).
    */
   private static void paintModSettings(ScaledGraphics g, GameChar me) {
      g.setColor(MOD_COLOR);
      if (AutoSettings.showPickupRange && AutoSettings.pickupRange > 0) {
         paintRange(g, me.x, me.y, AutoSettings.pickupRange);
      }
      if (AutoSettings.showAttackRange && AutoSettings.attackRange > 0) {
         paintRange(g, AutoSettings.attackCenterX, AutoSettings.attackCenterY, AutoSettings.attackRange);
      }
      // A map id beyond the saved table shows no positions.
      ObjectList positions = AutoSettings.showPosition && MapControl.mapId < AutoSettings.positionsByMap.length ? AutoSettings.positionsByMap[MapControl.mapId] : new ObjectList();
      for (int i = 0; i < positions.size(); ++i) {
         Position position = (Position) positions.elementAt(i);
         g.fillRect(position.posX - cameraX - 2, position.posY - cameraY - 2, 5, 5);
      }
      ObjectList lines = new ObjectList();
      if (AutoSettings.showCoordinates) {
         lines.addElement("X: " + me.x + " Y: " + me.y);
      }
      AutoTask task = AutoManager.getInstance().currentTask;
      if (AutoSettings.showYen && task != null) {
         // The gain since the task began; negative when more was spent than earned.
         lines.addElement("Up: " + (me.yen - task.startYen) + " yên");
      }
      if (AutoSettings.showExp && task != null) {
         lines.addElement("Up: " + (me.exp - task.startExp) + " exp");
      }
      for (int i = 0; i < lines.size(); ++i) {
         GameFont.normal.drawStringColored(g, (String) lines.elementAt(i), 2, (i + 2) * GameFont.normal.lineHeight() + 8, 0, MOD_COLOR);
      }
   }

   private static void paintRange(ScaledGraphics g, int x, int y, int range) {
      // drawArc takes the bounding box, so this is a circle of radius range centred on the point.
      g.drawArc(x - range - cameraX, y - range - cameraY, 2 * range, 2 * range, 0, 360);
   }

   private static void paintName(ScaledGraphics g, GameChar character) {
      GameFont.normal.drawString(g, character.name, character.x - cameraX, character.y - cameraY - GameFont.normal.lineHeight(), 2);
   }

   /**
    * No recipient: a mod command acts, anything else goes to everyone on the map; else to that
    * player.
    */
   public void sendChat(String text, String recipient) {
      // Mod commands are looked for only in chat to everyone; a command that is handled is never
      // sent.
      if (recipient == null && AutoSettings.getInstance().handleCommand(text)) {
         return;
      } else if (recipient == null) {
         Service.getInstance().chat(text);
      } else {
         Service.getInstance().sendPrivateChat(recipient, text);
      }
   }

   public void closeChat() {
      ChatPanel.getInstance().visible = false;
   }

   /**
    * The map of my first task, or this map when I have none.
    */
   public static int getTaskMapId() {
      GameChar me = GameChar.getMyChar();
      return me.tasks.isEmpty() ? MapControl.mapId : ((ActionEntry) me.tasks.firstElement()).mapId;
   }

   /**
    * A text over the screen, its title first; the right soft key (or fire) closes it.
    */
   public void showTextDialog(String title, String text, boolean wrap) {
      PopupDialog.getInstance().show(title + "\n" + text);
   }
}
