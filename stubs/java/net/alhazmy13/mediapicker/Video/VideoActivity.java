// Stand-in for the MediaPicker library class net.alhazmy13.mediapicker.Video.VideoActivity in this project.
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

/** Asks the gallery for a video and returns its file path to the caller. */
public class VideoActivity extends Activity {

    private static final int REQUEST_GALLERY = 1;

    private boolean debug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debug = getIntent().getBooleanExtra(VideoPicker.EXTRA_DEBUG, false);
        if (savedInstanceState == null) {
            // Mode is always GALLERY here.
            String extension = getIntent().getStringExtra(VideoPicker.EXTRA_EXTENSION);
            // This stub only ever opens a content picker through ACTION_GET_CONTENT and never
            // records with the camera, unlike MediaPicker's VideoActivity, which can also capture
            // a new video when a camera mode is requested.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(VideoPicker.Extension.MP4.name().equals(extension)
                    ? VideoPicker.Extension.MP4.mimeType : "video/*");
            log("Opening the gallery for " + intent.getType());
            try {
                startActivityForResult(intent, REQUEST_GALLERY);
            } catch (ActivityNotFoundException e) {
                log("No gallery app");
                finishWith(null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        log("Gallery answered " + uri);
        finishWith(uri == null ? null : resolvePath(uri));
    }

    private String resolvePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.Video.Media.DATA};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                return column >= 0 ? cursor.getString(column) : null;
            }
        } catch (RuntimeException e) {
            log("Cannot query " + uri + ": " + e);
        }
        return null;
    }

    private void finishWith(String path) {
        if (path == null || path.isEmpty()) {
            log("No video picked");
            setResult(RESULT_CANCELED);
        } else {
            log("Picked " + path);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(VideoPicker.EXTRA_VIDEO_PATH, paths));
        }
        finish();
    }

    private void log(String message) {
        if (debug) {
            Log.d(VideoPicker.TAG, message);
        }
    }
}
