/*
 * Full-screen pager for browsing the image messages of a chat. It reads a message list and a
 * target message from a SerializableMap in the intent extras and shows each message as a zoomable
 * page. The page in view can be collected, forwarded, saved to the gallery, edited, or opened in
 * the chat's photo and video search screen. currentMessage is the shared state: page selection
 * sets it, and the click handlers and collectCurrentMessage read it. syncLocalPaths fills in local
 * file paths after a download call so the file-based actions can find the image on disk.
 * Collecting uploads the original file, then the thumbnail, then posts a form. It guards with
 * MessageChatActivity.chatIdSet and posts a CodedArgs(4004) event each time that set changes.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.example.miaow.picture.dialog.EditorTypeCallback;
import com.example.miaow.picture.dialog.PictureEditorDialog;
import com.zenrimex.as.cmcc.lemon.MtcAslogin;
import android.Manifest;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.bean.CollectionExistsBean;
import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.FileUploadBean;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.dialog.RecordOperationDialog;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.ToolsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 浏览图片的ViewPage
 */
@Deprecated
public class PhotoViewPagerActivity extends BaseActivity {


    /**
     * Log tag used by onPageSelected.
     */
    private static final String TAG = "PhotoViewPagerActivity";


    /**
     * Required by BaseActivity; all setup for this screen happens in initViews.
     */
    @Override
    public void initLogic() {

    }

    /**
     * Required by BaseActivity; this screen handles no Message results here.
     */
    @Override
    public void processResult(Message msg) {

    }

    /**
     * Top spacer whose height initViews derives from the status bar height.
     */
    @BindView(5749)
    FrameLayout flTop;
    @BindView(7870)
    ImageView ivCollect;
    @BindView(7883)
    ImageView ivForward;
    @BindView(7876)
    ImageView ivDownload;
    @BindView(7888)
    ImageView v_look_all;
    @BindView(7890)
    ImageView v_look_editor;
    /**
     * Pager whose pages come from PhotoPagerAdapter, one page per entry of messageList.
     */
    @BindView(7952)
    ViewPager viewPagerView;
    /**
     * Index of the target message in messageList, found in initViews. Only the first page shown
     * and the first syncLocalPaths call use it.
     */
    private int currentIndex;
    /**
     * Message list taken from the intent map's "list" entry. The pager count, page contents and
     * onPageSelected all index into it.
     */
    private List<MessageDetail> messageList;
    /**
     * Starts as the intent's "target" entry, is swapped for the matching list object in initViews,
     * and is replaced on every page selection. Every action button works on this message.
     */
    private MessageDetail currentMessage;
    /**
     * Set only when the intent map carries a non-empty "groupId". A non-empty value makes
     * collecting send sourceType "g" together with groupName.
     */
    private String groupId;
    private String groupName;
    /**
     * True once the server reports the current message as collected, or after a successful
     * collect. When true, collectCurrentMessage stops early with an "already collected" toast.
     */
    private boolean collected = false;
    /**
     * Conversation id from the intent string extra, passed on to the photo and video search
     * screen.
     */
    String conversationId;
    /**
     * Holds the path of an edited image when it is forwarded from the post-edit dialog.
     */
    String editedPath = null;
    @BindView(6365)
    LinearLayout llBottom;

    /**
     * Looks up the platform "status_bar_height" dimension by name and returns its pixel size.
     */
    public static int getStatusBarHeight2(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * Order matters: window flags are set before setContentView, and ButterKnife.bind must follow
     * setContentView so the bound views exist. messageList and currentMessage must be read from
     * the intent before the index loop, which dereferences both.
     */
    @Override
    public void initViews() {
        // On API 23 and above the layout extends under a transparent status bar. The translucent
        // flag is added and then cleared, leaving system-bar background drawing on with a
        // transparent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.moa_activity_look_photo_viewpager);
        ButterKnife.bind(this);

        // The top spacer gets half the status bar height; for example, a 96px status bar gives a
        // 48px spacer.
        int statusBarHeight2 = getStatusBarHeight2(this);
        ViewGroup.LayoutParams layoutParams = flTop.getLayoutParams();
        layoutParams.height = statusBarHeight2 / 2;
        flTop.setLayoutParams(layoutParams);

        if (getIntent() != null) {
            // The "map" extra holds a SerializableMap whose inner map carries "list", "target",
            // "groupId", "name" and, read later by the view-all action, "messageChatBundle".
            SerializableMap mPhotosSerializableMap = (SerializableMap) getIntent().getExtras().get("map");
            if (mPhotosSerializableMap != null) {
                Map<String, Object> mPhotosMap = mPhotosSerializableMap.getMap();
                messageList = (List<MessageDetail>) mPhotosMap.get("list");
                currentMessage = (MessageDetail) mPhotosMap.get("target");
                // groupId and groupName stay null unless the map holds non-empty values for them.
                if (ToolsUtils.notIsEmpty(mPhotosMap.get("groupId"))) {
                    groupId = (String) mPhotosMap.get("groupId");
                }
                if (ToolsUtils.notIsEmpty(mPhotosMap.get("name"))) {
                    groupName = (String) mPhotosMap.get("name");
                }
            }
        }

        conversationId = getIntent().getStringExtra("conversationId");

        llBottom.setVisibility(View.VISIBLE);
        // With a navigation bar present, the bottom bar's margin is the dp26 dimension plus the
        // status bar height. For example, 78px plus 72px gives a 150px margin.
        if (ToolsUtils.isHaveNavigationBar(this)) {
            ConstraintLayout.LayoutParams bottomLayoutParams = (ConstraintLayout.LayoutParams) llBottom.getLayoutParams();
            int mStatusBarHeight = (int) getResources().getDimension(R.dimen.dp26) + ToolsUtils.getStatusBarHeight(this);
            bottomLayoutParams.bottomMargin = mStatusBarHeight;
            llBottom.setLayoutParams(bottomLayoutParams);
        }

        // Tapping any page calls onBackPressed through the adapter's listener, which closes the
        // viewer.
        PhotoPagerAdapter apter = new PhotoPagerAdapter(getApplicationContext());
        apter.setListener(this::onBackPressed);
        viewPagerView.setAdapter(apter);
        // Matches by message id and keeps the last match. currentMessage then points at the list's
        // own object, which lets syncLocalPaths compare by identity. With no match, currentIndex
        // stays 0 and currentMessage stays the intent's target object.
        for (int i = 0; i < messageList.size(); i++) {
            if (currentMessage.getMessageID().equals(messageList.get(i).getMessageID())) {
                currentMessage = messageList.get(i);
                currentIndex = i;
            }
        }
        // The page-change listener is not attached yet, so this jump fires no onPageSelected. That
        // is why the collect status check and the path sync for the first page are called directly
        // below.
        viewPagerView.setCurrentItem(currentIndex);


        checkCollectStatus();

        syncLocalPaths(currentIndex);

        viewPagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Makes the new page's message current. If either the full or the thumbnail URL is
            // empty, the edit, forward and collect buttons are hidden. Otherwise edit and forward
            // are shown, and collect stays hidden in both cases. It then refreshes the collect
            // status and the local paths for this position.
            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "----> onPageSelected: " + position);
                currentMessage = messageList.get(position);
                if (TextUtils.isEmpty(currentMessage.getUrl()) || TextUtils.isEmpty(currentMessage.getThumbnail_url())) {
                    v_look_editor.setVisibility(View.GONE);
                    ivForward.setVisibility(View.GONE);
                    ivCollect.setVisibility(View.GONE);
                } else {
                    v_look_editor.setVisibility(View.VISIBLE);
                    ivForward.setVisibility(View.VISIBLE);
                    ivCollect.setVisibility(View.GONE);
                }
                checkCollectStatus();
                syncLocalPaths(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Handles the five action buttons, telling them apart by comparing the clicked view's id with
     * the R.id constants.
     */
    @OnClick({7870, 7883, 7876,7888,7890})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Collecting first calls MessageChatActivity.downloadAudio for the current message and
        // starts collectCurrentMessage only when that reports success; a failure shows a
        // collect-failed toast.
        if (id == R.id.v_collect) { // 收藏
            if (currentMessage != null) {
                MessageChatActivity.downloadAudio(this, currentMessage, true, new DownloadListener() {
                    @Override
                    public void onSuccess(String value) {
                        collectCurrentMessage();
                    }

                    @Override
                    public void onFailed(String value) {
                        InjectionWrapper.getTempInjection().showToast("收藏失败");
                    }

                    @Override
                    public void onProgress(int value) {

                    }
                });
            }
        } else if (id == R.id.v_forward) { //转发
            // Forwarding needs a non-empty local path whose file exists, usually filled in by
            // syncLocalPaths. Otherwise a "not downloaded yet" toast is shown.
            if (currentMessage != null) {
                String localFilePath1 = currentMessage.getLocalFilePath();
                if (!TextUtils.isEmpty(localFilePath1) && new File(localFilePath1).exists()
                ) {
                    ArrayList<ForwardBean> forwardList = new ArrayList<>();
                    ForwardBean bean = new ForwardBean();
                    bean.contentType = "image";
                    bean.path = currentMessage.getLocalFilePath();
                    forwardList.add(bean);
                    SelectForwardActivity.startForward(this, forwardList);
                } else {
                    InjectionWrapper.getTempInjection().showToast("未下载完成");
                }
            }
        } else if (id == R.id.v_download) { //下载保存
            // The path is captured before the permission request, so the save uses the page shown
            // at click time even if the user swipes before permission is granted.
            String localPath = currentMessage.getLocalFilePath();
            InjectionWrapper.getApiInjection().requestPermissions(getApplicationContext(), new ApiCallback() {
                @Override
                public void success(Object value) {
                    // An empty path skips the save silently. Otherwise the file is decoded into a
                    // Bitmap and saved under the file's own name.
                    if (!TextUtils.isEmpty(localPath)) {
                        Bitmap decodeFile = BitmapFactory.decodeFile(localPath);
                        InjectionWrapper.getTempInjection().saveToGallery(PhotoViewPagerActivity.this, decodeFile, new File(localPath).getName());
                    }
                }

                @Override
                public void failed(String value) {
                    InjectionWrapper.getTempInjection().showToast("未获取到权限，无法完成操作，请获取到权限后重试");
                }
            }, new String[][]{new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}});
        } else if (id == R.id.v_look_all) { //去聊天记录页
            // Reads the nested "messageChatBundle" SerializableMap from the same "map" extra. If
            // the extras or either map is absent, the search screen is launched with null data.
            SerializableMap data = null;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                SerializableMap serializableMap = (SerializableMap) extras.get("map");
                if (serializableMap != null) {
                    data = (SerializableMap) serializableMap.getMap().get("messageChatBundle");
                }
            }
            SearchChatPhotoAndVideoActivity.launch(this, conversationId, groupName, groupId, data);

        } else if (id == R.id.v_look_editor) { //编辑
            // Opens the image editor on the current message's local file. When editing finishes,
            // an operation dialog appears with forward and save-image labels and with its transmit
            // and collect entries hidden.
            String localPath1 = currentMessage.getLocalFilePath();

            PictureEditorDialog
                    .newInstance()
                    .setBitmapPath(localPath1)
                    .setSubmitStr("完成")
                    .setTipStr("")
                    .setEditorTypeCallback(new EditorTypeCallback() {
                        @Override
                        public void onFinish(PictureEditorDialog editorDialog, String bitmapPath, Bitmap bitmap) {
                            RecordOperationDialog
                                    .newInstance()
                                    .setLookStr("转发")
                                    .setSaveStr("保存图片")
                                    .setGoneTransmit(View.GONE)
                                    .setGoneCollect(View.GONE)
                                    .setClickListener(new RecordOperationDialog.OperationClickListener() {
                                        @Override
                                        public void onLookClick(RecordOperationDialog dialog) {
                                            // Forwarding the edited file sends its path as a
                                            // single image item, then closes both the operation
                                            // dialog and the editor.
                                            editedPath = bitmapPath;
                                            ArrayList<ForwardBean> list = new ArrayList<>();
                                            ForwardBean bean = new ForwardBean();
                                            bean.contentType = "image";
                                            bean.path = bitmapPath;
                                            list.add(bean);
                                            SelectForwardActivity.startForward(PhotoViewPagerActivity.this, list);
                                            dialog.dismiss();
                                            editorDialog.dismiss();
                                        }

                                        @Override
                                        public void onTransmitClick(RecordOperationDialog dialog) {
                                            // The transmit and collect handlers close only the
                                            // operation dialog and leave the editor open.
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCollectClick(RecordOperationDialog dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onDeleteClick(RecordOperationDialog dialog) {
                                            // This handler saves the edited file at bitmapPath to
                                            // the gallery.
                                            if (!TextUtils.isEmpty(bitmapPath)) {
                                                Bitmap decodeFile = BitmapFactory.decodeFile(bitmapPath);
                                                InjectionWrapper.getTempInjection().saveToGallery(PhotoViewPagerActivity.this, decodeFile, new File(bitmapPath).getName());
                                            }
                                            dialog.dismiss();
                                            editorDialog.dismiss();
                                        }

                                        @Override
                                        public void onCancelClick(RecordOperationDialog dialog) {
                                            // Cancel closes both dialogs without forwarding or
                                            // saving.
                                            dialog.dismiss();
                                            editorDialog.dismiss();
                                        }
                                    })
                                    .setGoneCollect(View.GONE)
                                    .showDialog(getSupportFragmentManager());
                        }
                    })
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Asks the API whether currentMessage's id is already collected. The reply sets both the
     * collected flag and the collect icon. A failure leaves the flag and the icon as they were.
     */
    private void checkCollectStatus() {
        InjectionWrapper.getApiInjection().checkCollectionExists(currentMessage.getMessageID(), new ApiCallback() {
            @Override
            public void success(Object value) {
                CollectionExistsBean bean = (CollectionExistsBean) value;
                updateCollectIcon(bean);
            }

            // A null bean counts as not collected, which resets the flag and shows the plain
            // collect icon.
            public void updateCollectIcon(CollectionExistsBean bean) {
                if (bean != null && bean.collectionExists()) {
                    collected = true;
                    ivCollect.setImageResource(R.drawable.photo_look_collect_on);
                } else {
                    collected = false;
                    ivCollect.setImageResource(R.drawable.photo_look_collect);
                }
            }

            @Override
            public void failed(String value) {
            }
        });
    }

    /**
     * Checks run in this order before any request: already collected, missing message id, collect
     * already in flight for this local UUID, then no network. Only after all four pass does it
     * show the progress dialog, mark the UUID as in flight and start the upload chain. Each
     * success and failure callback closes the dialog, clears the UUID from chatIdSet and posts
     * CodedArgs(4004) again.
     */
    private void collectCurrentMessage() {
        if (collected) {
            InjectionWrapper.getTempInjection().showToast("已收藏");
            return;
        }
        if (TextUtils.isEmpty(currentMessage.getMessageID())) {
            InjectionWrapper.getTempInjection().showToast("请等待消息发送成功后再收藏");
            return;
        }

        try {
            // chatIdSet is a shared static set keyed by local UUID. While an entry for this
            // message is present, another tap only shows an "in progress" toast.
            if (MessageChatActivity.chatIdSet.contains(currentMessage.getLocalUUID())) {
                InjectionWrapper.getTempInjection().showToast("收藏中...");
                return;
            }

            if (InjectionWrapper.getTempInjection().checkNetworkInfo()) {
                showProgressDialog();
            } else {
                InjectionWrapper.getTempInjection().showToast("网络连接失败");
                return;
            }

            ToolsUtils.initDir();

            // Each file is null when its stored path is empty; whether the file exists on disk is
            // not checked here.
            File thumbFile = ToolsUtils.notIsEmpty(currentMessage.getLocalThumbnailFilePath()) ?
                    new File(currentMessage.getLocalThumbnailFilePath()) : null;
            File file = ToolsUtils.notIsEmpty(currentMessage.getLocalFilePath()) ?
                    new File(currentMessage.getLocalFilePath()) : null;
            // Form fields for the collect post. A TreeMap keeps them sorted by key, and the upload
            // callbacks below add their file ids to this same map.
            TreeMap<String, String> params = new TreeMap<>();
            if (ToolsUtils.notIsEmpty(currentMessage.getMessageID())) {
                params.put("messageId", currentMessage.getMessageID());
            }
            if (ToolsUtils.notIsEmpty(currentMessage.getSender())) {
                params.put("sendUserPhone", currentMessage.getSender());
            }

            // A non-empty groupId marks the source as "g" and adds the group name; otherwise the
            // source is "o".
            if (ToolsUtils.notIsEmpty(groupId)) {
                params.put("sourceType", "g");
                params.put("groupName", groupName);
            } else {
                params.put("sourceType", "o");
            }

            // Maps mergeType to a one-letter messageType: text to t, which also adds the content,
            // image to p, video to v, file to f and audio to s. Any other mergeType leaves
            // messageType unset. For example, "image" gives messageType "p".
            if (ToolsUtils.notIsEmpty(currentMessage.getMergeType())) {
                if (TextUtils.equals(currentMessage.getMergeType(), "text")) {
                    params.put("messageType", "t");
                    if (ToolsUtils.notIsEmpty(currentMessage.getMessageContent())) {
                        params.put("messageContent", currentMessage.getMessageContent() + "");
                    }
                } else if (TextUtils.equals(currentMessage.getMergeType(), "image")) {
                    params.put("messageType", "p");

                } else if (TextUtils.equals(currentMessage.getMergeType(), "video")) {
                    params.put("messageType", "v");
                } else if (TextUtils.equals(currentMessage.getMergeType(), "file")) {
                    params.put("messageType", "f");
                } else if (TextUtils.equals(currentMessage.getMergeType(), "audio")) {
                    params.put("messageType", "s");
                }
            }
            if (ToolsUtils.notIsEmpty(currentMessage.getDuration())) {
                params.put("playDuration", currentMessage.getDuration() + "");
            }

            if (ToolsUtils.notIsEmpty(currentMessage.getMessageSendTime())) {
                params.put("messageTime", currentMessage.getMessageSendTime() + "");
            }

            // The UUID is marked in flight before any asynchronous call, so a repeated tap during
            // the uploads takes the early return above.
            MessageChatActivity.chatIdSet.add(currentMessage.getLocalUUID());
            EventBus.getDefault().post(new CodedArgs(4004));

            //p:照片
            //f:文件
            //v:视频
            //s:语音留言

            //上传原文件
            if (file != null) {
                // The original file uploads first and its oss id becomes "fileId". If a thumbnail
                // file is present it uploads next and adds "thumbnailFileId". Only then is the
                // form posted. Both uploads use the "userCollection" category.
                InjectionWrapper.getApiInjection().uploadFile("userCollection", file, new ApiCallback() {
                    @Override
                    public void success(Object value) {
                        FileUploadBean bean = (FileUploadBean) value;
                        onOriginalUploaded(bean);
                    }

                    public void onOriginalUploaded(FileUploadBean bean) {
                        params.put("fileId", bean.getResult().getOss_id() + "");
                        // 上传缩略图
                        if (thumbFile != null) {
                            InjectionWrapper.getApiInjection().uploadFile("userCollection", thumbFile, new ApiCallback() {
                                @Override
                                public void success(Object value) {
                                    FileUploadBean bean = (FileUploadBean) value;
                                    onThumbnailUploaded(bean);
                                }

                                public void onThumbnailUploaded(FileUploadBean bean) {
                                    params.put("thumbnailFileId", bean.getResult().getOss_id() + "");
                                    InjectionWrapper.getApiInjection().postResponseForm(params, new ApiCallback() {
                                        @Override
                                        public void success(Object value) {
                                            ResponseBean responseBean = (ResponseBean) value;
                                            onCollectSuccess(responseBean);
                                        }

                                        public void onCollectSuccess(ResponseBean bean) {
                                            closeProgressDialog();
                                            InjectionWrapper.getTempInjection().showToast("收藏成功");
                                            collected = true;
                                            ivCollect.setImageResource(R.drawable.photo_preview_collectioned);
                                            MessageChatActivity.chatIdSet.remove(currentMessage.getLocalUUID());
                                            EventBus.getDefault().post(new CodedArgs(4004));
                                        }

                                        @Override
                                        public void failed(String value) {
                                            InjectionWrapper.getTempInjection().showToast("收藏失败");
                                            closeProgressDialog();
                                            MessageChatActivity.chatIdSet.remove(currentMessage.getLocalUUID());
                                            EventBus.getDefault().post(new CodedArgs(4004));
                                        }
                                    });
                                }

                                @Override
                                public void failed(String value) {
                                    InjectionWrapper.getTempInjection().showToast("收藏失败");
                                    closeProgressDialog();
                                    MessageChatActivity.chatIdSet.remove(currentMessage.getLocalUUID());
                                    EventBus.getDefault().post(new CodedArgs(4004));
                                }
                            });
                        } else {
                            // With no thumbnail, the form is posted carrying only the original
                            // file's id.
                            InjectionWrapper.getApiInjection().postResponseForm(params, new ApiCallback() {
                                @Override
                                public void success(Object value) {
                                    ResponseBean responseBean = (ResponseBean) value;
                                    onCollectSuccess(responseBean);
                                }

                                public void onCollectSuccess(ResponseBean bean) {
                                    closeProgressDialog();
                                    InjectionWrapper.getTempInjection().showToast("收藏成功");
                                    collected = true;
                                    ivCollect.setImageResource(R.drawable.photo_preview_collectioned);
                                    MessageChatActivity.chatIdSet.remove(currentMessage.getLocalUUID());
                                    EventBus.getDefault().post(new CodedArgs(4004));
                                }

                                @Override
                                public void failed(String value) {
                                    InjectionWrapper.getTempInjection().showToast("收藏失败");
                                    closeProgressDialog();
                                    MessageChatActivity.chatIdSet.remove(currentMessage.getLocalUUID());
                                    EventBus.getDefault().post(new CodedArgs(4004));
                                }
                            });
                        }
                    }

                    @Override
                    public void failed(String value) {
                        InjectionWrapper.getTempInjection().showToast("收藏失败");
                        closeProgressDialog();
                        MessageChatActivity.chatIdSet.remove(currentMessage.getLocalUUID());
                        EventBus.getDefault().post(new CodedArgs(4004));
                    }
                });
            } else {
                // 原文件不存在时直接提交收藏
                InjectionWrapper.getApiInjection().postResponseForm(params, new ApiCallback() {
                    @Override
                    public void success(Object value) {
                        ResponseBean responseBean = (ResponseBean) value;
                        onCollectSuccess(responseBean);
                    }

                    // On this path any thumbnail file is ignored, and the form carries no file
                    // ids.
                    public void onCollectSuccess(ResponseBean bean) {
                        closeProgressDialog();
                        InjectionWrapper.getTempInjection().showToast("收藏成功");
                        collected = true;
                        ivCollect.setImageResource(R.drawable.photo_preview_collectioned);
                        MessageChatActivity.chatIdSet.remove(currentMessage.getLocalUUID());
                        EventBus.getDefault().post(new CodedArgs(4004));
                    }

                    @Override
                    public void failed(String value) {
                        closeProgressDialog();
                        InjectionWrapper.getTempInjection().showToast("收藏失败");
                        MessageChatActivity.chatIdSet.remove(currentMessage.getLocalUUID());
                        EventBus.getDefault().post(new CodedArgs(4004));
                    }
                });
            }

        } catch (Exception ex) {
            // Catches exceptions raised while building the request in this method and shows a
            // collect-failed toast.
            InjectionWrapper.getTempInjection().showToast("收藏失败");
        }

    }

    /**
     * Calls MessageChatActivity.downloadAudio for the message at this position. On success it
     * fills only the empty local paths by probing for the message's filename in the thumbnail and
     * original image directories. For example, with filename "a.jpg", ORIGINAL_IMG_DIR/a.jpg
     * becomes localFilePath if that file exists. A failed download changes nothing.
     */
    private void syncLocalPaths(int position) {
        MessageChatActivity.downloadAudio(this, messageList.get(position), true, new DownloadListener() {
            @Override
            public void onSuccess(String value) {

                // The position is fixed when the call is made, so the list entry updated is always
                // the page that asked. currentMessage is updated as well when it is still that entry.
                if (TextUtils.isEmpty(messageList.get(position).getLocalThumbnailFilePath())) {
                    File thumbFile = new File(ToolsUtils.THUMBNAIL_IMG_DIR);
                    File t = new File(thumbFile, messageList.get(position).getFilename());
                    if (t.exists()) {
                        messageList.get(position).setLocalThumbnailFilePath(t.getPath());
                        if (currentMessage == messageList.get(position)) currentMessage.setLocalThumbnailFilePath(t.getPath());
                    }

                }

                if (TextUtils.isEmpty(messageList.get(position).getLocalFilePath())) {
                    File thumbFile = new File(ToolsUtils.ORIGINAL_IMG_DIR);
                    File t = new File(thumbFile, messageList.get(position).getFilename());
                    if (t.exists()) {
                        messageList.get(position).setLocalFilePath(t.getPath());
                        if (currentMessage == messageList.get(position)) currentMessage.setLocalFilePath(t.getPath());
                    }

                }
            }

            @Override
            public void onFailed(String value) {

            }

            @Override
            public void onProgress(int value) {

            }
        });

    }


    /**
     * Inner adapter that reads the activity's messageList directly, so getCount follows that list.
     * Each page is a new ForbiddenPhotoView that destroyItem removes again, and because
     * instantiateItem returns that view itself, isViewFromObject compares by identity.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        private final Context context;
        private ItemClickListener listener;

        public PhotoPagerAdapter(Context context) {
            this.context = context;
        }

        /**
         * Receives the callback run when a page is tapped; initViews wires it to onBackPressed.
         */
        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ForbiddenPhotoView iv_image = new ForbiddenPhotoView(context);
            // The minimum height is the screen height from PhotoPreviewActivity.getScreenSize, and
            // a tap is routed to the listener.
            iv_image.setMinimumHeight(PhotoPreviewActivity.getScreenSize(context).y);
            iv_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv_image.setOnClickListener(PhotoViewPagerActivity.PhotoPagerAdapter.this::onItemClick);

            MessageDetail messageDetail = messageList.get(position);
            // A null list entry still gets an empty view added to the pager.
            if (messageDetail != null) {
                String localFilePath = messageDetail.getLocalFilePath();
                File originalFile = new File(localFilePath);

                // Headers is a single-method interface, so this method reference supplies the
                // request headers from buildGlideHeaders for both network loads.
                Headers headers = PhotoPagerAdapter.this::buildGlideHeaders;
                // An empty URL loads the empty-image placeholder drawable instead of a network
                // request; the thumbnail request below follows the same rule.
                RequestBuilder<Drawable> requestBuilder = TextUtils.isEmpty(messageDetail.getUrl()) ?
                        Glide.with(iv_image).load(R.drawable.icon_default_im_img_empty) :
                        Glide.with(iv_image).load(new GlideUrl(messageDetail.getUrl(), headers)).dontAnimate();


                RequestBuilder<Drawable> thRequestBuilder =
                        TextUtils.isEmpty(messageDetail.getThumbnail_url()) ?
                                Glide.with(iv_image).load(R.drawable.icon_default_im_img_empty) :
                                Glide.with(iv_image).load(new GlideUrl(messageDetail.getThumbnail_url(), headers))
                                        .dontAnimate();
                // An existing local file is loaded first, with the network request as the error
                // fallback and the thumbnail request shown while loading. Without a local file,
                // the network image loads directly with the same thumbnail.
                if (originalFile.exists()) {
                    Glide.with(context)
                            .load(originalFile)
                            .error(requestBuilder)
                            .thumbnail(thRequestBuilder)
                            .dontAnimate()
                            .into(iv_image);
                } else {
                    requestBuilder
                            .thumbnail(thRequestBuilder)
                            .dontAnimate()
                            .into(iv_image);
                }

            }


            container.addView(iv_image);

            return iv_image;

        }

        /**
         * Does nothing until setListener has supplied a listener.
         */
        private void onItemClick(View view) {
            if (listener != null) listener.myClick();
        }

        /**
         * Builds a bearer Authorization header from the MtcAslogin access token, plus a token
         * header and a client header whose names and values come from the temp injection.
         */
        private Map buildGlideHeaders() {
            final Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + MtcAslogin.Mtc_GetAsLoginAccessToken());
            headers.put(InjectionWrapper.getTempInjection().MOA_TOKEN(), InjectionWrapper.getTempInjection().myToken());
            headers.put(InjectionWrapper.getTempInjection().MOA_CLIENT(), InjectionWrapper.getTempInjection().MOA_CLIENT_ANDROID());

            return headers;
        }
    }

    /**
     * A first, non-repeated back key press calls exit. The event is then still passed to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void reloadActivity() {

    }


    /**
     * Closes the activity through finishAfterTransition, so any return transition runs before it
     * is removed.
     */
    public void exit() {
        finishAfterTransition();
    }

    /**
     * Reached from the system back action and from a tap on any page, which the adapter's listener
     * routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exit();
    }

    /**
     * Single callback the pager adapter fires when a page is tapped.
     */
    public interface ItemClickListener {
        void myClick();
    }

}
