// Stand-in for the Appnext SDK's OnAdOpened callback in this project.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
