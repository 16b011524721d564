/*
 * Adds default state queries to VPN controllers, read from the shared VpnStateManager.
 */
package lib.vpn.core.api;

import lib.vpn.core.VpnStateManager;

/** Starts and stops the VPN; the state questions are answered from VpnStateManager. */
public interface VpnController {
    /** True while the tunnel is up. */
    default boolean isVpnEnabled() {
        // CONNECTING, CONNECT_FAIL, DISCONNECTING and NOT_CONNECTED all give false.
        return VpnStateManager.Holder.INSTANCE.state == Vpn.State.CONNECTED;
    }

    /** True while a connection is held, up or being set up: it is what stopVpn stops. */
    default boolean isConnected() {
        Vpn.State state = VpnStateManager.Holder.INSTANCE.state;
        return state == Vpn.State.CONNECTED || state == Vpn.State.CONNECTING;
    }
}
