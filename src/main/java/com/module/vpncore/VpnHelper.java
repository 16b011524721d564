/*
 * Lets an activity drive the VPN through a bound VpnStatusService. The helper observes the
 * activity lifecycle: ON_CREATE binds to the service and ON_DESTROY unbinds it. Until the binder
 * arrives, connect, disconnect and applyProfiles queue themselves in pendingActions. The service
 * connection drains that queue once bound. Connecting saves the shared ProfileContainer profile
 * through ProfileManager and starts OpenVPNService with that profile's UUID and version.
 * VpnStateManager's state decides whether connect or disconnect does anything at all.
 */
package com.module.vpncore;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import lib.vpn.core.VpnStateManager;
import lib.vpn.core.api.Vpn;
import lib.vpn.core.api.VpnController;
import lib.vpn.core.impl.openvpn.OpenVpn;
import lib.vpn.core.impl.openvpn.ProfileContainer;
import lib.vpn.core.model.ServerInfo;
import lib.vpn.openvpn.Profile;
import lib.vpn.openvpn.core.Connection;
import lib.vpn.openvpn.core.ProfileManager;

import com.module.openvpn.core.OpenVPNService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VpnHelper implements LifecycleObserver, VpnController {
    public final Context context;
    /**
     * Deferred calls made before the binder exists; every access is synchronized on the list
     * itself.
     */
    public final List<Runnable> pendingActions = new ArrayList<>();
    /**
     * Non-null only between onServiceConnected and unbind or disconnect; isServiceBound treats
     * null as "not bound yet".
     */
    public VpnStatusService.LocalBinder binder;
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is set before the queue is drained, so each queued call finds
            // isServiceBound true and runs instead of re-queuing itself.
            binder = (VpnStatusService.LocalBinder) service;

            synchronized (pendingActions) {
                // Each action runs and is then removed under the lock, so an action is never run
                // twice.
                for (Iterator<Runnable> iterator = pendingActions.iterator(); iterator.hasNext();) {
                    iterator.next().run();
                    iterator.remove();
                }
            }

            // Binding alone does not keep the service alive; this start with ACTION_START_SERVICE
            // makes onStartCommand promote it to foreground with the status notification.
            ContextCompat.startForegroundService(context, new Intent(context, VpnStatusService.class)
                    .setAction(VpnStatusService.ACTION_START_SERVICE));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void bindVpn() {
        Intent intent = new Intent(context, VpnStatusService.class);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unbindVpn() {
        context.unbindService(connection);
        binder = null;
    }

    /**
     * Has a side effect: when unbound it calls bindVpn again, so a caller that then queues work
     * gets it run on the next onServiceConnected.
     */
    public boolean isServiceBound() {
        if (binder != null) {
            return true;
        }
        bindVpn();
        return false;
    }

    /**
     * Only enqueues; nothing runs until onServiceConnected drains the list.
     */
    public final void runWhenBound(Runnable action) {
        synchronized (pendingActions) {
            pendingActions.add(action);
        }
    }

    public VpnHelper(FragmentActivity activity) {
        context = activity;
        // Registering here is what makes bindVpn and unbindVpn fire on the activity's ON_CREATE
        // and ON_DESTROY.
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public boolean isVpnEnabled() {
        return VpnController.super.isVpnEnabled();
    }

    public final void connect() {
        VpnStateManager manager = VpnStateManager.Holder.INSTANCE;
        // Connecting is only allowed from a stopped state; for example, CONNECTING or CONNECTED
        // returns at once, so repeated taps start nothing.
        boolean available = manager.state == Vpn.State.NOT_CONNECTED ||
                manager.state == Vpn.State.CONNECT_FAIL;

        if (!available) {
            return;
        }

        if (isServiceBound()) {
            manager.setState(Vpn.State.CONNECTING);
            VpnStatusService service = binder.getService();
            // Clears the records kept from any earlier session before the new attempt.
            manager.records.clear();
            OpenVpn vpn = (OpenVpn) service.vpnInstance;
            // If the OpenVpn instance is already running, the state is still set to CONNECTING but
            // no new service start is issued.
            if (!vpn.isRunning()) {
                ProfileContainer container = ProfileContainer.Holder.instance;
                if (container.profile == null) {
                    // A missing profile is reported as CONNECT_FAIL, which makes connect callable
                    // again.
                    vpn.onStateChanged(Vpn.State.CONNECT_FAIL);
                } else {
                    ProfileManager profileManager = ProfileManager.getInstance(vpn.context.getApplicationContext());
                    Profile savedProfile = container.profile;
                    // The profile is put in the manager's map and persisted, both the list and the
                    // profile itself, before the service starts, so OpenVPNService can look it up
                    // by UUID.
                    profileManager.profiles.put(savedProfile.uuid.toString(), savedProfile);
                    profileManager.saveProfileList(vpn.context.getApplicationContext());
                    profileManager.saveProfile(vpn.context.getApplicationContext(), container.profile);

                    Profile startProfile = container.profile;
                    Context vpnContext = vpn.context;
                    String packageName = vpnContext.getPackageName();
                    Intent intent = new Intent(vpnContext, OpenVPNService.class);
                    // Extra keys are prefixed with the package name; for package "a.b" the key is
                    // "a.b.profileUUID".
                    intent.putExtra(packageName + ".profileUUID", startProfile.uuid.toString());
                    intent.putExtra(packageName + ".profileVersion", startProfile.version);
                    vpnContext.startService(intent);
                }
            }
        } else {
            runWhenBound(this::connect);
        }
    }

    public void disconnect() {
        VpnStateManager manager = VpnStateManager.Holder.INSTANCE;
        // Disconnect proceeds from any state except the three stopped or stopping ones, so it can
        // also abort a CONNECTING attempt.
        boolean available = manager.state != Vpn.State.DISCONNECTING &&
                manager.state != Vpn.State.NOT_CONNECTED &&
                manager.state != Vpn.State.CONNECT_FAIL;

        if (!available) {
            return;
        }

        if (isServiceBound()) {
            // The state is set to DISCONNECTING before stop, so a second disconnect call in the
            // meantime is ignored.
            manager.setState(Vpn.State.DISCONNECTING);
            OpenVpn vpn = (OpenVpn) binder.getService().vpnInstance;
            vpn.stop();
        } else {
            runWhenBound(this::disconnect);
        }
    }

    /**
     * Rewrites the shared profile's connection list from the given servers, in order; it does
     * nothing when no profile is loaded.
     */
    public void applyProfiles(List<ServerInfo> servers) {
        if (!isServiceBound()) {
            runWhenBound(() -> applyProfiles(servers));
            return;
        }
        Profile profile = ProfileContainer.Holder.instance.profile;
        if (profile != null) {
            Connection[] connections = new Connection[servers.size()];
            for (int i = 0; i < servers.size(); i++) {
                ServerInfo serverInfo = servers.get(i);
                connections[i] = toConnection(serverInfo);
            }

            // With an empty list the profile keeps its old name but gets a zero-length connections
            // array.
            if (!servers.isEmpty()) {
                profile.name = servers.get(0).name;
            }

            profile.connections = connections;
        }
    }

    /**
     * Copies server, port, protocol and options field by field; other Connection fields keep their
     * defaults.
     */
    private static Connection toConnection(ServerInfo serverInfo) {
        Connection connection = new Connection();
        connection.server = serverInfo.server;
        connection.port = serverInfo.port;
        connection.protocol = serverInfo.protocol;
        connection.options = serverInfo.options;
        return connection;
    }
}
