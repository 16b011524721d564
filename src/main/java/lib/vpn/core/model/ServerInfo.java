/*
 * Holds one server endpoint as plain strings. The port stays text, and options stays null until
 * set.
 */
package lib.vpn.core.model;

/** One server address to try: host, port and protocol ("udp" or "tcp"), under a display name. */
public class ServerInfo {
    public String name;
    public String server;
    public String port;
    public String protocol;
    public String options;

    public ServerInfo(String name, String server, String port, boolean udp) {
        this.name = name;
        this.server = server;
        this.port = port;
        // The boolean picks the protocol string: true gives "udp", false gives "tcp".
        this.protocol = udp ? "udp" : "tcp";
    }
}
