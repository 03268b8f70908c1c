/*
 * Drives one android MediaPlayer at a time for the JZ player. prepare releases any earlier player,
 * makes a new one for dataSource and prepares it asynchronously; the playback calls act on the
 * current player, and one Listener passes prepared, completion and error events to callback only
 * while their player is still the current one.
 */
package player;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

import cn.jzvd.JZMediaInterface;

/** The app's video engine for JZVideoPlayer, built on android.media.MediaPlayer. */
public class VideoMediaInterface extends JZMediaInterface {

    private static final String TAG = "VideoMediaInterface";

    private MediaPlayer mediaPlayer;
    private Surface surface;

    @Override
    public void prepare() {
        release();
        MediaPlayer player = new MediaPlayer();
        // Stored before setup so that release() in the catch also frees a player that failed half
        // way.
        mediaPlayer = player;
        Listener listener = new Listener();
        player.setOnPreparedListener(listener);
        player.setOnCompletionListener(listener);
        player.setOnErrorListener(listener);
        try {
            player.setDataSource(dataSource);
            player.setLooping(looping);
            // A surface given before prepare is kept and attached here; one given later goes
            // through setSurface.
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A bad source or state reaches callback as MEDIA_ERROR_UNKNOWN with extra 0, the same
            // way a player error would.
            Log.w(TAG, "Cannot prepare " + dataSource, e);
            release();
            if (callback != null) {
                callback.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void release() {
        // The field is cleared before release, so late events from this player fail the mp ==
        // mediaPlayer check.
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    /** Forwards the events of the current MediaPlayer; a released one is ignored. */
    private final class Listener implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mp == mediaPlayer && callback != null) {
                callback.onPrepared();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mp == mediaPlayer && callback != null) {
                callback.onCompletion();
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (mp == mediaPlayer && callback != null) {
                callback.onError(what, extra);
            }
            // Returning true marks the error as handled, so MediaPlayer does not follow it with
            // onCompletion.
            return true;
        }
    }
}
