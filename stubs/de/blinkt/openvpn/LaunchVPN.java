// Stand-in for the VPN engine (ics-openvpn, not served): starts OpenVPNService for the profile whose
// UUID the shortcut intent carries, then closes.
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.blinkt.openvpn.core.OpenVPNService;

public class LaunchVPN extends Activity {
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips the real launcher's VPN permission request.
        Intent service = new Intent(this, OpenVPNService.class);
        service.putExtra(OpenVPNService.EXTRA_PROFILE_UUID, getIntent().getStringExtra(EXTRA_KEY));
        startService(service);
        finish();
    }
}
