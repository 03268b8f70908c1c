/*
 * Shows ModelVideos as rows of a single kind, each with a player, a title, a comment count and an
 * avatar. Play/pause, comment and back clicks go to a VideoListener with the adapter position.
 * Every item uses the details row layout whatever its rowType, and the caller's list is read
 * directly, not copied.
 */
package video.details;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.heloo.video.status.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import util.CountFormatter;
import pojo.ModelVideos;

public class VideoListAdapter extends BaseListAdapter {

    private Context context;
    /**
     * The caller's list is used as is, so any change to it needs a notify call from the caller.
     */
    private ArrayList<ModelVideos> videos;
    private VideoListener listener;


    public VideoListAdapter(Context context, ArrayList<ModelVideos> videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * Clicks are reported only while a listener is set. Until then they are dropped.
     */
    public void setListener(VideoListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }


    /**
     * Reuses the details row layout but wires only the play/pause, comment and back buttons, so
     * the other buttons in the layout do nothing here.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        JZVideoPlayerStandard videoPlayer;
        View playPauseButton, functionHolder, commentButton, backButton;
        TextView userNameView;
        TextView commentsCountView;
        ImageView userImage;

        public SimpleViewHolder(View view) {
            super(view);
            videoPlayer = view.findViewById(R.id.jzVideoPlayerDetails);
            playPauseButton = view.findViewById(R.id.layoutPlayPause);
            functionHolder = view.findViewById(R.id.layoutFunctionHolder);
            titleView = view.findViewById(R.id.txtTitleAndDesc);
            userNameView = view.findViewById(R.id.txtUserNameDetails);
            userImage = view.findViewById(R.id.imgUserDetails);
            commentButton = view.findViewById(R.id.layoutCommentDetails);
            backButton = view.findViewById(R.id.imgBackDetails);
            commentsCountView = view.findViewById(R.id.txtCommentsCountDetails);

            functionHolder.setVisibility(View.GONE);

            // Same play/pause rule as the details row: the listener is told first, then
            // startVideo(), goOnPlayOnPause() or goOnPlayOnResume() runs, chosen by currentState.
            playPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                        listener.onPlayPauseClick(getAdapterPosition());
                    }
                    if (videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL) {
                        videoPlayer.startVideo();
                    } else if (videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                        JZVideoPlayer.goOnPlayOnPause();
                    } else {
                        JZVideoPlayer.goOnPlayOnResume();
                    }
                }
            });
            commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                        listener.onCommentsClick(getAdapterPosition());
                    }
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                        listener.onBackClick(getAdapterPosition());
                    }
                }
            });
            // The function holder ends up visible for every row of this adapter, unlike the
            // details rows, where showFunctions decides.
            functionHolder.setVisibility(View.VISIBLE);

            // The 15sp title size is set once per holder, and bindVideo never changes it.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        }

        /**
         * Sets every view on each bind for recycling. Unlike the details row, it uses
         * setUpGifNoRepeat and shows no likes, downloads, hashtag links or banner.
         */
        void bindVideo(int position) {
            ModelVideos video = videos.get(position);


            // The user-name view shows the video id, for example "Video ID : 42". The title shows
            // video.title, the same value passed to the player.
            userNameView.setText("Video ID : " + video.id);
            titleView.setText(video.title);
            commentsCountView.setText(CountFormatter.format(video.comments));
            videoPlayer.setUpGifNoRepeat(video.videoUrl, 0, video.title);
            Picasso.with(context)
                    .load(video.thumbUrl)
                    .into(videoPlayer.thumbImageView);
            Picasso.with(context)
                    .load(video.userImage)
                    .placeholder(R.drawable.ic_avatar_details_screen)
                    .fit()
                    .into(userImage);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and every position gets a SimpleViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_details, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SimpleViewHolder) holder).bindVideo(position);
    }


    /**
     * Only these three callbacks exist, matching the three buttons SimpleViewHolder wires.
     */
    public interface VideoListener {

        void onBackClick(int position);

        void onPlayPauseClick(int position);

        void onCommentsClick(int position);
    }
}
