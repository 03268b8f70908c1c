// Stand-in for the Appnext SDK's OnAdClosed callback in this project.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
