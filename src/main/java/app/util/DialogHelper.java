/*
 * Builds and shows a two-action QMUI confirmation dialog with the default skin manager. The first
 * action, labelled with the platform's Cancel string, dismisses the dialog. The second action
 * carries the caller's label and listener and is added with the negative property.
 */
package app.util;

import android.content.Context;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * A QMUI message dialog asking to confirm: Cancel closes it, the action runs the listener.
 */
public class DialogHelper {

    public static QMUIDialog showConfirm(Context context, String title, String message, String action,
                                         QMUIDialogAction.ActionListener listener) {
        QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .addAction(context.getString(android.R.string.cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, action, QMUIDialogAction.ACTION_PROP_NEGATIVE, listener)
                .create(com.qmuiteam.qmui.R.style.QMUI_Dialog);
        // The dialog is shown before it is returned, so the caller gets a visible dialog it can
        // dismiss or keep.
        dialog.show();
        return dialog;
    }
}
