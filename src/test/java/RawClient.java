import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * A second player for tests: speaks the client's framing and cipher over a plain socket and
 * throws away what the server sends.
 */
final class RawClient {
   private final Socket socket;
   private final DataOutputStream out;
   private final byte[] key;
   private int sendIndex;

   RawClient(int port) throws IOException {
      socket = new Socket("127.0.0.1", port);
      DataInputStream in = new DataInputStream(socket.getInputStream());
      out = new DataOutputStream(socket.getOutputStream());
      // The key message is not enciphered. Its type and length are skipped, and then come the
      // count and the raw bytes.
      in.readByte();
      in.readUnsignedShort();
      key = new byte[in.readByte()];
      for (int i = 0; i < key.length; ++i) {
         // The key is the running XOR of the raw bytes: raw 5, 3, 6 gives the key 5, 6, 0.
         key[i] = (byte) (i == 0 ? in.readByte() : in.readByte() ^ key[i - 1]);
      }
      // Everything the server sends is read and dropped, so its writes to this socket never block
      // on a full buffer. The thread is a daemon so the test JVM can exit.
      Thread drain = new Thread(() -> {
         try {
            while (in.read() >= 0) {
            }
         } catch (IOException ignored) {
         }
      });
      drain.setDaemon(true);
      drain.start();
   }

   /**
    * A second player that logs in as a new account, creates a character of that name (gender 0,
    * head 11) and plays it.
    */
   static RawClient playing(int port, String account, String hero) throws IOException {
      RawClient client = new RawClient(port);
      client.send(Service.LOGIN, account, "pw", "2.1.1");
      client.send(Service.CREATE_CHARACTER, hero, (byte) 0, (short) 11);
      client.send(Service.SELECT_CHARACTER, hero);
      return client;
   }

   /**
    * Each field is written by its type. Any type other than String, Byte or Integer is cast to
    * Short, so pass shorts as (short); anything else throws.
    */
   void send(byte type, Object... fields) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream body = new DataOutputStream(bytes);
      for (Object field : fields) {
         if (field instanceof String) {
            body.writeUTF((String) field);
         } else if (field instanceof Byte) {
            body.writeByte((Byte) field);
         } else if (field instanceof Integer) {
            body.writeInt((Integer) field);
         } else {
            body.writeShort((Short) field);
         }
      }
      byte[] data = bytes.toByteArray();
      // Each frame is the type, a two-byte length, then the body, and every byte advances the same
      // key index. Frames must therefore go out one at a time and in order, and a body over 65535
      // bytes would get a wrong length.
      out.writeByte(code(type));
      out.writeByte(code((byte) (data.length >> 8)));
      out.writeByte(code((byte) data.length));
      for (byte b : data) {
         out.writeByte(code(b));
      }
      out.flush();
   }

   private byte code(byte b) {
      byte coded = (byte) (key[sendIndex] ^ b);
      // The index wraps round the key and must stay in step with the server's receive index.
      sendIndex = (sendIndex + 1) % key.length;
      return coded;
   }

   void close() throws IOException {
      socket.close();
   }
}
