// Stand-in for the Facebook Audience Network SDK's InterstitialAd in this project: a load reports no fill
// later on the main thread unless AdSettings.serveTestAd set an ad to serve; show() displays nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbstractAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String name = AdSettings.testAdName;
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (name == null) {
                if (listener != null) {
                    listener.onError(this, AdError.NO_FILL);
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        // Nothing is on screen that a person could close, so it is reported dismissed right after.
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }
}
