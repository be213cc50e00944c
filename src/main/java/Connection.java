import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class Connection {
    protected static Connection instance;
    private static int[] constants;
    public boolean connected;
    public boolean connecting;
    public boolean ready = (Connection.constants[0] != 0);
    public int bytesReceived;
    public ConnectionListener listener;
    private final MessageSender dispatcher = new MessageSender(this);
    private PacketQueue queue;
    public boolean started;
    boolean useCipher;
    public SocketConnection socket;
    private DataOutputStream output;
    public DataInputStream input;
    public Thread connectThread;
    public Thread readerThread;
    // the sender of the last session: it ends once it sees the connection closed
    Thread senderThread;
    // the heartbeat's thread: one that a newer heartbeat replaced ends its loop
    Thread pollThread;
    public byte[] keyTable;
    private byte encodeIndex;
    private byte decodeIndex;
    public int bytesSent;
    public static boolean enabled;
    long timestamp;
    public String trafficText;
    
    static void sendPacket(final Connection connection, final Packet packet) {
        connection.writePacket(packet);
    }
    
    public final void setListener(final ConnectionListener listener) {
        this.listener = listener;
    }
    
    static void disconnectInstance(final Connection connection) {
        connection.disconnect();
    }
    
    static PacketQueue getQueue(final Connection connection) {
        return connection.queue;
    }
    
    public void startPolling() {
        if (this.started) {
            return;
        }
        AutoManager.getInstance().stop();
        ImageCache.clear();
        GameCanvas.clearInput();
        GameCanvas.resetState();
        this.started = (Connection.constants[1] != 0);
        if (this.pollThread != null) {
            this.pollThread.interrupt();
            System.gc();
        }
        (this.pollThread = new Thread(new HeartbeatThread(this))).start();
    }
    
    /**
     * Both ciphers start over with a new key. The indices are also reset on disconnect, but a
     * reader or sender still finishing a byte of the old session may move them on after that.
     */
    final void resetCipher() {
        this.encodeIndex = 0;
        this.decodeIndex = 0;
    }

    public final boolean isConnected() {
        return this.connected;
    }
    
    public static Connection getInstance() {
        return Connection.instance;
    }
    
    static void setQueue(final Connection connection, final PacketQueue queue) {
        connection.queue = queue;
    }
    
    public final void close() {
        this.disconnect();
    }
    
    static MessageSender getDispatcher(final Connection connection) {
        return connection.dispatcher;
    }
    
    public final void connect(final String host, final int port) {
        final String url = "socket://" + host + ":" + port;
        if (GameCanvas.suspended || GameCanvas.quitting) {
            return;
        }
        if (GameCanvas.offline) {
            return;
        }
        if (this.connected || this.connecting) {
            return;
        }
        this.useCipher = (Connection.constants[0] != 0);
        this.socket = null;
        // what a session that is gone left unsent is not sent on the next one
        this.queue.removeAllElements();
        (this.connectThread = new Thread(new ConnectTask(this, url))).start();
    }
    
    public Connection() {
        this.keyTable = null;
        this.trafficText = "";
    }
    
    private void disconnect() {
        AutoManager.getInstance().stop();
        this.keyTable = null;
        this.decodeIndex = (byte)Connection.constants[0];
        this.encodeIndex = (byte)Connection.constants[0];
        try {
            this.connecting = (this.connected = (Connection.constants[0] != 0));
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
            if (this.output != null) {
                this.output.close();
                this.output = null;
            }
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
            this.readerThread = null;
            System.gc();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private synchronized void writePacket(final Packet packet) {
        byte[] body = packet.toBytes();
        try {
            if (this.useCipher) {
                this.output.writeByte(this.encodeByte(packet.type));
            }
            else {
                this.output.writeByte(packet.type);
            }
            new StringBuffer("cmd send ---> ").append(packet.type).toString();
            if (body != null) {
                final int length = body.length;
                if (packet.type != Connection.constants[2] && this.useCipher) {
                    this.output.writeByte(this.encodeByte((byte)(length >> Connection.constants[3])));
                    this.output.writeByte(this.encodeByte((byte)length));
                }
                else {
                    this.output.writeShort(length);
                }
                if (this.useCipher) {
                    for (int i = Connection.constants[0]; i < body.length; ++i) {
                        body[i] = this.encodeByte(body[i]);
                    }
                }
                this.output.write(body);
                this.bytesSent += Connection.constants[4] + body.length;
            }
            else {
                this.output.writeShort(Connection.constants[0]);
                this.bytesSent += Connection.constants[4];
            }
            this.output.flush();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    // Same XOR transform as encodeByte, but with its own position in the key table
    static byte decodeByte(final Connection connection, final byte b) {
        final byte b2 = (byte)(connection.keyTable[connection.decodeIndex++] & Connection.constants[5] ^ b & Connection.constants[5]);
        if (connection.decodeIndex >= connection.keyTable.length) {
            connection.decodeIndex %= connection.keyTable.length;
        }
        return b2;
    }
    
    // XORs one byte with the next byte of the rolling key table
    private byte encodeByte(final byte b) {
        final byte b2 = (byte)(this.keyTable[this.encodeIndex++] & Connection.constants[5] ^ b & Connection.constants[5]);
        if (this.encodeIndex >= this.keyTable.length) {
            this.encodeIndex %= this.keyTable.length;
        }
        return b2;
    }
    
    static void setOutput(final Connection connection, final DataOutputStream output) {
        connection.output = output;
    }
    
    public final void enqueue(final Packet packet) {
        this.dispatcher.owner.queue.addElement(packet);
    }
    
    static {
        initConstants();
        Connection.instance = new Connection();
    }
    
    private static void initConstants() {
        Connection.constants = new int[6];
        Connection.constants[0] = (0x35 ^ 0x7f) & ~(0x28 ^ 0x62);
        Connection.constants[1] = " ".length();
        Connection.constants[2] = -(0xcb ^ 0xac ^ (0xed ^ 0x95));
        Connection.constants[3] = 52 + 59 - 18 + 71 ^ 109 + 141 - 120 + 42;
        Connection.constants[4] = 0x1a ^ 0x38 ^ (0x81 ^ 0xa6);
        Connection.constants[5] = (0xb4 ^ 0x86) + (0x68 ^ 0x5b) - (0xda ^ 0x87) + (57 + 117 - 40 + 113);
    }
}
