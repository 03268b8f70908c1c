// Stand-in for the MediaPicker library class net.alhazmy13.mediapicker.Video.VideoPicker in this project.
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Picks a video through VideoActivity; the result comes to the calling Activity. */
public class VideoPicker {

    public static final int VIDEO_PICKER_REQUEST_CODE = 53213;
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";

    static final String EXTRA_MODE = "EXTRA_MODE";
    static final String EXTRA_EXTENSION = "EXTRA_EXTENSION";
    static final String EXTRA_DEBUG = "EXTRA_DEBUG";
    static final String TAG = "VideoPicker";

    /**
     * Only GALLERY exists in this stub, unlike MediaPicker's VideoPicker, which also offers camera
     * modes; VideoActivity here never reads the EXTRA_MODE value sent with it.
     */
    public enum Mode { GALLERY }

    public enum Extension {
        MP4("video/mp4");

        final String mimeType;

        Extension(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    public static class Builder {

        private final Context context;
        private Mode mode = Mode.GALLERY;
        private Extension extension = Extension.MP4;
        private boolean debug;

        /** context must be the Activity that receives the result. */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder extension(Extension extension) {
            this.extension = extension;
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Starts VideoActivity for result under VIDEO_PICKER_REQUEST_CODE. */
        public void build() {
            if (!(context instanceof Activity)) {
                throw new IllegalStateException("VideoPicker needs an Activity context");
            }
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra(EXTRA_MODE, mode.name());
            intent.putExtra(EXTRA_EXTENSION, extension.name());
            intent.putExtra(EXTRA_DEBUG, debug);
            if (debug) {
                Log.d(TAG, "Starting VideoActivity, mode " + mode + ", extension " + extension);
            }
            ((Activity) context).startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE);
        }
    }
}
