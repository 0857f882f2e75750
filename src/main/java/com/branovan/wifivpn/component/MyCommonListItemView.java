package com.branovan.wifivpn.component;

import android.content.Context;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

public class MyCommonListItemView extends QMUICommonListItemView {

    public MyCommonListItemView(Context context) {
        super(context);
    }

    /**
     * Exposes the base class's image view mImageView so callers can change it directly.
     */
    public ImageView getImageView() {
        return mImageView;
    }
}
