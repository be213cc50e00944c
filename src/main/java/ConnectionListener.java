/**
 * Gets every packet the reader decodes, except the key, and hears how the link ended: dropped at
 * once or never opened (onDisconnected), or lost after it had been up (onConnectionLost).
 */
public interface ConnectionListener {
   void onPacket(Packet packet);

   void onDisconnected();

   void onConnectionLost();
}
