/*
 * Banner id type; BaseAdId swaps in this getTestId literal for the package com.debug.app, and
 * AppNextFullAdId returns the same literal.
 */
package com.android.ad.id;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppNextBannerAdId extends BaseBannerAdId{
    public AppNextBannerAdId(Context context, int resId) {
        super(context, resId);
    }

    public AppNextBannerAdId(Context context, String id) {
        super(context, id);
    }

    @NonNull
    @Override
    protected String getTestId() {
        return "3b487c04-9c3a-4bde-ad54-e9e6508f8cd0";
    }
}
