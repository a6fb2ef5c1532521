// Stand-in for Appnext (an ad service, not rebuilt here): initialising only logs.
package com.appnext.base;

import android.content.Context;
import android.util.Log;

public class Appnext {
    public static void init(Context context) {
        Log.d("Appnext", "init");
    }
}
