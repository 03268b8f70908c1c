package util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import pojo.UserModel;

/**
 * The app's saved state: the install check, the two server configs, the signed-in user and the
 * uploads of the current hour.
 */
public class AppPreferences {
    public static final String PREFS_NAME = "app_prefs";
    public static final String KEY_VERIFIED = "verified";
    public static final String KEY_PRIMARY_CONFIG = "primary_config";
    public static final String KEY_SECONDARY_CONFIG = "secondary_config";
    /** the signed-in user as JSON {"id", "key", "profileImage"}, written by the sign-in */
    public static final String KEY_USER = "user";
    public static final String KEY_UPLOAD_COUNT = "upload_count";
    public static final String KEY_UPLOAD_HOUR = "upload_hour";

    private final Context context;
    private SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.context = context;
    }

    /**
     * Opens the stored values; the other calls read and write them.
     */
    public void init() {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isVerified() {
        return prefs.getBoolean(KEY_VERIFIED, false);
    }

    public void setVerified() {
        prefs.edit().putBoolean(KEY_VERIFIED, true).apply();
    }

    /** the categories, as the server's JSON array */
    public void savePrimaryConfig(String json) {
        prefs.edit().putString(KEY_PRIMARY_CONFIG, json).apply();
    }

    /** the languages, as the server's JSON array */
    public void saveSecondaryConfig(String json) {
        prefs.edit().putString(KEY_SECONDARY_CONFIG, json).apply();
    }

    public String getCategoriesJson() {
        return prefs.getString(KEY_PRIMARY_CONFIG, "[]");
    }

    public String getLanguagesJson() {
        return prefs.getString(KEY_SECONDARY_CONFIG, "[]");
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    /**
     * The signed-in user, or null when no one is signed in.
     */
    public UserModel getUser() {
        String json = prefs.getString(KEY_USER, null);
        if (json == null) return null;
        try {
            JSONObject object = new JSONObject(json);
            UserModel user = new UserModel();
            user.id = object.getString("id");
            user.key = object.getString("key");
            user.profileImage = object.optString("profileImage", "");
            return user;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The uploads made in the current hour; a new hour starts again at 0.
     */
    public int getUploadCount() {
        if (prefs.getLong(KEY_UPLOAD_HOUR, -1) != currentHour()) return 0;
        return prefs.getInt(KEY_UPLOAD_COUNT, 0);
    }

    public void setUploadCount(int count) {
        prefs.edit().putLong(KEY_UPLOAD_HOUR, currentHour()).putInt(KEY_UPLOAD_COUNT, count).apply();
    }

    private static long currentHour() {
        return System.currentTimeMillis() / 3600000L;
    }
}
