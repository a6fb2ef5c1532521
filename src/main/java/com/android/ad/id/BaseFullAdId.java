/*
 * Groups full-ad ids under one type; both constructors forward unchanged to BaseAdId, which
 * applies the debug-package substitution.
 */
package com.android.ad.id;

import android.content.Context;

public abstract class BaseFullAdId extends BaseAdId {
    public BaseFullAdId(Context context, int resId) {
        super(context, resId);
    }

    public BaseFullAdId(Context context, String id) {
        super(context, id);
    }
}
