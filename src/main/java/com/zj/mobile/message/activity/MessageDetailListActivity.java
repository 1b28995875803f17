/*
 * Shows a read-only list of chat messages chosen by the msgIds list passed in the launching
 * Intent, and acts on taps and long-presses on them. initViews reads the Intent extras, sets up
 * the top bar, the window secure flag and a MessageChatTypesAdapter, and then calls
 * observeMessages. observeMessages subscribes to a DAO LiveData query whose results pass through
 * onMessagesChanged and updateAdapter into the adapter as a diff. onMessageClick routes each tap
 * by merge type to a file download or open, media preview, link handling, audio playback, or a new
 * instance of this same screen for a combined-forward message. Long-pressing text adds a copy-only
 * popup to rootlayout, tagged with the id popup_container so that removePopups can find it again.
 */
package com.zj.mobile.message.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privatia.imsdk.data.IMCardLinkMessage;
import com.privatia.imsdk.data.IMCombineForwardMessage;
import com.privatia.imsdk.data.IMLinkMessage;
import com.privatia.imsdk.data.IMThirdCardMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.bingo.view.ForwardSingleDialog;
import com.zj.mobile.bingo.view.feedback.TextSelectionHelper;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.utils.IMConfigItemShowUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.MessageChatTypesAdapter;
import com.zj.mobile.message.adapter.MessageDetailDiffCallback;
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.dao.MessageDetailDao;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.enums.MsgAdapterScene;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.processor.MessageDetailProcessor;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.MediaManager;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.view.preview.MessageChatMediaPreviewActivity;
import com.zj.mobile.message.viewholder.SubContentText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shouheng.icamera.config.creator.impl.CameraPreviewCreatorImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDetailListActivity extends BaseActivity  {

    @BindView(R2.id.new_head_right_img_menu)
    ImageView new_head_right_img_menu;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.layout_title)
    LinearLayout layout_title;
    @BindView(R2.id.rootlayout)
    RelativeLayout rootlayout;
    /**
     * Created empty in initViews and filled only by diffs from the LiveData query. Its getData()
     * is the list that tap indexes and the media preview gallery are taken from.
     */
    private MessageChatTypesAdapter chatAdapter;

    @BindView(R2.id.msg_rv_content)
    RecyclerView mMessageChatRecyclerview;

    @BindView(R2.id.new_head_back)
    ImageView new_head_back;
    @BindView(R2.id.new_head_title)
    TextView new_head_title;
    private View popupView = null;
    private ClipboardManager clipboardManager;
    private MessageDetail selectedDetail = null;
    private int selectedPosition = -1;
    /**
     * Held so that observeMessages can detach the previous query's observer before it subscribes
     * to a new one.
     */
    LiveData<List<MessageDetail>> messageLiveData;
    MessageRepository messageRepository;
    private ArrayList<String> msgIds;
    /**
     * The audio bubble whose background currently shows the playing animation. playAudio sets it,
     * and resetPlayingIcon and stopAudioAnimation restore its static icon. stopAudioAnimation sets
     * it back to null.
     */
    View playingAudioView;
    private ClipData clipData;
    /**
     * The uuid of the message this screen was opened from. The forward menu looks it up to build
     * the item it forwards.
     */
    private String uuid = "";
    /**
     * Holds the result of the last domain whitelist check made in onMessageClick.
     */
    private boolean isWhitelistLink = false;
    /**
     * The screen title. It is also the "from" value of forwarded items and falls back to a fixed
     * default when empty.
     */
    String name = "";
    /**
     * Filled from the "chatName" extra, which start12 fills from its userPhone argument. It is
     * passed on to media preview and to nested lists.
     */
    private String chatName = "";
    private String groupId = "";
    /**
     * When this is true at onResume, it is cleared and the message query is observed again.
     */
    private boolean needsRefresh = false;
    String conversationId;
    /**
     * Packs its arguments into Intent extras under the keys that initViews and observeMessages
     * read back. The userPhone argument is stored under "chatName". A combined-forward tap calls
     * this with the forwarded message's own id list and uuid, so the same screen opens one level
     * deeper.
     */
    public static void start12(Context context, ArrayList<String> msgIds, String userPhone, String groupId, String name, String uuid, String conversationId) {
        Intent intent = new Intent(context, MessageDetailListActivity.class);
        intent.putStringArrayListExtra("msgIds", msgIds);
        intent.putExtra("chatName", userPhone);
        intent.putExtra("groupId", groupId);
        intent.putExtra("name", name);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    @OnClick(R2.id.new_head_back)
    public void clickBack(){
        finish();
    }
    /**
     * Opens a ForwardSingleDialog at the bottom of the screen. The -1 and -2 passed as width and
     * height match Android's MATCH_PARENT and WRAP_CONTENT layout values.
     */
    @OnClick(R2.id.new_head_right_img_menu)
    public void dialogForward(){
        ForwardSingleDialog mForwardDia = new ForwardSingleDialog();
        mForwardDia.setWidthAndHeight(-1,-2)
                .isBottom(true)
                .setCanceledOnTouchOutside(true)
                .onDialogDismissListener(new BaseDialog.DismissListener() {
                    @Override
                    public void onDialogDismiss(boolean isClick, View view) {
                        // Nothing happens unless the dismissal reports a clicked view. Any clicked
                        // view refreshes the adapter, and only the forward-item view also starts a
                        // forward.
                        if (view != null) {
                            if (view.getId() == R.id.ll_forward_by_item) {
                                // The database lookup and the building of the forward list run on
                                // the shared thread pool, not on the main thread.
                                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Looks up the message by the screen's uuid field, so the
                                        // whole message this list came from is forwarded, not a
                                        // single row of it.
                                        MessageDetail messageDetail = MessageRepository.getInstance(MessageDetailListActivity.this).getMessageDetailDao().queryMessageDetailByUUID(uuid);

                                        if (messageDetail != null) {
                                            ArrayList<ForwardBean> dataForward = new ArrayList<>();
                                            ForwardBean forwardBean = new ForwardBean();
                                            forwardBean.contentType = messageDetail.getForwardType();
                                            forwardBean.path = messageDetail.getLocalFilePath();
                                            forwardBean.text = messageDetail.getForwardMessageContent();
                                            forwardBean.from = name;
                                            forwardBean.uuid = messageDetail.getUuid();
                                            // A single bean, marked as not a combined forward,
                                            // carries the message type, local path, text and
                                            // sender name.
                                            forwardBean.isCombineForward = false;
                                            dataForward.add(forwardBean);
                                            SelectForwardActivity.startForward(MessageDetailListActivity.this , dataForward);
                                        }
                                    }
                                });
                            }
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .show(getSupportFragmentManager());

    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        // The content view must be set before ButterKnife.bind, or the @BindView fields would find
        // no views.
        setContentView(R.layout.moa_activity_message_detail_list);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance()
                .initTopBar(this, layout_title, iv_top)
                .initTopBackBnt(new_head_back)
                .initTopLeftTitle(new_head_title)
                .initTopMore(new_head_right_img_menu)
                .initTopBarBackground(layout_title);

        name = getIntent().getStringExtra("name");
        chatName = getIntent().getStringExtra("chatName");
        groupId = getIntent().getStringExtra("groupId");
        new_head_right_img_menu.setVisibility(View.VISIBLE);
        uuid = getIntent().getStringExtra("uuid");
        conversationId = getIntent().getStringExtra("conversationId");
        if (TextUtils.isEmpty(name)){
            name = "聊天记录";
        }
        // Titles longer than 12 characters are cut. A 15-character name shows its first 12
        // characters plus "...", and a name of 12 characters or fewer is shown whole.
        new_head_title.setText(name.length() > 12 ? name.substring(0,12)+"..." : name);
        // In out-SDK mode, a config flag decides whether FLAG_SECURE is set or cleared. Otherwise
        // the flag is only ever added, when shouldSec() is true, and is never cleared here.
        if (InjectionWrapper.getTempInjection().isOutSDK()) {
            if (IMConfigItemShowUtils.isFlagSecure()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            if (InjectionWrapper.getTempInjection().shouldSec()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        // Sets the process-wide camera configuration to a Camera1-only manager and the default
        // preview creator, which affects every later user of that provider.
        me.shouheng.icamera.config.ConfigurationProvider.Companion.get().setCameraManagerCreator(new me.shouheng.icamera.config.creator.impl.Camera1OnlyCreator());
        me.shouheng.icamera.config.ConfigurationProvider.Companion.get().setCameraPreviewCreator(new CameraPreviewCreatorImpl());
        List<MessageDetail> list = new ArrayList<>();
        // The adapter starts with an empty list, and rows arrive later from the LiveData observer.
        chatAdapter = new MessageChatTypesAdapter(MsgAdapterScene.MERGE, list, true, false);
        chatAdapter.showSelectionState = false;
        chatAdapter.setOtherSideOnly(true);
        // Taps outside any message close the popups and clear any text selection.
        chatAdapter.setOutClickListener(() -> hidePopups());
        // Registers four callbacks: a row click, a general long-click, a text-content listener
        // whose long-press opens the popup directly, and a tap handler that does nothing.
        chatAdapter.setup(true, this, "", "", new MessageClickListener<MessageDetail>() {

            @Override
            public void onItemAction(View view, MessageDetail detail, String s1) {

            }

            @Override
            public void onItemClick(View view, MessageDetail detail) {
                removePopups(false);
                TextSelectionHelper.clearSelection();
                // Finds the row by equality in the adapter's data. This index is both the layout
                // position used below and the position passed to onMessageClick.
                int index = chatAdapter.getData().indexOf(detail);
                // In select mode, the tap is replayed as a click on the row view so that the
                // adapter's own selection handling runs, and no message action starts.
                if ( chatAdapter.isSelectMode()) {
                    View itemview = mMessageChatRecyclerview.getLayoutManager().findViewByPosition(index);
                    if (itemview != null) {
                        itemview.performClick();
                    }
                    return;
                }
                MessageDetail realDetail = (MessageDetail) chatAdapter.getData().get(index);
                // Taps within 500 ms of the previous one are ignored, so a double tap cannot start
                // two downloads or open two screens.
                if (!InjectionWrapper.getTempInjection().isFastClick(500L)) {
                    onMessageClick(realDetail, view, index);
                }
            }
        }, (view, detail) -> onItemLongClick(view, detail), new SubContentText.ItemActionListener() {

            @Override
            public void onItemLongClick(View view, MessageDetail detail) {
                showPopupMenu(view, detail);
            }

            @Override
            public void onContentChanged() {

            }

            @Override
            public void onReplyClick(View view, MessageDetail detail) {

            }
        }, detail -> onMessageTap(detail));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mMessageChatRecyclerview.setLayoutManager(layoutManager);
        mMessageChatRecyclerview.setAdapter(chatAdapter);
        // Turning off change animations lets in-place updates, such as notifyItemChanged after
        // audio is marked read, redraw without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mMessageChatRecyclerview.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        // The repository must be set before observeMessages, which gets its DAO from it.
        messageRepository = MessageRepository.getInstance(this);
        observeMessages();
        initClipboard();

    }

    /**
     * The general long-click opens the popup only for "text" rows. The SubContentText listener
     * calls showPopupMenu without this check.
     */
    private void onItemLongClick(View view, MessageDetail detail) {
        if (TextUtils.equals(detail.getMergeType(),"text")){
            showPopupMenu(view, detail);
        }
    }

    /**
     * Delivered on the main thread. Code 10001 closes the popups but leaves any text selection as
     * it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs args) {
        if (args.code == 10001) {
            removePopups(false);
        }
    }

    /**
     * Loops because findViewById returns only the first view with popup_container, and more than
     * one popup with that id may be attached. When removeTextSelection is true, it tries to clear
     * the selection in the focused TextView. A failed cast or a null focus is caught and ignored.
     */
    private void removePopups(boolean removeTextSelection) {
        View oldPopupView;
        while ((oldPopupView = rootlayout.findViewById(R.id.popup_container)) != null) {
            if (removeTextSelection) {
                try {
                    TextView targetTextView = (TextView) getCurrentFocus();
                    Spannable word = (Spannable) targetTextView.getText();
                    Selection.removeSelection(word);
                } catch (Throwable e) {
                }
            }
            rootlayout.removeView(oldPopupView);
        }
    }

    /**
     * Closes popups and clears the selection, both in the focused TextView and in
     * TextSelectionHelper.
     */
    private void hidePopups() {
        removePopups(true);
        TextSelectionHelper.clearSelection();
    }

    /**
     * Inflates the shared chat popup layout and then removes every action except copy. Copy itself
     * is also removed when the content-type handler's isNotCombinedOrEmoji returns false.
     */
    private void showPopupMenu(View view, MessageDetail detail) {
        removePopups(false);
        ViewGroup newPopupView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.moa_view_chat_popup, null);
        ViewGroup glAll = newPopupView.findViewById(R.id.gl_all);
        TextView ivCopy = newPopupView.findViewById(R.id.tv_copy);
        TextView ivShare = newPopupView.findViewById(R.id.tv_share);
        TextView tvCollect = newPopupView.findViewById(R.id.tv_collect);
        TextView ivForward = newPopupView.findViewById(R.id.tv_withdraw);
        TextView ivDelete = newPopupView.findViewById(R.id.tv_delete);
        TextView ivMulti = newPopupView.findViewById(R.id.tv_multi);
        TextView ivCloudFile = newPopupView.findViewById(R.id.tv_cloud);
        TextView ivREF = newPopupView.findViewById(R.id.tv_ref);
        TextView ivReply = newPopupView.findViewById(R.id.tv_reply);
        TextView audioToText = newPopupView.findViewById(R.id.tv_audio_to_text);
        TextView emailOfCancel = newPopupView.findViewById(R.id.tv_email);

        TextView tvQnUpcomingAdd = newPopupView.findViewById(R.id.tv_add_upcoming);
        TextView tvQnLaterAdd = newPopupView.findViewById(R.id.tv_add_later);
        TextView tvQnRing = newPopupView.findViewById(R.id.tv_ring);
        TextView tvQnNotify = newPopupView.findViewById(R.id.tv_qn_quick_notify);
        TextView tvQnFlash = newPopupView.findViewById(R.id.tv_flash_message);
        TextView tvQnShort = newPopupView.findViewById(R.id.tv_short_message);
        TextView tvQnSchedule = newPopupView.findViewById(R.id.tv_qn_schedule);

        glAll.removeView(tvQnSchedule);
        // The handler is chosen by content_type. Copy stays only when the handler reports the
        // message as copyable in this sense.
        if (!MessageDetailProcessor.getInstance().getHandler(detail.getContent_type()).isNotCombinedOrEmoji(detail)) {
            glAll.removeView(ivCopy);
        }
        // Only the copy action is offered in this list
        glAll.removeView(ivShare);
        glAll.removeView(tvCollect);
        glAll.removeView(ivForward);
        glAll.removeView(ivDelete);
        glAll.removeView(ivMulti);
        glAll.removeView(ivCloudFile);
        glAll.removeView(ivREF);
        glAll.removeView(ivReply);
        glAll.removeView(audioToText);
        glAll.removeView(emailOfCancel);
        glAll.removeView(tvQnUpcomingAdd);
        glAll.removeView(tvQnLaterAdd );
        glAll.removeView(tvQnRing);
        glAll.removeView(tvQnNotify);
        glAll.removeView(tvQnFlash);
        glAll.removeView(tvQnShort);

        ivCopy.setOnClickListener((view1) -> {
            onCopyClick(detail, view1);

        });

        // Gives the popup the shared id, places it next to the pressed view, and attaches it to
        // rootlayout.
        positionPopup(newPopupView, view);
    }

    /**
     * Closes the popup together with the text selection, then copies if the injected policy allows
     * clipboard use. The boolean result changes nothing here, because the method ends either way.
     */
    private void onCopyClick(MessageDetail detail, View view) {
        removePopups(true);
        boolean canClip =  InjectionWrapper.getTempInjection().canClip();
        if (copyToClipboard(detail, canClip, detail.getMessageContent()))
        {
            return;
        }
    }

    /**
     * currentX and currentY are the clicked view's position relative to rootlayout. If an item
     * sits at y=300 with height 80 and the popup measures 120, the popup goes above with topMargin
     * 180 and the down arrow showing. At y=50, 120 > 50, so the popup goes below with topMargin
     * 130 and the up arrow showing.
     */
    private void positionPopup(View popupView, View clickedView) {
        popupView.setId(R.id.popup_container);
        int[] cvLocation = new int[]{0, 0};
        int[] rvLocation = new int[]{0, 0};
        clickedView.getLocationInWindow(cvLocation);
        rootlayout.getLocationOnScreen(rvLocation);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int currentX = cvLocation[0] - rvLocation[0];
        int currentY = cvLocation[1] - rvLocation[1];
        // Measures with no size limits so the popup's natural width and height are known before it
        // is attached.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int cvHeight = clickedView.getHeight();
        int pvHeight = popupView.getMeasuredHeight();
        View arrowUp = popupView.findViewById(R.id.v_arrow_up);
        View arrowDown = popupView.findViewById(R.id.v_arrow_down);
        // Show below the item when there is no room above it
        if (pvHeight > currentY) {
            arrowUp.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.GONE);
            params.topMargin = currentY + cvHeight;
        } else {
            arrowUp.setVisibility(View.GONE);
            arrowDown.setVisibility(View.VISIBLE);
            params.topMargin = currentY - pvHeight;
        }
        int pvWidth = popupView.getMeasuredWidth();
        int rlWidth = rootlayout.getWidth();
        // If the popup would overflow the right edge, it is shifted left and its arrow is moved to
        // stay under the item. With a root width of 1080, popup width 600 and x=700, the popup
        // moves to x=480 and the arrow margin becomes 700-480=220. Otherwise the arrow sits 20dp
        // from the left.
        if (currentX + pvWidth > rlWidth) {
            currentX = Math.max(rlWidth - pvWidth, 0);
            ((LinearLayout.LayoutParams) arrowUp.getLayoutParams()).leftMargin =
                    Math.max(cvLocation[0] - currentX, 0);
            ((LinearLayout.LayoutParams) arrowDown.getLayoutParams()).leftMargin =
                    Math.max(cvLocation[0] - currentX, 0);
        } else {
            ((LinearLayout.LayoutParams) arrowUp.getLayoutParams()).leftMargin =
                    InjectionWrapper.getTempInjection().dp2px(20);
            ((LinearLayout.LayoutParams) arrowDown.getLayoutParams()).leftMargin =
                    InjectionWrapper.getTempInjection().dp2px(20);
        }
        params.leftMargin = currentX;
        rootlayout.addView(popupView , params);
    }

    /**
     * Returns true only when the content to copy is empty, after showing a toast. It returns false
     * both after a copy and when copying is not allowed. For "template/link" rows, the link parsed
     * from the extra JSON is copied. If parsing fails, the message text is used instead.
     */
    private boolean copyToClipboard(MessageDetail detail, boolean canCopy, String messageContents) {
        if (canCopy) {
            String content = messageContents;
            try {
                if (TextUtils.equals(detail.getMergeType(), "template/link")) {
                    content = new Gson().fromJson(detail.getExtra(), IMLinkMessage.class).getLink();
                }
            } catch (Throwable t) {
            }
            if (TextUtils.isEmpty(content)) {
                InjectionWrapper.getTempInjection().showToast("复制内容为空");
                return true;
            }
            clipData = ClipData.newPlainText("content", content);
            clipboardManager.setPrimaryClip(clipData);
            InjectionWrapper.getTempInjection().showToast("已复制");
        } else {
            InjectionWrapper.getTempInjection().showToast("禁止复制");
        }
        // Reached by both the copy path and the not-allowed path, but not by the empty-content
        // path.
        TextSelectionHelper.clearSelection();
        return false;
    }
    /**
     * Dispatches on merge type. Types not listed fall to default and do nothing. The
     * combined-forward case returns early instead of breaking.
     */
    public void onMessageClick(MessageDetail detail, View itemView, int position) {
        String mergeType = detail.getMergeType();
        switch (mergeType) {
            case "template/lzjm/document":
            case "file": {
                // A download starts when there is no local path or the file at that path is
                // missing. Otherwise, the file at the stored path is opened directly.
                if (TextUtils.isEmpty(detail.getLocalFilePath()) || !new File(detail.getLocalFilePath()).exists()) {
                    // 2: download already in progress
                    if (detail.getFileStatus() == 2) {
                        return;
                    }
                    // The status is captured before resetDownloadStatus overwrites it, so that
                    // onFailed can put back the value the row had before this tap.
                    int previousStatus = detail.getFileStatus();
                    // Marks the database row as downloading (status 2, progress 0) off the main
                    // thread. This is the status that the guard above checks on later taps.
                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> resetDownloadStatus(detail));
                    MessageChatActivity.openFileOrDownload(true, this, detail, true, new DownloadListener() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onSuccess(String localPath) {
                            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> openDownloadedFile(detail, localPath));
                        }

                        private void openDownloadedFile(MessageDetail latest, String localPath) {
                            // Reads the row again by local uuid so that the newest stored copy is
                            // updated, not the object captured at tap time.
                            MessageDetail msgTmp = MessageRepository.getInstance(MessageDetailListActivity.this).queryMessageDetailByLocalUuid(latest.getLocalUUID());
                            if (msgTmp != null) {
                                try {
                                    // Waits 100 ms on the pool thread before writing status 1 and
                                    // opening the file.
                                    Thread.sleep(100);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                msgTmp.setFileStatus(1);
                                MessageRepository.getInstance(MessageDetailListActivity.this).updateMessageDetail(msgTmp);
                                // The file is opened only when the document reader is not already
                                // showing, so a second reader is not stacked on top.
                                if (!InjectionWrapper.getTempInjection().isDocReadActivityOpen()) {
                                    InjectionWrapper.getTempInjection().fileUtilsOpenFile(
                                            MessageDetailListActivity.this, new File(localPath));
                                }
                            }
                        }

                        @Override
                        public void onFailed(String throwable) {
                            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> restoreFileStatus(detail, previousStatus));
                            // Error code "301" gets its own toast, and every other failure gets a
                            // generic download-failed toast. In both cases the saved status is
                            // restored first.
                            if ("301".equals(throwable)) {
                                InjectionWrapper.getTempInjection().showToast("该文件已过期");
                            } else {
                                InjectionWrapper.getTempInjection().showToast("文件下载失败");
                            }
                        }
                    });
                } else {
                    InjectionWrapper.getTempInjection().fileUtilsOpenFile(this, new File(detail.getLocalFilePath()));
                }
                break;
            }
            case "image":
            case "template/lzjm/picture":
                // Storage read and write permissions are requested as one group. The preview opens
                // only if they are granted, and otherwise a toast asks the user to grant them.
                InjectionWrapper.getApiInjection().requestPermissions(this, new ApiCallback()
                {
                    @Override
                    public void success(Object responseMsg)
                    {
                        previewMedia(detail, "image");
                    }

                    @Override
                    public void failed(String msg)
                    {
                        InjectionWrapper.getTempInjection().showToast("未获取到权限，无法完成操作，请获取到权限后重试");
                    }
                }, new String[][]{{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}});
                break;
            case "video":
            case "template/lzjm/vmedia":
                InjectionWrapper.getApiInjection().requestPermissions(this, new ApiCallback()
                {
                    @Override
                    public void success(Object responseMsg)
                    {
                        previewMedia(detail, "video");
                    }

                    @Override
                    public void failed(String msg)
                    {
                        InjectionWrapper.getTempInjection().showToast("未获取到权限，无法完成操作，请获取到权限后重试");
                    }
                }, new String[][]{{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}});
                break;
            case "template/helper/link":
                Gson gson = new Gson();
                // A null extra makes Gson return null, and then nothing happens. A card that has
                // both an SSO method and an app code opens the card-link screen. Other cards open
                // the web screen with their title and introduction.
                IMCardLinkMessage linkMessage = gson.fromJson(detail.getExtra(), IMCardLinkMessage.class);
                if (linkMessage != null) {
                    String link = linkMessage.getLink();
                    if (!TextUtils.isEmpty(linkMessage.getSsoMethod()) && !TextUtils.isEmpty(linkMessage.getAppCode())) {
                        InjectionWrapper.getTempInjection().jumpCardLinkActivity(this, linkMessage);
                    } else {
                        InjectionWrapper.getTempInjection().jumpWebZs(this, link, linkMessage.getTitle(), linkMessage.getIntroduce(), detail);

                    }
                }

                break;
            case "template/helper/thirdApp":
                IMThirdCardMessage message7 = new Gson().fromJson(detail.getExtra(), IMThirdCardMessage.class);
                // Third-app cards open only when they carry a non-empty app key.
                if (message7 != null && !TextUtils.isEmpty(message7.getAppkey())) {
                    InjectionWrapper.getTempInjection().jumpThirdCardActivity(this, message7);
                }
                break;
            case "template/link": {
                IMLinkMessage linkMessage5 = new Gson().fromJson(detail.getExtra(), IMLinkMessage.class);
                // The whitelist is a JSON string list from the injection layer. The link's domain,
                // in either of its two derived forms, must equal an entry to open through
                // openUrlInBrowser. An empty or missing list, or no match, leads to the
                // external-browser confirmation.
                if (!TextUtils.isEmpty(InjectionWrapper.getTempInjection().getAddLinksList())) {
                    List<String> mList = new Gson().fromJson(InjectionWrapper.getTempInjection().getAddLinksList(), new TypeToken<List<String>>() {
                    }.getType());
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    if (mList != null) {
                        isWhitelistLink = false;
                        // Whitelisted domains open inside the app
                        for (String info : mList) {
                            if (InjectionWrapper.getTempInjection().getUrlDomain(linkMessage5.link).equals(info) || InjectionWrapper.getTempInjection().getUrlDomains(linkMessage5.link).equals(info)) {
                                // isWhitelistLink is a field and is cleared before the loop, so an
                                // empty parsed list does not reuse the value from the previous
                                // link tap.
                                isWhitelistLink = true;
                                break;
                            } else {
                                isWhitelistLink = false;
                            }
                        }
                        if (isWhitelistLink) {
                            InjectionWrapper.getAppApiInjection().openUrlInBrowser(this, linkMessage5.link);
                        } else {
                            openExternalLink(linkMessage5, itemView);
                        }
                    } else {
                        openExternalLink(linkMessage5, itemView);
                    }
                } else {
                    openExternalLink(linkMessage5, itemView);
                }

                break;
            }
            case "audio":
                // A message counts as sent by this user when its sender equals the user's own IM
                // phone.
                boolean isSend = TextUtils.equals(detail.getSender(), InjectionWrapper.getTempInjection().myIMPhone());
                // Received audio that is marked unread=1 is set to 0. The row is saved off the
                // main thread, and only this item is redrawn.
                if (!isSend && detail.getUnread() == 1) {
                    detail.setUnread(0);
                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> saveMessage(detail));
                    chatAdapter.notifyItemChanged(position);
                }
                // While any clip is playing, a tap only stops playback, even on a different
                // bubble. A second tap is needed to start the new clip.
                if (MediaManager.isPlaying()) {
                    stopAudioAnimation(isSend);
                } else {
                    playAudio(detail, itemView, isSend);
                }
                break;
            case "template/combine_forward": {
                // Collects the non-empty msgIds of the forwarded messages in their listed order.
                // The title is read only after the empty check, which also covers a null parse
                // result.
                IMCombineForwardMessage combineForwardMessage = new Gson().fromJson(detail.getExtra(), IMCombineForwardMessage.class);
                ArrayList<String> forwardMsgIds = new ArrayList<>();
                if (combineForwardMessage != null && combineForwardMessage.messageList != null) {
                    for (IMCombineForwardMessage.Message msg : combineForwardMessage.messageList) {
                        if (!TextUtils.isEmpty(msg.getMsgId())) {
                            forwardMsgIds.add(msg.getMsgId());
                        }
                    }
                }
                if (forwardMsgIds.isEmpty()) {
                    InjectionWrapper.getTempInjection().showToast("转发消息为空");
                    return;
                }
                // Opens a nested list that keeps this chat's name, group and conversation, with
                // the forwarded message's title and uuid.
                start12(this, forwardMsgIds, chatName, groupId, combineForwardMessage.title, detail.getUuid(), conversationId);
                return;
            }
            default:
                break;
            }
    }

    /**
     * Works on the row found by local uuid, not on the tapped object, so the stored copy is
     * updated even if the object is stale.
     */
    private void resetDownloadStatus(MessageDetail detail) {
        MessageDetail messageDetail = MessageRepository.getInstance(this).queryMessageDetailByLocalUuid(detail.getLocalUUID());
        if (messageDetail != null) {
            messageDetail.setFileStatus(2);
            messageDetail.setDownloadProgress(0);
            MessageRepository.getInstance(this).updateMessageDetail(messageDetail);
        }
    }

    /**
     * Writes back the file status that the row had before the failed download. The row is left
     * unchanged if it can no longer be found.
     */
    private void restoreFileStatus(MessageDetail detail, int status) {
        MessageDetail messageDetail = MessageRepository.getInstance(this).queryMessageDetailByLocalUuid(detail.getLocalUUID());
        if (messageDetail != null) {
            messageDetail.setFileStatus(status);
            MessageRepository.getInstance(this).updateMessageDetail(messageDetail);
        }
    }

    /**
     * Runs on the pool thread to save the unread change made in onMessageClick.
     */
    private void saveMessage(MessageDetail detail) {
        messageRepository.updateMessageDetail(detail);
    }

    /**
     * Asks for confirmation before leaving the app. On confirm, it finds which activity handles a
     * generic web URL and sends the link explicitly to that package and class. Any exception on
     * the way, including no resolved handler, is caught, and the dialog is dismissed either way.
     */
    private void openExternalLink(IMLinkMessage linkMessage5, View itemView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
        builder.setMessage("跳转到外部浏览器以打开" + linkMessage5.link);
        builder.setPositiveButton(
                "确定",
                new DialogInterface.OnClickListener() {

                    public void onClick(
                            DialogInterface dialog, int which) {
                        try {
                            // Open the link with the activity that handles a plain web URL
                            PackageManager manager = getPackageManager();
                            Intent browserIntent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://www.google.com"));
                            ActivityInfo activityInfo = browserIntent
                                    .resolveActivityInfo(manager, 0);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(linkMessage5.link));
                            intent.setClassName(activityInfo.packageName,
                                    activityInfo.name);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
    /**
     * The gallery holds every image or video row (the four merge types below) in adapter order.
     * The tapped message is passed as the start item.
     */
    private void previewMedia(MessageDetail detail, String s) {
        List<MessageDetail> pictures = new ArrayList<>();
        for (MessageDetail detailImage : chatAdapter.getData()) {
            if (TextUtils.equals("image",detailImage.getMergeType()) || TextUtils.equals(detailImage.getMergeType(),"video") ||
            TextUtils.equals(detailImage.getMergeType(),"template/lzjm/picture") ||TextUtils.equals(detailImage.getMergeType() , "template/lzjm/vmedia")) {
                pictures.add(detailImage);
            }
        }
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("list", pictures);
        mMap.put("target", detail);
        if (ToolsUtils.notIsEmpty(chatName)) {
            mMap.put("name", chatName);
        }
        if (ToolsUtils.notIsEmpty(groupId)) {
            mMap.put("groupId", groupId);
        }
        // Only image previews write an operation log, and the operation id differs between group
        // chats, where groupId is set, and single chats.
        if (s.equals("image")) {
            if (ToolsUtils.notIsEmpty(groupId)) {
                InjectionWrapper.getApiInjection().saveOperatingLog(new ChainTreeMap()
                        .puts("operatingId", "msg_page_000024")
                        .puts("operatingTitle", "会话详情界面-图片消息-图片详情"));
            } else {
                InjectionWrapper.getApiInjection().saveOperatingLog(new ChainTreeMap()
                        .puts("operatingId", "msg_page_000014")
                        .puts("operatingTitle", "会话详情界面-图片消息-图片详情"));
            }
        }

        Bundle options = new Bundle();
        Intent mIntent;
        mIntent = new Intent(this, MessageChatMediaPreviewActivity.class);

        // The map goes into the Intent wrapped in a SerializableMap under "map", with the
        // conversation id alongside it. The options bundle passed to startActivity is empty.
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(mMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", serializableMap);
        bundle.putString("conversationId", conversationId);
        mIntent.putExtras(bundle);

        startActivity(mIntent, options);
    }


    /**
     * Reads msgIds from the Intent again on each call. A null list becomes an empty query. The old
     * LiveData's observers are removed first, so re-observing from onResume does not deliver every
     * change twice.
     */
    private void observeMessages() {
        msgIds = getIntent().getStringArrayListExtra("msgIds");
        if (messageLiveData != null) {
            messageLiveData.removeObservers(this);
        }
        MessageDetailDao messageDetailDao = messageRepository.getMessageDetailDao();
        ArrayList<String> ids = msgIds == null ? new ArrayList<>() : msgIds;
        messageLiveData = messageDetailDao.queryMessageDetailByMsdIdListObserver(
                ids);
        messageLiveData.observe(this, messages -> onMessagesChanged(messages));
    }
    /**
     * Text rows that carry emoji_extra are relabeled with content type "emoji" before display. The
     * change stays in memory and is not saved.
     */
    private void onMessagesChanged(List<MessageDetail> messages) {
        for (MessageDetail message : messages) {
            if (message.getMergeType().equals("text")) {
                if(!TextUtils.isEmpty(message.getEmoji_extra())) {
                    message.setContent_type("emoji");
                }
            }

        }
        updateAdapter(messages);

    }

    /**
     * Null or empty results are dropped, so the adapter keeps showing its previous rows. Other
     * results are diffed against the current list by MessageDetailDiffCallback.
     */
    private void updateAdapter(List<MessageDetail> data) {
        if (data == null)
        {
            return;
        }
        if (data.size() == 0)
        {
            return;
        }

        MessageDetailDiffCallback messageDiff = new MessageDetailDiffCallback(data);
        chatAdapter.setNewDiffData(messageDiff);
    }

    private void initClipboard() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // ToolsUtils.isDataRefresh is a static flag shared with other screens. Clearing it here
        // means one request triggers only one re-query.
        if (ToolsUtils.isDataRefresh || needsRefresh) {
            ToolsUtils.isDataRefresh = false;
            needsRefresh = false;
            observeMessages();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initLogic, so the destroyed activity stops receiving
        // CodedArgs events.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passed to the adapter as its tap callback and does nothing.
     */
    private static void onMessageTap(MessageDetail messageDetail) {

    }
    @Override
    public void initLogic() {
        EventBus.getDefault().register(this);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * Chooses the sent or received playing animation, resets MediaManager, and starts the
     * animation. If the local file exists, it plays with resetPlayingIcon as the completion
     * callback. Otherwise it downloads the clip and calls itself again on success, when the file
     * should now exist. An empty path becomes File(""), which does not exist, so it also
     * downloads.
     */
    private void playAudio(MessageDetail detail, View view, boolean isSend) {
        if (isSend) {
            playingAudioView = view.findViewById(R.id.item_message_chat_audio);
            playingAudioView.setBackgroundResource(R.drawable.chat_msg_audio_send_playing);
        } else {
            playingAudioView = view.findViewById(R.id.item_message_chat_audio);
            playingAudioView.setBackgroundResource(R.drawable.chat_msg_audio_received_playing);
        }
        // Resets any earlier player before the new clip starts.
        MediaManager.reset();
        AnimationDrawable animationDrawable = (AnimationDrawable) playingAudioView.getBackground();
        animationDrawable.start();
        File audioFile = new File(TextUtils.isEmpty(detail.getLocalFilePath()) ? "" : detail.getLocalFilePath());
        if (audioFile.exists()) {
            MediaManager.playSound(this, audioFile.getPath(), 0,
                    mp -> resetPlayingIcon(isSend, mp), new MediaManager.PlayAudioErrorListener() {
                        @Override
                        public void onError() {
                        }
                    });
        } else {

            MessageChatActivity.downloadAudio(this, detail, true, new DownloadListener() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess(String localPath) {
                    playAudio(detail, view, isSend);
                }

                @Override
                public void onFailed(String throwable) {
                    InjectionWrapper.getTempInjection().showToast("下载语音失败");
                }
            });
        }
    }
    /**
     * Runs when playback completes. It puts back the static icon for the bubble's direction and
     * releases the player.
     */
    private void resetPlayingIcon(boolean isSend, MediaPlayer mp) {
        if (isSend)
        {
            playingAudioView.setBackgroundResource(R.drawable.icon_chat_audio_playing_send_3);
        } else
        {
            playingAudioView.setBackgroundResource(R.drawable.icon_chat_audio_playing_recived_3);
        }
        MediaManager.release();
    }
    /**
     * Restores the static icon on whichever bubble was last playing, using the direction of the
     * newly tapped message. It then clears the reference and resets the player.
     */
    private void stopAudioAnimation(boolean isSend) {
        if (isSend)
        {
            if (playingAudioView != null)
            {
                playingAudioView.setBackgroundResource(R.drawable.icon_chat_audio_playing_send_3);
            }
        } else
        {
            if (playingAudioView != null)
            {
                playingAudioView.setBackgroundResource(R.drawable.icon_chat_audio_playing_recived_3);
            }
        }
        playingAudioView = null;
        MediaManager.reset();
    }

}
