// Stand-in for the VPN engine (ics-openvpn, not served). The tunnel is a device, so this service
// opens none and contacts no address: it takes the profile it is started with and reports the
// states a tunnel would report through VpnStatus (started, then connected; not connected on stop).
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import de.blinkt.openvpn.VpnProfile;
import vpn.engine.core.internal.IOpenVPNServiceInternal;
import vpn.engine.core.internal.VpnProfileManager;

/**
 * Extends Service, not VpnService as the real engine's service does, so no tunnel is built.
 */
public class OpenVPNService extends Service {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VpnProfile profile;

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            // The replaceConnection flag is ignored.
            return OpenVPNService.this.stopVPN();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return intent != null && START_SERVICE.equals(intent.getAction()) ? binder : null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String uuid = intent == null ? null : intent.getStringExtra(EXTRA_PROFILE_UUID);
        profile = uuid == null ? null : VpnProfileManager.get(this, uuid);
        if (profile == null) {
            VpnStatus.updateStateString("NOPROFILE", "No profile to connect", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            stopSelf();
            return START_NOT_STICKY;
        }
        VpnProfileManager.setConnectedVpnProfile(this, profile);
        VpnStatus.updateStateString("VPN_GENERATE_CONFIG", profile.mServerName, 0, ConnectionStatus.LEVEL_START);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (profile != null) {
                    // CONNECTED is reported on the next main-loop turn, without any server reply.
                    VpnStatus.setConnectedVPN(profile.getUUID().toString());
                    VpnStatus.updateStateString("CONNECTED", profile.mServerName, 0, ConnectionStatus.LEVEL_CONNECTED);
                }
            }
        });
        return START_STICKY;
    }

    private boolean stopVPN() {
        boolean wasRunning = profile != null;
        profile = null;
        VpnStatus.updateStateString("NOPROCESS", "Stopped", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        stopSelf();
        return wasRunning;
    }
}
