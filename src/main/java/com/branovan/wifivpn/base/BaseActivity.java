/*
 * QMUI activity base that returns an Intent for MainActivity from onLastActivityFinish, so
 * MainActivity is the screen offered when the last activity finishes.
 */
package com.branovan.wifivpn.base;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.branovan.wifivpn.ui.activity.MainActivity;

@SuppressLint("Registered")
public class BaseActivity extends QMUIActivity {

    @Override
    public Intent onLastActivityFinish() {
        return new Intent(this, MainActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
