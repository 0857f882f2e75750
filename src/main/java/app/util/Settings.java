package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store; PrefsHelper reads and writes through it.
 */
public class Settings {
    public static SharedPreferences preferences;

    public static void init(Context context) {
        // The package name plus "_preferences", the same file as the default shared preferences.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
