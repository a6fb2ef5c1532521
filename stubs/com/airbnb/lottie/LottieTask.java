// Stand-in for Lottie (a renderer, not rebuilt here): a result that is ready at once.
package com.airbnb.lottie;

public class LottieTask<T> {
    private final T result;

    LottieTask(T result) {
        this.result = result;
    }

    public LottieTask<T> addListener(LottieListener<T> listener) {
        listener.onResult(result);
        return this;
    }
}
