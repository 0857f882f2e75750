// Stand-in for the VPN engine (ics-openvpn, not served): keeps the VPN profiles, each serialised to
// a private file, their UUIDs listed in the "VPNList" preferences.
package vpn.engine.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import de.blinkt.openvpn.VpnProfile;

public class VpnProfileManager {
    private static final String PREFS = "VPNList";
    private static final String LAST_CONNECTED = "lastConnectedProfile";
    private static VpnProfileManager instance;

    private final Map<String, VpnProfile> profiles = new HashMap<>();

    public static synchronized VpnProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new VpnProfileManager();
            instance.load(context);
        }
        return instance;
    }

    private void load(Context context) {
        Set<String> uuids = prefs(context).getStringSet("vpnlist", new HashSet<String>());
        for (String uuid : uuids) {
            // A profile file that cannot be read is dropped without any log; the real manager
            // reports the exception through VpnStatus.
            try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(uuid + ".vp"))) {
                VpnProfile profile = (VpnProfile) in.readObject();
                profiles.put(uuid, profile);
            } catch (Exception ignored) {
            }
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUID().toString(), profile);
    }

    public void saveProfileList(Context context) {
        prefs(context).edit().putStringSet("vpnlist", new HashSet<>(profiles.keySet())).apply();
    }

    public void saveProfile(Context context, VpnProfile profile) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                context.openFileOutput(profile.getUUID().toString() + ".vp", Context.MODE_PRIVATE))) {
            out.writeObject(profile);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public VpnProfile getProfileByName(String name) {
        for (VpnProfile profile : profiles.values()) {
            if (profile.mName.equals(name)) return profile;
        }
        return null;
    }

    public static VpnProfile get(Context context, String uuid) {
        return getInstance(context).profiles.get(uuid);
    }

    public void removeProfile(Context context, VpnProfile profile) {
        String uuid = profile.getUUID().toString();
        profiles.remove(uuid);
        saveProfileList(context);
        context.deleteFile(uuid + ".vp");
    }

    public static void setConnectedVpnProfile(Context context, VpnProfile profile) {
        prefs(context).edit().putString(LAST_CONNECTED, profile.getUUID().toString()).apply();
    }

    public static void setProfileDisconnected(Context context) {
        prefs(context).edit().remove(LAST_CONNECTED).apply();
    }
}
