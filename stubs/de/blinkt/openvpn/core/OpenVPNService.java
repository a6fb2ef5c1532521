// Stand-in for the OpenVPN service (the VPN device, not rebuilt here): it keeps the notification
// activity, the config and the disallowed apps it is given, and reports connected or disconnected.
package de.blinkt.openvpn.core;

import android.net.VpnService;

public class OpenVPNService extends VpnService {
    private static Class<?> notificationActivityClass;
    private static String config;
    private static String[] disallowedApps = new String[0];
    private static boolean connected;

    public static void setNotificationActivityClass(Class<?> activityClass) {
        notificationActivityClass = activityClass;
    }

    public static void start(String vpnConfig, String[] disallowed) {
        config = vpnConfig;
        disallowedApps = disallowed;
        connected = true;
    }

    public static void stop() {
        connected = false;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static String getConfig() {
        return config;
    }

    public static String[] getDisallowedApps() {
        return disallowedApps;
    }
}
