/*
 * Converts density-independent pixels to pixels for a context by delegating to
 * QMUIDisplayHelper.dp2px.
 */
package app.ui.common.util;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class DimenHelper {

    public static int dpToPx(Context context, int dp) {
        return QMUIDisplayHelper.dp2px(context, dp);
    }
}
