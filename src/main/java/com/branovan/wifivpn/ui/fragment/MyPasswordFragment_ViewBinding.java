package com.branovan.wifivpn.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

import f.b.c;

/**
 * Binds the list and the two alternating layouts (saved list and empty view) of MyPasswordFragment
 * by their ids.
 */
public class MyPasswordFragment_ViewBinding implements Unbinder {
  public MyPasswordFragment_ViewBinding(MyPasswordFragment target, View source) {
    target.mGroupListView = c.c(source, R.id.mGroupListView, "field 'mGroupListView'", QMUIGroupListView.class);
    target.mPasswordLayout = c.c(source, R.id.mPasswordLayout, "field 'mPasswordLayout'", QMUIFrameLayout.class);
    target.mNoSaveLayout = c.c(source, R.id.mNoSaveLayout, "field 'mNoSaveLayout'", QMUILinearLayout.class);
  }


}
