/*
 * Looks up the three views CommonPasswordFragment uses by ID in the inflated root and assigns them
 * to its fields. Any ID that is missing, or whose view is not of the expected class, throws at
 * bind time. unbind leaves the fields set.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

public class CommonPasswordFragment_ViewBinding implements Unbinder {
  public CommonPasswordFragment_ViewBinding(CommonPasswordFragment target, View source) {
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.mGroupListView, "field 'mGroupListView'", QMUIGroupListView.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.mPasswordLayout, "field 'mPasswordLayout'", QMUIFrameLayout.class);
    target.mNoSaveLayout = Utils.findRequiredViewAsType(source, R.id.mNoSaveLayout, "field 'mNoSaveLayout'", QMUILinearLayout.class);
  }

    @Override
    public void unbind() {
    }
}
