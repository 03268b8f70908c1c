/*
 * Tests DetailsAdapter and VideoListAdapter inside a bare AppCompatActivity. The rows bind counts,
 * like state and hashtag links, click listeners report the right position and share type, mode 5
 * hides the counts, and the ad row's content follows the app's landscape ad mode. ModelVideos rows
 * are built with rowType 1 for videos and 2 for the middle ad row, and row() lays the RecyclerView
 * out again before each lookup so rebinding is visible. A further test checks that an adapter's ad
 * callback registered on CustomApp goes away when its activity is destroyed.
 */
package video.details;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.CustomApp;
import com.belrerix.core.VideoListByTagsAndCat;
import com.appnext.base.Appnext;
import com.facebook.ads.AdSettings;
import com.heloo.video.status.R;
import java.util.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import pojo.ModelVideos;

@RunWith(RobolectricTestRunner.class)
public class DetailsAdapterTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, RecyclerView
     * and log.
     */
    Activity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    RecyclerView rv = new RecyclerView(a);
    List<String> log = new ArrayList<>();

    @After
    public void reset() {
        AdSettings.serveTestAd(null);
        Appnext.serveTestAd(null);
    }

    /**
     * The fixed counts show the formatting: 1500 becomes "1.5K", 999 stays "999", 2000000 becomes
     * "2M".
     */
    static ModelVideos v(int id, int p) {
        ModelVideos m = new ModelVideos();
        m.id = id; m.rowType = p; m.userName = "u" + id; m.title = "T" + id; m.description = "Lol #Funny day";
        m.comments = 1500; m.downloads = 999; m.likes = 2000000;
        return m;
    }

    ArrayList<ModelVideos> three() {
        return new ArrayList<>(Arrays.asList(v(7, 1), v(0, 2), v(8, 1)));
    }

    void show(RecyclerView.Adapter<?> ad) {
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(ad);
        a.setContentView(rv);
    }

    View row(int i) {
        // The 90000 px height fits every row, so any position has a holder; measuring again on
        // each call picks up rows rebound after a change.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(90000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 90000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    String text(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    void click(int i, int... ids) {
        for (int id : ids) row(i).findViewById(id).performClick();
    }

    @Test
    public void detailsRowsBindReportAndOpenTag() {
        // Only id 7 is marked liked, so row 0's like icon is tinted and row 2 (id 8) is not.
        a.getSharedPreferences("liked_videos", 0).edit().putStringSet("liked", Collections.singleton("7")).commit();
        DetailsAdapter ad = new DetailsAdapter(a, three());
        show(ad);
        assertEquals("@u7", text(0, R.id.txtUserNameDetails));
        assertEquals("1.5K 999 2M", text(0, R.id.txtCommentsCountDetails) + " " + text(0, R.id.txtDownloadCountDetails) + " " + text(0, R.id.txtLikeCountDetails));
        assertNotNull(((ImageView) row(0).findViewById(R.id.imgLikeVideo)).getColorFilter());
        assertNull(((ImageView) row(2).findViewById(R.id.imgLikeVideo)).getColorFilter());
        assertEquals(View.GONE, row(0).findViewById(R.id.layoutFunctionHolder).getVisibility());
        // showFunctions reveals the function bar on rows already bound as well as new ones, as row
        // 2 shows.
        ad.showFunctions();
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.layoutFunctionHolder).getVisibility());

        int[] all = {R.id.imgUserDetails, R.id.btnDownloadDetails, R.id.btnDownloadShareDetails, R.id.btnDownloadShareWhatsAppDetails, R.id.imgBackDetails,
                R.id.layoutCommentDetails, R.id.imgMenuDetails, R.id.layoutLikeVideo, R.id.layoutPlayPause};
        click(2, all); // no listener: dropped
        ad.setListener(new DetailsAdapter.DetailsListener() {
            public void onBackClick(int p) { log.add("back" + p); }
            public void onPlayPauseClick(int p) { log.add("play" + p); }
            public void onCommentsClick(int p) { log.add("comments" + p); }
            public void onUserImageClick(int p) { log.add("user" + p); }
            public void onMenuClick(int p) { log.add("menu" + p); }
            public void onShareClick(int p, int s) { log.add("share" + p + s); }
            public void onLikeClick(int p, View x) { log.add("like" + p); }
        });
        click(2, all);
        click(1, R.id.imgBackDetails);
        // The log follows the order in which the ids were clicked; the three share buttons report
        // share types 1, 2 and 3, and the back button still reports from the ad row at position 1.
        assertEquals("[user2, share21, share22, share23, back2, comments2, menu2, like2, play2, back1]", log.toString());

        TextView desc = row(0).findViewById(R.id.txtTitleAndDesc);
        Spanned s = (Spanned) desc.getText();
        ClickableSpan link = s.getSpans(0, s.length(), ClickableSpan.class)[0];
        assertEquals("#Funny", s.subSequence(s.getSpanStart(link), s.getSpanEnd(link)).toString());
        // The italic span covers 4 to 10 of "Lol #Funny day", which is exactly "#Funny".
        assertEquals(Typeface.ITALIC, s.getSpans(4, 10, StyleSpan.class)[0].getStyle());
        link.onClick(desc);
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoListByTagsAndCat.class.getName(), it.getComponent().getClassName());
        // The tag is passed without its "#", with a lowercased copy for searching.
        assertEquals("Funny", it.getStringExtra("extra_tag"));
        assertEquals("funny", it.getStringExtra("extra_tag_to_search"));

        // After the removal, id 8 moves from position 2 to 1, and its share click reports position
        // 1, giving "share12".
        ad.removeItem(0);
        assertEquals(2, ad.getItemCount());
        assertEquals("@u8", text(1, R.id.txtUserNameDetails));
        log.clear();
        click(1, R.id.btnDownloadShareDetails);
        assertEquals("[share12]", log.toString());
    }

    @Test
    public void countsHiddenInMode5AndAdRowByAdMode() {
        DetailsAdapter ad = new DetailsAdapter(a, three());
        ad.setMode(5);
        show(ad);
        for (int id : new int[]{R.id.txtCommentsCountDetails, R.id.txtDownloadCountDetails, R.id.txtLikeCountDetails})
            assertEquals(View.GONE, row(0).findViewById(id).getVisibility());

        AdSettings.serveTestAd("Acme");
        CustomApp app = CustomApp.getInstance();
        app.loadFacebookLandscapeAds();
        // Mode 3 makes the ad row use the Facebook native ad; the row stays hidden until loadState
        // reaches 3 after idling.
        app.landscapeAdsManager.mode = 3;
        show(ad = new DetailsAdapter(a, three()));
        assertEquals(View.GONE, row(1).findViewById(R.id.nativeAdLayout).getVisibility());
        for (int n = 0; n < 100 && app.landscapeAdsManager.loadState != 3; n++)
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.nativeAdLayout).getVisibility());
        assertEquals("Acme", text(1, R.id.native_ad_title));
        Appnext.serveTestAd("Nx");
        app.loadAppnextAds();
        for (int n = 0; n < 100 && app.nativeAds.isEmpty(); n++)
            shadowOf(Looper.getMainLooper()).idle();
        // Mode 2 switches the ad row to the Appnext ad loaded above, once the adapter rebinds.
        app.landscapeAdsManager.mode = 2;
        ad.notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.na_view).getVisibility());
        assertEquals("Nx 4.5/5 1000+ Downloads", text(1, R.id.na_title) + " " + text(1, R.id.na_rating) + " " + text(1, R.id.na_downloads));
        // Mode 1 hides both ad layouts in the ad row.
        app.landscapeAdsManager.mode = 1;
        ad.notifyDataSetChanged();
        assertEquals(View.GONE, row(1).findViewById(R.id.nativeAdLayout).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.na_view).getVisibility());
    }

    @Test
    public void adsCallbackLeavesWithTheScreen() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Building the adapter registers one callback on CustomApp; destroying its activity must
        // remove exactly that one.
        new DetailsAdapter(c.get(), three());
        int registered = CustomApp.getInstance().landscapeCallbacks.size();
        c.destroy();
        assertEquals(registered - 1, CustomApp.getInstance().landscapeCallbacks.size());
    }

    @Test
    public void videoListRowBindsAndReports() {
        // This adapter shows "Video ID : " with the id and the title only, while formatting counts
        // as DetailsAdapter does.
        VideoListAdapter ad = new VideoListAdapter(a, three());
        show(ad);
        assertEquals("Video ID : 8", text(2, R.id.txtUserNameDetails));
        assertEquals("T8", text(2, R.id.txtTitleAndDesc));
        assertEquals("1.5K", text(2, R.id.txtCommentsCountDetails));
        ad.setListener(new VideoListAdapter.VideoListener() {
            public void onBackClick(int p) { log.add("back" + p); }
            public void onPlayPauseClick(int p) { log.add("play" + p); }
            public void onCommentsClick(int p) { log.add("comments" + p); }
        });
        click(2, R.id.imgBackDetails, R.id.layoutPlayPause, R.id.layoutCommentDetails);
        assertEquals("[back2, play2, comments2]", log.toString());
    }
}
