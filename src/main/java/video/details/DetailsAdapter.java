/*
 * Binds a list of ModelVideos to rows in a RecyclerView, choosing for each item between a video
 * row and a native ad row. The video row holds a player, counts, hashtag links and an optional
 * banner. Both holder types pass clicks to one DetailsListener with the holder's adapter position,
 * so the host must call setListener before any click is reported. The adapter shares ad state held
 * by CustomApp: the banner ad for video rows, the Appnext native ad queue, and the landscape
 * NativeAdsBatch whose mode decides what an ad row shows. enableFbAds and showFunctions take
 * effect at once through notifyDataSetChanged, while setMode reaches only holders created after
 * the call.
 */
package video.details;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.CustomApp;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.belrerix.core.VideoListByTagsAndCat;
import com.appnext.banners.BannerView;
import com.appnext.nativeads.NativeAdView;
import com.apradanas.simplelinkabletext.Link;
import com.apradanas.simplelinkabletext.LinkableTextView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.heloo.video.status.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import util.CountFormatter;
import util.LikedVideos;
import util.Logger;
import util.NativeAdsBatch;
import pojo.ModelVideos;

/**
 * Adapter for the details list. Each item's rowType picks the row: 1 inflates a video row and 2 an
 * ad row. onCreateViewHolder and onBindViewHolder handle only those two values.
 */
public class DetailsAdapter extends BaseListAdapter {

    /**
     * Used for inflation, Picasso loads, colors, ad views and starting the hashtag screen, and
     * kept for the adapter's whole life.
     */
    private Context context;
    /**
     * The caller's list is stored as is, not copied. getItemCount, getItemViewType and both binds
     * read it directly, and removeItem changes it, so a change the caller makes needs a matching
     * notify call.
     */
    private ArrayList<ModelVideos> videos;
    private DetailsListener listener;
    /**
     * Read on every bindVideo to show or hide the function holder. Only showFunctions() sets it,
     * and nothing clears it.
     */
    private boolean showFunctions = false;
    /**
     * Both banner branches in bindVideo require it. Only enableFbAds sets it.
     */
    private boolean fbAdsEnabled = false;
    private boolean appNextAdsEnabled = false;

    /**
     * Built once from the context and checked on every bind to tint the like icon.
     */
    private LikedVideos likedVideos;
    /**
     * Its mode and loaded state decide, on each bind, which ad an ad row shows.
     */
    private NativeAdsBatch adsManager;
    private int mode;
    private BannerView bannerView;


    public DetailsAdapter(Context context, ArrayList<ModelVideos> videos) {
        this.context = context;
        this.videos = videos;
        this.likedVideos = new LikedVideos(context);

        // adsManager is read once here. The callback calls notifyDataSetChanged() each time the app
        // reports that landscape ads changed, until the screen of this context is destroyed: the
        // app keeps its callbacks for the whole process, so the callback is removed then, or it
        // would keep this adapter and its screen.
        adsManager = CustomApp.getInstance().landscapeAdsManager;
        final CustomApp.AdsListener adsListener = new CustomApp.AdsListener() {
            @Override
            public void onAdsChanged() {
                // A full rebind makes every ad row read adsManager's current mode and loaded state
                // again.
                notifyDataSetChanged();
            }
        };
        CustomApp.getInstance().addLandscapeCallback(adsListener);
        // The removal is tied to the context's lifecycle, so it happens only when the context is a
        // LifecycleOwner, such as an AndroidX activity.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        CustomApp.getInstance().landscapeCallbacks.remove(adsListener);
                    }
                }
            });
        }
    }

    /**
     * Clicks are reported only while a listener is set. Passing null stops them again.
     */
    public void setListener(DetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count includes ad rows, because ads are items in the same list.
        return videos.size();
    }

    /**
     * This switch only turns on. The full refresh lets rows that are already bound try the banner
     * on their next bind.
     */
    public void enableFbAds() {
        fbAdsEnabled = true;
        notifyDataSetChanged();
    }

    /**
     * mode is read only in DetailsViewHolder's constructor. A value set here therefore affects
     * rows created afterwards, while holders that already exist keep the value they saw, which
     * defaults to 0.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own rowType, so the list data decides where ad rows appear.
        return videos.get(position).rowType;
    }

    /**
     * Holds the views of one video row. The constructor wires the click handlers once per holder,
     * and bindVideo fills the views again for each position the holder is reused for.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {
        LinkableTextView titleDescView;
        JZVideoPlayerStandard videoPlayer;
        View playPauseButton, functionHolder, commentButton, menuButton, backButton;
        View shareButton;
        View shareWhatsAppButton;
        View downloadButton;
        TextView userNameView;
        TextView commentsCountView;
        TextView downloadCountView;
        TextView likeCountView;
        ImageView userImage;
        ImageView likeIcon;
        View likeButton;
        /**
         * Holds the single hashtag Link made in the constructor, applied again on every bind that
         * has a description.
         */
        List<Link> links = new ArrayList<>();
        ViewGroup fbAdContainer;
        AdIconView fbAdIconView;
        TextView fbAdTitleView;
        TextView fbAdSocialView;
        Button fbAdCtaButton;
        RelativeLayout fbAdChoicesContainer;
        TextView fbAdSponsoredView;
        FrameLayout appNextBannerContainer;

        public DetailsViewHolder(View view) {
            super(view);
            videoPlayer = view.findViewById(R.id.jzVideoPlayerDetails);
            playPauseButton = view.findViewById(R.id.layoutPlayPause);
            functionHolder = view.findViewById(R.id.layoutFunctionHolder);
            titleDescView = view.findViewById(R.id.txtTitleAndDesc);
            userNameView = view.findViewById(R.id.txtUserNameDetails);
            userImage = view.findViewById(R.id.imgUserDetails);
            commentButton = view.findViewById(R.id.layoutCommentDetails);
            backButton = view.findViewById(R.id.imgBackDetails);
            menuButton = view.findViewById(R.id.imgMenuDetails);
            commentsCountView = view.findViewById(R.id.txtCommentsCountDetails);
            downloadCountView = view.findViewById(R.id.txtDownloadCountDetails);
            downloadButton = view.findViewById(R.id.btnDownloadDetails);
            shareButton = view.findViewById(R.id.btnDownloadShareDetails);
            shareWhatsAppButton = view.findViewById(R.id.btnDownloadShareWhatsAppDetails);
            likeButton = view.findViewById(R.id.layoutLikeVideo);
            likeIcon = view.findViewById(R.id.imgLikeVideo);
            likeCountView = view.findViewById(R.id.txtLikeCountDetails);
            // The function holder starts hidden here. bindVideo shows it only once showFunctions
            // is set.
            functionHolder.setVisibility(View.GONE);
            fbAdContainer = view.findViewById(R.id.layoutFbNativeContainer);
            fbAdIconView = view.findViewById(R.id.native_ad_icon);
            fbAdTitleView = view.findViewById(R.id.native_ad_title);
            fbAdSocialView = view.findViewById(R.id.native_ad_social_context);
            fbAdCtaButton = view.findViewById(R.id.native_ad_call_to_action);
            fbAdChoicesContainer = view.findViewById(R.id.ad_choices_container);
            fbAdSponsoredView = view.findViewById(R.id.native_ad_sponsored_label);
            appNextBannerContainer = view.findViewById(R.id.layoutAppNextBannerContainer);

            // The listener is told first, then the player's currentState picks the action. In the
            // normal state, startVideo() runs on this holder's player. While playing, the static
            // goOnPlayOnPause() runs, and in any other state the static goOnPlayOnResume(). Neither
            // static call goes through this holder's player.
            playPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every click handler here checks that getAdapterPosition() is not NO_POSITION and that a
                    // listener is set. Clicks before setListener are dropped, and so are clicks
                    // while getAdapterPosition() is NO_POSITION.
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
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                        listener.onMenuClick(getAdapterPosition());
                    }
                }
            });
            // The three share buttons differ only in the source they pass to onShareClick: 1 for
            // downloadButton, 2 for shareButton and 3 for shareWhatsAppButton.
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                        listener.onShareClick(getAdapterPosition(), 1);
                    }
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                        listener.onShareClick(getAdapterPosition(), 2);
                    }
                }
            });
            shareWhatsAppButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                        listener.onShareClick(getAdapterPosition(), 3);
                    }
                }
            });
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                        // The clicked view is passed along as well, so the listener can act on the
                        // button itself.
                        listener.onLikeClick(getAdapterPosition(), v);
                    }
                }
            });
            // Hashtags in the description open the video list for that tag
            Link link = new Link(Pattern.compile("(#\\w+)"));
            link.setUnderlined(true);
            link.setTextStyle(Link.TextStyle.ITALIC);
            link.setClickListener(new Link.OnClickListener() {
                @Override
                public void onClick(String clickedText) {
                    // For a clicked "#Travel", extra_tag becomes "Travel" and extra_tag_to_search
                    // becomes "travel". Every '#' in the text is removed, and from_tab is always
                    // 8.
                    Intent intent = new Intent(context, VideoListByTagsAndCat.class);
                    intent.putExtra("from_tab", 8);
                    intent.putExtra("extra_tag", clickedText.replaceAll("#", ""));
                    intent.putExtra("extra_tag_to_search", clickedText.replaceAll("#", "").toLowerCase());
                    context.startActivity(intent);
                }
            });
            links.add(link);

            // This checks the adapter's mode as it was when the holder was created.
            if (!CountFormatter.isCountHidden(mode)) {
                userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                            listener.onUserImageClick(getAdapterPosition());
                        }
                    }
                });
            }
            // The counts-hidden mode hides all three counters and wires the user-image click
            // whatever isCountHidden says.
            if (mode == CountFormatter.MODE_COUNTS_HIDDEN) {
                likeCountView.setVisibility(View.GONE);
                downloadCountView.setVisibility(View.GONE);
                commentsCountView.setVisibility(View.GONE);
                userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                            listener.onUserImageClick(getAdapterPosition());
                        }
                    }
                });
            }
        }

        /**
         * Every view is set on every bind, including the empty-description and no-banner cases,
         * because a recycled holder still shows the previous position's data.
         */
        void bindVideo(int position) {
            ModelVideos video = videos.get(position);

            if (showFunctions) {
                functionHolder.setVisibility(View.VISIBLE);
            } else {
                functionHolder.setVisibility(View.GONE);
            }

            // A userName of "clips" shows as "@clips", and a null userName shows as "@null"
            // through string concatenation.
            userNameView.setText("@" + video.userName);
            commentsCountView.setText(CountFormatter.format(video.comments));
            downloadCountView.setText(CountFormatter.format(video.downloads));
            likeCountView.setText(CountFormatter.format(video.likes));
            // The tint is either set or cleared on every bind, so a recycled row never keeps
            // another video's liked color.
            if (likedVideos.isLiked(video.id)) {
                likeIcon.setColorFilter(ContextCompat.getColor(context, R.color.selected_tab_color));
            } else {
                likeIcon.clearColorFilter();
            }
            // A null or empty description clears the text, and links are attached only when there
            // is text to scan.
            if (!TextUtils.isEmpty(video.description)) {
                titleDescView.setText(video.description)
                        .addLinks(links)
                        .build();
            } else {
                titleDescView.setText("");
            }
            // The player is set up again on every bind, so the holder's previous video is replaced
            // before the thumbnail loads into the player's own thumbImageView.
            videoPlayer.setUpGif(video.videoUrl, 0, video.title);
            Picasso.with(context)
                    .load(video.thumbUrl)
                    .into(videoPlayer.thumbImageView);
            Picasso.with(context)
                    .load(video.userImage)
                    .placeholder(R.drawable.ic_avatar_details_screen)
                    .fit()
                    .into(userImage);
            // The thumbnail URL serves as the shared-element transition name, so two rows share a
            // name whenever their thumbnail URLs match.
            ViewCompat.setTransitionName(videoPlayer.thumbImageView, video.thumbUrl);

            // The container is emptied first so a recycled row never keeps a banner added for
            // another position.
            appNextBannerContainer.removeAllViews();
            // The one app-wide banner ad moves to this row on each bind. unregisterView detaches
            // it from the views it was last registered with before this row's views are filled and
            // registered.
            if (fbAdsEnabled && CustomApp.getInstance().bannerAd.isAdLoaded()) {
                CustomApp.getInstance().bannerAd.unregisterView();
                fbAdContainer.setVisibility(View.VISIBLE);
                fbAdChoicesContainer.removeAllViews();
                fbAdTitleView.setText(CustomApp.getInstance().bannerAd.getAdvertiserName());
                fbAdSocialView.setText(CustomApp.getInstance().bannerAd.getAdSocialContext());
                fbAdCtaButton.setText(CustomApp.getInstance().bannerAd.getAdCallToAction());
                fbAdSponsoredView.setText(CustomApp.getInstance().bannerAd.getSponsoredTranslation());

                // The container was emptied above, so each bind leaves exactly one AdChoicesView.
                AdChoicesView adChoicesView = new AdChoicesView(context, CustomApp.getInstance().bannerAd, true);
                fbAdChoicesContainer.addView(adChoicesView);

                // The title, the call-to-action button and the whole container all count as clicks
                // on the ad.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(fbAdTitleView);
                clickableViews.add(fbAdCtaButton);
                clickableViews.add(fbAdContainer);
                CustomApp.getInstance().bannerAd.registerViewForInteraction(fbAdContainer, fbAdIconView, clickableViews);
            } else if (fbAdsEnabled && appNextAdsEnabled) {
                fbAdContainer.setVisibility(View.GONE);
                appNextBannerContainer.setVisibility(View.VISIBLE);
                Logger.log("MyAppNext", "Added");
                // A view can have only one parent, so the shared banner is detached from the row
                // that held it before addView. Without this, addView would throw.
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                appNextBannerContainer.addView(bannerView);
            } else {
                // When no banner applies, both banner containers are hidden so a recycled row
                // shows neither.
                Logger.log("MyAppNext", "NOT");
                appNextBannerContainer.setVisibility(View.GONE);
                fbAdContainer.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Holds one ad row that contains both a Facebook layout and an Appnext layout, both hidden at
     * creation. Each branch of bindAd shows at most one of them.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        NativeAdLayout adLayout;
        MediaView mediaView;
        TextView titleView;
        MediaView iconView;
        TextView socialContextView;
        Button ctaButton;
        TextView sponsoredView;
        LinearLayout adChoicesContainer;

        View backButton;

        /**
         * Caches the Facebook ad picked for each adapter position in this holder, so rebinding the
         * same position reuses that ad instead of drawing a new one. The cache belongs to the
         * holder, so a different holder bound to that position draws its own ad.
         */
        SparseArray<NativeAd> fbAds;

        NativeAdView appNextAdView;
        ImageView appNextIcon;
        TextView appNextTitle;
        com.appnext.nativeads.MediaView appNextMedia;
        Button appNextInstall;
        TextView appNextRating;
        TextView appNextDownloads;
        TextView appNextDescription;
        /**
         * Built once per holder. Title, icon, media and the install button are registered as
         * clickable on each Appnext bind.
         */
        private final ArrayList<View> clickableViews;
        /**
         * The same per-position cache as fbAds, but for Appnext ads.
         */
        SparseArray<com.appnext.nativeads.NativeAd> appNextAds;


        public AdViewHolder(View itemView) {
            super(itemView);
            fbAds = new SparseArray<>();
            adLayout = itemView.findViewById(R.id.nativeAdLayout);
            iconView = itemView.findViewById(R.id.native_ad_icon);
            titleView = itemView.findViewById(R.id.native_ad_title);
            mediaView = itemView.findViewById(R.id.native_ad_media);
            socialContextView = itemView.findViewById(R.id.native_ad_social_context);
            ctaButton = itemView.findViewById(R.id.native_ad_call_to_action);
            sponsoredView = itemView.findViewById(R.id.sponsored_label);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            backButton = itemView.findViewById(R.id.imgBackDetails);

            adLayout.setVisibility(View.GONE);

            appNextAds = new SparseArray<>();
            appNextAdView = itemView.findViewById(R.id.na_view);
            appNextIcon = itemView.findViewById(R.id.na_icon);
            appNextTitle = itemView.findViewById(R.id.na_title);
            appNextMedia = itemView.findViewById(R.id.na_media);
            appNextInstall = itemView.findViewById(R.id.na_install);
            appNextRating = itemView.findViewById(R.id.na_rating);
            appNextDownloads = itemView.findViewById(R.id.na_downloads);
            appNextDescription = itemView.findViewById(R.id.na_description);

            clickableViews = new ArrayList<>();
            clickableViews.add(appNextInstall);
            clickableViews.add(appNextMedia);
            clickableViews.add(appNextIcon);
            clickableViews.add(appNextTitle);

            appNextAdView.setVisibility(View.GONE);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                        listener.onBackClick(getAdapterPosition());
                    }
                }
            });
        }

        // Ad mode 1 shows no ad, 2 an Appnext native ad, 3 a Facebook native ad
        void bindAd(final int position) {

            if (adsManager.mode == 1) {
                adLayout.setVisibility(View.GONE);
                appNextAdView.setVisibility(View.GONE);
            } else if (adsManager.mode == 2 && !CustomApp.getInstance().nativeAds.isEmpty()) {
                com.appnext.nativeads.NativeAd ad;
                // A position not yet seen by this holder takes the next ad from CustomApp and
                // stores it. Binding position 3 twice uses one ad, while binding 3 and then 5 uses
                // two.
                if (appNextAds.size() > 0 && appNextAds.get(position, null) != null) {
                    ad = appNextAds.get(position);
                } else {
                    ad = CustomApp.getInstance().nextNativeAd();
                    appNextAds.put(position, ad);
                }

                appNextMedia.setMute(false);
                ad.downloadAndDisplayImage(appNextIcon, ad.getIconURL());
                appNextTitle.setText(ad.getAdTitle());
                ad.setMediaView(appNextMedia);
                // A rating of 4.5 shows as "4.5/5", and a download count of 1000 shows as "1000
                // Downloads".
                appNextRating.setText(String.valueOf(ad.getStoreRating()) + "/5");
                appNextDescription.setText(ad.getAdDescription());
                appNextInstall.setText(ad.getCTAText());
                appNextDownloads.setText(String.valueOf(ad.getStoreDownloads()) + " Downloads");
                ad.registerClickableViews(clickableViews);
                ad.setNativeAdView(appNextAdView);
                appNextAdView.setVisibility(View.VISIBLE);
            } else if (adsManager.mode == 3 && adsManager.isLoaded()) {

                NativeAd ad;
                if (fbAds.size() > 0 && fbAds.get(position, null) != null) {
                    ad = fbAds.get(position);
                } else {
                    // A null result is stored too, but get(position, null) treats it as absent, so
                    // the next bind of that position asks the batch again.
                    ad = adsManager.nextNativeAd();
                    fbAds.put(position, ad);
                }

                // With no ad, the layout is hidden, so a recycled row shows no ad of another
                // position, and the method returns.
                if (ad == null) {
                    adLayout.setVisibility(View.GONE);
                    return;
                }

                // The ad may still be registered with views from an earlier bind, so it is
                // released before being registered with this row.
                ad.unregisterView();

                adChoicesContainer.removeAllViews();

                titleView.setText(ad.getAdvertiserName());
                socialContextView.setText(ad.getAdSocialContext());
                ctaButton.setText(ad.getAdCallToAction());
                sponsoredView.setText(ad.getSponsoredTranslation());

                // The container was just emptied, so the row holds a single options view tied to
                // this ad and layout.
                AdOptionsView adOptionsView = new AdOptionsView(context, ad, adLayout);
                adChoicesContainer.addView(adOptionsView);

                // Unlike the banner, only the title and the call-to-action button are clickable
                // here, not the whole layout.
                List<View> fbClickableViews = new ArrayList<>();
                fbClickableViews.add(titleView);
                fbClickableViews.add(ctaButton);

                ad.registerViewForInteraction(adLayout, mediaView, iconView, fbClickableViews);

                adLayout.setVisibility(View.VISIBLE);

            } else {
                // Any other mode, or mode 2 or 3 without ads available, hides both ad layouts.
                adLayout.setVisibility(View.GONE);
                appNextAdView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This switch only turns on, and the full refresh shows the function holder on every video row
     * that is bound again.
     */
    public void showFunctions() {
        showFunctions = true;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item's rowType must be 1 or 2. Any other value leaves holder null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_details, parent, false);
            holder = new DetailsViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_ads_facebook_native_details_screen, parent, false);
            holder = new AdViewHolder(view);
        }

        return holder;
    }

    /**
     * The item is removed before notifyItemRemoved(index) and notifyItemRangeChanged(index, videos.size()), so both calls see the
     * shortened list. An index outside the list throws from ArrayList.remove.
     */
    public void removeItem(int index) {
        videos.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, videos.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder.getItemViewType(), using the same type values 1 and 2 as onCreateViewHolder.
        if (holder.getItemViewType() == 1) {
            ((DetailsViewHolder) holder).bindVideo(position);
        } else if (holder.getItemViewType() == 2) {
            ((AdViewHolder) holder).bindAd(position);
        }
    }


    /**
     * Each callback gets the adapter position at click time. onBackClick comes from both video and
     * ad rows, and the others come only from video rows.
     */
    public interface DetailsListener {

        void onBackClick(int position);

        void onPlayPauseClick(int position);

        void onCommentsClick(int position);

        void onUserImageClick(int position);

        void onMenuClick(int position);

        void onShareClick(int position, int source);

        void onLikeClick(int position, View v);
    }
}
