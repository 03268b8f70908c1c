/*
 * Checks VideoListByTagsAndCat against the live server: a video carrying a fresh hashtag is
 * uploaded directly over HTTP, then the activity is opened for that tag and must list exactly that
 * video. The row has to be measured and laid out by hand before its views exist, and its back
 * button must finish the activity.
 */
package com.belrerix.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.CustomApp;
import com.heloo.video.status.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoListByTagsAndCatTest {

    /**
     * Builds a multipart body by hand: one text part per name/value pair in f, then two file parts
     * of three bytes each. The server's JSON reply supplies the new video's id.
     */
    static long upload(String description) throws Exception {
        String b = "BoUnD", body = "";
        String[] f = {"id", "1", "key", "local-user-key", "title", "Rows", "description", description, "language", "_1",
                "categories", "_1", "displayType", "portrait", "oklol", CustomApp.get()};
        // f holds names and values alternately, so i steps by 2 and f[i + 1] is the value.
        for (int i = 0; i < f.length; i += 2)
            body += "--" + b + "\r\nContent-Disposition: form-data; name=\"" + f[i] + "\"\r\n\r\n" + f[i + 1] + "\r\n";
        for (String n : new String[]{"uploaded_file", "uploaded_file_thum"})
            body += "--" + b + "\r\nContent-Disposition: form-data; name=\"" + n + "\"; filename=\"x\"\r\n\r\nabc\r\n";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/upload").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream o = c.getOutputStream()) {
            // The closing boundary, with its trailing "--", is appended only once, after every
            // part.
            o.write((body + "--" + b + "--\r\n").getBytes("UTF-8"));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getLong("id");
    }

    @Test
    public void listsTheTagsVideosAndBackCloses() throws Exception {
        // The nanoTime suffix keeps earlier runs' videos out of the list, so exactly one row is
        // expected.
        String tag = "Rows" + System.nanoTime();
        long id = upload("mine #" + tag + " too");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VideoListByTagsAndCat.class)
                .putExtra("extra_tag", tag).putExtra("extra_tag_to_search", tag.toLowerCase());
        VideoListByTagsAndCat act = Robolectric.buildActivity(VideoListByTagsAndCat.class, in).setup().get();
        assertEquals("#" + tag, act.getSupportActionBar().getTitle());
        RecyclerView rv = act.findViewById(R.id.recyclerVideoList);
        // The list arrives from a background request, so this polls for up to 100 rounds of about
        // 50 ms.
        for (int n = 0; n < 100 && rv.getAdapter().getItemCount() == 0; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, rv.getAdapter().getItemCount());
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Video ID : " + id, ((TextView) row.findViewById(R.id.txtUserNameDetails)).getText().toString());
        // This row shows the title only, "Rows", not the description.
        assertEquals("Rows", ((TextView) row.findViewById(R.id.txtTitleAndDesc)).getText().toString());
        assertFalse(act.isFinishing());
        row.findViewById(R.id.imgBackDetails).performClick();
        assertTrue(act.isFinishing());
    }
}
