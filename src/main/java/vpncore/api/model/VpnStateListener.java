/*
 * A single-method interface, so callers may implement it as a lambda.
 */
package vpncore.api.model;

import lib.vpn.core.api.Vpn;

/** Told of each state change, on the main thread. */
public interface VpnStateListener {
    void onStateChanged(Vpn.State state);
}
