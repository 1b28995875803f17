/*
 * Shows the detail page for one collected item, whose kind (1 text, 2 image, 3 video, 7 audio) and
 * data come from Intent extras read in initViews; that method picks the layout and fills in the
 * name, source group and time. A top-right menu dialog offers forward and delete. Delete calls the
 * API, posts a CodedArgs event with the caller's list position and then finishes. Forward first
 * gets a local copy of the file, either from an MD5-checked cache or by download, and then opens
 * SelectForwardActivity. Video and audio playback reuse the same cache-or-download step: video
 * hands the path through a Handler to the VideoView, and audio plays it through MediaManager. The
 * later steps rely on fields set in initViews, such as activity, the type-specific views, fileName
 * and fileMd5.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.MD5Utils;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.BitmapUtil;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.MediaManager;
import com.zj.mobile.message.utils.ToolsUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectionDetailActivity extends BaseActivity {

    /**
     * Header views bound by ButterKnife; they only exist after initViews has chosen a layout,
     * which is why bind(this) runs after the switch.
     */
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_right_img_menu)
    ImageView mNewHeadRightImgMenu;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;


    /**
     * Item kind from the "type" extra: 1, 2, 3 and 7 select a layout in initViews, and
     * forwardCollection also maps 4 to "file"; other values match no case in initViews.
     */
    private int type;
    /**
     * Id passed to the delete API from the popup menu.
     */
    private int collectionId;
    private String time;
    private ImageView resourceImage;
    private TextView nameText;
    private TextView timeText;
    private VideoView videoView;
    private ImageView audioIcon;

    private Activity activity;
    /**
     * Remote file location; it is also the source of fileName when that extra is empty.
     */
    private String fileUrl;
    /**
     * Expected checksum of the cached file; when empty, any existing cache file counts as valid.
     */
    private String fileMd5;
    /**
     * Cache file name under the type-specific directory; playVideo, playAudio and
     * downloadForForward may set it from fileUrl.
     */
    private String fileName;
    /**
     * List position from the caller, sent back in the delete event.
     */
    private int position;

    /**
     * Video position saved in onPause and restored by seekTo in onResume.
     */
    private int playPosition;

    /**
     * Local audio file handed to MediaManager; set from the cache or the download result before
     * startAudioPlayback runs.
     */
    private String audioPath;

    private String name;
    private String content;
    private String duration;
    private String thumbnail;
    private String groupName;

    {
        // Stays -1 until the first pause stores a real position, so a resume before any pause
        // seeks to -1.
        playPosition = -1;
    }


    /**
     * Handles both header buttons: back closes the page, the menu icon opens the forward/delete
     * dialog.
     */
    @OnClick({R2.id.new_head_back_ll, R2.id.new_head_right_img_menu})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.new_head_back_ll) {
            finish();
        } else if (id == R.id.new_head_right_img_menu) {
            showPopupMenu();
        }
    }

    /**
     * Sets the status bar, reads every extra, inflates the layout for the item type and fills it,
     * then binds the header views.
     */
    @Override
    public void initViews() {
        new UltimateBar(this).setColorBar(getResources().getColor(R.color.new_white));
        // The light status bar flag is applied from API 23, where it is first available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Keeps the soft keyboard hidden, since the detail layouts take no text input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Missing int extras default to 0 and missing strings to null; the notIsEmpty checks below
        // skip the null strings.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            collectionId = getIntent().getIntExtra("collectionId", 0);
            name = getIntent().getStringExtra("name");
            content = getIntent().getStringExtra("content");
            time = getIntent().getStringExtra("time");
            duration = getIntent().getStringExtra("duration");
            thumbnail = getIntent().getStringExtra("thumbnail");
            fileUrl = getIntent().getStringExtra("fileUrl");
            fileName = getIntent().getStringExtra("fileName");
            position = getIntent().getIntExtra("position", 0);
            groupName = getIntent().getStringExtra("groupName");
            fileMd5 = getIntent().getStringExtra("fileMd5");
        }

        // Each case sets its own layout and looks up nameText and timeText in it; the fields stay
        // null for views a layout does not have (for example videoView outside case 3).
        switch (type) {
            case 1:
                setContentView(R.layout.moa_activity_collecttion_detail_text);
                TextView contentText = findViewById(R.id.collection_detail_text_content);
                nameText = findViewById(R.id.collection_detail_text_name);
                timeText = findViewById(R.id.tv_time);

                if (ToolsUtils.notIsEmpty(name)) {
                    nameText.setText(name);
                }
                if (ToolsUtils.notIsEmpty(groupName)) {
                    // Appends the source group with its name cut to 11 characters; a 15-character
                    // group "ABCDEFGHIJKLMNO" after name "Ann" shows "Ann,来自【ABCDEFGHIJK...群】".
                    nameText.setText(nameText.getText() + ",来自【" + (groupName.length() > 11 ? groupName.substring(0, 11) + "..." : groupName) + "群】");
                }
                // Time is set without a check, so a missing extra shows empty text.
                timeText.setText(time);

                if (ToolsUtils.notIsEmpty(content)) {
                    contentText.setText(content);
                }
                break;
            case 2:
                setContentView(R.layout.moa_activity_collecttion_detail_image);
                resourceImage = findViewById(R.id.collection_detail_image_resource);
                nameText = findViewById(R.id.collection_detail_text_name);
                timeText = findViewById(R.id.tv_time);

                // For images, content holds the image URL, so a tap previews it full screen;
                // nothing happens when it is empty.
                resourceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ToolsUtils.notIsEmpty(content)) {
                            PhotoPreviewActivity.start(v.getContext(), content);
                        }
                    }
                });

                if (ToolsUtils.notIsEmpty(content)) {
                    // Glide loads the same content URL into the view.
                    GlideUtils.setImageViewByUrl(content, resourceImage);
                }

                if (ToolsUtils.notIsEmpty(name)) {
                    nameText.setText(name);
                }
                if (ToolsUtils.notIsEmpty(groupName)) {
                    nameText.setText(nameText.getText() + ",来自【" + (groupName.length() > 11 ? groupName.substring(0, 11) + "..." : groupName) + "群】");
                }
                timeText.setText(time);

                break;
            case 3:
                setContentView(R.layout.moa_activity_collecttion_detail_video);
                videoView = findViewById(R.id.collection_detail_video_videoview);
                resourceImage = findViewById(R.id.collection_detail_video_resource);
                nameText = findViewById(R.id.collection_detail_text_name);
                timeText = findViewById(R.id.tv_time);

                // The thumbnail is drawn only after the first layout pass, so the VideoView has a
                // real width and height for the scaling below.
                if (ToolsUtils.notIsEmpty(thumbnail)) {
                    videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Removed at once so the thumbnail is loaded and drawn only for the
                            // first layout change.
                            videoView.removeOnLayoutChangeListener(this);
                            ((RequestBuilder) GlideUtils.setImageViewByUrl(CollectionDetailActivity.this, thumbnail).dontAnimate()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // Shows the raw drawable first; it is replaced by the centered
                                    // white-padded bitmap at the end of this callback.
                                    videoView.setBackground(resource);
                                    Bitmap bitmap = BitmapUtil.drawableToBitmap(resource);
                                    // centerInside shrinks the bitmap to fit the view. Example:
                                    // view 1080x600 and bitmap 400x300 give widthScale 2.7 and
                                    // heightScale 2.0. scale is 2.0, so the drawn size is 800x600,
                                    // with x = (1080-800)/2 = 140 and y = 0.
                                    final Bitmap scaledBitmap = TransformationUtils.centerInside(Glide.get(activity).getBitmapPool(), bitmap, videoView.getWidth(), videoView.getHeight());
                                    final double widthScale = (videoView.getWidth() * 1d) / (scaledBitmap.getWidth());
                                    final double heightScale = (videoView.getHeight() * 1d) / (scaledBitmap.getHeight());
                                    final double scale = Math.min(heightScale, widthScale);
                                    final int x = (int) ((videoView.getWidth() - scaledBitmap.getWidth() * scale) / 2);
                                    final int y = (int) ((videoView.getHeight() - scaledBitmap.getHeight() * scale) / 2);

                                    // Draw the thumbnail centered on a white background the size of the video view
                                    Bitmap bkg = Bitmap.createBitmap(
                                                      videoView.getWidth(),
                                                      videoView.getHeight(),
                                                      scaledBitmap.getConfig() != null ? scaledBitmap.getConfig()
                                                              : Bitmap.Config.ARGB_4444);
                                    Paint paint = new Paint();
                                    paint.setAntiAlias(true);
                                    Canvas canvas = new Canvas(bkg);
                                    canvas.drawColor(Color.WHITE);
                                    Matrix matrix = new Matrix();
                                    matrix.setScale((float) scale, (float) scale);
                                    matrix.postTranslate(x, y);
                                    canvas.drawBitmap(scaledBitmap, matrix, paint);
                                    // Detaches the canvas from bkg once drawing is done.
                                    canvas.setBitmap(null);

                                    Drawable background = new BitmapDrawable(activity.getResources(), bkg);
                                    videoView.setBackground(background);
                                }

                            });
                        }
                    });
                }

                if (ToolsUtils.notIsEmpty(name)) {
                    nameText.setText(name);
                }
                if (ToolsUtils.notIsEmpty(groupName)) {
                    nameText.setText(nameText.getText() + ",来自【" + (groupName.length() > 11 ? groupName.substring(0, 11) + "..." : groupName) + "群】");
                }
                timeText.setText(time);

                // The play button starts the cache-or-download flow in playVideo.
                findViewById(R.id.collection_detail_video_player).setOnClickListener(this::onPlayerClick);

                break;
            case 7:
                setContentView(R.layout.moa_activity_collecttion_detail_audio);
                TextView audioDuration = findViewById(R.id.collection_detail_audio_duration);
                View audioBg = findViewById(R.id.collection_detail_audio_bg);
                audioIcon = findViewById(R.id.collection_detail_audio_icon);
                nameText = findViewById(R.id.collection_detail_text_name);
                timeText = findViewById(R.id.tv_time);

                if (ToolsUtils.notIsEmpty(duration)) {
                    // Shows the duration with a double-apostrophe suffix, e.g. "12" becomes
                    // "12''".
                    audioDuration.setText(String.format("%s''", duration));
                }

                if (ToolsUtils.notIsEmpty(name)) {
                    nameText.setText(name);
                }
                if (ToolsUtils.notIsEmpty(groupName)) {
                    nameText.setText(nameText.getText() + ",来自【" + (groupName.length() > 11 ? groupName.substring(0, 11) + "..." : groupName) + "群】");
                }
                timeText.setText(time);

                // Tapping the audio bubble toggles playback through onAudioClick.
                audioBg.setOnClickListener(this::onAudioClick);

                break;
        }

        // Binding must follow setContentView because the bound header views live in the layout
        // chosen above.
        ButterKnife.bind(this);

        // Stored for later use by the popup dialog, the Glide bitmap pool and MediaManager.
        activity = this;

        mNewHeadLeftTv.setVisibility(View.GONE);

        mNewHeadRightImgMenu.setVisibility(View.VISIBLE);

        mNewHeadTitle.setText("详情");
    }

    @Override
    public void initLogic() {

    }


    /**
     * If MediaManager reports playback, this stops it and restores the static icon; otherwise it
     * plays, but only when audioIcon was found, which happens only in the audio layout.
     */
    private void onAudioClick(View v) {
        if (MediaManager.isPlaying()) {
            resetAudioIcon();
        } else {
            if (this.audioIcon != null) {
                playAudio();
            }
        }
    }

    private void onPlayerClick(View v) {
        playVideo();
    }

    /**
     * Builds a menu dialog with forward and delete entries and places it near the top-end corner
     * of the window.
     */
    public void showPopupMenu() {
        View view1 = View.inflate(activity, R.layout.moa_collection_pup, null);

        final Dialog dialog = new Dialog(activity, R.style.dialog);

        LinearLayout layoutTransmit = view1.findViewById(R.id.collection_popup_share);

        // Audio collections cannot be forwarded
        if (type == 7) {
            layoutTransmit.setVisibility(View.GONE);
            view1.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        // Delete stays visible for every type; it dismisses the dialog before calling the API.
        LinearLayout layoutRemove = view1.findViewById(R.id.collection_popup_delete);

        dialog.setContentView(view1);

        layoutTransmit.setOnClickListener(v -> onForwardClicked(dialog, v));

        layoutRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view4) {
                dialog.dismiss();
                deleteCollection(collectionId);
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With TOP|END gravity these are offsets from the top-end corner: 10dp in from the edge
        // and 45dp down.
        lp.x = ToolsUtils.dip2px(activity, 10f);
        lp.y = ToolsUtils.dip2px(activity, 45f);
        lp.gravity = Gravity.TOP | Gravity.END;
        dialogWindow.setAttributes(lp);

        // Not shown while the activity is finishing, because a dialog cannot attach to a closing
        // window.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Closes the menu before the download or forward flow starts its own progress dialog.
     */
    private void onForwardClicked(Dialog dialog, View v) {
        dialog.dismiss();
        downloadForForward();
    }

    /**
     * Stops with a toast when there is no network. Otherwise it shows a cancellable progress
     * dialog and calls the delete API; on failure it only closes the dialog, so the page stays
     * open.
     */
    private void deleteCollection(int id) {
        if (!InjectionWrapper.getTempInjection().checkNetworkInfo()) {
            InjectionWrapper.getTempInjection().showToast("网络连接失败");
            return;
        }

        showCancelProgressDialog();
        InjectionWrapper.getApiInjection().deleteCollection(id, new ApiCallback() {

            @Override
            public void success(Object result) {
                onDeleteSuccess((ResponseBean) result);
            }

            private void onDeleteSuccess(ResponseBean response) {
                closeProgressDialog();
                // The event carries the list position from the Intent, for any EventBus
                // subscriber, and is posted before finish().
                EventBus.getDefault().post(new CodedArgs(6001, position));
                finish();
            }

            @Override
            public void failed(String msg) {
                closeProgressDialog();
            }
        });
    }


    /**
     * Text items forward directly with an empty path; image, video and audio go through
     * downloadFile with their own cache directory. When fileUrl is empty, the same calls are made
     * with an empty URL.
     */
    private void downloadForForward() {
        if (ToolsUtils.notIsEmpty(fileUrl)) {
            String url = fileUrl;
            if (!ToolsUtils.notIsEmpty(fileName)) {
                fileName = url.substring(url.lastIndexOf("/"));
            }
            switch (type) {
                case 1:
                    forwardCollection("");
                    break;
                case 2:
                    downloadFile(url, ToolsUtils.ORIGINAL_IMG_DIR);
                    break;
                case 3:
                    downloadFile(url, ToolsUtils.VIDEO_DIR);
                    break;
                case 7:
                    downloadFile(url, ToolsUtils.AUDIO_DIR);
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    forwardCollection("");
                    break;
                case 2:
                    downloadFile("", ToolsUtils.ORIGINAL_IMG_DIR);
                    break;
                case 3:
                    downloadFile("", ToolsUtils.VIDEO_DIR);
                    break;
                case 7:
                    downloadFile("", ToolsUtils.AUDIO_DIR);
                    break;
            }
        }
    }

    /**
     * Uses the cached copy when it exists and either matches fileMd5 or no checksum was supplied.
     * Otherwise it creates the directory, shows progress and downloads, and the shared
     * downloadCallback forwards the result.
     */
    private void downloadFile(String url, String fileDir) {
        File cacheFile = new File(fileDir + File.separator + fileName);

        // The checksum is taken before the existence check, so it is computed even for a missing
        // file.
        String localFileMd5 = MD5Utils.md5sum(cacheFile.getAbsolutePath());

        if (cacheFile.exists()
                && (TextUtils.equals(localFileMd5, fileMd5)
                || TextUtils.isEmpty(fileMd5))) {
            forwardCollection(cacheFile.getPath());
            return;
        }


        File dir = new File(fileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        showProgressDialog(true);
        InjectionWrapper.getApiInjection().downloadFile(url, fileDir, fileName, fileMd5, downloadCallback);
    }

    /**
     * A single callback shared by all forward downloads; success gets the saved path as a String.
     */
    private ApiCallback downloadCallback = new ApiCallback() {

        @Override
        public void success(Object result) {
            onDownloaded((String) result);
        }

        private void onDownloaded(String path) {
            closeProgressDialog();
            // Closes the progress dialog first, so it is gone even when the page is finishing and
            // the forward is skipped.
            if (isFinishing()) {
                return;
            }

            forwardCollection(path);
        }

        @Override
        public void failed(String msg) {
            // Returns before closing the dialog when finishing; the toast and close happen only on
            // a live page.
            if (isFinishing()) {
                return;
            }
            InjectionWrapper.getTempInjection().showToast("文件下载失败");
            closeProgressDialog();
        }
    };

    /**
     * Wraps one item into a ForwardBean and opens the forward picker; path is empty for text and a
     * local file path for media.
     */
    private void forwardCollection(String path) {
        closeProgressDialog();
        Map<String, Object> extraData = new HashMap<>();
        UserInfoBean.DataBean userInfo = MMKV.defaultMMKV(2, "moa").decodeParcelable("now_login_info", UserInfoBean.DataBean.class);
        extraData.put("orgCode", userInfo.getContactCompanyCode());
        extraData.put("show", "false");
        if (ToolsUtils.notIsEmpty(content)) {
            extraData.put("content", content);
        }
        if (ToolsUtils.notIsEmpty(type)) {
            extraData.put("contentType", type);
        }

        String text = content;

        // Maps the numeric type to the picker's content type: 2 gives "image", 3 "video", 4
        // "file", 7 "audio", and anything else, including 1, stays "text".
        String contentType = "text";
        if (type == 2) {
            contentType = "image";
        } else if (type == 3) {
            contentType = "video";
        } else if (type == 4) {
            contentType = "file";
        } else if (type == 7) {
            contentType = "audio";
        }


        // Always a single, non-combined item whose source is marked as "收藏".
        ArrayList<ForwardBean> beans = new ArrayList<>();
        ForwardBean bean = new ForwardBean();
        bean.contentType = contentType;
        bean.path = path;
        bean.text = text;
        bean.isCombineForward = false;
        bean.from = "收藏";
        beans.add(bean);
        SelectForwardActivity.startForward(this, beans);
    }


    /**
     * Uses the same cache-or-download rule as downloadFile, but for the video directory; a cached
     * file plays at once, and a downloaded one is passed through the handler.
     */
    private void playVideo() {
        String url = "";
        if (ToolsUtils.notIsEmpty(fileUrl)) {
            url = fileUrl;
            if (!ToolsUtils.notIsEmpty(fileName)) {
                fileName = url.substring(url.lastIndexOf("/"));
            }
        }

        File cacheFile = new File(ToolsUtils.VIDEO_DIR + File.separator + fileName);

        String localFileMd5 = MD5Utils.md5sum(cacheFile.getAbsolutePath());

        if (cacheFile.exists()
                && (TextUtils.equals(localFileMd5, fileMd5)
                || TextUtils.isEmpty(fileMd5))) {
            playVideoFile(cacheFile.getPath());
            return;
        }

        showCancelProgressDialog();

        File dir = new File(ToolsUtils.VIDEO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        InjectionWrapper.getApiInjection().downloadFile(url, ToolsUtils.VIDEO_DIR, fileName, fileMd5, new ApiCallback() {

            @Override
            public void success(Object result) {
                onVideoDownloaded((String) result);
            }

            private void onVideoDownloaded(String path) {
                if (isFinishing()) {
                    return;
                }

                closeProgressDialog();
                // what = 1 is the only message the handler acts on; obj carries the downloaded
                // path to playVideoFile.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = path;
                handler.sendMessage(msg);
            }

            @Override
            public void failed(String msg) {
                if (isFinishing()) {
                    return;
                }

                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast("播放视频失败");
            }
        });
    }

    /**
     * Uses the same cache-or-download rule for the audio directory. It sets audioPath and starts
     * playback from either the cached file or the download callback.
     */
    private void playAudio() {
        String url = "";
        if (ToolsUtils.notIsEmpty(fileUrl)) {
            url = fileUrl;
            if (!ToolsUtils.notIsEmpty(fileName)) {
                fileName = url.substring(url.lastIndexOf("/"));
            }
        }

        // The cache check chooses between downloading and playing; playback uses the cached or
        // downloaded path.
        File cacheFile = new File(ToolsUtils.AUDIO_DIR + File.separator + fileName);

        String localFileMd5 = MD5Utils.md5sum(cacheFile.getAbsolutePath());

        if (cacheFile.exists()
                && (TextUtils.equals(localFileMd5, fileMd5)
                || TextUtils.isEmpty(fileMd5))) {
            audioPath = cacheFile.getPath();
            startAudioPlayback();
            return;
        }

        showCancelProgressDialog();

        File dir = new File(ToolsUtils.AUDIO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        InjectionWrapper.getApiInjection().downloadFile(url, ToolsUtils.AUDIO_DIR, fileName, fileMd5, new ApiCallback() {

            @Override
            public void success(Object result) {
                onAudioDownloaded((String) result);
            }

            private void onAudioDownloaded(String path) {
                if (isFinishing()) {
                    return;
                }

                closeProgressDialog();
                audioPath = path;
                startAudioPlayback();
            }

            @Override
            public void failed(String msg) {
                if (isFinishing()) {
                    return;
                }

                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast("播放音频失败");
            }
        });
    }

    /**
     * Swaps in the animated "playing" drawable and starts its animation, then plays audioPath;
     * MediaManager is reset first so an earlier sound does not overlap.
     */
    private void startAudioPlayback() {
        audioIcon.setImageResource(R.drawable.chat_msg_audio_received_playing);
        MediaManager.reset();
        ((AnimationDrawable) audioIcon.getDrawable()).start();

        // On a playback error the static icon is restored and a toast is shown.
        MediaManager.playSound(activity, audioPath, 0, this::onAudioCompleted, new MediaManager.PlayAudioErrorListener() {
            @Override
            public void onError() {
                resetAudioIcon();
                InjectionWrapper.getTempInjection().showToast("播放音频失败");
            }
        });
    }

    /**
     * Puts back the static icon and releases the player once the sound ends.
     */
    private void onAudioCompleted(MediaPlayer mediaPlayer) {
        audioIcon.setImageResource(R.drawable.icon_chat_audio_playing_recived_3);
        MediaManager.release();
    }

    /**
     * Used both for a user stop and for a playback error; it restores the static icon and resets
     * the player without releasing it.
     */
    private void resetAudioIcon() {
        audioIcon.setImageResource(R.drawable.icon_chat_audio_playing_recived_3);
        MediaManager.reset();
    }

    /**
     * Receives what = 1 messages from the video download callback and plays the path in obj.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String path = (String) msg.obj;
                playVideoFile(path);
            }
        }
    };

    /**
     * Hides the play button, attaches the listeners, then sets the path; playback begins in
     * onPrepared, not here.
     */
    private void playVideoFile(String path) {
        findViewById(R.id.collection_detail_video_player).setVisibility(View.GONE);
        videoView.setOnInfoListener(this::onVideoInfo);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVideoScalingMode(1);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Shows the play button again when the video ends, so the user can replay it.
                findViewById(R.id.collection_detail_video_player).setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                stopVideo();
                return true;
            }
        });
        videoView.setVideoPath(path);
    }

    /**
     * When the first frame renders, the thumbnail background is cleared and the image view hidden,
     * so the video is no longer covered.
     */
    private boolean onVideoInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            videoView.setBackgroundColor(Color.TRANSPARENT);
            resourceImage.setVisibility(View.GONE);
        }

        return true;
    }


    /**
     * Seeks only when the video is not playing; playPosition is -1 if no pause has saved a
     * position yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null && !videoView.isPlaying()) {
            videoView.seekTo(playPosition);
        }
    }

    /**
     * Pauses the video and saves its position so onResume can return to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.canPause()) {
            videoView.pause();
            playPosition = videoView.getCurrentPosition();
        }
    }


    /**
     * Stops any video and resets the shared MediaManager, so audio does not go on after the page
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopVideo();
        MediaManager.reset();
    }

    /**
     * videoView is null outside the video layout; the catch absorbs the resulting exception, and
     * any from stopPlayback.
     */
    private void stopVideo() {
        try {
            videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty; this page handles no messages through the base class.
     */
    @Override
    public void processResult(Message msg) {

    }

    /**
     * Left empty; nothing is reloaded here.
     */
    @Override
    public void reloadActivity() {

    }

}
