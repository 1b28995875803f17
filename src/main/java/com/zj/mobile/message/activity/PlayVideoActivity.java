/*
 * Plays a chat video message full screen, first deciding whether a local copy can be played
 * directly or the file must be downloaded while a thumbnail is shown. initViews reads the intent:
 * a "path" extra plays that file at once; otherwise a message record from the "map" bundle is
 * checked against its server hash in two local places. Once a path is known, initVideoPlayer
 * starts playback and fades out the preview image. A finished download, an EventBus event with
 * code 2014, and one retry after a player error each feed a new path into initVideoPlayer. The
 * header menu offers forwarding, collecting (upload, then form post, guarded by a shared set of
 * in-progress ids), saving to the public pictures folder, and browsing the chat's media.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.zenrimex.as.cmcc.lemon.MtcAslogin;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.MD5Utils;
import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.FileUploadBean;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.dialog.PhotoPreviewMenuDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayVideoActivity extends BaseActivity {
    /**
     * Target folder for saveVideoToGallery, computed once when the class loads from the public
     * pictures directory.
     */
    private static final String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/mobile.moa";
    @BindView(R2.id.new_head_right_img_menu)
    ImageView mNewHeadRightImgMenu;
    @BindView(R2.id.video_view)
    VideoView mVideoView;
    @BindView(R2.id.preview_view)
    ForbiddenPhotoView mPhotoPreviewView;
    @BindView(R2.id.new_head_root)
    View new_head_root;
    /**
     * Playback position in milliseconds, stored by onPause and used by onResume to seek back;
     * stays -1 until a pause actually happens.
     */
    private int savedPosition = -1;
    MediaController mediaController;
    /**
     * Every route into initVideoPlayer assigns this first, because that method hands it to the
     * VideoView.
     */
    private String videoPath;//本地路径
    /**
     * Stays null when the screen is opened with a "path" extra; otherwise it comes from the "map"
     * bundle and drives hash checks, downloads, forwarding and collecting.
     */
    private MessageDetail messageDetail;
    /**
     * Set only when the map holds a non-empty value; a non-empty groupId marks a collection as
     * coming from a group ("g") rather than one-to-one ("o").
     */
    private String groupId;
    private String groupName;
    /**
     * Read from the "isNotMenu" extra and forced to true for plain-path playback; initVideoPlayer
     * uses it to show or hide the menu icon.
     */
    private boolean hideMenu;
    /**
     * Lets onError start at most one re-download per activity instance, so a file that keeps
     * failing does not loop.
     */
    private boolean redownloadedAfterError;
    /**
     * Passed on to SearchChatPhotoAndVideoActivity by the "look over" menu item.
     */
    String conversationId;

    /**
     * May run more than once, for example after a re-download or an event. Each call sets the
     * current videoPath and registers the listeners again on the same VideoView.
     */
    private void initVideoPlayer() {


        mVideoView.setVideoPath(videoPath);

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Closes the progress dialog opened by loadThumbnail, now that the player is
                // ready.
                closeProgressDialog();
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                mVideoView.start();
                // Posting defers the fade to a later UI-thread message, so the preview image stays
                // up until start() has been issued.
                new_head_root.post(this::fadeOutPreview);
            }

            private void fadeOutPreview() {
                // Alpha goes from 1 to 0 over 370 ms. The view is set to GONE when the animation
                // ends because, without fillAfter, it would snap back to full opacity and cover
                // the video again.
                Animation fadeOut = new AlphaAnimation(1, 0);
                fadeOut.setDuration(370);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        runOnUiThread(this::hideView);
                    }

                    private void hideView() {
                        mPhotoPreviewView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mPhotoPreviewView.startAnimation(fadeOut);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener. Playback is then stopped and, for a message video, the file is
            // fetched again once.
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                releasePlayer();
                if (messageDetail != null && !redownloadedAfterError) {
                    redownloadedAfterError = true;
                    downloadVideo(messageDetail);
                }
                return true;
            }
        });
        // Applied on every call, so the menu icon follows hideMenu even after a replay.
        mNewHeadRightImgMenu.setVisibility(hideMenu ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean autoStatusBar() {
        return false;
    }

    @Override
    public void initViews() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }

        // On API 23 and above this block clears the translucent flag set just above and instead
        // draws a transparent status bar with dark icons, with the layout extended beneath it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
        setContentView(R.layout.moa_activity_video);
        // Must follow setContentView, so the @BindView fields can find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        // Registers onMessageEvent with the bus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        conversationId = getIntent().getStringExtra("conversationId");
        hideMenu = getIntent().getBooleanExtra("isNotMenu", false);

        mVideoView = (VideoView) findViewById(R.id.video_view);
        // Ties the header bar to the playback controls, so the back button and menu appear and
        // disappear together with them.
        mediaController = new MediaController(this) {

            @Override
            public void hide() {
                new_head_root.setVisibility(View.GONE);
                super.hide();
            }

            @Override
            public void show() {
                new_head_root.setVisibility(View.VISIBLE);
                super.show();
            }
        };
        // Adds bottom padding equal to the navigation bar height, but only when a navigation bar is
        // present.
        mediaController.setPadding(0, 0, 0, ToolsUtils.isHaveNavigationBar(this) ? ToolsUtils.getNavigationBarHeight(this) : 0);
        mVideoView.setMediaController(mediaController);
        if (getIntent() != null) {
            // A plain file path has no message record behind it, so the menu is hidden and the
            // file plays without any hash check.
            if (getIntent().hasExtra("path")) {
                videoPath = getIntent().getStringExtra("path");
                hideMenu = true;
                findViewById(R.id.new_head_right_img_menu).setVisibility(View.GONE);
                initVideoPlayer();
            } else {
                Bundle bundle = getIntent().getExtras();
                // The map may carry "messageDetail", "groupId", "name" and, for the look-over
                // item, "messageChatBundle".
                SerializableMap myMap = (SerializableMap) bundle.get("map");
                if (myMap != null) {
                    Map<String, Object> map = myMap.getMap();
                    messageDetail = (MessageDetail) map.get("messageDetail");
                    if (ToolsUtils.notIsEmpty(map.get("groupId"))) {
                        groupId = (String) map.get("groupId");
                    }
                    if (ToolsUtils.notIsEmpty(map.get("name"))) {
                        groupName = (String) map.get("name");
                    }
                }
                // Making the preview at least as tall as the screen lets the FIT_CENTER frame sit
                // in the middle of the whole display.
                mPhotoPreviewView.setMinimumHeight(PhotoPreviewActivity.getScreenSize(this).y);
                mPhotoPreviewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The server hash may contain colons. For example "ab:cd:ef" becomes "abcdef", and
                // isSameHashValue then also matches "ABCDEF" because it ignores case.
                String hash = messageDetail.getHash();
                // 去掉服务端哈希中的冒号
                String remoteMD5 = hash;
                if (hash.contains(":")) {
                    remoteMD5 = hash.replace(":", "");
                }
                // First candidate is the message's recorded local file. It is played only when its
                // MD5 matches, and the return skips the download branch below.
                if (!TextUtils.isEmpty(messageDetail.getLocalFilePath())) {
                    File localFile = new File(messageDetail.getLocalFilePath());
                    if (localFile.exists()) {
                        String localLocalFileMD5 = MD5Utils.md5sum(localFile.getAbsolutePath());
                        if (isSameHashValue(remoteMD5, localLocalFileMD5)) {
                            Glide.with(this)
                                    .load(extractVideoFrame(messageDetail.getLocalFilePath()))
                                    .dontAnimate()
                                    .into(mPhotoPreviewView);
                            videoPath = messageDetail.getLocalFilePath();
                            initVideoPlayer();
                            return;
                        }
                    }
                }
                // Second candidate is the file in VIDEO_DIR named after the message, the same
                // place downloadVideo writes to.
                File file = new File(ToolsUtils.VIDEO_DIR + messageDetail.getFilename());
                if (file.exists()) {
                    String fileMD5 = MD5Utils.md5sum(file.getAbsolutePath());
                    InjectionWrapper.getTempInjection().LogE("before download remoteMD5:" + remoteMD5 + " fileMdd5:" + fileMD5 + " at " + file.getAbsolutePath());
                    // A mismatch counts only when the server hash is non-empty. With an empty
                    // remote hash the condition is false and any existing file here is played as
                    // is.
                    if (!TextUtils.isEmpty(remoteMD5) && !isSameHashValue(remoteMD5, fileMD5)) {
                        loadThumbnail();
                    } else {
                        Glide.with(this)
                                .load(extractVideoFrame(file.getAbsolutePath()))
                                .dontAnimate()
                                .into(mPhotoPreviewView);
                        videoPath = file.getAbsolutePath();
                        initVideoPlayer();
                    }
                } else {
                    // No copy on disk at all, so show a thumbnail and download.
                    loadThumbnail();
                }
            }
        }
    }

    /**
     * Returns the frame that MediaMetadataRetriever picks when no time is given, or null when
     * setDataSource rejects the path. The retriever is released in finally on both outcomes.
     */
    public static Bitmap extractVideoFrame(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;

    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void initLogic() {

    }

    @Override
    public void processResult(Message msg) {

    }

    /**
     * Opens the progress dialog that the download's progress callbacks update, then chooses a
     * preview source: the local thumbnail file if recorded, else the remote thumbnail URL with
     * auth headers, else the default video icon. It then starts the download.
     */
    private void loadThumbnail() {

        showProgressDialog(true);
        // Headers is a single-method interface; the lambda reads the access token when Glide asks
        // for headers, not when this line runs.
        Headers headerForVideo = () -> buildAuthHeaders();
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(mPhotoPreviewView)
                .load(R.drawable.icon_default_im_video).dontAnimate();

        if (!TextUtils.isEmpty(messageDetail.getLocalThumbnailFilePath())) {
            File thumbnail = new File(messageDetail.getLocalThumbnailFilePath());
            Glide.with(this)
                    .load(thumbnail).dontAnimate()
                    .into(mPhotoPreviewView);

        } else {
            Object model = null;
            if (!TextUtils.isEmpty(messageDetail.getThumbnail_url())) {
                model = new GlideUrl(messageDetail.getThumbnail_url(), headerForVideo);
            } else {
                model = R.drawable.icon_default_im_video;
            }

            if (model != null) {
                Log.e("omg", " set video transation");
                // If loading the URL fails, the error fallbacks put the default video icon in the
                // preview instead.
                RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext())
                        .load(model)
                        .error(thumbnailRequest);
                requestBuilder.error(R.drawable.icon_default_im_video).dontAnimate().into(mPhotoPreviewView);
            }
        }
        // Runs on every loadThumbnail path, whichever preview source was chosen.
        downloadVideo(messageDetail);
    }

    /**
     * Builds a single Authorization header carrying the current login access token as a Bearer
     * value.
     */
    private static Map buildAuthHeaders() {
        Map result = new HashMap<>();
        result.put("Authorization", "Bearer " + MtcAslogin.Mtc_GetAsLoginAccessToken());
        return result;
    }

    /**
     * 下载视频
     **/
    public void downloadVideo(MessageDetail messageDetail) {
        // Downloads into VIDEO_DIR under the message's filename, the same file initViews checks
        // second, so a later open can play it without downloading again.
        MessageChatActivity.downloadOriginAndOpenFile(PlayVideoActivity.this, messageDetail, new File(ToolsUtils.VIDEO_DIR, messageDetail.getFilename()), new DownloadListener() {
            @Override
            public void onProgress(int progress) {
                // Progress arrives as a percentage and the dialog takes a fraction; for example 45
                // becomes 0.45.
                pd.updateProgress(progress / 100F);
            }

            @Override
            public void onSuccess(String path) {
                // Playback starts on the new path first, then the dialog is filled to 100% and the
                // thumbnail is fetched into THUMBNAIL_IMG_DIR; the thumbnail callbacks ignore the
                // result.
                videoPath = path;
                initVideoPlayer();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (pd != null) {
                    pd.updateProgress(1.0f);
                }
                MessageChatActivity.downloadThumbnailAndOpen(PlayVideoActivity.this, messageDetail
                        , new File(ToolsUtils.THUMBNAIL_IMG_DIR, messageDetail.getFilename()), new DownloadListener() {
                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onSuccess(String path) {


                            }

                            @Override
                            public void onFailed(String err) {

                            }
                        });


            }

            @Override
            public void onFailed(String err) {
                // On failure the dialog is closed and a "download failed" toast is shown; nothing
                // is played.
                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast("下载失败");
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved only when the view reports it can pause; otherwise savedPosition
        // keeps its earlier value.
        if (mVideoView.canPause()) {
            mVideoView.pause();
            savedPosition = mVideoView.getCurrentPosition();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeks back to the position stored in onPause. seekTo only moves the position and does
        // not restart playback.
        if (!mVideoView.isPlaying()) {
            mVideoView.seekTo(savedPosition);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is still passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering here pairs with the register in initViews; releasePlayer then stops
        // playback.
        releasePlayer();
    }

    /**
     * Returns true for the same reference, including both null, and false when only one is null.
     * Otherwise it compares upper-cased copies, so "a1b2" and "A1B2" are equal.
     */
    public static boolean isSameHashValue(String s1, String s2) {
        if (s1 == s2) {
            return true;
        }
        if ((s1 == null) || (s2 == null)) {
            return false;
        }
        return TextUtils.equals(s1.toUpperCase(), s2.toUpperCase());
    }

    /**
     * Exceptions from stopPlayback are logged and swallowed, so onError and onDestroy can call
     * this whatever state the player is in.
     */
    private void releasePlayer() {
        try {
            mVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R2.id.new_head_back_ll, R2.id.new_head_right_img_menu})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.new_head_back_ll) {
            finish();
        } else if (id == R.id.new_head_right_img_menu) {
            new PhotoPreviewMenuDialog(new PhotoPreviewMenuDialog.OnDialogItemClickListener() {
                @Override
                public void onDialogItemClick(View v) {
                    int id = v.getId();
                    if (id == R.id.dialog_bottom_ppm_forward) {
                        // Forwarding needs the video on disk; if the recorded path is empty or
                        // missing, a "not finished downloading" toast is shown instead. Otherwise
                        // a one-item video list is handed to SelectForwardActivity.
                        if (messageDetail != null) {
                            String localFilePath = messageDetail.getLocalFilePath();
                            if (TextUtils.isEmpty(localFilePath) || !new File(localFilePath).exists()) {
                                InjectionWrapper.getTempInjection().showToast("未下载完成");
                                return;
                            }
                            ArrayList<ForwardBean> forwardBeans = new ArrayList<>();
                            ForwardBean forwardBean = new ForwardBean();
                            forwardBean.contentType = "video";
                            forwardBean.path = messageDetail.getLocalFilePath();
                            forwardBeans.add(forwardBean);
                            SelectForwardActivity.startForward(PlayVideoActivity.this, forwardBeans);
                        }
                    } else if (id == R.id.dialog_bottom_ppm_collection) {

                        if (messageDetail != null) {
                            // Collection first fetches the message's file through downloadAudio,
                            // and only on success builds and sends the collection request.
                            MessageChatActivity.downloadAudio(PlayVideoActivity.this, messageDetail, true, new DownloadListener() {
                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onSuccess(String path) {
                                    collectVideo();

                                }

                                @Override
                                public void onFailed(String err) {
                                    InjectionWrapper.getTempInjection().showToast("收藏失败");
                                }
                            });
                        }


                    } else if (id == R.id.dialog_bottom_ppm_save) {
                        // Saves the message's recorded local file; saveVideoToGallery returns
                        // silently when that path is empty or the file is missing.
                        saveVideoToGallery(PlayVideoActivity.this, messageDetail.getLocalFilePath());


                    } else if (id == R.id.dialog_bottom_look_over) {
                        // Pulls the nested "messageChatBundle" out of the "map" extra; it stays
                        // null when the bundle or map is absent.
                        Bundle bundle = getIntent().getExtras();
                        SerializableMap msg_map = null;
                        SerializableMap serializableMap = null;
                        if (bundle != null) {
                            msg_map = (SerializableMap) bundle.get("map");
                            if (msg_map != null) {
                                serializableMap = (SerializableMap) msg_map.getMap().get("messageChatBundle");
                            }
                        }

                        SearchChatPhotoAndVideoActivity.launch(PlayVideoActivity.this, conversationId, groupName, groupId, serializableMap);
                    }
                }
            }).show(getSupportFragmentManager(), "PhotoPreviewMenuDialog");
        }
    }


    /**
     * Delivered on the main thread. Code 2014 carries a MessageDetail in args[0], and its local
     * path is played after the dialog closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs event) {
        if (event.getCode() == 2014) {
            closeProgressDialog();
            videoPath = ((MessageDetail) event.getArgs()[0]).getLocalFilePath();
            initVideoPlayer();
        }
    }

    /**
     * Builds the collection form from the message, marks the message as in progress, then uploads
     * the file and thumbnail if present and posts the form. Each later outcome removes the mark
     * again.
     */
    private void collectVideo() {
        try {
            // chatIdSet is a static set shared with MessageChatActivity that holds the UUIDs of
            // collections in progress; a second request for the same message shows a
            // "collecting..." toast and stops.
            if (MessageChatActivity.chatIdSet.contains(messageDetail.getLocalUUID())) {
                InjectionWrapper.getTempInjection().showToast("收藏中...");
                return;
            }
            if (!InjectionWrapper.getTempInjection().checkNetworkInfo()) {
                InjectionWrapper.getTempInjection().showToast("网络连接失败");
                return;
            }

            // The cancelable dialog covers only the building of the form and is closed again
            // before any network call.
            showCancelProgressDialog();
            File thumbnailFile = null;
            ToolsUtils.initDir();
            if (ToolsUtils.notIsEmpty(messageDetail.getLocalThumbnailFilePath())) {
                thumbnailFile = new File(messageDetail.getLocalThumbnailFilePath());
            }
            File file = null;
            if (ToolsUtils.notIsEmpty(messageDetail.getLocalFilePath())) {
                file = new File(messageDetail.getLocalFilePath());
            }
            // TreeMap keeps the form fields sorted by key; the upload callbacks later add fileId
            // and thumbnailFileId to this same map.
            TreeMap<String, String> params = new TreeMap<>();
            if (ToolsUtils.notIsEmpty(messageDetail.getMessageID())) {
                params.put("messageId", messageDetail.getMessageID());
            }
            if (ToolsUtils.notIsEmpty(messageDetail.getSender())) {
                params.put("sendUserPhone", messageDetail.getSender());
            }
            // groupName is added only for group messages, next to sourceType "g".
            if (ToolsUtils.notIsEmpty(groupId)) {
                params.put("sourceType", "g");
                params.put("groupName", groupName);
            } else {
                params.put("sourceType", "o");
            }
            // Maps the merge type to a one-letter code: text to t (also adding the content), image
            // to p, video to v, file to f, audio to s. Any other type adds no messageType.
            if (ToolsUtils.notIsEmpty(messageDetail.getMergeType())) {
                if (TextUtils.equals(messageDetail.getMergeType(), "text")) {
                    params.put("messageType", "t");
                    if (ToolsUtils.notIsEmpty(messageDetail.getMessageContent())) {
                        params.put("messageContent", messageDetail.getMessageContent() + "");
                    }
                } else if (TextUtils.equals(messageDetail.getMergeType(), "image")) {
                    params.put("messageType", "p");
                } else if (TextUtils.equals(messageDetail.getMergeType(), "video")) {
                    params.put("messageType", "v");
                } else if (TextUtils.equals(messageDetail.getMergeType(), "file")) {
                    params.put("messageType", "f");
                } else if (TextUtils.equals(messageDetail.getMergeType(), "audio")) {
                    params.put("messageType", "s");
                }
            }
            if (ToolsUtils.notIsEmpty(messageDetail.getDuration())) {
                params.put("playDuration", messageDetail.getDuration() + "");
            }

            if (ToolsUtils.notIsEmpty(messageDetail.getMessageSendTime())) {
                params.put("messageTime", messageDetail.getMessageSendTime() + "");
            }

            closeProgressDialog();
            // The id is added before any request and removed in every success and failure
            // callback; each change is followed by a 4004 event for subscribers.
            MessageChatActivity.chatIdSet.add(messageDetail.getLocalUUID());
            EventBus.getDefault().post(new CodedArgs(4004));

            // With a local file the order is: upload the file for fileId, then upload the
            // thumbnail for thumbnailFileId if one was recorded, then post the form. Without a
            // local file path the form is posted with no file ids.
            if (file != null) {
                File finalThumbnailFile = thumbnailFile;
                InjectionWrapper.getApiInjection().uploadFile("userCollection", file, new ApiCallback<FileUploadBean>() {
                    @Override
                    public void success(FileUploadBean ret) {
                        // Mutates the params map captured from collectVideo, so collectFiles posts
                        // it with the new id included.
                        params.put("fileId", ret.getResult().getOss_id() + "");
                        if (finalThumbnailFile != null) {
                            uploadThumbnail();
                        } else {
                            collectFiles();
                        }
                    }

                    @Override
                    public void failed(String err) {
                        MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                        EventBus.getDefault().post(new CodedArgs(4004));
                    }

                    private void uploadThumbnail() {
                        InjectionWrapper.getApiInjection().uploadFile("userCollection", finalThumbnailFile, new ApiCallback<FileUploadBean>() {
                            @Override
                            public void success(FileUploadBean ret) {
                                params.put("thumbnailFileId", ret.getResult().getOss_id() + "");
                                collectFiles();
                            }

                            @Override
                            public void failed(String err) {
                                MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                                EventBus.getDefault().post(new CodedArgs(4004));
                            }
                        });
                    }

                    private void collectFiles() {
                        InjectionWrapper.getApiInjection().postResponseForm(params, new ApiCallback<ResponseBean>() {
                            @Override
                            public void success(ResponseBean ret) {
                                MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                                EventBus.getDefault().post(new CodedArgs(4004));
                                InjectionWrapper.getTempInjection().showToast("收藏成功");

                            }

                            @Override
                            public void failed(String err) {
                                MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                                EventBus.getDefault().post(new CodedArgs(4004));

                            }
                        });
                    }
                });
            } else {
                InjectionWrapper.getApiInjection().postResponseForm(params, new ApiCallback<ResponseBean>() {
                    @Override
                    public void success(ResponseBean ret) {
                        InjectionWrapper.getTempInjection().showToast("收藏成功");
                        MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                        EventBus.getDefault().post(new CodedArgs(4004));

                    }

                    @Override
                    public void failed(String err) {
                        MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                        EventBus.getDefault().post(new CodedArgs(4004));


                    }
                });
            }
        } catch (Exception e) {
            // Only covers exceptions thrown before the requests are sent. Request failures arrive
            // through the failed callbacks, which release the id without a toast.
            closeProgressDialog();
            InjectionWrapper.getTempInjection().showToast("收藏失败");
        }
    }

    /**
     * Copies the file into savePath, keeping its name. Success is judged by whether the
     * destination exists afterwards, and the media scan makes the new file visible to gallery
     * apps.
     */
    public void saveVideoToGallery(Context context, String path) {
        if (TextUtils.isEmpty(path)) return;
        File source = new File(path);
        if (!source.exists()) {
            return;
        }
        ensureSaveDir();
        File dest = new File(savePath + "/" + source.getName());
        copyFile(source, dest);
        // copyFile deletes a partial destination on IOException, so this check catches copies that
        // failed.
        if (!dest.exists()) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, null, null);
        Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
    }

    /**
     * 确定本地媒体库存在
     */
    public void ensureSaveDir() {
        // mkdirs creates every missing parent as well; its false result is not checked, so a
        // failure shows up later as a failed copy.
        File file = new File(savePath);
        if (!file.exists()) {
            try {
                //创建保存目录
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites an existing destination. A same-path copy is skipped because opening the output
     * stream would truncate the source before it is read.
     */
    public void copyFile(File sourceFile, File dest) {
        if (sourceFile.getAbsolutePath().equals(dest.getAbsolutePath())) {
            return;
        }
        try (FileInputStream inputStream = new FileInputStream(sourceFile);
             FileOutputStream outputStream = new FileOutputStream(dest)) {
            int length;
            byte[] buf = new byte[1024];
            // read returns -1 only at end of stream, which ends the loop; each pass writes exactly
            // the bytes read into the 1 KB buffer.
            while ((length = inputStream.read(buf)) >= 0) {
                outputStream.write(buf, 0, length);
            }
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written copy, so callers see no destination file when the copy
            // failed.
            dest.delete();
        }
    }

}
