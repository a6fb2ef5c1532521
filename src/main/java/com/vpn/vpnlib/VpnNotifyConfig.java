package com.vpn.vpnlib;

/**
 * What the app gives the VPN: the activity the status notification opens, the apps kept out of the
 * tunnel and the notification's icons.
 */
public interface VpnNotifyConfig {
    Class<?> getActivity();

    String[] getDisableAppList();

    int getConnectedIcon();

    int getNotConnectedIcon();
}
