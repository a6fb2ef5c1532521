/*
 * Holds one static notify config that setConfig must fill before connect or disconnect, since both
 * use it. connect builds the OpenVPN config text from stored data and starts the service; connect
 * and disconnect then post the status notification, which calls isConnected again to pick the icon
 * and title.
 */
package com.vpn.vpnlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.android.model.Country;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Starts and stops the tunnel and keeps its status notification up to date.
 */
public class VpnManager {
    private static final String CHANNEL_ID = "vpn_status";
    private static final int NOTIFICATION_ID = 1;
    private static VpnNotifyConfig config;

    public static void setConfig(VpnNotifyConfig notifyConfig) {
        config = notifyConfig;
    }

    /**
     * The OpenVPN config is the synced "profile" followed by a remote line with the country's ip.
     */
    public static void connect(Context context, Country country) {
        String profile = Saver.readString(context, "profile", "");
        OpenVPNService.start(profile + "\nremote " + country.getIp() + "\n", config.getDisableAppList());
        notifyState(context);
    }

    public static void disconnect(Context context) {
        OpenVPNService.stop();
        notifyState(context);
    }

    public static boolean isConnected() {
        return OpenVPNService.isConnected();
    }

    private static void notifyState(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists does not add another, so repeating this on
        // every change keeps a single channel.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "VPN",
                NotificationManager.IMPORTANCE_LOW));
        boolean connected = isConnected();
        PendingIntent tap = PendingIntent.getActivity(context, 0,
                new Intent(context, config.getActivity()), PendingIntent.FLAG_IMMUTABLE);
        // Reusing NOTIFICATION_ID replaces the earlier status notification instead of adding
        // another one.
        manager.notify(NOTIFICATION_ID, new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(connected ? config.getConnectedIcon() : config.getNotConnectedIcon())
                .setContentTitle(connected ? "Connected" : "Not connected")
                .setContentIntent(tap)
                .build());
    }
}
