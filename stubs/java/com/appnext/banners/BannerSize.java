// Stand-in for the Appnext SDK's BannerSize in this project.
package com.appnext.banners;

public enum BannerSize {
    BANNER
}
