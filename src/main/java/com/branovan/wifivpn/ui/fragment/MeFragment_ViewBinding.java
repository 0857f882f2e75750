/*
 * Assigns MeFragment's group list field from the inflated root by resource id in its constructor;
 * binding fails if the view is missing or of another type, and unbind does nothing.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class MeFragment_ViewBinding implements Unbinder {
  public MeFragment_ViewBinding(MeFragment target, View source) {
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.mGroupListView, "field 'mGroupListView'", QMUIGroupListView.class);
  }

    @Override
    public void unbind() {
    }
}
