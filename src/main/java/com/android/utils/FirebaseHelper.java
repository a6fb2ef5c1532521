package com.android.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs ad events to analytics, with the ad slot as a parameter.
 */
public class FirebaseHelper {

    public static void adsTracking(Context context, String event, String adType) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", adType);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
