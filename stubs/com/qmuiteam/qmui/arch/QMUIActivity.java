// Stand-in for QMUI's arch module (not served): the base activity; onLastActivityFinish() is the
// intent to start when the last activity is closed (none here).
package com.qmuiteam.qmui.arch;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    public Intent onLastActivityFinish() {
        return null;
    }
}
