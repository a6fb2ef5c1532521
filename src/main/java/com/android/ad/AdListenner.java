/*
 * Base ad-event callback with empty bodies, so callers override only the events they need; FullAd
 * reports loads, shows, clicks and closes through it.
 */
package com.android.ad;

import android.content.Context;

import com.android.ad.id.BaseAdId;

public class AdListenner {
    public void onLoaded(Context context, String adType, BaseAdId baseAdId) {

    }

    public void onError(Context context, String adType, BaseAdId baseAdId) {

    }

    public void onShow(Context context, String adType, BaseAdId baseAdId) {

    }

    public void onClick(Context context, String adType, BaseAdId baseAdId) {

    }

    public void onAdClose(Context context, String adType, BaseAdId baseAdId) {

    }
}
