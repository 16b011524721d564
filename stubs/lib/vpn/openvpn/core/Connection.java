// Stand-in for the OpenVPN engine's connection entry (not served): one server, port and protocol.
package lib.vpn.openvpn.core;

import java.io.Serializable;

public class Connection implements Serializable {
    public String server;
    public String port = "1194";
    /** "udp" or "tcp". */
    public String protocol = "udp";
    public String options;
}
