// Stand-in for the Appnext SDK's NativeAdRequest in this project: carries no options.
package com.appnext.nativeads;

public class NativeAdRequest {
}
