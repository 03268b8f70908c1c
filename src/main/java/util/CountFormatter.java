package util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.CustomApp;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import pojo.UserModel;

/**
 * Helpers the screens share: counts, the signed-in user, toasts, permissions and the upload limit.
 */
public class CountFormatter {
    /** uploads allowed in one hour */
    public static final int UPLOAD_LIMIT = 5;
    /** the list mode whose counters are hidden */
    public static final int MODE_COUNTS_HIDDEN = 5;

    /** tab taps on the main screen since it started */
    public static int counter = 0;

    private static UserModel currentUser;

    /**
     * A count as a row shows it: 999, 1.2K, 3.4M (cut, not rounded up, to one decimal).
     */
    public static String format(int count) {
        DecimalFormat decimal = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        decimal.setRoundingMode(RoundingMode.DOWN);
        if (count < 1000) return String.valueOf(count);
        if (count < 1000000) return decimal.format(count / 1000.0) + "K";
        return decimal.format(count / 1000000.0) + "M";
    }

    public static boolean isCountHidden(int mode) {
        return mode == MODE_COUNTS_HIDDEN;
    }

    public static void onTabClicked(Context context) {
        counter++;
    }

    /**
     * True when a user is signed in; otherwise tells the user to sign in first and gives false.
     */
    public static boolean requireLogin(Context context) {
        if (isLoggedIn(context)) return true;
        showToast(context, "Please login first");
        return false;
    }

    /**
     * Loads the signed-in user that getCurrentUser() hands out (null when signed out).
     */
    public static void setup(Context context) {
        currentUser = prefs(context).getUser();
    }

    /**
     * Starts the tab-tap counter of a new main screen at 0.
     */
    public static void setupExtras(Context context) {
        counter = 0;
    }

    public static UserModel getCurrentUser() {
        return currentUser;
    }

    public static UserModel getUserModel() {
        return getCurrentUser();
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).isLoggedIn();
    }

    /**
     * True when write-storage access is granted; otherwise asks for it under requestCode and gives
     * false.
     */
    public static boolean checkPermission(Context context, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getUploadLimit() {
        return UPLOAD_LIMIT;
    }

    public static void onUploadSuccess(Context context) {
        Logger.log("Upload", "uploads this hour: " + prefs(context).getUploadCount());
    }

    private static AppPreferences prefs(Context context) {
        return ((CustomApp) context.getApplicationContext()).getPrefs();
    }
}
