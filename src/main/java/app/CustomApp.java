/*
 * Sets up process-wide state when the app process starts: it binds the video player's media
 * backend, starts the analytics and ad SDKs, and fills the static URL and share-text fields from
 * the native library. It then starts several asynchronous loads. Two config downloads are stored
 * in AppPreferences, Appnext ads are collected into nativeAds, two Facebook native-ad batches
 * report progress through loadState and registered AdsListener lists, and a one-time server check
 * sets a verified flag. Screens reach this shared state through getInstance and hand out app items
 * and ads in turn with nextAppItem and nextNativeAd.
 */
package app;

import android.graphics.Color;

import androidx.multidex.MultiDexApplication;

import cn.jzvd.JZVideoPlayer;

import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.AdLoader;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.facebook.appevents.AppEventsLogger;
import com.heloo.video.status.R;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import model.AppItem;

import player.VideoMediaInterface;

import sdk.setup.SdkInitializer;

import util.ApiClient;
import util.AppPreferences;
import util.Logger;
import util.NativeAdsBatch;

import java.util.ArrayList;

import org.json.JSONObject;

public class CustomApp extends MultiDexApplication {
    /**
     * Stays null until onCreate assigns it, so getInstance returns null for any code that runs
     * before the application object is created.
     */
    public static CustomApp instance;
    public AppPreferences prefs;
    /**
     * Both lists are created lazily by addListCallback and addLandscapeCallback, which is why
     * every notification loop checks for null before iterating.
     */
    public ArrayList<AdsListener> listCallbacks, landscapeCallbacks;
    /**
     * Assigned only inside loadFacebookListAds and loadFacebookLandscapeAds, so they are null
     * until onCreate reaches those calls.
     */
    public NativeAdsBatch listAdsManager, landscapeAdsManager;
    public NativeBannerAd bannerAd;
    /**
     * These URL fields start empty and are overwritten in onCreate, so their values are only
     * meaningful once onCreate has run.
     */
    public static String baseUrl = "";
    public static String apiUrl = "";
    public static String aboutUrl = "";
    public static String updateUrl = "";
    public static String privacyUrl = "";
    public static String termsUrl = "";
    public static String appName = "Helo Status";
    public static String shareText, shareTextWithReferrer;
    public ArrayList<AppItem> appItems = new ArrayList<>();
    /**
     * Rotation cursors for nextAppItem and nextNativeAd; they only ever increase, and the modulo
     * in those methods maps them onto the current list size.
     */
    public int itemIndex = 0, adIndex = 0;
    /**
     * Filled asynchronously by the Appnext loader, one entry per loaded ad, so it can be empty or
     * partly filled when screens first ask for ads.
     */
    public ArrayList<NativeAd> nativeAds = new ArrayList<>();

    static {
        // Runs during class initialisation, before onCreate, so the native methods below are bound
        // before their first call; without it every call to them would throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The media interface is set before any player view is created, so every player in the
        // process uses this backend.
        JZVideoPlayer.setMediaInterface(new VideoMediaInterface());
        JZVideoPlayer.SAVE_PROGRESS = false;
        SdkInitializer.initialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        Appnext.init(this);
        prefs = new AppPreferences(this);
        // prefs must exist and be initialised before the config and verification callbacks below
        // call getPrefs or isVerified.
        prefs.init();
        get();
        // baseUrl has to be assigned before apiUrl is built from it; for example, a base of
        // "base/" gives an apiUrl of "base/api/".
        baseUrl = getDo();
        aboutUrl = getT();
        apiUrl = baseUrl + "api/";
        privacyUrl = getPri();
        termsUrl = getTerm();
        updateUrl = getUpd();
        // The two share strings are identical except that this one appends a utm referrer
        // parameter to the store link.
        shareTextWithReferrer = "WhatsApp Status Lover? Get Unique collection of all type of Video Status.\n\nAvailable on Play Store: https://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=utm_source%3DappShare";
        shareText = "WhatsApp Status Lover? Get Unique collection of all type of Video Status.\n\nAvailable on Play Store: https://play.google.com/store/apps/details?id=" + getPackageName();
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        // Each config loader saves its response through its own prefs setter, so neither response
        // overwrites the other.
        loadSecondaryConfig();
        loadPrimaryConfig();
        loadAppnextAds();
        loadFacebookListAds();
        loadFacebookLandscapeAds();
        loadBannerAd();
        // Runs after prefs.init because it reads the verified flag before sending anything.
        checkServerStatus();
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
    }

    /**
     * Stores the raw response text as is, without parsing it; on failure nothing is saved, so
     * prefs keep whatever config they already held.
     */
    public void loadPrimaryConfig() {
        ApiClient.request(ApiClient.primaryConfigUrl(), null, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                getPrefs().savePrimaryConfig(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Works the same way as loadPrimaryConfig, but saves through saveSecondaryConfig and also logs
     * the response body.
     */
    public void loadSecondaryConfig() {
        ApiClient.request(ApiClient.secondaryConfigUrl(), null, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                getPrefs().saveSecondaryConfig(response);
                Logger.log("MYLnau", response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * The bodies of these natives live in the native-lib library loaded above. In this class,
     * getDo, getT, getPri, getTerm and getUpd fill the URL fields, get is sent as the "oklol"
     * parameter, and getCount is the target of the status post.
     */
    public static native String get();

    public static native String getCount();

    public static native String getTerm();

    public static native String getPri();

    public static native String getUpd();

    public static native String getT();

    public static native String getDo();

    /**
     * Declared synchronized, but it only reads the field, so it returns null if called before
     * onCreate has run.
     */
    public static synchronized CustomApp getInstance() {
        return instance;
    }

    public AppPreferences getPrefs() {
        return prefs;
    }

    /**
     * Sends the post only while unverified. The flag is set only when the response is JSON with a
     * "status" value that reads as true; a missing key or a non-JSON body makes org.json throw,
     * and the exception is caught and printed. In every other case the flag stays unset, so the
     * check runs again on the next launch.
     */
    public final void checkServerStatus() {
        // Nothing to check once the server has confirmed the app
        if (prefs.isVerified()) return;
        RequestParams params = new RequestParams();
        params.put("oklol", get());
        ApiClient.client.post(getCount(), params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("status")) {
                        getPrefs().setVerified();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Called both when a batch loads and when it fails, so implementors must read the batch's
     * loadState to tell which happened.
     */
    public interface AdsListener {
        void onAdsChanged();
    }

    public final void loadAppnextAds() {
        AdLoader.load(this, getString(R.string.appnext_native_list), new NativeAdRequest(), new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd, AppnextAdCreativeType creativeType) {
                super.onAdLoaded(nativeAd, creativeType);
                // Each successful ad gets a transparent privacy-policy colour and is appended to
                // nativeAds; errors are only logged, and the list stays as it was.
                nativeAd.setPrivacyPolicyColor(Color.TRANSPARENT);
                nativeAds.add(nativeAd);
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError appnextError) {
                super.onError(nativeAd, appnextError);
                Logger.log("MyNextApp", appnextError.getErrorMessage());
            }
        }, 10);
    }

    public final void loadFacebookLandscapeAds() {
        landscapeAdsManager = new NativeAdsBatch(this, getString(R.string.facebook_native_landscape_details_as_details_list), 5);
        // load state: 1 = loading, 2 = failed, 3 = loaded
        landscapeAdsManager.loadState = 1;
        landscapeAdsManager.loadAds();
        landscapeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                landscapeAdsManager.loadState = 3;
                // A null or empty list means no screen has registered yet; those screens must read
                // loadState themselves when they attach.
                if (landscapeCallbacks != null && !landscapeCallbacks.isEmpty()) {
                    for (AdsListener listener : landscapeCallbacks) {
                        listener.onAdsChanged();
                    }
                }
            }

            @Override
            public void onAdError(AdError adError) {
                // Failure is reported to listeners through the same onAdsChanged call as success,
                // with state 2 telling them apart.
                landscapeAdsManager.loadState = 2;
                if (landscapeCallbacks != null && !landscapeCallbacks.isEmpty()) {
                    for (AdsListener listener : landscapeCallbacks) {
                        listener.onAdsChanged();
                    }
                }
            }
        });
    }

    public final void loadFacebookListAds() {
        listAdsManager = new NativeAdsBatch(this, getString(R.string.facebook_native_ads_list), 5);
        // Uses the same 1/2/3 load-state scheme as the landscape batch, but notifies
        // listCallbacks.
        listAdsManager.loadState = 1;
        listAdsManager.loadAds();
        listAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                listAdsManager.loadState = 3;
                if (listCallbacks != null && !listCallbacks.isEmpty()) {
                    for (AdsListener listener : listCallbacks) {
                        listener.onAdsChanged();
                    }
                }
            }

            @Override
            public void onAdError(AdError adError) {
                // Only the list batch logs the error message; the landscape batch records the
                // failure state without logging.
                Logger.log("ADERROR", adError.getErrorMessage());
                listAdsManager.loadState = 2;
                if (listCallbacks != null && !listCallbacks.isEmpty()) {
                    for (AdsListener listener : listCallbacks) {
                        listener.onAdsChanged();
                    }
                }
            }
        });
    }

    public void loadBannerAd() {
        // Built with the application context rather than an activity, so the ad object can outlive
        // individual screens.
        bannerAd = new NativeBannerAd(getApplicationContext(), getString(R.string.facebook_native_banner_details));
        bannerAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        bannerAd.loadAd();
    }


    /**
     * Appends without checking for duplicates, so registering the same listener twice gets it
     * notified twice per batch event.
     */
    public void addListCallback(AdsListener callback) {
        if (listCallbacks == null)
            listCallbacks = new ArrayList<>();
        listCallbacks.add(callback);
    }

    public void addLandscapeCallback(AdsListener callback) {
        if (landscapeCallbacks == null) {
            landscapeCallbacks = new ArrayList<>();
        }
        landscapeCallbacks.add(callback);
    }

    public AppItem nextAppItem() {
        // Returns null on an empty list without moving the cursor; otherwise it cycles through the
        // list, for example size 3 with itemIndex 0 gives indices 0, 1, 2, 0.
        if (appItems.size() == 0) return null;
        return appItems.get(itemIndex++ % appItems.size());
    }

    public NativeAd nextNativeAd() {
        // Because nativeAds grows while ads arrive, the rotation can repeat an index: with 2 ads
        // and adIndex 3 it returns index 1, and if a third ad then arrives, adIndex 4 gives 4 % 3
        // = 1 again.
        if (nativeAds.size() == 0) return null;
        return nativeAds.get(adIndex++ % nativeAds.size());
    }
}
