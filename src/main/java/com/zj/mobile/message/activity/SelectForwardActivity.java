/*
 * Screen for choosing where to forward chat messages, plus the static code that sends them. Recent
 * conversations load off the main thread, are filtered by chat permission unless the user is VIP,
 * and become row maps whose "flag" entry marks selection. Selections live in the shared
 * PendingMessageManager, capped at 10 from row taps. Confirming goes through forwardToSelected: it
 * shows a ForwardConfirmDialog, then queues SerialTasks tasks per forwarded message and target,
 * and with several targets it waits for media uploads first. Send paths post a CodedArgs event
 * that onMessageEvent turns into finishing, a result toast or an offer to open a chat; onDestroy
 * clears the pending selection.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.privatia.imsdk.data.IMCardLinkMessage;
import com.privatia.imsdk.data.IMCombineForwardMessage;
import com.privatia.imsdk.data.IMLinkMessage;
import com.privatia.imsdk.data.IMQuestionMessage;
import com.privatia.imsdk.data.IMThirdCardMessage;
import com.privatia.imsdk.data.group.AtExtra;
import com.privatia.imsdk.data.group.EmojiExtra;
import com.privatia.imsdk.data.group.IMEmailMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.view.ForwardBackDialog;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.UploadManager;
import com.zj.mobile.message.activity.choose.ChooseContactsUtil;
import com.zj.mobile.message.adapter.SelectContactsAdapter;
import com.zj.mobile.message.listener.FinishListener;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.ImChatPermissionBean;
import com.zj.mobile.message.bean.MessageSendBean;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.database.entity.RawMessage;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.PendingMessageManager;
import com.zj.mobile.message.send.MessageSender;
import com.zj.mobile.message.utils.BurnMessageManager;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.FriendShipRelationUtil;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.SerialTasks;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.dialog.ForwardConfirmDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * Description: 转发时选择页面
 */
public class SelectForwardActivity extends BaseActivity {
    @BindView(R2.id.new_head_back)
    ImageView mNewHeadBack;
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.select_forward_recyclerview)
    RecyclerView mSelectForwardRecyclerview;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    /**
     * Looked up by id in initViews rather than bound; refreshSelectionState enables it only while
     * at least one target is pending.
     */
    private ImageView ivSelect;
    @BindView(R2.id.tv_select)
    TextView tvSelect;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    /**
     * Copied into every row's "show" entry when rows are built; initViews fills it from the
     * launching intent through getShowText, and the string "true" is the default.
     */
    private String showText = "true";
    /**
     * When true, a forward result event of code 4002 offers to open the last tapped conversation
     * before the screen closes; read from the intent, false if absent.
     */
    private boolean showBack = false;
    /**
     * Rows backing the adapter, one map per conversation; "flag" holds "true" or "false" as text
     * and only group rows carry "groupId". The adapter gets this same list object, so rows are
     * appended in place and followed by notifyDataSetChanged.
     */
    private List<Map<String, String>> contactMaps;
    private SelectContactsAdapter contactAdapter;
    private MessageRepository messageRepository;
    /**
     * Permission-filtered conversations from the last load. Row positions do not line up with this
     * list because conversations whose receiver is the user are skipped when rows are built, so
     * the row tap looks conversations up by id.
     */
    private List<MessageList> messageLists;
    /**
     * Lets onResume skip the flag resync on the first resume, when the rows are still being loaded
     * in the background and contactMaps is empty.
     */
    private boolean firstResume = true;
    /**
     * Conversation of the most recently tapped row, set whether or not that tap changed the
     * selection; the back dialog in onMessageEvent opens this chat.
     */
    private MessageList currentMessage;

    /**
     * Left empty; results of this screen arrive through onMessageEvent instead.
     */
    @Override
    public void processResult(Message msg) {
    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_select_forward);
        // Must follow setContentView, because ButterKnife looks the annotated views up in the
        // layout that call inflated.
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(mNewHeadBack).initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle).initTopLeftTitle(mNewHeadLeftTv);
        // Registered here and unregistered in onDestroy, so the CodedArgs events posted by the
        // send paths reach onMessageEvent only while this screen exists.
        EventBus.getDefault().register(this);
        // Created before loadMessageList is called, because its main-thread callback appends rows
        // to this list; the adapter built below receives the same list object.
        contactMaps = new ArrayList<>();
        ivSelect = findViewById(R.id.iv_select);
        mNewHeadBack.setVisibility(View.GONE);
        // The header shows a cancel label on the left in place of the hidden back icon.
        mNewHeadLeftTv.setText(getString(R.string.new_cancel));
        mNewHeadTitle.setText(getString(R.string.new_select_contacts));
        findViewById(R.id.cl_bottom_selected).setVisibility(View.VISIBLE);
        messageRepository = MessageRepository.getInstance(this);
        // Read once here; rows built later copy showText, so it has to be set before the load
        // result arrives.
        showText = getShowText(getIntent());
        showBack = getShowBack(getIntent());
        // External registered users see neither the enterprise nor the department entry; the
        // address-book and group entries stay visible for them.
        if (InjectionWrapper.getTempInjection().isExternalRegisterUser()) {
            findViewById(R.id.message_select_contacts_enterprise_ll).setVisibility(View.GONE);
            findViewById(R.id.message_select_contacts_department_ll).setVisibility(View.GONE);
        }
        // The load is asynchronous and its result is delivered on the main thread only after
        // initViews returns, so contactAdapter is assigned below before onNext uses it.
        loadMessageList();
        // Row tap toggles that target. The conversation is found by conversationId because row
        // positions skip self conversations. Deselecting always works; selecting is refused once
        // 10 items are pending. Example: with 10 chosen, tapping an unselected row shows the cap
        // toast and returns, leaving its flag and the counter unchanged.
        contactAdapter = new SelectContactsAdapter(false, this, contactMaps, (view, position) -> {
            Map<String, String> item = contactMaps.get(position);
            for (MessageList m : messageLists) {
                if (TextUtils.equals(m.getConversationId(), item.get("conversationId"))) {
                    currentMessage = m;
                    break;
                }
            }
            // The flag is stored as text, so parseBoolean turns anything other than "true" in any
            // case, including a null flag, into false.
            boolean wasSelected = Boolean.parseBoolean(item.get("flag"));
            if (wasSelected) {
                PendingMessageManager.getInstance().removeItem(item);
            } else {
                if (PendingMessageManager.getInstance().getItems().size() >= 10) {
                    InjectionWrapper.getTempInjection().showToast("最多支持10人，您已超上限");
                    return;
                }
                PendingMessageManager.getInstance().addItem(item);
            }
            // The flag and the pending list change together so the row's check state and the
            // bottom counter agree; notifyItemChanged redraws only this row.
            item.put("flag", wasSelected ? "false" : "true");
            contactAdapter.notifyItemChanged(position);
            refreshSelectionState();
        });
        mSelectForwardRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSelectForwardRecyclerview.setAdapter(contactAdapter);
    }

    /**
     * Re-derives every row flag from the shared pending list, which may have changed while this
     * screen was hidden. Group rows match by conversationId and person rows by mobile; a row
     * becomes true only when some pending item matches it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs before the first-resume return, so the counter and buttons are right on every
        // resume, even before any rows exist.
        refreshSelectionState();
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (!contactMaps.isEmpty()) {
            for (Map<String, String> contact : contactMaps) {
                // Reset first so an item no longer pending stops showing as selected; the inner
                // loop can only turn it back to true.
                contact.put("flag", "false");
                for (Map<String, String> selected : PendingMessageManager.getInstance().getItems()) {
                    if (contact.containsKey("groupId")) {
                        if (TextUtils.equals(contact.get("conversationId"), selected.get("conversationId"))) {
                            contact.put("flag", "true");
                        }
                    } else {
                        if (TextUtils.equals(contact.get("mobile"), selected.get("mobile"))) {
                            contact.put("flag", "true");
                        }
                    }
                }
            }
            // One full refresh after all flags are recomputed, instead of per-row updates.
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The counter text, the select icon, the selected-list entry and the confirm button all follow
     * the pending list size; with zero pending, nothing can be reviewed or confirmed. For example,
     * 3 pending items pass 3 as the only argument of format_forward_selected.
     */
    private void refreshSelectionState() {
        int selectedCount = PendingMessageManager.getInstance().getItems().size();
        ivSelect.setEnabled(selectedCount > 0);
        tvSelect.setEnabled(selectedCount > 0);
        tvSelect.setText(getString(R.string.format_forward_selected, selectedCount));
        tvConfirm.setEnabled(selectedCount > 0);
    }

    @Override
    public void initLogic() {

    }


    /**
     * Returns null when the intent has no "forwardList" extra; callers check for both null and an
     * empty list.
     */
    public static ArrayList<ForwardBean> getForwardList(Intent intent) {
        return intent.getParcelableArrayListExtra("forwardList");
    }

    /**
     * Opens the target picker with multi-select and a cap of 10 targets, the same cap this screen
     * enforces on row taps; my groups are among the targets, as on this screen.
     */
    public static void startForward(Activity context, ArrayList<ForwardBean> forwardList) {
        ChooseContactsUtil
                .builder(context)
                .setMaxCount(10)
                .setShowGroup(true)
                .setSelectType("SELECT_TYPE_FORWARD")
                .setForwardMessages(forwardList)
                .start();
    }

    /**
     * Resolves "show" in this order: a direct "show" extra, then the first map of the
     * "serializable" list, then getSerializableString. A null or empty list returns "true". Any
     * exception, such as absent extras or a list of another type, is printed and falls through.
     * Example: a one-map list with an empty "show" skips the first-map branch and, since
     * getSerializableString needs two maps, ends as "true".
     */
    public static String getShowText(Intent intent) {

        try {
            if (intent.hasExtra("show")) {
                return intent.getStringExtra("show");
            }
            ArrayList<Map<String, String>> data = (ArrayList<Map<String, String>>) intent.getExtras().getSerializable("serializable");
            if (data == null || data.isEmpty()) {
                return "true";
            }
            if (data.size() > 0) {
                if (ToolsUtils.notIsEmpty(data.get(0).get("show"))) {
                    return data.get(0).get("show");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getSerializableString(intent, "show", "true");
    }

    /**
     * Defaults to false when the launching intent has no "showBack" extra.
     */
    public static boolean getShowBack(Intent intent) {
        return intent.getBooleanExtra("showBack", false);
    }

    /**
     * Returns the first map's value for key only when the list holds at least two maps and that
     * value is non-empty. Every other case, including a null or empty list and any exception while
     * reading, returns def, so a single-map list always yields def.
     */
    public static String getSerializableString(Intent intent, String key, String def) {
        try {
            ArrayList<Map<String, String>> data = (ArrayList<Map<String, String>>) intent.getExtras().getSerializable("serializable");
            if (data == null || data.isEmpty()) {
                return def;
            }
            if (data.size() > 1) {
                if (ToolsUtils.notIsEmpty(data.get(0).get(key))) {
                    return data.get(0).get(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    /**
     * True only for a present, non-empty list; a read failure is printed and then treated the same
     * as an absent list.
     */
    public static boolean hasForwardList(Intent intent) {
        try {
            ArrayList<ForwardBean> forwardList = intent.getParcelableArrayListExtra("forwardList");
            return forwardList != null && forwardList.size() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 发送选择转发
     */
    public static void forwardToSelected(Intent intent, FragmentManager mFragmentManager) {
        // Nothing happens without a forward list. The first bean's isCombineForward and
        // typeForward stand for the whole batch, so all beans in one forward are treated alike.
        ArrayList<ForwardBean> forwardList = getForwardList(intent);
        if (forwardList == null || forwardList.isEmpty()) {
            return;
        }
        boolean isCombineForward = forwardList.get(0).isCombineForward;
        int typeForward = forwardList.get(0).typeForward;
        // Sender phone, photo and name are read once on the calling thread and captured by every
        // later callback and background task.
        String senderPhone = InjectionWrapper.getTempInjection().myIMPhone();
        String senderPhoto = InjectionWrapper.getTempInjection().myPhoto();
        String senderName = InjectionWrapper.getTempInjection().myName();
        // Exactly one pending target goes through forwardToTargets, with its own confirm dialog
        // and, for a person, a privacy check; two or more targets use the multi-target dialog
        // below.
        if (PendingMessageManager.getInstance().getItems().size() == 1) {
            // The single pending map supplies groupId when it is a group, otherwise mobile, plus
            // name, photo and, for groups, conversationId.
            Map<String, String> selectMap = PendingMessageManager.getInstance().getItems().get(0);
            String groupId = "";
            if (selectMap.containsKey("groupId")) {
                groupId = selectMap.get("groupId");
            }
            // A group gets a receiver address assembled from a fixed prefix, the group id and a
            // fixed suffix; a person uses the map's mobile as it stands.
            String receiverPhone = !TextUtils.isEmpty(groupId) ? "sip:1252000199" + groupId + "@group.im.example" : selectMap.get("mobile");
            String receiverName = selectMap.get("name");
            String receiverPhoto = selectMap.get("photo");
            MessageRepository repository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
            if (TextUtils.isEmpty(groupId)) {
                // 单聊
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                    // The lookup runs on the pool. An existing person conversation supplies its
                    // id; otherwise ToolsUtils builds a temporary id from the receiver phone.
                    MessageList receiverList = repository.getMessageListDao().queryPersonMessageListByPhone(receiverPhone, InjectionWrapper.getTempInjection().myIMPhone());
                    String conversationId = ToolsUtils.buildTempPersonConversationId(receiverPhone);
                    if (receiverList != null) {
                        conversationId = receiverList.getConversationId();
                    }
                    // Person targets pass empty group fields and finishPage true, so a completed
                    // send posts 4013, which only finishes this screen.
                    forwardToTargets(receiverPhone, receiverName, receiverPhoto, senderPhone, senderName, senderPhoto, conversationId, forwardList,
                            mFragmentManager,
                            "",
                            "",
                            "",
                            true);
                });
            } else {
                // Copied into an effectively final local because groupId was reassigned above and
                // the lambda below must capture it.
                String finalGroupId = groupId;
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                    // The sender's own nickname in that group, when stored and non-empty, goes
                    // along with the send; otherwise it stays empty.
                    GroupMembers members = repository.getGroupMembersDao().queryGroupMembersGroupId(finalGroupId, senderPhone);
                    // Group targets pass the chat name as groupAcc, the group id as groupCode and
                    // finishPage false, so the result posts 4002, which shows the result toast and
                    // may offer the back dialog.
                    String groupUserName = "";
                    if (members != null && !TextUtils.isEmpty(members.getGroupUserName())) {
                        groupUserName = members.getGroupUserName();
                    }
                    // 群聊
                    forwardToTargets(receiverPhone, receiverName, receiverPhoto, senderPhone, senderName, senderPhoto, selectMap.get("conversationId"), forwardList,
                            mFragmentManager,
                            groupUserName,
                            receiverName,
                            finalGroupId,
                            false);
                });
            }
            // The single-target path stops here; forwardToTargets shows its own dialog.
            return;
        }
        List<Map<String, String>> selectContacts = PendingMessageManager.getInstance().getItems();
        // 看的是多个人
        StringBuilder builder = new StringBuilder();
        // Joins target names with the ideographic comma; for example three names A, B and C become
        // A、B、C, with no separator after the last.
        for (int i = 0; i < selectContacts.size(); i++) {
            builder.append(selectContacts.get(i).get("name"));
            if (i != selectContacts.size() - 1) {
                builder.append("、");
            }
        }
        // Dialog data for several targets: the joined names, the "multi" marker and a one-line
        // preview under "content".
        final Map<String, String> toMap = new HashMap<>();
        toMap.put("name", builder.toString());
        toMap.put("multi", "true");
        // A preview of the message itself appears only for one forwarded item with typeForward 1.
        // Image, video, file and audio become bracketed placeholders; link, email and third-party
        // cards are parsed from extra with Gson and show their title; text and unlisted types keep
        // the bean's text.
        if (typeForward == 1 && forwardList.size() == 1) {
            String messageType = forwardList.get(0).contentType;
            String content = forwardList.get(0).text;
            String extra = forwardList.get(0).extra;
            if (TextUtils.equals("image", messageType)) {
                content = "[图片]";
            } else if (TextUtils.equals("video", messageType)) {
                content = "[视频]";
            } else if (TextUtils.equals("file", messageType)) {
                content = "[文件]";
            } else if (TextUtils.equals("audio", messageType)) {
                content = "[语音]";
            } else if (TextUtils.equals("template/link", messageType) || TextUtils.equals("template/helper/link", messageType)) {
                IMLinkMessage linkMessage = new Gson().fromJson(extra, IMLinkMessage.class);
                content = "[链接] " + linkMessage.title;
            } else if (TextUtils.equals("template/email", messageType)) {
                IMEmailMessage emailMessage = new Gson().fromJson(extra, IMEmailMessage.class);
                content = "[邮箱] " + emailMessage.getTitle();
            } else if (TextUtils.equals("template/group_createFastNotice", messageType)) {
                content = "[快通知] ";
            } else if (TextUtils.equals("template/helper/thirdApp", messageType)) {
                IMThirdCardMessage thirdCardMessage = new Gson().fromJson(extra, IMThirdCardMessage.class);
                content = "[" + thirdCardMessage.getApp() + "]" + thirdCardMessage.getTitle();
            }
            toMap.put("content", content);
        } else {
            // Every other batch gets a count summary, labelled combined or one by one; for example
            // 3 beans give the chosen label followed by a count of 3.
            if (isCombineForward) {
                toMap.put("content", "[合并转发]共" + forwardList.size() + "条消息");
            } else {
                toMap.put("content", "[逐条转发]共" + forwardList.size() + "条消息");
            }
        }
        final ForwardConfirmDialog confirmDialog = new ForwardConfirmDialog();
        confirmDialog.setWidthAndHeight(-1, -2)
                .setCanceledOnTouchOutside(false)
                .bindViewListener(view -> confirmDialog.setData(toMap))
                .onDialogDismissListener((confirm, view) -> {
                    // Cancelling does nothing further; the pending selection stays as it is and
                    // the screen remains open.
                    if (confirm) {
                        // 多个目标
                        if (isCombineForward) {
                            // 合并转发
                            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                                // Combined forwards send stored raw messages instead of files, so
                                // no upload runs before sendToSelectedTargets.
                                sendToSelectedTargets(forwardList, selectContacts, senderPhone, senderName, senderPhoto, isCombineForward, true, confirmDialog.getForwardLeavingMessage());
                            });

                        } else {
                            // One-by-one forwards upload each media item once, so all targets
                            // reuse the result. uploadCount is a one-element array because the
                            // callbacks must change a captured counter; sending starts when it
                            // reaches total. Example: one image and two texts give total 3; the
                            // texts count to 2 at once and the image callback makes 3.
                            int total = forwardList.size();
                            int[] uploadCount = {0};
                            for (ForwardBean forwardBean : forwardList) {
                                //上传等待
                                if (UploadManager.isMediaType(forwardBean.contentType)) {
                                    // The upload result, success or failure, is saved as JSON on
                                    // the bean and later passed to sendByTypeWithPath. A failed
                                    // upload still counts, so one failure does not hold back the
                                    // remaining items.
                                    UploadManager.getInstance().uploadFile(
                                            forwardBean.path,
                                            forwardBean.contentType,
                                            new UploadManager.UploadCallback() {
                                                @Override
                                                public void onUploadSuccess(String image, String thumbnail, String path, String name, String fileType, long fileSize) {
                                                    ForwardBean.UploadInfo uploadInfo = new ForwardBean.UploadInfo();
                                                    uploadInfo.setSuccess(true);
                                                    uploadInfo.setThumbnail(image);
                                                    uploadInfo.setUrl(thumbnail);
                                                    uploadInfo.setHash(path);
                                                    uploadInfo.setFileName(name);
                                                    uploadInfo.setFileType(fileType);
                                                    uploadInfo.setSize(fileSize);
                                                    // Stored as a JSON string on the bean itself, the
                                                    // same bean that the later send task reads.
                                                    forwardBean.uploadInfo = new Gson().toJson(uploadInfo);
                                                    onUploadCounted(uploadCount, total, forwardList, selectContacts,
                                                            senderPhone, senderName, senderPhoto, isCombineForward, confirmDialog);
                                                }

                                                @Override
                                                public void onUploadFailed(int code) {
                                                    ForwardBean.UploadInfo uploadInfo = new ForwardBean.UploadInfo();
                                                    uploadInfo.setSuccess(false);
                                                    uploadInfo.setErrorCode(code);
                                                    forwardBean.uploadInfo = new Gson().toJson(uploadInfo);
                                                    onUploadCounted(uploadCount, total, forwardList, selectContacts,
                                                            senderPhone, senderName, senderPhoto, isCombineForward, confirmDialog);
                                                }

                                                // Upload status updates are ignored; only success
                                                // and failure move the counter.
                                                @Override
                                                public void onUploadStatus(int image) {

                                                }
                                            });
                                } else {
                                    // Items that are not media need no upload and count at once,
                                    // on the dialog callback's thread.
                                    onUploadCounted(uploadCount, total, forwardList, selectContacts,
                                            senderPhone, senderName, senderPhoto, isCombineForward, confirmDialog);
                                }
                            }
                        }
                    }
                })
                .show(mFragmentManager);

    }

    /**
     * Counts one finished item and, only on the call that makes the count equal total, starts the
     * multi-target send on the pool; earlier calls do nothing more. The dialog's leave-message
     * text is read at that moment, after the dialog has closed.
     */
    private static void onUploadCounted(int[] uploadCount,
                                        int total,
                                        ArrayList<ForwardBean> forwardList, List<Map<String, String>> selectContacts,
                                        String senderPhone,
                                        String senderName,
                                        String senderPhoto,
                                        boolean isCombineForward,
                                        ForwardConfirmDialog confirmDialog) {
        uploadCount[0]++;
        if (uploadCount[0] == total) {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                sendToSelectedTargets(forwardList, selectContacts, senderPhone, senderName, senderPhoto, isCombineForward, true,
                        confirmDialog.getForwardLeavingMessage());
            });
        }
    }

    /**
     * Builds one SerialTasks queue covering every target: each target's messages and then its
     * leave message are appended before the next target's, and the queue runs them in that order.
     * Person targets use an existing conversation id or a temporary one; group targets carry the
     * sender's group nickname and the chat name as groupAcc. waitFileUpload is true because
     * uploads already ran.
     */
    private static void sendToSelectedTargets(ArrayList<ForwardBean> forwardList, List<Map<String, String>> selectContacts,
                                              String senderPhone,
                                              String senderName,
                                              String senderPhoto,
                                              boolean isCombineForward,
                                              boolean finishPage,
                                              String content) {
        SerialTasks serialTasks = new SerialTasks();
        String groupId = "";
        for (Map<String, String> contact : selectContacts) {
            // Reset on each pass, since the variable outlives the loop and a person row after a
            // group row must not inherit that group's id.
            groupId = "";
            if (contact.containsKey("groupId")) {
                groupId = contact.get("groupId");
            }
            String receiverPhone = !TextUtils.isEmpty(groupId) ? "sip:1252000199" + groupId + "@group.im.example" : contact.get("mobile");
            String receiverName = contact.get("name");
            String receiverPhoto = contact.get("photo");
            final String finalGroupId = groupId;
            // The repository comes from the application context, because this static method has no
            // activity.
            MessageRepository repository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
            if (TextUtils.isEmpty(groupId)) {
                // 单聊
                MessageList list = repository.getMessageListDao().queryPersonMessageListByPhone(receiverPhone, InjectionWrapper.getTempInjection().myIMPhone());
                String conversationId = ToolsUtils.buildTempPersonConversationId(receiverPhone);
                if (list != null) {
                    conversationId = list.getConversationId();
                }
                enqueueForwardTasksInto(serialTasks, receiverName, receiverPhoto, receiverPhone, senderPhone, senderName, senderPhoto, conversationId, forwardList, "", "", isCombineForward, content, true);
            } else {
                //群聊
                String groupUserName = "";
                GroupMembers members = repository.getGroupMembersDao().queryGroupMembersGroupId(finalGroupId, senderPhone);
                if (members != null && !TextUtils.isEmpty(members.getGroupUserName())) {
                    groupUserName = members.getGroupUserName();
                }
                enqueueForwardTasksInto(serialTasks, receiverName, receiverPhoto, receiverPhone, senderPhone, senderName, senderPhoto, contact.get("conversationId"), forwardList, groupUserName, receiverName, isCombineForward, content, true);
            }
        }
        // Started once after all targets are queued. The event is posted right after start, not
        // from any task's finish callback, and callers here always pass finishPage true, so the
        // event is 4013.
        serialTasks.start(null);
        EventBus.getDefault().post(new CodedArgs(finishPage ? 4013 : 4002, 1));
    }

    /**
     * Single-target confirm and send. The dialog map holds the target's name, avatar and, for
     * groups, the group id, with the same preview rules as the multi-target dialog. On confirm,
     * person targets are checked through fetchStringValueByKey first and groups send directly;
     * both send on the pool with waitFileUpload false, so files go through sendByType.
     */
    public static void forwardToTargets(String receiverPhone,
                                        String receiverName,
                                        String receiverPhoto,
                                        String senderPhone,
                                        String senderName,
                                        String senderPhoto,
                                        String conversationId,
                                        ArrayList<ForwardBean> forwardList,
                                        FragmentManager fragmentManager,
                                        String groupUserName,
                                        String groupAcc,
                                        String groupCode,
                                        boolean finishPage) {
        // A missing or empty list shows no dialog and sends nothing.
        if (forwardList == null || forwardList.isEmpty()) {
            return;
        }
        boolean isCombineForward = forwardList.get(0).isCombineForward;
        int typeForward = forwardList.get(0).typeForward;
        final Map<String, String> toMap = new HashMap<>();
        toMap.put("name", receiverName);
        toMap.put("ava", receiverPhoto);
        // groupId is set only for groups, so the dialog can tell a group target from a person.
        if (!TextUtils.isEmpty(groupCode)) {
            toMap.put("groupId", groupCode);
        }
        if (typeForward == 1 && forwardList.size() == 1) {
            String messageType = forwardList.get(0).contentType;
            String content = forwardList.get(0).text;
            String extra = forwardList.get(0).extra;
            if (TextUtils.equals("image", messageType)) {
                content = "[图片]";
            } else if (TextUtils.equals("video", messageType)) {
                content = "[视频]";
            } else if (TextUtils.equals("file", messageType)) {
                content = "[文件]";
            } else if (TextUtils.equals("audio", messageType)) {
                content = "[语音]";
            } else if (TextUtils.equals("template/link", messageType) || TextUtils.equals("template/helper/link", messageType)) {
                IMLinkMessage linkMessage = new Gson().fromJson(extra, IMLinkMessage.class);
                content = "[链接] " + linkMessage.title;
            } else if (TextUtils.equals("template/email", messageType)) {
                IMEmailMessage emailMessage = new Gson().fromJson(extra, IMEmailMessage.class);
                content = "[邮箱] " + emailMessage.getTitle();
            } else if (TextUtils.equals("template/group_createFastNotice", messageType)) {
                content = "[快通知] ";
            } else if (TextUtils.equals("template/helper/thirdApp", messageType)) {
                IMThirdCardMessage thirdCardMessage = new Gson().fromJson(extra, IMThirdCardMessage.class);
                content = "[" + thirdCardMessage.getApp() + "]" + thirdCardMessage.getTitle();
            }
            toMap.put("content", content);
        } else {
            if (isCombineForward) {
                toMap.put("content", "[合并转发]共" + forwardList.size() + "条消息");
            } else {
                toMap.put("content", "[逐条转发]共" + forwardList.size() + "条消息");
            }
        }
        final ForwardConfirmDialog confirmDialog = new ForwardConfirmDialog();
        confirmDialog.setWidthAndHeight(-1, -2)
                .setCanceledOnTouchOutside(false)
                .bindViewListener(view -> confirmDialog.setData(toMap))
                .onDialogDismissListener((confirm, view) -> {
                    if (confirm) {
                        // An empty groupCode marks a person target, which needs the privacy check
                        // before anything is sent.
                        if (TextUtils.isEmpty(groupCode)) {
                            // 检测隐私设置
                            InjectionWrapper.getApiInjection().fetchStringValueByKey(receiverPhone, new ApiCallback() {
                                @Override
                                public void success(Object response) {
                                    checkPermissionResult((StringBean) response);
                                }

                                private void checkPermissionResult(StringBean result) {
                                    // Only code 200 with a result of 1 through 5 allows sending.
                                    // Code 200 with 7 shows the organisation-permission toast, and
                                    // everything else, including a null response, shows the VIP
                                    // toast; neither failure posts an event, so the screen stays
                                    // open.
                                    if (result != null && result.getCode() == 200 && ("1".equals(result.getResult()) ||
                                            "2".equals(result.getResult()) ||
                                            "3".equals(result.getResult()) ||
                                            "4".equals(result.getResult()) ||
                                            "5".equals(result.getResult()))) {
                                        // 发送
                                        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                                            sendThenPostEvent(receiverName,
                                                    receiverPhoto,
                                                    receiverPhone,
                                                    senderPhone,
                                                    senderName,
                                                    senderPhoto, conversationId, forwardList, groupUserName,
                                                    groupAcc, isCombineForward, finishPage, confirmDialog.getForwardLeavingMessage(), false);
                                        });

                                    } else {
                                        if (result != null && result.getCode() == 200 && "7".equals(result.getResult())) {
                                            InjectionWrapper.getTempInjection().showToast("该人员组织暂未开通MOA3.0使用权限，无法发送消息");
                                        } else {
                                            InjectionWrapper.getTempInjection().showToast("无法直接向VIP用户发送消息");
                                        }
                                    }
                                }

                                @Override
                                public void failed(String s) {
                                    // The server's message is shown as it is; a null or empty one
                                    // is replaced by the default no-chat-permission text.
                                    if (s == null || TextUtils.isEmpty(s)) {
                                        s = "没有聊天权限";
                                    }
                                    InjectionWrapper.getTempInjection().showToast(s);
                                }
                            });
                        } else {
                            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(()->{
                                sendThenPostEvent(receiverName, receiverPhoto, receiverPhone, senderPhone, senderName, senderPhoto, conversationId,
                                        forwardList, groupUserName, groupAcc, isCombineForward, finishPage, confirmDialog.getForwardLeavingMessage(), false);
                            });

                        }
                    }
                })
                .show(fragmentManager);

    }

    /**
     * Queues and starts this target's tasks, then posts the result event with argument 1;
     * finishPage picks 4013, which only finishes the screen, or 4002, which shows the result toast
     * first.
     */
    private static void sendThenPostEvent(String receiverName, String receiverPhoto, String receiverPhone, String senderPhone, String senderName,
                                          String senderPhoto, String conversationId, ArrayList<ForwardBean> forwardList, String groupUserName,
                                          String groupAcc, boolean isCombineForward, boolean finishPage, String content, boolean waitFileUpload) {
        enqueueForwardTasks(receiverName, receiverPhoto, receiverPhone, senderPhone, senderName, senderPhoto, conversationId, forwardList, groupUserName, groupAcc, isCombineForward, content, waitFileUpload);
        EventBus.getDefault().post(new CodedArgs(finishPage ? 4013 : 4002, 1));
    }

    /**
     * Creates and starts its own queue for one target. A combined forward becomes a single
     * combined message built from the stored raw messages; otherwise each bean becomes one task
     * that chooses its send by contentType. A non-empty leave message is queued last, so it
     * follows the forwarded messages.
     */
    private static void enqueueForwardTasks(String receiverPhone,
                                            String receiverName,
                                            String receiverHeader,
                                            String senderPhone,
                                            String senderName,
                                            String senderHeader,
                                            String conversationId,
                                            ArrayList<ForwardBean> forwardList,
                                            String groupUserName,
                                            String groupAcc,
                                            boolean isCombineForward,
                                            String content,
                                            boolean waitFileUpload) {
        SerialTasks serialTasks = new SerialTasks();
        if (isCombineForward) {
            MessageRepository repository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
            IMCombineForwardMessage message = new IMCombineForwardMessage();
            StringBuilder content_ = new StringBuilder();
            int index = 0;
            message.messageList = new ArrayList<>();
            for (ForwardBean bean : forwardList) {
                // The title is the first non-empty "from" value among the beans, in list order.
                if (TextUtils.isEmpty(message.title)) {
                    message.title = bean.from;
                }
                // Beans with no stored detail or no message id add nothing, either to the
                // forwarded list or to the preview.
                MessageDetail detail = repository.getMessageDetailDao().queryMessageDetailByUUID(bean.uuid);
                if (detail != null && !TextUtils.isEmpty(detail.getMessageID())) {
                    String messageId = detail.getMessageID();
                    RawMessage rawMessage = repository.getRawMessageDao().query(messageId);
                    // A detail whose raw message is missing still takes one of the preview lines
                    // below, but it is not forwarded.
                    if (rawMessage != null) {
                        message.messageList.add(new IMCombineForwardMessage.Message(messageId, rawMessage.getContent()));
                    }
                    // The preview keeps at most four "sender:text" lines with newlines flattened
                    // to spaces. Texts longer than 10 characters keep their first 9 and gain
                    // "...", so the 12-character Hello world! becomes Hello wor...; a text of
                    // exactly 10 stays whole.
                    if (index < 4) {
                        index++;
                        if (content_.length() > 0) {
                            content_.append("\n");
                        }
                        content_.append(detail.getSenderName()).append(":");
                        String c = detail.getMessageContent().replace("\n", " ");
                        if (c.length() > 10) {
                            content_.append(c.substring(0, 9)).append("...");
                        } else {
                            content_.append(c);
                        }
                    }
                }
            }
            message.content = content_.toString();
            // With nothing collected, only a failure toast is shown and no combined task is
            // queued; a leave message, if given, is still queued and sent.
            if (!message.messageList.isEmpty()) {
                serialTasks.add(new SerialTasks.Task("合并转发") {
                    @Override
                    public void dealTask() {
                        MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                MessageSendBean.SenderContent.buildCombineForward(message)), (code, desc) -> finish(code));
                    }
                });
            } else {
                InjectionWrapper.getTempInjection().showToast("转发失败");
            }
        } else {
            for (ForwardBean forwardBean : forwardList) {
                // 逐条发送
                serialTasks.add(new SerialTasks.Task(forwardBean.uuid) {
                    @Override
                    public void dealTask() {
                        // Every branch reports through finish, either from the send callback with
                        // its code or with -1 when it cannot send; any new case has to do the
                        // same.
                        switch (forwardBean.contentType) {
                            case "text":
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildText(forwardBean.text)), (code, desc) -> finish(code));
                                break;

                            // Re-forwards a message that is already combined: the stored extra is
                            // parsed back into IMCombineForwardMessage. A parse error is only
                            // logged, and a null or empty result ends the task with a toast and
                            // -1.
                            case "template/combine_forward":
                                MessageRepository repository1 = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
                                MessageDetail detail = repository1.getMessageDetailDao().queryMessageDetailByUUID(forwardBean.uuid);
                                IMCombineForwardMessage message = null;
                                if (detail != null) {
                                    try {
                                        message = new Gson().fromJson(detail.getExtra(), IMCombineForwardMessage.class);
                                    } catch (Throwable ex) {
                                        Log.d("SelectForwardActivity", "----> dealTask: " + ex.getMessage());
                                    }
                                }
                                if (message == null || message.messageList == null || message.messageList.isEmpty()) {
                                    InjectionWrapper.getTempInjection().showToast("转发失败");
                                    finish(-1);
                                    return;
                                }
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildCombineForward(message)), (code, desc) -> finish(code));
                                break;
                            // An emoji goes out as a text placeholder, with the EmojiExtra JSON
                            // placed under "expression" in the extra object; a JSONException ends
                            // the task with -1.
                            case "emoji":
                                try {
                                    String emojiStr = forwardBean.emojiExtra;
                                    EmojiExtra emoji = new Gson().fromJson(emojiStr, EmojiExtra.class);
                                    final JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("expression", emoji.toJson());
                                    MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId, jsonObject),
                                            MessageSendBean.SenderContent.buildText("[动画表情]")), (code, desc) -> finish(code));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    finish(-1);
                                }
                                break;
                            case "template/helper/link":
                                IMCardLinkMessage linkMessage = new Gson().fromJson(forwardBean.extra, IMCardLinkMessage.class);
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildCardLinkCard(linkMessage)), (code, desc) -> finish(code));
                                break;
                            // A fast notice needs the annex parsed from quickNotifyExtra; a null
                            // annex ends with -1. Five annex fields are copied with the forward
                            // flag set to true, and the bean's text becomes the notice body.
                            case "template/group_createFastNotice":
                                ResponseMessageDetailsBean.Annex annex = GsonUtils.fromJson(forwardBean.quickNotifyExtra, ResponseMessageDetailsBean.Annex.class);
                                if (annex == null) {
                                    finish(-1);
                                    break;
                                }
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("notificaitionBody", annex.getNotificaitionBody());
                                    object.put("notificaitionId", annex.getNotificaitionId());
                                    object.put("notificaitionForwardFlag", true);
                                    object.put("notificaitionGroupMembers", annex.getNotificaitionGroupMembers());
                                    object.put("notificaitionOthers", annex.getNotificaitionOthers());

                                    MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId, object),
                                            MessageSendBean.SenderContent.buildGroupNotifyMsg(forwardBean.text, null)), (code, desc) -> finish(code));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    finish(-1);
                                }


                                break;
                            case "template/link":
                                IMLinkMessage linkMessage2 = new Gson().fromJson(forwardBean.extra, IMLinkMessage.class);
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildLinkCard(linkMessage2)), (code, desc) -> finish(code));
                                break;
                            case "template/helper/thirdApp":
                                IMThirdCardMessage cardMessage = new Gson().fromJson(forwardBean.extra, IMThirdCardMessage.class);
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildThirdLinkCard(cardMessage)), (code, desc) -> finish(code));
                                break;
                            case "template/email":
                                IMEmailMessage emailMessage = new Gson().fromJson(forwardBean.extra, IMEmailMessage.class);
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildEmailCard(emailMessage)), (code, desc) -> finish(code));
                                break;
                            // Media with an existing local file is sent from that path, reusing
                            // the stored upload result when waitFileUpload is set. Otherwise the
                            // stored detail is looked up by uuid on the pool and downloaded; a
                            // missing detail, a failed download, or neither a path nor a uuid ends
                            // with -1.
                            case "file":
                            case "image":
                            case "video":
                                //文件
                                if (!TextUtils.isEmpty(forwardBean.path) && new File(forwardBean.path).exists()) {
                                    if (waitFileUpload) {
                                        sendByTypeWithPath(receiverPhone, receiverName, forwardBean.contentType, forwardBean.path, receiverHeader, senderPhone, senderName, senderHeader, conversationId, groupUserName, groupAcc, forwardBean.uploadInfo, (code, desc) -> finish(code));
                                    } else {
                                        sendByType(receiverPhone, receiverName, forwardBean.contentType, forwardBean.path, receiverHeader, senderPhone, senderName, senderHeader, conversationId, groupUserName, groupAcc, (code, desc) -> finish(code));
                                    }
                                } else if (!TextUtils.isEmpty(forwardBean.uuid)) {
                                    MessageRepository repository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
                                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                                        MessageDetail fileDetail = repository.getMessageDetailDao().queryMessageDetailByUUID(forwardBean.uuid);
                                        if (fileDetail != null) {
                                            // The downloaded path is always sent through
                                            // sendByType, without any stored upload result,
                                            // whatever waitFileUpload says.
                                            MessageChatActivity.downloadAudio(null, fileDetail, true, new DownloadListener() {
                                                @Override
                                                public void onProgress(int progress) {

                                                }

                                                @Override
                                                public void onSuccess(String path) {
                                                    sendByType(receiverPhone, receiverName, forwardBean.contentType, path, receiverHeader, senderPhone, senderName, senderHeader, conversationId, groupUserName, groupAcc, (code, desc) -> finish(code));
                                                }

                                                @Override
                                                public void onFailed(String error) {
                                                    InjectionWrapper.getTempInjection().showToast("转发下载文件失败");
                                                    finish(-1);
                                                }
                                            });
                                        } else {
                                            finish(-1);
                                        }
                                    });
                                } else {
                                    finish(-1);
                                }
                                break;
                            // Content types with no case here, such as audio, end the task with
                            // -1.
                            default:
                                finish(-1);
                                break;
                        }
                    }
                });
            }
        }
        // Queued after the forwarded content, so the leave message reaches this target last.
        if (!TextUtils.isEmpty(content)) {
            // 发送留言消息
            serialTasks.add(new SerialTasks.Task("留言") {
                @Override
                public void dealTask() {
                    MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                            MessageSendBean.SenderContent.buildText(content)), (code, desc) -> finish(code));
                }
            });
        }
        serialTasks.start(null);
    }

    /**
     * Same task building as enqueueForwardTasks, but it appends to the caller's queue and does not
     * start it, so one queue can span several targets. It also has a case for IMQuestionMessage
     * content, sent as an answer card, which enqueueForwardTasks lacks.
     */
    private static void enqueueForwardTasksInto(SerialTasks serialTasks,
                                                String receiverPhone,
                                                String receiverName,
                                                String receiverHeader,
                                                String senderPhone,
                                                String senderName,
                                                String senderHeader,
                                                String conversationId,
                                                ArrayList<ForwardBean> forwardList,
                                                String groupUserName,
                                                String groupAcc,
                                                boolean isCombineForward,
                                                String content,
                                                boolean waitFileUpload) {
        // The combined message is rebuilt for every target from the same beans, with the same
        // title, preview and truncation rules.
        if (isCombineForward) {
            MessageRepository repository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
            IMCombineForwardMessage message = new IMCombineForwardMessage();
            StringBuilder content_ = new StringBuilder();
            int index = 0;
            message.messageList = new ArrayList<>();
            for (ForwardBean bean : forwardList) {
                if (TextUtils.isEmpty(message.title)) {
                    message.title = bean.from;
                }
                MessageDetail detail = repository.getMessageDetailDao().queryMessageDetailByUUID(bean.uuid);
                if (detail != null && !TextUtils.isEmpty(detail.getMessageID())) {
                    String messageId = detail.getMessageID();
                    RawMessage rawMessage = repository.getRawMessageDao().query(messageId);
                    if (rawMessage != null) {
                        message.messageList.add(new IMCombineForwardMessage.Message(messageId, rawMessage.getContent()));
                    }
                    if (index < 4) {
                        index++;
                        if (content_.length() > 0) {
                            content_.append("\n");
                        }
                        content_.append(detail.getSenderName()).append(":");
                        String c = detail.getMessageContent().replace("\n", " ");
                        if (c.length() > 10) {
                            content_.append(c.substring(0, 9)).append("...");
                        } else {
                            content_.append(c);
                        }
                    }
                }
            }
            message.content = content_.toString();
            if (!message.messageList.isEmpty()) {
                serialTasks.add(new SerialTasks.Task("合并转发") {
                    @Override
                    public void dealTask() {
                        MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                MessageSendBean.SenderContent.buildCombineForward(message)), (code, desc) -> finish(code));
                    }
                });
            } else {
                // Shown once for each target whose beans give no raw messages, so several targets
                // can produce several toasts.
                InjectionWrapper.getTempInjection().showToast("转发失败");
            }
        } else {
            for (ForwardBean forwardBean : forwardList) {
                // 逐条发送
                serialTasks.add(new SerialTasks.Task(forwardBean.uuid) {
                    @Override
                    public void dealTask() {
                        switch (forwardBean.contentType) {
                            case "text":
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildText(forwardBean.text)), (code, desc) -> finish(code));
                                break;

                            case "template/combine_forward":
                                MessageRepository repository1 = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
                                MessageDetail detail = repository1.getMessageDetailDao().queryMessageDetailByUUID(forwardBean.uuid);
                                IMCombineForwardMessage message = null;
                                if (detail != null) {
                                    try {
                                        message = new Gson().fromJson(detail.getExtra(), IMCombineForwardMessage.class);
                                    } catch (Throwable ex) {
                                        Log.d("SelectForwardActivity", "----> dealTask: " + ex.getMessage());
                                    }
                                }
                                if (message == null || message.messageList == null || message.messageList.isEmpty()) {
                                    InjectionWrapper.getTempInjection().showToast("转发失败");
                                    finish(-1);
                                    return;
                                }
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildCombineForward(message)), (code, desc) -> finish(code));
                                break;
                            case "emoji":
                                try {
                                    String emojiStr = forwardBean.emojiExtra;
                                    EmojiExtra emoji = new Gson().fromJson(emojiStr, EmojiExtra.class);
                                    final JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("expression", emoji.toJson());
                                    MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId, jsonObject),
                                            MessageSendBean.SenderContent.buildText("[动画表情]")), (code, desc) -> finish(code));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    finish(-1);
                                }
                                break;
                            case "template/helper/link":
                                IMCardLinkMessage linkMessage = new Gson().fromJson(forwardBean.extra, IMCardLinkMessage.class);
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildCardLinkCard(linkMessage)), (code, desc) -> finish(code));
                                break;
                            case "template/link":
                                IMLinkMessage linkMessage2 = new Gson().fromJson(forwardBean.extra, IMLinkMessage.class);
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildLinkCard(linkMessage2)), (code, desc) -> finish(code));
                                break;
                            case "template/helper/thirdApp":
                                IMThirdCardMessage cardMessage = new Gson().fromJson(forwardBean.extra, IMThirdCardMessage.class);
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildThirdLinkCard(cardMessage)), (code, desc) -> finish(code));
                                break;
                            case "template/email":
                                IMEmailMessage emailMessage = new Gson().fromJson(forwardBean.extra, IMEmailMessage.class);
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildEmailCard(emailMessage)), (code, desc) -> finish(code));
                                break;
                            case "file":
                            case "image":
                            case "video":
                                //文件
                                if (!TextUtils.isEmpty(forwardBean.path) && new File(forwardBean.path).exists()) {
                                    if (waitFileUpload) {
                                        sendByTypeWithPath(receiverPhone, receiverName, forwardBean.contentType, forwardBean.path, receiverHeader, senderPhone, senderName, senderHeader, conversationId, groupUserName, groupAcc, forwardBean.uploadInfo, (code, desc) -> finish(code));
                                    } else {
                                        sendByType(receiverPhone, receiverName, forwardBean.contentType, forwardBean.path, receiverHeader, senderPhone, senderName, senderHeader, conversationId, groupUserName, groupAcc, (code, desc) -> finish(code));
                                    }
                                } else if (!TextUtils.isEmpty(forwardBean.uuid)) {
                                    MessageRepository repository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
                                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                                        MessageDetail fileDetail = repository.getMessageDetailDao().queryMessageDetailByUUID(forwardBean.uuid);
                                        if (fileDetail != null) {
                                            MessageChatActivity.downloadAudio(null, fileDetail, true, new DownloadListener() {
                                                @Override
                                                public void onProgress(int progress) {

                                                }

                                                @Override
                                                public void onSuccess(String path) {
                                                    sendByType(receiverPhone, receiverName, forwardBean.contentType, path, receiverHeader, senderPhone, senderName, senderHeader, conversationId, groupUserName, groupAcc, (code, desc) -> finish(code));
                                                }

                                                @Override
                                                public void onFailed(String error) {
                                                    InjectionWrapper.getTempInjection().showToast("转发下载文件失败");
                                                    finish(-1);
                                                }
                                            });
                                        } else {
                                            finish(-1);
                                        }
                                    });
                                } else {
                                    finish(-1);
                                }
                                break;
                            // Question content is parsed from extra with Gson and sent as an
                            // answer card.
                            case "template/helper/jiutian_text":
                                IMQuestionMessage questionMessage = new Gson().fromJson(forwardBean.extra, IMQuestionMessage.class);
                                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                                        MessageSendBean.SenderContent.buildAnswerCard(questionMessage)), (code, desc) -> finish(code));
                                break;
                            case "template/group_createFastNotice":
                                ResponseMessageDetailsBean.Annex annex = GsonUtils.fromJson(forwardBean.quickNotifyExtra, ResponseMessageDetailsBean.Annex.class);
                                if (annex == null) {
                                    finish(-1);
                                    break;
                                }
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("notificaitionBody", annex.getNotificaitionBody());
                                    object.put("notificaitionId", annex.getNotificaitionId());
                                    object.put("notificaitionForwardFlag", true);
                                    object.put("notificaitionGroupMembers", annex.getNotificaitionGroupMembers());
                                    object.put("notificaitionOthers", annex.getNotificaitionOthers());
                                    MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId, object),
                                            MessageSendBean.SenderContent.buildGroupNotifyMsg(forwardBean.text, null)), (code, desc) -> finish(code));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    finish(-1);
                                }
                                break;
                            default:
                                finish(-1);
                                break;
                        }
                    }
                });
            }
        }
        // The leave message closes this target's run in the shared queue, before the next target's
        // first message.
        if (!TextUtils.isEmpty(content)) {
            // 发送留言消息
            serialTasks.add(new SerialTasks.Task("留言") {
                @Override
                public void dealTask() {
                    MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                            MessageSendBean.SenderContent.buildText(content)), (code, desc) -> finish(code));
                }
            });
        }
    }


    /**
     * Sends one local media file by type; only file, video and image have a branch. Files use
     * buildFile, video goes through MessageSender.sendVideo, and images carry their measured size
     * and the burn setting.
     */
    public static void sendByType(String receiverPhone, String receiverName, String type, String path, String receiverHeader,
                                  String senderPhone, String senderName, String senderHeader, String conversationId, String groupUserName,
                                  String groupAcc, FinishListener finishListener) {
        switch (type) {
            case "file":
                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                        MessageSendBean.SenderContent.buildFile(path)), finishListener);
                break;
            case "video":
                MessageSender.sendVideo(receiverName, receiverName, path, senderName, senderHeader, senderPhone, receiverHeader, conversationId, groupUserName, groupAcc, finishListener);
                break;
            case "image":
                // The size comes from the decoded bitmap bounds; any failure while reading them
                // falls back to 100 by 100.
                int width;
                int height;
                try {
                    BitmapFactory.Options options = InjectionWrapper.getTempInjection().getBitmapOptions(path);
                    height = options.outHeight;
                    width = options.outWidth;
                } catch (Throwable throwable) {
                    Log.d("SelectForwardActivity", "----> senderFileByType: " + throwable.getMessage());
                    width = 100;
                    height = 100;
                }
                // With burn on, no QR-code JSON is attached; otherwise buildQrCodeJson(path)
                // supplies the extra object for the image.
                boolean openBurn = BurnMessageManager.getBurnMessageOpen(receiverHeader);
                JSONObject linkJsonObj = openBurn ? null : MessageChatActivity.buildQrCodeJson(path);
                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId, linkJsonObj),
                        MessageSendBean.SenderContent.buildImage(path, width, height, openBurn)), finishListener);
                break;
        }
    }

    /**
     * Same as sendByType, except the upload result JSON from the multi-target upload is passed to
     * the sender and video goes through sendVideoWithThumb.
     */
    public static void sendByTypeWithPath(String receiverPhone, String receiverName, String type, String path, String receiverHeader,
                                          String senderPhone, String senderName, String senderHeader, String conversationId, String groupUserName,
                                          String groupAcc, String uploadInfo, FinishListener finishListener) {
        switch (type) {
            case "file":
                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId),
                        MessageSendBean.SenderContent.buildFile(path)), uploadInfo, finishListener);
                break;
            case "video":
                MessageSender.sendVideoWithThumb(receiverName, receiverName, path, senderName, senderHeader, senderPhone, receiverHeader, conversationId, groupUserName, groupAcc, uploadInfo, finishListener);
                break;
            case "image":
                int width;
                int height;
                try {
                    BitmapFactory.Options options = InjectionWrapper.getTempInjection().getBitmapOptions(path);
                    height = options.outHeight;
                    width = options.outWidth;
                } catch (Throwable throwable) {
                    Log.d("SelectForwardActivity", "----> senderFileByType: " + throwable.getMessage());
                    width = 100;
                    height = 100;
                }
                boolean openBurn = BurnMessageManager.getBurnMessageOpen(receiverHeader);
                JSONObject linkJsonObj = openBurn ? null : MessageChatActivity.buildQrCodeJson(path);
                MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(senderName, senderHeader, senderPhone, receiverPhone, receiverName, groupAcc, groupUserName, receiverHeader, conversationId, linkJsonObj),
                        MessageSendBean.SenderContent.buildImage(path, width, height, openBurn)), uploadInfo, finishListener);
                break;
        }
    }

    /**
     * Shows the progress dialog, runs loadVisibleMessages on the io scheduler and builds the rows
     * on the main thread from whatever list it emits.
     */
    private void loadMessageList() {
        showProgressDialog();
        Observable.create((Observable.OnSubscribe<Object>) this::loadVisibleMessages)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted object is the filtered list; a null or empty one closes the
                        // progress dialog and leaves no rows.
                        List<MessageList> messageLists = (List<MessageList>) o;
                        closeProgressDialog();
                        if (messageLists == null || messageLists.size() == 0) {
                            return;
                        }
                        SelectForwardActivity.this.messageLists = messageLists;
                        for (int i = 0; i < messageLists.size(); i++) {
                            MessageList messageList = messageLists.get(i);
                            // Conversations whose receiver is the user's own IM phone are skipped,
                            // which is why row indexes differ from messageLists indexes.
                            if (!InjectionWrapper.getTempInjection().myIMPhone().equals(messageList.getReceiver())) {
                                Map<String, String> contactMap = new HashMap<>();
                                // Rows use type 2 and start unselected; mobile is set only for
                                // person conversations, groupId only for groups, and a group
                                // without an avatar type gets 0.
                                contactMap.put("type", "2");
                                contactMap.put("show", showText);
                                if (TextUtils.isEmpty(messageList.getGroupId())) {
                                    contactMap.put("mobile", messageList.getReceiver());
                                }
                                contactMap.put("photo", messageList.getAvatarImgUrl());
                                contactMap.put("name", messageList.getChatName());
                                contactMap.put("conversationId", messageList.getConversationId());
                                contactMap.put("flag", "false");
                                if (ToolsUtils.notIsEmpty(messageList.getGroupAvatarType())) {
                                    contactMap.put("groupAvatarType", "" + messageList.getGroupAvatarType());
                                }
                                if (ToolsUtils.notIsEmpty(messageList.getGroupId())) {
                                    contactMap.put("groupId", messageList.getGroupId());
                                    if (TextUtils.isEmpty(contactMap.get("groupAvatarType"))) {
                                        contactMap.put("groupAvatarType", "0");
                                    }
                                }
                                contactMaps.add(contactMap);
                            }
                        }
                        contactAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Reads all conversations and groups, then drops person conversations the server says cannot
     * be chatted with. VIP users skip the request and get the full list.
     */
    private void loadVisibleMessages(Subscriber emitter) {
        List<MessageList> messages = messageRepository.queryMessageListAndGroup();
        ArrayList<String> receiverPhoneList = new ArrayList<>();
        // Receivers of every entry whose chat type is not 2 go to the permission request; entries
        // of chat type 2 are never removed.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getChatType() != 2) {
                receiverPhoneList.add(messages.get(i).getReceiver());
            }
        }
        if (InjectionWrapper.getTempInjection().getVip()) {
            emitter.onNext(messages);
            return;
        }
        InjectionWrapper.getApiInjection().getChatPermission(receiverPhoneList, new ApiCallback() {
            @Override
            public void success(Object response) {
                ImChatPermissionBean bean = (ImChatPermissionBean) response;
                // Filtering happens only for code 200 with a non-empty result; otherwise the full
                // list is emitted unchanged.
                if (bean != null && bean.getCode() == 200) {
                    if (bean.getResult() != null && !bean.getResult().isEmpty()) {
                        // Walks backwards so remove(i) never shifts an entry not yet visited;
                        // removing index 2 and then 1 from three entries leaves index 0 untouched.
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            if (messages.get(i).getChatType() != 2) {
                                // 验证是否有权限
                                boolean hasAuth = false;
                                String receiverPhone = messages.get(i).getReceiver();
                                for (ImChatPermissionBean.Data d : bean.getResult()) {
                                    if (d != null && TextUtils.equals(d.getMobile(), receiverPhone)) {
                                        // A receiver stays only when some result entry with the
                                        // same mobile passes FriendShipRelationUtil.canChat; a
                                        // match that fails the check keeps searching the rest.
                                        if (FriendShipRelationUtil.canChat(d.getCanChatFlag())) {
                                            hasAuth = true;
                                            break;
                                        }
                                    }
                                }
                                if (!hasAuth) {
                                    // 无权限移除
                                    messages.remove(i);
                                }
                            }
                        }
                    }
                }
                emitter.onNext(messages);
            }

            @Override
            public void failed(String s) {
                // On request failure the list is emptied, so the screen shows no conversations at
                // all.
                messages.clear();
                emitter.onNext(messages);
            }
        });
    }

    /**
     * One handler for the header, search, contact sources, group list, selected list and confirm;
     * fast double clicks are dropped before any branch runs.
     */
    @OnClick({R2.id.new_head_back_ll, R2.id.message_select_search_tv_root, R2.id.message_select_contacts_enterprise_ll,
            R2.id.message_select_contacts_address_ll, R2.id.message_select_contacts_department_ll, R2.id.select_forward_group_ll,
            R2.id.tv_select, R2.id.tv_confirm})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
            return;
        }
        if (id == R.id.new_head_back_ll) {
            finish();
        } else if (id == R.id.message_select_search_tv_root) {
            Bundle extras = getIntent().getExtras();
            // FromForward is added to this screen's own extras before they are passed on to the
            // search screen.
            extras.putBoolean("FromForward", true);
            startActivity(SearchContactsActivity.class, extras);
        } else if (id == R.id.message_select_contacts_enterprise_ll) {
            // Enterprise, address book and department open the same organisation contact screen,
            // picked by types 1, 2 and 3.
            startContactList(1);
        } else if (id == R.id.message_select_contacts_address_ll) {
            startContactList(2);
        } else if (id == R.id.message_select_contacts_department_ll) {
            startContactList(3);
        } else if (id == R.id.select_forward_group_ll) {
            startActivity(MyGroupListActivity.class, getIntent().getExtras());
        } else if (id == R.id.tv_select) {
            final Map<String, Object> map = new HashMap<>();
            // Opens the pending-selection list in FORWARD_TYPE mode.
            map.put("type", "FORWARD_TYPE");
            SelectForwardActivity.this.startActivity(SelectedContactsActivity.class, map);
        } else if (id == R.id.tv_confirm) {
            // A second double-click check, from FunctionUtils, must also pass before forwarding
            // starts.
            if (!FunctionUtils.isFastDoubleClick())
                forwardToSelected(getIntent(), getSupportFragmentManager());
        }
    }

    /**
     * Passes this screen's extras on with "type" fixed at 1 and a single fixed title. The argument
     * only sets "level": 2 gives level 1; 3 gives level 2 when the user's company and department
     * codes differ and 1 when they match; 1 sets no level.
     */
    private void startContactList(int type) {
        Bundle extras = getIntent().getExtras();
        extras.putInt("type", 1);
        ArrayList<String> titles = new ArrayList<>();
        // The logged-in user's info is read from MMKV; only the department case uses it.
        UserInfoBean.DataBean user_info = MMKV.defaultMMKV(2, "moa").decodeParcelable("now_login_info", UserInfoBean.DataBean.class);
        switch (type) {
            case 2:
                extras.putInt("level", 1);
                break;
            case 3:
                if (!user_info.getContactCompanyCode().equals(user_info.getContactDeptCode()))
                    extras.putInt("level", 2);
                else
                    extras.putInt("level", 1);
                break;
            default:
                break;
        }
        titles.add("集团通讯录");
        extras.putStringArrayList("title", titles);
        startActivity(ForwardOrgContactActivity.class, extras);
    }

    /**
     * Clears the shared pending selection so the next forward starts empty, and stops this screen
     * receiving events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PendingMessageManager.getInstance().clearItems();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread handler for the result events from the send paths: 4013 only finishes; 4002
     * shows a success or failure toast and then either offers to reopen a chat or finishes. Other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs args) {
        switch (args.getCode()) {
            case 4013:
                finish();
                break;
            case 4002:
                boolean success = false;
                try {
                    // The first argument is the result, and only -1 means failure; the send paths
                    // post 1. Any error while reading it, such as empty args, is also treated as
                    // success.
                    success = ((int) args.getArgs()[0]) != -1;
                } catch (Throwable e) {
                    success = true;
                    Log.d("SelectForwardActivity", "----> onMessageEvent: 1");
                } finally {
                    ToastUtils.showLong(success ? "转发成功" : "转发失败");
                }
                // With showBack, the dialog offers the chat of currentMessage; confirming opens it
                // with its draft text and parsed mentions, and either choice then finishes the
                // screen.
                if (showBack) {
                    new ForwardBackDialog().setWidthAndHeight(-1, -2).setCanceledOnTouchOutside(true).onDialogDismissListener((confirm, view) -> {
                        if (confirm) {
                            String conversationId = currentMessage.getConversationId();
                            String chatName = currentMessage.getChatName();
                            String groupId = currentMessage.getGroupId();
                            String phone = null;
                            if (TextUtils.isEmpty(groupId)) {
                                phone = currentMessage.getReceiver();
                            }
                            String imgurl = currentMessage.getAvatarImgUrl();
                            // The group status is true when isDeleteGroup is 1; phone is set only
                            // for person chats, so group chats open by groupId.
                            boolean group_status = currentMessage.getIsDeleteGroup() == 1;
                            String current_input_str = currentMessage.getStash_message();
                            Gson gson = new Gson();
                            List<AtExtra> stash_list = new ArrayList<>();
                            // The stashed mention list is parsed from JSON; a parse failure or a
                            // null result leaves it as an empty list.
                            if (!TextUtils.isEmpty(currentMessage.getStash_extra())) {
                                try {
                                    Type type = new TypeToken<List<AtExtra>>() {
                                    }.getType();
                                    List<AtExtra> list = gson.fromJson(currentMessage.getStash_extra(), type);
                                    if (list != null) {
                                        stash_list = list;
                                    }
                                } catch (Throwable e) {
                                    Log.d("SelectForwardActivity", "----> onMessageEvent: 2");
                                }
                            }
                            MessageChatActivity.startChat(getApplicationContext(),
                                    conversationId,
                                    chatName,
                                    groupId,
                                    phone,
                                    imgurl,
                                    group_status,
                                    current_input_str, false, stash_list,
                                    currentMessage.getUnread_count());
                        }
                        finish();
                    }).show(getSupportFragmentManager());
                } else {
                    finish();
                }
                break;
        }
    }

}
