// Stand-in for the OpenVPN engine's service (not served): tries each connection of the profile in turn and reports through VpnEvents; it opens no tunnel.
package com.module.openvpn.core;

import android.content.Intent;
import android.net.TrafficStats;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Process;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;

import lib.vpn.openvpn.Profile;
import lib.vpn.openvpn.core.Connection;
import lib.vpn.openvpn.core.ProfileManager;
import lib.vpn.openvpn.core.VpnEvents;

/**
 * On start: CONNECTING, then each connection is tried (TCP: a connect; UDP: a probe that must be
 * answered); the first that answers gives CONNECTED and the app's traffic is counted each second;
 * when none answers, FAILED. Each try is reported. stopVpn ends it with NOT_CONNECTED.
 */
public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "com.module.openvpn.START_SERVICE";
    static final int TIMEOUT_MS = 3000;

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private volatile Thread worker;

    @Override
    public IBinder onBind(Intent intent) {
        return intent != null && START_SERVICE.equals(intent.getAction()) ? binder : super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        Profile profile = ProfileManager.getInstance(this).get(this, intent.getStringExtra(getPackageName() + ".profileUUID"));
        if (profile == null) {
            VpnEvents.updateState(VpnEvents.Level.FAILED);
            return START_NOT_STICKY;
        }
        Thread thread = new Thread(() -> run(profile), "openvpn");
        worker = thread;
        thread.start();
        return START_NOT_STICKY;
    }

    private void run(Profile profile) {
        Thread self = Thread.currentThread();
        VpnEvents.updateState(VpnEvents.Level.CONNECTING);
        for (Connection connection : profile.connections) {
            long start = System.currentTimeMillis();
            boolean answered = answers(connection);
            if (worker != self) {
                return;
            }
            VpnEvents.connectionTried(connection, answered, System.currentTimeMillis() - start);
            if (answered) {
                VpnEvents.updateState(VpnEvents.Level.CONNECTED);
                countTraffic(self);
                return;
            }
        }
        worker = null;
        VpnEvents.updateState(VpnEvents.Level.FAILED);
        stopSelf();
    }

    /**
     * Answered means only that a TCP connect succeeded, or that any UDP reply came within
     * TIMEOUT_MS; unlike the real engine, no handshake or authentication takes place.
     */
    private static boolean answers(Connection connection) {
        InetSocketAddress address = new InetSocketAddress(connection.server, Integer.parseInt(connection.port.trim()));
        try {
            if ("tcp".equals(connection.protocol)) {
                try (Socket socket = new Socket()) {
                    socket.connect(address, TIMEOUT_MS);
                }
            } else {
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.setSoTimeout(TIMEOUT_MS);
                    socket.connect(address);
                    // the opcode byte of a client's hard reset: the server must answer something
                    socket.send(new DatagramPacket(new byte[]{0x38}, 1));
                    socket.receive(new DatagramPacket(new byte[1500], 1500));
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * This reports all of the app's own traffic since the connect, read from TrafficStats by uid;
     * the real engine reports the bytes carried through its tunnel.
     */
    private void countTraffic(Thread self) {
        int uid = Process.myUid();
        long startIn = Math.max(0, TrafficStats.getUidRxBytes(uid));
        long startOut = Math.max(0, TrafficStats.getUidTxBytes(uid));
        long lastIn = 0;
        long lastOut = 0;
        while (worker == self) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            long in = Math.max(0, TrafficStats.getUidRxBytes(uid) - startIn);
            long out = Math.max(0, TrafficStats.getUidTxBytes(uid) - startOut);
            if (worker == self) {
                VpnEvents.updateByteCount(in, out, in - lastIn, out - lastOut);
            }
            lastIn = in;
            lastOut = out;
        }
    }

    public void stopVpn() {
        Thread thread = worker;
        worker = null;
        if (thread != null) {
            thread.interrupt();
        }
        VpnEvents.updateState(VpnEvents.Level.NOT_CONNECTED);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        Thread thread = worker;
        worker = null;
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }
}
