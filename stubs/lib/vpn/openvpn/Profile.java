// Stand-in for the OpenVPN engine's profile (not served): what ConfigParser reads from an .ovpn.
package lib.vpn.openvpn;

import java.io.Serializable;
import java.util.UUID;

import lib.vpn.openvpn.core.Connection;

public class Profile implements Serializable {
    public UUID uuid = UUID.randomUUID();
    public int version;
    public String name;
    public Connection[] connections = new Connection[0];

    public Profile(String name) {
        this.name = name;
    }
}
