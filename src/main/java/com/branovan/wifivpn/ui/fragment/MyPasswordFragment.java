/*
 * Lists saved Wi-Fi passwords read from preferences under the key MyPassword, one row per entry,
 * showing the key as the title and the password as detail text, with a Copy button.
 * populatePasswordList loads the map into the passwords field, switches between the list layout
 * and the empty-state layout, and rebuilds the rows from scratch. Each Copy button keeps its
 * entry's key and looks the password up in that field when clicked, so it copies whatever the
 * latest load holds. createContentView binds the views and then calls reloadPasswords, which only
 * repopulates.
 */
package com.branovan.wifivpn.ui.fragment;

import android.content.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.MainApplication;
import com.branovan.wifivpn.R;

import app.base.fragment.BaseFragment;
import app.util.PrefsHelper;
import app.util.ToastHelper;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.Map;

public class MyPasswordFragment extends BaseFragment {
    @BindView(R.id.mGroupListView)
    public QMUIGroupListView mGroupListView;

    @BindView(R.id.mPasswordLayout)
    public QMUIFrameLayout mPasswordLayout;

    @BindView(R.id.mNoSaveLayout)
    public QMUILinearLayout mNoSaveLayout;

    /**
     * Null until the first load. The copy buttons read it at click time, not when they are
     * created.
     */
    public Map<String, String> passwords = null;

    /**
     * Builds the Copy accessory: an icon with the label on top of it, both centred, and the label
     * raised by 3 dp.
     */
    public final ViewGroup createCopyItemView(final String bssid) {
        ImageView iconImageView = new ImageView(x());
        iconImageView.setImageResource(R.drawable.suoyouanniudibu);

        TextView titleTextView = new TextView(x());
        titleTextView.setText(N(R.string.wifi_copy));
        // setTextSize(float) treats its argument as sp, so this pixel count is applied as an sp
        // size.
        titleTextView.setTextSize(QMUIDisplayHelper.dp2px(x(), 4));
        titleTextView.setTextColor(J().getColor(R.color.qmui_config_color_white));

        FrameLayout root = new FrameLayout(x());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        root.addView(iconImageView, params);
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.bottomMargin = QMUIDisplayHelper.dp2px(x(), 3);
        root.addView(titleTextView, params);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.showText("Copied");
                ClipboardManager clipboardManager = (ClipboardManager)MainApplication.getAppContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                // Looks up the key from the current map and puts the password on the clipboard as
                // text.
                clipboardManager.setText(passwords.get(bssid));
            }
        });

        return root;
    }

    public final void reloadPasswords() {
        populatePasswordList();
    }

    public final void populatePasswordList() {
        // A null map shows the empty-state layout. An empty, non-null map shows the list layout
        // with no rows.
        passwords = PrefsHelper.getMap("MyPassword", "");
        if (passwords == null) {
            mPasswordLayout.setVisibility(View.GONE);
            mNoSaveLayout.setVisibility(View.VISIBLE);

            // Rows are cleared in both branches, so a reload never keeps old ones.
            mGroupListView.removeAllViews();
            return;
        } else {
            mPasswordLayout.setVisibility(View.VISIBLE);
            mNoSaveLayout.setVisibility(View.GONE);

            mGroupListView.removeAllViews();
        }

        QMUIGroupListView.Section builder = QMUIGroupListView.newSection(x());
        builder.setLeftIconSize(QMUIDisplayHelper.dp2px(x(), 0), ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(x(), 0), 0);
        builder.setShowSeparator(false);
        builder.setUseDefaultTitleIfNone(false);
        builder.setUseTitleViewForSectionSpace(false);

        QMUICommonListItemView itemView;
        // Row order follows the map's iteration order.
        for (Map.Entry<String, String> passwordInfo : passwords.entrySet()) {
            itemView = mGroupListView.createItemView(passwordInfo.getKey());
            itemView.setDetailText(passwordInfo.getValue());
            itemView.setAccessoryType(3);
            itemView.addAccessoryCustomView(createCopyItemView(passwordInfo.getKey()));
            itemView.setOrientation(1);
            // A null listener means the rows do nothing when clicked; only the Copy accessory
            // responds.
            builder.addItemView(itemView, null);
        }

        builder.addTo(mGroupListView);
    }

    @Override
    public View createContentView() {
        View rootView = LayoutInflater.from(q()).inflate(R.layout.fragment_my_password, null);
        ButterKnife.bind(this, rootView);

        // Runs after binding, because loading uses the bound layouts and list.
        reloadPasswords();

        return rootView;
    }
}
