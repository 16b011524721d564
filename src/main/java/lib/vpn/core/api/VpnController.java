package lib.vpn.core.api;

import lib.vpn.core.VpnStateManager;

/** Starts and stops the VPN; the state questions are answered from VpnStateManager. */
public interface VpnController {
    /** True while a tunnel is up or on its way up. */
    default boolean isVpnEnabled() {
        Vpn.State state = VpnStateManager.Holder.INSTANCE.state;
        return state == Vpn.State.CONNECTED || state == Vpn.State.CONNECTING;
    }

    default boolean isConnected() {
        return VpnStateManager.Holder.INSTANCE.state == Vpn.State.CONNECTED;
    }
}
