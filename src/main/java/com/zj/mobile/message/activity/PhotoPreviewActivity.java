/*
 * Shows one image full screen, either from a chat message or from a plain URL. initViews sets the
 * window to immersive mode and binds the image view; initLogic relies on that binding, so it must
 * run after initViews. initLogic reads either a SerializableMap extra holding a MessageDetail,
 * with optional group id and name, or a PHOTO_URL extra. It starts a download when the local file
 * is missing and loads the image with Glide, using authorised URLs, a thumbnail and a placeholder
 * fallback. onMessageEvent reloads the picture once the matching message's file exists, and the
 * buttons collect, forward or save the image; collecting uploads files, then posts a form, and
 * tracks in-flight requests in MessageChatActivity.chatIdSet.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zenrimex.as.cmcc.lemon.MtcAslogin;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.bean.CollectionExistsBean;
import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.FileUploadBean;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 大图预览
 */
public class PhotoPreviewActivity extends BaseActivity {

    /**
     * Set to this activity in initLogic, then used for later Glide loads and cast back to Activity
     * for saveToGallery.
     */
    private Context mContext;

    /**
     * Opens a preview of any URL; initLogic loads the PHOTO_URL extra directly with Glide, without
     * auth headers and without showing the controller bar.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("PHOTO_URL", url);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press (repeat count 0) calls exitPreview, so
        // auto-repeats from a held key are ignored; super still handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitPreview();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On API 21 and above this finishes with the activity's return transition; below 21 it does
     * nothing, so finishing is left to the normal back handling.
     */
    public void exitPreview() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs the default back handling first; exitPreview then asks for the
        // transition-based finish on API 21 and above.
        super.onBackPressed();
        exitPreview();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 全屏显示,隐藏状态栏
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The fullscreen flag is applied to the window before super.onCreate, so it is already in
        // place when the base class sets up the activity.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // 适配刘海屏和水滴屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P on, content may extend into the display cutout along the short screen
            // edges instead of stopping below it.
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(attrs);
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets or clears only the given bits in the window flags. For example, bits =
     * FLAG_TRANSLUCENT_STATUS with on = false clears that single bit and leaves every other flag
     * as it was; the result is written back with setAttributes.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void initViews() {
        final Window window = getWindow();
        // Lets the window lay out beyond the screen decor, so the image can sit under the status
        // and navigation bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        //透明导航栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // API 19–20 cannot colour the status bar, so a translucent status bar is used there
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky mode hides the system bars; a swipe shows them only for a moment
            // before they hide again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, translucency is switched off again because a status bar colour
            // is only drawn when that flag is cleared; transparent then gives the same see-through
            // look.
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        setContentView(R.layout.moa_activity_photo_preview);
        // Fills the @BindView fields, so mPhotoPreviewView and the controller views must not be
        // touched before this call.
        ButterKnife.bind(this);
        // Uses the full screen height as the minimum, so the image area covers the whole display
        // even for short images.
        mPhotoPreviewView.setMinimumHeight(getScreenSize(this).y);
        mPhotoPreviewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap anywhere on the image closes the preview.
        mPhotoPreviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPreview();
            }
        });
        mPhotoPreviewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
    /**
     * Returns the display size in pixels; HONEYCOMB_MR2 and above use getSize, and older versions
     * fall back to the deprecated width and height getters.
     */
    public static Point getScreenSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size);
        } else {
            size.set(display.getWidth(), display.getHeight());
        }
        return size;
    }

    @Override
    public void initLogic() {
        mContext = this;
        // Registration is needed for onMessageEvent and is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            // The message, group id and group name all arrive inside one SerializableMap under the
            // key "map"; without it the whole message branch is skipped.
            final SerializableMap serializableMap = (SerializableMap) getIntent().getExtras().get("map");
            if (serializableMap != null) {
                Map<String,Object> mMap = serializableMap.getMap();
                messageDetail = (MessageDetail) mMap.get("messageDetail");
                if (messageDetail != null) {
                    // filePath is also what the download button later decodes and saves.
                    filePath = messageDetail.getLocalFilePath();

                    File f = new File(filePath);
                    Object imgObj = f;
                    // A missing local file only triggers a download here; the picture is shown
                    // from the network meanwhile, and onMessageEvent switches to the local file
                    // once it exists.
                    if (!f.exists()) {// 本地不存在则发起下载任务
                        downloadMessage(messageDetail);
                    }
                    // The header values are built inside getHeaders, so they are read whenever
                    // Glide asks for them rather than fixed at this point: a bearer access token
                    // from the login module, plus a token header and a client-type header supplied
                    // by the injection wrapper.
                    Headers headers = new Headers() {
                        @Override
                        public Map<String, String> getHeaders() {
                            Map<String, String> headerMap = new HashMap<>();
                            headerMap.put("Authorization", "Bearer " + MtcAslogin.Mtc_GetAsLoginAccessToken());
                            headerMap.put(InjectionWrapper.getTempInjection().MOA_TOKEN(),
                                    InjectionWrapper.getTempInjection().myToken());
                            headerMap.put(InjectionWrapper.getTempInjection().MOA_CLIENT(), InjectionWrapper.getTempInjection().MOA_CLIENT_ANDROID());
                            return headerMap;
                        }
                    };
                    // This becomes the error fallback for the main load: the full URL with auth
                    // headers, or the bundled default image when the message has no URL.
                    RequestBuilder<Drawable> drawableRequestBuilder
                            = TextUtils.isEmpty(messageDetail.getUrl()) ?
                            Glide.with(mPhotoPreviewView).load(R.drawable.icon_default_im_img)
                            : Glide.with(mPhotoPreviewView).load(new GlideUrl(messageDetail.getUrl(), headers));
                    // 先查本地
                    if (!f.exists() && !TextUtils.isEmpty(messageDetail.getUrl())) {
                        imgObj = new GlideUrl(messageDetail.getUrl(), headers);
                    }
                    // Shown while the main image loads: the thumbnail URL with the same headers,
                    // or the default image when no thumbnail URL is set.
                    RequestBuilder<Drawable> thumbnailRequestBuilder
                            = TextUtils.isEmpty(messageDetail.getThumbnail_url()) ?
                            Glide.with(mPhotoPreviewView).load(R.drawable.icon_default_im_img)
                            : Glide.with(mPhotoPreviewView).load(new GlideUrl(messageDetail.getThumbnail_url(), headers));
                    // dontAnimate stops a cross-fade from running when the thumbnail is replaced
                    // by the full image.
                    Glide.with(mContext).load(imgObj)
                            .error(drawableRequestBuilder)
                            .thumbnail(thumbnailRequestBuilder)
                            .dontAnimate()
                            .into(mPhotoPreviewView);

                    // The collect, forward and download bar is made visible only for message
                    // previews.
                    v_controller.setVisibility(View.VISIBLE);
                    // When a navigation bar is present, the bar's bottom margin becomes the dp26
                    // dimension plus the status bar height, which lifts the controls clear of the
                    // bottom inset.
                    if (ToolsUtils.isHaveNavigationBar(this)) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v_controller.getLayoutParams();
                        lp.bottomMargin = (int) getResources().getDimension(R.dimen.dp26)
                                + ToolsUtils.getStatusBarHeight(this);

                        v_controller.setLayoutParams(lp);
                    }
                    // Asks the server whether this message is already collected. A positive answer
                    // sets collected and swaps the icon, so collectMessage then reports it as
                    // already collected; a failed check leaves collected false.
                    InjectionWrapper.getApiInjection().checkCollectionExists(messageDetail.getMessageID(), new ApiCallback<CollectionExistsBean>() {
                        @Override
                        public void success(CollectionExistsBean collectionExistsBean) {
                            if (collectionExistsBean != null && collectionExistsBean.collectionExists()) {
                                collected = true;
                                v_collect.setImageResource(R.drawable.photo_preview_collectioned);
                            }
                        }

                        @Override
                        public void failed(String message) {

                        }
                    });
                }

                // Both entries are optional. A non-empty groupId makes collectMessage send
                // sourceType "g" together with groupName.
                if (ToolsUtils.notIsEmpty(mMap.get("groupId"))) {
                    groupId = (String) mMap.get("groupId");
                }

                if (ToolsUtils.notIsEmpty(mMap.get("name"))) {
                    groupName = (String) mMap.get("name");
                }
            }
            // The URL path sets filePath to the URL itself and loads it without a listener, so the
            // scale type stays FIT_CENTER.
            if (getIntent().hasExtra("PHOTO_URL")) {
                filePath = getIntent().getStringExtra("PHOTO_URL");
                Glide.with(mContext).load(filePath).into(mPhotoPreviewView);
            }
        }
    }

    /**
     * Used only as a RequestListener through addListener in onMessageEvent; the SimpleTarget
     * callback is left empty. Both listener methods return false, so Glide still puts the result
     * into the view.
     */
    class PhotoLoadListener extends SimpleTarget<Drawable> implements RequestListener<Drawable> {

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            int intrinsicWidth = resource.getIntrinsicWidth();
            int intrinsicHeight = resource.getIntrinsicHeight();
            InjectionWrapper.getTempInjection().LogD(" photo preview suc " + dataSource.name() + model + "  [" + intrinsicWidth + "," + intrinsicHeight + "]");
            // 适配横长和竖长的图
            if (intrinsicWidth * 1.0 / intrinsicHeight < 10.0 / 22.0) {
                mPhotoPreviewView.setScaleType(ImageView.ScaleType.FIT_START);
            } else {
                mPhotoPreviewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            e.printStackTrace();
            Log.d("PhotoPreviewActivity", "---->photo preview onLoadFailed: ");
            return false;
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        }
    }

    /**
     * Reuses MessageChatActivity.downloadAudio with a listener that ignores every callback; this
     * activity reacts to the downloaded file only through onMessageEvent.
     */
    public void downloadMessage(MessageDetail messageDetail) {
        MessageChatActivity.downloadAudio(this, messageDetail, true, new DownloadListener() {
            @Override
            public void onSuccess(String localFilePath) {
            }
            @Override
            public void onFailed(String error) {
            }
            @Override
            public void onProgress(int currentLength) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs args) {
        int code = args.getCode();
        if (code == 2010 || code == 2014) {
            final MessageDetail messageDetail = (MessageDetail) args.getArgs()[0];
            if (this.messageDetail == null || !TextUtils.equals(this.messageDetail.getLocalUUID(), messageDetail.getLocalUUID())) {
                return;
            }
            filePath = messageDetail.getLocalFilePath();
            File f = new File(filePath);
            // If the file is still absent, another download is started and the handler returns;
            // each later matching event repeats this check.
            if (!f.exists()) {
                downloadMessage(this.messageDetail);
                return;
            }
            // The file is decoded at no more than 600×800, and the listener picks FIT_START or
            // FIT_CENTER from the loaded size.
            Glide.with(mContext).load(f).override(600, 800).addListener(new PhotoLoadListener())
                    .into(mPhotoPreviewView);
            // messageDetail is known to be non-null after the check above. The new local path is
            // stored on it and persisted on the background thread pool, so the database write
            // stays off the main thread.
            if (this.messageDetail != null) {
                this.messageDetail.setLocalFilePath(filePath);
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        MessageRepository.getInstance(PhotoPreviewActivity.this).updateMessageDetail(PhotoPreviewActivity.this.messageDetail);
                    }
                });
            }
        }
    }

    /**
     * Bound through R2 ids, while onViewClicked compares clicked ids against R ids.
     */
    @BindView(R2.id.iv_photo_preview)
    ForbiddenPhotoView mPhotoPreviewView;
    @BindView(R2.id.v_collect)
    ImageView v_collect;
    @BindView(R2.id.v_controller)
    LinearLayout v_controller;

    private MessageDetail messageDetail;
    private String filePath;
    private String groupId;
    private String groupName;
    /**
     * Becomes true through the existence check or a successful collect, and makes collectMessage
     * stop with a notice instead of collecting again.
     */
    private boolean collected = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the EventBus registration made in initLogic, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R2.id.v_collect, R2.id.v_forward, R2.id.v_download})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.v_collect) {
            if (messageDetail != null) {
                // Collecting first makes sure the file is downloaded; collectMessage runs only
                // when that download succeeds, and a failure shows a toast instead.
                MessageChatActivity.downloadAudio(this, messageDetail,true, new DownloadListener() {
                    @Override
                    public void onSuccess(String localFilePath) {
                        collectMessage();
                    }

                    @Override
                    public void onFailed(String error) {
                        InjectionWrapper.getTempInjection().showToast("收藏失败");
                    }

                    @Override
                    public void onProgress(int currentLength) {

                    }
                });
            }
        } else if (id == R.id.v_forward) {
            if (messageDetail != null) {
                String localFilePath = messageDetail.getLocalFilePath();
                // Forwarding requires the downloaded file on disk; an empty or missing path shows
                // a toast and stops.
                if ((TextUtils.isEmpty(localFilePath) || !new File(localFilePath).exists())) {
                    InjectionWrapper.getTempInjection().showToast("未下载完成");
                    return;
                }
                // Forwards a single entry with contentType "image" that points at the local file.
                ArrayList<ForwardBean> beanList = new ArrayList<>();
                ForwardBean bean = new ForwardBean();
                bean.contentType = "image";
                bean.path = messageDetail.getLocalFilePath();
                beanList.add(bean);
                SelectForwardActivity.startForward(this, beanList);
            }
        } else if (id == R.id.v_download) {
            if (!TextUtils.isEmpty(filePath)) {
                // Decodes the whole file into a full-size Bitmap and saves it to the gallery under
                // the file's own name.
                Bitmap mBitmap = BitmapFactory.decodeFile(filePath);
                InjectionWrapper.getTempInjection().saveToGallery((Activity) mContext, mBitmap, new File(filePath).getName());
            }
        }
    }

    /**
     * Runs four checks in order, each with its own toast: already collected, no server message ID
     * yet, a collect for this local UUID already in flight, and no network. It then builds the
     * form, marks the message in flight and uploads the files before posting the form.
     */
    private void collectMessage() {
        if (collected) {
            InjectionWrapper.getTempInjection().showToast("已收藏");
            return;
        }
        if (TextUtils.isEmpty(messageDetail.getMessageID())) {
            InjectionWrapper.getTempInjection().showToast("请等待消息发送成功后再收藏");
            return;
        }
        try {
            if (MessageChatActivity.chatIdSet.contains(messageDetail.getLocalUUID())) {
                InjectionWrapper.getTempInjection().showToast("收藏中...");
                return;
            }
            if (!InjectionWrapper.getTempInjection().checkNetworkInfo()) {
                InjectionWrapper.getTempInjection().showToast("网络连接失败");
                return;
            }
            // The dialog is closed again below, before any network call starts, so it covers only
            // building the parameters.
            showProgressDialog();
            ToolsUtils.initDir();
            File thumbFile = null;
            if (ToolsUtils.notIsEmpty(messageDetail.getLocalThumbnailFilePath())) {
                thumbFile = new File(messageDetail.getLocalThumbnailFilePath());
            }
            File originFile = null;
            // originFile points at ORIGINAL_IMG_DIR plus the message filename; whether that file
            // exists is not checked here.
            if (ToolsUtils.notIsEmpty(ToolsUtils.ORIGINAL_IMG_DIR + messageDetail.getFilename())) {
                originFile = new File(ToolsUtils.ORIGINAL_IMG_DIR + messageDetail.getFilename());
            }
            // A TreeMap keeps the form keys in sorted order. The callbacks below capture this map
            // and add the uploaded file ids to it after collectMessage has returned.
            TreeMap<String, String> params = new TreeMap<>();
            if (ToolsUtils.notIsEmpty(messageDetail.getMessageID())) {
                params.put("messageId", messageDetail.getMessageID());
            }
            if (ToolsUtils.notIsEmpty(messageDetail.getSender())) {
                params.put("sendUserPhone", messageDetail.getSender());
            }
            // A group id marks the source as "g" and sends the group name; otherwise the source is
            // "o".
            if (ToolsUtils.notIsEmpty(groupId)) {
                params.put("sourceType", "g");
                params.put("groupName", this.groupName);
            } else {
                params.put("sourceType", "o");
            }

            // Maps mergeType to a one-letter messageType, for example "image" to "p" and "audio"
            // to "s". An unrecognised type leaves messageType unset, and only text messages
            // include their content.
            if (ToolsUtils.notIsEmpty(messageDetail.getMergeType())) {
                if (TextUtils.equals(messageDetail.getMergeType(), "text")) {
                    params.put("messageType", "t");
                    if (ToolsUtils.notIsEmpty(messageDetail.getMessageContent())) {
                        params.put("messageContent", "" + messageDetail.getMessageContent());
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
                params.put("playDuration", "" + messageDetail.getDuration());
            }
            if (ToolsUtils.notIsEmpty(messageDetail.getMessageSendTime())) {
                params.put("messageTime", "" + messageDetail.getMessageSendTime());
            }

            closeProgressDialog();
            // Adds the local UUID to chatIdSet to mark this collect as in flight and posts
            // CodedArgs(4004). Each success and failure callback below removes the UUID and posts
            // 4004 again, which clears the in-flight guard.
            MessageChatActivity.chatIdSet.add(messageDetail.getLocalUUID());
            EventBus.getDefault().post(new CodedArgs(4004));
            // Requests are chained: upload the original to get fileId, upload the thumbnail (if
            // any) to get thumbnailFileId, then post the form. Without an original file the form
            // is posted with no file ids.
            if (originFile != null) {
                File finalThumbFile = thumbFile;
                InjectionWrapper.getApiInjection().uploadFile("userCollection", originFile, new ApiCallback<FileUploadBean>() {
                    @Override
                    public void success(FileUploadBean o) {
                        onUploadSuccess(o);
                    }

                    public void onUploadSuccess(FileUploadBean fileUploadBean) {
                        params.put("fileId", "" + fileUploadBean.getResult().getOss_id());
                        // Without a thumbnail, the form is posted right after the original upload
                        // and carries only fileId.
                        if (finalThumbFile != null) {
                            InjectionWrapper.getApiInjection().uploadFile("userCollection", finalThumbFile, new ApiCallback<FileUploadBean>() {
                                @Override
                                public void success(FileUploadBean o) {
                                    onUploadSuccess(o);
                                }

                                public void onUploadSuccess(FileUploadBean fileUploadBean) {
                                    params.put("thumbnailFileId", "" + fileUploadBean.getResult().getOss_id());
                                    InjectionWrapper.getApiInjection().postResponseForm(params, new ApiCallback<ResponseBean>() {
                                        @Override
                                        public void success(ResponseBean o) {
                                            onCollectSuccess(o);
                                        }

                                        public void onCollectSuccess(ResponseBean responseBean) {
                                            InjectionWrapper.getTempInjection().showToast("收藏成功");
                                            // Marking the message as collected here, on the main
                                            // thread, makes any later tap show the
                                            // already-collected notice.
                                            collected = true;
                                            v_collect.setImageResource(R.drawable.photo_preview_collectioned);
                                            MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                                            EventBus.getDefault().post(new CodedArgs(4004));
                                        }

                                        @Override
                                        public void failed(String message) {
                                            MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                                            EventBus.getDefault().post(new CodedArgs(4004));
                                        }
                                    });
                                }

                                @Override
                                public void failed(String message) {
                                    MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                                    EventBus.getDefault().post(new CodedArgs(4004));
                                }
                            });
                        } else {
                            InjectionWrapper.getApiInjection().postResponseForm(params, new ApiCallback<ResponseBean>() {
                                @Override
                                public void success(ResponseBean o) {
                                    onCollectSuccess(o);
                                }

                                public void onCollectSuccess(ResponseBean responseBean) {
                                    InjectionWrapper.getTempInjection().showToast("收藏成功");
                                    collected = true;
                                    v_collect.setImageResource(R.drawable.photo_preview_collectioned);
                                    MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                                    EventBus.getDefault().post(new CodedArgs(4004));
                                }

                                @Override
                                public void failed(String message) {
                                    MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                                    EventBus.getDefault().post(new CodedArgs(4004));
                                }
                            });
                        }
                    }
                    @Override
                    public void failed(String message) {
                        MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                        EventBus.getDefault().post(new CodedArgs(4004));
                    }
                });
            } else {
                InjectionWrapper.getApiInjection().postResponseForm(params, new ApiCallback<ResponseBean>() {
                    @Override
                    public void success(ResponseBean o) {
                        onCollectSuccess(o);
                    }

                    public void onCollectSuccess(ResponseBean responseBean) {
                        InjectionWrapper.getTempInjection().showToast("收藏成功");
                        collected = true;
                        v_collect.setImageResource(R.drawable.photo_preview_collectioned);
                        MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                        EventBus.getDefault().post(new CodedArgs(4004));
                    }

                    @Override
                    public void failed(String message) {
                        MessageChatActivity.chatIdSet.remove(messageDetail.getLocalUUID());
                        EventBus.getDefault().post(new CodedArgs(4004));
                    }
                });
            }
        } catch (Exception e) {
            InjectionWrapper.getTempInjection().showToast("收藏失败");
        }
    }

    @Override
    public void processResult(Message message) {

    }

    @Override
    public void reloadActivity() {
    }

    /**
     * Returns false; the status bar and fullscreen flags are set by onCreate and initViews
     * instead.
     */
    @Override
    public boolean autoStatusBar() {
        return false;
    }
}
