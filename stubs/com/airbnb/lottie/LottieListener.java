// Stand-in for Lottie (a renderer, not rebuilt here): hears a task's result.
package com.airbnb.lottie;

public interface LottieListener<T> {
    void onResult(T result);
}
