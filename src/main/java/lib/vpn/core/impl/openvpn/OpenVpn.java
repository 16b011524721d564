/*
 * Adapts the OpenVPN engine to the Vpn interface. The caller sets context and calls init, which
 * binds OpenVPNService; the connection callback keeps the service so stop can reach it. Engine
 * callbacks feed VpnStateManager: updateState maps levels to states through onStateChanged, which
 * also keeps the running flag. Connection tries become ConnectRecords, and byte counts become
 * counters.
 */
package lib.vpn.core.impl.openvpn;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.module.openvpn.core.OpenVPNService;

import lib.vpn.core.VpnStateManager;
import lib.vpn.core.api.Vpn;
import lib.vpn.openvpn.core.Connection;
import lib.vpn.openvpn.core.VpnEvents;
import vpncore.api.model.ConnectRecord;

/**
 * The OpenVPN engine as a Vpn: binds to its service to stop it, and turns the engine's states,
 * connection tries and byte counts into VpnStateManager's state, records and counters.
 */
public class OpenVpn implements Vpn, VpnEvents.StateListener, VpnEvents.TrafficListener {
    public Context context;
    public OpenVPNService service;
    private volatile boolean running;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A binder of another type leaves service null, so stop falls back to reporting
            // NOT_CONNECTED.
            service = binder instanceof OpenVPNService.LocalBinder ? ((OpenVPNService.LocalBinder) binder).getService() : null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public void init() {
        // context must be set first. BIND_AUTO_CREATE starts the service if it is not running.
        context.bindService(new Intent(context, OpenVPNService.class).setAction(OpenVPNService.START_SERVICE),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /** True from the start of an attempt until it fails or the VPN stops. */
    public boolean isRunning() {
        return running;
    }

    public void stop() {
        if (service != null) {
            service.stopVpn();
        } else {
            // With no bound service the state is set directly, so the app still leaves its
            // connected state.
            onStateChanged(State.NOT_CONNECTED);
        }
    }

    public void onStateChanged(State state) {
        // CONNECT_FAIL, DISCONNECTING and NOT_CONNECTED clear the flag.
        running = state == State.CONNECTING || state == State.CONNECTED;
        VpnStateManager.Holder.INSTANCE.setState(state);
    }

    @Override
    public void updateState(VpnEvents.Level level) {
        switch (level) {
            case CONNECTING: onStateChanged(State.CONNECTING); break;
            case CONNECTED: onStateChanged(State.CONNECTED); break;
            case FAILED: onStateChanged(State.CONNECT_FAIL); break;
            // Any other level reads as not connected.
            default: onStateChanged(State.NOT_CONNECTED); break;
        }
    }

    @Override
    public void onConnectionTried(Connection connection, boolean answered, long millis) {
        // One record per try, appended in order of arrival.
        VpnStateManager.Holder.INSTANCE.records.add(
                new ConnectRecord(connection.port, connection.protocol, millis, answered));
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        VpnStateManager manager = VpnStateManager.Holder.INSTANCE;
        // in is the running total, and the diffs serve as the speeds.
        manager.byteIn = in;
        manager.speedDown = diffIn;
        manager.speedUp = diffOut;
    }
}
