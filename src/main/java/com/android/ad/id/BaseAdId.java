/*
 * Base for every ad id: each constructor keeps the Context and the id, read from a resource or
 * given directly, then replaces the id with the subclass's getTestId result when the package name
 * equals com.debug.app, ignoring case.
 */
package com.android.ad.id;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class BaseAdId {
    String id;
    Context context;


    public BaseAdId(Context context, int resId) {
        this.context = context;
        this.id = context.getString(resId);
        if (context.getPackageName().equalsIgnoreCase("com.debug.app")) {
            this.id = getTestId();
        }
    }

    public BaseAdId(Context context, String id) {
        this.context = context;
        this.id = id;
        if (context.getPackageName().equalsIgnoreCase("com.debug.app")) {
            this.id = getTestId();
        }
    }

    public String getId() {
        return id;
    }

    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + " " + id;
    }

    /**
     * Runs inside the base constructors before subclass constructor bodies, so implementations
     * should return a constant rather than read subclass fields.
     */
    @NonNull
    protected abstract String getTestId();
}
