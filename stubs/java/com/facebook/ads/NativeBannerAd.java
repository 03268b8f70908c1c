// Stand-in for the Facebook Audience Network SDK's NativeBannerAd in this project: a load reports no fill
// later on the main thread unless AdSettings.serveTestAd set an ad to serve.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String name = AdSettings.testAdName;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (name == null) {
                if (listener != null) {
                    listener.onError(this, AdError.NO_FILL);
                }
                return;
            }
            advertiserName = name;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return advertiserName != null;
    }

    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
        register(clickableViews);
    }
}
