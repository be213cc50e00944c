import java.util.Vector;

/**
 * Packets waiting for the sender thread, oldest first.
 */
public final class PacketQueue extends Vector {
}
