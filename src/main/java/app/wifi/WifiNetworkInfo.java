/*
 * Read-only view of a scanned Wi-Fi network. The deprecated getSsid and getCapabilities still
 * drive SSID matching and profile building in WifiConfigUtil.
 */
package app.wifi;

public interface WifiNetworkInfo {
    public String getBssid();

    public String getDescription();

    public int getLevel();

    @Deprecated
    public String getSsid();

    @Deprecated
    public String getCapabilities();

    public boolean isSecure();

    public boolean isConnected();

    public boolean isHidden();

    @Deprecated
    public WifiNetworkInfo merge(WifiNetworkInfo network);

    public String name();
}
