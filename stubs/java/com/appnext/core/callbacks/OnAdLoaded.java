// Stand-in for the Appnext SDK's OnAdLoaded callback in this project.
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

public interface OnAdLoaded {
    void adLoaded(String placementID, AppnextAdCreativeType type);
}
