// Stand-in for the Facebook SDK's FacebookSdk in this project: only remembers that it was initialized.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
