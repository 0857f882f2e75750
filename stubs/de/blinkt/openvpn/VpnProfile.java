// Stand-in for the VPN engine (ics-openvpn, not served): one VPN profile as ConfigParser reads it.
package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.UUID;

public class VpnProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mName;
    public String mServerName;
    public String mServerPort = "1194";
    public boolean mAllowedAppsVpnAreDisallowed;
    private final UUID mUuid = UUID.randomUUID();

    public VpnProfile(String name) {
        mName = name;
    }

    public UUID getUUID() {
        return mUuid;
    }
}
