// Stand-in for the Appnext SDK's BannerView in this project: stays empty (no fill) unless
// Appnext.serveTestAd set an ad, whose title it then shows in a TextView, later on the main thread.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appnext.base.Appnext;

public class BannerView extends FrameLayout {
    private String placementId;
    private BannerSize bannerSize = BannerSize.BANNER;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void loadAd(BannerAdRequest request) {
        final String title = Appnext.servedTestAd();
        if (title == null) {
            return;
        }
        handler.post(() -> {
            TextView text = new TextView(getContext());
            text.setText(title);
            removeAllViews();
            addView(text);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
