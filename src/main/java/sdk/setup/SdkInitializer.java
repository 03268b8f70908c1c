package sdk.setup;

import android.content.Context;

import com.facebook.FacebookSdk;

/**
 * Initialises the Facebook SDK, which AppEventsLogger needs before the app is activated.
 */
public class SdkInitializer {

    public static void initialize(Context context) {
        FacebookSdk.sdkInitialize(context);
    }
}
