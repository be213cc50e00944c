/*
 * Reads framed packets from one connection's input stream in a loop and decodes them when the
 * connection's cipher is on. Each packet goes to the connection's listener, except the key packet,
 * which installs a new cipher key. A frame is a type byte and a 2-byte length, or after type -32 a
 * real type byte and a 4-byte length, followed by that many body bytes. The loop ends on any read
 * error, or when the connection drops or gets a new input stream. Afterwards the listener is told,
 * and the connection is closed, only if it still belongs to this reader.
 */
import java.io.EOFException;
import java.io.IOException;

final class NetReader implements Runnable
{
    /**
     * Shared with the Connection: this reader writes its keyTable, useCipher, bytesReceived and
     * trafficText.
     */
    private Connection client;
    // the stream of the connection this reader was made for; a later connection has its own
    private final java.io.DataInputStream stream;
    /**
     * Values after initConstants: -32, 255, 24, 16, 8, 0, 5, 1024, 102, -1, -27, 1.
     */
    private static int[] constants;
    
    NetReader(final Connection client) {
        super();
        this.client = client;
        this.stream = client.input;
    }
    
    /**
     * The first body byte is the key length, read signed, so a byte of 128 or more gives a
     * negative size and the allocation throws; run catches that and keeps reading. Example: key
     * bytes 5, 3, 6 become 5, 6, 0 after the chaining below.
     */
    private void readKey(final Packet packet) throws IOException {
        final byte keyLength;
        this.client.keyTable = new byte[keyLength = packet.getInput().readByte()];
        for (int i = NetReader.constants[5]; !isAtLeast(i, keyLength); ++i) {
            this.client.keyTable[i] = packet.getInput().readByte();
        }
        // each key byte is chained with the one before it
        for (int j = NetReader.constants[5]; !isAtLeast(j, this.client.keyTable.length - NetReader.constants[11]); ++j) {
            this.client.keyTable[j + NetReader.constants[11]] ^= this.client.keyTable[j];
        }
        // The cipher is reset only after the whole table is built and switched on after that, so
        // the key packet itself was read under the earlier setting.
        this.client.resetCipher();
        this.client.useCipher = (NetReader.constants[11] != 0);
    }
    
    public final void run() {
        try {
            // The stream comparison stops a reader whose connection has since been given a new
            // input stream.
            while (isNonZero(this.client.isConnected() ? 1 : 0) && this.client.input == this.stream) {
                byte type;
                final byte b = type = this.stream.readByte();
                // a reader woken after its connection was replaced must not touch the new one's cipher
                if (this.client.input != this.stream) {
                    break;
                }
                if (isNonZero(this.client.useCipher ? 1 : 0)) {
                    type = Connection.decodeByte(this.client, b);
                }
                int length;
                if (isEqual(type, NetReader.constants[0])) {
                    // extended header: the real type byte follows, then a 32-bit length
                    final byte b2 = this.stream.readByte();
                    type = b2;
                    if (isNonZero(this.client.useCipher ? 1 : 0)) {
                        type = Connection.decodeByte(this.client, b2);
                    }
                    // Big-endian, with shifts 24, 16, 8 and 0. These four bytes pass through
                    // decodeByte even when useCipher is false.
                    length = ((Connection.decodeByte(this.client, this.stream.readByte()) & NetReader.constants[1]) << NetReader.constants[2] | (Connection.decodeByte(this.client, this.stream.readByte()) & NetReader.constants[1]) << NetReader.constants[3] | (Connection.decodeByte(this.client, this.stream.readByte()) & NetReader.constants[1]) << NetReader.constants[4] | (Connection.decodeByte(this.client, this.stream.readByte()) & NetReader.constants[1]));
                }
                else if (isNonZero(this.client.useCipher ? 1 : 0)) {
                    // With the cipher on, the two length bytes are decoded one by one and joined
                    // big-endian: decoded bytes 0x01 and 0x2C give 300.
                    length = ((Connection.decodeByte(this.client, this.stream.readByte()) & NetReader.constants[1]) << NetReader.constants[4] | (Connection.decodeByte(this.client, this.stream.readByte()) & NetReader.constants[1]));
                }
                else {
                    // Without the cipher, the same two bytes are read as an unsigned big-endian
                    // short, 0 to 65535.
                    length = this.stream.readUnsignedShort();
                }
                // Only the 4-byte form can yield a negative length; the IOException ends the loop
                // through the outer catch.
                if (length < 0) {
                    throw new IOException("Invalid packet length: " + length);
                }
                // the body buffer grows with the data that actually arrives
                byte[] body = new byte[Math.min(length, 4096)];
                int read = NetReader.constants[5];
                int offset = NetReader.constants[5];
                // Stops at end of stream (-1) or once length bytes are in; a length of 0 skips the
                // loop and leaves an empty body.
                while (isNotEqual(read, NetReader.constants[9]) && !isAtLeast(offset, length)) {
                    if (isAtLeast(offset, body.length)) {
                        // Doubles in long arithmetic, capped at length: for length 10000 the
                        // buffer goes 4096, 8192, 10000, copying only the offset bytes already
                        // read.
                        final byte[] grown = new byte[(int)Math.min(length, body.length * 2L)];
                        System.arraycopy(body, 0, grown, 0, offset);
                        body = grown;
                    }
                    if (isPositive(read = this.stream.read(body, offset, body.length - offset))) {
                        offset += read;
                        // Adds the running offset plus 5 after each successful read.
                        this.client.bytesReceived += offset + NetReader.constants[6];
                        // The shown total uses the counters of Connection.getInstance() rather
                        // than client.
                        final int total = Connection.getInstance().bytesReceived + Connection.getInstance().bytesSent;
                        // Formats kilobytes with one digit after the point: total 2560 gives 2560
                        // / 1024 = 2 and 512 / 102 = 5, so "2.5Kb".
                        this.client.trafficText = String.valueOf(new StringBuilder(String.valueOf(total / NetReader.constants[7])).append(".").append(total % NetReader.constants[7] / NetReader.constants[8]).append("Kb"));
                    }
                }
                // a stream that ended before the whole body arrived
                if (isNotEqual(offset, length)) {
                    throw new EOFException();
                }
                // Decoding runs over the whole body only after all of it has arrived.
                if (isNonZero(this.client.useCipher ? 1 : 0)) {
                    for (int j = NetReader.constants[5]; !isAtLeast(j, body.length); ++j) {
                        body[j] = Connection.decodeByte(this.client, body[j]);
                    }
                }
                final Packet packet = new Packet(type, body);
                try {
                    // Type -27 carries a new key and never reaches the listener.
                    if (isEqual(packet.type, NetReader.constants[10])) {
                        this.readKey(packet);
                    }
                    else {
                        this.client.listener.onPacket(packet);
                    }
                }
                catch (Exception ex2) {
                    // A failure while handling one packet is printed, and reading goes on with the
                    // next frame.
                    ex2.printStackTrace();
                }
            }
        }
        catch (Exception ex) {}
        // Nothing is reported unless the connected flag is still set for this reader's connection.
        if (isNonZero(this.client.connected ? 1 : 0) && this.client.input == this.stream) {
            if (isNotNull(this.client.listener)) {
                // More than 500 ms since client.timestamp counts as a lost connection; 500 ms or
                // less counts as a disconnect.
                final long elapsed = System.currentTimeMillis() - this.client.timestamp;
                if (isPositive(compareLong(elapsed, 500L))) {
                    this.client.listener.onConnectionLost();
                }
                else {
                    this.client.listener.onDisconnected();
                }
            }
            // the listener may have started a new connection (automatic re-login): that one stays
            if (isNotNull(this.client.socket) && this.client.input == this.stream) {
                Connection.disconnectInstance(this.client);
            }
        }
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    /**
     * Returns -1, 0 or 1 like a comparator; run only tests for 1.
     */
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    
    static {
        initConstants();
    }
    
    private static void initConstants() {
        (NetReader.constants = new int[12])[0] = -(0x2 ^ 0x6B ^ (0x30 ^ 0x79));
        NetReader.constants[1] = (0xDF ^ 0x20);
        NetReader.constants[2] = (0x52 ^ 0x4A);
        NetReader.constants[3] = (0xB6 ^ 0xA6);
        NetReader.constants[4] = (0x7D ^ 0x75);
        NetReader.constants[5] = (0x44 & ~(0x27 ^ 0x63));
        NetReader.constants[6] = (0x47 ^ 0x42);
        NetReader.constants[7] = (0x48 ^ 0x448);
        NetReader.constants[8] = (0x32 ^ 0x62 ^ (0x4 ^ 0x32));
        NetReader.constants[9] = -(0x68 ^ 0x69);
        NetReader.constants[10] = -(0xE6 ^ 0xFD);
        NetReader.constants[11] = (0x68 ^ 0x69);
    }
}
