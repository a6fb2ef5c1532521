/*
 * Full-ad id type whose getTestId literal is what BaseAdId stores, in place of the given id, when
 * the package is com.debug.app.
 */
package com.android.ad.id;

import android.content.Context;

import androidx.annotation.NonNull;

public class FbFullAdId extends BaseFullAdId{
    public FbFullAdId(Context context, String id) {
        super(context, id);
    }

    public FbFullAdId(Context context, int resId) {
        super(context, resId);
    }

    @NonNull
    @Override
    protected String getTestId() {
        return "";
    }
}
