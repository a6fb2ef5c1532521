/*
 * Gives every library screen the same start and end. onCreate makes the coin helper first, so
 * subclasses can use coinManager as soon as initView runs, and initView runs only after
 * setContentView, so findViewById finds the layout's views. onDestroy passes the activity to the
 * ad helper before the platform's own teardown.
 */
package com.android.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.ad.AdsHelper;
import com.android.utils.CoinManager;

/**
 * Base of the library's screens: sets the subclass's layout, then calls initView.
 */
public abstract class LibBaseActivity extends Activity {

    protected CoinManager coinManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coinManager = new CoinManager(this);
        setContentView(getLayoutId());
        initView();
    }

    public abstract int getLayoutId();

    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        AdsHelper.getInstance().onDestroy(this);
        super.onDestroy();
    }
}
