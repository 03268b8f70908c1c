// Stand-in for the JZVideoPlayer library class cn.jzvd.JZVideoPlayerStandard in this project.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class JZVideoPlayerStandard extends JZVideoPlayer {

    /** Thumbnail, shown while the video is not playing. */
    public ImageView thumbImageView;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onStateChanged(currentState);
    }

    /** Sets up a looping video. screen and title are not used here. */
    public void setUpGif(String url, int screen, String title) {
        setUp(url, true);
    }

    /** Sets up a video that plays once. screen and title are not used here. */
    public void setUpGifNoRepeat(String url, int screen, String title) {
        setUp(url, false);
    }

    @Override
    protected void onStateChanged(int state) {
        if (thumbImageView == null) {
            return;
        }
        thumbImageView.setVisibility(state == CURRENT_STATE_PLAYING ? View.INVISIBLE : View.VISIBLE);
    }
}
