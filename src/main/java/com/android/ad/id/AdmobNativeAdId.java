/*
 * Extends BaseBannerAdId, so it is typed as a banner id; its getTestId replaces the given id when
 * the package is com.debug.app.
 */
package com.android.ad.id;

import android.content.Context;

import androidx.annotation.NonNull;

public class AdmobNativeAdId extends BaseBannerAdId{
    public AdmobNativeAdId(Context context, int resId) {
        super(context, resId);
    }

    public AdmobNativeAdId(Context context, String id) {
        super(context, id);
    }

    @NonNull
    @Override
    protected String getTestId() {
        return "ca-app-pub-3940256099942544/2247696110";
    }
}
