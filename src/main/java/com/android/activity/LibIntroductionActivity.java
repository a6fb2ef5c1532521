/*
 * Steps through a list of drawables in one ImageView, and index tracks the page shown. The
 * subclass must call setListDrawable with a non-empty list after initView has set ivScreen and
 * before Next is tapped.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vpn.vpnlib.R;

import java.util.List;

/**
 * Shows the introduction screens one after another; Next on the last one opens main.
 */
public abstract class LibIntroductionActivity extends LibBaseActivity {
    private List<Drawable> screens;
    private int index;
    private ImageView ivScreen;

    @Override
    public int getLayoutId() {
        return R.layout.lib_activity_introduction;
    }

    @Override
    protected void initView() {
        ivScreen = findViewById(R.id.ivScreen);
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            // With three screens, indexes 0 and 1 move forward; at index 2 the test 3 < 3 fails
            // and main opens.
            if (index + 1 < screens.size()) {
                ivScreen.setImageDrawable(screens.get(++index));
            } else {
                startActivity(new Intent(this, getMainClass()));
                // Finishing removes the introduction from the back stack, so Back from main does
                // not return to it.
                finish();
            }
        });
    }

    protected void setListDrawable(List<Drawable> list) {
        screens = list;
        index = 0;
        ivScreen.setImageDrawable(list.get(0));
    }

    protected abstract Class<?> getMainClass();
}
