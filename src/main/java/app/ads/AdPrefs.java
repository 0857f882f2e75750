package app.ads;

import android.content.Context;

/**
 * The stored switch for ads; ads are on until it is set off.
 */
public class AdPrefs {
    public static final String PREFS = "ad_prefs";
    public static final String KEY_ENABLED = "ad_enabled";

    public static boolean isAdEnabled(Context context) {
        // A missing key reads as true, so ads stay on until false is stored.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, true);
    }
}
