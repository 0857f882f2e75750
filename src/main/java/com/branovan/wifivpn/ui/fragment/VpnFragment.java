/*
 * Drives the VPN screen. A connect tap fills the embedded OpenVPN config template with the chosen
 * server's address and port, parses it into a profile, saves it and starts LaunchVPN. A stop tap
 * tells the bound service to stop and deletes that profile. Status changes reach this fragment as
 * a VpnStatus state listener, are mapped onto the three-value VpnState and drawn by setVpnState on
 * the UI thread. The listener and the service binding are added in onResume and removed in
 * onPause, and the binder they yield is what stopVpn needs. Server details come from setVpnInfo
 * and are kept in preferences so setupListeners can restore them.
 */
package com.branovan.wifivpn.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.branovan.wifivpn.MainApplication;
import com.branovan.wifivpn.R;

import app.ads.AdAnalytics;
import app.base.fragment.BaseFragment;
import app.util.PrefsHelper;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import vpn.engine.core.internal.IOpenVPNServiceInternal;
import vpn.engine.core.internal.VpnProfileManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the VpnStatus state listener, updateState receives status changes between onResume and
 * onPause.
 */
public class VpnFragment extends BaseFragment implements VpnStatus.StateListener {
    /**
     * Screen-level connection state; updateState collapses the many library ConnectionStatus
     * levels into these three values.
     */
    public enum VpnState {
        NOT_CONNECT, CONNECTING, CONNECTED;
    }

    /**
     * Last state drawn by setVpnState; it starts as NOT_CONNECT so the connect button works on
     * first show, and setVpnState(NOT_CONNECT) does nothing until another state has been set.
     */
    public VpnState vpnState = VpnState.NOT_CONNECT;
    /**
     * Guards bindService and unbindService so each resume binds at most once and each pause
     * unbinds only a binding made here.
     */
    public boolean serviceBound = false;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder arrives asynchronously after bindService, so openVpnService stays null
            // for a while after onResume; stopVpn checks for that.
            openVpnService = IOpenVPNServiceInternal.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Cleared when the service connection is lost, so stopVpn skips the remote call
            // instead of using a stale binder.
            openVpnService = null;
        }
    };
    /**
     * Interface over the bound service's binder; null whenever no connection is established.
     */
    public IOpenVPNServiceInternal openVpnService;
    public VpnProfileManager profileManager;
    /**
     * Profile built by the latest startVpn, or the one found by name in the latest stopVpn.
     */
    public VpnProfile vpnProfile;
    public ConfigParser configParser;

    @BindView(R.id.mConnectState)
    public TextView mConnectState;
    @BindView(R.id.mConnectButton)
    public QMUIAlphaImageButton mConnectButton;
    @BindView(R.id.mAnimationView)
    public LottieAnimationView mAnimationView;
    @BindView(R.id.mVpnListButton)
    public QMUIAlphaImageButton mVpnListButton;
    @BindView(R.id.mCountryName)
    public TextView mCountryName;
    @BindView(R.id.mCountryIcon)
    public ImageView mCountryIcon;
    @BindView(R.id.mButtonState)
    public TextView mButtonState;

    /**
     * Filled by setupListeners from encodedVpnConfig; being static, later instances of the
     * fragment in the same process reuse the decoded template and skip decoding.
     */
    public static String vpnConfig ="";
    // Base64-encoded twice; decoded into vpnConfig on first setup
    public static String encodedVpnConfig ="Q21Oc2FXVnVkQXB1YjJKcGJtUUtaR1YySUhSMWJncHlaVzF2ZEdVdFkyVnlkQzEwYkhNZ2MyVnlk\nbVZ5Q25KbGJXOTBaU0FsY3lBbApjeUIxWkhBS0NuUjFiaTF0ZEhVZ09UQXdNQXBqYjIxd0xXeDZi\nd3B5WlhOdmJIWXRjbVYwY25rZ2FXNW1hVzVwZEdVS2EyVmxjR0ZzCmFYWmxJREV3SURNeUNnbzhh\nMlY1UGdvdExTMHRMVUpGUjBsT0lGQlNTVlpCVkVVZ1MwVlpMUzB0TFMwS1RVbEpSWFozU1VKQlJF\nRk8KUW1kcmNXaHJhVWM1ZHpCQ1FWRkZSa0ZCVTBOQ1MydDNaMmRUYkVGblJVRkJiMGxDUVZGRWNI\nZ3hUbTFDZUdJNGMyTnRiUXB6Ym1aRwpTSHBLTWpCTFIxSjVabFZtTnpoaVNVcDRVSFV4TVV0WU1X\nOTBjeTlWZEdsc1lXbHVjVzhyZHpkUFEyZFhXRGR4VTNaWFNrSkpObnBGCmR5c3JDa0ZIYnpKemJt\nNW5kekVyV0ZKMldFOWxVRUp0T0RZMVprUnNNVE55YTFWMUsxWnBXWGRUTlRWRldHdFhkMmR0VG5O\neE9IRngKYjNWVmIxUlZWV3hRYUZvS05sSmxheXRJVURKS1dtWlZWekpVZDJKM1dWaFRjVVF4ZFds\nSlJYbFpVRXhLYW1FMlQxTllVblJZUjJoRgpZamR1T0Rob1JXVjRVRmxzUlZoYUwybHhiQW9yUlZs\nR2R6bFdZa3B4WlhFNWMzcHNNbFo1VEVGSlRHd3ZNWEJNVEdSU1UyeGhTREZhCldrOWhOMWhaTUZO\nUlowdEJWa1phSzJVNGEwZzBTRkpuWlZaSkNpOVRPVEpETjJKVlIwd3phQ3RVV1dsd1lrTmtVMjFw\nTDBabmRteGkKZDBGd1pGcENNaTlIV1M4M1IwZFpPUzgxTTA1VVprcHlla2R0Y2tsR1ZVcEtVMG9L\nZEZoR1FuVkxibmhCWjAxQ1FVRkZRMmRuUlVKQgpUV0ZoWVRaT01YbHVWMHR3U1VaV2FFdExWMU5y\nZW1WSFUxTTVjV1F3YWpKdlFWaHJjblZLWldOVk9BcHZkRFZKYjFVMWVsUm5RME41ClpXWkpiRloz\nYTBzNGJtNVFTV3BYYzJ4Uk0ydFdkMlJDYURkS2NWQnFiR2RqVVVkeFRGSnlNR1V2YTJaUVMwMVNZ\nVTU2Q2tSYWRFZG4KV201clNrSk1LMWxTZVZGWk5GWmFhelkxZG1wSU1FMUtkMmRDVG5GMFRHUnhZ\nbFF5T0M4eFVpOU9SVmxhUWxKQldpdDJOblZhVnpWeApaV2NLTW5JelRYZG5ja1pUUmt4UFdEVldN\neXROTUM5MVREWlNRVzVIVW1acFRuVm9Sa015T0VSU1VtbFBiVzFqZWxkRGJsWlJkMEZVCmJHRnRV\nWEJsY1hNMUt3cDFNemRzVGtaR2NIUkJVVmhzU2tOSlRrbExaM0oyU1VoeFNsbDNUU3RRYVZNMWVq\nUlBhWEUyVm5GdmRWVlgKTkM4MVFYZE9OVkZHVjBsck1VTkVhRUY0Q2tkblpIbGhlU3RFUVRBM2VF\ndFVkQzlPVFdkWWJVd3dTamRaVTBKVFEyMXlaR2QxWTNoVgpTMElyUlVWRFoxbEZRUzltTUVOelVs\ncDJkM0pEYW1aNGVVMEtTakJVU21zcmJGRk9XaTlLZDNwS2Iyd3JaMlZ4ZUdwWE5XbEhTVzFRClJs\naEthMHhXWVVGS1VUWkdWbEZ6WjBaWk0yWlJTalZKVFhkRVdrbHdkVzlqVHdwVlZHczRiM0J2WlN0\nVVZ6VlRPVE5yUjB3eVQxVXcKYTJzdlVGUnFiRFpSVEVGamRrdFljM0pCYldwUVMwdE9XV04xYVdJ\nMmVrRnlZa3RKTTNWRFZFOVlDbTlHVTJzemRtMXdiM2x6U1dJMApOVGRtWkhwMlVTOUdaemcwVlVO\nbldVVkJOalpHVjJaTlNYaEtSRVJtS3pkMVluVmtkMGcyV2xScllTdDJZbUZuUmtNS05HbFVXbUl6\nClptcGpSQzlyV0dReldrSllVV3hpUTBjeGEyWnBObFpNY0VkT2EwZFBaMHRGTVhoclZVcHNWbXBV\nUTBjd0swNWxZVlIzVEVsd1ZYTkUKV1FwR1owZFdkRlY1WWxseVJHRXpWREoyWTB0RlFsQlZUalJV\nU21GU2RFOUxhRFJtTW1vM01sWmFPVGN5TVVOS1NUSTFSMkZaVG5kWQpOREJWVjJjNVZWUnRDa2xw\nVFhkS1pqbENWMjR3UTJkWlJVRnFORGxhTTFOVFZXRlNVVlZhWWpKTFJHOTNXRGhCTWpWTk5GbHpj\nMkpOCmJGbFhPVzVJYTJnNE9YcHFVRVEzZFdrS1EyUk9Uemh0YjFWMGVUSTFNMlJPWWtkeFJtTnJh\nR2RCY1dwelMyTlJOM3BpWWl0UVdWVXcKUWpSMFUxWTVjV0pzZWxsSlprWjZOVXAwVG5weFdUUlVj\nUXBZT0hGRWFWVTNTM3BLTkc1VWVYVjFjM2d4YWs1eUsxRkliakJUY0ZseQpUekJ0V0d4b2N6ZFNU\nSEJSWkZGWmFtdHFhME0xTUUxd00yaFZNRU5uV1VGT0NtdGhZbTVZUlRrd1NrSlNhRGRNV0ZaRFEx\nTXdaMDE0CksyOXZRbkZLUmxKNmNsZGxVVVZpYkZwT00xTjRTM2gwWVZGM2RqaHdRbmhQYjJGSmNG\nTjFhazBLUzNjMVNIWm5SRmwzUWxWRVRYSkMKUlZwbVdWWkxTV2RPY1hKVVUyWlRVakJpTDJKMFJE\nbEtTelZ4UWxRMlZEa3pTSFUxZUZaeVpGRjNZMHd5VW1FM1NRb3dkRUpxT0hSUgplR1puTURCNGVX\nRXJSa2RLYW0xTlduaFdjVGhyVFV0dFNVRmljU3RHVjNKM1ExRkxRbWRSUkU1aWFYTnVTRFIwTjNJ\neGRYUjVlVkpFCkNqaDFWME5QYm5wamFVaDNkRzVuVnpSV1IwRnlaVEpuZUV4TloxQk5XaXRZVFVs\nMkwyd3pkMk41Vm5GalEwTkxhVlVyZFN0aFNXMUYKU0RCUVZtRkVia2tLVlhZclRWRnhZazFzV2ps\nNVNuUm5RbXhTZURGRE9HWnBNVGh5YzJGSVNVNUpXWEEzV1NzMVVEVnhjemRhTDJKWQpPVlp6Wms4\nMVYzQnZPVWczUVhaeVRBcEplRzVRUXpoU2RXUkNXRmRzYkd4c05HZDBNVFJYZFZkbFVUMDlDaTB0\nTFMwdFJVNUVJRkJTClNWWkJWRVVnUzBWWkxTMHRMUzBLUEM5clpYaytDanhqWlhKMFBnb3RMUzB0\nTFVKRlIwbE9JRU5GVWxSSlJrbERRVlJGTFMwdExTMEsKVFVsSlJGbHFRME5CYTNGblFYZEpRa0Zu\nU1ZGRFVXNDBjRUZZWW5STFVuRkZUekJhTUZkTU5WaFVRVTVDWjJ0eGFHdHBSemwzTUVKQgpVWE5H\nUVVSQll3cE5VbTkzUjBGWlJGWlJVVVJFUWtaMlpHNUNkVXh0U25aaWJsWjZaRzVDZFV4dFRuWmlW\nRUZsUm5jd2VFOVVSWGxOClZFVjNUMFJOTUUxVVpHRkdkekI1Q2sxcVJYaE5hbFYzVDBSTk1FMVVa\nR0ZOUWsxNFJWUkJVRUpuVGxaQ1FVMU5RMGRLZG1KdVZucGsKYmtKMVRVbEpRa2xxUVU1Q1oydHhh\nR3RwUnpsM01FSUtRVkZGUmtGQlQwTkJVVGhCVFVsSlFrTm5TME5CVVVWQk5tTmtWRnBuWTFjdgpU\nRWhLY0hKS00zaFNPSGxrZEVOb2EyTnVNVWdyTDBkNVEyTlVOM1JrVXdwc09XRk1ZbEF4VEZsd1Yy\nOXdObkZRYzA5NloyOUdiQ3MyCmEzSXhhVkZUVDNONFRWQjJaMEp4VG5KS05UUk5UbVpzTUdJeGVt\nNXFkMXAyVDNWWWR6VmtDbVEyTlVaTWRteFpiVTFGZFdWU1JqVkcKYzBsS2FtSkxka3R4Y1V4c1Mw\nVXhSa3BVTkZkbGExaHdVR2g2T1dsWFdERkdkR3M0UnpoSFJqQnhaemxpYjJrS1FrMXRSSGw1V1RK\nMQphbXRzTUdKV2VHOVNSeXMxTDFCSlVraHpWREpLVWtZeVpqUnhjR1pvUjBKalVGWlhlV0Z1Y1ha\naVRUVmtiR05wZDBORE5XWTVZUXBUCmVUTlZWWEJYYURsWFYxUnRkVEV5VGtWclNVTm5SbEpYWm01\nMlNrSXJRakJaU0d4VFVEQjJaR2QxTWpGQ2FUazBabXN5U1hGWGQyNVYKY0c5MmVGbE1DalZYT0VG\nTFdGZFJaSFo0YlZBcmVHaHRVR1lyWkhwVk0zbGhPSGh3Y1hsQ1ZrTlRWV2xpVm5oUlltbHdPRkZK\nUkVGUgpRVUp2TkVkdlRVbEhiRTFCYTBjS1FURlZaRVYzVVVOTlFVRjNTRkZaUkZaU01FOUNRbGxG\nUms1aWN6SkllbU5yYlZGNVlVZ3hVVFJ3ClUxTjBWbEpEWkZCeFZrMUdZMGRCTVZWa1NYZFNVUXBO\nUlRaQlJraEZOamhpZGxsSE1teFVNM3BhVjJoNk5FNHhaVVJGVm0xUmJtOVQKUTJ0SWFrRmpUVkp2\nZDBkQldVUldVVkZFUkVKR2RtUnVRblZNYlVwMkNtSnVWbnBrYmtKMVRHMU9kbUpaU1ZWS2FHNXdU\nVXhZT0M5WAplRFIyZUdwVGQyZzNhRFJJUlZnd2VqaDNSWGRaUkZaU01HeENRWGQzUTJkWlNVdDNX\nVUlLUWxGVlNFRjNTWGREZDFsRVZsSXdVRUpCClVVUkJaMlZCVFVFd1IwTlRjVWRUU1dJelJGRkZR\na04zVlVGQk5FbENRVkZCU1d0cVZISklMM2xOTUdwME53cERXakZ0UW5KWU9GZzMKUm1wTE5WVkJj\nRlJuSzFjMEwyWXZLMUpWTlhGbU5tUXpaR1pvYUcwMVFXSlRkVEZPVkVObldYaFlhVkJWTHpCV1Jt\nRXpaVmhKQ21ZdwplbmhvUTNGR1dUaG9lbmxVWkVGaGJqaFRRbGc0V0VOU1RYSkxURWh4VEV4V1VG\nZ3hTMmRsTDBwQ1ZUY3dkMXBNUkdKSGVGSmtiekJoClpGa3dkWFFLY0VWWGNsWkVhMHgwT1dOTU5s\nTlVLMnAxUVVSMlEwRnBaV05TZFdKQ2RIY3dPVFl2WXpsVGJWcHVOMmRMT0RSNFJYRlMKUm1kVGVF\nVkxTbVIzUTJFME9BbzFiV0ZXV0hnclIwdG9ZWFJGVFd4V1JWWmhWSHBMYm1sRk9FZHNZVFpNWW1s\nWVpXbHFhR3h1YVRGRQpRMHczTjA5b2NrUTNNbWhwTlhGNWJDOHJPVlZLQ2twS2RWaElPVUZ6TDAx\nMk1TOW1hbUpKU3k5UU1qbG5WVE12U1VOemVIRnpaV3Q0Ck4zUkZXU3R1VEVobGVVUnliWG96UjI1\ncVduazBTMlV5Vm0xS2RuVUtTMWQyVFRBd1ptNEtMUzB0TFMxRlRrUWdRMFZTVkVsR1NVTkIKVkVV\ndExTMHRMUW84TDJObGNuUStDanhqWVQ0S0xTMHRMUzFDUlVkSlRpQkRSVkpVU1VaSlEwRlVSUzB0\nTFMwdENrMUpTVVJZVkVORApRV3RYWjBGM1NVSkJaMGxWU21odWNFMU1XRGd2VjNnMGRuaHFVM2Rv\nTjJnMFNFVllNSG80ZDBSUldVcExiMXBKYUhaalRrRlJSVXdLClFsRkJkMGhFUldGTlFtZEhRVEZW\nUlVGM2QxSmlNMXAzWW1rMWFXSXlOVEZqTTFwM1ltazFhbUl5TUhkSWFHTk9UVlJyZUUxcVJYaE4K\nUkdkNVQxUk5NUXBYYUdOT1RXcHJlRTFxUVRSTlJHZDVUMVJOTVZkcVFXTk5VbTkzUjBGWlJGWlJV\nVVJFUWtaMlpHNUNkVXh0U25aaQpibFo2Wkc1Q2RVeHRUblppVkVORENrRlRTWGRFVVZsS1MyOWFT\nV2gyWTA1QlVVVkNRbEZCUkdkblJWQkJSRU5EUVZGdlEyZG5SVUpCClRHSnJPRkpEZW5KdlpUWXhV\nblJoZWxRdmVubElhMm9LYzNaT1dtSXZkVmh3YmtSaVptaEZObE01TlhKdlFWbzRWMVJaSzIxRFZH\ndzUKZFdNNFZXOUtXV0k1YlVoeFdqTlpUMWhwYlV4SFZFbFBUa1poV0RCclpncGtSMlZNUkdjMU4w\ndFhlVkE0TTNkYVNqYzFkMnA2WVhocQphSGhYZURKbFUxUnpMM2hKTms1RmRYbFpZelU1WTFSWVIy\nVnlhWEUzVEU1UWNtdGlhRWhUQ2tkRlYxZzRVRmRoTWs5R2NqZENNblJaCk1XZE9TV1pOT0hadlQw\neHRMemhRTjJwTVoyRm5aRk5HUlVFd1pGSTJUVE5OUmtsUWQwRlJSWEpzYms4ME5VNEtjRVpFZG5F\nelMyNUwKUTJoV2IyWkpUalF6T0RsbVQxSndObWszT0dvd1JUbERaVzAzVWpWTGNGRm1NVFpNUm13\nclRYaFRLME5NTkdjNVZXVndUMUZoU3dvNQpNMDUyTkVoVlVHRjJTRkkxVlhsSVNWWnVTWGhsZVVw\nQmFqQldiR2REYldFeWVUbE9jWEEwU2twdWEzbHdPRlJMWjNKb1NUWTNZMlowCmJuQnhOVEJEQ2tG\nM1JVRkJZVTlDYkdwRFFtdDZRV1JDWjA1V1NGRTBSVVpuVVZWalZISjRkVGxuWW1GV1VHWk9iR0ZJ\nVUdjelZqUk4KVWxkYVEyTjNWbmRaUkZaU01Hb0tRa1pCZDFSdlFWVmpWSEo0ZFRsblltRldVR1pP\nYkdGSVVHY3pWalJOVWxkYVEyVm9TVXRSWlUxQwpkM2hIYWtGWlFtZE9Wa0pCVFUxRlZ6a3lZMGMw\nZFFwWmJUbDFaRmhPTW1OSE5IVlpNamwwWjJoUmJVZGxhM2QwWm5vNVlraHBMMGRPClRFTklkVWhu\nWTFKbVZGQjZRVTFDWjA1V1NGSk5SVUpVUVVSQlVVZ3ZDazFCYzBkQk1WVmtSSGRSUlVGM1NVSkNh\na0ZPUW1kcmNXaHIKYVVjNWR6QkNRVkZ6UmtGQlQwTkJVVVZCUjFSMFQzQk9SSG81V1UxWWFteFBZ\nWGd3V2prS1FuUnhaR0ZDVGxOTVprMWtTbmh1Y2pRMwpkVEZxYTFsMFJqazFNVk0xZWtkaWFWWllh\nR3RhTjNSWWFqbHBVU3RwWlVSYWNHaFhjWEYzY0dsMlltcE5lQXB2TTBGMldWUm9RMk5QCk5GQk5a\nRTV0WTNZelp6TjRXVGRtY1hSUlYzUjVNRW80VFV4QmJXSjNVSEo0VlhSNGVsQkNMeTlXYW10YVJU\nbHZkVm8yUXpkekNuRmkKYlhoWFltUmtVMnBQZWpSTldreEpTWE4wZG1OcVpYbFVlbmxIVFVKVlZV\nTnlTSHAwT0haWFJGWjRTeXRFUVVWeFNXVk5UVWxZTW1ZdgpRMkkzY2pjS2NHUTBkMjFyZG0xcWJs\nUnlTbnBsWmt0M1lVeE5hR1Y1TkhSRlFtUjFiME5yU2xKNWJrSlNlazFzVHpsMVRUSlJiMUU1CllV\ncFdXSFZJVUdoVmNYWm1kd3BvTjJjM1JFcDRSMlZwZGxaUFZGbENiVlpJUkVNeVZ6SXpXVVZ6WVdn\nemNHOVlVa2hqWmxnMldGSXoKZWpneWEzcEVaSFpUVWlzMlpEQTFPVWx6VWpWc0NtRm5QVDBLTFMw\ndExTMUZUa1FnUTBWU1ZFbEdTVU5CVkVVdExTMHRMUW84TDJOaApQZ3ByWlhrdFpHbHlaV04wYVc5\ndUlERUtQSFJzY3kxaGRYUm9QZ29qQ2lNZ01qQTBPQ0JpYVhRZ1QzQmxibFpRVGlCemRHRjBhV01n\nCmEyVjVDaU1LTFMwdExTMUNSVWRKVGlCUGNHVnVWbEJPSUZOMFlYUnBZeUJyWlhrZ1ZqRXRMUzB0\nTFFvek5XRmxNbVkxTVRKaE1XRXkKT1RBek5EUTNOek0xTmpFMk5qazFNRFkyT1FvNU16RmlaamRq\nT0dRMFl6TXdZMk00WW1ReU5tSTVabUZpT1RsaU1XRTJaQXBsTlRRMQpPVFk0TWpWa01EWmpPVGM1\nTTJNeE1HTTROVE5rTURVMU9UZzVOUXBrT1RaaE56VmlZalpoTm1Oak1tUmhZamhrT1dVd04yVTVZ\nV1UwCk1HSTFNUW80TnpGbFpXTTRPVEppWVRObFpqYzFNbVpqTlRkbU1EVTFZbVV5TVRWa01RbzFZ\nV0l5WXpZMU5tTmpNbU00T0dVek1XSTEKWldWa01HSXlNMkl6Tm1Nek9BcGtaVEkxTURFME9USTBN\nR1k0Wm1VNU1tSTVPREJtWlRNME16VXpOR1ZsTXdwaE5XSTFZalZpT0dWbQpOakZrT0RBMFlXRXhN\nelF4TkRjeFkySmtNMkV4TkFvM1ltWmxNV0UzT1dSbFpEQTJNR1k0WmpZMk9ERmlOR05sTXpobFky\nWXpZZ293Ck5ETmxZV014TkdVd1pERTBaVEJrTlRNd1kySXlOREV3WlRJelkyUTJOUXBsWmpRd016\nVmpNV1JoTTJWaU5qVXhPVGhtWm1JellqWXgKTVRRell6RTFNd3BqWWpFME1UWmpORGMyWVRZME4y\nWXlORGcwWW1VNE1UaGhZVGxtWkdVMk5RcGpPR014TVRSbU9ETTFNVFExWVRFeApNak00WW1RME56\nSTNabVEwWkRVNE1BbzJNalJsWTJKbE16SmpORFprWWpaaFpUTm1ORE5rTUdaa05UaGtaakkxTlFw\nbE1USXpaakZsCk1URXdObVpsTWpBMlpUSmlObVZsTmpNM09HSmpORFZsTWdvMVlUTm1aakJoTkdW\nak9Ua3dOMlJsTlRkaFptRm1PV0ZqT0dVMk9EQm0KWXdvdExTMHRMVVZPUkNCUGNHVnVWbEJPSUZO\nMFlYUnBZeUJyWlhrZ1ZqRXRMUzB0TFFvOEwzUnNjeTFoZFhSb1Bnb0tjbVZ0WVhBdApkWE55TVNC\nVFNVZFVSVkpOQ25Sc2N5MTBhVzFsYjNWMElERTFDZ3B5WldScGNtVmpkQzFuWVhSbGQyRjVJR1Js\nWmpFSwo=\n";

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so no status callback
        // touches this fragment's views while it is paused.
        VpnStatus.removeStateListener(this);
        try {
            if (serviceBound) {
                // Unbinding only what onResume bound keeps binding and unbinding balanced across
                // pause and resume cycles.
                q().unbindService(serviceConnection);
                serviceBound = false;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before binding, so state changes arrive even before the service binder is
        // returned.
        VpnStatus.addStateListener(this);
        try {
            if (!serviceBound) {
                Intent intent = new Intent(q(), OpenVPNService.class);
                intent.setAction("de.blinkt.openvpn.START_SERVICE");
                // BIND_AUTO_CREATE creates the service if it is not already running, so binding
                // alone is enough to reach it.
                q().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                serviceBound = true;
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public View createContentView() {
        // Views are bound before setupListeners runs, because it reads the bound fields; reversing
        // the two would leave them null.
        View view = LayoutInflater.from(q()).inflate(R.layout.fragment_vpn, null);
        ButterKnife.bind(this, view);
        setupListeners();
        return view;
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        // Status callbacks can come from a non-UI thread, and setVpnState changes views, so the
        // mapping runs through runOnUiThread.
        q().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VpnState vpnState;
                try {
                    // Mapping example: LEVEL_CONNECTING_SERVER_REPLIED becomes CONNECTING,
                    // LEVEL_CONNECTED becomes CONNECTED, and every level not named here, such as
                    // LEVEL_NOTCONNECTED, becomes NOT_CONNECT.
                    if (level == ConnectionStatus.LEVEL_CONNECTED) {
                        vpnState = VpnState.CONNECTED;
                    } else if (level == ConnectionStatus.LEVEL_START
                            || level == ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT
                            || level == ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED
                            || level == ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET) {
                        vpnState = VpnState.CONNECTING;
                    } else{
                        // Only the NOT_CONNECT branch logs analytics: LEVEL_NOTCONNECTED as
                        // "errvp", any other unlisted level as "othervp". An event is sent on each
                        // such callback, even when the screen already shows NOT_CONNECT.
                        if (level == ConnectionStatus.LEVEL_NOTCONNECTED) {
                            AdAnalytics.logEvent("errvp");
                        } else {
                            AdAnalytics.logEvent("othervp");
                        }
                        vpnState = VpnState.NOT_CONNECT;
                    }
                    // Exceptions from drawing the state are caught here, so one failing callback
                    // does not end the UI thread.
                    invokeSetVpnState(VpnFragment.this, vpnState);
                } catch (Throwable t) {
                }
            }
        });
    }

    @Override
    public void setConnectedVPN(String uuid) {

    }

    /**
     * Defaults used until setVpnInfo or a saved entry supplies values, and also when an entry
     * lacks "ip" or "port".
     */
    public String serverIp = "203.0.113.10";
    public String serverPort = "45601";
    /**
     * Raw JSON text last passed to setVpnInfo; the same text is written to preferences under
     * "VpnInfo".
     */
    public String vpnInfoJson;

    /**
     * Redraws only on a real change. Two LEVEL_CONNECTED callbacks in a row open
     * VpnConnectSuccessFragment once, because the second returns at the equality check.
     */
    public final void setVpnState(VpnState state) {
        if (vpnState == state) {
            return;
        }
        vpnState = state;
        // NOT_CONNECT hides the animation view, which also removes the tap target for stopVpn, so
        // stop is reachable only while connecting or connected.
        if (state == VpnState.NOT_CONNECT) {
            mConnectState.setText("Not Connect");
            mAnimationView.cancelAnimation();
            mAnimationView.setVisibility(View.GONE);
        } else if (state == VpnState.CONNECTING) {
            mConnectState.setText("Connecting");
            mAnimationView.cancelAnimation();
            mAnimationView.setAnimation("wait.json");
            mAnimationView.setVisibility(View.VISIBLE);
            mAnimationView.playAnimation();
        } else if (state == VpnState.CONNECTED) {
            mConnectState.setText("Connected");
            // The success screen is pushed before the connected animation is loaded and played.
            startFragment(new VpnConnectSuccessFragment());
            mAnimationView.setAnimation("vpn_on.json");
            mAnimationView.playAnimation();
        }
    }

    /**
     * Called from createContentView each time the view is built. It wires the three buttons,
     * restores the saved server and makes sure the config template is decoded.
     */
    public void setupListeners() {
        mConnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while CONNECTING or CONNECTED are ignored, so a second tap cannot launch a
                // second profile.
                if (vpnState == VpnState.NOT_CONNECT) {
                    invokeStartVpn(VpnFragment.this, vpnConfig);
                    AdAnalytics.logEvent("startvp");
                }
            }
        });
        // The animation view doubles as the stop control; it is hidden in NOT_CONNECT.
        mAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopVpn();
                AdAnalytics.logEvent("userstopvp");
            }
        });
        mVpnListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new VpnListFragment());
            }
        });

        // The flag, name, address and port are restored from the saved entry, with the same
        // fallbacks as setVpnInfo.
        if (!PrefsHelper.getString("VpnInfo", "").equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(PrefsHelper.getString("VpnInfo", ""));
                // The flag is looked up as a drawable named after the lower-cased country, e.g.
                // "DE" resolves to a drawable named "de"; getIdentifier returns 0 when no such
                // drawable exists.
                mCountryIcon.setImageResource(MainApplication.getAppContext().getResources().getIdentifier(jsonObject.getString("country").toLowerCase(), "drawable", MainApplication.getAppContext().getPackageName()));
                mCountryName.setText(jsonObject.getString("country"));
                // getString("country") throws when the key is missing, which jumps to the catch
                // before these lines, so address and port then keep their previous values.
                serverIp = jsonObject.optString("ip", "203.0.113.10");
                serverPort = jsonObject.optString("port", "45601");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (vpnConfig.length() <= 0) {
            // Runs only while the static vpnConfig is empty, so after the first pass later calls
            // skip it; the inner call's output is the input of the outer one.
            vpnConfig = base64Decode(base64Decode(encodedVpnConfig));
        }
    }

    /**
     * Takes a server entry as JSON with a required "country" and optional "ip" and "port". It
     * updates the flag, name and server used by the next connect without touching a running
     * connection.
     */
    public void setVpnInfo(String vpnInfo) {
        vpnInfoJson = vpnInfo;
        // Persisted before parsing, so what setupListeners later restores is exactly the string
        // passed in, whether or not it parses.
        PrefsHelper.putString("VpnInfo", vpnInfoJson);

        try {
            // Same parse-and-fallback steps as the restore in setupListeners; a change to the
            // entry's format needs both places updated.
            JSONObject jsonObject = new JSONObject(vpnInfoJson);
            mCountryIcon.setImageResource(MainApplication.getAppContext().getResources().getIdentifier(jsonObject.getString("country").toLowerCase(), "drawable", MainApplication.getAppContext().getPackageName()));
            mCountryName.setText(jsonObject.getString("country"));
            serverIp = jsonObject.optString("ip", "203.0.113.10");
            serverPort = jsonObject.optString("port", "45601");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects with the current serverIp and serverPort. String.format fills placeholders in
     * order, so a "%s:%s" template with serverIp "vpn-host" and serverPort "1194" becomes
     * "vpn-host:1194". Every step is wrapped, so a failure anywhere leaves vpnState unchanged.
     */
    public final void startVpn(String config) {
        // The config template takes the server address and port
        config = String.format(config, serverIp, serverPort);
        ByteArrayInputStream bais = null;
        BufferedReader br = null;

        try {
            // The formatted text is fed to ConfigParser through a reader over its UTF-8 bytes.
            bais = new ByteArrayInputStream(config.getBytes(Charset.forName("UTF-8")));
        } catch (Exception e) {
        }

        try {
            br = new BufferedReader(new InputStreamReader(bais));
        } catch (Exception e) {
        }

        try {
            configParser = new ConfigParser();

            try {
                // A parse exception is caught here, and convertProfile still runs afterward.
                configParser.parseConfig(br);
            } catch (Exception e) {
            }
            vpnProfile = configParser.convertProfile();
            vpnProfile.mAllowedAppsVpnAreDisallowed = true;
            try {
                // The profile is named after the device model; stopVpn finds the profile to delete
                // by this same name, so changing one requires changing the other.
                vpnProfile.mName = Build.MODEL;
            } catch (Exception e) {
            }
            profileManager = VpnProfileManager.getInstance(q());
            // The profile is registered with the manager, and both the list and the profile are
            // saved before LaunchVPN is started with its UUID.
            profileManager.addProfile(vpnProfile);
            profileManager.saveProfileList(q());
            profileManager.saveProfile(q(), vpnProfile);
            // The profile is looked up again by its UUID: an earlier profile under the same name,
            // Build.MODEL, may still be kept when its connection ended without stopVpn.
            vpnProfile = VpnProfileManager.get(q(), vpnProfile.getUUID().toString());
            // The profile reaches LaunchVPN only as its UUID string in the shortcutProfileUUID
            // extra.
            Intent intent = new Intent(q(), LaunchVPN.class);
            intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", vpnProfile.getUUID().toString());
            intent.setAction(Intent.ACTION_MAIN);
            startActivity(intent);
            // CONNECTING is set right after launching, before any status callback arrives, so the
            // connect button stops reacting at once.
            setVpnState(VpnState.CONNECTING);
        } catch (Exception e) {
        }

    }

    /**
     * Acts fully only when the service binder is present; without it only setProfileDisconnected
     * runs, the profile stays saved and the screen state is left as it is.
     */
    public void stopVpn() {
        VpnProfileManager.setProfileDisconnected(q());
        if (openVpnService != null) {
            try {
                // The false argument is passed to the service's stopVPN; a RemoteException is
                // caught and the profile cleanup below still runs.
                openVpnService.stopVPN(false);
            } catch (RemoteException e) {
            }
            try {
                profileManager = VpnProfileManager.getInstance(q());
                // Looks the profile up by the Build.MODEL name that startVpn gave it.
                vpnProfile = profileManager.getProfileByName(Build.MODEL);
                profileManager.removeProfile(q(), vpnProfile);
            } catch (Exception e) {
            }
            // NOT_CONNECT is set directly rather than waiting for the status callback; a later
            // NOT_CONNECT callback then finds the same state and returns early in setVpnState.
            setVpnState(VpnState.NOT_CONNECT);
        }
    }

    /**
     * Decodes with Base64.DEFAULT, which skips the line breaks embedded in encodedVpnConfig, and
     * turns the bytes into text with the platform default charset.
     */
    public static String base64Decode(String src) {
        byte[] decodeString = Base64.decode(src, Base64.DEFAULT);
        return new String(decodeString);
    }

    /**
     * Inverse of base64Decode for text: base64Encode("ab") gives "YWI=" followed by the newline
     * that Base64.DEFAULT appends.
     */
    public static String base64Encode(String src) {
        return Base64.encodeToString(src.getBytes(), Base64.DEFAULT);
    }

    /**
     * Static wrapper used by the connect button's listener; it only forwards to startVpn.
     */
    public static void invokeStartVpn(VpnFragment vpnFragment, String config) {
        vpnFragment.startVpn(config);
    }

    /**
     * Static wrapper used by the status callback; it only forwards to setVpnState.
     */
    public static void invokeSetVpnState(VpnFragment vpnFragment, VpnState vpnState) {
        vpnFragment.setVpnState(vpnState);
    }
}
