/**
 * Public data holder for a label, a host and a port, without behavior.
 */
public final class ServerEntry {
    public String label;
    public int port;
    public String host;
}
