package util;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
