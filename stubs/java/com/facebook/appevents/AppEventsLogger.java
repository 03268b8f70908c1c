// Stand-in for the Facebook SDK's AppEventsLogger in this project: records activations, sends nothing.
package com.facebook.appevents;

import android.app.Application;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    private static int activations;

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
        activations++;
    }
}
