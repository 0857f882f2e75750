/*
 * Shows short toasts. The overloads without a context use AppInfo.context, so AppInfo.init must
 * have run before show(int) or showText is called.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; the calls without a context use the application's (AppInfo).
 */
public class ToastHelper {

    public static void show(int resId) {
        Toast.makeText(AppInfo.context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Error and success toasts look the same as show: one short toast of the text.
     */
    public static void showError(Context context, String text) {
        show(context, text);
    }

    public static void showSuccess(Context context, String text) {
        show(context, text);
    }

    public static void showText(String text) {
        show(AppInfo.context, text);
    }
}
