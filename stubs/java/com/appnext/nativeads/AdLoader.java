// Stand-in for the Appnext SDK's AdLoader in this project: a load reports no ads later on the main
// thread unless Appnext.serveTestAd set an ad to serve.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public final class AdLoader {
    private AdLoader() {
    }

    public static void load(Context context, String placementId, NativeAdRequest request,
            final NativeAdListener listener, final int count) {
        final String title = Appnext.servedTestAd();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (title == null) {
                listener.onError(null, new AppnextError(AppnextError.NO_ADS));
                return;
            }
            for (int i = 0; i < count; i++) {
                listener.onAdLoaded(new NativeAd(title), AppnextAdCreativeType.STATIC_ONLY);
            }
        });
    }
}
