/*
 * Tests the launcher activity Sure under Robolectric, driving the paused main looper by hand so
 * that delayed posts, animations and the back-press time window run only when the test advances
 * time. The tests cover four areas: the bottom tabs, the profile tab's photo border when signed in
 * or out, the two-press back exit, and the interstitial ad flow. Sign-in state comes from a user
 * JSON written to shared preferences before the activity is built. The tab tests identify each
 * tab's fragment by tag and count it as shown only while it is added and not hidden.
 */
package com.belrerix.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appnext.base.Appnext;
import com.facebook.ads.AdSettings;
import com.heloo.video.status.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SureTest {
    /**
     * Expected text colours as ARGB ints, compared with getCurrentTextColor: SEL on the active
     * tab's label, ICON on every inactive one. The profile tab's border colour uses the same two
     * values.
     */
    static final int SEL = 0xFFE53935, ICON = 0xFF757575;

    /**
     * Clears both networks' test ads after every test, because the interstitial test turns them on
     * and a leftover fill would change what later tests see.
     */
    @After
    public void reset() {
        AdSettings.serveTestAd(null);
        Appnext.serveTestAd(null);
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due in that
     * span; nothing posted with a delay runs otherwise.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The 300 ms idle lets the tab's press animation and the fragment change finish before the
     * caller asserts.
     */
    static void click(Sure s, int id) {
        s.findViewById(id).performClick();
        idle(300);
    }

    static Fragment frag(Sure s, String tag) {
        return s.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * A tag never used gives a null fragment, which counts as not shown, so a tab that was never
     * opened is reported the same as a hidden one.
     */
    static boolean shown(Sure s, String tag) {
        Fragment f = frag(s, tag);
        return f != null && f.isAdded() && !f.isHidden();
    }

    static int color(Sure s, int id) {
        return ((TextView) s.findViewById(id)).getCurrentTextColor();
    }

    static boolean tinted(Sure s, int id) {
        return ((ImageView) s.findViewById(id)).getColorFilter() != null;
    }

    @Test
    public void tabsSwitchAndHighlightAndNeedLogin() {
        // setup() takes the activity through create, start and resume, after which the home tab is
        // expected to be the default.
        Sure s = Robolectric.buildActivity(Sure.class).setup().get();
        idle(100);
        assertTrue(shown(s, "home_f"));
        assertEquals(SEL, color(s, R.id.txtTabHome));
        assertTrue(tinted(s, R.id.imgTabHome));

        click(s, R.id.layoutTabPopular);
        assertTrue(shown(s, "explore_f"));
        assertFalse(shown(s, "home_f"));
        assertEquals(SEL, color(s, R.id.txtTabSearch));
        assertEquals(ICON, color(s, R.id.txtTabHome));
        assertTrue(tinted(s, R.id.imgTabPopular));
        assertFalse(tinted(s, R.id.imgTabHome));

        click(s, R.id.layoutTabHome);
        assertTrue(shown(s, "home_f"));
        assertFalse(shown(s, "explore_f"));
        assertEquals(SEL, color(s, R.id.txtTabHome));
        assertEquals(ICON, color(s, R.id.txtTabSearch));

        // a tap on the shown tab: no press animation, nothing changes
        s.findViewById(R.id.layoutTabHome).performClick();
        // Runs queued tasks one at a time and checks the icon's scale after each, so a scale
        // animation that starts and then returns to 1 would still be caught midway.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals(1f, s.findViewById(R.id.imgTabHome).getScaleX(), 0f);
        }
        idle(300);
        assertTrue(shown(s, "home_f"));
        assertEquals(SEL, color(s, R.id.txtTabHome));

        // signed out: follow, profile and upload stay put and ask for a login
        for (int id : new int[] {R.id.layoutTabFollow, R.id.layoutTabProfile, R.id.layoutTabUpload}) {
            // Resets the toast record so that each click's own toast is the one checked, not one
            // left from the tab before.
            ShadowToast.reset();
            click(s, id);
            assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        }
        // Neither fragment was ever created and no activity was started, so all three taps were
        // refused before doing anything.
        assertNull(frag(s, "follow_f"));
        assertNull(frag(s, "profile_f"));
        assertNull(shadowOf(s).getNextStartedActivity());
        assertTrue(shown(s, "home_f"));
        assertEquals(SEL, color(s, R.id.txtTabHome));
        assertEquals(ICON, color(s, R.id.txtTabFollow));
        assertEquals(ICON, color(s, R.id.txtTabProfile));
        assertFalse(tinted(s, R.id.imgTabFollow));
    }

    @Test
    public void signedInTabsAndProfilePhoto() throws Exception {
        // Writes a real 8x8 PNG, so the profileImage URL below points to a file that can actually
        // be decoded.
        File png = File.createTempFile("face", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // commit() writes synchronously, so the user is already stored when the activity reads it
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
                .putString("user", "{\"id\":\"1\",\"key\":\"local-user-key\",\"profileImage\":\""
                        + "file://" + png.getPath() + "\"}").commit();
        ActivityController<Sure> c = Robolectric.buildActivity(Sure.class).setup();
        Sure s = c.get();
        RoundedImageView icon = s.findViewById(R.id.imgTabProfile);
        float dp = s.getResources().getDisplayMetrics().density;
        // The photo loads off the main thread, so each round both runs main-looper tasks and
        // sleeps in real time, for up to 100 rounds, until the border appears.
        for (int i = 0; i < 100 && icon.getBorderWidth() == 0; i++) {
            idle(50);
            Thread.sleep(50);
        }
        // The border is 1 dp and the padding 2 dp, rounded to pixels; at density 1.5, for example,
        // Math.round gives 2 for the border and 3 for the padding.
        assertEquals(Math.round(dp), icon.getBorderWidth(), 0f);
        assertEquals(Math.round(2 * dp), icon.getPaddingLeft());
        assertEquals(Math.round(2 * dp), icon.getPaddingBottom());

        ShadowToast.reset();
        click(s, R.id.layoutTabFollow);
        assertTrue(shown(s, "follow_f"));
        assertFalse(shown(s, "home_f"));
        assertEquals(SEL, color(s, R.id.txtTabFollow));
        assertTrue(tinted(s, R.id.imgTabFollow));

        click(s, R.id.layoutTabProfile);
        assertTrue(shown(s, "profile_f"));
        // Opening the profile from the bar passes from_bottom_tab=true in the fragment's
        // arguments.
        assertTrue(frag(s, "profile_f").getArguments().getBoolean("from_bottom_tab"));
        assertFalse(shown(s, "follow_f"));
        assertEquals(SEL, color(s, R.id.txtTabProfile));
        assertEquals(SEL, icon.getBorderColor());
        assertFalse(tinted(s, R.id.imgTabFollow));

        // When signed in, the upload tab starts UploadVideoActivity instead of switching
        // fragments, and no login toast appears.
        click(s, R.id.layoutTabUpload);
        assertEquals(UploadVideoActivity.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ShadowToast.shownToastCount());

        click(s, R.id.layoutTabHome);
        assertEquals(ICON, icon.getBorderColor());

        // signed out on return: the plain icon without a border
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit().remove("user").commit();
        // Pausing and resuming makes the activity read the now-empty preference again; the border
        // width and padding drop back to 0.
        c.pause().resume();
        idle(100);
        assertEquals(0f, icon.getBorderWidth(), 0f);
        assertEquals(0, icon.getPaddingLeft());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Sure s = Robolectric.buildActivity(Sure.class).setup().get();
        // The first press only shows the toast and arms a two-second window.
        s.onBackPressed();
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        // At 2001 ms the window has already lapsed, so the next press counts as a first press
        // again and shows a second toast.
        idle(2001);
        s.onBackPressed();
        assertFalse(s.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // The third press comes 1900 ms after the second, inside the window, so the activity
        // finishes.
        idle(1900);
        s.onBackPressed();
        assertTrue(s.isFinishing());
    }

    @Test
    public void interstitialsFacebookFirstThenAppnext() {
        Sure s = Robolectric.buildActivity(Sure.class).setup().get();
        idle(100);
        // The answers alternate false, true, beginning with false, so only every second call
        // reports that an ad is due.
        assertFalse(s.shouldShowAd());
        assertTrue(s.shouldShowAd());
        assertFalse(s.shouldShowAd());
        assertTrue(s.shouldShowAd());

        // The count is held in a one-element array so that the lambda can increase it.
        int[] closed = {0};
        s.setFinishListener(() -> closed[0]++);
        // no fill: false, and both are requested again
        AdSettings.serveTestAd("Test Advertiser");
        assertFalse(s.showInterstitial());
        idle(100);
        // Idling let the Facebook request fill, so this call shows that ad.
        assertTrue(s.showInterstitial());
        AdSettings.serveTestAd(null);
        Appnext.serveTestAd("Test App");
        // Further idling closes the shown ad, and its close runs the finish listener exactly once.
        idle(100);
        assertEquals(1, closed[0]);

        // Facebook has no fill now: Appnext's ad, once requested again
        assertFalse(s.showInterstitial());
        idle(100);
        assertEquals(1, closed[0]);
        // The Appnext request made by the failed call has filled after idling, so this call shows
        // it, and closing it brings the count to 2.
        assertTrue(s.showInterstitial());
        idle(100);
        assertEquals(2, closed[0]);
    }
}
