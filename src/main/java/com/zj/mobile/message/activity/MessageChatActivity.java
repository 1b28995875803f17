/*
 * Runs one chat screen. The static helpers put extras into an Intent for every entry point, and
 * readIntent completes any missing ids, names and the dissolved flag from the stored conversation
 * on a pool thread. showChat then wires the adapter, the input bar and the draft, observes the
 * conversation's messages as LiveData and registers on EventBus. Each time the LiveData emits, the
 * list is redrawn, group messages are reported read, and the view scrolls to a located message or
 * stays at the bottom. Outgoing content goes through MessageSender, and onPause writes the
 * editor's text back as the draft. The static download helpers, also used by other screens, record
 * download state on the message row through the pool and deliver results on the main thread.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.group.AtExtra;
import com.privatia.imsdk.data.group.EmojiExtra;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.ResultListener;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.foldgroup.FoldGroupActivity;
import com.zj.mobile.message.adapter.MessageChatTypesAdapter;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.MenuBean;
import com.zj.mobile.message.bean.MessageFileInfo;
import com.zj.mobile.message.bean.MessageSendBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.emoticon.ExpressionData;
import com.zj.mobile.message.enums.MsgAdapterScene;
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.quantum.EncryptFileBean;
import com.zj.mobile.message.quantum.FileEncryptListener;
import com.zj.mobile.message.quantum.FileEncryptor;
import com.zj.mobile.message.record.VideoThumbnailTask;
import com.zj.mobile.message.send.MessageSender;
import com.zj.mobile.message.utils.BurnMessageManager;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.FileUtils;
import com.zj.mobile.message.utils.FullChatUtil;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.MediaManager;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.view.preview.MessageChatMediaPreviewActivity;
import com.zj.mobile.message.viewholder.SubContentText;
import com.zj.mobile.message.widget.AtSpan;
import com.zj.mobile.message.widget.ParseEmojiEditText;
import com.zj.mobile.message.widget.RecordButton;
import com.zj.mobile.message.widget.chatmenu.ChatMenuLayout;
import com.zj.mobile.message.widget.emoji.emojigroup.EmojiGroupLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One chat, single or group: the messages of the conversation from the local database, newest at
 * the bottom, and the input bar (text with emoji and @mentions, voice, photos, camera, files).
 * Opening the screen marks the conversation read; leaving it keeps the unsent text as the
 * conversation's draft. The static helpers open a chat from other screens and fetch the files
 * of received messages.
 */
public class MessageChatActivity extends BaseActivity {

    /**
     * Local UUIDs of messages whose adding to the favourites is in progress, so a second tap does
     * not add them twice.
     */
    public static Set<String> chatIdSet = Collections.synchronizedSet(new HashSet<>());

    /**
     * Request codes that onActivityResult uses to tell the picker, camera, file, mention and
     * full-input results apart; they must stay distinct from one another.
     */
    private static final int REQUEST_PHOTO = 9101;
    private static final int REQUEST_CAMERA = 9102;
    private static final int REQUEST_FILE = 9103;
    private static final int REQUEST_AT = 310012;
    private static final int REQUEST_FULL_INPUT = 9104;
    /**
     * 30 × 24 × 60 × 60 = 2,592,000 fits in an int, but × 1000 gives 2,592,000,000, which is above
     * Integer.MAX_VALUE; the L suffix makes that last step long arithmetic, so the product does
     * not overflow.
     */
    private static final long EXPIRE_MILLIS = 30 * 24 * 60 * 60 * 1000L;

    /**
     * Filled by readIntent and replaced on a 7001 event, so it can differ from the value passed in
     * the intent.
     */
    private String conversationId;
    private String groupId;
    private String phone;
    private String chatName;
    private String avatar;
    private boolean groupDissolved;
    private boolean disableInput;
    private String locateUuid;
    private String keyword;
    /**
     * The user's own nickname in this group, sent with each message; it stays empty in single
     * chats and when no member row is stored.
     */
    private String groupNick = "";

    private RecyclerView rvContent;
    private TextView tvTitle;
    private ParseEmojiEditText etMessage;
    private TextView tvSend;
    private ImageView ivVoice;
    private RecordButton btnRecord;
    private View panel;
    private EmojiGroupLayout emojiLayout;
    private ChatMenuLayout menuLayout;

    private MessageChatTypesAdapter adapter;
    private MessageRepository repository;
    private LiveData<List<MessageDetail>> messages;
    /**
     * Ensures the intent's locateUuid is scrolled to only once; after that, each emission falls
     * back to the bottom-keeping rule.
     */
    private boolean scrolledToTarget;
    /**
     * The index of the '@' typed just before the mention picker opened; -1 means there is none to
     * replace.
     */
    private int atPosition = -1;
    /**
     * The message whose audio is playing. It is compared by reference in playAudio, so a second
     * tap on the same object stops playback.
     */
    private MessageDetail playing;

    /**
     * The full form: a conversation from the list with its draft (text and the mentions in it)
     * and unread count. disableInput hides the input bar (a chat the user cannot write to).
     */
    public static void startChat(Context context, String conversationId, String chatName, String groupId, String phone,
                                 String avatar, boolean groupDissolved, String draft, boolean disableInput,
                                 List<AtExtra> draftAt, int unreadCount) {
        // putParcelableArrayListExtra needs an ArrayList, so draftAt is copied into one; a null
        // draftAt adds no extra, and restoreDraft then builds no mention spans.
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("name", chatName);
        intent.putExtra("groupId", groupId);
        intent.putExtra("phone", phone);
        intent.putExtra("avatar", avatar);
        intent.putExtra("groupDissolved", groupDissolved);
        intent.putExtra("draft", draft);
        intent.putExtra("disableInput", disableInput);
        if (draftAt != null) {
            intent.putParcelableArrayListExtra("draftAt", new ArrayList<>(draftAt));
        }
        intent.putExtra("unreadCount", unreadCount);
        launch(context, intent, false);
    }

    public static void openPersonChat(Context context, String phone, String name, String avatar) {
        // Passes no conversation id, so readIntent finds the conversation by phone, or makes a
        // temporary id when none is stored.
        openPersonChat(context, phone, name, avatar, null, false);
    }

    /**
     * clearTop replaces a chat screen that is already open (opening from a notification).
     */
    public static void openPersonChat(Context context, String phone, String name, String avatar,
                                      String conversationId, boolean clearTop) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        intent.putExtra("conversationId", conversationId);
        launch(context, intent, clearTop);
    }

    /**
     * Opens the single chat without the opening animation.
     */
    public static void openPersonChatSilently(Context context, String phone, String name, String avatar) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        launch(context, intent, false);
    }

    /**
     * A conversation by id: a group chat when groupId is given, else a single chat.
     */
    public static void openConversation(Context context, String conversationId, String groupId, String name, String avatar) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        launch(context, intent, false);
    }

    public static void openGroupChat(Context context, String conversationId, String groupId, String groupName,
                                     String avatar, boolean clearTop) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("name", groupName);
        intent.putExtra("avatar", avatar);
        launch(context, intent, clearTop);
    }

    /**
     * Opens the chat of the message's conversation scrolled to that message, which flashes once;
     * keyword is highlighted in the bubbles.
     */
    public static void openChatFromDetail(Context context, String conversationId, String keyword, MessageDetail detail) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("keyword", keyword);
        if (detail != null) {
            intent.putExtra("locateUuid", detail.getLocalUUID());
        }
        launch(context, intent, false);
    }

    private static void launch(Context context, Intent intent, boolean clearTop) {
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK; without it Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * The JSON attached to a sent image whose picture holds a QR code ({"QRCode": text}), so the
     * receivers can open the code from the bubble; null when the image holds none.
     */
    public static JSONObject buildQrCodeJson(String imagePath) {
        try {
            // decodeFile returns null for a missing or undecodable file. Catching Throwable also
            // covers an OutOfMemoryError on a huge image, so the image is still sent, just without
            // the QR extra.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap == null) {
                return null;
            }
            String qrCode = InjectionWrapper.getTempInjection().getQrCode(bitmap);
            if (TextUtils.isEmpty(qrCode)) {
                return null;
            }
            JSONObject object = new JSONObject();
            object.put("QRCode", qrCode);
            return object;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The file of a received message (audio, image, video or file) in its download folder. A file
     * already there is reported at once; otherwise it is downloaded, unless allowDownload is
     * false (the group is dissolved). Encrypted ("lzjm") files are decrypted after the download.
     * The message row keeps the download state and local path.
     */
    public static void downloadAudio(Activity activity, MessageDetail detail, boolean allowDownload, DownloadListener listener) {
        // The folder is chosen from the message type, so this path serves images, videos and files
        // as well as audio.
        downloadOriginAndOpenFile(activity, detail, new File(downloadDir(detail), detail.getFilename()), allowDownload, listener);
    }

    /**
     * As downloadAudio, into the given file.
     */
    public static void downloadOriginAndOpenFile(Activity activity, MessageDetail detail, File target, DownloadListener listener) {
        downloadOriginAndOpenFile(activity, detail, target, true, listener);
    }

    /**
     * The thumbnail of an image or video message into target; the row keeps its local path.
     */
    public static void downloadThumbnailAndOpen(Activity activity, MessageDetail detail, File target, DownloadListener listener) {
        // An existing thumbnail is reported without updating the row. The download callbacks here
        // are forwarded as FileUtils delivers them, not posted through onMain.
        if (target.exists()) {
            listener.onSuccess(target.getAbsolutePath());
            return;
        }
        FileUtils.downLoad(detail.getThumbnail_url(), downloadHeaders(), null, target.getAbsolutePath(), new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                detail.setLocalThumbnailFilePath(path);
                saveDetail(detail);
                listener.onSuccess(path);
            }

            @Override
            public void onFailed(String path) {
                listener.onFailed(path);
            }

            @Override
            public void onProgress(int progress) {
                listener.onProgress(progress);
            }
        });
    }

    /**
     * A file message's local file, downloading it when missing. With checkExpired a file older
     * than the 30 days the server keeps it fails with "301" instead.
     */
    public static void openFileOrDownload(boolean checkExpired, Activity activity, MessageDetail detail,
                                          boolean allowDownload, DownloadListener listener) {
        // A recorded local file that still exists is served before any expiry check, so an old
        // message opens as long as its file was kept.
        if (!TextUtils.isEmpty(detail.getLocalFilePath()) && new File(detail.getLocalFilePath()).exists()) {
            listener.onSuccess(detail.getLocalFilePath());
            return;
        }
        // The send time is compared with currentTimeMillis, so it is in milliseconds. A message
        // sent 31 days ago gives 2,678,400,000 > 2,592,000,000 and fails with "301" before any
        // download starts.
        if (checkExpired && System.currentTimeMillis() - detail.getMessageSendTime() > EXPIRE_MILLIS) {
            listener.onFailed("301");
            return;
        }
        downloadAudio(activity, detail, allowDownload, listener);
    }

    private static void downloadOriginAndOpenFile(Activity activity, MessageDetail detail, File target,
                                                  boolean allowDownload, DownloadListener listener) {
        // An existing file is served even when allowDownload is false, so files fetched earlier
        // still open in a dissolved group.
        if (target.exists()) {
            // Callers (the media preview's save) read the file from the detail afterwards.
            detail.setLocalFilePath(target.getAbsolutePath());
            listener.onSuccess(target.getAbsolutePath());
            return;
        }
        if (!allowDownload) {
            listener.onFailed("群聊已解散，无法下载");
            return;
        }
        boolean encrypted = detail.isLzjmType();
        // An encrypted payload is saved beside the target with ".lzjm" appended (report.pdf
        // becomes report.pdf.lzjm), so the decryptor can write the plain file to the target path
        // itself.
        File downloadTo = encrypted ? new File(target.getAbsolutePath() + ".lzjm") : target;
        // The downloading state and 0 progress are stored before the request starts, so screens
        // reading the row show the download under way.
        detail.setFileStatus(MessageDetail.FILE_STATUS_DOWNLOADING);
        detail.setDownloadProgress(0);
        saveDetail(detail);
        FileUtils.downLoad(detail.getUrl(), downloadHeaders(), null, downloadTo.getAbsolutePath(), new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                // Without encryption, the downloaded path is the target file itself and can be
                // reported at once.
                if (!encrypted) {
                    onFileReady(detail, path, listener);
                    return;
                }
                // The decryption key material comes from the message row; the downloaded encrypted
                // file is its input and the target path its output.
                EncryptFileBean bean = new EncryptFileBean(detail.getSm2SecretId(), path,
                        detail.getSm4SecretKey(), detail.getSm4SecretIv());
                new FileEncryptor().decryptFile(bean, target.getAbsolutePath(), new FileEncryptListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEncrypted(EncryptFileBean encryptFileBean) {
                    }

                    @Override
                    public void onDecrypted(String decryptFilePath) {
                        // The encrypted copy is removed whatever the outcome, and success is
                        // judged only by whether the decrypted file exists.
                        new File(path).delete();
                        if (new File(decryptFilePath).exists()) {
                            onFileReady(detail, decryptFilePath, listener);
                        } else {
                            onFileFailed(detail, "文件解密失败", listener);
                        }
                    }
                });
            }

            @Override
            public void onFailed(String reason) {
                onFileFailed(detail, reason, listener);
            }

            @Override
            public void onProgress(int progress) {
                // Progress is kept on the in-memory detail and posted to the listener, but not
                // written to the database on each tick.
                detail.setDownloadProgress(progress);
                onMain(() -> listener.onProgress(progress));
            }
        });
    }

    /** Download results reach the callers (screens) on the main thread. */
    private static void onMain(Runnable result) {
        // Posting to the main looper lets callers touch views directly, whatever thread FileUtils
        // or the decryptor used for its callback.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(result);
    }

    private static void onFileReady(MessageDetail detail, String path, DownloadListener listener) {
        // The local path, the success state and 100 progress are stored together, so the row shows
        // the file as ready on its next read.
        detail.setLocalFilePath(path);
        detail.setFileStatus(MessageDetail.FILE_STATUS_DOWNLOAD_SUCCESS);
        detail.setDownloadProgress(100);
        saveDetail(detail);
        onMain(() -> listener.onSuccess(path));
    }

    private static void onFileFailed(MessageDetail detail, String reason, DownloadListener listener) {
        detail.setFileStatus(MessageDetail.FILE_STATUS_DOWNLOAD_FAILED);
        saveDetail(detail);
        onMain(() -> listener.onFailed(reason));
    }

    private static void saveDetail(MessageDetail detail) {
        // Database writes go to the pool thread, so these helpers can be called from the main
        // thread or a download thread alike.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> MessageRepository
                .getInstance(InjectionWrapper.getTempInjection().getApplication()).updateMessageDetail(detail));
    }

    private static HashMap<String, String> downloadHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // Each download request carries the client name and the user's token as headers.
        headers.put("client", InjectionWrapper.getTempInjection().getAndroidClient());
        headers.put("token", InjectionWrapper.getTempInjection().myToken());
        return headers;
    }

    private static String downloadDir(MessageDetail detail) {
        // A null type goes to the file folder. The checks run in order, so a type matching both
        // audio and image goes to the audio folder. For example, "template/lzjm/picture" contains
        // "picture" and lands in ORIGINAL_IMG_DIR.
        String type = detail.getMergeType();
        if (type == null) {
            return ToolsUtils.FILE_DIR;
        }
        if (type.contains("audio") || type.endsWith("burna")) {
            return ToolsUtils.AUDIO_DIR;
        }
        if (type.contains("image") || type.contains("picture") || type.endsWith("burni")) {
            return ToolsUtils.ORIGINAL_IMG_DIR;
        }
        if (type.contains("video") || type.contains("vmedia") || type.endsWith("burnv")) {
            return ToolsUtils.VIDEO_DIR;
        }
        return ToolsUtils.FILE_DIR;
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        // ADJUST_RESIZE shrinks the window above the keyboard so the list and input bar stay
        // visible; STATE_HIDDEN keeps the keyboard closed when the chat opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.moa_activity_message_chat);
        repository = MessageRepository.getInstance(this);

        LinearLayout llTop = findViewById(R.id.ll_top);
        ImageView ivBack = findViewById(R.id.new_head_back);
        tvTitle = findViewById(R.id.new_head_title);
        InitTopBarUtils.getInstance().initTopBar(this, llTop, findViewById(R.id.iv_top))
                .initTopBackBnt(ivBack).initTopBarBackground(llTop).initTopTitle(tvTitle);
        findViewById(R.id.new_head_back_ll).setOnClickListener(v -> finish());
        findViewById(R.id.new_head_right_img_menu).setOnClickListener(v -> openSettings());

        rvContent = findViewById(R.id.msg_rv_content);
        etMessage = findViewById(R.id.et_chat_message);
        tvSend = findViewById(R.id.tv_chat_send);
        ivVoice = findViewById(R.id.iv_chat_voice);
        btnRecord = findViewById(R.id.btn_chat_record);
        panel = findViewById(R.id.fl_chat_panel);
        emojiLayout = findViewById(R.id.el_chat_emoji);
        menuLayout = findViewById(R.id.cml_chat_menu);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation pinned to the bottom, next to the input
        // bar.
        layoutManager.setStackFromEnd(true);
        rvContent.setLayoutManager(layoutManager);
        // The adapter starts empty; rows arrive with the first LiveData emission from
        // observeMessages.
        adapter = new MessageChatTypesAdapter(MsgAdapterScene.CHAT, new ArrayList<>(), (MessageDetail) null);
        rvContent.setAdapter(adapter);
        // Touching the list closes the panel and the keyboard, and returning false lets the list
        // still scroll and handle clicks.
        rvContent.setOnTouchListener((v, event) -> {
            hidePanel();
            InjectionWrapper.getTempInjection().hideKeyBoard(this, etMessage);
            return false;
        });
        // Room refuses queries on the main thread: the conversation is looked up on the pool, as
        // the settings screens do, and the chat is filled in on the UI thread once it is known.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            readIntent(getIntent());
            runOnUiThread(this::showChat);
        });
    }

    private void showChat() {
        // chatName may come from the stored conversation, which is why the title is set only after
        // readIntent has run.
        tvTitle.setText(chatName);
        if (isGroup() && !groupDissolved) {
            // The group's name and members come fresh from the IM server into the database, where
            // the group settings, member lists and @ picker read them.
            IMInterface.getGroupChatInfo(groupId, target());
        }
        adapter.setup(false, this, conversationId, keyword, new MessageClickListener<MessageDetail>() {
            @Override
            public void onItemClick(View v, MessageDetail detail) {
                // The audio-to-text control inside a voice bubble converts the recording; any
                // other tap goes through the type switch in onMessageClick.
                if (v.getId() == R.id.ll_audio2text) {
                    audioToText(detail);
                    return;
                }
                onMessageClick(detail);
            }

            @Override
            public void onItemAction(View v, MessageDetail detail, String action) {
                onMessageClick(detail);
            }
        }, (v, detail) -> onMessageLongClick(detail), new SubContentText.ItemActionListener() {
            @Override
            public void onContentChanged() {
            }

            @Override
            public void onItemLongClick(View view, MessageDetail messageDetail) {
                onMessageLongClick(messageDetail);
            }

            @Override
            public void onReplyClick(View view, MessageDetail messageDetail) {
            }
        }, detail -> adapter.onDetailChanged(detail, !adapter.isDetailSelectable(detail)));
        // The input bar is wired before the draft is restored, so the text watcher sees the
        // restored text and the send button matches it.
        initInputBar();
        restoreDraft(getIntent());
        observeMessages();
        // Registration happens last, once the conversation is known; events posted before this
        // point are not received.
        EventBus.getDefault().register(this);
    }

    private void readIntent(Intent intent) {
        conversationId = intent.getStringExtra("conversationId");
        groupId = intent.getStringExtra("groupId");
        phone = intent.getStringExtra("phone");
        chatName = intent.getStringExtra("name");
        avatar = intent.getStringExtra("avatar");
        groupDissolved = intent.getBooleanExtra("groupDissolved", false);
        disableInput = intent.getBooleanExtra("disableInput", false);
        locateUuid = intent.getStringExtra("locateUuid");
        keyword = intent.getStringExtra("keyword");
        MessageList conversation = null;
        // The stored conversation is looked up by id first and by the other party's phone only
        // when no id was passed.
        if (!TextUtils.isEmpty(conversationId)) {
            conversation = repository.getMessageListByConversationId(conversationId);
        } else if (!TextUtils.isEmpty(phone)) {
            conversation = repository.getMessageListDao().queryPersonMessageListByPhone(phone,
                    InjectionWrapper.getTempInjection().myIMPhone());
        }
        // Only empty fields are filled from the stored conversation, so values passed in the
        // intent always take precedence.
        if (conversation != null) {
            if (TextUtils.isEmpty(conversationId)) {
                conversationId = conversation.getConversationId();
            }
            if (TextUtils.isEmpty(groupId)) {
                groupId = conversation.getGroupId();
            }
            // The receiver is used as the phone only in a single chat; in a group chat phone stays
            // as the intent gave it.
            if (TextUtils.isEmpty(groupId) && TextUtils.isEmpty(phone)) {
                phone = conversation.getReceiver();
            }
            if (TextUtils.isEmpty(chatName)) {
                chatName = conversation.getChatName();
            }
            if (TextUtils.isEmpty(avatar)) {
                avatar = conversation.getAvatarImgUrl();
            }
            // Either source can mark the group dissolved, and neither can clear the flag.
            groupDissolved = groupDissolved || conversation.getIsDeleteGroup() == 1;
        }
        if (TextUtils.isEmpty(conversationId) && !TextUtils.isEmpty(phone)) {
            // A single chat with no stored conversation gets a temporary id built from the phone;
            // a 7001 event later replaces it with the server's id.
            conversationId = ToolsUtils.buildTempPersonConversationId(phone);
        }
        if (!TextUtils.isEmpty(groupId)) {
            // The user's own member row gives the group nickname sent with each message.
            GroupMembers me = repository.getGroupMembersDao().queryGroupMembersGroupId(groupId,
                    InjectionWrapper.getTempInjection().myIMPhone());
            if (me != null && !TextUtils.isEmpty(me.getGroupUserName())) {
                groupNick = me.getGroupUserName();
            }
        }
    }

    private boolean isGroup() {
        return !TextUtils.isEmpty(groupId);
    }

    private String target() {
        // A group is addressed by its URI and a single chat by phone; sending, the burn setting
        // and recall all use this value.
        return isGroup() ? ToolsUtils.convertTGroupUrl(groupId) : phone;
    }

    private void initInputBar() {
        View inputBar = findViewById(R.id.ll_chat_input);
        // A disabled or dissolved chat shows a notice and returns before any listener is attached,
        // so no send path is wired.
        if (disableInput || groupDissolved) {
            inputBar.setVisibility(View.GONE);
            TextView tvDisabled = findViewById(R.id.tv_chat_disabled);
            tvDisabled.setVisibility(View.VISIBLE);
            tvDisabled.setText(groupDissolved ? "该群聊已解散" : "当前会话不支持发送消息");
            return;
        }
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A typed "@" (not one inside an address like a@b) in a group opens the member
                // picker; the picked names replace it.
                if (isGroup() && count == 1 && s.charAt(start) == '@'
                        && (start == 0 || !Character.isLetterOrDigit(s.charAt(start - 1)))) {
                    // For example, typing '@' after "hi " gives start 3; insertMentions later
                    // replaces the character at that index.
                    atPosition = start;
                    GroupChatMemberListActivity.start(MessageChatActivity.this, groupId, 3, REQUEST_AT);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text of only spaces counts as empty, so the "more" button stays in place of
                // Send.
                boolean hasText = s.toString().trim().length() > 0;
                tvSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
                findViewById(R.id.iv_chat_more).setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });
        // Focusing the editor brings up the keyboard, so the emoji or menu panel is closed to
        // avoid showing both.
        etMessage.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hidePanel();
            }
        });
        tvSend.setOnClickListener(v -> sendText());
        findViewById(R.id.iv_chat_full).setOnClickListener(v -> openFullInput());
        findViewById(R.id.iv_chat_emoji).setOnClickListener(v -> togglePanel(emojiLayout));
        findViewById(R.id.iv_chat_more).setOnClickListener(v -> togglePanel(menuLayout));
        ivVoice.setOnClickListener(v -> toggleVoice());

        emojiLayout.setDataAndCallBack(findViewById(R.id.rl_custom_emoji_detail), etMessage, new EmojiGroupLayout.EmojiCallback() {
            @Override
            public void click(ExpressionData data) {
                // A sticker is sent at once as its own message; the basic emoji keys write into
                // etMessage and reach the server only through sendText.
                sendExpression(data);
            }

            @Override
            public void popShow(boolean bool) {
            }

            @Override
            public void clickBaseSend() {
                sendText();
            }
        });
        menuLayout.setDataAndCallBack(buildMenu(), (menuBean, position) -> onMenuClick(menuBean));

        btnRecord.setOnFinishedRecordListener(this, new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String text) {
                // The recording was turned into text: it goes out as a text message.
                if (!TextUtils.isEmpty(text)) {
                    // Speech recognized from the recording is sent as plain text, without the burn
                    // setting that voice messages use.
                    send(MessageSendBean.SenderContent.buildText(text), null);
                }
            }

            @Override
            public void onFinishedRecord(String audioPath, int time) {
                // The recorder reports seconds; the message needs milliseconds, so 5 s becomes
                // 5000.
                send(MessageSendBean.SenderContent.buildAudio(audioPath, time * 1000L,
                        BurnMessageManager.getBurnMessageOpen(target())), null);
            }

            @Override
            public void onStartRecord() {
                // Resetting the player when recording starts stops any voice message that is
                // playing.
                MediaManager.reset();
            }
        });
    }

    private List<MenuBean> buildMenu() {
        // onMenuClick switches on these same names, so changing a label means changing its case
        // label too.
        List<MenuBean> menus = new ArrayList<>();
        menus.add(menu("照片", R.drawable.ic_group_pics));
        menus.add(menu("拍摄", R.drawable.ic_boxing_camera_white));
        menus.add(menu("文件", R.drawable.ic_group_files));
        return menus;
    }

    private static MenuBean menu(String name, int icon) {
        MenuBean bean = new MenuBean();
        bean.setName(name);
        // The icon is stored as the text form of the drawable id.
        bean.setIcon(String.valueOf(icon));
        return bean;
    }

    private void onMenuClick(MenuBean menuBean) {
        switch (menuBean.getName()) {
            case "照片":
                InjectionWrapper.getTempInjection().selectPhoto(this, false, new ArrayList<>(), REQUEST_PHOTO);
                break;
            case "拍摄":
                startActivityForResult(new Intent(this, CameraMessageActivity.class), REQUEST_CAMERA);
                break;
            case "文件":
                // The file picker is limited to 9 files per pick.
                startActivityForResult(new Intent(this, SelectFileActivity.class).putExtra("maxCount", 9), REQUEST_FILE);
                break;
            default:
                break;
        }
    }

    private void togglePanel(View content) {
        // The panel counts as showing only when both it and this content are visible, so a second
        // tap on the same button closes it while a tap on the other button switches content.
        boolean showing = panel.getVisibility() == View.VISIBLE && content.getVisibility() == View.VISIBLE;
        if (showing) {
            hidePanel();
            return;
        }
        InjectionWrapper.getTempInjection().hideKeyBoard(this, etMessage);
        emojiLayout.setVisibility(content == emojiLayout ? View.VISIBLE : View.GONE);
        menuLayout.setVisibility(content == menuLayout ? View.VISIBLE : View.GONE);
        panel.setVisibility(View.VISIBLE);
        // Opening a panel leaves voice mode, because toggleVoice flips the record button back to
        // the editor.
        if (btnRecord.getVisibility() == View.VISIBLE) {
            toggleVoice();
        }
    }

    private void hidePanel() {
        panel.setVisibility(View.GONE);
        emojiLayout.removePop();
    }

    private void toggleVoice() {
        // The mode flips on each call: entering voice mode hides the editor, the panel and the
        // keyboard, while leaving it brings the editor back.
        boolean toVoice = btnRecord.getVisibility() != View.VISIBLE;
        btnRecord.setVisibility(toVoice ? View.VISIBLE : View.GONE);
        etMessage.setVisibility(toVoice ? View.GONE : View.VISIBLE);
        ivVoice.setImageResource(toVoice ? R.drawable.ic_keyboard_arrow_open_white_24dp : R.drawable.ic_voice);
        if (toVoice) {
            hidePanel();
            InjectionWrapper.getTempInjection().hideKeyBoard(this, etMessage);
        }
    }

    private void restoreDraft(Intent intent) {
        String draft = intent.getStringExtra("draft");
        if (TextUtils.isEmpty(draft)) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(draft);
        // Mentions kept with the draft become mentions again, so they still notify when sent.
        ArrayList<AtExtra> draftAt = intent.getParcelableArrayListExtra("draftAt");
        if (draftAt != null) {
            for (AtExtra at : draftAt) {
                // Ranges that fall outside the draft or are empty are skipped. For a draft "@Ann
                // hi" with start 0 and end 5, the span covers "@Ann " and its name is "Ann ",
                // without the '@'.
                if (at.getStart() >= 0 && at.getEnd() <= text.length() && at.getStart() < at.getEnd()) {
                    // A mention with no phone is restored as an all-members mention, which carries
                    // an empty phone.
                    boolean all = at.isAll() || TextUtils.isEmpty(at.getPhone());
                    text.setSpan(new AtSpan(text.subSequence(at.getStart() + 1, at.getEnd()).toString(), all ? "" : at.getPhone(),
                            all), at.getStart(), at.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        etMessage.setText(text);
        // The cursor is placed after the restored text.
        etMessage.setSelection(text.length());
    }

    private void observeMessages() {
        messages = repository.queryMessageDetailByConversationIdObserver(conversationId, 0);
        messages.observe(this, this::showMessages);
        // A single chat is marked read once on opening; a group chat is marked read in reportRead
        // as its unread messages arrive.
        if (!isGroup()) {
            FoldGroupActivity.markConversationRead(this, conversationId);
        }
    }

    /**
     * The group's received messages still unread here are reported read to the server (for their
     * senders' read counts), then marked read.
     */
    private void reportRead(List<MessageDetail> list) {
        List<String> ids = new ArrayList<>();
        List<String> senders = new ArrayList<>();
        for (MessageDetail d : list) {
            // Only type-1 messages that are still unread and have a server id are reported. ids
            // and senders are filled together, so the same index refers to the same message in
            // both lists.
            if (d.getMessageChatType() == 1 && d.getUnread() != 0 && !TextUtils.isEmpty(d.getMessageID())) {
                ids.add(d.getMessageID());
                senders.add(d.getSender());
            }
        }
        if (!ids.isEmpty()) {
            repository.reportReadMsg(conversationId, groupId, ids, senders, groupId, 2, null);
            // The conversation is marked read only when something was reported, so an emission
            // with nothing new leaves it alone.
            FoldGroupActivity.markConversationRead(this, conversationId);
        }
    }

    private void showMessages(List<MessageDetail> list) {
        if (isGroup()) {
            reportRead(list);
        }
        // Whether the user was at the bottom is measured before the new rows go in. A user reading
        // older messages is not pulled down when a message arrives.
        boolean atBottom = !rvContent.canScrollVertically(1);
        // The adapter gets its own copy, so it does not share the list object that LiveData
        // delivered.
        adapter.setNewData(new ArrayList<>(list));
        if (!scrolledToTarget && !TextUtils.isEmpty(locateUuid)) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getLocalUUID(), locateUuid)) {
                    rvContent.scrollToPosition(i);
                    scrolledToTarget = true;
                    // The located message wins over the bottom rule. If it is not in this
                    // emission, a later emission tries again, because scrolledToTarget is still
                    // false.
                    return;
                }
            }
        }
        if (atBottom && !list.isEmpty()) {
            rvContent.scrollToPosition(list.size() - 1);
        }
    }

    private MessageSendBean.SenderAndReciver senderAndReceiver(JSONObject extra) {
        // The group name is sent only for a group chat; a single chat sends an empty string in its
        // place.
        return new MessageSendBean.SenderAndReciver(InjectionWrapper.getTempInjection().myName(),
                InjectionWrapper.getTempInjection().myPhoto(), InjectionWrapper.getTempInjection().myIMPhone(),
                chatName, avatar, isGroup() ? chatName : "", groupNick, target(), conversationId, extra);
    }

    private void send(MessageSendBean.SenderContent content, JSONObject extra) {
        MessageSender.sendMessage(new MessageSendBean(senderAndReceiver(extra), content), (code, reason) -> {
            // Only a failure with a reason is shown, and the toast goes through runOnUiThread
            // because the callback's thread is not fixed.
            if (code != 0 && !TextUtils.isEmpty(reason)) {
                runOnUiThread(() -> InjectionWrapper.getTempInjection().showToast(reason));
            }
        });
        // The scroll runs 200 ms later, and max(0, …) keeps the position valid when the list is
        // empty.
        rvContent.postDelayed(() -> rvContent.scrollToPosition(Math.max(0, adapter.getItemCount() - 1)), 200);
    }

    private void sendText() {
        Editable text = etMessage.getText();
        if (text == null || text.toString().trim().length() == 0) {
            return;
        }
        // The 5000-character limit counts the untrimmed text, spaces included.
        if (text.length() > 5000) {
            InjectionWrapper.getTempInjection().showToast("输入的文字超出长度限制");
            return;
        }
        boolean burn = BurnMessageManager.getBurnMessageOpen(target());
        // A burn message is sent as a plain string and drops any mention spans. A normal message
        // keeps them in a copy, so clearing the editor does not empty what is being sent.
        send(burn ? MessageSendBean.SenderContent.buildBurnText(text.toString())
                : MessageSendBean.SenderContent.buildText(new SpannableStringBuilder(text), (String) null), null);
        etMessage.setText("");
    }

    private void sendExpression(ExpressionData data) {
        try {
            EmojiExtra emoji = new EmojiExtra();
            emoji.setExpressionId(data.expressionId);
            emoji.setExpressionOssUrl(data.expressionOssUrl);
            emoji.setPackageId(data.emoticonPackageId);
            emoji.setImageWidth(data.getExpressionWidth());
            emoji.setImageHeight(data.getExpressionHeight());
            JSONObject extra = new JSONObject();
            extra.put("expression", emoji.toJson());
            // The message text is a fixed placeholder; the sticker itself travels in the
            // "expression" JSON of the extra.
            send(MessageSendBean.SenderContent.buildText("[动画表情]"), extra);
        } catch (JSONException e) {
            InjectionWrapper.getTempInjection().showToast("发送失败");
        }
    }

    private void sendImage(String path) {
        BitmapFactory.Options options = InjectionWrapper.getTempInjection().getBitmapOptions(path);
        // When the bounds cannot be read, a 100 × 100 size is sent instead.
        int width = options == null ? 100 : options.outWidth;
        int height = options == null ? 100 : options.outHeight;
        boolean burn = BurnMessageManager.getBurnMessageOpen(target());
        // A burn image is sent without the QR-code extra, so its content does not appear outside
        // the image.
        send(MessageSendBean.SenderContent.buildImage(path, width, height, burn), burn ? null : buildQrCodeJson(path));
    }

    private void sendVideo(String path) {
        // The burn setting is read before the thumbnail task runs, so it reflects the setting at
        // the moment the video was picked.
        boolean burn = BurnMessageManager.getBurnMessageOpen(target());
        new VideoThumbnailTask((thumbnailFile, seconds) -> {
            // Without a thumbnail the video is not sent, and the user only sees a toast.
            if (thumbnailFile == null) {
                runOnUiThread(() -> InjectionWrapper.getTempInjection().showToast("视频发送失败"));
                return;
            }
            BitmapFactory.Options options = InjectionWrapper.getTempInjection().getBitmapOptions(thumbnailFile.getAbsolutePath());
            send(MessageSendBean.SenderContent.buildVideo(path, thumbnailFile.getAbsolutePath(), seconds * 1000L,
                    options == null ? 100 : options.outWidth, options == null ? 100 : options.outHeight, burn), null);
        }).execute(path);
    }

    private void openFullInput() {
        MessageFullInputActivity.FullChatBean bean = new MessageFullInputActivity.FullChatBean();
        // The editor's text is handed over through the FullChatUtil singleton rather than the
        // intent; the result comes back the same way.
        bean.setContent(etMessage.getText());
        FullChatUtil.getInstance().setFullChatBean(bean);
        startActivityForResult(new Intent(this, MessageFullInputActivity.class), REQUEST_FULL_INPUT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The full-screen input hands back its text through FullChatUtil: sent (onActivityResult) or kept as a draft.
        MessageFullInputActivity.FullChatBean bean = FullChatUtil.getInstance().getFullChatBean();
        // Android calls onActivityResult before onResume. After a send from the full input, the
        // shared bean is already cleared here, so only a returned draft is put into the editor.
        if (bean != null && bean.getContent() != null) {
            FullChatUtil.getInstance().clear();
            etMessage.setText(bean.getContent());
        }
    }

    private void openSettings() {
        if (isGroup()) {
            // A group's settings receive the dissolved state as 1 or 0.
            GroupChatSettingActivity.start(this, groupId, chatName, conversationId, groupDissolved ? 1 : 0, 888);
        } else {
            MessageChatSettingActivity.start(phone, chatName, avatar, conversationId, disableInput, groupId, this);
        }
    }

    private void onMessageClick(MessageDetail detail) {
        String type = detail.getMergeType();
        if (type == null) {
            return;
        }
        switch (type) {
            case "image":
            case "video":
            case "template/lzjm/picture":
            case "template/lzjm/vmedia":
                previewMedia(detail);
                break;
            case "audio":
                playAudio(detail);
                break;
            case "file":
            case "template/lzjm/document":
                openFile(detail);
                break;
            case "template/combine_forward":
                // A merged forward opens its messages, as the merged-record screen opens one nested in it.
                com.privatia.imsdk.data.IMCombineForwardMessage combined = new com.google.gson.Gson().fromJson(detail.getExtra(), com.privatia.imsdk.data.IMCombineForwardMessage.class);
                ArrayList<String> ids = new ArrayList<>();
                for (com.privatia.imsdk.data.IMCombineForwardMessage.Message m : combined.messageList) {
                    ids.add(m.getMsgId());
                }
                MessageDetailListActivity.start12(this, ids, phone, groupId, combined.title, detail.getUuid(), conversationId);
                break;
            default:
                break;
        }
    }

    private void previewMedia(MessageDetail target) {
        List<MessageDetail> media = new ArrayList<>();
        // Every loaded image and video goes to the preview, in list order, and target tells it
        // which one to open first.
        for (MessageDetail detail : adapter.getData()) {
            String type = detail.getMergeType();
            if ("image".equals(type) || "video".equals(type) || "template/lzjm/picture".equals(type)
                    || "template/lzjm/vmedia".equals(type)) {
                media.add(detail);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("list", media);
        map.put("target", target);
        map.put("groupId", groupId);
        map.put("name", chatName);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        Intent intent = new Intent(this, MessageChatMediaPreviewActivity.class);
        intent.putExtra("map", serializableMap);
        intent.putExtra("conversationId", conversationId);
        startActivity(intent);
    }

    private void playAudio(MessageDetail detail) {
        // A tap on the message that is playing stops it; a tap on any other message starts that
        // one instead.
        if (MediaManager.isPlaying() && playing == detail) {
            MediaManager.reset();
            playing = null;
            return;
        }
        downloadAudio(this, detail, !groupDissolved, new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                // downloadAudio reports a file that already exists on the calling thread, and a
                // download on the main thread, so runOnUiThread covers both cases.
                runOnUiThread(() -> {
                    playing = detail;
                    MediaManager.playSound(MessageChatActivity.this, path, 0, mp -> playing = null,
                            () -> InjectionWrapper.getTempInjection().showToast("语音播放失败"));
                });
            }

            @Override
            public void onFailed(String reason) {
                runOnUiThread(() -> InjectionWrapper.getTempInjection().showToast("语音下载失败"));
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    private void openFile(MessageDetail detail) {
        Map<String, Object> map = new HashMap<>();
        map.put("messageDetail", detail);
        map.put("groupId", groupId);
        map.put("name", chatName);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        // The file screen receives the message itself and handles downloading and opening.
        Intent intent = new Intent(this, FileDownloadActivityNew.class);
        intent.putExtra("map", serializableMap);
        startActivity(intent);
    }

    /**
     * Copy, forward, delete, and recall for the user's own message of the last two minutes.
     */
    private void onMessageLongClick(MessageDetail detail) {
        List<String> items = new ArrayList<>();
        boolean text = "text".equals(detail.getMergeType());
        if (text) {
            items.add("复制");
        }
        if (!detail.isBurnMessage()) {
            items.add("转发");
        }
        if ("audio".equals(detail.getMergeType())) {
            items.add("转文字");
        }
        items.add("删除");
        boolean mine = TextUtils.equals(detail.getSender(), InjectionWrapper.getTempInjection().myIMPhone());
        // Recall is offered only for the user's own messages that have a server id and were sent
        // less than 120,000 ms ago. For example, a message sent 90 s ago gives 90,000 < 120,000,
        // so the option is offered.
        if (mine && System.currentTimeMillis() - detail.getMessageSendTime() < 2 * 60 * 1000L
                && !TextUtils.isEmpty(detail.getMessageID())) {
            items.add("撤回");
        }
        // items is captured by the click lambda, so the index `which` maps back to the same list
        // of labels.
        new AlertDialog.Builder(this)
                .setItems(items.toArray(new String[0]), (dialog, which) -> onMenuAction(detail, items.get(which)))
                .show();
    }

    private void onMenuAction(MessageDetail detail, String action) {
        switch (action) {
            case "复制":
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copy is refused with a toast when canClip returns false.
                if (InjectionWrapper.getTempInjection().canClip()) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("content", detail.getMessageContent()));
                    InjectionWrapper.getTempInjection().showToast("已复制");
                } else {
                    InjectionWrapper.getTempInjection().showToast("禁止复制");
                }
                break;
            case "转发":
                // A message with a remote URL but no local file is refused, because the forward
                // carries the local path.
                if (!TextUtils.isEmpty(detail.getUrl()) && TextUtils.isEmpty(detail.getLocalFilePath())) {
                    InjectionWrapper.getTempInjection().showToast("未下载的内容不能转发");
                    return;
                }
                ForwardBean bean = new ForwardBean();
                bean.contentType = detail.getForwardType();
                bean.path = detail.getLocalFilePath();
                bean.text = detail.getForwardMessageContent();
                bean.from = isGroup() ? "群聊的聊天记录"
                        : InjectionWrapper.getTempInjection().myName() + "和" + chatName + "的聊天记录";
                bean.uuid = detail.getUuid();
                bean.extra = detail.getExtra();
                bean.emojiExtra = detail.getEmoji_extra();
                ArrayList<ForwardBean> list = new ArrayList<>();
                list.add(bean);
                SelectForwardActivity.startForward(this, list);
                break;
            case "转文字":
                audioToText(detail);
                break;
            case "删除":
                // Deleting by local UUID runs on the pool; the LiveData emission that follows
                // removes the row from the list.
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> repository.deleteMessageDetailByLocalUUid(detail.getLocalUUID()));
                break;
            case "撤回":
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                    // recallMessage is called off the main thread, and only its false result is
                    // reported, on the UI thread.
                    if (!MessageSender.recallMessage(target(), detail.getMessageID(), true)) {
                        runOnUiThread(() -> InjectionWrapper.getTempInjection().showToast("撤回失败"));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The voice message's recording goes to the speech gateway (IMApi.AudioToText); the text it
     * answers shows under the bubble (state 2 while converting, 1 with the text, 3 failed).
     */
    private void audioToText(MessageDetail detail) {
        // State 2 shows progress at once, before the download.
        showAudioText(detail, 2, null);
        downloadAudio(this, detail, !groupDissolved, new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                StringBuilder text = new StringBuilder();
                InjectionWrapper.getTempInjection().audio2Text(path, new ResultListener() {
                    @Override
                    public void getResult(String result) {
                        try {
                            JSONObject answer = new JSONObject(result);
                            // Answers can arrive in pieces, so ansStr is collected across calls
                            // until endFlag. For example, "ab" and then "c" with endFlag and
                            // errCode 0 give "abc" with state 1.
                            text.append(answer.optString("ansStr"));
                            if (answer.optBoolean("endFlag")) {
                                // An errCode other than 0, a missing errCode (defaulting to -1) or
                                // empty text all count as failure.
                                boolean ok = answer.optInt("errCode", -1) == 0 && text.length() > 0;
                                runOnUiThread(() -> showAudioText(detail, ok ? 1 : 3, ok ? text.toString() : null));
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON is treated as a failure.
                            fail(result);
                        }
                    }

                    @Override
                    public void fail(String message) {
                        runOnUiThread(() -> showAudioText(detail, 3, null));
                    }

                    @Override
                    public void closing(String msg) {
                    }
                });
            }

            @Override
            public void onFailed(String reason) {
                runOnUiThread(() -> showAudioText(detail, 3, null));
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    private void showAudioText(MessageDetail detail, int state, String text) {
        // The row may hold a fresh copy of the message read again from the database.
        int position = adapter.getData().indexOf(detail);
        if (position >= 0) {
            adapter.getData().get(position).setAudioTextShow(state);
            adapter.getData().get(position).setAudioText(text);
            // The adapter position is offset by the header count, because getData indexes exclude
            // headers.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
    }

    public String getConversationId() {
        // May differ from the intent's id after a 7001 event.
        return conversationId;
    }

    /**
     * A tap on the quoted message of a reply: the chat scrolls to that message.
     */
    public void onMessageAction(MessageDetail quoted, View view, int position) {
        if (quoted == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            MessageDetail detail = adapter.getData().get(i);
            // A match on the local UUID or, when the quoted message has one, on the server id; the
            // match is placed at the top of the list.
            if (TextUtils.equals(detail.getLocalUUID(), quoted.getLocalUUID())
                    || (!TextUtils.isEmpty(quoted.getMessageID()) && TextUtils.equals(detail.getMessageID(), quoted.getMessageID()))) {
                ((LinearLayoutManager) rvContent.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
        // A toast reports a quoted message that is not among the loaded rows.
        InjectionWrapper.getTempInjection().showToast("消息不存在，无法定位到消息");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one returning no data, sends nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        hidePanel();
        if (requestCode == REQUEST_PHOTO) {
            ArrayList<String> paths = InjectionWrapper.getTempInjection().getSelectPhotos(data);
            if (paths != null) {
                for (String path : paths) {
                    // Items picked from the photo picker whose MIME type starts with "video" are
                    // sent as videos; everything else goes as images.
                    if (InjectionWrapper.getTempInjection().getMIMEType(new File(path)).startsWith("video")) {
                        sendVideo(path);
                    } else {
                        sendImage(path);
                    }
                }
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // The camera's video extra is checked first, so a result carrying both extras sends
            // the video.
            if (data.hasExtra("videoFilePath")) {
                sendVideo(data.getStringExtra("videoFilePath"));
            } else if (data.hasExtra("imgFilePath")) {
                sendImage(data.getStringExtra("imgFilePath"));
            }
        } else if (requestCode == REQUEST_FILE) {
            // The picker returns either a single path or a list of MessageFileInfo; each file in
            // the list goes out as its own message.
            if (data.hasExtra("filePath")) {
                send(MessageSendBean.SenderContent.buildFile(data.getStringExtra("filePath")), null);
            } else {
                ArrayList<?> files = (ArrayList<?>) data.getSerializableExtra("fileInfo");
                if (files != null) {
                    for (Object file : files) {
                        send(MessageSendBean.SenderContent.buildFile(((MessageFileInfo) file).getFilePath()), null);
                    }
                }
            }
        } else if (requestCode == REQUEST_AT) {
            insertMentions(data);
        } else if (requestCode == REQUEST_FULL_INPUT && FullChatUtil.getInstance().getFullChatBean() != null) {
            etMessage.setText(FullChatUtil.getInstance().getFullChatBean().getContent());
            FullChatUtil.getInstance().clear();
            sendText();
        }
    }

    private void insertMentions(Intent data) {
        boolean all = GroupChatMemberListActivity.isSelectAllResult(data);
        SpannableStringBuilder mentions = new SpannableStringBuilder();
        // "Select all" yields a single all-members mention; otherwise there is one mention per
        // picked member, each followed by a space.
        if (all) {
            appendMention(mentions, "所有人 ", "", true);
        } else {
            for (GroupChatMemberListActivity.NameAndPhone member : GroupChatMemberListActivity.getNameAndPhoneList(data)) {
                appendMention(mentions, member.getName() + " ", member.getPhone(), false);
            }
        }
        Editable editable = etMessage.getText();
        if (mentions.length() == 0 || editable == null) {
            return;
        }
        // The typed '@' is replaced only if that index still holds one, since the text may have
        // changed while the picker was open; otherwise the mentions are appended. For example, "hi
        // @" with atPosition 3 and Ann picked becomes "hi @Ann ".
        if (atPosition >= 0 && atPosition < editable.length() && editable.charAt(atPosition) == '@') {
            editable.replace(atPosition, atPosition + 1, mentions);
        } else {
            editable.append(mentions);
        }
        // The marker is cleared so that a later pick does not replace an older '@'.
        atPosition = -1;
        etMessage.setSelection(editable.length());
        etMessage.requestFocus();
    }

    private static void appendMention(SpannableStringBuilder builder, String nameAndSpace, String phone, boolean all) {
        int start = builder.length();
        builder.append("@").append(nameAndSpace);
        // The span covers the '@', the name and its trailing space, while the AtSpan keeps only
        // the name and space; saveDraft and restoreDraft rely on that shape.
        builder.setSpan(new AtSpan(nameAndSpace, phone, all), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A search result picked on another screen (3017: detail, keyword) is located in this chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs args) {
        // 7001: the server gave this chat's temporary conversation id its real one (old, new); the chat follows it.
        if (args.getCode() == 7001 && args.getArgs() != null && args.getArgs().length > 1
                && TextUtils.equals((String) args.getArgs()[0], conversationId)) {
            conversationId = (String) args.getArgs()[1];
            // The old query's observer is removed before the new id is observed, so rows of the
            // temporary conversation stop arriving.
            messages.removeObservers(this);
            observeMessages();
            return;
        }
        // 998: a long press on a member's avatar in a group mentions that member.
        if (args.getCode() == 998 && isGroup() && args.getArgs() != null && args.getArgs().length > 1
                && !disableInput && !groupDissolved) {
            SpannableStringBuilder mention = new SpannableStringBuilder();
            appendMention(mention, args.getArgs()[0] + " ", (String) args.getArgs()[1], false);
            Editable editable = etMessage.getText();
            if (editable != null) {
                // The mention goes in at the cursor. A selection of -1 (no cursor) is clamped to
                // 0.
                editable.insert(Math.max(0, etMessage.getSelectionStart()), mention);
                etMessage.requestFocus();
            }
            return;
        }
        if (args.getCode() == 3017 && args.getArgs() != null && args.getArgs().length > 0
                && args.getArgs()[0] instanceof MessageDetail) {
            MessageDetail detail = (MessageDetail) args.getArgs()[0];
            // Results for other conversations are ignored.
            if (!TextUtils.equals(detail.getConversation_id(), conversationId)) {
                return;
            }
            if (args.getArgs().length > 1 && args.getArgs()[1] instanceof String) {
                adapter.setKeyword((String) args.getArgs()[1]);
            }
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getData().get(i).getLocalUUID(), detail.getLocalUUID())) {
                    rvContent.scrollToPosition(i);
                    // The row is redrawn so that the new keyword highlight shows.
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The draft is saved on every pause, and any voice message playing stops.
        saveDraft();
        MediaManager.reset();
    }

    /**
     * The unsent text stays with the conversation as its draft, with the mentions in it.
     */
    private void saveDraft() {
        if (etMessage == null || disableInput || groupDissolved) {
            return;
        }
        Editable text = etMessage.getText();
        String draft = text == null ? "" : text.toString();
        List<AtExtra> at = new ArrayList<>();
        if (text != null) {
            // The spans are read on the main thread, before the work moves to the pool. An
            // all-members mention keeps only its range; a named mention also keeps its name and
            // phone.
            for (AtSpan span : text.getSpans(0, text.length(), AtSpan.class)) {
                at.add(span.isAll() ? new AtExtra(text.getSpanStart(span), text.getSpanEnd(span))
                        : new AtExtra(span.getName(), span.getPhone(), text.getSpanStart(span), text.getSpanEnd(span)));
            }
        }
        String atJson = new com.google.gson.Gson().toJson(at);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            MessageList conversation = repository.getMessageListByConversationId(conversationId);
            // The row is written only when the text differs from the stored draft; a missing
            // stored draft counts as an empty one.
            if (conversation != null && !TextUtils.equals(conversation.getStash_message() == null ? "" : conversation.getStash_message(), draft)) {
                conversation.setStash_message(draft);
                // An empty draft also clears the stored mentions and the draft time.
                conversation.setStash_extra(draft.isEmpty() ? "" : atJson);
                conversation.setStash_time(draft.isEmpty() ? 0 : System.currentTimeMillis());
                repository.updateMessageList(conversation);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens only in showChat, after the pool lookup, so a screen closed before
        // then is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The player is released for good here, while onPause only resets it.
        MediaManager.release();
    }

    @Override
    public void initLogic() {
    }

    @Override
    public void processResult(Message msg) {
    }

    @Override
    public void reloadActivity() {
    }
}
