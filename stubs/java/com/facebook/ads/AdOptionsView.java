// Stand-in for the Facebook Audience Network SDK's AdOptionsView in this project: an empty view for an ad,
// sized as the AdChoicesView stand-in, the small ad-choices icon both stand for.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdOptionsView extends AdChoicesView {
    public AdOptionsView(Context context) {
        super(context);
    }

    public AdOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
