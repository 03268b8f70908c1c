package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayerStandard;

import com.heloo.video.status.R;

/**
 * One page of the status pager: the status's video, started when its page is shown.
 */
public class StatusFragment extends Fragment {
    public static final String ARG_PATH = "path";
    public static final String ARG_FROM = "from";

    private JZVideoPlayerStandard videoPlayer;
    private boolean shown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        videoPlayer = view.findViewById(R.id.jzVideoPlayerStatus);
        videoPlayer.setUpGif(requireArguments().getString(ARG_PATH), 0, "");
        if (shown) {
            videoPlayer.startVideo();
        }
        return view;
    }

    /**
     * Starts the video; a page whose view is not made yet starts it once it is.
     */
    public void onPageShown() {
        shown = true;
        if (videoPlayer != null) {
            videoPlayer.startVideo();
        }
    }
}
