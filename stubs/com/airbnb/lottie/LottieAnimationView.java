// Stand-in for Lottie (a renderer, not rebuilt here): draws nothing. Setting an animation plays it;
// each play tells the animator listeners that it starts, and that it ends once the frames' length
// has passed.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LottieAnimationView extends View {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private final Runnable end = () -> {
        for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) listener.onAnimationEnd(animator);
    };
    private LottieComposition composition;
    private float minFrame;
    private float maxFrame;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(int rawRes) {
        LottieCompositionFactory.fromRawRes(getContext(), rawRes).addListener(result -> {
            composition = result;
            setMinAndMaxFrame((int) result.getStartFrame(), (int) result.getEndFrame());
            playAnimation();
        });
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
    }

    public void setMinAndMaxFrame(int minFrame, int maxFrame) {
        this.minFrame = minFrame;
        this.maxFrame = maxFrame;
    }

    public void setRepeatMode(int mode) {
        animator.setRepeatMode(mode);
    }

    /**
     * Called before any composition loads, this stub fails on the null composition, unlike Lottie,
     * which defers playback until one is set.
     */
    public void playAnimation() {
        removeCallbacks(end);
        for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) listener.onAnimationStart(animator);
        postDelayed(end, composition.durationOf(maxFrame - minFrame));
    }
}
