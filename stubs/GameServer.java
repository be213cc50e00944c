import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A plain stand-in for the game's server, not the real one: it lets the client run on this
 * machine. It listens on 127.0.0.1, sends a fresh key (message -27) to each client, reads and
 * writes the client's framing and cipher, and answers the client's requests from its own small
 * state: accounts (registered at their first login) with three character slots each, and two
 * maps of two zones each, joined at their edges, with non-player characters and mobs. A chosen
 * character arrives, moves, fights (the mobs strike back, die, drop an item and respawn), picks
 * items up into its bag and goes from map to map and zone to zone; effect images it is asked for
 * are blank. It relays chat to the map or to one player, and sends notices (a kill to the
 * top ticker, the place entered to the bottom one). For the mod layer it keeps each hero's exp,
 * yen, mana, skills and party, and answers its requests plainly: items used, upgraded, merged,
 * exchanged, thrown, sold and bought; parties made, joined, left and their chat; revives, buffs,
 * blows at players; going home and going to a map by id. Message ids and
 * payloads follow the client's Service (requests) and MessageHandler (answers).
 *
 * Start: java stubs/GameServer.java [port]   (port 15555 when left out)
 */
public final class GameServer {
   static final byte KEY = -27;
   static final byte LOGIN = 1;
   static final byte SELECT_CHARACTER = 2;
   static final byte CREATE_CHARACTER = 3;
   static final byte MOVE = 4;
   static final byte ENTER_GAME = 12;
   static final byte CHAR_ENTER = 15;
   static final byte CHAR_MOVE = 16;
   static final byte CHAR_LEAVE = 17;
   static final byte NPCS = 18;
   static final byte CHARACTER_LIST = 10;
   static final byte SERVER_MESSAGE = 11;
   static final byte PART_SETS = 13;
   static final byte HIT_MOB = 7;
   static final byte MOB_TEMPLATES = 19;
   static final byte MOBS = 20;
   static final byte MOB_HP = 21;
   static final byte MOB_ATTACK = 22;
   static final byte MOB_RESPAWN = 23;
   static final byte ANIMATIONS = 24;
   static final byte ITEM_TEMPLATES = 25;
   static final byte ITEM_DROP = 26;
   static final byte ITEM_PICKED = 27;
   static final byte BAG_ITEM = 28;
   static final byte PICK_UP_ITEM = 8;
   static final byte NEXT_MAP = 9;
   static final byte CHANGE_ZONE = 10;
   static final byte REQUEST_EFFECT = 11;
   static final byte EFFECT_IMAGE = 29;
   static final byte BOLT = 30;
   static final byte CHAT = 5;
   static final byte PRIVATE_CHAT = 6;
   static final byte CHAT_MESSAGE = 32;
   static final byte NOTICE = 33;
   static final byte SERVER_EFFECT = 31;
   // the mod layer's requests
   static final byte USE_ITEM = 12;
   static final byte REQUEST_ITEM = 13;
   static final byte UPGRADE_ITEM = 14;
   static final byte EXCHANGE_ITEMS = 15;
   static final byte MERGE_ITEMS = 16;
   static final byte THROW_ITEM = 17;
   static final byte SELL_ITEM = 18;
   static final byte GO_HOME = 19;
   static final byte CHOOSE_ITEM = 20;
   static final byte SELECT_MENU = 21;
   static final byte OPEN_SHOP = 22;
   static final byte ADD_TO_SALE = 23;
   static final byte CONFIRM_SALE = 24;
   static final byte CREATE_PARTY = 25;
   static final byte INVITE_TO_PARTY = 26;
   static final byte LEAVE_PARTY = 27;
   static final byte JOIN_PARTY = 28;
   static final byte PARTY_CHAT = 29;
   static final byte REFRESH = 30;
   static final byte REVIVE = 31;
   static final byte SELECT_SKILL = 32;
   static final byte CAST_SKILL = 33;
   static final byte SELECT_TARGET = 34;
   static final byte NPC_ACTION = 35;
   static final byte GO_TO_MAP = 36;
   static final byte HIT_CHAR = 37;
   // and the answers
   static final byte PARTY = 34;
   static final byte PARTY_LINE = 35;
   static final byte MY_STATS = 36;
   static final byte SKILLS = 37;
   static final byte TABLES = 38;
   static final byte CHAR_HP = 39;
   static final byte NPC_PANEL = 40;
   static final byte MENU_DONE = 41;
   static final byte ITEM_INFO = 42;
   static final byte MERGED = 43;
   static final byte SHOP = 44;
   static final byte MY_EFFECTS = 45;
   static final byte MY_TASKS = 46;
   static final byte PARTY_INVITE = 47;
   /** The animation played where a blow lands, and the rank of mob whose blows are lightning. */
   static final int HIT_ANIMATION = 1;
   static final int LIGHTNING_RANK = 2;
   static final int SLOTS = 3;
   // part sets by kind: 0 heads, 1 bodies, 2 legs, 3 extras, and their slot counts
   static final int[][] PARTS = {{2, 11, 23, 24, 25, 26, 27, 28}, {0, 9}, {1, 10}, {29}};
   static final int[] SLOT_COUNTS = {8, 18, 10, 2};
   static final int[] BODIES = {9, 0};
   static final int[] LEGS = {10, 1};
   static final int EXTRA = 29;
   // the map characters arrive on, and where; the maps' height in pixels
   static final int SPAWN_MAP = 1;
   static final int SPAWN_X = 100;
   static final int SPAWN_Y = 200;
   static final int MAP_HEIGHT = 240;
   /** Each map has this many zones, copies with their own players, mobs and items. */
   static final int ZONES = 2;
   static final int BAG_SIZE = 20;
   /**
    * The maps by id (0 unused): width, the map behind the left and right edge (0 none), NPCs
    * (template id, name, x, y) and mobs (id, template, x, y, rank).
    */
   static final Object[][] MAPS = {null,
      {480, 0, 2, new Object[][] {{4, "Shop", 40, 200}, {5, "Market", 240, 200}, {6, "Smith", 420, 200}},
            new int[][] {{1, 0, 160, 200, 0}, {2, 0, 300, 200, 1}, {3, 1, 400, 190, 2}}},
      {360, 1, 0, new Object[][] {{7, "Guard", 60, 200}}, new int[][] {{4, 1, 200, 200, 0}, {5, 1, 300, 200, 0}}},
   };
   /**
    * Item templates: id, type, flags, name, description, level, size, the id of the effect it
    * gives (-1 none), stackable. Besides the drops and the shop's goods, the items the
    * client's automatic loop asks for by id: travel scrolls (35, 37), the pill that lowers PK
    * points (257) and the upgrade stones (455-457).
    */
   static final Object[][] ITEMS = {
      {0, 20, 0, "Jelly", "A slime's jelly", 1, 0, -1, true},
      {1, 20, 0, "Pelt", "A wolf's pelt", 5, 0, -1, true},
      {2, 16, 0, "Red potion", "Gives back 50 hit points", 1, 0, -1, true},
      {3, 17, 0, "Blue potion", "Gives back 50 mana", 1, 0, -1, true},
      {4, 18, 0, "Rice ball", "Food", 1, 0, 0, true},
      {35, 20, 0, "Scroll", "Takes you home", 1, 0, -1, true},
      {37, 20, 0, "Great scroll", "Takes you home", 1, 0, -1, true},
      {257, 20, 0, "Calm pill", "Lowers PK points", 1, 0, -1, true},
      {455, 20, 0, "Stone", "Upgrades an item", 1, 0, -1, true},
      {456, 20, 0, "Fine stone", "Upgrades an item", 1, 0, -1, true},
      {457, 20, 0, "Great stone", "Upgrades an item", 1, 0, -1, true},
   };
   /** The kinds of effect on a hero, by id: their type (0: fed); and how long one lasts. */
   static final int[] EFFECT_TYPES = {0};
   static final long EFFECT_MS = 5000;
   /** The task every hero has: its kind and the map it is done on. */
   static final int[] TASK = {0, 2};
   /** The slots of a sale in the shop. */
   static final int SALE_SLOTS = 8;
   static final int HP_POTION = 2;
   static final int MP_POTION = 3;
   static final int FOOD = 4;
   static final int POTION_GAIN = 50;
   /** What a new hero carries in its last bag slots: item template and count. */
   static final int[][] START_BAG = {{HP_POTION, 3}, {MP_POTION, 3}};
   /** The skills every hero has: template id, type (0 strike, 2 buff, 4 revive), name, cooldown in ms. */
   static final Object[][] SKILLS_OF_HERO = {{0, 0, "Strike", 1000}, {1, 2, "Shield", 3000}, {2, 4, "Revive", 3000}};
   /** The exp each level takes, what each upgrade grade costs in yen, the yen and exp of a kill. */
   static final long[] EXP_TABLE = {100, 100, 200, 400, 800, 1600, 3200, 6400, 12800, 25600};
   static final int[] UPGRADE_COSTS = {100, 200, 300, 400, 500, 600, 700, 800, 900};
   static final int KILL_YEN = 5;
   static final int KILL_EXP = 10;
   static final int HERO_MP = 50;
   /** A player's blow at another, and the least time between two blows of a hero. */
   static final int PLAYER_BLOW = 10;
   static final long BLOW_GAP_MS = 250;
   /** What the shop sells, and what an item sells for. */
   static final int[] SHOP_GOODS = {HP_POTION, MP_POTION, FOOD};
   static final int SELL_PRICE = 10;
   static final int TILE = 24;
   static final int HERO_HP = 100;
   /** How near a hero must stand to strike a mob, and what a blow takes off either side. */
   static final int REACH = 60;
   static final int MOB_BLOW = 3;
   static final long RESPAWN_MS = 3000;
   /**
    * Mob templates by id: name, move mode, range, speed, hit points, frames, idle frames, attack
    * frame sets, the item it drops and its level.
    */
   static final Object[][] TEMPLATES = {
      {"Slime", 1, 20, 1, 30, 12, new byte[] {0, 1}, new byte[][] {{2, 3}}, 0, 1},
      {"Wolf", 2, 40, 2, 60, 12, new byte[] {0, 1}, new byte[][] {{2, 3}}, 1, 5},
   };
   /** Animations the client may be told to play; the art is missing, so each is one blank frame. */
   static final int ANIMATION_COUNT = 256;
   /** The effect image of every animation frame (no character part uses it). */
   static final int ANIMATION_IMAGE = 99;

   static final class MobState {
      final int[] spawn;
      int hp;

      MobState(int[] spawn) {
         this.spawn = spawn;
         hp = maxHp();
      }

      int maxHp() {
         return (Integer) TEMPLATES[spawn[1]][4];
      }
   }

   /** A zone of a map: its mobs and the items lying there (template, x, y, id). */
   static final class Place {
      final int map;
      final int zone;
      final List<MobState> mobs = new ArrayList<>();
      final List<int[]> items = new ArrayList<>();

      Place(int map, int zone) {
         this.map = map;
         this.zone = zone;
         for (int[] spawn : (int[][]) MAPS[map][4]) {
            mobs.add(new MobState(spawn));
         }
      }

      int width() {
         return (Integer) MAPS[map][0];
      }
   }

   static final class Hero {
      int id;
      String name;
      int gender;
      int head;
      int level = 1;
      int x = SPAWN_X;
      int y = SPAWN_Y;
      int hp = HERO_HP;
      int map = SPAWN_MAP;
      int zone;
      /** Per bag slot: item template, count (0 empty), upgrade level, and whether it is put up for sale. */
      int[][] bag = new int[BAG_SIZE][4];
      int mp = HERO_MP;
      long exp;
      int yen;
      int selectedSkill = -1;
      long lastBlow;
      Party party;
      /** The effects on the hero: their id, and until when they last. */
      final List<long[]> effects = new ArrayList<>();

      Hero() {
         for (int i = 0; i < START_BAG.length; ++i) {
            bag[BAG_SIZE - START_BAG.length + i][0] = START_BAG[i][0];
            bag[BAG_SIZE - START_BAG.length + i][1] = START_BAG[i][1];
         }
      }
   }

   /** A party: its members, the leader first. */
   static final class Party {
      final List<Hero> members = new ArrayList<>();
   }

   static final class Account {
      String password;
      Hero[] heroes = new Hero[SLOTS];
      String selected;
      Hero playing;
      int logins;
   }

   final ServerSocket server;
   final Map<String, Account> accounts = new HashMap<>();
   final List<Session> sessions = new ArrayList<>();
   final Map<String, Place> places = new HashMap<>();
   final Map<Integer, Integer> effectRequests = new HashMap<>();
   final java.util.Timer respawns = new java.util.Timer(true);
   private int nextHeroId = 1;
   private int nextItemId = 1;
   private final Random random = new Random();

   public GameServer(int port) throws IOException {
      server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
   }

   public static void main(String[] args) throws IOException {
      GameServer game = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 15555);
      System.out.println("stand-in game server on 127.0.0.1:" + game.server.getLocalPort());
      game.run();
   }

   public int port() {
      return server.getLocalPort();
   }

   public void start() {
      Thread thread = new Thread(this::run, "stand-in server");
      thread.setDaemon(true);
      thread.start();
   }

   public void run() {
      while (!server.isClosed()) {
         try {
            Session session = new Session(server.accept());
            synchronized (sessions) {
               sessions.add(session);
            }
            Thread thread = new Thread(session, "stand-in session");
            thread.setDaemon(true);
            thread.start();
         } catch (IOException e) {
            return;
         }
      }
   }

   /** Drops every open link, as a server going down would. */
   public void dropAll() {
      synchronized (sessions) {
         for (Session session : sessions) {
            session.close();
         }
         sessions.clear();
      }
   }

   public void stop() throws IOException {
      server.close();
      dropAll();
   }

   synchronized Place placeOf(Hero hero) {
      return places.computeIfAbsent(hero.map + "/" + hero.zone, key -> new Place(hero.map, hero.zone));
   }

   /** To every session whose character is in the place; a link that fails there is that session's end. */
   void toMap(Place place, byte type, ByteArrayOutputStream body) {
      List<Session> playing = new ArrayList<>();
      synchronized (sessions) {
         for (Session session : sessions) {
            Hero hero = session.playing();
            if (hero != null && placeOf(hero) == place) {
               playing.add(session);
            }
         }
      }
      for (Session session : playing) {
         try {
            session.send(type, body);
         } catch (IOException e) {
            session.close();
         }
      }
   }

   void respawn(Place place, MobState mob) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream body = new DataOutputStream(bytes);
      try {
         synchronized (this) {
            mob.hp = mob.maxHp();
         }
         body.writeShort(mob.spawn[0]);
         body.writeShort(mob.spawn[2]);
         body.writeShort(mob.spawn[3]);
         body.writeInt(mob.hp);
      } catch (IOException e) {
         return;
      }
      toMap(place, MOB_RESPAWN, bytes);
   }

   synchronized int nextItemId() {
      return nextItemId++;
   }

   /** How often the clients have asked for an effect image. */
   public synchronized int effectRequests(int id) {
      return effectRequests.getOrDefault(id, 0);
   }

   public synchronized Account account(String user) {
      return accounts.get(user);
   }

   final class Session implements Runnable {
      final Socket socket;
      DataInputStream in;
      DataOutputStream out;
      byte[] key;
      int sendIndex;
      int receiveIndex;
      Account account;

      Session(Socket socket) {
         this.socket = socket;
      }

      /** The hero this session's account plays, read once: another session may leave meanwhile. */
      Hero playing() {
         Account mine = account;
         return mine == null ? null : mine.playing;
      }

      void close() {
         try {
            socket.close();
         } catch (IOException ignored) {
         }
      }

      /** The others on the map hear that this session's character left it. */
      void leaveMap() throws IOException {
         Hero hero = playing();
         if (hero == null) {
            return;
         }
         tellOthers(CHAR_LEAVE, idOnly(hero));
         account.playing = null;
      }

      /** To every other character in the place; a link that fails there is that session's end. */
      void tellOthers(byte type, ByteArrayOutputStream body) {
         for (Session other : others()) {
            try {
               other.send(type, body);
            } catch (IOException e) {
               other.close();
            }
         }
      }

      /** The sessions of other accounts whose characters are in this one's place. */
      List<Session> others() {
         List<Session> list = new ArrayList<>();
         Place here = placeOf(account.playing);
         synchronized (sessions) {
            for (Session other : sessions) {
               Hero hero = other.playing();
               if (other.account != account && hero != null && placeOf(hero) == here) {
                  list.add(other);
               }
            }
         }
         return list;
      }

      public void run() {
         try {
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            sendKey();
            while (true) {
               byte type = decode(in.readByte());
               int length = type == -31 ? in.readUnsignedShort()
                     : (decode(in.readByte()) & 255) << 8 | decode(in.readByte()) & 255;
               byte[] body = new byte[length];
               in.readFully(body);
               for (int i = 0; i < length; ++i) {
                  body[i] = decode(body[i]);
               }
               handle(type, new DataInputStream(new java.io.ByteArrayInputStream(body)));
            }
         } catch (IOException | RuntimeException e) {
            close();
            synchronized (sessions) {
               sessions.remove(this);
            }
            try {
               leaveMap();
            } catch (IOException ignored) {
            }
         }
      }

      /** Plain: n, then n raw bytes; both sides use their running XOR as the key. */
      void sendKey() throws IOException {
         byte[] raw = new byte[4 + random.nextInt(8)];
         random.nextBytes(raw);
         key = new byte[raw.length];
         for (int i = 0; i < raw.length; ++i) {
            key[i] = (byte) (i == 0 ? raw[0] : raw[i] ^ key[i - 1]);
         }
         out.writeByte(KEY);
         out.writeShort(raw.length + 1);
         out.writeByte(raw.length);
         out.write(raw);
         out.flush();
      }

      byte decode(byte b) {
         byte plain = (byte) (key[receiveIndex] ^ b);
         receiveIndex = (receiveIndex + 1) % key.length;
         return plain;
      }

      byte encode(byte b) {
         byte coded = (byte) (key[sendIndex] ^ b);
         sendIndex = (sendIndex + 1) % key.length;
         return coded;
      }

      synchronized void send(byte type, ByteArrayOutputStream body) throws IOException {
         byte[] bytes = body.toByteArray();
         out.writeByte(encode(type));
         out.writeByte(encode((byte) (bytes.length >> 8)));
         out.writeByte(encode((byte) bytes.length));
         for (byte b : bytes) {
            out.writeByte(encode(b));
         }
         out.flush();
      }

      void message(String text) throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         new DataOutputStream(bytes).writeUTF(text);
         send(SERVER_MESSAGE, bytes);
      }

      void handle(byte type, DataInputStream body) throws IOException {
         switch (type) {
         case LOGIN:
            login(body.readUTF(), body.readUTF(), body.readUTF());
            break;
         case CREATE_CHARACTER:
            create(body.readUTF(), body.readByte(), body.readShort());
            break;
         case SELECT_CHARACTER:
            select(body.readUTF());
            break;
         case MOVE:
            move(body.readShort(), body.readShort());
            break;
         case HIT_MOB:
            attack(body.readShort());
            break;
         case CHAT:
            chat(body.readUTF(), null);
            break;
         case PRIVATE_CHAT:
            chat(body.readUTF(), body.readUTF());
            break;
         case PICK_UP_ITEM:
            pick(body.readShort());
            break;
         case NEXT_MAP:
            nextMap(body.readByte());
            break;
         case CHANGE_ZONE:
            changeZone(body.readByte());
            break;
         case REQUEST_EFFECT:
            sendEffect(body.readShort());
            break;
         case USE_ITEM:
            useItem(body.readByte());
            break;
         case REQUEST_ITEM:
            body.readByte();
            itemInfo(body.readByte());
            break;
         case UPGRADE_ITEM:
            upgrade(body.readByte(), readIndexes(body));
            break;
         case EXCHANGE_ITEMS:
            combine(readIndexes(body), false);
            break;
         case MERGE_ITEMS:
            combine(readIndexes(body), true);
            break;
         case THROW_ITEM:
            throwItem(body.readByte());
            break;
         case SELL_ITEM:
            sell(body.readByte(), body.readInt());
            break;
         case GO_HOME:
            goHome();
            break;
         case CHOOSE_ITEM:
            chooseItem(body.readByte());
            break;
         case SELECT_MENU:
            selectMenu(body.readByte(), body.readByte());
            break;
         case OPEN_SHOP:
            openShop();
            break;
         case ADD_TO_SALE:
            addToSale(body.readByte());
            break;
         case CONFIRM_SALE:
            confirmSale();
            break;
         case CREATE_PARTY:
            createParty();
            break;
         case INVITE_TO_PARTY:
            invite(body.readUTF());
            break;
         case JOIN_PARTY:
            joinParty(body.readUTF());
            break;
         case LEAVE_PARTY:
            leaveParty();
            break;
         case PARTY_CHAT:
            partyChat(body.readUTF());
            break;
         case REFRESH:
            sendState();
            break;
         case REVIVE:
            revive(body.readInt());
            break;
         case SELECT_SKILL:
            Hero caster = playing();
            if (caster != null) {
               caster.selectedSkill = body.readShort();
            }
            break;
         case CAST_SKILL:
            castSkill();
            break;
         case SELECT_TARGET:
            selectTarget(body.readShort());
            break;
         case GO_TO_MAP:
            goToMap(body.readShort());
            break;
         case HIT_CHAR:
            hitChar(body.readInt());
            break;
         default:
            break;
         }
      }

      int[] readIndexes(DataInputStream body) throws IOException {
         int[] indexes = new int[body.readByte()];
         for (int i = 0; i < indexes.length; ++i) {
            indexes[i] = body.readByte();
         }
         return indexes;
      }

      Object[] itemTemplate(int id) {
         for (Object[] item : ITEMS) {
            if ((Integer) item[0] == id) {
               return item;
            }
         }
         return null;
      }

      /** A bag slot of the playing hero that holds something; null otherwise. */
      int[] slot(Hero hero, int index) {
         return hero == null || index < 0 || index >= BAG_SIZE || hero.bag[index][1] <= 0 ? null : hero.bag[index];
      }

      /** A potion gives back POTION_GAIN hit points or mana; food is eaten; one fewer is left. */
      void useItem(int index) throws IOException {
         Hero hero = playing();
         int effect = -1;
         synchronized (GameServer.this) {
            int[] item = slot(hero, index);
            if (item == null) {
               return;
            }
            if (item[0] == HP_POTION) {
               hero.hp = Math.min(HERO_HP, hero.hp + POTION_GAIN);
            } else if (item[0] == MP_POTION) {
               hero.mp = Math.min(HERO_MP, hero.mp + POTION_GAIN);
            }
            effect = (Integer) itemTemplate(item[0])[7];
            if (effect >= 0) {
               hero.effects.add(new long[] {effect, System.currentTimeMillis() + EFFECT_MS});
            }
            item[1]--;
         }
         send(BAG_ITEM, bagSlot(hero, index));
         sendStats(hero);
         if (effect >= 0) {
            sendEffects(hero);
            respawns.schedule(new java.util.TimerTask() {
               public void run() {
                  try {
                     sendEffects(hero);
                  } catch (IOException gone) {
                  }
               }
            }, EFFECT_MS);
         }
      }

      /** The effects still on the hero, to whoever plays it: per effect its kind, slot, ms left, id. */
      void sendEffects(Hero hero) throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         synchronized (GameServer.this) {
            long now = System.currentTimeMillis();
            hero.effects.removeIf(effect -> effect[1] <= now);
            body.writeByte(hero.effects.size());
            for (int i = 0; i < hero.effects.size(); ++i) {
               int kind = (int) hero.effects.get(i)[0];
               body.writeByte(kind);
               body.writeInt(i);
               body.writeInt((int) (hero.effects.get(i)[1] - now));
               body.writeShort(kind);
            }
         }
         toHeroes(java.util.Collections.singletonList(hero), MY_EFFECTS, bytes);
      }

      /** An item's upgrade level (its option 85) and protection (none here). */
      void itemInfo(int index) throws IOException {
         Hero hero = playing();
         int[] item = slot(hero, index);
         if (item == null) {
            return;
         }
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeByte(index);
         body.writeByte(item[2]);
         body.writeInt(0);
         send(ITEM_INFO, bytes);
      }

      /** One level up for the grade's cost in yen, the stones sent along used up. */
      void upgrade(int index, int[] stones) throws IOException {
         Hero hero = playing();
         synchronized (GameServer.this) {
            int[] item = slot(hero, index);
            if (item == null || item[2] >= UPGRADE_COSTS.length || hero.yen < UPGRADE_COSTS[item[2]]) {
               return;
            }
            hero.yen -= UPGRADE_COSTS[item[2]];
            item[2]++;
            for (int stone : stones) {
               if (slot(hero, stone) != null) {
                  hero.bag[stone][1]--;
               }
            }
         }
         for (int stone : stones) {
            send(BAG_ITEM, bagSlot(hero, stone));
         }
         itemInfo(index);
         sendStats(hero);
      }

      /**
       * The items sent are used up for one of the first one's kind in its slot: an exchange, or a
       * merge (one level up, and the merged slot told).
       */
      void combine(int[] indexes, boolean merge) throws IOException {
         Hero hero = playing();
         int[] first = indexes.length == 0 ? null : slot(hero, indexes[0]);
         if (first == null) {
            return;
         }
         synchronized (GameServer.this) {
            int kind = first[0];
            for (int index : indexes) {
               if (slot(hero, index) != null) {
                  hero.bag[index][1] = 0;
               }
            }
            first[0] = kind;
            first[1] = 1;
            first[2] += merge ? 1 : 0;
         }
         for (int index : indexes) {
            send(BAG_ITEM, bagSlot(hero, index));
         }
         if (merge) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeByte(indexes[0]);
            send(MERGED, bytes);
         }
      }

      /** The item leaves the bag and lies where the hero stands. */
      void throwItem(int index) throws IOException {
         Hero hero = playing();
         int[] dropped;
         synchronized (GameServer.this) {
            int[] item = slot(hero, index);
            if (item == null) {
               return;
            }
            dropped = new int[] {item[0], hero.x, hero.y, nextItemId()};
            item[1] = 0;
            placeOf(hero).items.add(dropped);
         }
         send(BAG_ITEM, bagSlot(hero, index));
         toMap(placeOf(hero), ITEM_DROP, drop(dropped));
      }

      void sell(int index, int count) throws IOException {
         Hero hero = playing();
         synchronized (GameServer.this) {
            int[] item = slot(hero, index);
            if (item == null) {
               return;
            }
            int sold = Math.min(count, item[1]);
            item[1] -= sold;
            hero.yen += sold * SELL_PRICE;
         }
         send(BAG_ITEM, bagSlot(hero, index));
         sendStats(hero);
      }

      /** Back home, whole: the start map's zone 0. */
      void goHome() throws IOException {
         Hero hero = playing();
         if (hero == null) {
            return;
         }
         synchronized (GameServer.this) {
            hero.hp = HERO_HP;
         }
         goToMap(SPAWN_MAP);
      }

      /** An item's own menu: one is used up and it takes the hero home. */
      void chooseItem(int index) throws IOException {
         Hero hero = playing();
         synchronized (GameServer.this) {
            int[] item = slot(hero, index);
            if (item == null) {
               return;
            }
            item[1]--;
         }
         send(BAG_ITEM, bagSlot(hero, index));
         goHome();
      }

      /** An NPC's menu: the shop's menu (9) sells a rice ball; every choice is answered done. */
      void selectMenu(int menu, int row) throws IOException {
         Hero hero = playing();
         if (hero == null) {
            return;
         }
         if (menu == 9) {
            int free = -1;
            synchronized (GameServer.this) {
               for (int i = BAG_SIZE - 1; i >= 0; --i) {
                  if (hero.bag[i][1] == 0) {
                     free = i;
                  }
               }
               if (free >= 0) {
                  hero.bag[free] = new int[] {FOOD, 1, 0, 0};
               }
            }
            if (free >= 0) {
               send(BAG_ITEM, bagSlot(hero, free));
            }
         }
         send(MENU_DONE, new ByteArrayOutputStream());
      }

      void openShop() throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeByte(SHOP_GOODS.length);
         for (int id : SHOP_GOODS) {
            body.writeShort(id);
         }
         body.writeByte(SALE_SLOTS);
         send(SHOP, bytes);
      }

      void addToSale(int index) {
         int[] item = slot(playing(), index);
         if (item != null) {
            item[3] = 1;
         }
      }

      /** Everything put up for sale is sold. */
      void confirmSale() throws IOException {
         Hero hero = playing();
         for (int index = 0; hero != null && index < BAG_SIZE; ++index) {
            if (hero.bag[index][3] == 1) {
               hero.bag[index][3] = 0;
               sell(index, hero.bag[index][1]);
            }
         }
      }

      void createParty() throws IOException {
         Hero hero = playing();
         if (hero == null || hero.party != null) {
            return;
         }
         synchronized (GameServer.this) {
            hero.party = new Party();
            hero.party.members.add(hero);
         }
         sendParty(hero.party);
      }

      /** A party's leader invites a hero with no party (by name): that player is asked. */
      void invite(String name) throws IOException {
         Hero hero = playing();
         if (hero == null || hero.party == null || hero.party.members.get(0) != hero) {
            return;
         }
         Hero invited = playingNamed(name);
         if (invited == null || invited.party != null) {
            return;
         }
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         new DataOutputStream(bytes).writeUTF(hero.name);
         toHeroes(java.util.Collections.singletonList(invited), PARTY_INVITE, bytes);
      }

      /** The hero of that name someone plays; null if none. */
      Hero playingNamed(String name) {
         Hero named = null;
         synchronized (sessions) {
            for (Session session : sessions) {
               Hero theirs = session.playing();
               if (theirs != null && theirs.name.equals(name)) {
                  named = theirs;
               }
            }
         }
         return named;
      }

      /** A hero with no party joins one, asking its leader (by name), as when invited. */
      void joinParty(String name) throws IOException {
         Hero joining = playing();
         Hero leader = playingNamed(name);
         if (leader == null || joining == null || leader.party == null || leader.party.members.get(0) != leader || joining.party != null) {
            return;
         }
         synchronized (GameServer.this) {
            joining.party = leader.party;
            leader.party.members.add(joining);
         }
         sendParty(leader.party);
      }

      void leaveParty() throws IOException {
         Hero hero = playing();
         if (hero == null || hero.party == null) {
            return;
         }
         Party left = hero.party;
         synchronized (GameServer.this) {
            left.members.remove(hero);
            hero.party = null;
         }
         send(PARTY, partyList(null));
         sendParty(left);
      }

      void partyChat(String text) throws IOException {
         Hero hero = playing();
         if (hero == null || hero.party == null) {
            return;
         }
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeUTF(hero.name);
         body.writeUTF(text);
         toHeroes(hero.party.members, PARTY_LINE, bytes);
      }

      /** A dead hero of the place, by id, lives again, whole. */
      void revive(int id) throws IOException {
         Hero hero = playing();
         Hero dead = heroInPlace(hero, id);
         if (dead == null || dead.hp > 0) {
            return;
         }
         dead.hp = HERO_HP;
         toMap(placeOf(hero), CHAR_HP, hp(dead));
      }

      /** The selected skill: a buff makes every party member in the place whole. */
      void castSkill() throws IOException {
         Hero hero = playing();
         if (hero == null || hero.selectedSkill < 0 || (Integer) SKILLS_OF_HERO[hero.selectedSkill][1] != 2) {
            return;
         }
         List<Hero> targets = hero.party == null ? java.util.Collections.singletonList(hero) : hero.party.members;
         for (Hero member : targets) {
            if (placeOf(member) == placeOf(hero) && member.hp > 0) {
               member.hp = HERO_HP;
               toMap(placeOf(hero), CHAR_HP, hp(member));
            }
         }
      }

      /** An NPC of that template on the map opens its panel. */
      void selectTarget(int npcId) throws IOException {
         Hero hero = playing();
         if (hero == null) {
            return;
         }
         for (Object[] npc : (Object[][]) MAPS[hero.map][3]) {
            if ((Integer) npc[0] == npcId) {
               ByteArrayOutputStream bytes = new ByteArrayOutputStream();
               new DataOutputStream(bytes).writeShort(npcId);
               send(NPC_PANEL, bytes);
            }
         }
      }

      /** Straight to a map, by id, at its zone 0, if there is such a map. */
      void goToMap(int id) throws IOException {
         Hero hero = playing();
         if (hero == null) {
            return;
         }
         if (id <= 0 || id >= MAPS.length || MAPS[id] == null) {
            message("No map " + id);
            return;
         }
         tellOthers(CHAR_LEAVE, idOnly(hero));
         synchronized (GameServer.this) {
            hero.map = id;
            hero.zone = 0;
            hero.x = SPAWN_X;
            hero.y = SPAWN_Y;
         }
         enter(hero);
      }

      /** A blow at another hero in reach takes PLAYER_BLOW hit points; the place is told. */
      void hitChar(int id) throws IOException {
         Hero hero = playing();
         Hero target = heroInPlace(hero, id);
         if (target == null || target.hp <= 0 || Math.hypot(hero.x - target.x, hero.y - target.y) > REACH) {
            return;
         }
         target.hp = Math.max(0, target.hp - PLAYER_BLOW);
         toMap(placeOf(hero), CHAR_HP, hp(target, hero.id));
      }

      Hero heroInPlace(Hero hero, int id) {
         if (hero == null) {
            return null;
         }
         synchronized (sessions) {
            for (Session session : sessions) {
               Hero theirs = session.playing();
               if (theirs != null && theirs.id == id && placeOf(theirs) == placeOf(hero)) {
                  return theirs;
               }
            }
         }
         return null;
      }

      ByteArrayOutputStream hp(Hero hero) throws IOException {
         return hp(hero, 0);
      }

      /** A hero's hit points, and who struck it (0 none). */
      ByteArrayOutputStream hp(Hero hero, int striker) throws IOException {
         ByteArrayOutputStream bytes = idOnly(hero);
         new DataOutputStream(bytes).writeInt(hero.hp);
         new DataOutputStream(bytes).writeInt(striker);
         return bytes;
      }

      /** Every member of a party: its list, each one's id, name, class and status. */
      void sendParty(Party party) throws IOException {
         toHeroes(party.members, PARTY, partyList(party));
      }

      ByteArrayOutputStream partyList(Party party) throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         List<Hero> members = party == null ? new ArrayList<>() : new ArrayList<>(party.members);
         body.writeByte(members.size());
         for (Hero member : members) {
            body.writeInt(member.id);
            body.writeUTF(member.name);
            body.writeByte(0);
            body.writeByte(member.hp > 0 ? 1 : 0);
         }
         return bytes;
      }

      void toHeroes(List<Hero> heroes, byte type, ByteArrayOutputStream body) {
         List<Session> to = new ArrayList<>();
         synchronized (sessions) {
            for (Session session : sessions) {
               if (heroes.contains(session.playing())) {
                  to.add(session);
               }
            }
         }
         for (Session session : to) {
            try {
               session.send(type, body);
            } catch (IOException e) {
               session.close();
            }
         }
      }

      void sendStats(Hero hero) throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeInt(hero.hp);
         body.writeInt(HERO_HP);
         body.writeInt(hero.mp);
         body.writeInt(HERO_MP);
         body.writeLong(hero.exp);
         body.writeInt(hero.level);
         body.writeInt(hero.yen);
         body.writeInt(0);
         body.writeInt(0);
         body.writeInt(hero.level);
         body.writeInt(0);
         send(MY_STATS, bytes);
      }

      /** The tables, then the hero's state, skills and party. */
      void sendState() throws IOException {
         Hero hero = playing();
         if (hero == null) {
            return;
         }
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeShort(EXP_TABLE.length);
         for (long exp : EXP_TABLE) {
            body.writeLong(exp);
         }
         body.writeByte(UPGRADE_COSTS.length);
         for (int cost : UPGRADE_COSTS) {
            body.writeInt(cost);
         }
         body.writeShort(MAPS.length);
         for (int id = 0; id < MAPS.length; ++id) {
            body.writeUTF(MAPS[id] == null ? "" : "Map " + id);
         }
         body.writeByte(EFFECT_TYPES.length);
         for (int id = 0; id < EFFECT_TYPES.length; ++id) {
            body.writeShort(id);
            body.writeByte(EFFECT_TYPES[id]);
         }
         send(TABLES, bytes);
         sendStats(hero);
         sendEffects(hero);
         bytes = new ByteArrayOutputStream();
         body = new DataOutputStream(bytes);
         body.writeByte(1);
         body.writeByte(TASK[0]);
         body.writeShort(TASK[1]);
         send(MY_TASKS, bytes);
         bytes = new ByteArrayOutputStream();
         body = new DataOutputStream(bytes);
         body.writeByte(SKILLS_OF_HERO.length);
         for (Object[] skill : SKILLS_OF_HERO) {
            body.writeShort((Integer) skill[0]);
            body.writeByte((Integer) skill[1]);
            body.writeUTF((String) skill[2]);
            body.writeInt((Integer) skill[3]);
         }
         send(SKILLS, bytes);
         if (hero.party != null) {
            sendParty(hero.party);
         }
      }

      void login(String user, String password, String version) throws IOException {
         synchronized (GameServer.this) {
            Account known = accounts.get(user);
            if (known == null) {
               known = new Account();
               known.password = password;
               accounts.put(user, known);
            } else if (!known.password.equals(password)) {
               message("Wrong password for " + user);
               return;
            }
            known.logins++;
            account = known;
         }
         sendPartSets();
         sendCharacters();
      }

      void create(String name, int gender, int head) throws IOException {
         if (account == null) {
            return;
         }
         synchronized (GameServer.this) {
            if (name.trim().length() == 0) {
               message("Enter a name");
               return;
            }
            for (Account other : accounts.values()) {
               for (Hero hero : other.heroes) {
                  if (hero != null && hero.name.equals(name)) {
                     message("The name " + name + " is taken");
                     return;
                  }
               }
            }
            int free = -1;
            for (int i = SLOTS - 1; i >= 0; --i) {
               if (account.heroes[i] == null) {
                  free = i;
               }
            }
            if (free < 0) {
               message("No free slot");
               return;
            }
            Hero hero = new Hero();
            hero.id = nextHeroId++;
            hero.name = name;
            hero.gender = gender == 1 ? 1 : 0;
            hero.head = head;
            account.heroes[free] = hero;
         }
         sendCharacters();
      }

      void select(String name) throws IOException {
         if (account == null) {
            return;
         }
         leaveMap();
         Hero chosen = null;
         synchronized (GameServer.this) {
            for (Hero hero : account.heroes) {
               if (hero != null && hero.name.equals(name)) {
                  account.selected = name;
                  account.playing = hero;
                  chosen = hero;
               }
            }
         }
         if (chosen != null) {
            enter(chosen);
         }
      }

      /** The playing hero arrives in its place: the map, who and what is there, and its bag. */
      void enter(Hero hero) throws IOException {
         Place place = placeOf(hero);
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeShort(place.map);
         body.writeByte(place.zone);
         body.writeShort(place.width());
         body.writeShort(MAP_HEIGHT);
         body.writeInt(hero.id);
         body.writeUTF(hero.name);
         body.writeInt(hero.level);
         body.writeShort(hero.x);
         body.writeShort(hero.y);
         body.writeInt(hero.hp);
         body.writeInt(HERO_HP);
         body.writeByte(BAG_SIZE);
         body.writeShort(place.width() / TILE);
         body.writeShort(MAP_HEIGHT / TILE);
         for (int row = 0; row < MAP_HEIGHT / TILE; ++row) {
            for (int column = 0; column < place.width() / TILE; ++column) {
               body.writeByte(row == MAP_HEIGHT / TILE - 1 ? 1 : 0);
            }
         }
         send(ENTER_GAME, bytes);
         sendNpcs(place);
         sendAnimations();
         sendItemTemplates();
         sendMobs(place);
         synchronized (GameServer.this) {
            for (int[] item : place.items) {
               send(ITEM_DROP, drop(item));
            }
            for (int slot = 0; slot < BAG_SIZE; ++slot) {
               if (hero.bag[slot][1] > 0) {
                  send(BAG_ITEM, bagSlot(hero, slot));
               }
            }
         }
         for (Session other : others()) {
            Hero there = other.playing();
            if (there != null) {
               send(CHAR_ENTER, place(there, true));
               send(CHAR_HP, hp(there));
            }
         }
         tellOthers(CHAR_ENTER, place(hero, true));
         tellOthers(CHAR_HP, hp(hero));
         sendState();
         send(NOTICE, notice("Map " + place.map + ", zone " + place.zone, false));
      }

      /** Through an exit of the map: to the far edge of the map behind it, if there is one. */
      void nextMap(int index) throws IOException {
         Hero hero = playing();
         if (hero == null || index < 0 || index > 1 || (Integer) MAPS[hero.map][1 + index] == 0) {
            return;
         }
         tellOthers(CHAR_LEAVE, idOnly(hero));
         synchronized (GameServer.this) {
            hero.map = (Integer) MAPS[hero.map][1 + index];
            hero.x = index == 0 ? (Integer) MAPS[hero.map][0] - TILE : TILE;
            hero.y = SPAWN_Y;
         }
         enter(hero);
      }

      void changeZone(int zone) throws IOException {
         Hero hero = playing();
         if (hero == null || zone < 0 || zone >= ZONES) {
            return;
         }
         tellOthers(CHAR_LEAVE, idOnly(hero));
         hero.zone = zone;
         enter(hero);
      }

      /** An effect image: the art is missing, so a blank 16 x 16 PNG. */
      void sendEffect(int id) throws IOException {
         synchronized (GameServer.this) {
            effectRequests.merge(id, 1, Integer::sum);
         }
         ByteArrayOutputStream png = new ByteArrayOutputStream();
         javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", png);
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeShort(id);
         body.writeInt(png.size());
         png.writeTo(body);
         send(EFFECT_IMAGE, bytes);
      }

      /**
       * A line from the playing hero: to everyone in its place, or (to a name) to that player
       * wherever it is and back to the speaker, each under the other's name as the partner.
       */
      void chat(String first, String second) throws IOException {
         Hero hero = playing();
         if (hero == null) {
            return;
         }
         if (second == null) {
            toMap(placeOf(hero), CHAT_MESSAGE, chatLine(hero, first, ""));
            return;
         }
         Session partner = null;
         synchronized (sessions) {
            for (Session other : sessions) {
               Hero theirs = other.playing();
               if (theirs != null && theirs.name.equals(first)) {
                  partner = other;
               }
            }
         }
         if (partner == null) {
            message(first + " is not playing");
            return;
         }
         partner.send(CHAT_MESSAGE, chatLine(hero, second, hero.name));
         send(CHAT_MESSAGE, chatLine(hero, second, first));
      }

      ByteArrayOutputStream chatLine(Hero speaker, String text, String partner) throws IOException {
         ByteArrayOutputStream bytes = idOnly(speaker);
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeUTF(speaker.name);
         body.writeUTF(text);
         body.writeUTF(partner);
         return bytes;
      }

      ByteArrayOutputStream notice(String text, boolean top) throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeUTF(text);
         body.writeBoolean(top);
         return bytes;
      }

      void sendItemTemplates() throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeShort(ITEMS.length);
         for (Object[] item : ITEMS) {
            body.writeShort((Integer) item[0]);
            body.writeByte((Integer) item[1]);
            body.writeByte((Integer) item[2]);
            body.writeUTF((String) item[3]);
            body.writeUTF((String) item[4]);
            body.writeByte((Integer) item[5]);
            body.writeShort((Integer) item[6]);
            body.writeShort((Integer) item[7]);
            body.writeBoolean((Boolean) item[8]);
         }
         send(ITEM_TEMPLATES, bytes);
      }

      /** Id, template, icon animation, x and y of an item lying on the map. */
      ByteArrayOutputStream drop(int[] item) throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeShort(item[3]);
         body.writeShort(item[0]);
         body.writeShort(item[0]);
         body.writeShort(item[1]);
         body.writeShort(item[2]);
         return bytes;
      }

      ByteArrayOutputStream bagSlot(Hero hero, int slot) throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeByte(slot);
         body.writeShort(hero.bag[slot][0]);
         body.writeInt(hero.bag[slot][1]);
         return bytes;
      }

      /**
       * The item of that id, if it lies within the hero's reach, goes into the bag: onto a slot
       * holding the same item, else the first empty one. Everyone in the place sees who took it.
       */
      void pick(int itemId) throws IOException {
         Hero hero = playing();
         if (hero == null) {
            return;
         }
         Place place = placeOf(hero);
         int[] picked = null;
         int slot = -1;
         synchronized (GameServer.this) {
            for (int[] item : place.items) {
               if (item[3] == itemId && Math.hypot(hero.x - item[1], hero.y - item[2]) <= REACH) {
                  picked = item;
               }
            }
            for (int i = BAG_SIZE - 1; picked != null && i >= 0; --i) {
               if (hero.bag[i][1] > 0 && hero.bag[i][0] == picked[0]) {
                  slot = i;
               }
            }
            for (int i = 0; picked != null && slot < 0 && i < BAG_SIZE; ++i) {
               if (hero.bag[i][1] == 0) {
                  slot = i;
               }
            }
            if (picked == null || slot < 0) {
               return;
            }
            place.items.remove(picked);
            hero.bag[slot][0] = picked[0];
            hero.bag[slot][1]++;
         }
         send(BAG_ITEM, bagSlot(hero, slot));
         ByteArrayOutputStream bytes = idOnly(hero);
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeShort(picked[3]);
         toMap(place, ITEM_PICKED, bytes);
      }

      void sendAnimations() throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeShort(ANIMATION_COUNT);
         for (int i = 0; i < ANIMATION_COUNT; ++i) {
            body.writeShort(1);
            body.writeByte(1);
            body.writeByte(ANIMATION_IMAGE);
            body.writeByte(0);
            body.writeShort(0);
         }
         send(ANIMATIONS, bytes);
      }

      void sendMobs(Place place) throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeShort(TEMPLATES.length);
         for (int id = 0; id < TEMPLATES.length; ++id) {
            Object[] template = TEMPLATES[id];
            body.writeShort(id);
            body.writeUTF((String) template[0]);
            for (int i = 1; i <= 3; ++i) {
               body.writeByte((Integer) template[i]);
            }
            body.writeInt((Integer) template[4]);
            body.writeByte((Integer) template[5]);
            writeBytes(body, (byte[]) template[6]);
            byte[][] attacks = (byte[][]) template[7];
            body.writeByte(attacks.length);
            for (byte[] frames : attacks) {
               writeBytes(body, frames);
            }
         }
         send(MOB_TEMPLATES, bytes);
         bytes = new ByteArrayOutputStream();
         body = new DataOutputStream(bytes);
         synchronized (GameServer.this) {
            body.writeByte(place.mobs.size());
            for (MobState mob : place.mobs) {
               body.writeShort(mob.spawn[0]);
               body.writeShort(mob.spawn[1]);
               body.writeShort(mob.spawn[2]);
               body.writeShort(mob.spawn[3]);
               body.writeInt(mob.hp);
               body.writeInt(mob.maxHp());
               body.writeByte(mob.spawn[4]);
               body.writeShort(-1);
               body.writeByte(0);
               body.writeByte(0);
               body.writeByte((Integer) TEMPLATES[mob.spawn[1]][9]);
            }
         }
         send(MOBS, bytes);
      }

      void writeBytes(DataOutputStream body, byte[] bytes) throws IOException {
         body.writeByte(bytes.length);
         body.write(bytes);
      }

      /**
       * A blow from the playing hero at a living mob in reach (at most one each BLOW_GAP_MS): it
       * loses 5 + 5 x level hit points, which everyone in the place is told, and the hit animation
       * plays on it. A mob left standing strikes back (a leader's blow is a bolt of lightning); a
       * dead one earns the hero KILL_YEN and KILL_EXP (a level's worth of exp is the next level),
       * drops its item where it stood and respawns there, whole, RESPAWN_MS later.
       */
      void attack(int mobId) throws IOException {
         Hero hero = playing();
         if (hero == null) {
            return;
         }
         Place place = placeOf(hero);
         MobState target = null;
         int hp;
         synchronized (GameServer.this) {
            for (MobState mob : place.mobs) {
               if (mob.spawn[0] == mobId) {
                  target = mob;
               }
            }
            // a mob wanders its template's range from its spawn point on the clients' screens
            if (target == null || target.hp <= 0 || Math.hypot(hero.x - target.spawn[2], hero.y - target.spawn[3])
                  > REACH + (Integer) TEMPLATES[target.spawn[1]][2] || System.currentTimeMillis() - hero.lastBlow < BLOW_GAP_MS) {
               return;
            }
            hero.lastBlow = System.currentTimeMillis();
            hp = target.hp = Math.max(0, target.hp - 5 - 5 * hero.level);
            if (hp > 0) {
               hero.hp = Math.max(0, hero.hp - MOB_BLOW);
            } else {
               hero.yen += KILL_YEN;
               hero.exp += KILL_EXP;
               if (hero.level < EXP_TABLE.length - 1 && hero.exp >= EXP_TABLE[hero.level]) {
                  hero.exp -= EXP_TABLE[hero.level];
                  hero.level++;
               }
            }
         }
         if (hp == 0) {
            sendStats(hero);
         }
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         body.writeShort(mobId);
         body.writeInt(hp);
         body.writeInt(hero.id);
         toMap(place, MOB_HP, bytes);
         bytes = new ByteArrayOutputStream();
         body = new DataOutputStream(bytes);
         body.writeShort(HIT_ANIMATION);
         body.writeShort(target.spawn[2]);
         body.writeShort(target.spawn[3]);
         body.writeByte(1);
         toMap(place, SERVER_EFFECT, bytes);
         if (hp > 0 && target.spawn[4] == LIGHTNING_RANK) {
            bytes = new ByteArrayOutputStream();
            body = new DataOutputStream(bytes);
            body.writeShort(target.spawn[2]);
            body.writeShort(target.spawn[3]);
            body.writeByte(1);
            body.writeShort(hero.x);
            body.writeShort(hero.y);
            body.writeBoolean(false);
            body.writeInt(0xAAB7FC);
            toMap(place, BOLT, bytes);
         }
         if (hp > 0) {
            bytes = new ByteArrayOutputStream();
            body = new DataOutputStream(bytes);
            body.writeShort(mobId);
            body.writeInt(hero.id);
            body.writeInt(MOB_BLOW);
            toMap(place, MOB_ATTACK, bytes);
         } else {
            int[] item = {(Integer) TEMPLATES[target.spawn[1]][8], target.spawn[2], target.spawn[3], nextItemId()};
            synchronized (GameServer.this) {
               place.items.add(item);
            }
            toMap(place, ITEM_DROP, drop(item));
            toMap(place, NOTICE, notice(hero.name + " defeated " + TEMPLATES[target.spawn[1]][0], true));
            MobState dead = target;
            respawns.schedule(new java.util.TimerTask() {
               public void run() {
                  respawn(place, dead);
               }
            }, RESPAWN_MS);
         }
      }

      void sendNpcs(Place place) throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         Object[][] npcs = (Object[][]) MAPS[place.map][3];
         body.writeByte(npcs.length);
         for (Object[] npc : npcs) {
            body.writeShort((Integer) npc[0]);
            body.writeUTF((String) npc[1]);
            body.writeShort((Integer) npc[2]);
            body.writeShort((Integer) npc[3]);
         }
         send(NPCS, bytes);
      }

      /** id, then (with the name when entering) x and y. */
      ByteArrayOutputStream place(Hero hero, boolean withName) throws IOException {
         ByteArrayOutputStream bytes = idOnly(hero);
         DataOutputStream body = new DataOutputStream(bytes);
         if (withName) {
            body.writeUTF(hero.name);
         }
         body.writeShort(hero.x);
         body.writeShort(hero.y);
         return bytes;
      }

      ByteArrayOutputStream idOnly(Hero hero) throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         new DataOutputStream(bytes).writeInt(hero.id);
         return bytes;
      }

      /** The playing character goes where the client says, kept inside the map; the others see it. */
      void move(int x, int y) throws IOException {
         Hero hero = playing();
         if (hero == null) {
            return;
         }
         synchronized (GameServer.this) {
            hero.x = Math.max(0, Math.min(placeOf(hero).width(), x));
            hero.y = Math.max(0, Math.min(MAP_HEIGHT, y));
         }
         tellOthers(CHAR_MOVE, place(hero, false));
      }

      void sendPartSets() throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         int count = 0;
         for (int[] ids : PARTS) {
            count += ids.length;
         }
         body.writeShort(count);
         for (int kind = 0; kind < PARTS.length; ++kind) {
            for (int id : PARTS[kind]) {
               body.writeShort(id);
               body.writeByte(kind);
               for (int slot = 0; slot < SLOT_COUNTS[kind]; ++slot) {
                  body.writeShort(id * 100 + slot);
                  body.writeByte(0);
                  body.writeByte(0);
               }
            }
         }
         send(PART_SETS, bytes);
      }

      void sendCharacters() throws IOException {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream body = new DataOutputStream(bytes);
         synchronized (GameServer.this) {
            body.writeByte(SLOTS);
            for (Hero hero : account.heroes) {
               body.writeBoolean(hero != null);
               if (hero != null) {
                  body.writeUTF(hero.name);
                  body.writeInt(hero.level);
                  body.writeUTF(hero.gender == 0 ? "Nam" : "Nữ");
                  body.writeShort(hero.head);
                  body.writeShort(BODIES[hero.gender]);
                  body.writeShort(LEGS[hero.gender]);
                  body.writeShort(EXTRA);
                  body.writeByte(hero.gender);
               }
            }
         }
         send(CHARACTER_LIST, bytes);
      }
   }
}
