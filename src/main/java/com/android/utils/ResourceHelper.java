package com.android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks up drawables by name at run time.
 */
public class ResourceHelper {

    /**
     * Returns the app's drawable of that name, or the fallback when it has none.
     */
    public static Drawable getDrawable(Context context, String name, Drawable fallback) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? fallback : context.getDrawable(id);
    }
}
