// Stand-in for Lottie (a renderer, not rebuilt here): an animation's frame range and rate, read
// from its JSON ("ip", "op", "fr"); no shapes are kept.
package com.airbnb.lottie;

public class LottieComposition {
    private final float startFrame;
    private final float endFrame;
    private final float frameRate;

    LottieComposition(float startFrame, float endFrame, float frameRate) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    /** Milliseconds that the given frames last at this frame rate. */
    long durationOf(float frames) {
        return (long) (frames * 1000 / frameRate);
    }
}
