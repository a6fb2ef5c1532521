/*
 * Static lookup of ad id strings: each Admob getter returns its first literal when isDebug is true
 * and its second otherwise, while both Appnext getters return fixed literals whatever isDebug is.
 */
package com.android.utils;

public class AdsIdManager {
    /**
     * Private and never reassigned in this class, so each Admob getter returns its second literal.
     */
    private static boolean isDebug = false;

    public static String getAdmobAppId() {
        // In debug mode this equals AdmobAppId's getTestId literal.
        return isDebug ? "ca-app-pub-3940256099942544~3347511713" : "ca-app-pub-0000000000000000~0000000000";
    }

    public static String getAdmobFullSplashId() {
        // getAdmobFullSplashId, getAdmobFullConnected and getAdmobFullDisconnect share one pair of
        // literals, so in either mode they give the same id.
        return isDebug ? "ca-app-pub-3940256099942544/8691691433" : "ca-app-pub-0000000000000000/0000000000";
    }

    public static String getAdmobMainBanner() {
        // In debug mode this equals AdmobBannerAdId's getTestId literal, and the native getter
        // below matches AdmobNativeAdId's.
        return isDebug ? "ca-app-pub-3940256099942544/6300978111" : "ca-app-pub-0000000000000000/0000000000";
    }

    public static String getAdmobMainBannerNative() {
        return isDebug ? "ca-app-pub-3940256099942544/2247696110" : "ca-app-pub-0000000000000000/0000000000";
    }

    public static String getAdmobFullConnected() {
        return isDebug ? "ca-app-pub-3940256099942544/8691691433" : "ca-app-pub-0000000000000000/0000000000";
    }

    public static String getAdmobFullDisconnect() {
        return isDebug ? "ca-app-pub-3940256099942544/8691691433" : "ca-app-pub-0000000000000000/0000000000";
    }

    public static String getAdmobReward() {
        return isDebug ? "ca-app-pub-3940256099942544/5224354917" : "ca-app-pub-0000000000000000/0000000000";
    }

    public static String getAppnextBannerId() {
        return "appnextbannner";
    }

    public static String getAppnextFullId() {
        return "appnextfull";
    }

}
