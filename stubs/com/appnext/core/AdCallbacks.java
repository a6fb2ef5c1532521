// Stand-in for Appnext (an ad service, not rebuilt here): the callbacks of its ads.
package com.appnext.core;

public final class AdCallbacks {
    public interface OnAdLoaded {
        void adLoaded(String placementId, String creativeType);
    }

    public interface OnAdError {
        void adError(String errorMessage);
    }

    public interface OnAdClicked {
        void adClicked();
    }

    public interface OnAdOpened {
        void adOpened();
    }

    public interface OnAdClosed {
        void onAdClosed();
    }
}
