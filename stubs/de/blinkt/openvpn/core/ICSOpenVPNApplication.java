// Stand-in for the VPN engine (ics-openvpn, not served): the application base class, holding the
// notification icon (d) and the activity a notification opens (e).
package de.blinkt.openvpn.core;

import android.app.Application;

public class ICSOpenVPNApplication extends Application {
    public static int d;
    public static Class<?> e;
}
