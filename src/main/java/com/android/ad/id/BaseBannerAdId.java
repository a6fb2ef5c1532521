/*
 * Groups banner-style ids under one type; both constructors forward unchanged to BaseAdId, which
 * applies the debug-package substitution.
 */
package com.android.ad.id;

import android.content.Context;

public abstract class BaseBannerAdId extends BaseAdId {

    public BaseBannerAdId(Context context, int resId) {
        super(context, resId);
    }

    public BaseBannerAdId(Context context, String id) {
        super(context, id);
    }
}
