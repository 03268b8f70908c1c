package util;

import android.content.Context;

import com.facebook.ads.NativeAdsManager;

/**
 * A batch of Facebook native ads with the state of its load and the ad mode the lists show it in.
 */
public class NativeAdsBatch extends NativeAdsManager {
    /** 1 loading, 2 failed, 3 loaded */
    public int loadState;
    /** 1 no ad, 2 Appnext native ads, 3 Facebook native ads */
    public int mode;

    public NativeAdsBatch(Context context, String placementId, int count) {
        super(context, placementId, count);
    }
}
