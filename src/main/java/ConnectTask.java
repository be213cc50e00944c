import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Opens the socket of a connection, then starts its reader and sender. A watchdog closes an open
 * that takes too long; a failed open goes to the listener as a disconnect.
 */
final class ConnectTask implements Runnable {
   private final Connection connection;
   private final String url;

   ConnectTask(Connection connection, String url) {
      this.connection = connection;
      this.url = url;
      connection.connecting = true;
   }

   public final void run() {
      new Thread(new ConnectTimeout()).start();
      try {
         connection.socket = (SocketConnection) Connector.open(url);
         connection.input = connection.socket.openDataInputStream();
         Connection.setOutput(connection, connection.socket.openDataOutputStream());
         connection.timestamp = System.currentTimeMillis();
         // one sender at a time drains the queue: the last session's stops first
         if (connection.senderThread != null) {
            connection.senderThread.join();
         }
         connection.connected = true;
         connection.connecting = false;
         (connection.readerThread = new Thread(new NetReader(connection))).start();
         (connection.senderThread = new Thread(Connection.getDispatcher(connection))).start();
      } catch (Exception e) {
         if (connection.connecting) {
            connection.connecting = false;
            if (connection.listener != null) {
               connection.listener.onDisconnected();
            }
         }
      }
   }
}
