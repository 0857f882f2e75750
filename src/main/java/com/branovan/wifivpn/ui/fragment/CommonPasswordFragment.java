/*
 * Shows a fixed list of ten common passwords, each row with a copy button that puts that password
 * on the system clipboard. createContentView inflates the layout and binds the annotated views,
 * then calls setupPasswordList, which hands off to populatePasswordList to rebuild the group list
 * from the passwords array. Each copy button carries its row index as a tag, and its click handler
 * reads the tag back to pick the entry, so the array's order ties each row to what gets copied.
 */
package com.branovan.wifivpn.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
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
import app.util.ToastHelper;
import app.ui.common.util.DimenHelper;

public class CommonPasswordFragment extends BaseFragment {

    @BindView(R.id.mPasswordLayout)
    public QMUIFrameLayout mPasswordLayout;

    @BindView(R.id.mGroupListView)
    public QMUIGroupListView mGroupListView;

    @BindView(R.id.mNoSaveLayout)
    public QMUILinearLayout mNoSaveLayout;

    /**
     * The order here sets both the row titles and the index each copy button carries; editing this
     * array changes the list the next time populatePasswordList runs.
     */
    public String[] passwords = {"12345678", "123456789", "88888888", "11111111", "00000000", "1234567890", "123789456", "qwertyui", "123123123", "111222333"};

    @Override
    public View createContentView() {
        View root = LayoutInflater.from(q()).inflate(R.layout.fragment_common_password, null);
        // Binding must come before setupPasswordList, which reads mGroupListView, mNoSaveLayout
        // and mPasswordLayout.
        ButterKnife.bind(this, root);
        setupPasswordList();
        return root;
    }

    // Builds the "copy" button shown at the end of each password row; the tag holds the row index.
    public final ViewGroup createPasswordItem(int pos) {
        ViewGroup copy;
        ImageView copyIcon = new ImageView(x());
        copyIcon.setImageResource(R.drawable.suoyouanniudibu);
        TextView copyText = new TextView(x());
        copyText.setText(N(R.string.wifi_copy));
        copyText.setTextSize(DimenHelper.dpToPx(x(),4));
        copyText.setTextColor(J().getColor(R.color.qmui_config_color_white));

        copy = new FrameLayout(x());
        // -2 is WRAP_CONTENT and gravity 17 centres the child, so the icon and the label sit
        // centred on top of each other inside the frame.
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(-2, -2);
        fl.gravity = 17;
        copy.addView(copyIcon,fl);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 17;
        params.bottomMargin = DimenHelper.dpToPx(x(),3);
        copy.addView(copyText,params);
        copy.setTag(pos);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.showText(N(R.string.password_copy));
                ClipboardManager cmb = (ClipboardManager) MainApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The tag is the boxed int set from pos, so the button on row 2 copies
                // passwords[2], which is "88888888".
                cmb.setText(passwords[(int)v.getTag()]);
            }
        });
        return copy;
    }

    public final void setupPasswordList() {
        populatePasswordList();
    }

    public final void populatePasswordList() {
        mNoSaveLayout.setVisibility(View.GONE);
        mPasswordLayout.setVisibility(View.VISIBLE);

        // Clearing first keeps a repeat call from appending a second copy of the section.
        mGroupListView.removeAllViews();
        QMUIGroupListView.Section builder = QMUIGroupListView.newSection(x());
        builder.setLeftIconSize(DimenHelper.dpToPx(x(), 0), ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setMiddleSeparatorInset(DimenHelper.dpToPx(x(), 0), 0);
        builder.setShowSeparator(false);
        builder.setUseDefaultTitleIfNone(false);
        builder.setUseTitleViewForSectionSpace(false);

        QMUICommonListItemView itemWithLightIcon;
        for (int i = 0; i < passwords.length; i++) {
            // Titles are one-based: row i = 0 gets "Top1" with detail "12345678", and its copy
            // button is tagged 0.
            itemWithLightIcon = mGroupListView.createItemView("Top" + (i + 1));
            itemWithLightIcon.setAccessoryType(3);
            itemWithLightIcon.addAccessoryCustomView(createPasswordItem(i));
            itemWithLightIcon.setDetailText(passwords[i]);
            builder.addItemView(itemWithLightIcon, null);
        }
        builder.addTo(mGroupListView);
    }

}
