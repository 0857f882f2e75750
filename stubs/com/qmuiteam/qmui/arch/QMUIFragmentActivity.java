// Stand-in for QMUI's arch module (not served): an activity whose content is one fragment container
// with the id getContextViewId() gives.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class QMUIFragmentActivity extends QMUIActivity {

    public abstract int getContextViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(getContextViewId());
        setContentView(container);
    }
}
