// Stand-in for the Facebook Audience Network SDK's NativeAd in this project: only made by NativeAdsManager.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    NativeAd(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView,
            List<View> clickableViews) {
        register(clickableViews);
    }
}
