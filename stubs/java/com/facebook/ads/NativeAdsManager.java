// Stand-in for the Facebook Audience Network SDK's NativeAdsManager in this project: a load reports no
// fill later on the main thread unless AdSettings.serveTestAd set an ad to serve.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private Listener listener;
    private boolean loaded;
    private int nextIndex;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Here the ads are the test hook's advertiser name made count times, while the real manager
     * requests them from Audience Network for the placement, which this stub ignores.
     */
    public void loadAds() {
        final String name = AdSettings.testAdName;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (name == null) {
                if (listener != null) {
                    listener.onAdError(AdError.NO_FILL);
                }
                return;
            }
            ads.clear();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeAd(name));
            }
            loaded = true;
            nextIndex = 0;
            if (listener != null) {
                listener.onAdsLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) {
            return null;
        }
        return ads.get(nextIndex++ % ads.size());
    }
}
