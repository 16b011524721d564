/*
 * Holds process-wide VPN state in one lazily made instance: the state, listeners, connection
 * records, connect time and counters. Engines write the counters directly and move the state
 * through setState, which stamps the time on connecting and notifies listeners on the main thread.
 * Volatile fields and copy-on-write lists let other threads read them.
 */
package lib.vpn.core;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.vpn.core.api.Vpn;
import vpncore.api.model.ConnectRecord;
import vpncore.api.model.VpnStateListener;

/**
 * The VPN's current state, its listeners, the records of the last connection attempt, the time it
 * connected and the traffic counters.
 */
public final class VpnStateManager {
    public static final class Holder {
        /**
         * Created on first use of Holder, by JVM class initialisation.
         */
        public static final VpnStateManager INSTANCE = new VpnStateManager();
    }

    public volatile Vpn.State state = Vpn.State.NOT_CONNECTED;
    /**
     * Copy-on-write lists allow adding or removing listeners while a notification is iterating.
     */
    public final List<VpnStateListener> listeners = new CopyOnWriteArrayList<>();
    public final List<ConnectRecord> records = new CopyOnWriteArrayList<>();
    /** System.currentTimeMillis() when the state last became CONNECTED. */
    public volatile long connectedTime;
    public volatile long speedDown;
    public volatile long speedUp;
    public volatile long byteIn;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Stores the state and tells each listener on the main thread. */
    public void setState(Vpn.State newState) {
        state = newState;
        if (newState == Vpn.State.CONNECTED) {
            connectedTime = System.currentTimeMillis();
            // A new connection starts its counters from zero.
            byteIn = speedDown = speedUp = 0;
        }
        // Captures newState, so each listener gets this call's state even if the state changes
        // again before a posted run.
        Runnable notify = () -> {
            for (VpnStateListener listener : listeners) {
                listener.onStateChanged(newState);
            }
        };
        // On the main thread listeners run before setState returns; from other threads they run
        // later, in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            handler.post(notify);
        }
    }
}
