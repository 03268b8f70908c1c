// Stand-in for the Appnext SDK's AppnextAdCreativeType in this project.
package com.appnext.core;

public enum AppnextAdCreativeType {
    ALL,
    STATIC_ONLY,
    VIDEO_ONLY
}
