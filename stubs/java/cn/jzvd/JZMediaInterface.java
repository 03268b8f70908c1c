// Stand-in for the JZVideoPlayer library class cn.jzvd.JZMediaInterface in this project.
package cn.jzvd;

import android.view.Surface;

/** The engine a JZVideoPlayer plays through. */
public abstract class JZMediaInterface {

    /** Events the engine reports back to the player. */
    public interface Callback {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);
    }

    public String dataSource;
    public boolean looping;
    public Callback callback;

    /** Starts preparing dataSource; Callback.onPrepared or onError follows. */
    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract void seekTo(int msec);

    public abstract int getCurrentPosition();

    /** Surface to draw video frames on; null detaches it. */
    public abstract void setSurface(Surface surface);

    public abstract void release();
}
