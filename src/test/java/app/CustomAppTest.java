/*
 * Tests the application's start-up under Robolectric: the URLs it derives, the two config
 * downloads saved in preferences, the install check, the listener calls of the two Facebook ad
 * batches, and the rotation of promoted apps and Appnext ads. The app's asynchronous work is
 * waited on by idleUntil, which pumps the main looper between short sleeps.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appnext.base.Appnext;
import com.facebook.ads.AdSettings;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import model.AppItem;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class CustomAppTest {
    private final CustomApp app = (CustomApp) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Tests swap the served ads and ApiClient.client, so each test starts again with no served
        // ad and a fresh client.
        AdSettings.serveTestAd(null);
        Appnext.serveTestAd(null);
        ApiClient.client = new AsyncHttpClient();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds, before failing with "timed out".
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String shipped(String name) throws Exception {
        // Parsed and reprinted, so the file's spacing doesn't matter when it is compared with the
        // reprinted saved JSON.
        return new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/backend/data", name)))).toString();
    }

    @Test
    public void startSetsUrlsSavesBothConfigsAndIsVerifiedOnce() throws Exception {
        String base = System.getProperty("base.url");
        assertEquals(base, CustomApp.baseUrl);
        // The API base is the base URL plus "api/", and every page URL starts with the base URL.
        assertEquals(base + "api/", CustomApp.apiUrl);
        assertTrue(CustomApp.termsUrl.startsWith(base) && CustomApp.privacyUrl.startsWith(base)
                && CustomApp.aboutUrl.startsWith(base) && CustomApp.updateUrl.startsWith(base));
        assertTrue(CustomApp.shareText.endsWith("id=" + app.getPackageName()));
        assertTrue(CustomApp.shareTextWithReferrer.endsWith("id=" + app.getPackageName() + "&referrer=utm_source%3DappShare"));

        // Start-up works in the background: the install check must be confirmed and both lists
        // saved before they are compared.
        idleUntil(() -> app.getPrefs().isVerified() && !app.getPrefs().getLanguagesJson().equals("[]")
                && !app.getPrefs().getCategoriesJson().equals("[]"));
        assertEquals(shipped("categories.json"), new JSONArray(app.getPrefs().getCategoriesJson()).toString());
        assertEquals(shipped("languages.json"), new JSONArray(app.getPrefs().getLanguagesJson()).toString());

        // Once confirmed, a later start sends no install check.
        List<String> posted = new ArrayList<>();
        // Replacing the shared client lets the test see every POST the app would send, without any
        // network.
        ApiClient.client = new AsyncHttpClient() {
            @Override
            public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler) {
                posted.add(url);
                return null;
            }
        };
        app.checkServerStatus();
        assertEquals(new ArrayList<String>(), posted);
    }

    @Test
    public void aFailedConfigRequestKeepsWhatWasSaved() throws Exception {
        idleUntil(() -> !app.getPrefs().getLanguagesJson().equals("[]") && !app.getPrefs().getCategoriesJson().equals("[]"));
        app.getPrefs().savePrimaryConfig("[{\"id\":9,\"name\":\"Saved\"}]");
        app.getPrefs().saveSecondaryConfig("[{\"id\":8,\"name\":\"Kept\"}]");
        // Zero retries and an address at port 1 of this machine make both requests fail, so the
        // saved values must stay.
        ApiClient.client.setMaxRetriesAndTimeout(0, 0);
        CustomApp.apiUrl = "http://127.0.0.1:1/api/";
        app.loadPrimaryConfig();
        app.loadSecondaryConfig();
        // A fixed wait of about a second, since keeping a value gives no change to wait for.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("[{\"id\":9,\"name\":\"Saved\"}]", app.getPrefs().getCategoriesJson());
        assertEquals("[{\"id\":8,\"name\":\"Kept\"}]", app.getPrefs().getLanguagesJson());
    }

    @Test
    public void adBatchesNotifyTheirListenersOnFailureAndOnLoad() throws Exception {
        int[] told = new int[2];
        app.addListCallback(() -> told[0]++);
        app.addLandscapeCallback(() -> told[1]++);
        // Without a served test ad both batches fail, each telling its own listener once and
        // ending in state 2, failed.
        idleUntil(() -> told[0] == 1 && told[1] == 1);
        assertEquals(2, app.listAdsManager.loadState);
        assertEquals(2, app.landscapeAdsManager.loadState);

        AdSettings.serveTestAd("Served");
        app.loadFacebookListAds();
        // Reloading sets state 1, loading, at once; the later load sets 3 and tells only the list
        // listener again.
        assertEquals(1, app.listAdsManager.loadState);
        idleUntil(() -> told[0] == 2);
        assertEquals(3, app.listAdsManager.loadState);
        assertEquals("Served", app.listAdsManager.nextNativeAd().getAdvertiserName());
        assertEquals(1, told[1]);
    }

    @Test
    public void nextAppItemAndNextNativeAdRotateAndGiveNullWhenEmpty() throws Exception {
        idleUntil(() -> app.listAdsManager.loadState == 2);
        // Both rotations give null when empty, and nextAppItem wraps round: first, second, first.
        assertNull(app.nextAppItem());
        assertNull(app.nextNativeAd());
        AppItem first = new AppItem(), second = new AppItem();
        app.appItems.add(first);
        app.appItems.add(second);
        assertSame(first, app.nextAppItem());
        assertSame(second, app.nextAppItem());
        assertSame(first, app.nextAppItem());

        Appnext.serveTestAd("Promoted");
        app.loadAppnextAds();
        idleUntil(() -> app.nativeAds.size() == 10);
        // The native-ad rotation starts at the first ad even after three nextAppItem calls, so the
        // two rotations keep separate positions.
        assertSame(app.nativeAds.get(0), app.nextNativeAd());
        assertSame(app.nativeAds.get(1), app.nextNativeAd());
        assertEquals("Promoted", app.nextNativeAd().getAdTitle());
    }
}
