// Stand-in for the Appnext SDK's MediaView in this project: an empty view that only remembers the mute flag.
package com.appnext.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    private boolean mute;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
