/*
 * Shows live download and upload speeds and a native ad on the post-connect screen.
 * createContentView inflates the layout, binds the views and wires the back button. onResume then
 * requests the "vpnconnect" ad. Each byte-count callback is posted to the UI thread and written as
 * text into mDownload and mUpload. The back button navigates back first and only then requests the
 * "vpnconnectback" interstitial.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenex.core.mainlib;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.branovan.wifivpn.R;

import app.base.fragment.BaseFragment;

import de.blinkt.openvpn.core.VpnStatus;

/**
 * Shows connection speeds and a native ad after a VPN connection succeeds, and receives traffic
 * updates through VpnStatus.ByteCountListener.
 */
public class VpnConnectSuccessFragment extends BaseFragment implements VpnStatus.ByteCountListener {

    @BindView(R.id.mBackButton)
    public QMUIAlphaImageButton mBackButton;

    @BindView(R.id.mTopBar)
    public QMUITopBar mTopBar;

    @BindView(R.id.mCountryIcon)
    public ImageView mCountryIcon;

    @BindView(R.id.mCountryName)
    public TextView mCountryName;

    @BindView(R.id.mDownload)
    public TextView mDownload;

    @BindView(R.id.mUpload)
    public TextView mUpload;

    @BindView(R.id.vpsuc_adbg)
    public FrameLayout m_adBg;

    /**
     * Static helper that makes the given fragment navigate back; the back button listener calls
     * it.
     */
    public static void invoke(VpnConnectSuccessFragment fragment) {
        fragment.navigateBack();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so each resume adds the listener and each pause
        // takes it away again.
        VpnStatus.removeByteCountListener(this);
    }

    /**
     * Registers for byte counts on resume; onPause removes it again, so updateByteCount only runs
     * while the fragment is registered.
     */
    @Override
    public void onResume() {
        super.onResume();
        VpnStatus.addByteCountListener(this);
        loadAd("vpnconnect");
    }

    public void setupBackButton() {
        this.mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VpnConnectSuccessFragment.invoke(VpnConnectSuccessFragment.this);
                mainlib.showInterstitial("vpnconnectback");
            }
        });
    }

    /**
     * Fills m_adBg with a native ad of the 250 size for the given placement, so m_adBg must
     * already be bound by createContentView.
     */
    public final void loadAd(String placementId) {
        mainlib.showNativeAd(placementId,q(),m_adBg, mainlib.AdSizeType.Size_250);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(q()).inflate(R.layout.fragment_vpn_success, null);
        ButterKnife.bind(this, view);
        setupBackButton();
        return view;
    }

    @Override
    public void updateByteCount(final long inBytes, final long outBytes, final long downloadSpeed, final long uploadSpeed) {
        // TextViews may only be changed on the UI thread, so the formatting and setText calls are
        // posted through runOnUiThread.
        q().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each speed falls into one of three bands and uses integer division. Below 1000
                // the raw value is printed, 1000 through 1000000 is divided by 1000, and above
                // 1000000 it is divided by 1000000. For example 999 gives "999 Bit/s", 1500 gives
                // "1 KB/s", 1000000 gives "1000 KB/s" and 2500000 gives "2 MB/s". A negative value
                // lands in the first band.
                if (downloadSpeed < 1000) {
                    VpnConnectSuccessFragment.this.mDownload.setText(downloadSpeed + " Bit/s");
                } else if (downloadSpeed >= 1000 && downloadSpeed <= 1000000) {
                    VpnConnectSuccessFragment.this.mDownload.setText((downloadSpeed / 1000) + " KB/s");
                } else {
                    VpnConnectSuccessFragment.this.mDownload.setText((downloadSpeed / 1000000) + " MB/s");
                }
                // Upload uses the same bands as download, so a change to one set of branches has
                // to be repeated in the other.
                if (uploadSpeed < 1000) {
                    VpnConnectSuccessFragment.this.mUpload.setText(uploadSpeed + " Bit/s");
                } else if (uploadSpeed >= 1000 && uploadSpeed <= 1000000) {
                    VpnConnectSuccessFragment.this.mUpload.setText((uploadSpeed / 1000) + " KB/s");
                } else {
                    VpnConnectSuccessFragment.this.mUpload.setText((uploadSpeed / 1000000) + " MB/s");
                }
            }
        });
    }
}
