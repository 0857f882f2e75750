/*
 * Opens the action popup that the fragment attaches to connected rows of its free list. On a click
 * from a QMUICommonListItemView it inflates the menu layout and shows it as a dimmed 300 by 190 dp
 * popup. It then fills in the name of the network at this row's position and wires the four
 * buttons to one shared WifiMenuClickListener. That listener switches on the integer tag of the
 * clicked button, so the tags set here and its cases must stay in step.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.branovan.wifivpn.R;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

public class WifiItemMenuListener implements View.OnClickListener {
    public final WifiListFragment fragment;
    /**
     * Index into fragment.freeWifiList. It is read when the popup opens and again when a menu
     * button is clicked, so it refers to whatever that list holds at those moments.
     */
    public final int position;

    public WifiItemMenuListener(WifiListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A click from any other view type opens nothing.
        if (view instanceof QMUICommonListItemView) {
            View contentView = LayoutInflater.from(fragment.x()).inflate(R.layout.dialog_wifi_list, null);
            // The popup is kept because WifiMenuClickListener dismisses it after handling any
            // button. The dismiss callback below does nothing.
            QMUIPopup popup = (QMUIPopup)QMUIPopups.popup(fragment.x(), QMUIDisplayHelper.dp2px(fragment.x(), 300), QMUIDisplayHelper.dp2px(fragment.x(), 190)).view(contentView)
                    .dimAmount(0.6f)
                    .animStyle(3)
                    .skinManager(QMUISkinManager.defaultInstance(fragment.x()))
                    .onDismiss(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    }).show(fragment.Q());

            // Tıklama olaylarını dinle
            WifiMenuClickListener listener = new WifiMenuClickListener(this, popup);

            // WiFi adı
            ((TextView)contentView.findViewById(R.id.mWifiName)).setText(fragment.freeWifiList.get(position).name());
            // Paylaş düğmesi
            LinearLayout share = (LinearLayout) contentView.findViewById(R.id.mShareButton);
            // Bağlantıyı kes düğmesi
            LinearLayout disconnect = (LinearLayout) contentView.findViewById(R.id.mDisconnectButton);
            // Sil düğmesi
            LinearLayout forget = (LinearLayout) contentView.findViewById(R.id.mForgetButton);
            // Kara liste düğmesi
            LinearLayout blacklist = (LinearLayout) contentView.findViewById(R.id.mBlacklistButton);

            // Paylaşım düğmesine tıklama olayını ayarla
            share.setOnClickListener(listener);
            // Tags 0 to 3 are the case values WifiMenuClickListener switches on: share,
            // disconnect, forget and blacklist. Any other tag falls to its default case, which
            // only closes the popup.
            share.setTag(0);

            // Bağlantıyı kes düğmesine tıklama olayını ayarla
            disconnect.setOnClickListener(listener);
            disconnect.setTag(1);

            // Sil düğmesine tıklama olayını ayarla
            forget.setOnClickListener(listener);
            forget.setTag(2);

            // Kara liste düğmesine tıklama olayını ayarla
            blacklist.setOnClickListener(listener);
            blacklist.setTag(3);
        }
    }
}
