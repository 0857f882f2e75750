/*
 * Hosts the app's pages in the main_container view and adds HomeFragment there on first creation,
 * tagged so it can be found again by name.
 */
package com.branovan.wifivpn.ui.activity;

import android.os.Bundle;

import com.branovan.wifivpn.R;
import com.branovan.wifivpn.base.BaseFragmentActivity;
import com.branovan.wifivpn.ui.fragment.HomeFragment;

/**
 * The launcher activity: one fragment container, which starts with the home page.
 */
public class MainActivity extends BaseFragmentActivity {

    @Override
    public int getContextViewId() {
        return R.id.main_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation, the fragment manager restores HomeFragment
        // itself, and adding it again would stack a second page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(getContextViewId(), new HomeFragment(), "HomeFragment")
                    .commit();
        }
    }
}
