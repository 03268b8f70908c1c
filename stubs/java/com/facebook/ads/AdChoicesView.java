// Stand-in for the Facebook Audience Network SDK's AdChoicesView in this project: an empty view for an ad,
// as small as the ad-choices icon it stands for.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context) {
        super(context);
    }

    public AdChoicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int icon = Math.round(16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(icon, widthMeasureSpec), resolveSize(icon, heightMeasureSpec));
    }
}
