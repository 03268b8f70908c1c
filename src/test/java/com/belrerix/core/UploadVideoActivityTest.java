/*
 * Tests UploadVideoActivity from start to finish against the app's server: choosing a video
 * through a faked picker result, validating the form, uploading, cancelling, the terms links and
 * hashtag styling. setUp waits until the language and category lists have arrived in
 * AppPreferences, since the form's spinners are filled from them. open() stores a user with the
 * given key and builds the activity; video() creates a sized temp file and registers fake media
 * metadata for it; pick() hands paths back through the activity-result path. Network work runs on
 * other threads, so waitFor alternates running the main looper with real sleeps until a condition
 * holds. The successful upload is then confirmed by searching the server for its unique tag and
 * downloading the stored files.
 */
package com.belrerix.core;

import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebView;

import app.CustomApp;

import com.heloo.video.status.R;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import util.AppPreferences;
import util.CountFormatter;

@RunWith(RobolectricTestRunner.class)
public class UploadVideoActivityTest {
    /**
     * The key stored for a signed-in user; the refusal test uses a different value to be turned
     * away.
     */
    static final String KEY = "local-user-key";
    /**
     * Holds the fake video files for one test; JUnit deletes the folder afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = CustomApp.getInstance().getPrefs();
        // Granting the permission up front keeps the activity from stopping to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // "[]" stands for a list not yet loaded; both lists must have arrived before a spinner
        // selection can point at real entries.
        waitFor(() -> !prefs.getLanguagesJson().equals("[]") && !prefs.getCategoriesJson().equals("[]"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 100 rounds of about 50 ms each, roughly five seconds, before the final assert fails; a
     * background thread's result only lands once the main looper runs the task it posted.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static UploadVideoActivity open(String key) {
        // A null key leaves the preferences untouched, so the activity starts with no stored user,
        // as the signed-out test relies on.
        if (key != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences(AppPreferences.PREFS_NAME, 0).edit()
                    .putString(AppPreferences.KEY_USER, "{\"id\":\"1\",\"key\":\"" + key + "\"}").commit();
        }
        CountFormatter.setup(RuntimeEnvironment.getApplication());
        UploadVideoActivity a = Robolectric.buildActivity(UploadVideoActivity.class).setup().get();
        idle();
        return a;
    }

    /** A video file of the given size, with the metadata and frame a device would read from it. */
    String video(String name, long size, int width, int height) throws Exception {
        File file = new File(tmp.getRoot(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength makes a file of exactly size bytes without writing content, which is
            // enough for the activity's size checks and for the upload length compared later.
            out.setLength(size);
        }
        DataSource path = DataSource.toDataSource(file.getPath());
        for (DataSource d : new DataSource[]{path, DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file))}) {
            ShadowMediaMetadataRetriever.addMetadata(d, METADATA_KEY_VIDEO_WIDTH, "" + width);
            ShadowMediaMetadataRetriever.addMetadata(d, METADATA_KEY_VIDEO_HEIGHT, "" + height);
            // A duration of 2000 ms; the frame below is added at 1,000,000 microseconds, the
            // one-second mark, and only for the path form.
            ShadowMediaMetadataRetriever.addMetadata(d, METADATA_KEY_DURATION, "2000");
        }
        // The frame has the video's own size, so the thumbnail the activity extracts matches the
        // requested orientation.
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        return file.getPath();
    }

    static void pick(UploadVideoActivity a, String... paths) {
        a.addVideoButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The picker must be started for a result with this request code, or the assertion fails
        // before any result is delivered.
        assertEquals(53213, started.requestCode);
        // The chosen paths come back as a string list under EXTRA_VIDEO_PATH; an empty list is how
        // the "Please try again" case is produced.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_VIDEO_PATH", new ArrayList<>(Arrays.asList(paths))));
    }

    static void fill(UploadVideoActivity a, String description) {
        a.descriptionEdit.setText(description);
        // Position 0 of each spinner is the unselected state that validation rejects, so these
        // pick real entries; the idle lets the selection listeners set languageId and categoryId.
        a.languageSpinner.setSelection(2);
        a.categorySpinner.setSelection(1);
        idle();
    }

    static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void uploadsPickedVideoToServer() throws Exception {
        UploadVideoActivity a = open(KEY);
        assertEquals("+ Select Video", text(a.addVideoText));
        assertEquals(View.VISIBLE, a.warningText.getVisibility());
        assertTrue(text(a.termsText).contains("<Terms of use> and <Privacy policy>"));

        // A 180x320 clip is taller than it is wide and gives orientation 1; the 320x180 clip later
        // gives 2.
        pick(a, video("my clip.mp4", 100000, 180, 320));
        assertEquals("my clip.mp4", text(a.addVideoText));
        assertEquals(View.VISIBLE, a.videoPlayer.getVisibility());
        assertTrue(a.clearMenuItem.isVisible());
        assertEquals(1, a.orientation);

        // The nanoTime suffix makes the tag unique, so the server search below returns only this
        // upload.
        String tag = "up" + System.nanoTime(), desc = "My clip #" + tag;
        // The padding spaces are trimmed before upload; the stored title and description equal
        // desc without them.
        fill(a, "  " + desc + " ");
        assertEquals(2, a.languageId); // English, in the server's order
        assertEquals(6, a.categoryId); // Devotional, first by name
        a.uploadButton.performClick();
        assertEquals(View.VISIBLE, a.progressLayout.getVisibility());
        // Waits until the upload has finished, then checks that the form was reset and the hourly
        // upload count raised to 1.
        waitFor(() -> text(a.uploadingTitle).equals("Uploading Complete"));
        assertEquals(100, a.progressBar.getProgress());
        assertToast("Thank you for uploading video");
        assertEquals("", text(a.descriptionEdit));
        assertEquals("+ Select Video", text(a.addVideoText));
        assertEquals(0, a.languageSpinner.getSelectedItemPosition());
        assertFalse(a.clearMenuItem.isVisible());
        assertEquals(View.GONE, a.videoPlayer.getVisibility());
        assertEquals(1, prefs.getUploadCount());

        JSONArray found = new JSONArray(new String(get(CustomApp.apiUrl + "videos_by_tag?tag=" + tag)));
        assertEquals(1, found.length());
        JSONObject v = found.getJSONObject(0);
        assertEquals(desc, v.getString("title"));
        assertEquals(desc, v.getString("description"));
        // The server stores the full 100000-byte file that was sent.
        assertEquals(100000, get(v.getString("video")).length);
        byte[] thumb = get(v.getString("thumb"));
        // The thumbnail is checked by its first two bytes only, showing the server holds an
        // encoded image made from the extracted frame.
        assertEquals((byte) 0xFF, thumb[0]);
        assertEquals((byte) 0xD8, thumb[1]);
    }

    @Test
    public void rejectsBadPicksAndIncompleteForms() throws Exception {
        UploadVideoActivity a = open(KEY);
        a.uploadButton.performClick();
        assertToast("Please select video");
        // 8 * 1024 * 1024 + 1 = 8388609 bytes, one over the limit, so the pick is refused and the
        // label stays unset; the exact 8388608 bytes at the wide pick is accepted, so the limit is
        // inclusive.
        pick(a, video("big.mp4", 8 * 1024 * 1024 + 1, 180, 320));
        assertToast("Max file size allowed 8.0MB");
        assertEquals("+ Select Video", text(a.addVideoText));
        // After an oversized pick, the upload button answers with a message of its own, different
        // from the one the pick showed.
        a.uploadButton.performClick();
        assertToast("Max length of video is 8.0MB");
        // An uppercase .MP4 extension is refused, so the extension check is case-sensitive.
        pick(a, video("clip.MP4", 1000, 180, 320));
        assertToast("Select only mp4 video file");
        pick(a);
        assertToast("Please try again");

        pick(a, video("wide.mp4", 8 * 1024 * 1024, 320, 180));
        assertEquals("wide.mp4", text(a.addVideoText));
        assertEquals(2, a.orientation);
        a.uploadButton.performClick();
        // Checks run in order: video, description, language, category; each later case fixes only
        // the earlier field, so the next message is the one seen.
        assertEquals("Required", a.descriptionEdit.getError().toString());
        a.descriptionEdit.setText("hello");
        a.uploadButton.performClick();
        assertToast("Please select language");
        a.languageSpinner.setSelection(1);
        idle();
        a.uploadButton.performClick();
        assertToast("Please select category");
        // No request object was created and the progress view never appeared, so each failed check
        // stopped before any network work.
        assertNull(a.uploadRequest);
        assertNotEquals(View.VISIBLE, a.progressLayout.getVisibility());

        shadowOf(a).clickMenuItem(R.id.menu_clear_upload);
        assertEquals("+ Select Video", text(a.addVideoText));
        assertEquals("", text(a.descriptionEdit));
        assertFalse(a.clearMenuItem.isVisible());
    }

    @Test
    public void closesWhenSignedOutOrAtLimit() throws Exception {
        // With no stored user the activity finishes at once.
        assertTrue(open(null).isFinishing());
        prefs.setUploadCount(CountFormatter.getUploadLimit());
        // With the count already at the limit, a signed-in user is also sent away, with the limit
        // toast.
        assertTrue(open(KEY).isFinishing());
        assertToast("Max video upload limit of this hour is finished");

        prefs.setUploadCount(CountFormatter.getUploadLimit() - 1);
        UploadVideoActivity a = open(KEY);
        assertFalse(a.isFinishing());
        pick(a, video("clip.mp4", 1000, 180, 320));
        fill(a, "late");
        // The count reaches the limit only after the activity has opened, so the check made again
        // on the upload click is the one that refuses.
        prefs.setUploadCount(CountFormatter.getUploadLimit());
        a.uploadButton.performClick();
        assertToast("Max upload video limit is finished ");
        assertNull(a.uploadRequest);
    }

    @Test
    public void refusedOrCanceledUploadKeepsForm() throws Exception {
        // The server refuses this key; the request finishes and the title switches from
        // "Uploading" to "Upload canceled".
        UploadVideoActivity a = open("not-a-key");
        pick(a, video("clip.mp4", 100000, 320, 180));
        fill(a, "refused #upload");
        a.uploadButton.performClick();
        waitFor(() -> a.uploadRequest.isFinished() && !text(a.uploadingTitle).equals("Uploading"));
        assertEquals("Upload canceled", text(a.uploadingTitle));

        // A second try is cancelled by hand; the title changes at once, before the request reports
        // cancellation.
        a.uploadButton.performClick();
        assertEquals("Uploading", text(a.uploadingTitle));
        a.cancelButton.performClick();
        assertEquals("Upload canceled", text(a.uploadingTitle));
        waitFor(() -> a.uploadRequest.isCancelled());
        // Neither a refused nor a cancelled upload clears the form or counts toward the hourly
        // limit.
        assertEquals("refused #upload", text(a.descriptionEdit));
        assertEquals("clip.mp4", text(a.addVideoText));
        assertTrue(a.clearMenuItem.isVisible());
        assertEquals(0, prefs.getUploadCount());
    }

    @Test
    public void termsLinksOpenPagesAndTagsAreStyled() throws Exception {
        UploadVideoActivity a = open(KEY);
        assertEquals(CustomApp.termsUrl, tapLink(a, "<Terms of use>", true));
        assertEquals(CustomApp.privacyUrl, tapLink(a, "<Privacy policy>", false));
        assertTrue(new String(get(CustomApp.termsUrl)).length() > 0);

        a.descriptionEdit.setText("Funny clip");
        a.joinButton.performClick();
        // The join button appends "#" and puts the cursor at the end: "Funny clip" has 10
        // characters, so the cursor lands at 11.
        assertEquals("Funny clip#", text(a.descriptionEdit));
        assertEquals(11, a.descriptionEdit.getSelectionStart());
        a.descriptionEdit.setText("so #funny and # alone");
        Editable e = a.descriptionEdit.getText();
        StyleSpan[] spans = e.getSpans(0, e.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        // Only "#funny" is styled, the span covering 3 to 9 (end exclusive); a "#" followed by a
        // space starts no tag.
        assertEquals(3, e.getSpanStart(spans[0]));
        assertEquals(9, e.getSpanEnd(spans[0]));
    }

    /** Taps the link in the terms line; gives the URL the opened page loads. */
    static String tapLink(UploadVideoActivity a, String label, boolean terms) {
        Spanned line = (Spanned) a.termsText.getText();
        // The ClickableSpan is looked up at the label's first character, so each label finds its
        // own link.
        int at = line.toString().indexOf(label);
        line.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(a.termsText);
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The flag tells PrivacyPolicy which page to show: true for terms, false for privacy.
        assertEquals(terms, intent.getBooleanExtra(PrivacyPolicy.EXTRA_SHOW_TERMS, false));
        PrivacyPolicy page = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();
        // The page is built from the captured intent, and the WebView's last loaded URL shows
        // which address it chose.
        return shadowOf((WebView) page.findViewById(R.id.webViewPrivacy)).getLastLoadedUrl();
    }
}
