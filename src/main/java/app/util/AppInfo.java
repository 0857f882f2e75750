package app.util;

import android.content.Context;

/**
 * The application's context and name, for helpers that are called without a context.
 */
public class AppInfo {
    /**
     * Null until init() runs; ToastHelper's calls without a context read it.
     */
    public static Context context;
    public static String appName;
    public static int flags;

    public static void init(Context context, String appName, int flags) {
        AppInfo.context = context;
        AppInfo.appName = appName;
        AppInfo.flags = flags;
    }
}
