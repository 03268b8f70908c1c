// Stand-in for the Facebook Audience Network SDK's NativeAdBase in this project: the texts of a served
// ad and the click wiring of registered views, shared by NativeAd and NativeBannerAd.
package com.facebook.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    // Null until an ad has been served.
    String advertiserName;
    NativeAdListener listener;
    private List<View> clickableViews = new ArrayList<>();

    NativeAdBase() {
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdSocialContext() {
        return advertiserName == null ? null : advertiserName + " on Audience Network";
    }

    public String getAdCallToAction() {
        return advertiserName == null ? null : "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    void register(List<View> views) {
        unregisterView();
        clickableViews = new ArrayList<>(views);
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
    }

    // A destroyed ad tells its listener nothing more.
    public void destroy() {
        unregisterView();
        listener = null;
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews = new ArrayList<>();
    }
}
