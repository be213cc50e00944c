import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Builds each request and queues it on the connection; the sender thread sends the queue once
 * the server's key has arrived. Message ids of the requests are the constants here; the answers
 * are read by MessageHandler.
 */
public final class Service {
   public static final byte LOGIN = 1;
   public static final byte SELECT_CHARACTER = 2;
   public static final byte CREATE_CHARACTER = 3;
   public static final byte MOVE = 4;
   public static final byte CHAT = 5;
   public static final byte PRIVATE_CHAT = 6;
   public static final byte HIT_MOB = 7;
   public static final byte PICK_UP_ITEM = 8;
   public static final byte NEXT_MAP = 9;
   public static final byte CHANGE_ZONE = 10;
   public static final byte REQUEST_EFFECT = 11;
   public static final byte USE_ITEM = 12;
   public static final byte REQUEST_ITEM = 13;
   public static final byte UPGRADE_ITEM = 14;
   public static final byte EXCHANGE_ITEMS = 15;
   public static final byte MERGE_ITEMS = 16;
   public static final byte THROW_ITEM = 17;
   public static final byte SELL_ITEM = 18;
   public static final byte GO_HOME = 19;
   public static final byte CHOOSE_ITEM = 20;
   public static final byte SELECT_MENU = 21;
   public static final byte OPEN_SHOP = 22;
   public static final byte ADD_TO_SALE = 23;
   public static final byte CONFIRM_SALE = 24;
   public static final byte CREATE_PARTY = 25;
   public static final byte INVITE_TO_PARTY = 26;
   public static final byte LEAVE_PARTY = 27;
   public static final byte JOIN_PARTY = 28;
   public static final byte PARTY_CHAT = 29;
   public static final byte REFRESH = 30;
   public static final byte REVIVE = 31;
   public static final byte SELECT_SKILL = 32;
   public static final byte CAST_SKILL = 33;
   public static final byte SELECT_TARGET = 34;
   public static final byte NPC_ACTION = 35;
   public static final byte GO_TO_MAP = 36;
   public static final byte HIT_CHAR = 37;
   private static Service instance;

   public static Service getInstance() {
      if (instance == null) {
         instance = new Service();
      }
      return instance;
   }

   private void send(Packet packet) {
      Connection.getInstance().enqueue(packet);
   }

   /**
    * user, password, client version.
    */
   public final void login(String user, String password, String version) {
      Packet packet = new Packet(LOGIN);
      try {
         DataOutputStream out = packet.getOutput();
         out.writeUTF(user);
         out.writeUTF(password);
         out.writeUTF(version);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   /**
    * the character's name.
    */
   public final void selectCharacter(String name) {
      Packet packet = new Packet(SELECT_CHARACTER);
      try {
         packet.getOutput().writeUTF(name);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   /**
    * name, gender byte, head part id as a short; the server gives body and legs.
    */
   public final void createCharacter(String name, int gender, int headId) {
      Packet packet = new Packet(CREATE_CHARACTER);
      try {
         DataOutputStream out = packet.getOutput();
         out.writeUTF(name);
         out.writeByte(gender);
         out.writeShort(headId);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   /**
    * my character's new place on the map: x and y as shorts.
    */
   public final void moveTo(int x, int y) {
      Packet packet = new Packet(MOVE);
      try {
         packet.getOutput().writeShort(x);
         packet.getOutput().writeShort(y);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   /**
    * a line for everyone on the map.
    */
   public final void chat(String text) {
      Packet packet = new Packet(CHAT);
      try {
         packet.getOutput().writeUTF(text);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   /**
    * a line for one player: name, then text.
    */
   public final void sendPrivateChat(String to, String text) {
      Packet packet = new Packet(PRIVATE_CHAT);
      try {
         packet.getOutput().writeUTF(to);
         packet.getOutput().writeUTF(text);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   /**
    * a blow at a mob of my map: its id as a short; the server answers with its hit points.
    */
   public final void hitMob(int mobId) {
      sendShort(HIT_MOB, mobId);
   }

   /**
    * picks up an item lying on my map: its id (Projectile.itemId) as a short; the server puts it
    * in the bag.
    */
   public final void pickUpItem(int itemId) {
      sendShort(PICK_UP_ITEM, itemId);
   }

   private void sendShort(byte type, int value) {
      Packet packet = new Packet(type);
      try {
         packet.getOutput().writeShort(value);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   /**
    * leaves the map by an exit: its index as a byte.
    */
   public final void nextMap(int index) {
      Waiter.mapLoaded = false;
      sendByte(NEXT_MAP, index);
   }

   /**
    * moves to another zone of the map: its id as a byte.
    */
   public final void changeZone(int zone) {
      Waiter.mapLoaded = false;
      sendByte(CHANGE_ZONE, zone);
   }

   /**
    * asks for an effect image the client lacks: its id as a short.
    */
   public final void requestEffect(short effectId) {
      sendShort(REQUEST_EFFECT, effectId);
   }

   private void sendByte(byte type, int value) {
      Packet packet = new Packet(type);
      try {
         packet.getOutput().writeByte(value);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   /**
    * uses the bag item at an index (a byte).
    */
   public final void useItem(int index) {
      sendByte(USE_ITEM, index);
   }

   /**
    * asks for the options of an item: where it is (3 the bag) and its index, bytes.
    */
   public final void requestItem(int where, int index) {
      sendBytes(REQUEST_ITEM, new int[] {where, index});
   }

   /**
    * upgrades the bag item at an index with the stones sent along: its index, then the stones'.
    */
   public final void upgradeItem(Item item, Item[] stones) {
      Packet packet = new Packet(UPGRADE_ITEM);
      try {
         packet.getOutput().writeByte(item.index);
         writeItems(packet.getOutput(), stones);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   /**
    * trades bag items for their exchange: a count of indexes, then each as a byte.
    */
   public final void exchangeItems(Item[] items) {
      sendItems(EXCHANGE_ITEMS, items);
   }

   /**
    * merges bag items into one of the next grade, as exchangeItems.
    */
   public final void mergeItems(Item[] items) {
      Waiter.combineDone = false;
      sendItems(MERGE_ITEMS, items);
   }

   public final void throwItem(int index) {
      sendByte(THROW_ITEM, index);
   }

   /**
    * sells a bag item: index and quantity.
    */
   public final void sellItem(int index, int quantity) {
      Packet packet = new Packet(SELL_ITEM);
      try {
         packet.getOutput().writeByte(index);
         packet.getOutput().writeInt(quantity);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   /**
    * back to my home map, alive.
    */
   public final void goHome() {
      Waiter.mapLoaded = false;
      send(new Packet(GO_HOME));
   }

   /**
    * the choice of a bag item's own menu: index and choice, bytes.
    */
   public final void chooseItem(int index, int choice) {
      Waiter.mapLoaded = false;
      sendBytes(CHOOSE_ITEM, new int[] {index, choice});
   }

   /**
    * a choice of the focused NPC's menu: menu, row and choice, bytes.
    */
   public final void selectMenu(int menu, int row, int choice) {
      Waiter.menuDone = false;
      sendBytes(SELECT_MENU, new int[] {menu, row, choice});
   }

   public final void openShop(int shop) {
      Waiter.shopOpened = false;
      sendByte(OPEN_SHOP, shop);
   }

   public final void addToSale(int index) {
      sendByte(ADD_TO_SALE, index);
   }

   public final void confirmSale() {
      send(new Packet(CONFIRM_SALE));
   }

   public final void createParty() {
      send(new Packet(CREATE_PARTY));
   }

   public final void inviteToParty(String name) {
      sendText(INVITE_TO_PARTY, name);
   }

   public final void leaveParty() {
      send(new Packet(LEAVE_PARTY));
   }

   /**
    * asks a party's leader, by name, to take me in.
    */
   public final void requestJoinParty(String leader) {
      sendText(JOIN_PARTY, leader);
   }

   /**
    * a line for my party.
    */
   public final void sendPartyChat(String text) {
      sendText(PARTY_CHAT, text);
   }

   /**
    * asks again for my party and my character's state.
    */
   public final void refresh() {
      send(new Packet(REFRESH));
   }

   /**
    * brings a dead character back, by its id.
    */
   public final void revive(int charId) {
      sendInt(REVIVE, charId);
   }

   public final void selectSkill(int templateId) {
      sendShort(SELECT_SKILL, templateId);
   }

   /**
    * casts the selected skill where my character stands: on the mob I aim at, or on the party.
    */
   public final void castSkill() {
      send(new Packet(CAST_SKILL));
   }

   /**
    * the NPC of that template my character turns to; the server opens its panel.
    */
   public final void selectTarget(int npcId) {
      Waiter.panelOpened = false;
      sendShort(SELECT_TARGET, npcId);
   }

   /**
    * an action on an NPC's panel: kind, NPC template, then two choices, bytes.
    */
   public final void sendAction(byte kind, int npcId, int first, int second) {
      sendBytes(NPC_ACTION, new int[] {kind, npcId, first, second});
   }

   public final void goToMap(int mapId) {
      Waiter.mapLoaded = false;
      sendShort(GO_TO_MAP, mapId);
   }

   /**
    * a blow at another player on my map: the character's id.
    */
   public final void hitChar(int charId) {
      sendInt(HIT_CHAR, charId);
   }

   private void sendInt(byte type, int value) {
      Packet packet = new Packet(type);
      try {
         packet.getOutput().writeInt(value);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   private void sendText(byte type, String text) {
      Packet packet = new Packet(type);
      try {
         packet.getOutput().writeUTF(text);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   private void sendBytes(byte type, int[] values) {
      Packet packet = new Packet(type);
      try {
         for (int i = 0; i < values.length; ++i) {
            packet.getOutput().writeByte(values[i]);
         }
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   private void sendItems(byte type, Item[] items) {
      Packet packet = new Packet(type);
      try {
         writeItems(packet.getOutput(), items);
      } catch (IOException e) {
         Utils.printStackTrace(e);
      }
      send(packet);
   }

   /**
    * The items that are there (an array of 24 has gaps): their count, then each bag index.
    */
   private static void writeItems(DataOutputStream out, Item[] items) throws IOException {
      int count = 0;
      for (int i = 0; i < items.length; ++i) {
         count += items[i] == null ? 0 : 1;
      }
      out.writeByte(count);
      for (int i = 0; i < items.length; ++i) {
         if (items[i] != null) {
            out.writeByte(items[i].index);
         }
      }
   }
}
