// Stand-in for the Facebook Audience Network SDK's AdOptionsView in this project: an empty view for an ad,
// as small as the ad-choices icon it stands for.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context) {
        super(context);
    }

    public AdOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int icon = Math.round(16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(icon, widthMeasureSpec), resolveSize(icon, heightMeasureSpec));
    }
}
