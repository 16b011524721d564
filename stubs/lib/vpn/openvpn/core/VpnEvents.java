// Stand-in for the OpenVPN engine's status events (not served): states, connection tries and byte counts.
package lib.vpn.openvpn.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VpnEvents {
    public enum Level { CONNECTING, CONNECTED, FAILED, NOT_CONNECTED }

    public interface StateListener {
        void updateState(Level level);

        void onConnectionTried(Connection connection, boolean answered, long millis);
    }

    public interface TrafficListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();

    public static void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addTrafficListener(TrafficListener listener) {
        trafficListeners.add(listener);
    }

    public static void removeTrafficListener(TrafficListener listener) {
        trafficListeners.remove(listener);
    }

    public static void updateState(Level level) {
        for (StateListener listener : stateListeners) {
            listener.updateState(level);
        }
    }

    public static void connectionTried(Connection connection, boolean answered, long millis) {
        for (StateListener listener : stateListeners) {
            listener.onConnectionTried(connection, answered, millis);
        }
    }

    public static void updateByteCount(long in, long out, long diffIn, long diffOut) {
        for (TrafficListener listener : trafficListeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }
}
