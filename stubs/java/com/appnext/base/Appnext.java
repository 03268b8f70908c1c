// Stand-in for the Appnext SDK's Appnext in this project: init() only records that it was called, and
// the test hook lets a test's own call make later loads succeed.
package com.appnext.base;

import android.content.Context;

public final class Appnext {
    private static boolean initialized;
    private static String testAdTitle;

    private Appnext() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    // Test hook: loads that start afterwards succeed with an ad of this title (null clears it).
    public static void serveTestAd(String title) {
        testAdTitle = title;
    }

    // Read by the other Appnext stand-ins when a load starts; null means no fill.
    public static String servedTestAd() {
        return testAdTitle;
    }
}
