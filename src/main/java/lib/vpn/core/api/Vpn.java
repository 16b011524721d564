/*
 * Declares the VPN engine type and its five states.
 */
package lib.vpn.core.api;

/**
 * One VPN engine instance. Its State is the one state of the VPN module, which VpnStateObserver
 * shows.
 */
public interface Vpn {
    /**
     * Both VpnController queries and the notification title read from these values.
     */
    enum State {
        CONNECTED, CONNECTING, CONNECT_FAIL, DISCONNECTING, NOT_CONNECTED
    }
}
