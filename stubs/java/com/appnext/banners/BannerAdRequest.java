// Stand-in for the Appnext SDK's BannerAdRequest in this project: carries no options.
package com.appnext.banners;

public class BannerAdRequest {
}
