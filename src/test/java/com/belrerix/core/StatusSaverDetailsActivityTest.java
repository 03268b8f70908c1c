/*
 * Tests the status pager screen under Robolectric. The screen gets its statuses through the static
 * setStatusList and an intent with "position" and "from", keeps only the video statuses as pages,
 * plays only the shown page, closes when it has nothing to show or no "from", and fills the ad
 * container with either a Facebook native banner or an Appnext banner.
 */
package com.belrerix.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayer;

import com.appnext.banners.BannerView;
import com.facebook.ads.AdSettings;
import com.heloo.video.status.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import fragments.StatusFragment;
import statussaver.ModelWhatsAppStatus;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverDetailsActivityTest {

    @After
    public void tearDown() {
        AdSettings.serveTestAd(null);
        // Releasing all players and clearing saved progress keeps one test's playback from
        // carrying into the next.
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.clearSavedProgress(null, null);
    }

    private static ModelWhatsAppStatus status(int type, String path) {
        ModelWhatsAppStatus s = new ModelWhatsAppStatus();
        s.type = type;
        s.path = path;
        // Each path is registered with the shadow player as 5000 ms long and taking 100 ms to
        // prepare, so its video can play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 100));
        return s;
    }

    private static void idle() {
        // 200 ms of main-looper time covers the 100 ms preparation, so a started video reaches the
        // playing state.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    private static ArrayList<ModelWhatsAppStatus> statuses() {
        // The image at index 1 is not a video, so the pager gets three pages: a, b and c.
        return new ArrayList<>(Arrays.asList(
                status(1, "/st/a.mp4"), status(2, "/st/x.jpg"), status(1, "/st/b.mp4"), status(1, "/st/c.mp4")));
    }

    private static StatusSaverDetailsActivity start(ArrayList<ModelWhatsAppStatus> list, boolean withFrom) {
        StatusSaverDetailsActivity.setStatusList(list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusSaverDetailsActivity.class)
                .putExtra("position", 1);
        if (withFrom) intent.putExtra("from", 0);
        StatusSaverDetailsActivity activity = Robolectric.buildActivity(StatusSaverDetailsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static Fragment page(ViewPager pager, int i) {
        // instantiateItem gives the fragment the adapter has for that page.
        return (Fragment) pager.getAdapter().instantiateItem(pager, i);
    }

    private static int state(ViewPager pager, int i) {
        // The fragment's root view is the JZ player itself, so its currentState is the page's play
        // state.
        return ((JZVideoPlayer) page(pager, i).getView()).currentState;
    }

    @Test
    public void pagesThroughVideoStatusesFromPositionAndPlaysTheShownPage() {
        ArrayList<ModelWhatsAppStatus> callers = statuses();
        StatusSaverDetailsActivity activity = start(callers, true);
        // The caller's list keeps its image; the image is left out only inside the screen.
        assertEquals(4, callers.size());
        assertFalse(activity.isFinishing());
        ViewPager pager = activity.findViewById(R.id.pagerStatusSaverDetails);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("/st/b.mp4", page(pager, 1).requireArguments().getString(StatusFragment.ARG_PATH));
        // Page 1 is b.mp4, the second video, and only it plays; its neighbour stays in the normal
        // state.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, state(pager, 1));
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, state(pager, 0));

        pager.setCurrentItem(2);
        idle();
        // Moving to page 2 returns page 1 to normal and starts page 2.
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, state(pager, 1));
        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, state(pager, 2));

        // no fill from the Facebook stand-in: the Appnext banner takes the ad container
        ViewGroup ads = activity.findViewById(R.id.layoutAdContainer);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void closesAtOnceWithoutStatusesOrWithoutFrom() {
        assertTrue(start(new ArrayList<>(), true).isFinishing());
        // subList(1, 2) holds only the image, which leaves no page; without "from" the screen
        // closes even with videos.
        assertTrue(start(new ArrayList<>(statuses().subList(1, 2)), true).isFinishing());
        assertTrue(start(statuses(), false).isFinishing());
    }

    @Test
    public void servedNativeBannerFillsTheAdContainer() {
        AdSettings.serveTestAd("Acme Games");
        StatusSaverDetailsActivity activity = start(statuses(), true);
        ViewGroup ads = activity.findViewById(R.id.layoutAdContainer);
        assertEquals(1, ads.getChildCount());
        View banner = ads.getChildAt(0);
        // A served ad puts the Facebook native container in the ad slot instead of the Appnext
        // banner.
        assertEquals(R.id.layoutFbNativeContainer, banner.getId());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Acme Games", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());
        // the ad-choices icon stays small: the pager keeps the screen above the banner, whose texts show
        assertTrue(activity.findViewById(R.id.pagerStatusSaverDetails).getHeight() > ads.getHeight());
        for (int id : new int[] {R.id.native_ad_title, R.id.native_ad_social_context, R.id.native_ad_call_to_action}) {
            View v = banner.findViewById(id);
            // Each text is laid out with a width and ends inside the banner, so none is pushed off
            // by the icon.
            assertTrue(v.getWidth() > 0 && v.getRight() <= banner.getWidth());
        }
    }
}
