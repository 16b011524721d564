/*
 * Creates one VPN engine instance on request.
 */
package lib.vpn.core.api.factory;

import lib.vpn.core.api.Vpn;

/** Makes the engine instance that VpnStatusService drives. */
public interface VpnFactory {
    Vpn create();
}
