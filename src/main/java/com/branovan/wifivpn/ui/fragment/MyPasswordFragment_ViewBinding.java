/*
 * Assigns MyPasswordFragment's list, password layout and empty-state layout fields from the
 * inflated root in its constructor, looking each up by resource id and casting it to its declared
 * type. A missing view or a type mismatch fails binding with the field named in the error, and
 * unbind leaves the fields set.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class MyPasswordFragment_ViewBinding implements Unbinder {
  public MyPasswordFragment_ViewBinding(MyPasswordFragment target, View source) {
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.mGroupListView, "field 'mGroupListView'", QMUIGroupListView.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.mPasswordLayout, "field 'mPasswordLayout'", QMUIFrameLayout.class);
    target.mNoSaveLayout = Utils.findRequiredViewAsType(source, R.id.mNoSaveLayout, "field 'mNoSaveLayout'", QMUILinearLayout.class);
  }

    @Override
    public void unbind() {
    }
}
