/*
 * Shows the Me page as a single list section of four rows: about, feedback, blacklist, and policy
 * and terms, each with an icon accessory. populateMenu tags every row with its index and sends all
 * clicks to one listener that switches on that tag. The first three rows open their fragments, and
 * the fourth opens a policy web page through an ACTION_VIEW intent. createContentView binds the
 * list before filling it.
 */
package com.branovan.wifivpn.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

import app.base.fragment.BaseFragment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class MeFragment extends BaseFragment {

    @BindView(R.id.mGroupListView)
    public QMUIGroupListView mGroupListView;

    public final void populateMenu() {
        // Array order sets both the row order and each row's tag, which the click switch relies
        // on; inserting a title shifts every later case.
        String[] menuTitles = new String[] {N(R.string.me_about),
                                            N(R.string.me_feedback),
                                            N(R.string.me_blacklist),
                                            N(R.string.me_policy_term_condition)};
        QMUIGroupListView.Section builder = QMUIGroupListView.newSection(x());
        builder.setLeftIconSize(QMUIDisplayHelper.dp2px(x(), 0), ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(x(), 0), 0);
        builder.setUseDefaultTitleIfNone(false);
        builder.setUseTitleViewForSectionSpace(false);

        QMUICommonListItemView itemView;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only list item views are handled; the tag read below is the index set in the
                // loop.
                if (v instanceof QMUICommonListItemView) {
                    CharSequence text = ((QMUICommonListItemView)v).getText();
                    int tag = (int)v.getTag();
                    switch (tag) {
                        case 0:
                            startFragment(new AboutFragment());
                            break;
                        case 1:
                            startFragment(new FeedbackFragment());
                            break;
                        case 2:
                            startFragment(new BlacklistFragment());
                            break;
                        case 3:
                            Intent mIntent = new Intent();
                            mIntent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse("https://www.policyhost.example/policy.html");
                            mIntent.setData(content_url);
                            startActivity(mIntent);

                            break;
                    }
                }
            }
        };
        for (int i = 0; i < menuTitles.length; i++) {
            ImageView iconImageView = new ImageView(x());
            iconImageView.setImageResource(R.drawable.wode_xyj);

            itemView = mGroupListView.createItemView(menuTitles[i]);
            // Each row spans the full width and is 75 dp tall.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(x(), 75)));
            itemView.setAccessoryType(3);
            itemView.addAccessoryCustomView(iconImageView);
            // The index is stored as an Integer tag, which the listener casts back to int to
            // choose the action.
            itemView.setTag(i);

            builder.addItemView(itemView, onClickListener);
        }

        // The section is attached once, after all rows are added.
        builder.addTo(mGroupListView);
    }

    /**
     * Binding comes before populateMenu, which needs mGroupListView.
     */
    @Override
    public View createContentView() {
        View rootView = LayoutInflater.from(q()).inflate(R.layout.fragment_me, null);
        ButterKnife.bind(this, rootView);

        populateMenu();

        return rootView;
    }
}
