// Stand-in for the Facebook Audience Network SDK's AdSettings in this project: records test devices and
// holds the test hook that lets a test's own call make later loads succeed.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();
    // Advertiser name of the ad every load started while it is set serves; null means no fill.
    static String testAdName;

    private AdSettings() {
    }

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }

    // Test hook: loads that start afterwards succeed with an ad by this advertiser (null clears it).
    public static void serveTestAd(String advertiserName) {
        testAdName = advertiserName;
    }
}
