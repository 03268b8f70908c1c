/*
 * Lets a logged-in user pick an MP4 from the gallery, preview it, write a hashtag description,
 * choose a language and category, and upload it with a generated thumbnail. A picked path must
 * pass onActivityResult's checks for extension, an 8 MB size limit and readable dimensions; these
 * set videoPath and orientation, then the preview and file label refresh. The upload button
 * validates the form and calls uploadVideo, whose response handler moves the progress bar and
 * passes the outcome to showUploadResult. videoPath, orientation, languageId, categoryId and
 * uploadRequest are the state shared by these steps. uploadRequest also blocks a second concurrent
 * upload and is cancelled by the back key or the cancel icon.
 */
package com.belrerix.core;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import app.CustomApp;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.apradanas.simplelinkabletext.Link;
import com.apradanas.simplelinkabletext.LinkableEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.heloo.video.status.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import video.details.ModelSpinnerAdapter;

import util.ApiClient;
import util.CountFormatter;
import util.Logger;
import util.ModelParser;

import net.alhazmy13.mediapicker.Video.VideoPicker;

import org.json.JSONArray;
import org.json.JSONObject;

import pojo.ModelLanguageAndCategory;
import pojo.UserModel;

public class UploadVideoActivity extends BaseAct {

    public View addVideoButton;
    public TextView addVideoText;
    public TextView warningText;

    public View uploadButton;
    public LinkableEditText descriptionEdit;
    public View joinButton;
    public AppCompatSpinner languageSpinner;
    public AppCompatSpinner categorySpinner;

    public View selectBackground;

    public View progressLayout;
    public NumberProgressBar progressBar;
    public View playPauseButton;

    public ImageView cancelButton;
    public TextView uploadingTitle;
    public TextView termsText;
    public JZVideoPlayerStandard videoPlayer;
    public MenuItem clearMenuItem;
    /**
     * An empty string means no video is chosen. resetForm and a successful upload set it back to
     * empty.
     */
    public String videoPath = "";
    /**
     * Ids of the selected spinner rows. -1 is the placeholder row's id, and the upload button
     * refuses it.
     */
    public int languageId, categoryId;
    /**
     * 1 is portrait and 2 is landscape. It picks the thumbnail box and the displayType that is
     * sent.
     */
    public int orientation;

    public ArrayList<ModelLanguageAndCategory> languageItems = new ArrayList<ModelLanguageAndCategory>();
    public ArrayList<ModelLanguageAndCategory> categoryItems = new ArrayList<ModelLanguageAndCategory>();
    public ModelSpinnerAdapter languageAdapter, categoryAdapter;
    /**
     * The in-flight upload, or null before the first one. A finished or cancelled handle lets a
     * new upload start.
     */
    public RequestHandle uploadRequest = null;
    /**
     * Both labels below must appear verbatim in this sentence, because onCreate finds them with
     * indexOf.
     */
    public Spannable termsSpannable = Spannable.Factory.getInstance().newSpannable("By uploading video, you agree to\n<Terms of use> and <Privacy policy>");
    /**
     * Start offsets of the two labels. With the sentence as written, termsStart is 33, the
     * character right after the newline.
     */
    public int termsStart, privacyStart;
    public String termsLabel = "<Terms of use>";
    public String privacyLabel = "<Privacy policy>";
    /**
     * Background of the select area and its fill layer, set in onCreate. checkVideoSize recolors
     * the fill, so it can only run after onCreate has set it.
     */
    public LayerDrawable selectLayer;
    public GradientDrawable selectBgDrawable;
    /**
     * Main-thread handler that runs the delayed hiding of the progress panel. uploadVideo empties
     * its queue before each upload.
     */
    public Handler resultHandler = new Handler();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's results (its request code) with a path list are handled. Only the first
        // path is used, and an empty list throws into the "Please try again" branch.
        if (requestCode == VideoPicker.VIDEO_PICKER_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            try {
                List<String> selectedStories = data.getStringArrayListExtra(VideoPicker.EXTRA_VIDEO_PATH);
                String tempVideoPath = selectedStories.get(0);
                // The extension test is case-sensitive, so a file ending in ".MP4" gets the
                // mp4-only toast.
                if (isMp4File(tempVideoPath)) {
                    videoPath = tempVideoPath;
                    Logger.log("myVidPath", videoPath);
                    if (checkVideoSize(videoPath)) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        int width, height;
                        try {
                            mediaMetadataRetriever.setDataSource(this, Uri.fromFile(new File(videoPath)));
                            // If the metadata has no width or height, parseInt throws and the catch
                            // below shows "Please try again". The retriever is released either way.
                            width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        } finally {
                            mediaMetadataRetriever.release();
                        }
                        // Example: 1920 by 1080 gives landscape (2), while 1080 by 1920 or a
                        // square 1080 by 1080 gives portrait (1).
                        if (width > height) {
                            orientation = 2;
                        } else {
                            orientation = 1;
                        }
                        showSelectedVideo();
                        updateSelectedVideoLabel();
                    } else {
                        // The failed size check has already turned the select area to the error
                        // color.
                        CountFormatter.showToast(getContext(), "Max file size allowed 8.0MB");
                    }
                } else {
                    CountFormatter.showToast(getContext(), "Select only mp4 video file");
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                CountFormatter.showToast(getContext(), "Please try again");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When backPress() returns true, the back press is consumed and the screen stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // A running upload is cancelled, so it does not keep going after the screen closes.
        if (uploadRequest != null && !uploadRequest.isFinished()) {
            uploadRequest.cancel(true);
        }
        finish();
        // Uses the bottom_down exit animation in place of the default transition.
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both gates run before setContentView, so a rejected user never inflates the layout. Each
        // gate finishes the screen and returns.
        if (!CountFormatter.isLoggedIn(getContext())) {
            finish();
            return;
        }
        // uploadVideo checks the same limit again right before sending.
        if (isUploadLimitReached()) {
            CountFormatter.showToast(getContext(), "Max video upload limit of this hour is finished");
            finish();
            return;
        }
        setContentView(R.layout.activity_upload_video);
        setTitleText("Upload Video");
        setupToolbar();


        addVideoButton = findViewById(R.id.layoutBtnAddVideo);
        addVideoText = findViewById(R.id.txtAddVideoUpload);
        warningText = findViewById(R.id.txtWarningMsgUpload);
        uploadButton = findViewById(R.id.layoutBtnUpload);
        descriptionEdit = findViewById(R.id.edtVideoDesc);
        selectBackground = findViewById(R.id.layoutSelectBg);
        progressLayout = findViewById(R.id.layoutProgressUpload);
        progressBar = findViewById(R.id.progressBarDownload);
        cancelButton = findViewById(R.id.imgCancelUpload);
        uploadingTitle = findViewById(R.id.txtUploadingTitle);
        videoPlayer = findViewCompat(R.id.jzVideoPlayerUpload);
        termsText = findViewCompat(R.id.txtLoginTOCAndUpload);
        playPauseButton = findViewCompat(R.id.layoutPlayPauseUpload);
        joinButton = findViewCompat(R.id.txtBtnJoinInActivity);
        languageSpinner = findViewCompat(R.id.spinnerLanguageUpload);
        categorySpinner = findViewCompat(R.id.spinnerCategoryUpload);
        // Start state: the progress panel is hidden but keeps its space, and the player and play
        // button are removed until a video is chosen. The 0 to 100 range matches the whole
        // percents from onProgress.
        progressLayout.setVisibility(View.INVISIBLE);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        videoPlayer.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.GONE);


        // If a label is missing from the sentence, indexOf gives -1 and setSpan rejects the
        // negative range.
        termsStart = termsSpannable.toString().indexOf(termsLabel);
        privacyStart = termsSpannable.toString().indexOf(privacyLabel);
        // The first span opens the policy screen with the terms flag set. The second opens it
        // without the flag.
        termsSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PrivacyPolicy.class);
                intent.putExtra(PrivacyPolicy.EXTRA_SHOW_TERMS, true);
                startActivity(intent);
            }
        }, termsStart, termsStart + termsLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getContext(), PrivacyPolicy.class));
            }
        }, privacyStart, privacyStart + privacyLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The color covers the same ranges as the clickable spans, angle brackets included.
        termsSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.term_of_privacy)), termsStart, termsStart + termsLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.term_of_privacy)), privacyStart, privacyStart + privacyLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText = findViewCompat(R.id.txtLoginTOCAndUpload);
        termsText.setText(termsSpannable);
        // ClickableSpans receive taps only through LinkMovementMethod.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        addVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkPermission returns false, the picker can still open later from
                // onRequestPermissionsResult once write storage access is granted.
                if (CountFormatter.checkPermission(getContext(), 101)) {
                    showVideoPicker();
                }
            }
        });

        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a bare "#" and moves the cursor to the end, so the user types the tag
                // straight after it.
                descriptionEdit.setText(descriptionEdit.getText().toString() + "#");
                descriptionEdit.setSelection(descriptionEdit.getText().length());
            }
        });

        // Matches "#" followed by one or more word characters, such as "#funny" in "so #funny!". A
        // lone "#" is not styled.
        Link link = new Link(Pattern.compile("(#\\w+)"));
        link.setUnderlined(true);
        link.setTextStyle(Link.TextStyle.ITALIC);
        link.setTextColor(ContextCompat.getColor(getContext(), R.color.term_of_privacy));
        descriptionEdit.addLink(link);

        // The layout background must be a LayerDrawable holding a GradientDrawable layer with id
        // selectFileBg, or these casts fail.
        selectLayer = (LayerDrawable) selectBackground.getBackground();
        selectBgDrawable = (GradientDrawable) selectLayer.findDrawableByLayerId(R.id.selectFileBg);
        selectBgDrawable.setColor(ContextCompat.getColor(getContext(), R.color.select_gb));
        // videoPath is empty here, so this shows "+ Select Video" and the warning.
        updateSelectedVideoLabel();


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only on a running request. After cancelling, it shows the failure state
                // with its delayed panel hide.
                if ((uploadRequest != null) && !uploadRequest.isFinished()) {
                    uploadRequest.cancel(true);
                    showUploadResult(false);
                }
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, then a running upload (a second tap is silently
                // ignored), then the form fields. Only the first failure is reported.
                if (!CountFormatter.isNetworkAvailable(getContext())) {
                    CountFormatter.showToast(getContext(), "No Network");
                    return;
                }
                if (uploadRequest != null && !uploadRequest.isFinished()) {
                    return;
                }
                String desc = descriptionEdit.getText().toString().trim();
                if (videoPath.equals("")) {
                    CountFormatter.showToast(getContext(), "Please select video");
                } else if (!checkVideoSize(videoPath)) {
                    CountFormatter.showToast(getContext(), "Max length of video is 8.0MB");
                } else if (desc.equals("")) {
                    descriptionEdit.requestFocus();
                    descriptionEdit.setError("Required");
                } else if (languageId == -1) {
                    CountFormatter.showToast(getContext(), "Please select language");
                } else if (categoryId == -1) {
                    CountFormatter.showToast(getContext(), "Please select category");
                } else {
                    // The trimmed text is written back, so the box shows exactly what is sent as
                    // both title and description.
                    descriptionEdit.setText(desc);
                    uploadVideo(desc);
                }
            }
        });
        // The spinners are built last, after every view they use has been found.
        setupLanguageSpinner();
        setupCategorySpinner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_upload, menu);
        clearMenuItem = menu.findItem(R.id.menu_clear_upload);
        // The clear item stays hidden until a video is shown. clearMenuItem is null until this
        // runs, which is why other methods check it for null.
        clearMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_clear_upload) {
            resetForm();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops preview playback when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and result arrays are ignored. Only the current write-storage grant
        // decides whether the picker opens.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showVideoPicker();
        }
    }

    public final void showVideoPicker() {
        // Gallery mode, limited to MP4. onActivityResult receives the chosen path under
        // VIDEO_PICKER_REQUEST_CODE.
        new VideoPicker.Builder(getContext())
                .mode(VideoPicker.Mode.GALLERY)
                .extension(VideoPicker.Extension.MP4)
                .enableDebuggingMode(true)
                .build();
    }

    /**
     * Returns the screen to its start state, as a successful upload does. Unlike that path, it
     * hides the progress panel at once instead of after a delay. Putting both spinners back to
     * index 0 selects the placeholders, whose id is -1.
     */
    public final void resetForm() {
        cancelButton.setImageResource(R.drawable.ic_download_complete);
        progressLayout.setVisibility(View.INVISIBLE);
        cancelButton.setImageResource(R.drawable.ic_close);
        uploadingTitle.setText("Uploading");

        if (clearMenuItem != null) {
            clearMenuItem.setVisible(false);
        }
        JZVideoPlayer.releaseAllVideos();
        videoPlayer.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.GONE);

        descriptionEdit.setText("");
        videoPath = "";
        languageSpinner.setSelection(0);
        categorySpinner.setSelection(0);
        updateSelectedVideoLabel();

    }

    /**
     * Index 0 is a placeholder with id -1, and categories parsed from the JSON string stored in
     * prefs follow it. The list fills only while empty, so a repeat call adds no second
     * placeholder. If parsing throws, the trace is printed and any rows already added stay.
     */
    public final void setupCategorySpinner() {
        ModelLanguageAndCategory languageAndCategory = new ModelLanguageAndCategory();
        languageAndCategory.id = -1;
        languageAndCategory.name = "Select Category";
        if (categoryItems.isEmpty()) {
            categoryItems.add(languageAndCategory);
            try {
                ModelParser.parse(new JSONArray(CustomApp.getInstance().getPrefs().getCategoriesJson()), categoryItems);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        categoryAdapter = new ModelSpinnerAdapter(getContext(), categoryItems, true);
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is used directly as the list index, because the adapter shows this
                // same list.
                categoryId = categoryItems.get(i).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Follows the same pattern as setupCategorySpinner, with the languages JSON and the "Select
     * Language" placeholder.
     */
    public final void setupLanguageSpinner() {
        ModelLanguageAndCategory languageAndCategory = new ModelLanguageAndCategory();
        languageAndCategory.id = -1;
        languageAndCategory.name = "Select Language";
        if (languageItems.isEmpty()) {
            languageItems.add(languageAndCategory);
            try {
                ModelParser.parse(new JSONArray(CustomApp.getInstance().getPrefs().getLanguagesJson()), languageItems, false);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        languageAdapter = new ModelSpinnerAdapter(getContext(), languageItems, false);
        languageSpinner.setAdapter(languageAdapter);
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                languageId = languageItems.get(i).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Compares the stored count of successful uploads, which onSuccess raises, with
     * CountFormatter's limit. Hitting the limit exactly counts as reached: a count of 5 against a
     * limit of 5 returns true.
     */
    public final boolean isUploadLimitReached() {
        return CustomApp.getInstance().getPrefs().getUploadCount() >= CountFormatter.getUploadLimit();
    }

    /**
     * Glide loads a frame from the local video path into the player's thumbnail, and playback
     * starts at once.
     */
    public final void showSelectedVideo() {
        if (clearMenuItem != null) {
            clearMenuItem.setVisible(true);
        }
        videoPlayer.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);
        videoPlayer.setUpGif(videoPath, 0, "");
        Glide.with(getContext()).load(videoPath).apply(new RequestOptions().centerCrop()).into(videoPlayer.thumbImageView);
        videoPlayer.startVideo();
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The one button toggles by player state: an idle player starts, a playing one
                // pauses, and any other state resumes.
                if (videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL) {
                    videoPlayer.startVideo();
                } else if (videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                    JZVideoPlayer.goOnPlayOnPause();
                } else {
                    JZVideoPlayer.goOnPlayOnResume();
                }
            }

        });
    }

    /**
     * With a path set, it shows the file name and hides the warning. With no path, it restores the
     * prompt and shows the warning.
     */
    public final void updateSelectedVideoLabel() {
        if (!videoPath.equals("")) {
            warningText.setVisibility(View.GONE);
            addVideoText.setText(getFileName(videoPath));
            Logger.log("myName", getFileName(videoPath));
        } else {
            warningText.setVisibility(View.VISIBLE);
            addVideoText.setText("+ Select Video");
        }
    }

    /**
     * Example: "/sdcard/DCIM/clip.mp4" gives "clip.mp4". A path with no slash gives lastIndexOf
     * -1, so it starts at 0 and returns the whole path.
     */
    public final String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public final boolean isMp4File(String path) {
        return path.endsWith(".mp4");
    }

    /**
     * Returns silently when there is no user model. The missing-file, thumbnail and limit checks
     * all return before the progress panel appears, so a failure leaves the UI unchanged.
     */
    public final void uploadVideo(String description) {
        UserModel userModel = CountFormatter.getUserModel();
        if (userModel == null) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.put("uploaded_file", new File(videoPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            CountFormatter.showToast(getContext(), "Video file not exist");
            return;
        }


        // Takes a MINI_KIND frame and fits it into a 270 by 480 box (portrait) or a 480 by 270 box
        // (landscape), then sends it as JPEG at quality 75, named image.jpg, from memory. If no
        // frame comes back, scaleBitmap throws and the catch shows "Video file corrupted".
        try {
            Bitmap bitmap;
            if (orientation == 1) { // portrait
                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                bitmap = scaleBitmap(bitmap, 270, 480);
            } else { // landscape
                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                bitmap = scaleBitmap(bitmap, 480, 270);
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
            requestParams.put("uploaded_file_thum", new ByteArrayInputStream(bos.toByteArray()), "image.jpg");
        } catch (Exception exception) {
            exception.printStackTrace();
            CountFormatter.showToast(getContext(), "Video file corrupted");
            return;
        }
        if (isUploadLimitReached()) {
            CountFormatter.showToast(getContext(), "Max upload video limit is finished ");
            return;
        }
        // A reset still pending from the last upload's result would hide this upload's progress.
        resultHandler.removeCallbacksAndMessages(null);
        progressLayout.setVisibility(View.VISIBLE);
        uploadingTitle.setText("Uploading");
        // Pauses the preview while the upload runs.
        JZVideoPlayer.goOnPlayOnPause();
        String uploadUrl = ApiClient.getUploadUrl();
        requestParams.put("id", userModel.id);
        requestParams.put("key", userModel.key);
        // The one trimmed description is sent both as title and as description.
        requestParams.put("title", description);
        requestParams.put("description", description);
        // Ids are sent with an underscore in front: a languageId of 3 goes out as "_3".
        requestParams.put("language", "_" + languageId);
        requestParams.put("categories", "_" + categoryId);
        requestParams.put("displayType", (orientation == 1 ? "portrait" : "landscape"));
        requestParams.put("oklol", CustomApp.get());
        // The handle is kept so the upload button, cancel icon and back key can check or cancel
        // it.
        uploadRequest = ApiClient.client.post(uploadUrl, requestParams, new AsyncHttpResponseHandler() {
            // Each upload creates a new handler, so this count starts at 0 for each request.
            public int lastProgress = 0;

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Success needs both an HTTP success and a JSON body whose code is 200. Any
                    // other code, or a body that does not parse, shows the failure state.
                    int code = new JSONObject(new String(responseBody)).getInt("code");
                    if (code == 200) {
                        // The upload count is raised only here, so failed or cancelled uploads do
                        // not count toward the limit.
                        CustomApp.getInstance().getPrefs().setUploadCount(CustomApp.getInstance().getPrefs().getUploadCount() + 1);
                        showUploadResult(true);
                        CountFormatter.showToast(getContext(), "Thank you for uploading video");
                        CountFormatter.onUploadSuccess(getContext());
                    } else {
                        showUploadResult(false);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    showUploadResult(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                throwable.printStackTrace();
                showUploadResult(false);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // A whole percent. bytesWritten * 100 is computed in long, so large files don't
                // overflow. Example: 4,194,304 of 8,388,608 gives 50. The bar only moves forward,
                // because lastProgress ignores any lower value.
                int percent = (int) ((bytesWritten * 100) / totalSize);
                if (lastProgress < percent) {
                    progressBar.setProgress(percent);
                    lastProgress = percent;
                }
            }
        });
    }

    /**
     * The length in bytes is divided by 1024 twice to get megabytes. 8,388,608 bytes is exactly
     * 8.0 and passes, while 8,912,896 bytes is 8.5, which fails and turns the area to the error
     * color. A missing file has length 0 and passes.
     */
    public final boolean checkVideoSize(String path) {
        File videoFile = new File(path);
        double size = videoFile.length();
        size = size / 1024.00;
        size = size / 1024.00;
        if (size > 8) {
            selectBgDrawable.setColor(ContextCompat.getColor(getContext(), R.color.select_gb_error));
            return false;
        } else {
            selectBgDrawable.setColor(ContextCompat.getColor(getContext(), R.color.select_gb));
            return true;
        }
    }

    /**
     * Fits the bitmap inside the box and keeps its aspect ratio. For 1920 by 1080 into 480 by 270,
     * both ratios are 1.78, so the else branch gives a height of 270, which yields 480 by 270. For
     * a square 1080 by 1080 into 480 by 270, the box ratio of 1.78 is greater than 1, so the width
     * becomes 270, which yields 270 by 270. If either limit is 0 or less, the source is returned
     * as is.
     */
    public static Bitmap scaleBitmap(Bitmap sourceBitmap, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            float ratioBitmap = (float) width / height;
            float ratioMax = (float) maxWidth / maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) (maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) (maxWidth / ratioBitmap);
            }
            return Bitmap.createScaledBitmap(sourceBitmap, finalWidth, finalHeight, true);
        } else {
            return sourceBitmap;
        }
    }

    /**
     * On success the form clears at once and the panel shows "Uploading Complete" for 2 seconds
     * before hiding. On failure the chosen video and text stay, the clear item is shown, "Upload
     * canceled" shows for 2 seconds, and then the bar resets to 0.
     */
    public final void showUploadResult(boolean success) {
        if (success) {
            cancelButton.setImageResource(R.drawable.ic_download_complete);
            uploadingTitle.setText("Uploading Complete");
            resultHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.INVISIBLE);
                    cancelButton.setImageResource(R.drawable.ic_close);
                    uploadingTitle.setText("Uploading");

                }
            }, 2000);
            descriptionEdit.setText("");
            videoPath = "";
            updateSelectedVideoLabel();
            languageSpinner.setSelection(0);
            categorySpinner.setSelection(0);
            if (clearMenuItem != null) {
                clearMenuItem.setVisible(false);
            }
            JZVideoPlayer.releaseAllVideos();
            videoPlayer.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.GONE);
        } else {
            if (clearMenuItem != null) {
                clearMenuItem.setVisible(true);
            }
            uploadingTitle.setText("Upload canceled");
            resultHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.INVISIBLE);
                    cancelButton.setImageResource(R.drawable.ic_close);
                    uploadingTitle.setText("Uploading");
                    progressBar.setProgress(0);
                }
            }, 2000);
        }
    }


}
