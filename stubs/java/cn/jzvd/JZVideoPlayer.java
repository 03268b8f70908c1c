// Stand-in for the JZVideoPlayer library class cn.jzvd.JZVideoPlayer in this project.
package cn.jzvd;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class JZVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Save-progress switch: when true a released player resumes where it stopped. */
    public static boolean SAVE_PROGRESS = true;

    private static JZMediaInterface mediaInterface;
    private static JZVideoPlayer current;
    private static final Map<String, Integer> progress = new HashMap<>();

    /** Current state, one of the CURRENT_STATE_ constants. */
    public int currentState = CURRENT_STATE_NORMAL;

    protected String url;
    protected boolean looping;
    private Surface surface;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (current == JZVideoPlayer.this && mediaInterface != null) {
                    mediaInterface.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (current == JZVideoPlayer.this && mediaInterface != null) {
                    mediaInterface.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setMediaInterface(JZMediaInterface media) {
        releaseAllVideos();
        mediaInterface = media;
    }

    /** Clears the saved progress of url, or of every url when url is null. */
    public static void clearSavedProgress(Context context, String url) {
        if (url == null) {
            progress.clear();
        } else {
            progress.remove(url);
        }
    }

    /** Sets the video of this player; a playing one is released first. */
    protected void setUp(String url, boolean looping) {
        if (current == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.looping = looping;
        setState(CURRENT_STATE_NORMAL);
    }

    /** Starts this player's video; the current player, if any, is released. */
    public void startVideo() {
        if (url == null || url.isEmpty() || mediaInterface == null) {
            return;
        }
        releaseAllVideos();
        current = this;
        mediaInterface.dataSource = url;
        mediaInterface.looping = looping;
        mediaInterface.callback = new JZMediaInterface.Callback() {
            @Override
            public void onPrepared() {
                Integer position = SAVE_PROGRESS ? progress.get(url) : null;
                if (position != null && position > 0) {
                    mediaInterface.seekTo(position);
                }
                mediaInterface.start();
                setState(CURRENT_STATE_PLAYING);
            }

            @Override
            public void onCompletion() {
                if (looping) {
                    mediaInterface.seekTo(0);
                    mediaInterface.start();
                    return;
                }
                // No repeat: back to NORMAL (thumbnail shown), so startVideo() plays it again.
                progress.remove(url);
                releaseAllVideos();
            }

            @Override
            public void onError(int what, int extra) {
                releaseAllVideos();
                setState(CURRENT_STATE_ERROR);
            }
        };
        mediaInterface.setSurface(surface);
        setState(CURRENT_STATE_PREPARING);
        mediaInterface.prepare();
    }

    /** Back press. This stand-in has no full screen, so there is nothing to consume. */
    public static boolean backPress() {
        return false;
    }

    /** Pauses the current player if it is playing. */
    public static void goOnPlayOnPause() {
        if (current != null && current.currentState == CURRENT_STATE_PLAYING) {
            mediaInterface.pause();
            current.setState(CURRENT_STATE_PAUSE);
        }
    }

    /** Resumes the current player if it is paused. */
    public static void goOnPlayOnResume() {
        if (current != null && current.currentState == CURRENT_STATE_PAUSE) {
            mediaInterface.start();
            current.setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Releases the current player: its media is released and it goes back to NORMAL. */
    public static void releaseAllVideos() {
        JZVideoPlayer player = current;
        if (player == null) {
            return;
        }
        current = null;
        if (SAVE_PROGRESS && (player.currentState == CURRENT_STATE_PLAYING || player.currentState == CURRENT_STATE_PAUSE)) {
            progress.put(player.url, mediaInterface.getCurrentPosition());
        }
        mediaInterface.callback = null;
        mediaInterface.setSurface(null);
        mediaInterface.release();
        player.setState(CURRENT_STATE_NORMAL);
    }

    protected void setState(int state) {
        currentState = state;
        onStateChanged(state);
    }

    /** Hook for subclasses to update their views. */
    protected void onStateChanged(int state) {
    }
}
