/*
 * Holds an app id string, read from a string resource or taken as given, and swaps it for the
 * fixed getTestId value when the running app's package name equals com.debug.app, ignoring case.
 */
package com.android.ad.id;

import android.content.Context;

import androidx.annotation.NonNull;

public class AdmobAppId {
    String appId;

    public AdmobAppId(Context context, int resId) {
        this.appId = context.getString(resId);
        if (context.getPackageName().equalsIgnoreCase("com.debug.app")) {
            this.appId = getTestId();
        }
    }

    public AdmobAppId(Context context, String appId) {
        this.appId = appId;
        if (context.getPackageName().equalsIgnoreCase("com.debug.app")) {
            this.appId = getTestId();
        }
    }

    public String getAppId() {
        return appId;
    }

    @NonNull
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + " " + appId;
    }

    /**
     * Protected and called from both constructors, so a subclass override would run before that
     * subclass's own fields are initialised.
     */
    @NonNull
    protected String getTestId() {
        return "ca-app-pub-3940256099942544~3347511713";
    }
}
