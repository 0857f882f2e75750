package com.branovan.wifivpn.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

import f.b.c;

/**
 * Binds MeFragment's list view by id.
 */
public class MeFragment_ViewBinding implements Unbinder {
  public MeFragment_ViewBinding(MeFragment target, View source) {
    target.mGroupListView = c.c(source, R.id.mGroupListView, "field 'mGroupListView'", QMUIGroupListView.class);
  }


}
