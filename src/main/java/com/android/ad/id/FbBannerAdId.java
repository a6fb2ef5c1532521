/*
 * Banner id type whose getTestId literal is what BaseAdId stores, in place of the given id, when
 * the package is com.debug.app.
 */
package com.android.ad.id;

import android.content.Context;

import androidx.annotation.NonNull;

public class FbBannerAdId extends BaseBannerAdId{
    public FbBannerAdId(Context context, int resId) {
        super(context, resId);
    }

    public FbBannerAdId(Context context, String id) {
        super(context, id);
    }

    @NonNull
    @Override
    protected String getTestId() {
        return "";
    }
}
