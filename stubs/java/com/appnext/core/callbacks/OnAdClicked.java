// Stand-in for the Appnext SDK's OnAdClicked callback in this project.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
