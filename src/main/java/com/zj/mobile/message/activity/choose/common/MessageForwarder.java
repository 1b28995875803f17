/*
 * Forwards chat messages picked on a selection screen to the contacts or groups held in
 * ContactCache, after the user confirms in a dialog. With one selected entry, forwardFromIntent
 * resolves the conversation on the thread pool and calls forwardMessages. forwardMessages previews
 * the content and checks a person target's permission with the server. It then drops over-limit
 * files in forwardFilteredMessages and queues the sends in buildForwardTasks. With several
 * entries, onForwardConfirmed uploads media first in step-by-step mode, counts finished uploads in
 * countUploadedFile, and forwardToRecipients queues every contact's sends into one SerialTasks
 * through addForwardTasks; each queue is started only after all its tasks are added. After
 * queuing, the flow posts a CodedArgs event and clears ContactCache, either at once or when a
 * large-file tip is acknowledged; ForwardBean.uploadInfo carries upload results from the upload
 * callbacks to the send tasks.
 */
package com.zj.mobile.message.activity.choose.common;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.GsonUtils;
import com.privatia.imsdk.data.IMCardLinkMessage;
import com.privatia.imsdk.data.IMCombineForwardMessage;
import com.privatia.imsdk.data.IMLinkMessage;
import com.privatia.imsdk.data.IMQuestionMessage;
import com.privatia.imsdk.data.IMThirdCardMessage;
import com.privatia.imsdk.data.group.EmojiExtra;
import com.privatia.imsdk.data.group.IMEmailMessage;
import com.google.gson.Gson;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.UploadManager;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.choose.ChooseContactsUtil;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.MessageSendBean;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.database.entity.RawMessage;
import com.zj.mobile.message.listener.FinishListener;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.send.MessageSender;
import com.zj.mobile.message.utils.BurnMessageManager;
import com.zj.mobile.message.utils.DownloadListener;
import com.zj.mobile.message.utils.FileUtils;
import com.zj.mobile.message.utils.SerialTasks;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.dialog.ForwardConfirmDialog;
import com.zj.mobile.message.widget.dialog.MessageChatDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息转发工具类
 * <p>
 * 封装了所有转发相关的核心逻辑：选中消息后直接转发到联系人。
 * <p>
 * 使用方式：
 * <pre>
 * // 从 Intent 中提取数据并执行完整转发
 * MessageForwarder.forwardFromIntent(intent, fragmentManager);
 *
 * // 或手动控制步骤
 * ArrayList<ForwardBean> messages = ChooseContactsUtil.getForwardMessageList(intent);
 * MessageForwarder.forwardMessages(targetMobile, targetName, targetPhoto,
 *     phone, myName, headPhoto, conversationId, messages, fragmentManager, "", "", "");
 * </pre>
 */
public class MessageForwarder {

    /**
     * 从 Intent 中提取数据并执行完整转发流程
     * <p>
     * 包含逻辑：
     * 1. 解析选中的消息列表
     * 2. 从 ContactCache 获取选中的联系人
     * 3. 单个联系人时执行 forwardMessages()，多个联系人时弹出确认对话框后逐个转发
     *
     * @param intent          携带待转发消息列表的 Intent
     * @param manager         Fragment 管理器，用于显示确认对话框
     */
    public static void forwardFromIntent(Intent intent, FragmentManager manager) {
        // 从 Intent 中解析消息列表
        ArrayList<ForwardBean> list = ChooseContactsUtil.getForwardMessageList(intent);
        // The first bean's flags decide the mode for the whole batch, so a null or empty list
        // returns before any contact lookup, dialog or cache access happens.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first bean is read here; the later beans' own isCombineForward and typeForward
        // values are not consulted. For example, if the first bean has isCombineForward true, the
        // whole list is sent as combined messages even if other beans say otherwise.
        boolean isCombineForward = list.get(0).isCombineForward;
        int typeForward = list.get(0).typeForward;

        // 当前用户信息
        String phone = InjectionWrapper.getTempInjection().myIMPhone();
        String headPhoto = InjectionWrapper.getTempInjection().myPhoto();
        String myName = InjectionWrapper.getTempInjection().myName();

        // 选择了一个人
        if (ContactCache.getInstance().getAllContacts().size() == 1) {
            // Exactly one selected entry takes this branch. Zero or several entries go to the
            // multi-contact branch below, where an empty selection yields an empty name string in
            // the dialog.
            Map<String, String> sendToPerson = ContactCache.getInstance().getAllContacts().get(0);
            // An entry carries a groupId key only for a group. A missing key or an empty value is
            // treated as a one-to-one chat, so the mobile key is used instead.
            String groupId = sendToPerson.containsKey("groupId") ?
                    sendToPerson.get("groupId") : "";
            // For a group, the target address is assembled from a fixed prefix, the group id and a
            // fixed domain; for a person, the stored mobile is used directly. forwardToRecipients
            // repeats the same derivation, so the two must stay in step.
            String targetMobile = !TextUtils.isEmpty(groupId) ?
                    "sip:1252000199" + groupId + "@groups.im.example" :
                    sendToPerson.get("mobile");
            // The name and photo are read from the cache map as stored. A missing key yields null,
            // which is passed on unchanged to the dialog and to the senders.
            String targetName = sendToPerson.get("name");
            String targetPhoto = sendToPerson.get("photo");

            // The repository is only obtained here. Its queries run inside forwardToPerson or
            // forwardToGroupMember, which are handed to the shared thread pool, so the database
            // reads happen off the calling thread.
            MessageRepository messageRepository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
            // An empty groupId means a person, whose conversation id comes from the local message
            // list. Otherwise the contact entry's own conversationId is used, and the sender's
            // group nickname is looked up first.
            if (TextUtils.isEmpty(groupId)) {
                // 个人会话，走 MessageForwarder 展示确认对话框路线
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() ->
                        forwardToPerson(messageRepository, targetMobile, targetName, targetPhoto,
                                phone, myName, headPhoto, list, manager));
            } else {
                // 群聊会话
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() ->
                        forwardToGroupMember(messageRepository, groupId, phone, sendToPerson,
                                targetMobile, targetName, targetPhoto, headPhoto, list, manager));
            }
        } else {
            // 多人转发 —— 拼接名字显示对话框
            List<Map<String, String>> myContacts = ContactCache.getInstance().getAllContacts();
            // Names are joined with the "、" separator and no trailing separator. For example,
            // contacts A, B and C give "A、B、C" as the dialog title.
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < myContacts.size(); i++) {
                name.append(myContacts.get(i).get("name"));
                if (i != myContacts.size() - 1) {
                    name.append("、");
                }
            }

            // The multi-contact dialog gets name, a "multi" flag set to "true", and content.
            // Unlike the map in forwardMessages, this one holds no avatar and no groupId.
            Map<String, String> personMap = new HashMap<>();
            personMap.put("name", name.toString());
            personMap.put("multi", "true");
            // A single message with typeForward 1 gets a per-type preview; anything else gets a
            // count summary. For example, three beans with isCombineForward false give
            // "[逐条转发]共3条消息".
            if (typeForward == 1 && list.size() == 1) {
                String contentType = list.get(0).contentType;
                // Plain text, and any content type not listed below, keeps the bean's own text as
                // the preview.
                String contentString = list.get(0).text;
                String extra = list.get(0).extra;
                if (TextUtils.equals("image", contentType)) {
                    contentString = "[图片]";
                } else if (TextUtils.equals("video", contentType)) {
                    contentString = "[视频]";
                } else if (TextUtils.equals("file", contentType)) {
                    contentString = "[文件]";
                } else if (TextUtils.equals("audio", contentType)) {
                    contentString = "[语音]";
                } else if (TextUtils.equals("template/link", contentType) || TextUtils.equals("template/helper/link", contentType)) {
                    // Both link types are parsed here as IMLinkMessage, and only the title field
                    // is shown. The send path instead parses template/helper/link as
                    // IMCardLinkMessage.
                    IMLinkMessage linkMessage = new Gson().fromJson(extra, IMLinkMessage.class);
                    contentString = "[链接] " + linkMessage.title;
                } else if (TextUtils.equals("template/email", contentType)) {
                    IMEmailMessage emailMessage = new Gson().fromJson(extra, IMEmailMessage.class);
                    contentString = "[邮箱] " + emailMessage.getTitle();
                } else if (TextUtils.equals("template/group_createFastNotice", contentType)) {
                    // The quick-notice preview is a fixed label with a trailing space; the notice
                    // text itself is not shown.
                    contentString = "[快通知] ";
                } else if (TextUtils.equals("template/helper/thirdApp", contentType)) {
                    // Third-party cards show the app name in brackets followed by the title. For
                    // example, app X with title Y gives "[X]Y".
                    IMThirdCardMessage thirdCardMessage = new Gson().fromJson(extra, IMThirdCardMessage.class);
                    contentString = "[" + thirdCardMessage.getApp() + "]" + thirdCardMessage.getTitle();
                }
                // The preview text is stored under content. It is the only message-dependent value
                // that the dialog receives.
                personMap.put("content", contentString);
            } else {
                personMap.put("content", isCombineForward ? "[合并转发]" + "共" + list.size() + "条消息" :
                        "[逐条转发]" + "共" + list.size() + "条消息");
            }

            // Touching outside does not close the dialog. The flow continues only through the
            // dismiss listener, which is told whether the user confirmed and receives the view
            // that carries the leaving-message input.
            ForwardConfirmDialog dialog = new ForwardConfirmDialog();
            dialog.setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setCanceledOnTouchOutside(false)
                    .bindViewListener(holder ->
                            fillConfirmDialog(dialog, personMap, holder))
                    .onDialogDismissListener((isConfirm, bundle) ->
                            onForwardConfirmed(isCombineForward, manager, list, myContacts,
                                    phone, myName, headPhoto, dialog, isConfirm, bundle))
                    .show(manager);
        }
    }

    /**
     * 个人会话转发（内部辅助方法）
     * 封装 MessageRepository 操作和转发路由
     */
    private static void forwardToPerson(MessageRepository messageRepository,
                                        String targetMobile, String targetName, String targetPhoto,
                                        String phone, String myName, String headPhoto,
                                        ArrayList<ForwardBean> list, FragmentManager manager) {
        // Reuses the conversation id of an existing one-to-one chat row, matched by the target and
        // the current user's IM phone. Without such a row, the temporary id built on the next step
        // is used.
        MessageList messageListDb = messageRepository.getMessageListDao()
                .queryPersonMessageListByPhone(targetMobile, InjectionWrapper.getTempInjection().myIMPhone());
        // The fallback id is built before the query result is checked. It is passed on only when
        // the query returned null.
        String conversationId = ToolsUtils.buildTempPersonConversationId(targetMobile);
        // Person chats pass empty strings for temName, temName2 and groupId. The empty groupId
        // makes forwardMessages run its server permission check before anything is sent.
        MessageForwarder.forwardMessages(targetMobile,
                targetName,
                targetPhoto,
                phone,
                myName,
                headPhoto,
                messageListDb != null ? messageListDb.getConversationId() : conversationId,
                list, manager, "", "", "");
    }

    /**
     * 群成员转发（内部辅助方法）
     * 封装 query group members 和转发路由
     */
    private static void forwardToGroupMember(MessageRepository messageRepository,
                                             String groupId, String phone, Map<String, String> sendToPerson,
                                             String targetMobile, String targetName, String targetPhoto,
                                             String headPhoto, ArrayList<ForwardBean> list, FragmentManager manager) {
        // The current user's name is read again from the injection source here rather than passed
        // in, giving the same value that forwardFromIntent read.
        String myName = InjectionWrapper.getTempInjection().myName();
        // Looks up the current user's membership row in this group. Its group user name becomes
        // temName, the sender's display name inside the group; when the row or the name is
        // missing, temName is an empty string.
        GroupMembers groupMembers = messageRepository.getGroupMembersDao()
                .queryGroupMembersGroupId(groupId, phone);
        String temName = groupMembers != null
                && !TextUtils.isEmpty(groupMembers.getGroupUserName()) ?
                groupMembers.getGroupUserName() : "";
        // For groups, targetName is passed both as the target name and as temName2. The non-empty
        // groupId makes forwardMessages skip the permission check and forward at once.
        MessageForwarder.forwardMessages(targetMobile,
                targetName,
                targetPhoto,
                phone,
                myName,
                headPhoto,
                sendToPerson.get("conversationId"),
                list, manager, temName, targetName, groupId);
    }

    /**
     * 多人转发确认对话框绑定（ViewHolder -> view）
     */
    private static void fillConfirmDialog(ForwardConfirmDialog dialog,
                                          Map<String, String> personMap, View holderView) {
        // Hands the preview map built in forwardFromIntent to the dialog when its view is bound.
        dialog.setData(personMap);
    }

    /**
     * MessageForwarder 确认对话框查看绑定（ViewHolder -> view）
     * 用于 forwardMessages() 个人/群聊转发路线
     */
    private static void fillConfirmDialogData(ForwardConfirmDialog dialog,
                                              Map<String, String> personMap, View holderView) {
        // Same binding as fillConfirmDialog, used for the single-target dialog. Its map also holds
        // the avatar under "ava" and, for groups, the groupId.
        dialog.setData(personMap);
    }

    /**
     * 多人转发确认回调
     */
    private static void onForwardConfirmed(boolean isCombineForward,
                                           FragmentManager manager,
                                           ArrayList<ForwardBean> list,
                                           List<Map<String, String>> myContacts,
                                           String phone, String myName,
                                           String headPhoto, ForwardConfirmDialog dialog,
                                           boolean isConfirm, View bundleView) {
        // A cancelled dialog does nothing: ContactCache stays populated, no event is posted and no
        // task is queued.
        if (isConfirm) {
            // Combined forwarding skips both the size filter and the upload step. It reads the
            // leaving message and queues the sends on the thread pool.
            if (isCombineForward) {
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() ->
                        forwardWithDialogMessage(manager, list, myContacts, phone,
                                myName, headPhoto, isCombineForward, dialog));
            } else {
                // Step-by-step forwarding first drops every bean whose local file is larger than
                // the large-file limit. It remembers whether anything was dropped so that a tip
                // can be shown after queuing.
                ArrayList<ForwardBean> temList = new ArrayList<>();
                boolean hasFileOverSize = false;

                for (ForwardBean forwardBean : list) {
                    // Beans without a path, such as text, are always kept; a bean with a path is
                    // compared by file length against FileUtils.getLargeFileSize. For example,
                    // with a limit of 100 and a file of 150, that bean is dropped and
                    // hasFileOverSize becomes true.
                    if (!TextUtils.isEmpty(forwardBean.path) && FileUtils.getFileLength(forwardBean.path) > FileUtils.getLargeFileSize()) {
                        hasFileOverSize = true;
                    } else {
                        temList.add(forwardBean);
                    }
                }

                int size = temList.size();

                // The incoming list is non-empty, because forwardFromIntent returned early on an
                // empty list. Zero kept beans therefore means every message was over the limit, so
                // only the tip is shown and nothing is sent.
                if (size == 0) {
                    MessageChatDialog dialog1 = new MessageChatDialog(
                            "提示",
                            FileUtils.getLargeFileSizeTip(),
                            "gone",
                            "我知道了",
                            (v, message) -> onTipAcknowledged(v, message));
                    // Acknowledging this tip posts the completion event and clears the contact
                    // cache through onTipAcknowledged, which ends the selection just as a
                    // successful forward does.
                    dialog1.show(manager, "MessageChatDialog");
                    return;
                }

                // A one-element array serves as a counter that both the loop and the anonymous
                // upload callbacks can increment, since captured locals must be effectively final.
                // When it reaches size, the forward starts.
                int[] fileCount = {0};

                for (ForwardBean bean : temList) {
                    // Media beans are uploaded before forwarding so the result can travel with the
                    // send; other beans are counted at once. For example, with two text beans and
                    // one image, the loop counts to 2 and the image's upload callback brings the
                    // count to 3, which starts the forward.
                    if (UploadManager.isMediaType(bean.contentType)) {
                        // hasFileOverSize is reassigned above, so it is not effectively final.
                        // This copy lets the anonymous callback capture the value.
                        boolean overSize = hasFileOverSize;
                        UploadManager.getInstance().uploadFile(bean.path, bean.contentType, new UploadManager.UploadCallback() {
                            @Override
                            public void onUploadStatus(int status) {
                            }

                            @Override
                            public void onUploadSuccess(String thumb, String url, String imageHash, String fileName, String fileType, long fileSize) {
                                // The upload result is stored on the bean as JSON. addForwardTasks
                                // later passes bean.uploadInfo to sendMediaByTypeWithUpload for
                                // media that still has its local file.
                                ForwardBean.UploadInfo uploadInfo = new ForwardBean.UploadInfo();
                                uploadInfo.setSuccess(true);
                                uploadInfo.setThumbnail(thumb);
                                uploadInfo.setUrl(url);
                                uploadInfo.setHash(imageHash);
                                uploadInfo.setFileName(fileName);
                                uploadInfo.setFileType(fileType);
                                uploadInfo.setSize(fileSize);
                                bean.uploadInfo = new Gson().toJson(uploadInfo);
                                countUploadedFile(overSize, manager, fileCount, size, temList, myContacts, phone, myName, headPhoto, isCombineForward, dialog);
                            }

                            @Override
                            public void onUploadFailed(int code) {
                                // A failed upload still records its error code and still counts
                                // toward the total, so one failure does not hold back the other
                                // messages.
                                ForwardBean.UploadInfo uploadInfo = new ForwardBean.UploadInfo();
                                uploadInfo.setSuccess(false);
                                uploadInfo.setErrorCode(code);
                                bean.uploadInfo = new Gson().toJson(uploadInfo);
                                countUploadedFile(overSize, manager, fileCount, size, temList, myContacts, phone, myName, headPhoto, isCombineForward, dialog);
                            }
                        });
                    } else {
                        // Non-media beans count immediately. If every kept bean is non-media, the
                        // final pass of this loop is what starts the forward.
                        countUploadedFile(hasFileOverSize, manager, fileCount, size, temList, myContacts, phone, myName, headPhoto, isCombineForward, dialog);
                    }
                }
            }
        }
    }

    /**
     * 合并转发：读取对话框中的留言后转发给所有选中的联系人
     */
    private static void forwardWithDialogMessage(FragmentManager manager,
                                                 ArrayList<ForwardBean> list,
                                                 List<Map<String, String>> myContacts,
                                                 String phone, String myName,
                                                 String headPhoto, boolean isCombineForward, ForwardConfirmDialog dialog) {
        // Combined forwarding is never size-filtered, so forwardToRecipients shows no tip; it
        // posts the completion event and clears the cache directly.
        boolean hasFileOverSize = false;
        // The leaving message is read from the dialog now, after the dialog has been dismissed. It
        // is queued after each contact's forwarded content.
        forwardToRecipients(hasFileOverSize, manager, list, myContacts, phone, myName, headPhoto, isCombineForward, dialog.getForwardLeavingMessage());
    }

    /**
     * 大文件提示对话框回调
     */
    private static void onTipAcknowledged(View v, String message) {
        // Posts the same event code and clears the same cache as the no-tip path in
        // forwardToRecipients, so the selection ends the same way once the tip is acknowledged.
        EventBus.getDefault().post(new CodedArgs(4013));
        ContactCache.getInstance().clearContacts();
    }

    /**
     * 执行转发 —— 遍历联系人列表，逐个转发给每个联系人
     *
     * @param hasFileOverSize  是否有大文件（超限）
     * @param manager         Fragment 管理器，用于显示结果提示
     * @param list            要转发的消息列表
     * @param myContacts      选中的联系人列表
     * @param phone           本地登录手机号
     * @param myName          本地用户名
     * @param headPhoto       本地头像
     * @param isCombineForward 是否合并转发
     * @param leaving          留言内容
     */
    private static void forwardToRecipients(boolean hasFileOverSize,
                                            FragmentManager manager,
                                            ArrayList<ForwardBean> list,
                                            List<Map<String, String>> myContacts,
                                            String phone, String myName,
                                            String headPhoto, boolean isCombineForward, String leaving) {
        // One queue is shared by all contacts. Each contact's tasks are added in contact order,
        // and the queue is started only once, after all of them are added.
        SerialTasks tasks = new SerialTasks();
        for (Map<String, String> person : myContacts) {
            // Target resolution mirrors forwardFromIntent. An empty or missing groupId means a
            // person addressed by mobile; otherwise a group address is built from the group id.
            String groupId = person.containsKey("groupId") ? person.get("groupId") : "";
            String targetMobile = !TextUtils.isEmpty(groupId) ?
                    "sip:1252000199" + groupId + "@groups.im.example" :
                    person.get("mobile");
            String targetName = person.get("name");
            String targetPhoto = person.get("photo");

            // The repository is fetched for each contact. The DAO queries below return their rows
            // directly, so they run on whichever pool thread called this method.
            MessageRepository messageRepository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
            if (TextUtils.isEmpty(groupId)) {
                // An existing one-to-one chat row supplies the conversation id; when there is
                // none, the temporary id built from the mobile is passed instead.
                MessageList messageListDb = messageRepository.getMessageListDao()
                        .queryPersonMessageListByPhone(targetMobile, InjectionWrapper.getTempInjection().myIMPhone());
                String conversationId = ToolsUtils.buildTempPersonConversationId(targetMobile);

                addForwardTasks(tasks, targetName, targetPhoto, targetMobile, phone, myName, headPhoto,
                        messageListDb != null ? messageListDb.getConversationId() : conversationId,
                        list, "", "", isCombineForward, leaving);
            } else {
                // The current user's group nickname, or an empty string, becomes temName, and
                // targetName is reused as temName2, the same as in forwardToGroupMember.
                GroupMembers groupMembers = messageRepository.getGroupMembersDao()
                        .queryGroupMembersGroupId(groupId, phone);
                String temName = groupMembers != null
                        && !TextUtils.isEmpty(groupMembers.getGroupUserName()) ?
                        groupMembers.getGroupUserName() : "";

                addForwardTasks(tasks, targetName, targetPhoto, targetMobile, phone, myName, headPhoto,
                        person.get("conversationId"), list, temName, targetName, isCombineForward, leaving);
            }
        }
        // start is called once, with null, only after every contact's tasks and leaving messages
        // have been added.
        tasks.start(null);

        // This step does not read any send result. Whether the sends succeed or fail, either the
        // tip or the completion event follows start.
        if (hasFileOverSize) {
            MessageChatDialog dialog = new MessageChatDialog("提示",
                    FileUtils.getLargeFileSizeTip(),
                    "gone",
                    "我知道了",
                    (v, message) -> onTipAcknowledged(v, message));
            dialog.show(manager, "MessageChatDialog");
        } else {
            // Without oversized files, the completion event is posted and the shared contact
            // selection is cleared right away.
            EventBus.getDefault().post(new CodedArgs(4013));
            ContactCache.getInstance().clearContacts();
        }
    }

    /**
     * 将某个联系人的转发任务加入给定的任务队列（多人转发时使用，不启动队列）
     */
    private static void addForwardTasks(SerialTasks tasks,
                                        String targetName, String targetPhoto, String targetMobile,
                                        String phone, String myName, String headPhoto,
                                        String conversationId,
                                        ArrayList<ForwardBean> list,
                                        String temName, String temName2,
                                        boolean isCombineForward, String leaving) {
        // Combined mode builds one IMCombineForwardMessage for each contact from the local
        // database. These queries run while the task is being added, not when it runs.
        if (isCombineForward) {
            final MessageRepository messageRepository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
            IMCombineForwardMessage imCombineForwardMessage = new IMCombineForwardMessage();
            StringBuilder content = new StringBuilder();
            int sum = 0;

            imCombineForwardMessage.messageList = new ArrayList<>();
            for (ForwardBean bean : list) {
                // The title takes the from value of the first bean that has a non-empty one,
                // because it is only assigned while the title is still empty.
                if (TextUtils.isEmpty(imCombineForwardMessage.title)) {
                    imCombineForwardMessage.title = bean.from;
                }
                // Beans whose detail row is missing, or has no message id, are skipped both in the
                // message list and in the preview.
                MessageDetail messageDetail = messageRepository.getMessageDetailDao().queryMessageDetailByUUID(bean.uuid);
                if (messageDetail != null && !TextUtils.isEmpty(messageDetail.getMessageID())) {
                    String messageId = messageDetail.getMessageID();
                    RawMessage rawMessage = messageRepository.getRawMessageDao().query(messageId);
                    // The stored raw content is what gets forwarded. A detail row without a raw
                    // record still adds a preview entry but no message.
                    if (rawMessage != null) {
                        imCombineForwardMessage.messageList.add(new IMCombineForwardMessage
                                .Message(messageId, rawMessage.getContent()));
                    }
                    // The preview holds at most four sender entries, joined by newlines. The
                    // counter only counts beans that have a detail row with a message id.
                    if (sum < 4) {
                        sum += 1;
                        if (content.length() > 0) {
                            content.append("\n");
                        }
                        content.append(messageDetail.getSenderName()).append(":");
                        // Newlines inside a message become spaces, so each preview entry stays on
                        // one line of the summary.
                        String messageContent = messageDetail.getMessageContent().replace("\n", " ");
                        // Text longer than ten characters keeps its first nine characters and gets
                        // an ellipsis; for example, "Hello there world" becomes "Hello the...".
                        // Text of exactly ten characters is kept whole.
                        if (messageContent.length() > 10) {
                            content.append(messageContent.substring(0, 9)).append("...");
                        } else {
                            content.append(messageContent);
                        }
                    }
                }
            }
            imCombineForwardMessage.content = content.toString();
            // When nothing was found in the database, no combined task is queued and a failure
            // toast is shown. A non-empty leaving message is still queued below and sent on its
            // own.
            if (!imCombineForwardMessage.messageList.isEmpty()) {
                tasks.add(new SerialTasks.Task("合并转发") {
                    @Override
                    public void dealTask() {
                        MessageSender.sendMessage(
                                new MessageSendBean(
                                        new MessageSendBean.SenderAndReciver(myName,
                                                headPhoto,
                                                phone,
                                                targetName,
                                                targetPhoto,
                                                temName2,
                                                temName,
                                                targetMobile, conversationId),
                                        MessageSendBean.SenderContent.buildCombineForward(imCombineForwardMessage)),
                                (code, message) -> {
                                    // The send result code is handed to the task queue through
                                    // finish.
                                    finish(code);
                                });
                    }
                });
            } else {
                InjectionWrapper.getTempInjection().showToast("转发失败");
            }
        } else {
            // Step-by-step mode queues one task per bean, named by its uuid. Each task chooses how
            // to send its bean from contentType only when it runs.
            for (ForwardBean bean : list) {
                tasks.add(new SerialTasks.Task(bean.uuid) {
                    @Override
                    public void dealTask() {
                        switch (bean.contentType) {
                            case "text":
                                // Text is sent as new text. The burn flag comes from the current
                                // setting for this target, not from the original message.
                                MessageSender.sendMessage(
                                        new MessageSendBean(
                                                new MessageSendBean.SenderAndReciver(myName,
                                                        headPhoto,
                                                        phone,
                                                        targetName,
                                                        targetPhoto,
                                                        temName2,
                                                        temName,
                                                        targetMobile,
                                                        conversationId),
                                                MessageSendBean.SenderContent.buildText(
                                                        bean.text,
                                                        BurnMessageManager.getBurnMessageOpen(targetMobile))
                                        ), (code, message) -> {
                                            finish(code);
                                        });
                                break;
                            case "emoji":
                                try {
                                    String emojiExtra = bean.emojiExtra;
                                    // The emoji metadata travels as JSON under the expression key
                                    // in the sender extra. The visible body is the fixed
                                    // animated-emoji placeholder text.
                                    EmojiExtra extra = new Gson().fromJson(emojiExtra, EmojiExtra.class);
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("expression", extra.toJson());

                                    MessageSender.sendMessage(
                                            new MessageSendBean(
                                                    new MessageSendBean.SenderAndReciver(myName,
                                                            headPhoto,
                                                            phone,
                                                            targetName,
                                                            targetPhoto,
                                                            temName2,
                                                            temName,
                                                            targetMobile,
                                                            conversationId, jsonObject),
                                                    MessageSendBean.SenderContent.buildText("[动画表情]")
                                            ), (code, message) -> {
                                                finish(code);
                                            });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "template/group_createFastNotice":
                                // The quick-notice extra is parsed with GsonUtils rather than a
                                // new Gson. A null result ends the task with -1.
                                ResponseMessageDetailsBean.Annex groupAnnex =
                                        GsonUtils.fromJson(bean.quickNotifyExtra, ResponseMessageDetailsBean.Annex.class);
                                // Returning here leaves dealTask without sending anything.
                                if (groupAnnex == null) { finish(-1); return; }
                                // The five annex fields are copied under keys spelled exactly as
                                // written, including "notificaition", because these keys form the
                                // message's extra JSON.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("notificaitionBody", groupAnnex.getNotificaitionBody());
                                    jsonObject.put("notificaitionId", groupAnnex.getNotificaitionId());
                                    jsonObject.put("notificaitionForwardFlag", groupAnnex.isNotificaitionForwardFlag());
                                    jsonObject.put("notificaitionGroupMembers", groupAnnex.getNotificaitionGroupMembers());
                                    jsonObject.put("notificaitionOthers", groupAnnex.getNotificaitionOthers());
                                    MessageSender.sendMessage(
                                            new MessageSendBean(
                                                    new MessageSendBean.SenderAndReciver(myName,
                                                            headPhoto,
                                                            phone,
                                                            targetName,
                                                            targetPhoto,
                                                            temName2,
                                                            temName,
                                                            targetMobile,
                                                            conversationId, jsonObject),
                                                    MessageSendBean.SenderContent.buildGroupNotifyMsg(bean.text, null)
                                            ), (code, message) -> {
                                                finish(code);
                                            });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                break;
                            case "template/helper/link":
                                // This link type is parsed as IMCardLinkMessage and sent with
                                // buildCardLinkCard. template/link below uses IMLinkMessage and
                                // buildLinkCard instead.
                                MessageSender.sendMessage(
                                        new MessageSendBean(
                                                new MessageSendBean.SenderAndReciver(myName,
                                                        headPhoto,
                                                        phone,
                                                        targetName,
                                                        targetPhoto,
                                                        temName2,
                                                        temName,
                                                        targetMobile,
                                                        conversationId),
                                                MessageSendBean.SenderContent.buildCardLinkCard(new Gson().fromJson(bean.extra, IMCardLinkMessage.class))
                                        ), (code, message) -> {
                                            finish(code);
                                        });
                                break;
                            case "template/link":
                                MessageSender.sendMessage(
                                        new MessageSendBean(
                                                new MessageSendBean.SenderAndReciver(myName,
                                                        headPhoto,
                                                        phone,
                                                        targetName,
                                                        targetPhoto,
                                                        temName2,
                                                        temName,
                                                        targetMobile,
                                                        conversationId),
                                                MessageSendBean.SenderContent.buildLinkCard(new Gson().fromJson(bean.extra, IMLinkMessage.class))
                                        ), (code, message) -> {
                                            finish(code);
                                        });
                                break;
                            case "image":
                            case "file":
                            case "video":
                                // When the local file is present, it is sent together with
                                // bean.uploadInfo, which the upload step in onForwardConfirmed
                                // writes for media beans.
                                if (!TextUtils.isEmpty(bean.path) && new File(bean.path).exists()) {
                                    // 本地文件存在时附带已上传的文件信息
                                    MessageForwarder.sendMediaByTypeWithUpload(targetName,
                                            targetPhoto,
                                            bean.contentType,
                                            bean.path,
                                            targetMobile,
                                            phone,
                                            myName,
                                            headPhoto,
                                            conversationId, temName, temName2, bean.uploadInfo, (code, message) -> {
                                                finish(code);
                                            });
                                } else if (!TextUtils.isEmpty(bean.uuid)) {
                                    final MessageRepository messageRepository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
                                    // The download lookup runs on the worker pool, separately from
                                    // this task. The task returns without calling finish, and
                                    // finish is called when the message or its download is not
                                    // found, or when it succeeds and the send completes.
                                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                                        MessageDetail messageDetail = messageRepository.getMessageDetailDao().queryMessageDetailByUUID(bean.uuid);
                                        if (messageDetail != null) {
                                            // downloadAudio is called for image, file and video
                                            // alike, with a null first argument. The path it
                                            // reports is used only for this send, and bean.path
                                            // stays unchanged.
                                            MessageChatActivity.downloadAudio(null, messageDetail, true, new DownloadListener() {
                                                @Override
                                                public void onSuccess(String path) {
                                                    MessageForwarder.sendMediaByType(targetName,
                                                            targetPhoto,
                                                            bean.contentType,
                                                            path,
                                                            targetMobile,
                                                            phone,
                                                            myName,
                                                            headPhoto,
                                                            conversationId, temName, temName2, (code, message) -> {
                                                                finish(code);
                                                            });
                                                }

                                                @Override
                                                public void onFailed(String errorMessage) {
                                                    // A failed download shows a toast and calls finish.
                                                    InjectionWrapper.getTempInjection().showToast("转发下载文件失败");
                                                    finish(-1);
                                                }

                                                @Override
                                                public void onProgress(int progress) {

                                                }
                                            });
                                        } else {
                                            finish(-1);
                                        }
                                    });
                                }
                                break;
                            case "template/combine_forward":
                                // Re-forwarding an already combined message reuses the extra JSON
                                // stored on its detail row. Any parse error is logged and treated
                                // as nothing to send.
                                final MessageRepository messageRepository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
                                IMCombineForwardMessage imCombineForwardMessage = null;
                                MessageDetail messageDetail =
                                        messageRepository.getMessageDetailDao().queryMessageDetailByUUID(bean.uuid);
                                if (messageDetail != null) {
                                    try {
                                        imCombineForwardMessage = new Gson().fromJson(messageDetail.getExtra(), IMCombineForwardMessage.class);
                                    } catch (Throwable e) {
                                        Log.d("SelectForwardActivity", "----> dealTask: " + e.getMessage());
                                    }
                                }
                                // The message is sent only when its nested message list is
                                // non-empty. Otherwise a failure toast is shown and the task ends
                                // with -1.
                                if (imCombineForwardMessage != null && imCombineForwardMessage.messageList != null && !imCombineForwardMessage.messageList.isEmpty()) {
                                    MessageSender.sendMessage(
                                            new MessageSendBean(
                                                    new MessageSendBean.SenderAndReciver(myName,
                                                            headPhoto,
                                                            phone,
                                                            targetName,
                                                            targetPhoto,
                                                            temName2,
                                                            temName,
                                                            targetMobile,
                                                            conversationId),
                                                    MessageSendBean.SenderContent.buildCombineForward(imCombineForwardMessage)),
                                            (code, message) -> {
                                                finish(code);
                                            });
                                } else {
                                    InjectionWrapper.getTempInjection().showToast("转发失败");
                                    finish(-1);
                                }
                                break;
                            case "template/email":
                                // Email, third-party and question cards are each rebuilt from the
                                // bean's extra JSON and sent with the matching card builder.
                                IMEmailMessage emailMessage = new Gson().fromJson(bean.extra, IMEmailMessage.class);
                                MessageSender.sendMessage(new MessageSendBean(
                                        new MessageSendBean.SenderAndReciver(myName,
                                                headPhoto,
                                                phone,
                                                targetName,
                                                targetPhoto,
                                                temName2,
                                                temName,
                                                targetMobile,
                                                conversationId),
                                        MessageSendBean.SenderContent.buildEmailCard(emailMessage))
                                        , (code, message) -> {
                                            finish(code);
                                        });
                                break;
                            case "template/helper/thirdApp":
                                IMThirdCardMessage imThirdCardMessage =
                                        new Gson().fromJson(bean.extra, IMThirdCardMessage.class);
                                MessageSender.sendMessage(
                                        new MessageSendBean(
                                                new MessageSendBean.SenderAndReciver(myName,
                                                        headPhoto,
                                                        phone,
                                                        targetName,
                                                        targetPhoto,
                                                        temName2,
                                                        temName,
                                                        targetMobile,
                                                        conversationId),
                                                MessageSendBean.SenderContent.buildThirdLinkCard(imThirdCardMessage)
                                        ), (code, message) -> {
                                            finish(code);
                                        });
                                break;
                            case "template/helper/jiutian_text":
                                IMQuestionMessage imQuestionMessage = new Gson().fromJson(bean.extra,
                                        IMQuestionMessage.class);
                                MessageSender.sendMessage(
                                        new MessageSendBean(
                                                new MessageSendBean.SenderAndReciver(myName,
                                                        headPhoto,
                                                        phone,
                                                        targetName,
                                                        targetPhoto,
                                                        temName2,
                                                        temName,
                                                        targetMobile, conversationId),
                                                MessageSendBean.SenderContent.buildAnswerCard(imQuestionMessage)),
                                        (code, message) -> {
                                            finish(code);
                                        });
                                break;
                            // Content types with no case here end the task with -1 and send
                            // nothing. This includes audio, which the preview still labels, and
                            // template/application/at.
                            default:
                                finish(-1);
                                break;
                        }
                    }
                });
            }
        }
        // A non-empty leaving message is sent as plain text after this contact's other tasks,
        // without the burn flag.
        if (!TextUtils.isEmpty(leaving)) {
            tasks.add(new SerialTasks.Task("留言") {
                @Override
                public void dealTask() {
                    MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(myName,
                            headPhoto,
                            phone,
                            targetName,
                            targetPhoto,
                            temName2,
                            temName,
                            targetMobile,
                            conversationId), MessageSendBean.SenderContent.buildText(leaving)), (code, message) -> {
                        finish(code);
                    });
                }
            });
        }
    }

    /**
     * 实际执行转发的核心方法
     * <p>
     * 支持两种转发模式：
     * <ul>
     *   <li>逐条转发 —— 逐条发送消息</li>
     *   <li>合并转发 —— 将多条消息合并为一个 IMCombineForwardMessage 发送</li>
     * </ul>
     *
     * @param targetMobile      目标用户手机号
     * @param targetName        目标用户显示名称
     * @param targetPhoto       目标用户头像
     * @param phone             本地登录手机号
     * @param myName            本地用户名
     * @param headPhoto         本地头像
     * @param conversationId    会话 ID
     * @param list              要转发的消息列表
     * @param manager           Fragment 管理器
     * @param temName           发送者名称（群聊场景）
     * @param temName2          接收者名称（群聊场景）
     * @param groupId           群组 ID（为空时表示个人会话）
     */
    public static void forwardMessages(String targetMobile,
                                       String targetName,
                                       String targetPhoto,
                                       String phone,
                                       String myName,
                                       String headPhoto,
                                       String conversationId,
                                       ArrayList<ForwardBean> list,
                                       FragmentManager manager,
                                       String temName,
                                       String temName2,
                                       String groupId) {
        // Public entry point for a single target. An empty list returns before any dialog is
        // shown.
        if (list == null || list.isEmpty()) return;
        boolean isCombineForward = list.get(0).isCombineForward;
        int typeForward = list.get(0).typeForward;
        // The single-target dialog reads name, the avatar under "ava", an optional groupId and the
        // content preview.
        Map<String, String> personMap = new HashMap<>();
        personMap.put("name", targetName);
        personMap.put("ava", targetPhoto);
        // groupId is stored only when non-empty, so a person target's map has no groupId key at
        // all.
        if (!TextUtils.isEmpty(groupId)) {
            personMap.put("groupId", groupId);
        }
        // Same preview rules as the multi-contact dialog in forwardFromIntent. For example, a
        // single image gives "[图片]", and two messages in combined mode give "[合并转发]共2条消息".
        if (typeForward == 1 && list.size() == 1) {
            String contentType = list.get(0).contentType;
            String contentString = list.get(0).text;
            String extra = list.get(0).extra;
            if (TextUtils.equals("image", contentType)) {
                contentString = "[图片]";
            } else if (TextUtils.equals("video", contentType)) {
                contentString = "[视频]";
            } else if (TextUtils.equals("file", contentType)) {
                contentString = "[文件]";
            } else if (TextUtils.equals("audio", contentType)) {
                contentString = "[语音]";
            } else if (TextUtils.equals("template/link", contentType) || TextUtils.equals("template/helper/link", contentType)) {
                IMLinkMessage linkMessage = new Gson().fromJson(extra, IMLinkMessage.class);
                contentString = "[链接] " + linkMessage.title;
            } else if (TextUtils.equals("template/email", contentType)) {
                IMEmailMessage emailMessage = new Gson().fromJson(extra, IMEmailMessage.class);
                contentString = "[邮箱] " + emailMessage.getTitle();
            } else if (TextUtils.equals("template/group_createFastNotice", contentType)) {
                contentString = "[快通知] ";
            } else if (TextUtils.equals("template/helper/thirdApp", contentType)) {
                IMThirdCardMessage thirdCardMessage = new Gson().fromJson(extra, IMThirdCardMessage.class);
                contentString = "[" + thirdCardMessage.getApp() + "]" + thirdCardMessage.getTitle();
            }
            personMap.put("content", contentString);
        } else {
            if (isCombineForward) {
                personMap.put("content", "[合并转发]" + "共" + list.size() + "条消息");
            } else {
                personMap.put("content", "[逐条转发]" + "共" + list.size() + "条消息");
            }
        }
        ForwardConfirmDialog dialog = new ForwardConfirmDialog();
        dialog.setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCanceledOnTouchOutside(false)
                .bindViewListener(holder -> fillConfirmDialogData(dialog, personMap, holder))
                .onDialogDismissListener((isConfirm, holderData) -> {
                    // Cancelling does nothing. On confirm, a person target is first checked with
                    // the server, while a group target is forwarded at once.
                    if (isConfirm) {
                        if (TextUtils.isEmpty(groupId)) {
                            // fetchStringValueByKey is queried with the target mobile; its
                            // callback decides whether forwarding to this person goes ahead.
                            InjectionWrapper.getApiInjection()
                                    .fetchStringValueByKey(targetMobile, new ApiCallback() {
                                        @Override
                                        public void success(Object obj) {
                                            // Only a 200 response whose result is one of "1" to
                                            // "5" goes on to forwarding. Result "7", and every
                                            // other outcome including a null bean, only shows a
                                            // toast and sends nothing, and it leaves ContactCache
                                            // as it is.
                                            StringBean stringBean = (StringBean) obj;
                                            if (stringBean != null && stringBean.getCode() == 200 &&
                                                    ("1".equals(stringBean.getResult()) ||
                                                    "2".equals(stringBean.getResult()) ||
                                                    "3".equals(stringBean.getResult()) ||
                                                    "4".equals(stringBean.getResult()) ||
                                                    "5".equals(stringBean.getResult()))) {
                                                // The leaving message is read from the dismissed
                                                // dialog when the callback fires, not when the user
                                                // confirmed.
                                                forwardFilteredMessages(manager, targetName,
                                                        targetPhoto, targetMobile, phone, myName, headPhoto,
                                                        conversationId, list, temName, temName2, isCombineForward,
                                                        dialog.getForwardLeavingMessage());
                                            } else if (stringBean != null && stringBean.getCode() == 200 && "7".equals(stringBean.getResult())) {
                                                // 7：对方组织未开通使用权限
                                                InjectionWrapper.getTempInjection().showToast("该人员组织暂未开通MOA3.0使用权限，无法发送消息");
                                            } else {
                                                InjectionWrapper.getTempInjection().showToast("无法直接向VIP用户发送消息");
                                            }
                                        }

                                        @Override
                                        public void failed(String msg) {
                                            // A null or empty failure message falls back to a
                                            // default no-chat-permission text before the toast is
                                            // shown.
                                            if (msg == null || TextUtils.isEmpty(msg)) {
                                                msg = "没有聊天权限";
                                            }
                                            InjectionWrapper.getTempInjection().showToast(msg);
                                        }
                                    });
                        } else {
                            // Group targets skip the permission check and go straight to the size
                            // filter with the same arguments.
                            forwardFilteredMessages(manager, targetName,
                                    targetPhoto, targetMobile, phone, myName, headPhoto,
                                    conversationId, list, temName, temName2, isCombineForward,
                                    dialog.getForwardLeavingMessage());
                        }
                    }
                })
                .show(manager);
    }

    /**
     * 过滤超大文件后执行转发
     */
    private static void forwardFilteredMessages(FragmentManager manager,
                                                String targetName,
                                                String targetPhoto,
                                                String targetMobile,
                                                String phone,
                                                String myName,
                                                String headPhoto,
                                                String conversationId,
                                                ArrayList<ForwardBean> list,
                                                String temName,
                                                String temName2,
                                                boolean isCombineForward,
                                                String leavingMessage) {
        // Same size filter as onForwardConfirmed, but this path has no upload step; kept media is
        // later sent with sendMediaByType and no upload info.
        ArrayList<ForwardBean> temList = new ArrayList<>();
        boolean hasFileOverSize = false;

        for (ForwardBean forwardBean : list) {
            if (!TextUtils.isEmpty(forwardBean.path) && FileUtils.getFileLength(forwardBean.path) > FileUtils.getLargeFileSize()) {
                hasFileOverSize = true;
            } else {
                temList.add(forwardBean);
            }
        }

        // The queue is built on the thread pool because combined mode and the media lookups query
        // the database. When every bean was dropped, nothing is queued.
        if (!temList.isEmpty()) {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() ->
                    buildForwardTasks(targetName, targetPhoto, targetMobile, phone, myName,
                            headPhoto, conversationId, temList, temName, temName2, isCombineForward, leavingMessage));
        }

        // The tip or the completion event follows right away and does not depend on the queued
        // sends' results. If every message was oversized, only the tip appears.
        if (hasFileOverSize) {
            MessageChatDialog dialog = new MessageChatDialog("提示",
                    FileUtils.getLargeFileSizeTip(),
                    "gone",
                    "我知道了",
                    (v, message) -> onTipAcknowledgedFromBatch(v, message));
            dialog.show(manager, "MessageChatDialog");
        } else {
            EventBus.getDefault().post(new CodedArgs(4013));
            ContactCache.getInstance().clearContacts();
        }
    }

    /**
     * 单个会话转发时的大文件提示对话框回调
     */
    private static void onTipAcknowledgedFromBatch(View v, String message) {
        // Same completion steps as onTipAcknowledged: the event code is posted and the shared
        // contact selection is cleared.
        EventBus.getDefault().post(new CodedArgs(4013));
        ContactCache.getInstance().clearContacts();
    }

    /**
     * 为单个会话构建转发任务并立即执行
     */
    private static void buildForwardTasks(String targetName,
                                          String targetPhoto,
                                          String targetMobile,
                                          String phone,
                                          String myName,
                                          String headPhoto,
                                          String conversationId,
                                          ArrayList<ForwardBean> list,
                                          String temName,
                                          String temName2,
                                          boolean isCombineForward, String leavingMessage) {
        // Unlike addForwardTasks, this method owns its queue and starts it at the end, so each
        // call serves exactly one target.
        SerialTasks tasks = new SerialTasks();
        // Combined-mode building matches addForwardTasks: the first non-empty from value becomes
        // the title, the raw contents become the messages, and the preview has at most four
        // entries.
        if (isCombineForward) {
            final MessageRepository messageRepository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());

            IMCombineForwardMessage imCombineForwardMessage = new IMCombineForwardMessage();
            StringBuilder content = new StringBuilder();
            int sum = 0;

            imCombineForwardMessage.messageList = new ArrayList<>();
            for (ForwardBean bean : list) {
                if (TextUtils.isEmpty(imCombineForwardMessage.title)) {
                    imCombineForwardMessage.title = bean.from;
                }

                MessageDetail messageDetail = messageRepository.getMessageDetailDao().queryMessageDetailByUUID(bean.uuid);
                if (messageDetail != null && !TextUtils.isEmpty(messageDetail.getMessageID())) {
                    String messageId = messageDetail.getMessageID();
                    RawMessage rawMessage = messageRepository.getRawMessageDao().query(messageId);
                    if (rawMessage != null) {
                        imCombineForwardMessage.messageList.add(
                                new IMCombineForwardMessage.Message(messageId, rawMessage.getContent())
                        );
                    }

                    if (sum < 4) {
                        sum++;
                        if (content.length() > 0) {
                            content.append("\n");
                        }
                        content.append(messageDetail.getSenderName()).append(":");
                        String messageContent = messageDetail.getMessageContent().replace("\n", " ");
                        // As in addForwardTasks, a twelve-character message shows its first nine
                        // characters followed by "...".
                        if (messageContent.length() > 10) {
                            content.append(messageContent.substring(0, 9)).append("...");
                        } else {
                            content.append(messageContent);
                        }
                    }
                }
            }
            imCombineForwardMessage.content = content.toString();

            if (!imCombineForwardMessage.messageList.isEmpty()) {
                tasks.add(new SerialTasks.Task("合并转发") {
                    @Override
                    public void dealTask() {
                        MessageSender.sendMessage(
                                new MessageSendBean(
                                        new MessageSendBean.SenderAndReciver(myName,
                                                headPhoto,
                                                phone,
                                                targetName,
                                                targetPhoto,
                                                temName2,
                                                temName,
                                                targetMobile, conversationId),
                                        MessageSendBean.SenderContent.buildCombineForward(imCombineForwardMessage)),
                                (code, message) -> {
                                    finish(code);
                                });
                    }
                });
            } else {
                // No combined task is queued when nothing was found. A leaving message may still
                // be queued and sent on its own.
                InjectionWrapper.getTempInjection().showToast("转发失败");
            }
        } else {
            for (ForwardBean bean : list) {
                tasks.add(new SerialTasks.Task(bean.uuid) {
                    @Override
                    public void dealTask() {
                        switch (bean.contentType) {
                            case "text":
                            // Here template/application/at is forwarded as plain text, the same as
                            // text. addForwardTasks has no such case and ends that type with -1.
                            case "template/application/at": {
                                MessageSender.sendMessage(
                                        new MessageSendBean(
                                                new MessageSendBean.SenderAndReciver(myName,
                                                        headPhoto,
                                                        phone,
                                                        targetName,
                                                        targetPhoto,
                                                        temName2,
                                                        temName,
                                                        targetMobile,
                                                        conversationId),
                                                MessageSendBean.SenderContent.buildText(
                                                        bean.text,
                                                        BurnMessageManager.getBurnMessageOpen(targetMobile))
                                        ), (code, message) -> {
                                            finish(code);
                                        });
                                break;
                            }
                            case "emoji":
                                try {
                                    String emojiExtra = bean.emojiExtra;
                                    EmojiExtra extra = new Gson().fromJson(emojiExtra, EmojiExtra.class);
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("expression", extra.toJson());
                                    MessageSender.sendMessage(
                                            new MessageSendBean(
                                                    new MessageSendBean.SenderAndReciver(myName,
                                                            headPhoto,
                                                            phone,
                                                            targetName,
                                                            targetPhoto,
                                                            temName2,
                                                            temName,
                                                            targetMobile,
                                                            conversationId, jsonObject),
                                                    MessageSendBean.SenderContent.buildText("[动画表情]")
                                            ), (code, message) -> {
                                                finish(code);
                                            });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "template/group_createFastNotice": {
                                ResponseMessageDetailsBean.Annex groupAnnex =
                                        GsonUtils.fromJson(bean.quickNotifyExtra, ResponseMessageDetailsBean.Annex.class);
                                // Returning here ends the task without a send.
                                if (groupAnnex == null) { finish(-1); return; }
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("notificaitionBody", groupAnnex.getNotificaitionBody());
                                    jsonObject.put("notificaitionId", groupAnnex.getNotificaitionId());
                                    jsonObject.put("notificaitionForwardFlag", groupAnnex.isNotificaitionForwardFlag());
                                    jsonObject.put("notificaitionGroupMembers", groupAnnex.getNotificaitionGroupMembers());
                                    jsonObject.put("notificaitionOthers", groupAnnex.getNotificaitionOthers());
                                    MessageSender.sendMessage(
                                            new MessageSendBean(
                                                    new MessageSendBean.SenderAndReciver(myName,
                                                            headPhoto,
                                                            phone,
                                                            targetName,
                                                            targetPhoto,
                                                            temName2,
                                                            temName,
                                                            targetMobile,
                                                            conversationId, jsonObject),
                                                    MessageSendBean.SenderContent.buildGroupNotifyMsg(bean.text, null)
                                            ), (code, message) -> {
                                                finish(code);
                                            });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                            case "template/helper/link": {
                                MessageSender.sendMessage(
                                        new MessageSendBean(
                                                new MessageSendBean.SenderAndReciver(myName,
                                                        headPhoto,
                                                        phone,
                                                        targetName,
                                                        targetPhoto,
                                                        temName2,
                                                        temName,
                                                        targetMobile,
                                                        conversationId),
                                                MessageSendBean.SenderContent.buildCardLinkCard(new Gson().fromJson(bean.extra, IMCardLinkMessage.class))
                                        ), (code, message) -> {
                                            finish(code);
                                        });
                                break;
                            }
                            case "template/link": {
                                MessageSender.sendMessage(
                                        new MessageSendBean(
                                                new MessageSendBean.SenderAndReciver(myName,
                                                        headPhoto,
                                                        phone,
                                                        targetName,
                                                        targetPhoto,
                                                        temName2,
                                                        temName,
                                                        targetMobile,
                                                        conversationId),
                                                MessageSendBean.SenderContent.buildLinkCard(new Gson().fromJson(bean.extra, IMLinkMessage.class))
                                        ), (code, message) -> {
                                            finish(code);
                                        });
                                break;
                            }
                            case "image":
                            case "file":
                            case "video": {
                                // A local file is sent without upload info, because this
                                // single-target path never uploads beforehand.
                                if (!TextUtils.isEmpty(bean.path) && new File(bean.path).exists()) {
                                    MessageForwarder.sendMediaByType(targetName,
                                            targetPhoto,
                                            bean.contentType,
                                            bean.path,
                                            targetMobile,
                                            phone,
                                            myName,
                                            headPhoto,
                                            conversationId, temName, temName2, (code, message) -> {
                                                finish(code);
                                            });
                                } else if (!TextUtils.isEmpty(bean.uuid)) {
                                    final MessageRepository messageRepository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
                                    // The download is started off the queue thread. This task
                                    // calls finish after the message or its download is not found,
                                    // or after it succeeds and the send completes.
                                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                                        MessageDetail messageDetail = messageRepository.getMessageDetailDao().queryMessageDetailByUUID(bean.uuid);
                                        if (messageDetail != null) {
                                            // Once the download succeeds, the downloaded path is
                                            // sent through sendMediaByType, and the send result
                                            // reaches finish.
                                            MessageChatActivity.downloadAudio(null, messageDetail, true, new DownloadListener() {
                                                @Override
                                                public void onProgress(int progress) {

                                                }

                                                @Override
                                                public void onSuccess(String path) {
                                                    MessageForwarder.sendMediaByType(targetName,
                                                            targetPhoto,
                                                            bean.contentType,
                                                            path,
                                                            targetMobile,
                                                            phone,
                                                            myName,
                                                            headPhoto,
                                                            conversationId, temName, temName2, (code, message) -> {
                                                                finish(code);
                                                            });
                                                }

                                                @Override
                                                public void onFailed(String errorMessage) {
                                                    InjectionWrapper.getTempInjection().showToast("转发下载文件失败");
                                                    finish(-1);
                                                }
                                            });
                                        } else {
                                            finish(-1);
                                        }
                                    });
                                }
                                break;
                            }
                            case "template/combine_forward": {
                                final MessageRepository messageRepository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
                                IMCombineForwardMessage imCombineForwardMessage = null;
                                MessageDetail messageDetail =
                                        messageRepository.getMessageDetailDao().queryMessageDetailByUUID(bean.uuid);
                                if (messageDetail != null) {
                                    try {
                                        imCombineForwardMessage = new Gson().fromJson(messageDetail.getExtra(), IMCombineForwardMessage.class);
                                    } catch (Throwable e) {
                                        Log.d("SelectForwardActivity", "----> dealTask: " + e.getMessage());
                                    }
                                }
                                if (imCombineForwardMessage != null && imCombineForwardMessage.messageList != null && !imCombineForwardMessage.messageList.isEmpty()) {
                                    MessageSender.sendMessage(
                                            new MessageSendBean(
                                                    new MessageSendBean.SenderAndReciver(myName,
                                                            headPhoto,
                                                            phone,
                                                            targetName,
                                                            targetPhoto,
                                                            temName2,
                                                            temName,
                                                            targetMobile,
                                                            conversationId),
                                                    MessageSendBean.SenderContent.buildCombineForward(imCombineForwardMessage)),
                                            (code, message) -> {
                                                finish(code);
                                            });
                                } else {
                                    InjectionWrapper.getTempInjection().showToast("转发失败");
                                    finish(-1);
                                }
                                break;
                            }
                            case "template/helper/thirdApp":
                                IMThirdCardMessage imThirdCardMessage =
                                        new Gson().fromJson(bean.extra, IMThirdCardMessage.class);
                                MessageSender.sendMessage(
                                        new MessageSendBean(
                                                new MessageSendBean.SenderAndReciver(myName,
                                                        headPhoto,
                                                        phone,
                                                        targetName,
                                                        targetPhoto,
                                                        temName2,
                                                        temName,
                                                        targetMobile,
                                                        conversationId),
                                                MessageSendBean.SenderContent.buildThirdLinkCard(imThirdCardMessage)
                                        ), (code, message) -> {
                                            finish(code);
                                        });
                                break;
                            case "template/helper/jiutian_text":
                                IMQuestionMessage imQuestionMessage = new Gson().fromJson(bean.extra,
                                        IMQuestionMessage.class);
                                MessageSender.sendMessage(
                                        new MessageSendBean(
                                                new MessageSendBean.SenderAndReciver(myName,
                                                        headPhoto,
                                                        phone,
                                                        targetName,
                                                        targetPhoto,
                                                        temName2,
                                                        temName,
                                                        targetMobile, conversationId),
                                                MessageSendBean.SenderContent.buildAnswerCard(imQuestionMessage)),
                                        (code, message) -> {
                                            finish(code);
                                        });
                                break;
                            case "template/email":
                                IMEmailMessage emailMessage = new Gson().fromJson(bean.extra, IMEmailMessage.class);
                                MessageSender.sendMessage(new MessageSendBean(
                                        new MessageSendBean.SenderAndReciver(myName,
                                                headPhoto,
                                                phone,
                                                targetName,
                                                targetPhoto,
                                                temName2,
                                                temName,
                                                targetMobile,
                                                conversationId),
                                        MessageSendBean.SenderContent.buildEmailCard(emailMessage))
                                        , (code, message) -> {
                                            finish(code);
                                        });
                                break;
                            // Unlisted types, including audio, end the task with -1 and send
                            // nothing.
                            default:
                                finish(-1);
                                break;
                        }
                    }
                });
            }
        }
        // The leaving message is added as the last task, so it follows all forwarded content for
        // this target.
        if (!TextUtils.isEmpty(leavingMessage)) {
            tasks.add(new SerialTasks.Task("留言") {
                @Override
                public void dealTask() {
                    MessageSender.sendMessage(new MessageSendBean(new MessageSendBean.SenderAndReciver(myName,
                            headPhoto,
                            phone,
                            targetName,
                            targetPhoto,
                            temName2,
                            temName,
                            targetMobile,
                            conversationId), MessageSendBean.SenderContent.buildText(leavingMessage)), (code, message) -> {
                        finish(code);
                    });
                }
            });
        }
        // start is called only after every task has been added, including the leaving message.
        tasks.start(null);
    }

    /**
     * 记录已处理（上传完成或无需上传）的消息数，全部处理完后统一转发
     */
    private static void countUploadedFile(boolean hasFileOverSize,
                                          FragmentManager manager,
                                          int[] fileCount,
                                          int size,
                                          ArrayList<ForwardBean> temList,
                                          List<Map<String, String>> myContacts,
                                          String phone, String myName,
                                          String headPhoto,
                                          boolean isCombineForward,
                                          ForwardConfirmDialog dialog) {
        // Each call counts one kept bean, and the forward starts only when the count equals the
        // number of kept beans. With size 3, the third call starts it; a fourth call would find 4
        // and do nothing.
        fileCount[0]++;
        if (fileCount[0] == size) {
            // The forward runs on the pool because it performs database queries and may be reached
            // from inside an upload callback.
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> forwardAfterUploads(hasFileOverSize, manager, temList, myContacts,
                    phone, myName, headPhoto, isCombineForward, dialog));
        }
    }

    private static void forwardAfterUploads(boolean hasFileOverSize,
                                            FragmentManager manager,
                                            ArrayList<ForwardBean> list,
                                            List<Map<String, String>> myContacts,
                                            String phone, String myName,
                                            String headPhoto,
                                            boolean isCombineForward,
                                            ForwardConfirmDialog dialog) {
        // The leaving message is read from the confirm dialog only after every upload or non-media
        // bean has been counted.
        forwardToRecipients(hasFileOverSize, manager, list, myContacts, phone, myName, headPhoto, isCombineForward, dialog.getForwardLeavingMessage());
    }

    /**
     * 按类型发送媒体文件（图片/视频/文件）
     *
     * @param targetName        目标联系人名称
     * @param targetPhoto       目标联系人头像
     * @param type              媒体类型（image/video/file）
     * @param url               媒体文件本地路径
     * @param targetMobile      目标联系人手机号
     * @param phone             本地用户手机号
     * @param userName          本地用户名
     * @param headPhoto         本地用户头像
     * @param conversationId    会话 ID
     * @param temName           发送者名称（群聊场景）
     * @param temName2          接收者名称（群聊场景）
     * @param finishListener    完成回调
     */
    public static void sendMediaByType(String targetName,
                                        String targetPhoto,
                                        String type,
                                        String url,
                                        String targetMobile,
                                        String phone,
                                        String userName,
                                        String headPhoto,
                                        String conversationId,
                                        String temName,
                                        String temName2,
                                        FinishListener finishListener) {
        // Only image, file and video have cases. Any other type sends nothing and finishListener
        // is not called.
        switch (type) {
            case "image":
                // The dimensions default to 100 by 100 when the bitmap bounds cannot be read;
                // weight receives outWidth.
                int height = 100;
                int weight = 100;
                try {
                    BitmapFactory.Options options = InjectionWrapper.getTempInjection().getBitmapOptions(url);
                    height = options.outHeight;
                    weight = options.outWidth;
                } catch (Throwable e) {
                    Log.d("SelectForwardActivity", "----> senderFileByType: " + e.getMessage());
                }
                boolean burnMessageOpen = BurnMessageManager.getBurnMessageOpen(targetMobile);
                // With the burn flag on for this target, no QR-code JSON is attached. Otherwise
                // buildQrCodeJson(url) supplies the sender extra.
                JSONObject qrCodeJson = burnMessageOpen ? null : MessageChatActivity.buildQrCodeJson(url);
                MessageSender.sendMessage(
                        new MessageSendBean(
                                new MessageSendBean.SenderAndReciver(userName,
                                        headPhoto,
                                        phone,
                                        targetName,
                                        targetPhoto,
                                        temName2,
                                        temName,
                                        targetMobile,
                                        conversationId,
                                        qrCodeJson),
                                MessageSendBean.SenderContent.buildImage(
                                        url,
                                        weight,
                                        height,
                                        burnMessageOpen)),
                        finishListener);
                break;
            case "file":
                MessageSender.sendMessage(
                        new MessageSendBean(
                                new MessageSendBean.SenderAndReciver(userName,
                                        headPhoto,
                                        phone,
                                        targetName,
                                        targetPhoto,
                                        temName2,
                                        temName,
                                        targetMobile,
                                        conversationId),
                                MessageSendBean.SenderContent.buildFile(url)),
                        finishListener);
                break;
            case "video":
                // Video is handed to MessageSender.sendVideo together with the conversation, both
                // names and the listener.
                MessageSender.sendVideo(targetPhoto, targetPhoto, url, userName, headPhoto, phone, targetMobile, conversationId, temName, temName2, finishListener);
                break;
        }
    }

    /**
     * 按类型发送媒体文件，并附带已上传的文件信息（JSON）
     */
    public static void sendMediaByTypeWithUpload(String targetName,
                                                 String targetPhoto,
                                                 String type,
                                                 String url,
                                                 String targetMobile,
                                                 String phone,
                                                 String userName,
                                                 String headPhoto,
                                                 String conversationId,
                                                 String temName,
                                                 String temName2,
                                                 String uploadInfoJsonStr,
                                                 FinishListener finishListener) {
        // Same routing as sendMediaByType, but each sender call also receives the upload info
        // JSON, so the stored upload result travels with the message.
        switch (type) {
            case "image":
                int height = 100;
                int weight = 100;
                try {
                    BitmapFactory.Options options = InjectionWrapper.getTempInjection().getBitmapOptions(url);
                    height = options.outHeight;
                    weight = options.outWidth;
                } catch (Throwable e) {
                    Log.d("SelectForwardActivity", "----> senderFileByType: " + e.getMessage());
                }
                // The burn flag is looked up for the target at send time and decides both the
                // image's burn setting and whether a QR-code extra is built.
                boolean burnMessageOpen = BurnMessageManager.getBurnMessageOpen(targetMobile);
                JSONObject qrCodeJson = burnMessageOpen ? null : MessageChatActivity.buildQrCodeJson(url);
                MessageSender.sendMessage(
                        new MessageSendBean(
                                new MessageSendBean.SenderAndReciver(userName,
                                        headPhoto,
                                        phone,
                                        targetName,
                                        targetPhoto,
                                        temName2,
                                        temName,
                                        targetMobile,
                                        conversationId,
                                        qrCodeJson),
                                MessageSendBean.SenderContent.buildImage(
                                        url,
                                        weight,
                                        height,
                                        burnMessageOpen)),
                        uploadInfoJsonStr,
                        finishListener);
                break;
            case "file":
                MessageSender.sendMessage(
                        new MessageSendBean(
                                new MessageSendBean.SenderAndReciver(userName,
                                        headPhoto,
                                        phone,
                                        targetName,
                                        targetPhoto,
                                        temName2,
                                        temName,
                                        targetMobile,
                                        conversationId),
                                MessageSendBean.SenderContent.buildFile(url)),
                        uploadInfoJsonStr,
                        finishListener);
                break;
            case "video":
                // Video goes through sendVideoWithThumb, which also receives the upload info JSON.
                MessageSender.sendVideoWithThumb(targetPhoto, targetPhoto, url, userName, headPhoto, phone, targetMobile, conversationId, temName, temName2, uploadInfoJsonStr, finishListener);
                break;
        }
    }
}
