// Stand-in for the VPN engine (ics-openvpn, not served): the status hub that the tunnel reports
// its state and byte counts to, and that the screens listen to.
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    /** Byte-count listener: totals in and out, and what came in and went out since the last count. */
    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static long lastIn;
    private static long lastOut;

    public static void addStateListener(StateListener listener) {
        // Unlike ics-openvpn, a new listener is not sent the last state at once; it hears only
        // later updates.
        if (!stateListeners.contains(listener)) stateListeners.add(listener);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        if (!byteCountListeners.contains(listener)) byteCountListeners.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static void updateStateString(String state, String message, int resId, ConnectionStatus level) {
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, resId, level, null);
        }
    }

    public static void setConnectedVPN(String uuid) {
        for (StateListener listener : stateListeners) {
            listener.setConnectedVPN(uuid);
        }
    }

    public static void updateByteCount(long in, long out) {
        long diffIn = in - lastIn;
        long diffOut = out - lastOut;
        lastIn = in;
        lastOut = out;
        for (ByteCountListener listener : byteCountListeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }
}
