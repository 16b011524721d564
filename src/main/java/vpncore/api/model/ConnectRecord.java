/*
 * An immutable value: the constructor sets all four public final fields once and does no checks
 * and gives no defaults.
 */
package vpncore.api.model;

/** One try of one port during a connection attempt: port, type (udp/tcp), time taken, answered. */
public final class ConnectRecord {
    public final String port;
    public final String type;
    public final long times;
    public final boolean success;

    public ConnectRecord(String port, String type, long times, boolean success) {
        this.port = port;
        this.type = type;
        this.times = times;
        this.success = success;
    }
}
