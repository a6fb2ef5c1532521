/*
 * Full-ad id type; BaseAdId swaps in this getTestId literal for the package com.debug.app, and
 * AppNextBannerAdId returns the same literal.
 */
package com.android.ad.id;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppNextFullAdId extends BaseFullAdId{
    public AppNextFullAdId(Context context, int resId) {
        super(context, resId);
    }

    public AppNextFullAdId(Context context, String id) {
        super(context, id);
    }

    @NonNull
    @Override
    protected String getTestId() {
        return "3b487c04-9c3a-4bde-ad54-e9e6508f8cd0";
    }
}
