/*
 * Builds the server picker. createContentView inflates the layout, binds the views and calls
 * setupNodeList. setupNodeList wires the back button, reads the node list out of
 * MainApplication.adConfig and gives one node per country to VpnListAdapter along with the
 * HomeFragment's view pager. It then loads the "vpnlist" native ad.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenex.core.mainlib;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.branovan.wifivpn.MainApplication;
import com.branovan.wifivpn.R;

import app.base.fragment.BaseFragment;
import app.vpn.list.VpnListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VpnListFragment extends BaseFragment {

    @BindView(R.id.mBackButton)
    public QMUIAlphaImageButton mBackButton;

    @BindView(R.id.mTopBar)
    public QMUITopBar mTopBar;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.vplist_adbg)
    public FrameLayout m_adBg;

    public static void invoke(VpnListFragment fragment) {
        fragment.navigateBack();
    }

    public void setupNodeList() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VpnListFragment.invoke(VpnListFragment.this);
                mainlib.showInterstitial("vpnlistback");
            }
        });
        // Orientation 1 is RecyclerView's vertical constant, and false keeps the items in normal
        // rather than reversed order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(x(), 1, false);
        mRecyclerView.setLayoutManager(layoutManager);
        try {
            // adConfig is a JSON object whose "data" field is itself a JSON string, so the text is
            // parsed twice before "nodes" can be read. A missing key or malformed text throws
            // JSONException.
            JSONObject json = new JSONObject(MainApplication.adConfig);
            JSONObject response = new JSONObject(json.getString("data"));
            JSONArray nodeJsonArray = response.getJSONArray("nodes");
            Map<String, String> model = new HashMap<>();
            List<String> nodeList = new ArrayList<>();
            int index = 0;
            // Keep only the first node listed for each country
            while (index < nodeJsonArray.length()) {
                JSONObject nodeObject = nodeJsonArray.getJSONObject(index);
                if (!model.containsKey(nodeObject.getString("country"))) {
                    // The map value is the node's raw JSON text, not the parsed object. For nodes
                    // with countries A, B, A the list gets the first A node and the B node.
                    model.put(nodeObject.getString("country"), nodeJsonArray.getString(index));
                }
                index++;
            }
            // HashMap iteration order is unspecified, so the list order need not match the order
            // of "nodes".
            for (String value : model.values()) {
                nodeList.add(value);
            }

            // Requires a HomeFragment registered under the tag "HomeFragment" in the activity's
            // fragment manager; the cast and the getViewPager call both depend on it.
            HomeFragment homeFragment = (HomeFragment) requireActivity().getSupportFragmentManager().findFragmentByTag("HomeFragment");
            VpnListAdapter adapter = new VpnListAdapter(nodeList, mRecyclerView, homeFragment.getViewPager());
            mRecyclerView.setAdapter(adapter);
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        loadAd("vpnlist");
    }

    public final void loadAd(String placementId) {
        mainlib.showNativeAd(placementId,q(),m_adBg, mainlib.AdSizeType.Size_90);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(q()).inflate(R.layout.fragment_vpn_list, null);
        ButterKnife.bind(this, view);
        setupNodeList();
        return view;
    }
}
