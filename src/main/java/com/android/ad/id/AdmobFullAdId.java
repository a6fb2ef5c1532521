/*
 * Full-ad id type whose getTestId gives the value that BaseAdId stores in place of the given id
 * when the package is com.debug.app.
 */
package com.android.ad.id;

import android.content.Context;

import androidx.annotation.NonNull;

public class AdmobFullAdId extends BaseFullAdId{
    public AdmobFullAdId(Context context, int resId) {
        super(context, resId);
    }

    public AdmobFullAdId(Context context, String id) {
        super(context, id);
    }

    @NonNull
    @Override
    protected String getTestId() {
        return "ca-app-pub-3940256099942544/1033173712";
    }
}
