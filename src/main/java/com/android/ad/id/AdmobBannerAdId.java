/*
 * Banner id type whose getTestId gives the value that BaseAdId stores in place of the given id
 * when the package is com.debug.app.
 */
package com.android.ad.id;

import android.content.Context;

import androidx.annotation.NonNull;

public class AdmobBannerAdId extends BaseBannerAdId {


    public AdmobBannerAdId(Context context, int resId) {
        super(context, resId);
    }

    public AdmobBannerAdId(Context context, String id) {
        super(context, id);
    }

    @NonNull
    @Override
    protected String getTestId() {
        return "ca-app-pub-3940256099942544/6300978111";
    }
}
