/*
 * Tells whether a video was liked on this device, from a set of ids kept in its own preferences
 * file.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The videos liked on this device, kept in the device's preferences.
 */
public class LikedVideos {
    public static final String PREFS_NAME = "liked_videos";
    public static final String KEY_LIKED = "liked";

    private final SharedPreferences prefs;

    public LikedVideos(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLiked(int videoId) {
        // Ids are kept as decimal strings, so video 42 counts as liked when "42" is in the set;
        // with no set saved, nothing is liked.
        return prefs.getStringSet(KEY_LIKED, java.util.Collections.<String>emptySet()).contains(String.valueOf(videoId));
    }
}
