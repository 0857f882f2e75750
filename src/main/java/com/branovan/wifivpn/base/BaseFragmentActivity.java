/*
 * Abstract QMUI fragment activity base that stores itself in the public activity field during
 * onCreate; the field is null before then.
 */
package com.branovan.wifivpn.base;

import android.app.Activity;
import android.os.Bundle;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;

public abstract class BaseFragmentActivity extends QMUIFragmentActivity {

    public Activity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

}
