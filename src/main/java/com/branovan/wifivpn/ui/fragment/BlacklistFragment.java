/*
 * Shows the entries saved under the "blacklist" preference key as rows, each with a delete icon,
 * and shows an empty-state layout when there are none. createContentView binds the views and calls
 * setupViews, which wires back navigation and runs the first refreshBlacklist. A delete asks for
 * confirmation, saves the shortened list, rebuilds the screen by calling refreshBlacklist again
 * and starts a Wi-Fi scan.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import app.base.fragment.BaseFragment;
import app.wifi.WifiControllerImpl;
import app.util.DialogHelper;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class BlacklistFragment extends BaseFragment {
    @BindView(R.id.mBackButton)
    public QMUIAlphaImageButton mBackButton;
    @BindView(R.id.mTopBar)
    public QMUITopBar mTopBar;
    @BindView(R.id.mGroupListView)
    public QMUIGroupListView mGroupListView;
    @BindView(R.id.mBlacklistLayout)
    public QMUIFrameLayout mBlacklistLayout;
    @BindView(R.id.mNoDataLayout)
    public QMUILinearLayout mNoDataLayout;

    @Override
    public View createContentView() {
        View root = LayoutInflater.from(q()).inflate(R.layout.fragment_blacklist, null);
        ButterKnife.bind(this, root);
        setupViews();
        return root;
    }

    public final void setupViews() {
        mBackButton.setOnClickListener(v -> navigateBack());

        refreshBlacklist();
    }

    /**
     * Rebuilds every row from preferences on each call, so after a delete the screen matches what
     * was saved.
     */
    public final void refreshBlacklist() {
        List<String> olds = PrefsHelper.getList("blacklist", "");
        // A null result counts as empty and leads to the no-data branch.
        if (olds ==null) olds = new ArrayList<>();
        if (olds.size() > 0){
            mBlacklistLayout.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);

            // Clearing first matters because without it each refresh would add a second copy of
            // the section below the old one.
            mGroupListView.removeAllViews();
            QMUIGroupListView.Section section = QMUIGroupListView.newSection(x());
            // The icon width and separator inset are zero, and separators and section titles are
            // turned off, so the rows stand as a plain list.
            section.setLeftIconSize(QMUIDisplayHelper.dp2px(x(), 0), ViewGroup.LayoutParams.WRAP_CONTENT);
            section.setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(x(), 0), 0);
            section.setShowSeparator(false);
            section.setUseDefaultTitleIfNone(false);
            section.setUseTitleViewForSectionSpace(false);
            // newList holds the same entries in the same order as olds, so a row index is also a
            // position in newList; every row's handler shares this one list.
            List<String> newList = new ArrayList<>();
            for (int i = 0; i < olds.size(); i++) {
                newList.add(olds.get(i));
                QMUICommonListItemView itemView = mGroupListView.createItemView(olds.get(i));
                ImageView deleteIcon = new ImageView(x());
                deleteIcon.setImageResource(R.drawable.wode_quxiaohmd);
                // The row index tells the dialog which entry to remove
                deleteIcon.setTag(Integer.valueOf(i));
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.showConfirm(x(), N(R.string.blacklist_title_delete), N(R.string.blacklist_want_delete),
                                N(R.string.blacklist_delete), new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int which) {
                                        // Removal is by position, so tapping the third row removes
                                        // index 2 and the remaining entries are saved in order.
                                        newList.remove(((Integer)v.getTag()).intValue());
                                        PrefsHelper.putList("blacklist", newList);
                                        refreshBlacklist();
                                        // The scan starts only after the shortened list is saved
                                        // and the rows are rebuilt.
                                        WifiControllerImpl.getInstance(x()).startScan();
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
                itemView.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
                itemView.addAccessoryCustomView(deleteIcon);
                // The null listener means tapping a row does nothing; only the delete icon
                // responds.
                section.addItemView(itemView, null);
            }
            section.addTo(mGroupListView);
        }else{
            mBlacklistLayout.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);

            // Rows are also cleared here, so a list that has just become empty leaves no stale
            // rows in the hidden layout.
            mGroupListView.removeAllViews();
        }
    }
}
