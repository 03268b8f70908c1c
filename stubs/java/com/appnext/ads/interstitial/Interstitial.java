// Stand-in for the Appnext SDK's Interstitial in this project: a load reports "No Ads" later on the main
// thread unless Appnext.serveTestAd set an ad to serve; showAd() displays nothing.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private boolean loaded;

    /**
     * The context is ignored here, while the real Appnext Interstitial needs it, with the
     * placement, to request and show ads.
     */
    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    /**
     * The callback is stored but never called, since nothing is shown to tap; the real SDK calls
     * it when a person clicks the ad.
     */
    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void loadAd() {
        final String title = Appnext.servedTestAd();
        handler.post(() -> {
            if (title == null) {
                if (onAdError != null) {
                    onAdError.adError(AppnextError.NO_ADS);
                }
                return;
            }
            loaded = true;
            if (onAdLoaded != null) {
                onAdLoaded.adLoaded(placementId, AppnextAdCreativeType.STATIC_ONLY);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Nothing is on screen that a person could close, so it is reported closed right after.
        handler.post(() -> {
            if (onAdOpened != null) {
                onAdOpened.adOpened();
            }
        });
        handler.post(() -> {
            if (onAdClosed != null) {
                onAdClosed.onAdClosed();
            }
        });
    }
}
