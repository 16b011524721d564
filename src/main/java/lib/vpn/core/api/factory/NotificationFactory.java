/*
 * Lets the VPN module swap in its own notification; VpnConfig holds the one used.
 */
package lib.vpn.core.api.factory;

import android.app.Notification;
import android.content.Context;

import lib.vpn.core.api.Vpn;

/** Builds the foreground notification from the state, the connected time and the traffic. */
public interface NotificationFactory {
    /**
     * connectedTime is in milliseconds since the epoch.
     */
    Notification createNotification(Context context, Vpn.State state, long connectedTime,
                                    long speedDown, long speedUp, long byteIn);
}
