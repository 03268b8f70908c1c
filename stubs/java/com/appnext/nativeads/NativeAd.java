// Stand-in for the Appnext SDK's NativeAd in this project: fixed texts around the served title; no
// image is downloaded and clicks open nothing.
package com.appnext.nativeads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private final String title;
    private int privacyPolicyColor;
    private MediaView mediaView;
    private NativeAdView nativeAdView;
    private List<View> clickableViews = new ArrayList<>();

    NativeAd(String title) {
        this.title = title;
    }

    public void setPrivacyPolicyColor(int color) {
        privacyPolicyColor = color;
    }

    public void downloadAndDisplayImage(ImageView imageView, String url) {
        imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    public String getIconURL() {
        return "";
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdDescription() {
        return title + " app";
    }

    public String getCTAText() {
        return "Install";
    }

    /**
     * The rating and the download count are fixed here, while the real NativeAd reports those of
     * the advertised app.
     */
    public String getStoreRating() {
        return "4.5";
    }

    public String getStoreDownloads() {
        return "1000+";
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void registerClickableViews(List<View> views) {
        clickableViews = new ArrayList<>(views);
    }

    public void setNativeAdView(NativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }
}
