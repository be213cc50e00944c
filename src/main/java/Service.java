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
   public static final byte ATTACK_MOB = 8;
   public static final byte NEXT_MAP = 9;
   public static final byte CHANGE_ZONE = 10;
   public static final byte REQUEST_EFFECT = 11;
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
    * picks up an item lying on my map: its id (Projectile.mobId) as a short; the server puts it
    * in the bag.
    */
   public final void attackMob(int mobId) {
      sendShort(ATTACK_MOB, mobId);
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
      sendByte(NEXT_MAP, index);
   }

   /**
    * moves to another zone of the map: its id as a byte.
    */
   public final void changeZone(int zone) {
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
}
