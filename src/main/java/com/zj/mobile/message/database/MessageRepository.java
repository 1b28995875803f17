/*
 * Per-user IM message repository that keeps conversations, message details, raw server messages,
 * groups, members, contacts and system notices in a database named after the user. It also
 * implements the IM SDK's callback interfaces for messages, files, groups, pins, read receipts and
 * quick notices. getInstance keeps one instance per logged-in IM phone and builds a new one when
 * that phone changes. Offline and history pages flow from getMessageSuccess or
 * getHistoryMessageSuccess into getMessageSuccessSingleAsync, which under itemProcessLock saves
 * the raw JSON, may raise alerts, and feeds each item through MessageDetailProcessor into a
 * MessageCache that is saved once per batch; a full page of 500 items triggers the next
 * loadOfflineMessage. Most other callbacks become EventBus posts with numeric CodedArgs codes, or
 * call the single stored listener for their kind of request.
 */
package com.zj.mobile.message.database;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.callback.IMCallbackManager;
import com.privatia.imsdk.callback.MtcImCallback;
import com.privatia.imsdk.data.DownloadCookie;
import com.privatia.imsdk.data.FileCookie;
import com.privatia.imsdk.data.ResponseMessageBean;
import com.privatia.imsdk.data.group.Entry;
import com.privatia.imsdk.data.group.GroupBean;
import com.privatia.imsdk.data.group.GroupInfoBean;
import com.privatia.imsdk.data.group.GroupListBean;
import com.privatia.imsdk.data.group.ScanGroupQrCodeBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrimex.as.cmcc.lemon.MtcAsConf;
import com.zenrimex.as.cmcc.lemon.MtcAsfastnotice;
import com.zenrimex.as.cmcc.lemon.MtcAshttpmsg;
import com.zenrimex.as.cmcc.lemon.MtcNewGroup;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.bingo.util.MD5Utils;
import com.zj.mobile.bingo.util.NetworkChecker;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.UploadManager;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.msgpourin.socket.bean.PourinSocket;
import com.zj.mobile.message.bean.AppNoticeBean;
import com.zj.mobile.message.bean.AppNotifyBean;
import com.zj.mobile.message.bean.GetDealGroupStatusBean;
import com.zj.mobile.message.bean.GlobalSearchHistoryBean;
import com.zj.mobile.message.bean.KnowLedgeBean;
import com.zj.mobile.message.bean.MessageBean;
import com.zj.mobile.message.bean.MessageListTopBean;
import com.zj.mobile.message.bean.ResponseAppNoticeBodyMessageDetailsBean;
import com.zj.mobile.message.bean.ResponseAppNoticeMessageDetailsBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean.ItemsBean;
import com.zj.mobile.message.bean.SendAppNotifyBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.bean.UnDisturbConfBean;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.bean.UserInfoListBean;
import com.zj.mobile.message.database.dao.ContactsPeopleDao;
import com.zj.mobile.message.database.dao.GroupDetailDao;
import com.zj.mobile.message.database.dao.GroupMembersDao;
import com.zj.mobile.message.database.dao.MessageDetailDao;
import com.zj.mobile.message.database.dao.MessageListDao;
import com.zj.mobile.message.database.dao.RawMessageDao;
import com.zj.mobile.message.database.dao.SystemMessageDao;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.GroupDetail;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.database.entity.PcLoginBean;
import com.zj.mobile.message.database.entity.RawMessage;
import com.zj.mobile.message.database.entity.ReadTotalBean;
import com.zj.mobile.message.database.entity.ReadUserBean;
import com.zj.mobile.message.database.entity.SystemMessage;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.CodedPayload;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageDetailProcessor;
import com.zj.mobile.message.utils.AppTrackUtil;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.ImErrorTrack;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.LogUtil;
import com.zj.mobile.message.utils.NotificationUtil;
import com.zj.mobile.message.utils.SPUtil;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MessageRepository implements IMCallbackManager.ImFileCallBack, IMCallbackManager.ImMsgCallBack,
        IMCallbackManager.ImQuickNotifyCallback {
    /**
     * Fixed conversation IDs for the synthetic rows of the conversation list: application notices,
     * system messages, new friends, group join applications and quick notices. The matching save*
     * methods further down look each row up by its ID for currentUser and create it with that ID
     * as both conversation ID and receiver when it is missing.
     */
    public final static String APPLICATION_CONVERSATION_ID = "APPLICATION_CONVERSATION_ID";

    public final static String SYSTEM_CONVERSATION_ID = "SYSTEM_CONVERSATION_ID";

    public final static String NEW_FRIEND_ID = "MOA.CUSTOM.NEWFRIEND.NOTIFACATION";

    public final static String APPLY_GROUP_CONVERSATION_ID = "MOA.HW.GROUP.APPLICATION";

    public final static String NEW_QUICKNOTIFY_ID = "MOA.CUSTOM.FAST.NOTIFACATION";

    /**
     * 默认拉取离线消息的条数
     */
    public final static int OFFLINE_MESSAGE_DEFAULT_SIZE = 500;
    private static final String TAG = "MessageRepository";
    /**
     * Minimum gap between two alert sounds, and between two vibrations, in
     * arrangeMessageListAndDetail. The test is currentTime < last + 1000, so a sound at t=5000 ms
     * blocks sounds for messages arriving at 5000 to 5999 ms, and a message at 6000 ms plays
     * again.
     */
    private static final long DIVIDER_TIME_MS = 1000;
    /**
     * Static and synchronized, so any thread can add to or read it, and its contents outlive a
     * user switch that makes getInstance build a new instance.
     */
    public static final Set<String> SEND_SUCCESS_UUIDS = Collections.synchronizedSet(new HashSet<>());
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance. It is replaced, not cleared, whenever the current IM phone changes.
     */
    private static volatile MessageRepository singleton;
    /**
     * Request IDs of downloads whose failure must not show a toast. downloadFileFailed removes the
     * ID when it meets it, so each entry suppresses only the first failure reported for that
     * request.
     */
    public static final Set<Integer> silent = Collections.synchronizedSet(new HashSet<>());
    /**
     * Static, so the sound and vibration throttle in arrangeMessageListAndDetail carries over when
     * getInstance builds a new instance; the starting value of zero lets the first alert through.
     */
    private static volatile long lastVibrationTime = 0;
    private static volatile long lastSoundTime = 0;
    /**
     * Fixed English locale so the weekday and month names in this GMT pattern do not follow the
     * device language.
     */
    private SimpleDateFormat groupAddTimeFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'",
            Locale.ENGLISH);
    /**
     * Every DAO below comes from the one per-user database opened in the constructor and stays
     * bound to it for this instance's lifetime; serving another user goes through a new instance,
     * not through new DAOs.
     */
    private MessageDatabase mDataBase;
    private MessageListDao messageListDao;
    private MessageDetailDao messageDetailDao;
    private RawMessageDao rawMessageDao;
    private GroupDetailDao groupDetailDao;
    private GroupMembersDao groupMembersDao;
    private ContactsPeopleDao contactsPeopleDao;
    private SystemMessageDao getSystemMessageDao;
    private Context mContext;
    private String message_Id = "";
    /**
     * First message ID of the last accepted offline batch. The non-history pipeline drops a new
     * batch that starts with the same ID, and loadOfflineMessage resets it to "" whenever it has
     * to look up the start point itself, so the next batch is accepted.
     */
    private String currentMessageId = "";
    private static int[] lock = new int[]{1};
    /**
     * IM phone this instance serves. Nearly every query filters by it, and getInstance compares it
     * with the current login to decide whether a new instance is needed.
     */
    public final String currentUser;
    private Gson gson = new Gson();

    /**
     * Monitor held by both getMessageSuccessSingleAsync overloads for a whole batch (contact
     * refresh, raw save, alerts, processing, cache save), so two batches never interleave their
     * database writes.
     */
    private final int[] itemProcessLock = new int[]{1};

    /**
     * Counts failed message-ID queries for the life of this instance; queryMessageIdFailed retries
     * while the count after incrementing stays below 4 and falls back to a plain offline load
     * afterwards.
     */
    private int queryMessageIdFailedCount = 0;

    /**
     * Private; instances are built only through getInstance, one for each IM phone seen.
     */
    private MessageRepository(Context application, String currentUser) {
        mContext = application;
        // The database name is derived from the MD5 of the user, so each IM phone gets its own
        // database; getDataBaseFile rebuilds the same name from the same MD5.
        mDataBase = MessageDatabase.getInstance(mContext, InjectionWrapper.getTempInjection().getMD5(currentUser));
        messageListDao = mDataBase.getMessageListDao();
        messageDetailDao = mDataBase.getMessageDetailDao();
        rawMessageDao = mDataBase.getRawMessageDao();
        groupDetailDao = mDataBase.getGroupDetailDao();
        groupMembersDao = mDataBase.getGroupMembersDao();
        contactsPeopleDao = mDataBase.getContactsPeopleDaoDao();
        getSystemMessageDao = mDataBase.getSystemMessageDao();
        // The SDK's file and quick-notice callbacks are routed to this instance while it is being
        // built.
        IMCallbackManager.getInstance().setImFileCallBack(this);
        IMCallbackManager.getInstance().setImQuickNotifyCallback(this);
        this.currentUser = currentUser;
        // Startup housekeeping runs on the pool so construction does not wait for the database.
        // Nothing waits for it either, so queries made right after getInstance may still see rows
        // in their earlier sending or downloading state.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Ensures the contact row with uid 13000000000 exists with its fixed display name
                // and avatar, so that conversation can show a name without a network lookup.
                ContactsPeople contactsPeople = new ContactsPeople();
                contactsPeople.setUid("13000000000");
                contactsPeople.setUserName("文件传输助手");
                contactsPeople.setUserAvatar("https://assets.example/api/dfs/profile/2021/12/03/3df23883cc8f6a5aeaaff332b96a2bbb.png");
                contactsPeopleDao.insertContactsPeople(contactsPeople);

                /**
                 * 启动时把发送中的消息标记为发送失败，把下载中的消息标记为下载失败
                 */
                messageDetailDao.markAllSending2Failed(currentUser);
                // Downloads left in progress by an earlier run are marked failed as well, matching
                // the sending rows handled just above.
                messageDetailDao.markAllDownloading2Failed(currentUser);

                // Rewrites the receiver field of the system, application and group-apply list rows
                // through DAO updates; the exact values written are defined by those DAO queries.
                getMessageListDao().updateSystemMessageListReceiver();
                getMessageListDao().updateAppMessageListReceiver();
                getMessageListDao().updateApplyGroupMessageListReceiver();
            }
        });

    }

    public MessageListDao getMessageListDao() {
        return messageListDao;
    }

    public MessageDetailDao getMessageDetailDao() {
        return messageDetailDao;
    }

    public RawMessageDao getRawMessageDao() {
        return rawMessageDao;
    }

    public GroupDetailDao getGroupDetailDao() {
        return groupDetailDao;
    }

    public GroupMembersDao getGroupMembersDao() {
        return groupMembersDao;
    }

    public ContactsPeopleDao getContactsPeopleDao() {
        return contactsPeopleDao;
    }

    public SystemMessageDao getGetSystemMessageDao() {
        return getSystemMessageDao;
    }

    /**
     * Double-checked locking: the first test skips the lock in the common case, and the second,
     * under the class lock, stops two threads that both saw a stale user from each building an
     * instance. A changed IM phone gets a new instance bound to that user's database; the old one
     * is simply dropped here. The application context is stored so the long-lived singleton holds
     * no Activity.
     */
    public static MessageRepository getInstance(Context context) {
        String currentUser = InjectionWrapper.getTempInjection().myIMPhone();
        if (singleton == null || !TextUtils.equals(currentUser, singleton.currentUser)) {
            synchronized (MessageRepository.class) {
                if (singleton == null || !TextUtils.equals(currentUser, singleton.currentUser)) {
                    singleton = new MessageRepository(context.getApplicationContext(), currentUser);
                }
            }
        }
        return singleton;
    }

    /**
     * Rebuilds the database path as "message_database" followed by the MD5 of currentUser, the
     * same MD5 the constructor passes to MessageDatabase.getInstance.
     */
    public File getDataBaseFile() {
        return mContext.getDatabasePath("message_database" + InjectionWrapper.getTempInjection().getMD5(currentUser));
    }

    /**
     * SharedPreferences key for this user's last message ID; receiveMessageSuccess and
     * loadOfflineMessage read it as the fallback start point when the raw table has no resolved
     * row.
     */
    public String getLastMessageIdKey() {
        return SPUtil.SettingKey.MESSAGE_ID.name() + InjectionWrapper.getTempInjection().getMD5(currentUser);
    }

    /**
     * LiveData queries such as this one re-emit when their tables change; the List-returning
     * methods below run their query on the calling thread and return a snapshot.
     */
    public LiveData<List<MessageList>> getMessageList() {
        return getMessageListDao().getMessageList(currentUser);
    }

    public LiveData<List<MessageList>> getFoldGroupMessageList() {
        return getMessageListDao().queryFoldGroupMessageListAndGroupWithCount(currentUser);
    }

    public List<MessageList> queryFoldGroupMessageList() {
        return getMessageListDao().queryFoldGroupMessageList(currentUser);
    }

    /**
     * Synchronous counterpart of getMessageList for callers that need the rows at once.
     */
    public List<MessageList> getMessageListDirectly() {
        return getMessageListDao().getMessageListDirectly(currentUser);
    }

    public MessageList getMessageListByConversationId(String conversationId) {
        return getMessageListDao().getMessageListByConversationId(currentUser, conversationId);
    }

    public void insertGroupMembers(GroupMembers... members) {
        groupMembersDao.insertGroupMembers(members);
    }

    public List<GroupMembers> queryGroupMembersList(String groupId) {
        return groupMembersDao.queryGroupMembersList(groupId);
    }

    public List<GroupMembers> queryGroupMembersListASC(String groupId) {
        return groupMembersDao.queryGroupMembersListASC(groupId);
    }

    public GroupMembers queryGroupMembersGroupId(String groupId, String phone) {
        return groupMembersDao.queryGroupMembersGroupId(groupId, phone);
    }

    public RawMessage queryRawMessage(String uuid) {
        return getRawMessageDao().query(uuid);
    }

    public List<MessageList> query2PersonMessageList() {
        return getMessageListDao().query2PersonMessageList(currentUser);
    }

    public List<MessageList> queryMessageListAndGroup() {
        return getMessageListDao().queryMessageListAndGroup(currentUser);
    }

    public List<MessageList> queryMessageListAndGroupWithCount() {
        return getMessageListDao().queryMessageListAndGroupWithCount(currentUser);
    }

    public List<MessageList> getAllMessageList() {
        return getMessageListDao().getAllMessageList(currentUser);
    }

    /***
     * 搜索聊天记录
     */
    public List<GlobalSearchHistoryBean> globalSearchChatHistory(String q) {

        return messageDetailDao.globalSearchChatHistory(q, currentUser);
    }

    public MessageList queryMessageListByGroupId(String groupId) {
        return getMessageListDao().queryMessageListByGroupId(groupId, currentUser);
    }

    /**
     * Same DAO query as getMessageListByConversationId, offered under a second name.
     */
    public MessageList queryMessageListByConversationId(String conversationId) {
        return getMessageListDao().getMessageListByConversationId(currentUser, conversationId);
    }

    /**
     * Queued on the pool and returns at once; the DAO's deleteMessage takes no user argument, so
     * which rows go is decided by that query alone.
     */
    public void cleanMessageList() {
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> getMessageListDao().deleteMessage());
    }

    public void delMessageList(MessageList... messages) {
        getMessageListDao().deleteMessages(messages);
    }

    public void updateMessageList(MessageList message) {
        getMessageListDao().updateMessages(message);
    }

    public MessageList queryMessageDetailByPhone(String phone) {
        return getMessageListDao().queryMessageListByPhone(phone, currentUser);
    }

    public GroupDetail queryGroupDetailByGroupId(String groupId) {
        return groupDetailDao.queryGroupDetailByGroupId(groupId);
    }

    public LiveData<GroupDetail> queryGroupDetailByGroupIdObserver(String groupId) {
        return groupDetailDao.queryGroupDetailByGroupIdObserver(groupId);
    }

    public void updateMessageListInfo(MessageList messageList) {
        getMessageListDao().updateMessages(messageList);
    }

    public LiveData<Integer> getAllUnReadMsgCount() {
        return getMessageListDao().queryTotalUnReadCountFromMessageList(currentUser);
    }

    /**
     * Adds the quick-notice badge from the app injection to the list's unread sum, and treats a
     * null sum as zero. E.g. badge 3 with sum 5 gives 8, and badge 3 with a null sum gives 3.
     */
    public Integer getAllUnReadMsgCountDirect() {
        int quickNotifyUnreadCount = InjectionWrapper.getTempInjection()
                .getQuickNotifyUnreadBadgeNum();
        Integer unReadCountFromMessageListDirect = getMessageListDao().queryTotalUnReadCountFromMessageListDirect(currentUser);
        if (unReadCountFromMessageListDirect != null) {
            return quickNotifyUnreadCount + unReadCountFromMessageListDirect;
        }
        return quickNotifyUnreadCount;
    }

    public Integer queryUnReadCountFromMessageList() {
        return getMessageListDao().queryUnReadCountFromMessageList(currentUser);
    }

    public void insertMessageDetail(MessageDetail messageDetail) {
        getMessageDetailDao().insertMessageDetail(messageDetail);
    }

    public void removeMessageLocalPath() {
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> getMessageDetailDao().removeMessageLocalPath());
    }

    /**
     * Null or empty input returns without queueing any work.
     */
    public void delMessageDetails(List<MessageDetail> messageDetails) {
        if (messageDetails == null || messageDetails.isEmpty()) {
            return;
        }
        // The list is copied into an array before the task is queued, so later changes to the
        // caller's list do not alter what is deleted.
        MessageDetail[] messages = new MessageDetail[messageDetails.size()];
        messageDetails.toArray(messages);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR
                .execute(() -> getMessageDetailDao().deleteMessageDetail(messages));
    }

    /**
     * 删除指定群聊、单聊ID所有会话详情
     *
     * @param conversationId 群聊、单聊ID
     */
    public void delMessageDetailByConversationIdl(String conversationId) {
        // Runs synchronously and touches only currentUser's rows of that conversation.
        getMessageDetailDao().deleteMessageDetailByConversationId(conversationId, currentUser);
    }

    public void updateMessageDetail(MessageDetail messageDetail) {
        getMessageDetailDao().updateMessageDetail(messageDetail);
        // Logged at error level under tag fill_message_id so the link between local UUID, server
        // UUID and message ID can be traced in logcat.
        Log.e("fill_message_id",
                "update message localUUid[" + messageDetail.getLocalUUID() + "] "
                        + "with uuid[" + messageDetail.getUuid() + "] with msgId["
                        + messageDetail.getMessageID() + "]");
    }

    public void removeMessageLocalPath(List<MessageDetail> messageDetails) {
        getMessageDetailDao().removeMessageLocalPath(messageDetails);
    }

    public void updateMessageDetail(String uiid, String uuid, String messageId) {
        getMessageDetailDao().updateMessageDetail(uiid, uuid, messageId);
    }

    public MessageDetail queryMessageDetailByUUID(String uuid) {
        return getMessageDetailDao().queryMessageDetailByUUID(uuid);
    }

    public MessageDetail queryMessageDetailByLocalUuid(String localUuid) {
        return getMessageDetailDao().queryMessageDetailByLocalUuid(localUuid);
    }

    public void deleteMessageDetailByLocalUUid(String localUuid) {
        getMessageDetailDao().deleteMessageDetailByLocalUUID(localUuid);
    }

    public ContactsPeople queryContactsPeople(String uid) {
        return contactsPeopleDao.queryContactsPeople(uid);
    }

    public void insertContactsPeople(ContactsPeople contactsPeople) {
        contactsPeopleDao.insertContactsPeople(contactsPeople);
    }

    public void updateContactsPeople(ContactsPeople contactsPeople) {
        contactsPeopleDao.updateContactsPeople(contactsPeople);
    }

    public List<MessageDetail> getChatMessageHistory(String getConversationId, String searchText) {
        return getMessageDetailDao()
                .getChatMessageHistory(getConversationId, searchText, currentUser);
    }

    public List<MessageDetail> getChatRecordList(String conversationId, String searchText) {
        return getMessageDetailDao()
                .getChatRecordList(conversationId, searchText, currentUser);
    }

    /**
     * One DAO query serves several record tabs; its first argument selects the content type:
     * "file" here, and the encrypted-document and "template/link" types in the methods below.
     */
    public List<MessageDetail> getChatRecordFileList(String conversationId, String searchText) {
        return getMessageDetailDao()
                .getChatRecordFileList("file", conversationId, searchText, currentUser);
    }

    public List<MessageDetail> getChatRecordEncryptionFileList(String conversationId,
            String searchText) {
        return getMessageDetailDao()
                .getChatRecordFileList("template/lzjm/document", conversationId, searchText,
                        currentUser);
    }

    /**
     * Encrypted pictures and encrypted video are fetched together as one list by passing both
     * content types.
     */
    public List<MessageDetail> getChatRecordEncryptionImageAndVideoeList(String conversationId,
            String searchText) {
        return getMessageDetailDao()
                .getChatRecordEncryptionImageAndVideoeList("template/lzjm/picture",
                        "template/lzjm/vmedia", conversationId, searchText, currentUser);
    }

    public List<MessageDetail> getChatRecordURLList(String conversationId, String searchText) {
        return getMessageDetailDao().getChatRecordFileList("template/link", conversationId, searchText,
                currentUser);
    }


    public List<MessageDetail> getChatRecordImageList(String searchText) {
        return getMessageDetailDao().getChatRecordPhotoList(searchText, currentUser);
    }

    public LiveData<List<MessageDetail>> queryMessageDetailByConversationIdObserver(
            String conversationId, long sendTime) {
        // sendTime is passed straight to the DAO query as its time bound for the observed window.
        return getMessageDetailDao().queryMessageDetailByConversationIdObserver(conversationId,
                currentUser, sendTime);
    }

    public LiveData<List<MessageDetail>> queryMessageDetailByConversationIdAndTemplateQueryObserver(
            String conversationId, long sendTime, String template) {
        return getMessageDetailDao()
                .queryMessageDetailByConversationIdAndTemplateQueryObserver(conversationId,
                        currentUser,
                        sendTime, template);
    }

    public void markMessageDetailReadedMsgListUUIDList(String conversationId) {
        getMessageDetailDao().markMessageDetailReadedMsgListUUIDList(conversationId, currentUser);
    }


    public void markMessageDetailReadedBeforeTime(String conversationId, long readMessageListTime) {
        getMessageDetailDao()
                .markMessageDetailReadedBeforeTime(conversationId, readMessageListTime, currentUser);
    }

    /***
     * 把群内所有成员标记为已删除
     */
    public void deleteGroupMembersAll(String groupId) {
        // Soft delete: each row stays and is updated one at a time with deleted=1, so
        // saveGroupMember can later revive the same member by resetting deleted to 0. A null list
        // changes nothing.
        List<GroupMembers> groupMembers = getGroupMembersDao().queryGroupMembersList(groupId);
        if (groupMembers != null) {
            for (GroupMembers member : groupMembers) {
                member.setDeleted(1);
                getGroupMembersDao().updateGroupMembers(member);
            }
        }
    }

    public List<SystemMessage> querySystemMessageList(String uid) {
        return getSystemMessageDao.querySystemMessageList(uid);
    }

    public List<SystemMessage> queryNoticeMessageList(String uid) {
        return getSystemMessageDao.queryNoticeMessageList(uid);
    }

    /**
     * 判断群成員是否在群裡
     */
    public boolean isMemberInGroup(String phone, String groupId) {
        // Both IDs pass through the same converters saveGroupMember uses, so the lookup matches
        // the stored form; whether rows flagged deleted count as members depends on the DAO query.
        groupId = ToolsUtils.convertTGroupId(groupId);
        phone = ToolsUtils.convertPhone(phone);
        GroupMembers member = groupMembersDao.queryGroupMembersGroupId(groupId, phone);
        return member != null;
    }

    public void deleteSystemMessage(SystemMessage message) {
        // After the delete, each synthetic list row is re-synced from what remains for
        // currentUser: it is shown again when at least one message of its kind is left and flagged
        // removed when none is. E.g. deleting the last notice while system messages remain
        // re-saves the system row and hides the application row.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                getSystemMessageDao.deleteSystemMessage(message);
                List<SystemMessage> systemMessages = getSystemMessageDao
                        .querySystemMessageList(currentUser);
                if (systemMessages != null && !systemMessages.isEmpty()) {
                    saveMessageListSystemMessage();
                } else {
                    removeMessageListSystemMessage();
                }
                List<SystemMessage> noticeMessages = getSystemMessageDao
                        .queryNoticeMessageList(currentUser);
                if (noticeMessages != null && !noticeMessages.isEmpty()) {
                    saveMessageListNoticeMessage(null);
                } else {
                    removeMessageListNoticeMessage();
                }
            }
        });
    }


    /**
     * The int is an SDK handle. The cookie attached at send time is the local UUID, which
     * MessageDetailProcessor.handleTransTask uses to find the pending send; the server message ID
     * and UUID are read only for the tracking log and debug log.
     */
    @Override
    public void messageSendSuccess(int uuid) {
        String localUUid = (String) IMInterface.getMessageCookie(uuid);
        String msgId = IMInterface.getMessageId(uuid);
        String realUuid = IMInterface.queryMessageUUID(uuid);
        AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>()
                .puts("operatingId", "msg_sender_000100")
                .puts("operatingTitle", "发送消息-回调成功")
                .puts("errorInfo",
                        AppTrackUtil.buildOperatingLogErrorInfo(
                                new ChainTreeMap<String, String>()
                                        .puts("localUUid", localUUid)
                                        .puts("msgId", msgId)
                                        .puts("uuid", realUuid)
                        ))
        );
        LogUtil.INSTANCE.logDebug("sendmsg",
                "messageSendSuccess >>> localUUid=" + localUUid + " msgId=" + msgId + " uuid="
                        + realUuid);
        MessageDetailProcessor.getInstance().handleTransTask(localUUid);
    }


    @Override
    public void messageSendFailed(int uuid) {
        // Same handle-to-cookie lookup as messageSendSuccess; a one-off network check starts
        // before the processor is told through noOp.
        String localUUid = (String) IMInterface.getMessageCookie(uuid);
        NetworkChecker.INSTANCE.checkNetOnlineOnce("IM发送失败，检测网络", "localUUid:" + localUUid);
        AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>()
                .puts("operatingId", "msg_sender_000101")
                .puts("operatingTitle", "发送消息-回调失败")
                .puts("errorInfo",
                        AppTrackUtil.buildOperatingLogErrorInfo(
                                new ChainTreeMap<String, String>()
                                        .puts("localUUid", localUUid)
                        ))
        );
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            // A cookie containing "withdrawMessage" belongs to a recall request, so the toast
            // reports a failed recall; the check and toast run on a pool thread.
            if (localUUid.contains("withdrawMessage")) {
                InjectionWrapper.getTempInjection().showToast("撤回消息失败");
            }
        });
        LogUtil.INSTANCE.logDebug("sendmsg", "messageSendFailed >>> localUUid=" + localUUid);

        MessageDetailProcessor.getInstance().noOp(localUUid);
    }

    /***
     * IM 消息推送
     * @param response
     */
    @Override
    public void receiveMessageSuccess(String response) {
        // The pushed message is not stored from this payload. Only its conversation ID is saved,
        // and the push triggers an offline fetch, so the message content itself arrives later
        // through getMessageSuccess.
        ResponseMessageBean mResponseMsgBean = gson.fromJson(response, ResponseMessageBean.class);

        SPUtil.put(Utils.getApp(), SPUtil.SettingKey.CONVERSATION_ID.name(),
                mResponseMsgBean.getConversation_id());
        // Own messages echoed back and messages from others are only logged under different
        // operating IDs; nothing else in this method depends on the sender.
        if (TextUtils.equals(mResponseMsgBean.getSender(), currentUser)) {
            AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>()
                    .puts("operatingId", "msg_receiver_000001")
                    .puts("operatingTitle", "发送消息-方法成功")
                    .puts("errorInfo",
                            AppTrackUtil.buildOperatingLogErrorInfo(
                                    new ChainTreeMap<String, String>()
                                            .puts("msgId", mResponseMsgBean.getMessage_id())
                                            .puts("uuid", mResponseMsgBean.getUuid())
                            ))
            );
        } else {
            AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>()
                    .puts("operatingId", "msg_receiver_other")
                    .puts("operatingTitle", "收到别人的消息")
                    .puts("errorInfo",
                            AppTrackUtil.buildOperatingLogErrorInfo(
                                    new ChainTreeMap<String, String>()
                                            .puts("msgId", mResponseMsgBean.getMessage_id())
                                            .puts("uuid", mResponseMsgBean.getUuid())
                                            .puts("sender", mResponseMsgBean.getSender())
                            ))
            );
        }

        //收到推送后继续拉取离线消息
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The start point is the newest resolved raw row, else the saved last-ID
                // preference; if both are empty, "" is passed and loadOfflineMessage repeats the
                // lookup on its own worker.
                RawMessage rawMessage = getRawMessageDao().queryLastResolvedMessage();
                String offlineMessageId = "";
                if (rawMessage != null) {
                    offlineMessageId = rawMessage.getMessageId();
                } else {
                    offlineMessageId = (String) SPUtil
                            .get(Utils.getApp(), MessageRepository.this.getLastMessageIdKey(), "");
                }
                loadOfflineMessage(mResponseMsgBean.getConversation_id(), offlineMessageId);
                ImMessageProcessTrack.trackEvent(offlineMessageId, "action",
                        " continue load cause receive message ");
            }
        });
    }


    /***
     * 拉取离线消息回调
     * @param response
     */
    @Override
    public void getMessageSuccess(String response) {

        // Offline page callback. The response is logged, parsed (falling back to item-by-item
        // parsing), used to request the next page when full, stripped of PC quick-login items, and
        // passed to the batch pipeline. Responses containing "template/readTag" are left out of
        // the debug log.
        if (!response.contains("template/readTag")) {
            LogUtil.INSTANCE.logDebug("sendmsg", "getMessageSuccess #### body=" + response);
        }

        InjectionWrapper.getTempInjection().LogD("traceMessageRepository--getMessageSuccess---->" + response);
        try {
            // Only a prefix goes to the tracking log: a body longer than 200 characters is cut to
            // its first 180, so 1,000 characters log 180 and exactly 200 characters log all 200.
            // Any failure while logging is ignored.
            String responseSub = response;
            if (response != null && response.length() > 200) {
                responseSub = response.substring(0, 180);
            }

            AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>()
                    .puts("operatingId", "msg_offline_success_pre")
                    .puts("errorInfo",
                            AppTrackUtil.buildOperatingLogErrorInfo(
                                    new ChainTreeMap<String, String>()
                                            .puts("InjectionWrapper.getTempInjection().isHomeAlive()", InjectionWrapper.getTempInjection().isHomeAlive()+"")
                                            .puts("text", responseSub + "")
                            ))
            );


        } catch (Throwable th) {

        }

        // Pages that arrive while the home screen is not alive are dropped before parsing: nothing
        // is saved and no next page is requested from here.
        if (!InjectionWrapper.getTempInjection().isHomeAlive()) {
            return;
        }

        ResponseMessageDetailsBean responseMessageDetailsBean = null;
        boolean isContinue = false;
        // isContinue means a full page: 500 or more items suggests more are waiting, so the next
        // page is requested from the last item's ID. E.g. 500 items continue, 499 items mark the
        // end of the backlog.
        try {
            responseMessageDetailsBean = gson
                    .fromJson(response, ResponseMessageDetailsBean.class);
            isContinue = responseMessageDetailsBean != null
                    && responseMessageDetailsBean.getItems() != null
                    && responseMessageDetailsBean.getItems().size() >= OFFLINE_MESSAGE_DEFAULT_SIZE;
        } catch (Throwable ex) {
            // When the whole response fails to parse, items are parsed one by one so that a single
            // malformed item does not lose the rest of the page.
            responseMessageDetailsBean = new ResponseMessageDetailsBean();
            JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();
            JsonArray items = jsonObject.getAsJsonArray("items");
            responseMessageDetailsBean.setPage(jsonObject.get("page").getAsInt());
            isContinue = items != null && items.size() >= OFFLINE_MESSAGE_DEFAULT_SIZE;
            responseMessageDetailsBean.setItems(new ArrayList());
            for (int index = 0; index < items.size(); index++) {
                JsonObject item = (JsonObject) items.get(index);
                try {
                    ResponseMessageDetailsBean.ItemsBean itemsBean = gson
                            .fromJson(item.toString(),
                                    ResponseMessageDetailsBean.ItemsBean.class);
                    if (itemsBean != null) {
                        responseMessageDetailsBean.getItems().add(itemsBean);
                    }
                } catch (Throwable th) {
                    // Pending-reminder push items are parsed with both app-notice item shapes; the
                    // body-shaped one is serialised and parsed back as a regular item, which then
                    // takes the content body from the other shape.
                    if (TextUtils.equals(item.get("content_type").getAsString(),
                            "template/push/pendingReminder/send")) {
                        ResponseAppNoticeMessageDetailsBean.ItemsBean itemsBean = gson
                                .fromJson(item.toString(),
                                        ResponseAppNoticeMessageDetailsBean.ItemsBean.class);
                        ResponseAppNoticeBodyMessageDetailsBean.ItemsBean itemsBeanBody = gson
                                .fromJson(item.toString(),
                                        ResponseAppNoticeBodyMessageDetailsBean.ItemsBean.class);
                        if (itemsBean != null && itemsBeanBody != null) {
                            String json = gson.toJson(itemsBeanBody);
                            try {
                                ResponseMessageDetailsBean.ItemsBean itemBean = gson
                                        .fromJson(json,
                                                ResponseMessageDetailsBean.ItemsBean.class);
                                if (itemBean != null) {
                                    itemBean.getContent()
                                            .setBody(itemsBean.getContent().getBody());
                                    responseMessageDetailsBean.getItems().add(itemBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Other failing items get an object-valued content.body replaced by its
                        // JSON text before one more parse, the same flattening
                        // getHistoryMessageSuccess applies.
                        JsonObject streamObject = item.getAsJsonObject("content");
                        JsonObject strmReprs = streamObject.getAsJsonObject("body");
                        if (strmReprs != null) {
                            streamObject.addProperty("body", strmReprs.toString());
                        }
                        try {
                            ResponseMessageDetailsBean.ItemsBean itemsBean = gson
                                    .fromJson(item.toString(),
                                            ResponseMessageDetailsBean.ItemsBean.class);
                            if (itemsBean != null) {
                                responseMessageDetailsBean.getItems().add(itemsBean);
                            }
                        } catch (Throwable t) {
                            try {
                                // An item that still cannot be parsed has its raw row flagged
                                // resolved by message ID; any error in that step is ignored.
                                String messageID = item.get("message_id").getAsString();
                                getRawMessageDao().updateResolvedByMessageId(messageID);
                            } catch (Throwable throwable) {
                            }
                        }
                    }
                }
            }
        }

        String stringLastMsgID="";
        String stringLastUUid="";
        long longLastTime=-1;
        String stringFirstMsgID="";
        String stringFirstUUid="";
        long longFirstTime=-1;
        int listSize=0;
        // The first and last item values feed the tracking log; the last item also drives paging,
        // the announcement event and the recall event below.
        if(responseMessageDetailsBean!=null&&responseMessageDetailsBean.getItems()!=null&&!responseMessageDetailsBean.getItems().isEmpty()){
            stringLastMsgID = responseMessageDetailsBean.getItems().get(responseMessageDetailsBean.getItems().size()-1).getMessage_id();
            stringLastUUid = responseMessageDetailsBean.getItems().get(responseMessageDetailsBean.getItems().size()-1).getUuid();
            longLastTime = responseMessageDetailsBean.getItems().get(responseMessageDetailsBean.getItems().size()-1).getCreate_time();

            stringFirstMsgID = responseMessageDetailsBean.getItems().get(0).getMessage_id();
            stringFirstUUid = responseMessageDetailsBean.getItems().get(0).getUuid();
            longFirstTime = responseMessageDetailsBean.getItems().get(0).getCreate_time();


            listSize = responseMessageDetailsBean.getItems().size();
            // The next page is requested before this one is processed, with an empty conversation
            // ID and the last item's message ID as start point.
            if (isContinue) {
                loadOfflineMessage("", stringLastMsgID);
                ImMessageProcessTrack
                        .trackEvent(stringLastMsgID, "action",
                                " continue load cause page    ( with out error"
                                        + responseMessageDetailsBean.getItems().size()
                                        + ") < " + OFFLINE_MESSAGE_DEFAULT_SIZE);
            }



            AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>()
                    .puts("operatingId", "msg_offline_success")
                    .puts("operatingTitle", "拉取消息-回调成功")
                    .puts("errorInfo", AppTrackUtil.buildOperatingLogErrorInfo(
                            new ChainTreeMap<String, String>()
                                    .puts("from_msgID", stringFirstMsgID)
                                    .puts("to_msgID", stringLastMsgID)
                                    .puts("from_uuid", stringFirstUUid)
                                    .puts("to_uuid", stringLastUUid)
                                    .puts("from_time", longFirstTime+"")
                                    .puts("to_time", longLastTime+"")
                                    .puts("size", listSize+"")
                    ))
            );


            // When the last item carries an announcement ID above zero, code 9003 is posted with
            // that ID; earlier items of the page are not checked.
            if (responseMessageDetailsBean.getItems().get(responseMessageDetailsBean.getItems().size()-1).getAnnex() != null
                    && responseMessageDetailsBean.getItems().get(responseMessageDetailsBean.getItems().size()-1).getAnnex().getAnnouncementMessage() != null
                    && responseMessageDetailsBean.getItems().get(responseMessageDetailsBean.getItems().size()-1).getAnnex().getAnnouncementMessage().getAnnountcementId() > 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(
                        9003, String.valueOf(
                        responseMessageDetailsBean.getItems().get(responseMessageDetailsBean.getItems().size()-1)
                                .getAnnex().getAnnouncementMessage().getAnnountcementId())
                ));
            }

            // A last item of content type "recalls" posts code 2005 with its message ID; recalls
            // earlier in the page do not post from here.
            if (responseMessageDetailsBean.getItems().get(responseMessageDetailsBean.getItems().size()-1).getContent_type().equals("recalls")) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new CodedPayload(2005, String.valueOf(
                        responseMessageDetailsBean.getItems().get(responseMessageDetailsBean.getItems().size()-1).getMessage_id())
                ));
            }




        }else{
            AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>()
                    .puts("operatingId", "msg_offline_success_zero")
                    .puts("operatingTitle", "拉取消息-回调成功")
                    .puts("errorInfo", AppTrackUtil.buildOperatingLogErrorInfo(
                            new ChainTreeMap<String, String>()
                                    .puts("size", "0")
                    ))
            );
        }

        if(responseMessageDetailsBean!=null&&responseMessageDetailsBean.getItems()!=null){
            ImMessageProcessTrack.trackEvent("", "detail",
                    " get message success   ( with out error"
                            + responseMessageDetailsBean.getItems().size()
                            + ")  ");
        }

        // PC quick-login items are removed from the parsed bean only; the raw response string
        // still contains them, so saveRawMessage stores them.
        removePcLoginMessage(responseMessageDetailsBean);

        // isHistory is false, so the pipeline applies the repeat check and may notify, and it
        // shows the loading indicator when this page is full.
        getMessageSuccessSingleAsync(response, responseMessageDetailsBean, isContinue, false);
    }


    /**
     * Acts only on text messages the current user sent to 13000000001 without an emoji extra, and
     * only when a detail row with that message ID already exists; the text then goes to
     * getWisdomAnswers.
     */
    private void getQuestionMessage(ResponseMessageDetailsBean.ItemsBean messageBean) {
        if (messageBean.getSender().equals(currentUser) && messageBean.getReceiver()
                .equals("13000000001")
                && messageBean.getContent_type().equals("text")
                && messageBean.getAnnex().getEmojiExtra() == null) {
            MessageDetail detail = messageDetailDao
                    .queryMessageDetailByMsgId(messageBean.getMessage_id());
            if (detail == null) {
                return;
            }
            // The reply is only logged under tag robot_reply; nothing is stored from it here.
            InjectionWrapper.getApiInjection().getWisdomAnswers(
                    messageBean.getContent().getText(),
                    new ApiCallback<ResponseBean>() {
                        @Override
                        public void success(ResponseBean bean) {
                            Log.d("robot_reply", bean.getMessage());
                        }

                        @Override
                        public void failed(String msg) {
                            Log.d("robot_reply", msg);
                        }
                    });

        }

    }

    /**
     * Stores every item of the raw response JSON as a RawMessage with message ID, full JSON and
     * create time, including items already filtered out of the bean.
     */
    private void saveRawMessage(String response, boolean resolved) {
        JsonObject jsonResponse = JsonParser.parseString(response).getAsJsonObject();
        JsonArray items = jsonResponse.getAsJsonArray("items");
        List<RawMessage> randomRawMessages = new ArrayList<>();
        List<String> randomMessageIds = new ArrayList<>();
        for (int index = 0; index < items.size(); index++) {
            JsonObject item = (JsonObject) items.get(index);
            String messageID = item.get("message_id").getAsString();
            long create_time = item.get("create_time").getAsLong();
            String json = item.toString();
            randomMessageIds.add(messageID);
            RawMessage rawMessage = new RawMessage();
            rawMessage.setMessageId(messageID);
            rawMessage.setContent(json);
            rawMessage.setCreateTime(create_time);
            // With resolved true each row is flagged single-conversation; with false the IDs are
            // instead passed to markTotalMessageFetched after the insert. Callers pass isHistory,
            // or isContinue on the pour-in path.
            if (resolved) {
                rawMessage.setSingleConversation(resolved ? 1 : 0);
            }

            randomRawMessages.add(rawMessage);
            ImMessageProcessTrack
                    .trackEvent(messageID, "raw",
                            " insert " + json);
        }
        // All rows go to the DAO in one insert call.
        getRawMessageDao().insertRawMessages(randomRawMessages);
        if (!resolved) {
            getRawMessageDao().markTotalMessageFetched(randomMessageIds);
        }
    }

    /**
     * Accepts exactly 11 digit characters: "12345678901" passes, while null, "", "1234567890" (10
     * digits) and "+12345678901" fail.
     */
    private boolean validatePhone(String phone) {
        return phone != null && !TextUtils.isEmpty(phone)
                && TextUtils.isDigitsOnly(phone) && phone.length() == 11;
    }

    /**
     * Collects valid 11-digit senders and receivers of the batch, takes contacts updated within
     * the last two days from the database, fetches the rest synchronously from the network and
     * returns fresh plus cached contacts for MessageCache. Despite the name, the missing-number
     * fetch blocks the caller.
     */
    private List<ContactsPeople> refreshContactPeopleWithMessagesAsync(
            ResponseMessageDetailsBean responseMessageDetailsBean) {
        List<ContactsPeople> contactsPeople = new ArrayList<>();
        int size = responseMessageDetailsBean.getItems() != null
                && responseMessageDetailsBean.getItems().size() != 0
                ? responseMessageDetailsBean.getItems().size() : 0;
        long now = System.currentTimeMillis();
        //call数据刷新
        Set<String> callNumbers = new HashSet<>();
        // The set removes duplicate phones, so each number is looked up once per batch however
        // many items mention it.
        if (responseMessageDetailsBean.getItems() != null
                && responseMessageDetailsBean.getItems().size() != 0) {
            for (ResponseMessageDetailsBean.ItemsBean itemsBean : responseMessageDetailsBean
                    .getItems()) {
                if (validatePhone(itemsBean.getSender())) {
                    callNumbers.add(itemsBean.getSender());
                }
                if (validatePhone(itemsBean.getReceiver())) {
                    callNumbers.add(itemsBean.getReceiver());
                }
            }
            if (!callNumbers.isEmpty()) {
                List<String> queryCallNumbers = new ArrayList<>(callNumbers);
                // Two days in milliseconds: 24*60*60*1000*2 = 172,800,000, which fits in int
                // before being widened for the subtraction.
                long limit = System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 2;
                // Contacts with an update time after the limit count as fresh; every number they
                // cover is dropped from callNumbers, leaving only the numbers still to be fetched.
                contactsPeople = getContactsPeopleDao()
                        .queryContactsPeoplesAfter(new ArrayList<>(callNumbers),
                                limit);
                if (contactsPeople != null) {
                    for (ContactsPeople people : contactsPeople) {
                        if (people != null) {
                            callNumbers.remove(people.getUid());
                        }
                    }
                }
                // Leaves queryCallNumbers holding only the numbers that were fresh in the
                // database; the background task below refreshes those without delaying this batch.
                queryCallNumbers.removeAll(callNumbers);
                List<ContactsPeople> fresh = queryUserByPhoneNumbersFromNetSync(
                        callNumbers);
                // A null network result keeps the cached contacts alone; otherwise the fetched and
                // cached lists are merged into one.
                if (fresh != null) {
                    //数据库最新集
                    if (contactsPeople != null) {
                        fresh.addAll(contactsPeople);
                    }
                    contactsPeople = fresh;
                }
                // Fire-and-forget refresh on the pool; its result is not used here, but the fetch
                // also writes the contact table.
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        queryUserByPhoneNumbersFromNetSync(queryCallNumbers);
                    }
                });
            }
        }
        Log.e("omg", "call time (" + size + ") cost " + (System.currentTimeMillis() - now));
        return contactsPeople == null ? new ArrayList<>() : contactsPeople;
    }


    /**
     * Decides whether an item raises a system notification. Null items, own messages, hidden,
     * helper and fast-notice content types, and items whose member is not the current user return
     * at once.
     */
    private void showNotification(ItemsBean item) {
        if (item == null) {
            return;
        }
        if (currentUser.equals(item.getSender())) {
            return;
        }
        if (TextUtils.equals(item.getContent_type(), "template/hide/hw_reply")) {
            return;
        }
        if (TextUtils
                .equals(item.getContent_type(), "template/hide/reportReadMsg_P2P")) {
            return;
        }
        if (TextUtils.equals(item.getContent_type(), "template/group_createFastNotice")) {
            return;
        }
        if (TextUtils.equals(item.getContent_type(), "template/hide/newFriendNotification")) {
            return;
        }
        if (TextUtils.equals(item.getContent_type(), "template/helper/link")) {
            return;
        }
        if (TextUtils.equals(item.getContent_type(), "template/helper/jiutian_text")) {
            return;
        }
        if (TextUtils.equals(item.getContent_type(), "template/helper/thirdApp")) {
            return;
        }
        // Items addressed to another member of a shared batch never notify on this device's user.
        if (!currentUser.equals(item.getMember())) {
            return;
        }

        // Type 1 notifies only in background, only when the list row exists and isUnDisturb is not
        // 1; the display name comes from the annex when present, otherwise from the contact table,
        // and an empty name means no notification.
        if (item.getMessage_type() == 1 && InjectionWrapper
                .getTempInjection().isHomeBackground()) {
            MessageList messageList = getMessageListDao().getMessageListByConversationId(currentUser,
                    item.getConversation_id());
            if (messageList != null && messageList.getIsUnDisturb() != 1) {
                String name = "";
                if (item.getAnnex() != null) {
                    name = item.getAnnex().getDisplayName();
                } else {
                    ContactsPeople people = queryContactsPeopleSync(item.getSender());
                    if (people != null) {
                        name = people.getUserName();
                    }
                }
                if (!TextUtils.isEmpty(name)) {
                    // Pending-reminder bodies carry JSON. The push variant wraps it once more,
                    // with the inner JSON in remindBody, so it is unwrapped first; the notice name
                    // and title then become the notification title and text.
                    if (TextUtils.equals(item.getContent_type(),
                            "template/pendingReminder/send") || TextUtils
                            .equals(item.getContent_type(),
                                    "template/push/pendingReminder/send")) {
                        String text = item.getContent().getBody();
                        if (!TextUtils.isEmpty(text)) {
                            if (TextUtils.equals(item.getContent_type(),
                                    "template/push/pendingReminder/send")) {
                                SendAppNotifyBean.NotifyBean bean = GsonUtils
                                        .fromJson(text, SendAppNotifyBean.NotifyBean.class);
                                text = bean.getRemindBody();
                            }
                            AppNotifyBean appNotifyBean = GsonUtils
                                    .fromJson(text, AppNotifyBean.class);
                            if (appNotifyBean != null) {
                                NotificationUtil.notify(mContext, item.getConversation_id(),
                                        appNotifyBean.getNoticeName(),
                                        appNotifyBean.getTitle(),
                                        item.getMessage_type(),
                                        ToolsUtils.contentTpeyTo(item.getContent_type()),
                                        item.getMessage_id(), item);
                            }
                        }
                    } else {
                        NotificationUtil.notify(mContext, item.getConversation_id(), name,
                                item.getContent().getText(),
                                item.getMessage_type(),
                                ToolsUtils.contentTpeyTo(item.getContent_type()),
                                item.getMessage_id(), item);
                    }
                }
            }
        } else if (item.getMessage_type() == 2 && InjectionWrapper
                .getTempInjection().isHomeBackground()) {
            MessageList messageList = getMessageListDao().getMessageListByConversationId(currentUser,
                    item.getConversation_id());
            // Type 2 stays silent for any isUnDisturb other than 0, while type 1 stays silent only
            // for 1.
            if (messageList != null && messageList.getIsUnDisturb() == 0) {
                String groupName = messageList.getChatName();
                String sendName = "";
                // With an annex, group and sender names come from it; otherwise the group detail
                // gives the group name and member nickname, and the contact name fills a missing
                // sender name.
                if (item.getAnnex() != null) {
                    groupName = item.getAnnex().getgName();
                    sendName = item.getAnnex().getDisplayName();
                } else {
                    GroupDetail groupDetail = groupDetailDao
                            .queryGroupDetail(item.getConversation_id());
                    if (groupDetail != null) {
                        groupName = groupDetail.getGroupName();
                        GroupMembers groupMembers = groupMembersDao
                                .queryGroupMembersGroupId(groupDetail.getGroupId(),
                                        item.getSender());
                        if (groupMembers != null) {
                            sendName = groupMembers.getGroupUserName();
                        }
                    }
                    if (TextUtils.isEmpty(sendName)) {
                        ContactsPeople people = queryContactsPeopleSync(item.getSender());
                        if (people != null) {
                            sendName = people.getUserName();
                        }
                    }
                }
                // The text is built by getNotificationContent, which prefixes the sender name and
                // marks mentions.
                if (!TextUtils.isEmpty(sendName)) {
                    NotificationUtil.notify(mContext, item.getConversation_id(), groupName,
                            getNotificationContent(item, sendName), item.getMessage_type(),
                            ToolsUtils.contentTpeyTo(item.getContent_type()),
                            item.getMessage_id(), item);

                }
            }
        } else if (item.getMessage_type() == 100 && InjectionWrapper
                .getTempInjection().isHomeBackground()) {
            // Type 100 uses a fixed title with the content text, only in background and only for
            // non-empty text.
            if (!TextUtils.isEmpty(item.getContent().getText())) {
                NotificationUtil.notify(mContext, item.getConversation_id(), "系统消息",
                        item.getContent().getText(), item.getMessage_type(),
                        ToolsUtils.contentTpeyTo(item.getContent_type()), item.getMessage_id(),
                        item);
            }
        } else if (item.getMessage_type() == 101) {
            // Type 101 is handled whether or not the app is in background; urgent-notice success
            // items are ignored.
            if (item.getContent_type().equals("template/moa/urgent_notice_successs")) {
                return;
            }

            if (item.getContent() != null && !TextUtils.isEmpty(item.getContent().getBody())) {
                AppNoticeBean appNoticeBean = gson
                        .fromJson(item.getContent().getBody(), AppNoticeBean.class);
                Intent intent = InjectionWrapper.getTempInjection().buildSplashIntent(mContext);
                // A body without data is parsed as a knowledge-style helper message: it notifies
                // only in background for other than the two helper link and text types, and
                // returns without storing a notice.
                if (appNoticeBean.getData() == null) {
                    //智能助手
                    KnowLedgeBean knowLedgeBean = gson
                            .fromJson(item.getContent().getBody(), KnowLedgeBean.class);
                    if (!"template/helper/link".equals(item.getContent_type())
                            && !"template/helper/jiutian_text".equals(item.getContent_type())
                            && InjectionWrapper.getTempInjection().isHomeBackground()) {
                        NotificationUtil.notifyHelper(mContext,
                                MD5Utils.createConversationId(item.getSender(), item.getMember()),
                                knowLedgeBean.getName(),
                                knowLedgeBean.getText(),
                                item.getMessage_type(),
                                ToolsUtils.contentTpeyTo(item.getContent_type()),
                                item.getMessage_id(), item, knowLedgeBean);
                    }
                    return;
                }
                // With data present, the notice fields go on the splash intent, which is handed to
                // IMInterface.makeIMPush before the optional background notification, and the
                // notice is stored through saveNoticeMessage either way.
                intent.putExtra("name", appNoticeBean.getName());
                intent.putExtra("content", appNoticeBean.getContent());
                intent.putExtra("data", appNoticeBean.getData());
                intent.putExtra("sender", item.getSender());
                IMInterface.makeIMPush(intent);

                if (InjectionWrapper.getTempInjection().isHomeBackground()) {
                    //通知跳转
                    NotificationUtil.notify(mContext, item.getConversation_id(),
                            appNoticeBean.getContent(),
                            appNoticeBean.getName(),
                            item.getMessage_type(),
                            ToolsUtils.contentTpeyTo(item.getContent_type()),
                            intent, item.getMessage_id(), item.getContent());
                }

                //应用通知入库
                saveNoticeMessage(appNoticeBean, item);
            }

        }
    }

    //单独线程的异步处理
    public void getMessageSuccessSingleAsync(String response,
            ResponseMessageDetailsBean responseMessageDetailsBean,
            boolean isContinue,
            HashMap<String, PourinSocket.PourinSocketListener.PendingSocketEntry> pool) {

        // Pour-in variant of the batch pipeline: same lock, contact refresh and raw saving as the
        // other overload, but without notifications or showing the loader, with the pour-in pool
        // passed on to processing, and with code 9006 posted at the end.
        ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR.execute(() -> {
            synchronized (itemProcessLock) {
                List<ContactsPeople> refreshList = refreshContactPeopleWithMessagesAsync(
                        responseMessageDetailsBean);

                long now = System.currentTimeMillis();

                int size = responseMessageDetailsBean.getItems() != null
                        && responseMessageDetailsBean.getItems().size() != 0
                        ? responseMessageDetailsBean.getItems().size() : 0;

                if (responseMessageDetailsBean.getItems() != null
                        && responseMessageDetailsBean
                        .getItems().size() != 0) {
                    // IDs are collected from the last item to the first before asking the raw DAO
                    // which of them it already holds.
                    List<String> messageIds = new ArrayList<>();
                    for (int innerIndex = responseMessageDetailsBean.getItems().size() - 1;
                            innerIndex >= 0; innerIndex--) {
                        messageIds.add(
                                responseMessageDetailsBean.getItems().get(innerIndex)
                                        .getMessage_id());
                    }
                    List<RawMessage> existedRaw = getRawMessageDao()
                            .queryRawByMessageIdsNoResolved(messageIds);
                    Set<String> existedIds = new HashSet<>();
                    if (existedRaw != null && existedRaw.size() > 0) {
                        for (RawMessage raw : existedRaw) {
                            existedIds.add(raw.getMessageId());
                        }

                    }

                    for (int innerIndex = responseMessageDetailsBean.getItems().size() - 1; innerIndex >= 0; innerIndex--) {
                        existedIds.contains(
                                responseMessageDetailsBean.getItems().get(innerIndex).getMessage_id());
                    }
                }

                // isContinue picks the raw-row flag here; setHistoryMessageSuccess passes true.
                saveRawMessage(response, isContinue);

                if (responseMessageDetailsBean.getItems() != null
                        && responseMessageDetailsBean
                        .getItems().size() != 0) {

                    /***
                     * 对比两次拉取的离线消息
                     *
                     */
                    if (!isContinue) {
                        try {
                            // Repeat check: when currentMessageId is set and the batch starts with
                            // it, return leaves the task, skipping processing, the loader-close
                            // post and the 9006 post. When unset, this batch's first ID becomes
                            // the new reference.
                            if (ToolsUtils.notIsEmpty(currentMessageId)) {
                                if (responseMessageDetailsBean.getItems().get(0).getMessage_id()
                                        .equals(currentMessageId)) {
                                    return;
                                }
                            } else {
                                currentMessageId = responseMessageDetailsBean.getItems().get(0)
                                        .getMessage_id();
                            }

                        } catch (Throwable th) {
                            ImMessageProcessTrack
                                    .trackEvent("", "raw",
                                            "detail with raw message notification error :" + th
                                                    .getMessage());
                        }
                    }

                    if (responseMessageDetailsBean.getItems() != null
                            && responseMessageDetailsBean
                            .getItems().size() != 0) {
                        /***
                         * 下面确认是一批新的消息，对消息进行存储
                         */
                        arrangeMessageListAndDetail(responseMessageDetailsBean.getItems(), refreshList,
                                pool);
                    }
                }
                //关闭加载框
                EventBus.getDefault().post(Boolean.FALSE, "showMoaImLoading");
                // Timing is measured from after the contact refresh, so the network lookup is not
                // included in the logged cost.
                long takeTime = System.currentTimeMillis() - now;
                ImMessageProcessTrack
                        .trackEvent("", "action",
                                " process raw message from history:" + isContinue + " (" + size
                                        + ") cost ：" + takeTime);
                Log.e("omg", " process raw message from history:" + isContinue + " (" + size
                        + ") cost ：" + takeTime);


                // Posted after every batch that passes the repeat check, including empty ones.
                org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(9006));
            }
        });
    }

    /**
     * Each item goes through MessageDetailProcessor into one shared MessageCache; an item that
     * throws is tracked and skipped so the rest still run. saveAll writes the accumulated changes
     * once, after the loop and its tracking log.
     */
    private void arrangeMessageListAndDetail(List<ResponseMessageDetailsBean.ItemsBean> itemsBeans,
            List<ContactsPeople> refreshList, HashMap<String, PourinSocket.PourinSocketListener.PendingSocketEntry> pool) {

        MessageCache messageDataBaseOperator = new MessageCache(this, refreshList);
        long start = System.currentTimeMillis();
        long size = itemsBeans.size();
        for (ItemsBean item : itemsBeans) {
            try {
                MessageDetailProcessor.getInstance()
                        .processMessage(this, item, messageDataBaseOperator, pool);
            } catch (Throwable th) {
                ImMessageProcessTrack
                        .trackEvent(item.getMessage_id(), "raw",
                                "detail with raw message error :" + th
                                        .getMessage());
            }
        }

        // The last item's ID, UUID and time, plus the cache's own description of pending updates,
        // go to the tracking log.
        if(itemsBeans!=null&&!itemsBeans.isEmpty()){
            long stringLastTime = itemsBeans.get(itemsBeans.size()-1).getCreate_time();
            String stringLastUUid = itemsBeans.get(itemsBeans.size()-1).getUuid();
            String stringLastMsgId = itemsBeans.get(itemsBeans.size()-1).getMessage_id();

            AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>()
                    .puts("operatingId", "msg_offline_process_success")
                    .puts("operatingTitle", "拉取消息-回调成功")
                    .puts("errorInfo", AppTrackUtil.buildOperatingLogErrorInfo(
                            new ChainTreeMap<String, String>()
                                    .puts("lastMsgId", stringLastMsgId)
                                    .puts("lastUUid", stringLastUUid)
                                    .puts("from_time", stringLastTime+"")
                                    .puts("size", size+"")
                                    .puts("db_update", messageDataBaseOperator.describe())
                    ))
            );
        }


        long outLineMsgProcessTime = System.currentTimeMillis();

        messageDataBaseOperator.saveAll(this);


        ImMessageProcessTrack.trackEvent("", "action",
                " process list message (" + size
                        + ") beofre insert cost ："
                        + (outLineMsgProcessTime - start)
                        + " insert cost" + (System.currentTimeMillis() - outLineMsgProcessTime));
    }

    //单独线程的异步处理
    public void getMessageSuccessSingleAsync(String response,
            ResponseMessageDetailsBean responseMessageDetailsBean,
            boolean isContinue, boolean isHistory) {

        // Main batch pipeline for offline and history pages, run on the single executor under
        // itemProcessLock: refresh contacts, drop items the raw DAO already reports, store the raw
        // JSON, skip a batch repeating currentMessageId, notify for live pages, link reply
        // updates, then process and save.
        ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR.execute(() -> {
            synchronized (itemProcessLock) {
                List<ContactsPeople> refreshList = refreshContactPeopleWithMessagesAsync(
                        responseMessageDetailsBean);

                /**
                 * 过滤数据库已经存在的消息
                 */
                long now = System.currentTimeMillis();

                int size = responseMessageDetailsBean.getItems() != null
                        && responseMessageDetailsBean.getItems().size() != 0
                        ? responseMessageDetailsBean.getItems().size() : 0;

                // The loader shows only for offline pages that are full, meaning more pages are on
                // the way; it is closed at the end of every batch that is not dropped as a repeat.
                if (!isHistory && isContinue) {
                    //拉取离线消息的第一条
                    EventBus.getDefault().post(Boolean.TRUE, "showMoaImLoading");
                }

                if (responseMessageDetailsBean.getItems() != null
                        && responseMessageDetailsBean
                        .getItems().size() != 0) {
                    List<String> messageIds = new ArrayList<>();
                    for (int innerIndex = responseMessageDetailsBean.getItems().size() - 1;
                            innerIndex >= 0; innerIndex--) {
                        messageIds.add(
                                responseMessageDetailsBean.getItems().get(innerIndex)
                                        .getMessage_id());
                    }
                    // Items whose IDs the raw DAO returns are treated as already handled and
                    // removed from the bean below.
                    List<RawMessage> existedRaw = getRawMessageDao()
                            .queryRawByMessageIdsNoResolved(messageIds);
                    Set<String> existedIds = new HashSet<>();
                    if (existedRaw != null && existedRaw.size() > 0) {
                        for (RawMessage raw : existedRaw) {
                            existedIds.add(raw.getMessageId());
                        }

                    }

                    // Removing by index from the end keeps the indices still to be visited valid.
                    for (int innerIndex = responseMessageDetailsBean.getItems().size() - 1; innerIndex >= 0; innerIndex--) {
                        if (existedIds.contains(
                                responseMessageDetailsBean.getItems().get(innerIndex).getMessage_id())) {
                            //已经解析过的
                            responseMessageDetailsBean.getItems().remove(innerIndex);
                        }
                    }
                }

                // Raw rows are saved even for items just removed; history pages flag them
                // single-conversation, offline pages mark them fetched.
                saveRawMessage(response, isHistory);

                if (responseMessageDetailsBean.getItems() != null
                        && responseMessageDetailsBean
                        .getItems().size() != 0) {

                    /***
                     * 对比两次拉取的离线消息
                     *
                     */
                    if (!isHistory) {
                        // Offline pages only: history pages skip both the repeat check and
                        // notifications, and any error in this block is tracked and processing
                        // continues.
                        try {
                            if (ToolsUtils.notIsEmpty(currentMessageId)) {
                                if (responseMessageDetailsBean.getItems().get(0).getMessage_id()
                                        .equals(currentMessageId)) {
                                    return;
                                }
                            } else {
                                currentMessageId = responseMessageDetailsBean.getItems().get(0)
                                        .getMessage_id();
                            }
                            // Notifications need a login token and a first item whose member is
                            // currentUser, and only the last, non-full offline page notifies. E.g.
                            // 1,200 waiting messages arriving as pages of 500, 500 and 200 notify
                            // only for the 200 items of the final page.
                            boolean isSelf = false;
                            if (!TextUtils.isEmpty(InjectionWrapper.getTempInjection().myToken())
                                    && TextUtils
                                    .equals(responseMessageDetailsBean.getItems().get(0).getMember(),
                                            currentUser)) {
                                isSelf = true;
                            }
                            if (!isContinue && isSelf) {
                                List<ItemsBean> items = responseMessageDetailsBean.getItems();
                                if (items != null) {
                                    for (ItemsBean item : items) {
                                        showNotification(item);
                                    }
                                }
                            }

                        } catch (Throwable th) {
                            ImMessageProcessTrack
                                    .trackEvent("", "raw",
                                            "detail with raw message notification error :" + th
                                                    .getMessage());
                        }
                    }

                    // setHistoryReply runs before processing so each target item already carries
                    // the feedback, ring or reference updates from its sources in this batch.
                    if (responseMessageDetailsBean.getItems() != null
                            && responseMessageDetailsBean
                            .getItems().size() != 0) {
                        /***
                         * 下面确认是一批新的消息，对消息进行存储
                         */
                        setHistoryReply(responseMessageDetailsBean.getItems());
                        arrangeMessageListAndDetail(responseMessageDetailsBean.getItems(), isContinue,
                                refreshList);
                    }
                }
                //关闭加载框
                EventBus.getDefault().post(Boolean.FALSE, "showMoaImLoading");
                // As in the pour-in overload, the cost excludes the contact refresh.
                long takeTime = System.currentTimeMillis() - now;
                ImMessageProcessTrack
                        .trackEvent("", "action",
                                " process raw message from history:" + isHistory + " (" + size
                                        + ") cost ：" + takeTime);
                Log.e("omg", " process raw message from history:" + isHistory + " (" + size
                        + ") cost ：" + takeTime);
            }
        });
    }

    //设置回复的消息
    private void setHistoryReply(List<ItemsBean> getItems) {
        // Every item with an annex may carry an update for another item of the same batch; those
        // are collected first as sources.
        List<ItemsBean> getItemsReply = new ArrayList<>();
        int getItemsSize = getItems.size();
        for (int i = 0; i < getItemsSize; i++) {
            ItemsBean sItemsBean = getItems.get(i);
            if (sItemsBean.getAnnex() != null) {
                getItemsReply.add(sItemsBean);
            }
        }
        int getItemsReplySize = getItemsReply.size();
        // Cost is sources times items, e.g. 100 annexed items in a 500-item batch make 50,000
        // comparisons.
        for (int j = 0; j < getItemsReplySize; j++) {
            ResponseMessageDetailsBean.Annex sAnnex = getItemsReply.get(j).getAnnex();
            int getItemsSiz = getItems.size();
            for (int i = 0; i < getItemsSiz; i++) {
                ItemsBean tItemsBean = getItems.get(i);
                // A target matches when it has an annex and its message ID equals the source's
                // updateId.
                if (tItemsBean.getAnnex() != null
                        && tItemsBean.getMessage_id().equals(sAnnex.getUpdateId())) {
                    // subFastNoticeFeedbackResult copies updateContent as the feedback count;
                    // subMsgRing turns ring on for "1" and off for anything else, copying the ring
                    // name in both cases.
                    switch (sAnnex.getFunType()) {
                        case "subFastNoticeFeedbackResult":
                            tItemsBean.getAnnex().setFeedbackCount(sAnnex.getUpdateContent());
                            break;
                        case "subMsgRing":
                            if (sAnnex.getUpdateContent().equals("1")) {
                                tItemsBean.getAnnex().setRing(true);
                                tItemsBean.getAnnex().setRingName(sAnnex.getRingName());
                            } else {
                                tItemsBean.getAnnex().setRing(false);
                                tItemsBean.getAnnex().setRingName(sAnnex.getRingName());
                            }
                            break;
                        default:
                            break;
                    }

                    // A read-report target also takes the source's refMessageId when that ID is
                    // non-empty.
                    switch (tItemsBean.getContent_type()) {
                        case "template/hide/reportReadMsg_P2P":
                            if (sAnnex != null && !TextUtils.isEmpty(sAnnex.getRefMessageId())) {
                                tItemsBean.getAnnex()
                                        .setRefMessageId(sAnnex.getRefMessageId());
                            }

                            break;
                    }
                }
            }

        }

    }

    //单独线程的异步处理
    public void setHistoryMessageSuccess(String response, HashMap<String, PourinSocket.PourinSocketListener.PendingSocketEntry> pool) {
        // Pour-in history page: parsed with the same per-item fallback as history, every item's
        // member is set to currentUser so member checks downstream match this user, then the pool
        // overload runs with isContinue true.
        InjectionWrapper.getTempInjection().LogD("repository getHistoryMessageSuccess:" + response);
        ResponseMessageDetailsBean responseMessageDetailsBean = null;
        try {
            responseMessageDetailsBean = gson
                    .fromJson(response, ResponseMessageDetailsBean.class);
            if (responseMessageDetailsBean != null && responseMessageDetailsBean.getItems() != null) {
                responseMessageDetailsBean.getItems().size();
            }
        } catch (Throwable ex) {
            // Fallback parsing drops items that fail on their own, without the body flattening
            // used in getHistoryMessageSuccess.
            responseMessageDetailsBean = new ResponseMessageDetailsBean();
            JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();
            JsonArray items = jsonObject.getAsJsonArray("items");
            responseMessageDetailsBean.setPage(jsonObject.get("page").getAsInt());
            int size = 0;
            if (items != null) {
                size = items.size();
            }
            responseMessageDetailsBean.setItems(new ArrayList());
            for (int index = 0; index < items.size(); index++) {
                JsonObject item = (JsonObject) items.get(index);
                try {
                    ResponseMessageDetailsBean.ItemsBean itemsBean = gson
                            .fromJson(item.toString(),
                                    ResponseMessageDetailsBean.ItemsBean.class);
                    if (itemsBean != null) {
                        responseMessageDetailsBean.getItems().add(itemsBean);
                    }
                } catch (Throwable th) {

                }
            }
        }

        // Member is overwritten on every parsed item before the batch is queued.
        if (responseMessageDetailsBean != null
                && responseMessageDetailsBean.getItems() != null) {
            for (ResponseMessageDetailsBean.ItemsBean itemsBean : responseMessageDetailsBean
                    .getItems()) {
                if (itemsBean != null) {
                    itemsBean.setMember(currentUser);
                }
            }
            ImMessageProcessTrack
                    .trackEvent("", "detail",
                            " get  history message success   ( with out error"
                                    + responseMessageDetailsBean.getItems().size()
                                    + ")  ");
        }

        // isContinue true means raw rows are flagged single-conversation and the repeat check is
        // skipped.
        getMessageSuccessSingleAsync(response, responseMessageDetailsBean, true, pool);
    }


    /**
     * Upserts a group: looks it up by normalised group ID, then by conversation ID, inserts a new
     * row when neither matches, and otherwise clears deleted and refreshes name and member count.
     * groupAddTime applies only to a new row. Failures are tracked, not thrown.
     */
    public void saveGroupDetail(String conversationId, String groupId,
            String groupName,
            long groupAddTime, int memberCount) {
        try {
            String gid = ToolsUtils.convertTGroupId(groupId);
            GroupDetail details = groupDetailDao
                    .queryGroupDetailByGroupId(gid);
            if (details == null) {
                details = groupDetailDao.queryGroupDetail(conversationId);
            }
            if (details == null) {
                details = GroupDetail
                        .build(conversationId, gid, groupName, groupAddTime,
                                memberCount);
                groupDetailDao.insertGroupDetail(details);
            } else {
                // Clearing deleted revives a group previously flagged by tryMarkDelete once it
                // shows up again.
                details.setDeleted(0);
                details.setGroupName(groupName);
                details.setGroupMemberCount(memberCount);
                groupDetailDao.updateGroupDetail(details);
            }

            // Uses the stored row's conversation ID, which can differ from the argument when the
            // row was found by group ID.
            MessageList messageList = queryMessageListByConversationId(
                    details.getConversationId());
            if (messageList != null) {
                messageList.setIsDeleteGroup(0);
                messageList.setChatName(details.getGroupName());
                messageList.setGroupId(details.getGroupId());
                messageList.setGroupUri(details.getGroupUri());
                // The list row is revived with the group's name, ID, URI and count, and its avatar
                // URL is cleared.
                messageList.setAvatarImgUrl("");
                messageList.setGroupMemberCount(memberCount);
                updateMessageList(messageList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ImErrorTrack.trackError("save groupDetail with error conversationId:" + conversationId
                            + " groupId:" + groupId + " groupName:" + groupName,
                    e);
        }
    }


    /**
     * Builds or updates a member in memory only; the caller must persist the returned object, as
     * handleGroupInfo does through insertGroupMembersAll. Returns null when anything throws.
     */
    public GroupMembers saveGroupMember(String sender, String gid,
            String displayName, int groupRole) {
        try {
            String groupId = ToolsUtils.convertTGroupId(gid);
            String phone = ToolsUtils.convertPhone(sender);
            GroupMembers members = getGroupMembersDao()
                    .queryGroupMembersGroupId(groupId, phone);
            if (members == null) {
                members = GroupMembers.build(phone, groupId, displayName, groupRole);
            } else {
                // An existing member is revived with deleted=0 and takes the new nickname and
                // role.
                members.setGroupUserName(displayName);
                members.setGroupRole(groupRole);
                members.setDeleted(0);
            }

            return members;
        } catch (Exception e) {
            e.printStackTrace();
            ImErrorTrack
                    .trackError("save group member with error phone:" + sender + " groupId:" + gid
                                    + " nick:" + displayName + " role:" + groupRole,
                            e);
        }
        return null;

    }

    /**
     * Asks the SDK for up to 500 messages from messageid on a pool thread; results come back
     * through getMessageSuccess or getMessageFailed.
     */
    public void loadOfflineMessage(String conversation_id, String messageid) {
        // One-element array so the task can replace the start ID it captured.
        String[] tempId = new String[]{messageid};
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // An empty ID is resolved on the worker from the last resolved raw row, else the
                // saved preference, and currentMessageId is cleared so the next batch cannot be
                // rejected as a repeat.
                if (TextUtils.isEmpty(tempId[0])) {
                    currentMessageId = "";
                    RawMessage rawMessage = getRawMessageDao().queryLastResolvedMessage();
                    if (rawMessage != null) {
                        tempId[0] = rawMessage.getMessageId();
                    } else {
                        tempId[0] = (String) SPUtil
                                .get(Utils.getApp(), getLastMessageIdKey(), "");
                    }
                }

                MessageBean messageBean = new MessageBean();
                // When no start point exists at all, both from and msgId go to the SDK as null
                // rather than "".
                messageBean.setFrom(TextUtils.isEmpty(tempId[0]) ? null : tempId[0]);
                messageBean.setConversationId(conversation_id);
                messageBean.setMsgId(
                        !TextUtils.isEmpty(tempId[0]) ? tempId[0] : null);
                messageBean.setPage(0);
                messageBean.setSize(OFFLINE_MESSAGE_DEFAULT_SIZE);

                // The status returned by the SDK call is only logged with the start ID.
                int status = IMInterface
                        .getMessageDetails(messageBean, messageBean.getFrom(),
                                messageBean.getSize(), messageBean.getPage());

                AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>()
                        .puts("operatingId", "msg_offline_execute")
                        .puts("operatingTitle", "拉取消息-回调失败")
                        .puts("errorInfo",   AppTrackUtil.buildOperatingLogErrorInfo(
                                new ChainTreeMap<String, String>()
                                        .puts("messageId", tempId[0])
                                        .puts("status", status+""))
                        ));
            }
        });

    }

    /**
     * Restarts loading with an empty ID, so loadOfflineMessage looks up the stored start point
     * again, and checks the network once.
     */
    @Override
    public void getMessageFailed() {
        // 参数传空，重新拉取离线消息
        loadOfflineMessage("", "");
        NetworkChecker.INSTANCE.checkNetOnlineOnce("获取离线消息失败，检测网络", "");


        ImMessageProcessTrack.trackEvent("", "action", " continue load cause load failed  ");

        AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>()
                .puts("operatingId", "msg_offline_failed")
                .puts("operatingTitle", "拉取消息-回调失败")
                .puts("errorInfo", AppTrackUtil.buildOperatingLogErrorInfo(
                        new ChainTreeMap<String, String>()
                                .puts("size", "0")
                ))
        );
    }


    /**
     * History page: parsed with a per-item fallback, member set to currentUser, then run through
     * the main pipeline with isContinue false and isHistory true, so there is no loader, no repeat
     * check and no notification.
     */
    @Override
    public void getHistoryMessageSuccess(String body) {
        InjectionWrapper.getTempInjection().LogD("repository getHistoryMessageSuccess:" + body);
        ResponseMessageDetailsBean responseMessageDetailsBean = null;
        try {
            responseMessageDetailsBean = gson
                    .fromJson(body, ResponseMessageDetailsBean.class);
            if (responseMessageDetailsBean != null
                    && responseMessageDetailsBean.getItems() != null) {
                responseMessageDetailsBean.getItems().size();
            }
        } catch (Throwable ex) {
            // On a parse failure of the whole body, each failing item gets one more try after its
            // object-valued body is flattened; items that still fail are dropped.
            responseMessageDetailsBean = new ResponseMessageDetailsBean();
            JsonObject jsonObject = JsonParser.parseString(body).getAsJsonObject();
            JsonArray items = jsonObject.getAsJsonArray("items");
            responseMessageDetailsBean.setPage(jsonObject.get("page").getAsInt());
            int size = 0;
            if (items != null) {
                size = items.size();
            }
            responseMessageDetailsBean.setItems(new ArrayList());
            for (int index = 0; index < items.size(); index++) {
                JsonObject item = (JsonObject) items.get(index);
                try {
                    ResponseMessageDetailsBean.ItemsBean itemsBean = gson
                            .fromJson(item.toString(),
                                    ResponseMessageDetailsBean.ItemsBean.class);
                    if (itemsBean != null) {
                        responseMessageDetailsBean.getItems().add(itemsBean);
                    }
                } catch (Throwable th) {
                    // An object-valued body is turned into its JSON string, because ItemsBean
                    // expects body to be a string.
                    try {
                        JsonObject streamObject = item.getAsJsonObject("content");
                        JsonObject strmReprs = streamObject.getAsJsonObject("body");
                        if (strmReprs != null) {
                            streamObject.addProperty("body", strmReprs.toString());
                        }
                        ResponseMessageDetailsBean.ItemsBean itemsBean = gson
                                .fromJson(item.toString(),
                                        ResponseMessageDetailsBean.ItemsBean.class);
                        if (itemsBean != null) {
                            responseMessageDetailsBean.getItems().add(itemsBean);
                        }
                    } catch (Throwable t) {
                    }
                }
            }
        }

        if (responseMessageDetailsBean != null
                && responseMessageDetailsBean.getItems() != null) {
            for (ResponseMessageDetailsBean.ItemsBean itemsBean : responseMessageDetailsBean
                    .getItems()) {
                if (itemsBean != null) {
                    itemsBean.setMember(currentUser);
                }
            }
            ImMessageProcessTrack
                    .trackEvent("", "detail",
                            " get  history message success   ( with out error" + responseMessageDetailsBean
                                    .getItems().size() + ")  ");
        }

        // Raw rows of history pages are flagged single-conversation.
        getMessageSuccessSingleAsync(body, responseMessageDetailsBean, false, true);
    }

    @Override
    public void getHistoryMessageFailed() {
    }

    /***
     * 获取最后一条信息的MessageID
     */
    @Override
    public void queryMessageIdSuccess(int uuid) {
        // The SDK outline for this handle gives the latest message ID, which is flagged resolved
        // in the raw table.
        String response = IMInterface.getMessageOutline(uuid);
        ResponseMessageBean mResponseMsgBean = gson.fromJson(response, ResponseMessageBean.class);
        String messageId = mResponseMsgBean.getMessage_id();

        getRawMessageDao().updateResolvedByMessageId(messageId);
        ImMessageProcessTrack
                .trackEvent(messageId, "action", "query messageId success");

        // Clears this user's first-time flag, keyed by the MD5 of the user like the other per-user
        // preferences.
        SPUtil.put(Utils.getApp(),
                SPUtil.SettingKey.IS_FIRST_TIME.name() + InjectionWrapper.getTempInjection()
                        .getMD5(currentUser),
                Boolean.FALSE);


        // Offline loading then starts from that ID.
        loadOfflineMessage("", messageId);
        ImMessageProcessTrack
                .trackEvent("", "action", "continue load cause queryMessageId success");
    }

    /**
     * Failures one to three call queryMessageId again; the fourth and any later failure fall back
     * to loadOfflineMessage with an empty ID.
     */
    @Override
    public void queryMessageIdFailed() {
        ImMessageProcessTrack.trackEvent("", "action",
                "query messageId  failed  count " + queryMessageIdFailedCount);
        queryMessageIdFailedCount++;
        if (queryMessageIdFailedCount < 4) {
            IMInterface.queryMessageId();
        } else {
            loadOfflineMessage("", "");
        }
    }

    @Override
    public void updateMessageIdSuccess() {
    }

    @Override
    public void updateMessageIdFailed() {
    }

    @Override
    public void sendFileSuccess(FileCookie fileCookie) {
    }

    @Override
    public void sendFileFailed(FileCookie fileCookie) {
    }


    /**
     * Only posts code 2011; the list rows are not changed here.
     */
    @Override
    public void setUnDisturbConfSuccess(int msgHandle) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(2011));
    }

    @Override
    public void setUnDisturbConfFailed() {
        Log.d("CXP_LOG", "免打扰失败");
    }

    @Override
    public void getUnDisturbConfSuccess(String body) {
        // Runs on the pool. The parsed config is first cached as JSON in the user's MMKV store
        // under un_disturb_conf, then applied to the list rows.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                UnDisturbConfBean unDisturbConfBean = gson
                        .fromJson(body, UnDisturbConfBean.class);
                MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(),
                        2)
                        .encode("un_disturb_conf", new Gson().toJson(unDisturbConfBean));
                if (unDisturbConfBean != null) {
                    // Each p2p entry updates the list row of that phone; values go through
                    // Integer.valueOf, so a non-numeric value throws, stops the remaining entries
                    // and is tracked by the catch.
                    for (Map.Entry<String, String> entry : unDisturbConfBean.getP2p().entrySet()) {
                        MessageList firstList = queryMessageDetailByPhone(entry.getKey());
                        if (firstList != null) {
                            firstList.setIsUnDisturb(Integer.valueOf(entry.getValue()));
                            updateMessageList(firstList);
                        }
                    }

                    // Each p2g entry updates the row of the normalised group ID in the same way.
                    for (Map.Entry<String, String> entry : unDisturbConfBean.getP2g().entrySet()) {
                        MessageList firstList = queryMessageListByGroupId(
                                ToolsUtils.convertTGroupId(entry.getKey()));
                        if (firstList != null) {
                            firstList.setIsUnDisturb(Integer.valueOf(entry.getValue()));
                            updateMessageList(firstList);
                        }
                    }
                }
            } catch (Throwable th) {
                ImMessageProcessTrack
                        .trackEvent("", "messageLIst",
                                "get undisturb conf error " + th.getMessage());
            }

        });
    }

    @Override
    public void getUnDisturbConfFailed() {
        Log.d("CXP_LOG", "失败");
    }


    public static final String groupId(String id) {
        if (id == null) {
            return "";
        }
        return id.replace("sip:1252000199", "").replace("@groups.im.example", "");
    }


    /**
     * Hands the new group to the app injection, opens its chat with the conversation ID and
     * normalised group ID, syncs the pending face-to-face group, then posts 4002 with 1.
     */
    @Override
    public void createGroupChatSuccess(GroupInfoBean data, ArrayList<String> entryList) {
        Log.d("CXP_LOG", "创建群聊成功");
        InjectionWrapper.getTempInjection().createGroup(data, entryList);
        String uid = data.list.uri;
        String conversationId = data.metaData.conversationId;
        uid = ToolsUtils.convertTGroupId(uid);
        Application application = InjectionWrapper.getTempInjection().getApplication();
        MessageChatActivity.openConversation(application, conversationId, uid, data.list.name, "");
        syncTempGroupConversationId(uid);
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(4002, 1));
    }

    /**
     * Runs only when a pending conversation ID exists; it reports the new group in full SIP form
     * (prefix, gid, domain) together with the app's own group ID. Every exception is swallowed.
     */
    private void syncTempGroupConversationId(String gid) {
        try {
            String conversationId = InjectionWrapper.getTempInjection().getDealConversationId();
            String myGroupId = InjectionWrapper.getTempInjection().getGroupId().toString();
            if (conversationId != null) {
                InjectionWrapper.getApiInjection().syncTempGroupConversationId(conversationId,
                        "sip:1252000199" + gid + "@groups.im.example",
                        myGroupId, new ApiCallback<GetDealGroupStatusBean>() {
                            @Override
                            public void success(GetDealGroupStatusBean bean) {
                                Log.d("CXP_LOG", "同步面对面待建群同步群id成功");
                            }

                            @Override
                            public void failed(String msg) {
                            }
                        });
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void createGroupChatFailed(int errorCode) {
        Log.d("CXP_LOG", "创建群聊失败，错误码：" + errorCode);
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3014));
    }

    /**
     * Posts 3001 first, even for empty lists, which then return before any local change.
     */
    @Override
    public void getGroupChatListSuccess(GroupListBean list) {
        Log.d("CXP_LOG", "获取群聊列表成功");
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3001, list));
        LogUtil.INSTANCE.logDebug("ChatSearch", "getGroupChatListSuccess");
        if (list == null || list.groupList == null || list.groupList.size() == 0) {
            return;
        }
        // Every listed group is upserted with the current time as add time, on the pool.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            long currentTime = System.currentTimeMillis();
            //save local
            List<String> cIds = new ArrayList<>();
            for (GroupBean group : list.groupList) {
                String conversationId = group.conversationId;
                saveGroupDetail(conversationId, ToolsUtils.convertTGroupId(group.uri),
                        group.name,
                        currentTime,
                        group.memberCount);
                cIds.add(conversationId);
            }

            // Any stored group whose conversation ID is absent from the server list is offered
            // tryMarkDelete; only a successful mark is written and tracked.
            List<GroupDetail> groupDetails = getGroupDetailDao().queryGroupDetailList();
            if (groupDetails != null) {
                for (GroupDetail groupDetail : groupDetails) {
                    if (!cIds.contains(groupDetail.getConversationId())) {
                        //群列表没有当前群，标记待删除
                        boolean markSuccess = groupDetail
                                .tryMarkDelete(1, System.currentTimeMillis());
                        if (markSuccess) {
                            getGroupDetailDao().updateGroupDetail(groupDetail);
                            ImMessageProcessTrack
                                    .trackEvent("group not in group list ", "group",
                                            "group not in group list groupId:"
                                                    + groupDetail.getGroupId());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getGroupChatListFailed(int errorCode) {
        Log.d("CXP_LOG", "获取群聊列表失败，错误码：" + errorCode);
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3002));
    }

    /**
     * 3013 with the member count and 3033 with the data are posted only for a non-empty member
     * list; handleGroupInfo updates local storage in every case.
     */
    @Override
    public void getGroupChatInfoSuccess(Object cookie, GroupInfoBean data) {
        Log.d("CXP_LOG", "获取群聊详情成功");
        if (data.list.entryList != null && data.list.entryList.size() != 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3013, data.list.entryList.size()));
            org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3033, data));
        }

        handleGroupInfo(cookie, data);
    }

    @Override
    public void getGroupChatInfoFailed(Object cookie, int errorCode) {
        Log.d("CXP_LOG", "获取群聊详情失败，错误码：" + errorCode);
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3034));
    }

    @Override
    public void setGroupChatNameSuccess(int msgHandle) {
        Log.d("CXP_LOG", "设置群聊名称成功");

        // The request cookie is "id/name": the part before the first slash is the ID and the
        // second part the name, e.g. "g1/Team" gives g1 and Team; a name containing "/" keeps only
        // its first segment.
        String mCookie = (String) MtcNewGroup.Mtc_NewGroupGetCookie(msgHandle);
        if (!TextUtils.isEmpty(mCookie)) {
            String id = mCookie.split("/")[0];
            String name = mCookie.split("/")[1];
            InjectionWrapper.getTempInjection().setGroupName(id, name);
        }
    }

    @Override
    public void setGroupChatNameFailed(int errorCode) {
        Log.d("CXP_LOG", "设置群聊名称失败，错误码：" + errorCode);
    }

    @Override
    public void setGroupMemberNicknameSuccess() {
        Log.d("CXP_LOG", "设置群成员昵称成功");
    }

    @Override
    public void setGroupMemberNicknameFailed(int errorCode) {
        Log.d("CXP_LOG", "设置群成员昵称失败，错误码：" + errorCode);
    }

    /**
     * Posts 3020, then reads the cookie "conversationId/newOwner", updates the admin locally and
     * reports groupId and groupOwnerPhone to the server, tracking only a failure.
     */
    @Override
    public void changeGroupChairmanSuccess(int msgHandle) {
        Log.d("CXP_LOG", "转让群主成功");
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3020));
        String mCookie = (String) MtcNewGroup.Mtc_NewGroupGetCookie(msgHandle);
        if (!TextUtils.isEmpty(mCookie)) {
            String conversationId = mCookie.split("/")[0];
            String uid = mCookie.split("/")[1];
            InjectionWrapper.getTempInjection().setAdmin(conversationId, uid);
            Map<String, Object> params = new HashMap<>();
            params.put("groupId", conversationId);
            params.put("groupOwnerPhone", uid);
            InjectionWrapper.getApiInjection().fetchStringResult(params,
                    new ApiCallback<StringBean>() {
                        @Override
                        public void success(StringBean bean) {

                        }

                        @Override
                        public void failed(String msg) {
                            AppTrackUtil.track("群主转让失败：" + msg, 1);

                        }
                    });
        }
    }

    @Override
    public void changeGroupChairmanFailed(int errorCode) {
        Log.d("CXP_LOG", "转让群主失败，错误码：" + errorCode);
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3015));
    }

    @Override
    public void deleteGroupChatSuccess(Object cookie) {
        Log.d("CXP_LOG", "解散群聊成功");
        String mCookie = (String) cookie;
        if (!TextUtils.isEmpty(mCookie)) {
            // Cookie "operation/id": the deregistration operation "注销" returns silently; any other
            // shows "<operation>成功" as a toast.
            String operate = mCookie.split("/")[0];
            String uid = mCookie.split("/")[1];
            if (TextUtils.equals("注销", operate)) {
                return;
            }
            InjectionWrapper.getTempInjection()
                    .showToast(String.format("%s成功", operate));
            // Dissolving ("解散群") deletes the group locally and notifies the server with the group
            // ID; any other operation removes currentUser from that group locally.
            if ("解散群".equals(operate)) {
                InjectionWrapper.getTempInjection().deleteGroup(uid);
                Map<String, Object> params = new HashMap<>();
                params.put("groupId", uid);
                InjectionWrapper.getApiInjection().fetchStringData(params,
                        new ApiCallback<StringBean>() {
                            @Override
                            public void success(StringBean bean) {

                            }

                            @Override
                            public void failed(String msg) {

                            }
                        });
            } else {
                InjectionWrapper.getTempInjection().deleteFromGroup(uid, currentUser);

            }
        }

    }

    @Override
    public void deleteGroupChatFailed(int errorCode) {
        Log.d("CXP_LOG", "解散群聊失败，错误码：" + errorCode);
    }

    /**
     * Posts 3007, then reads the cookie "groupId/uid" and removes that member locally.
     */
    @Override
    public void deleteGroupMemberSuccess(int msgHandle) {
        Log.d("CXP_LOG", "删除群成员成功");
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3007));
        String mCookie = (String) MtcNewGroup.Mtc_NewGroupGetCookie(msgHandle);
        if (!TextUtils.isEmpty(mCookie)) {
            String groupId = mCookie.split("/")[0];
            String uid = mCookie.split("/")[1];
            InjectionWrapper.getTempInjection().deleteFromGroup(groupId, uid);
        }
    }

    @Override
    public void deleteGroupMemberFailed(int errorCode) {
        Log.d("CXP_LOG", "删除群成员失败，错误码：" + errorCode);
    }

    @Override
    public void inviteGroupMemberSuccess(int msgHandle) {
        Log.d("CXP_LOG", "邀请群成员成功");
        String mCookie = (String) MtcNewGroup.Mtc_NewGroupGetCookie(msgHandle);
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3018));
        // This handler checks for a slash before splitting; the cookie "groupId/uid" is passed on
        // with currentUser as first argument.
        if (!TextUtils.isEmpty(mCookie) && mCookie.contains("/")) {
            String groupId = mCookie.split("/")[0];
            String uid = mCookie.split("/")[1];
            InjectionWrapper.getTempInjection().addToGroup(currentUser, groupId, uid);
        }
    }

    @Override
    public void inviteGroupMemberFailed(int errorCode) {
        Log.d("CXP_LOG", "邀请群成员失败，错误码：" + errorCode);
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3019));
    }

    @Override
    public void handleGroupInviteSuccess() {
        Log.d("CXP_LOG", "处理群邀请成功");
    }

    @Override
    public void handleGroupInviteFailed(int errorCode) {
        Log.d("CXP_LOG", "处理群邀请失败，错误码：" + errorCode);
    }

    /**
     * Syncs pin state from the server's top list: stores the returned etag in
     * IMInterface.queryingTopETag, splits entries into group IDs and phones, marks those as top
     * and runs the cancel queries for all others of each kind.
     */
    @Override
    public void mtcCbAsHttpTopMsgQueryOk(int msgHandle) {
        String body = MtcAsConf.Mtc_GetHttpResponseBody(msgHandle);
        MessageListTopBean bean = new Gson().fromJson(body, MessageListTopBean.class);
        if (bean != null && bean.etag != null) {
            IMInterface.queryingTopETag.set(bean.etag);
        }
        if (bean.data == null) {
            bean.data = new ArrayList<>();
        }
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<String> sessionGroupIds = new ArrayList<>();
                List<String> sessionPhones = new ArrayList<>();
                // Session types other than "group" and "chat" are ignored.
                for (MessageListTopBean.DataDTO datum : bean.data) {
                    if (TextUtils.equals(datum.sessionType, "group")) {
                        sessionGroupIds.add(ToolsUtils.convertTGroupId(datum.sessionId));
                    } else if (TextUtils.equals(datum.sessionType, "chat")) {
                        sessionPhones.add(ToolsUtils.convertPhone(datum.sessionId));
                    }
                }
                // Mark queries are skipped for empty lists; the cancel queries run even when the
                // lists are empty.
                if (!sessionGroupIds.isEmpty()) {
                    getMessageListDao().markTopByGroupIds(sessionGroupIds);
                }
                getMessageListDao().cancelTopByNotInGroupIds(sessionGroupIds);
                if (!sessionPhones.isEmpty()) {
                    getMessageListDao().markTopByPhones(sessionPhones);
                }
                getMessageListDao().cancelTopByNotInPhones(sessionPhones);
            }
        });
    }

    @Override
    public void mtcCbAsHttpTopMsgQueryFail(int msgHandle) {

    }

    /**
     * Optimistic: when the SDK accepts the request with a positive return, the row is marked top
     * at once; mtcCbAsHttpTopMsgCreateFail reverts it and mtcCbAsHttpTopMsgCreateOk marks it
     * again.
     */
    public void markTop(final String conversationId, boolean includeSubId, String etag) {

        if (IMInterface.markTop(conversationId, includeSubId, etag) > 0) {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    getMessageListDao().markTopByConversationId(conversationId);
                }
            });

        }


    }


    /**
     * Optimistic unpin, reversed by mtcCbAsHttpTopMsgCancelFail if the server rejects it.
     */
    public void cancelTop(final String conversationId, boolean includeSubId, String etag) {
        if (IMInterface.cancelTop(conversationId, includeSubId, etag) > 0) {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    getMessageListDao().cancelTopByConversationId(conversationId);
                }
            });

        }

    }


    /**
     * The request cookie is the conversation ID; an empty cookie changes nothing.
     */
    @Override
    public void mtcCbAsHttpTopMsgCreateOk(int msgHandle) {
        final String conversationId = (String) MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        if (!TextUtils.isEmpty(conversationId)) {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    getMessageListDao().markTopByConversationId(conversationId);
                }
            });
        }
    }

    /**
     * A failed pin takes back the optimistic mark made in markTop.
     */
    @Override
    public void mtcCbAsHttpTopMsgCreateFail(int msgHandle) {
        final String conversationId = (String) MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        if (!TextUtils.isEmpty(conversationId)) {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    getMessageListDao().cancelTopByConversationId(conversationId);
                }
            });
        }
    }

    @Override
    public void mtcCbAsHttpTopMsgCancelOk(int msgHandle) {
        final String conversationId = (String) MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        if (!TextUtils.isEmpty(conversationId)) {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    getMessageListDao().cancelTopByConversationId(conversationId);
                }
            });
        }
    }

    /**
     * A failed unpin restores the pin that cancelTop removed.
     */
    @Override
    public void mtcCbAsHttpTopMsgCancelFail(int msgHandle) {
        final String conversationId = (String) MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        if (!TextUtils.isEmpty(conversationId)) {
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    getMessageListDao().markTopByConversationId(conversationId);
                }
            });
        }
    }

    /**
     * Answers only the most recent setGroupApplySwitch listener.
     */
    @Override
    public void mtcCbAsHttpSetAgreeSwitchOk(int msgHandle) {
        if (setGroupApplySwitchFunc != null) {
            setGroupApplySwitchFunc.onSuccess();
        }
    }

    @Override
    public void mtcCbAsHttpSetAgreeSwitchFail(int msgHandle) {
        if (setGroupApplySwitchFunc != null) {
            setGroupApplySwitchFunc.onFail();
        }
    }

    @Override
    public void mtcCbAsHttpQueryAgreeSwitchOk(int msgHandle) {
        String body = IMInterface.groupGetInfoBody(msgHandle);
        if (groupApplySwitchFunc != null) {
            try {
                // data.switch equal to 1 means open; a missing key or malformed JSON answers
                // onFail instead.
                JSONObject object = new JSONObject(body);
                JSONObject data = object.getJSONObject("data");
                int aSwitch = data.getInt("switch");
                groupApplySwitchFunc.onSuccess(aSwitch == 1);
            } catch (JSONException e) {
                groupApplySwitchFunc.onFail();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void mtcCbAsHttpQueryAgreeSwitchFail(int msgHandle) {
        if (groupApplySwitchFunc != null) {
            groupApplySwitchFunc.onFail();
        }
    }

    /**
     * A parse failure of the body turns into onFail on the same listener.
     */
    @Override
    public void mtcCbAsHttpGetMsgReadTotalOk(int msgHandle) {
        String body = MtcAshttpmsg.Mtc_AsHttpGetMsgReadTotalBody(msgHandle);
        if (getReadMsgCountFunc != null) {
            try {
                ReadTotalBean readTotalBean = GsonUtils.fromJson(body, ReadTotalBean.class);
                getReadMsgCountFunc.onSuccess(readTotalBean);
            } catch (Exception e) {
                getReadMsgCountFunc.onFail();
                e.printStackTrace();
            }
        }

    }

    @Override
    public void mtcCbAsHttpGetMsgReadTotalFail(int msgHandle) {
        if (getReadMsgCountFunc != null) {
            getReadMsgCountFunc.onFail();
        }
    }

    @Override
    public void mtcCbAsHttpReportReadMsgOk(int msgHandle) {
        if (reportReadMsgFunc != null) {
            // An exception thrown from the listener's own onSuccess is caught and answered with
            // onFail on that listener.
            try {
                reportReadMsgFunc.onSuccess();
            } catch (Exception e) {
                reportReadMsgFunc.onFail();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void mtcCbAsHttpReportReadMsgFail(int msgHandle) {
        if (reportReadMsgFunc != null) {
            reportReadMsgFunc.onFail();
        }
    }

    @Override
    public void mtcCbAsHttpGetMsgReadUserListOk(int msgHandle) {
        String body = MtcAshttpmsg.Mtc_AsHttpGetMsgReadUserListBody(msgHandle);
        // Logs the raw body before parsing; a parse failure answers onFail.
        Log.i(TAG, "mtcCbAsHttpGetMsgReadUserListOk: " + body);
        if (getMsgReadUserListFunc != null) {
            try {
                ReadUserBean readUserBean = GsonUtils.fromJson(body, ReadUserBean.class);
                getMsgReadUserListFunc.onSuccess(readUserBean);
            } catch (Exception e) {
                getMsgReadUserListFunc.onFail();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void mtcCbAsHttpGetMsgReadUserListFail(int msgHandle) {
        if (getMsgReadUserListFunc != null) {
            getMsgReadUserListFunc.onFail();
        }
    }

    /**
     * 是否开启入群申请
     */
    public interface GroupApplySwitchFunc {
        void onFail();

        /**
         * open is true when the server's switch value is 1.
         */
        void onSuccess(boolean open);
    }

    /**
     * Each field holds only the callback of the latest request of its kind: a second request
     * before the first is answered replaces it, and both SDK answers then reach the newer
     * listener. Fields are not cleared after use.
     */
    GroupApplySwitchFunc groupApplySwitchFunc;
    SetGroupApplySwitchFunc setGroupApplySwitchFunc;
    GetReadMsgCountFunc getReadMsgCountFunc;//已读未读人数
    ReportReadMsgFunc reportReadMsgFunc; //上报消息已读
    GetMsgReadUserListFunc getMsgReadUserListFunc;//获取消息已读用户列表

    /**
     * Stores the listener, then sends; the answer arrives through mtcCbAsHttpSetAgreeSwitchOk or
     * mtcCbAsHttpSetAgreeSwitchFail.
     */
    public void setGroupApplySwitch(String uid, boolean isOpen,
            SetGroupApplySwitchFunc setGroupApplySwitchFunc) {
        this.setGroupApplySwitchFunc = setGroupApplySwitchFunc;
        IMInterface.setGroupApplySwitch(uid, isOpen);
    }

    /**
     * Answered through mtcCbAsHttpQueryAgreeSwitchOk or mtcCbAsHttpQueryAgreeSwitchFail.
     */
    public void getGroupApplySwitch(String uid, GroupApplySwitchFunc groupApplySwitchFunc) {
        this.groupApplySwitchFunc = groupApplySwitchFunc;
        IMInterface.getGroupApplySwitch(uid);

    }

    /**
     * 获取消息已读/未读人数
     */
    public interface GetReadMsgCountFunc {
        void onFail();

        void onSuccess(ReadTotalBean readTotalBean);
    }

    /**
     * 上报消息已读回执
     */
    public interface ReportReadMsgFunc {
        void onFail();

        void onSuccess();
    }

    /**
     * 获取消息已读用户列表（已读和未读人）
     */
    public interface GetMsgReadUserListFunc {
        void onFail();

        void onSuccess(ReadUserBean readUserBean);
    }

    /**
     * 设置入群申请开关
     */
    public interface SetGroupApplySwitchFunc {
        void onFail();

        void onSuccess();
    }

    /**
     * Answered through mtcCbAsHttpGetMsgReadTotalOk or mtcCbAsHttpGetMsgReadTotalFail.
     */
    public void getReadMsgCount(String conversationId, List<String> messageIdList,
            GetReadMsgCountFunc getReadMsgCountFunc1) {
        this.getReadMsgCountFunc = getReadMsgCountFunc1;
        IMInterface.getReadMsgCount(conversationId, messageIdList);
    }

    /**
     * Answered through mtcCbAsHttpReportReadMsgOk or mtcCbAsHttpReportReadMsgFail.
     */
    public void reportReadMsg(String conversationId, String gid, List<String> messageIdList,
            List<String> receivers, String type, int rangeType, ReportReadMsgFunc reportReadMsgFunc1) {
        this.reportReadMsgFunc = reportReadMsgFunc1;
        IMInterface.readMsg(conversationId, gid, messageIdList, receivers, type, rangeType);
    }

    /**
     * Answered through mtcCbAsHttpGetMsgReadUserListOk or mtcCbAsHttpGetMsgReadUserListFail.
     */
    public void getMsgReadUserList(String conversationId, List<String> messageIdList,
            GetMsgReadUserListFunc getMsgReadUserListFunc1) {
        this.getMsgReadUserListFunc = getMsgReadUserListFunc1;
        IMInterface.getMsgReadUserList(conversationId, messageIdList);
    }


    /**
     * Group QR and join-switch results go to greenrobot EventBus as codes: 3023/3024 scan,
     * 3021/3022 QR fetch, 3025/3026 switch query, 3027/3028 switch set, 3029/3030 join request.
     * These switch callbacks post events, unlike the listener-based mtcCbAsHttp switch callbacks
     * above.
     */
    @Override
    public void groupScanQrCodeOk(ScanGroupQrCodeBean data) {
        LogUtil.INSTANCE.logDebug("omg groupScanQrCodeOk", new Gson().toJson(data));
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3023, data));
    }

    @Override
    public void groupScanQrCodeFail(int errorCode) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3024));
    }

    @Override
    public void getGroupQrCodeSuccess(String url) {
        LogUtil.INSTANCE.logDebug("omg getGroupQrCodeSuccess", url);
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3021, url));
    }

    @Override
    public void getGroupQrCodeFail(int errorCode) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3022));
    }

    @Override
    public void queryAgreeSwitchSuccess(String data) {
        LogUtil.INSTANCE.logDebug("omg queryAgreeSwitchSuccess", data);
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3025, data));
    }

    @Override
    public void queryAgreeSwitchFail(int errorCode) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3026));
    }

    @Override
    public void setAgreeSwitchSuccess() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3027));
    }

    @Override
    public void setAgreeSwitchFail() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3028));
    }

    @Override
    public void applyJoinGroupSuccess() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3029));
    }

    @Override
    public void applyJoinGroupFail() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(3030));
    }

    /**
     * Posted on the simple EventBus with tag "996", not on greenrobot EventBus, so subscribers
     * must register there with that tag.
     */
    @Override
    public void mtcLoginGetOnlineStateInfo(String info) {
        EventBus.getDefault().post(new CodedArgs(996, info), "996");
    }

    /**
     * Same bus with tag "995"; the code, error code and user AOR travel together.
     */
    @Override
    public void mtcLoginStateCheck(int errorCode, String uerAor) {
        EventBus.getDefault().post(new CodedArgs(995, errorCode, uerAor), "995");
    }

    /**
     * Upload results are forwarded to UploadManager, which matches them by cookie.
     */
    @Override
    public void uploadFileSuccess(String cookie, String uuid, String url, String megType, String localPath, String width, long height) {
        LogUtil.INSTANCE.logDebug("fileUpload", "file upload over");
        UploadManager.getInstance().notifySuccess(cookie, uuid, url, megType, localPath, width, height);
    }

    @Override
    public void fileUploading(String cookie, int uploadSize, int length) {

        // Percent is computed in double, truncated, then clamped to 0–100; a zero or negative
        // length gives 0. E.g. 1,536 of 2,048 bytes gives 75, and 3,000 of 2,048 gives 146,
        // clamped to 100.
        int persent = 0;
        if (length > 0) {
            persent = (int) (uploadSize * 100.0 / length);
        }

        persent = Math.max(Math.min(persent, 100), 0);

        LogUtil.INSTANCE.logDebug("fileUpload",
                " sentSize=" + uploadSize + " totalSize=" + length + " persent:" + persent);
        UploadManager.getInstance().notifyStatus(cookie, persent);
    }

    @Override
    public void uploadFileFailed(String cookie, int errCode) {
        UploadManager.getInstance().notifyFailed(cookie, errCode);
    }

    @Override
    public void downloadFileSuccess(int request, int fileSize) {
    }

    @Override
    public void fileDownloading(int sendSize, int totalSize) {
        // Only logged and not clamped, e.g. 512 of 1,024 gives 50.
        int persent = totalSize > 0 ? (int) (sendSize * 100.0 / totalSize) : 0;
        Log.d("CXP_LOG", "fileDownloading--->" + sendSize + "--" + totalSize + "----" + persent);
        InjectionWrapper.getTempInjection()
                .LogD("fileDownloading--->" + sendSize + "--" + totalSize + "----" + persent);
    }

    @Override
    public void downloadFileFailed(int requestId, int errCode) {
        Log.d("CXP_LOG", "downloadFileFailed--->" + errCode);
        InjectionWrapper.getTempInjection().LogD("downloadFileFailed--->" + errCode);
        // The cookie attached to this download request carries the message ID used in the event.
        DownloadCookie downloadCookie = (DownloadCookie) IMInterface.getFtMessageCookie(requestId);
        String errStr = "文件下载失败[" + errCode + "]";
        // Two error codes get dedicated texts; any other code shows the generic text with the code
        // in brackets.
        if (errCode == 59968) {
            errStr = "未授权的文件访问";
        } else if (errCode == 59977) {
            errStr = "文件不存在或已过期";
        }
        // The failure event 2005 with message ID and text is posted before the silent check, so
        // listeners see it even when no toast follows.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(2005, downloadCookie.getMsgId(), errStr));
        // remove both tests and consumes the entry, so a later failure for the same request ID
        // shows a toast.
        if (silent.remove(requestId)) {
            return;
        }
        InjectionWrapper.getTempInjection().showToast(errStr);
    }

    /**
     * Quick-notice results are posted on the simple EventBus with the code as tag; where present,
     * the request cookie lets subscribers tell requests apart.
     */
    @Override
    public void quickNoticeSignLoginOk(int msgHandle) {
        EventBus.getDefault().post(new CodedArgs(8010), "8010");

    }

    @Override
    public void quickNoticeSignLoginFail(int msgHandle, int statusCode) {
        EventBus.getDefault().post(new CodedArgs(8011, statusCode), "8011");

    }

    /**
     * Notice-list and read-list successes share 8020, and all three list failures share 8021, so
     * one subscriber pair handles them.
     */
    @Override
    public void quickNoticeGetNoticeListOk(int msgHandle) {

        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        String body = MtcAsfastnotice.Mtc_AsHttpFastNoticeGetNoticeListBody(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8020, body, cookie), "8020");

    }

    @Override
    public void quickNoticeGetNoticeListFail(int msgHandle, int statusCode) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8021, statusCode, cookie), "8021");
    }

    /**
     * Unread-list success has its own code, 8022.
     */
    @Override
    public void quickNoticeGetUnreadListOk(int msgHandle) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        String body = MtcAsfastnotice.Mtc_AsHttpFastNoticeGetUnReadNoftificationBody(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8022, body, cookie), "8022");

    }

    @Override
    public void quickNoticeGetUnreadListFail(int msgHandle, int statusCode) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8021, statusCode, cookie), "8021");
    }

    @Override
    public void quickNoticeGetReadListOk(int msgHandle) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        String body = MtcAsfastnotice.Mtc_AsHttpFastNoticeGetReadNoticeListBody(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8020, body, cookie), "8020");

    }

    @Override
    public void quickNoticeGetReadListFail(int msgHandle, int statusCode) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8021, statusCode, cookie), "8021");
    }

    @Override
    public void quickNoticeGetThumbUpInfoOk(int msgHandle) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        String body = MtcAsfastnotice.Mtc_AsHttpFastNoticeGetLikeDetailBody(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8075, body, cookie), "8075");

    }

    @Override
    public void quickNoticeGetThumbUpInfoFail(int msgHandle, int statusCode) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8076, statusCode, cookie), "8076");
    }

    /**
     * Add-receiver success and failure use 8077 and 8078, with the cookie.
     */
    @Override
    public void quickNoticeAddReceiverOk(int msgHandle) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        String body = MtcAsfastnotice.Mtc_AsHttpFastNoticeGetAddReceiverBody(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8077, body, cookie), "8077");
    }

    @Override
    public void quickNoticeAddReceiverFail(int msgHandle, int statusCode) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8078, statusCode, cookie), "8078");
    }

    /**
     * Create-notice results carry no cookie.
     */
    @Override
    public void quickNoticeCreateNoticeOk(int msgHandle) {
        String body = MtcAsfastnotice.Mtc_AsHttpFastNoticeCreateNoticeBody(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8060, body), "8060");
    }

    @Override
    public void quickNoticeCreateNoticeFail(int msgHandle, int statusCode) {
        EventBus.getDefault().post(new CodedArgs(8061, statusCode), "8061");

    }

    /**
     * Update success carries the cookie, while its failure (8041) does not.
     */
    @Override
    public void quickNoticeUpdateFeedbackOrReadStatusOk(int msgHandle) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        String body = MtcAsfastnotice.Mtc_AsHttpFastNoticeUpdateFBResultBody(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8040, body, cookie), "8040");
    }

    @Override
    public void quickNoticeUpdateFeedbackOrReadStatusFail(int msgHandle, int statusCode) {
        EventBus.getDefault().post(new CodedArgs(8041, statusCode), "8041");
    }

    /**
     * Detail success carries the cookie; failure (8031) does not.
     */
    @Override
    public void quickNoticeGetNoticeDetailOk(int msgHandle) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        String body = MtcAsfastnotice.Mtc_AsHttpFastNoticeGetNoticeDetailBody(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8030, body, cookie), "8030");
    }

    @Override
    public void quickNoticeGetNoticeDetailFail(int msgHandle, int statusCode) {
        EventBus.getDefault().post(new CodedArgs(8031, statusCode), "8031");
    }

    @Override
    public void quickNoticeDeleteNoticeOk(int msgHandle) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8080, cookie), "8080");
    }

    /**
     * Delete failure puts the cookie before the status code, the reverse of the other failure
     * posts with a cookie.
     */
    @Override
    public void quickNoticeDeleteNoticeFail(int msgHandle, int statusCode) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8081, cookie, statusCode), "8081");
    }

    @Override
    public void quickNoticeReadAllOk(int msgHandle) {
        EventBus.getDefault().post(new CodedArgs(8050), "8050");
    }

    @Override
    public void quickNoticeReadAllFail(int msgHandle, int statusCode) {
        EventBus.getDefault().post(new CodedArgs(8051, statusCode), "8051");
    }

    /**
     * Unread count success and failure use 8070 and 8071, both with the cookie.
     */
    @Override
    public void quickNoticeUnreadNumOk(int msgHandle) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        String body = MtcAsfastnotice.Mtc_AsHttpFastNoticeGetUnReadCountBody(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8070, body, cookie), "8070");
    }

    @Override
    public void quickNoticeUnreadNumFail(int msgHandle, int statusCode) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8071, statusCode, cookie), "8071");
    }

    /**
     * Like success and failure use 8073 and 8074.
     */
    @Override
    public void quickNoticeUpdateLikeOk(int msgHandle) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8073, cookie), "8073");
    }

    @Override
    public void quickNoticeUpdateLikeFail(int msgHandle, int statusCode) {
        Object cookie = MtcAshttpmsg.Mtc_AsHttpMsgGetCookie(msgHandle);
        EventBus.getDefault().post(new CodedArgs(8074, statusCode, cookie), "8074");
    }

    private void handleGroupInfo(Object cookie, GroupInfoBean data) {
        // On the single executor: upsert the group detail, rebuild members from entryList, fetch
        // user info for all member phones, flag local members missing from the new list as
        // deleted, and write everything in one insertGroupMembersAll call.
        ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR.execute(() -> {
            String conversationId = data.metaData.conversationId;
            String gid = ToolsUtils.convertTGroupId(data.list.uri);
            saveGroupDetail(conversationId, gid, data.list.name,
                    System.currentTimeMillis(),
                    data.list.memberCount);
            if (data.list != null) {
                List<String> uids = new ArrayList<>();
                List<GroupMembers> groupMembers = new ArrayList<>();
                for (Entry entry : data.list.entryList) {
                    String senderName = entry.displayName;
                    String uri = entry.uri;
                    // The uid is the text from index 7 up to the first "@", so "abcdefg12345@host"
                    // yields "12345"; an "@" before index 7, or none at all, throws and ends this
                    // task.
                    String uid = uri.substring(7, uri.indexOf("@"));
                    uids.add(uid);

                    GroupMembers members = saveGroupMember(uid, gid,
                            senderName,
                            entry.owner ? 1 : 0);
                    if (members != null) {
                        groupMembers.add(members);
                    }
                }
                // Blocks this executor on the network lookup, which also writes the contact table,
                // before members are written.
                queryUserByPhoneNumbers(new ArrayList<>(uids));

                //不在最新群成员列表中的本地群成员标记为已删除
                List<GroupMembers> localGroupMembers = getGroupMembersDao()
                        .queryGroupMembersList(gid);
                // Departed members are added to the same list with deleted=1, so the single
                // insertGroupMembersAll call receives both current and departed members.
                if (localGroupMembers != null) {
                    for (GroupMembers members : localGroupMembers) {
                        if (!uids.contains(members.getUid())) {
                            members.setDeleted(1);
                            groupMembers.add(members);
                        }
                    }
                }
                getGroupMembersDao().insertGroupMembersAll(groupMembers);
            }
        });
    }


    /**
     * Builds an unread type-3 system message for currentUser without storing it; the caller
     * inserts it.
     */
    public SystemMessage buildSystemMessage(String groupId, String content, String desc,
            long createTime) {
        SystemMessage systemMessage = new SystemMessage();
        systemMessage.setUid(currentUser);
        systemMessage.setGroupId(groupId);
        // The avatar type is groupId.hashCode(), which is the same for the same ID and may be
        // negative; a null groupId gets a random value instead.
        systemMessage.setGroupAvatarType(
                groupId != null ? groupId.hashCode() : ToolsUtils.getRandom());
        systemMessage.setCreateTime(createTime);
        systemMessage.setSystemMessageContent(content);
        systemMessage.setSystemMessageType(3);
        systemMessage.setUnread(1);
        systemMessage.setSystemMessageDesc(desc);
        return systemMessage;
    }

    /**
     * Same as buildSystemMessage except that the caller chooses the message type.
     */
    public SystemMessage buildTimingDissolveSystemMessage(String groupId, String content,
            String desc, long createTime, int type) {
        SystemMessage systemMessage = new SystemMessage();
        systemMessage.setUid(currentUser);
        systemMessage.setGroupId(groupId);
        systemMessage.setGroupAvatarType(
                groupId != null ? groupId.hashCode() : ToolsUtils.getRandom());
        systemMessage.setCreateTime(createTime);
        systemMessage.setSystemMessageContent(content);
        systemMessage.setSystemMessageType(type);
        systemMessage.setUnread(1);
        systemMessage.setSystemMessageDesc(desc);
        return systemMessage;
    }

    /**
     * Returns the system list row filled with the latest system message and the unread count, or
     * null when the row is missing or no system message exists. Values are set on the returned
     * object only and are not written back.
     */
    public MessageList querySystemMessageList() {
        MessageList messageList = getMessageListDao()
                .getMessageListByConversationId(currentUser, MessageRepository.SYSTEM_CONVERSATION_ID);
        if (messageList != null) {
            SystemMessage last = getGetSystemMessageDao()
                    .queryLastSystemMessage(currentUser);
            messageList.setUnread_count(getGetSystemMessageDao()
                    .querySystemMessageUnreadCount(currentUser));

            if (last != null) {
                messageList.setLastMessageContent(last.getSystemMessageContent());
                messageList.setSenderName(last.getSender());
                messageList.setLastMessageTime(last.getCreateTime());
                messageList.setMessageStatus(1);
            } else {
                messageList = null;
            }

        }
        return messageList;
    }

    /**
     * Same as querySystemMessageList for application notices.
     */
    public MessageList queryNoticeMessageList() {
        MessageList messageList = getMessageListDao()
                .getMessageListByConversationId(currentUser, APPLICATION_CONVERSATION_ID);
        if (messageList != null) {
            SystemMessage last = getGetSystemMessageDao()
                    .queryLastNoticeMessage(currentUser);
            messageList.setUnread_count(getGetSystemMessageDao()
                    .queryNoticeMessageUnreadCount(currentUser));

            if (last != null) {
                messageList.setLastMessageContent(last.getSystemMessageContent());
                messageList.setSenderName(last.getSender());
                messageList.setLastMessageTime(last.getCreateTime());
                messageList.setMessageStatus(1);
            } else {
                messageList = null;
            }
        }
        return messageList;
    }

    /**
     * Hiding sets isRemove to 1; the row stays and its later save* call shows it again.
     */
    private void removeMessageListSystemMessage() {
        MessageList list = getMessageListDao()
                .queryMessageListBySystemMessage(currentUser);
        if (list != null) {
            list.setIsRemove(1);
            updateMessageList(list);
        }
    }

    private void removeMessageListNoticeMessage() {
        MessageList list = getMessageListDao()
                .queryMessageListByNoticeMessage(currentUser);
        if (list != null) {
            list.setIsRemove(1);
            updateMessageList(list);
        }
    }

    private void removeApplyGroupMessage() {
        MessageList list = getMessageListDao()
                .getMessageListByConversationId(currentUser, MessageRepository
                        .APPLY_GROUP_CONVERSATION_ID);
        if (list != null) {
            list.setIsRemove(1);
            updateMessageList(list);
        }
    }

    public void saveApplyGroupMessage() {

    }

    /**
     * Stores an unread type-5 notice built from the app-notice bean and item, then shows or
     * creates the application list row. If building or inserting the notice throws, the error is
     * printed and the list row is still saved.
     */
    public void saveNoticeMessage(AppNoticeBean bean, ItemsBean itemBean) {
        try {
            SystemMessage systemMessage = new SystemMessage();
            systemMessage.setUid(currentUser);
            systemMessage.setCreateTime(itemBean.getCreate_time());
            systemMessage.setSystemMessageContent(bean.getName());
            systemMessage.setSystemMessageType(5);
            systemMessage.setUnread(1);
            systemMessage.setSystemMessageDesc(bean.getContent());
            systemMessage.setAppAccessMode(bean.getData().getApp_Type());
            systemMessage.setAppId(bean.getData().getApp_Id());
            systemMessage.setAppUrl(bean.getData().getApp_URL());
            systemMessage.setAppNavigationType(bean.getData().getAppNavigationType());
            systemMessage.setSso_Method(bean.getData().getSso_Method());
            // The UID list is stored as JSON text.
            systemMessage.setUid_List(new Gson().toJson(bean.getData().getUidList()));
            systemMessage.setSender(itemBean.getSender());
            getSystemMessageDao.insertSystemMessage(
                    systemMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveMessageListNoticeMessage(bean.getContent());
    }

    /**
     * Upsert pattern shared by the synthetic rows below: an existing row is shown again and
     * re-flagged, a missing one is created with its fixed conversation ID, receiver, user and
     * display name. Existing rows keep their chat name, except the quick-notice row, which resets
     * it.
     */
    private void saveMessageListNoticeMessage(String content) {
        MessageList list = getMessageListDao()
                .queryMessageListByNoticeMessage(currentUser);
        if (list != null) {
            list.setIsRemove(0);
            list.setReceiver(
                    MessageRepository.APPLICATION_CONVERSATION_ID);
            list.setUserID(currentUser);
            list.setIsNoticeMessage(1);
            updateMessageList(list);
        } else {
            list = new MessageList();
            list.setConversationId(
                    MessageRepository.APPLICATION_CONVERSATION_ID);
            list.setReceiver(
                    MessageRepository.APPLICATION_CONVERSATION_ID);
            list.setUserID(currentUser);
            list.setChatName("应用通知");
            list.setIsNoticeMessage(1);
            getMessageListDao().insertMessages(list);
        }
    }

    public void delSystemMessage() {
    }

    /**
     * Quick-notice row: unlike the other synthetic rows, an existing one also gets its chat name
     * set again.
     */
    public void saveQuickNotifyMessage() {
        MessageList list = getMessageListDao()
                .getMessageListByConversationId(currentUser, NEW_QUICKNOTIFY_ID);
        if (list != null) {
            list.setIsRemove(0);
            list.setIsQuickNoticeMessage(1);
            list.setReceiver(
                    NEW_QUICKNOTIFY_ID);
            list.setUserID(currentUser);
            list.setChatName("快通知消息");
            updateMessageList(list);
        } else {
            list = new MessageList();
            list.setConversationId(NEW_QUICKNOTIFY_ID);
            list.setReceiver(
                    NEW_QUICKNOTIFY_ID);
            list.setUserID(currentUser);
            list.setChatName("快通知消息");
            list.setIsQuickNoticeMessage(1);
            getMessageListDao().insertMessages(list);
        }
    }

    /**
     * Sets the avatar URL only when the row exists; nothing is created otherwise.
     */
    public void saveHelperImg(String url, String conversationId) {
        MessageList messageList = getMessageListDao().getMessageListByConversationId(currentUser,
                conversationId);
        if (messageList != null) {
            messageList.setAvatarImgUrl(url);
            updateMessageList(messageList);
        }
    }

    /**
     * System row upsert; the unread count and last message are not stored here but filled in by
     * querySystemMessageList.
     */
    public void saveMessageListSystemMessage() {
        MessageList list = getMessageListDao()
                .getMessageListByConversationId(currentUser, MessageRepository.SYSTEM_CONVERSATION_ID);
        if (list != null) {
            list.setIsRemove(0);
            list.setIsSystemMessage(1);
            list.setReceiver(
                    MessageRepository.SYSTEM_CONVERSATION_ID);
            list.setUserID(currentUser);
            updateMessageList(list);
        } else {
            list = new MessageList();
            list.setConversationId(MessageRepository.SYSTEM_CONVERSATION_ID);
            list.setReceiver(
                    MessageRepository.SYSTEM_CONVERSATION_ID);
            list.setUserID(currentUser);
            list.setChatName("系统消息");
            list.setIsSystemMessage(1);
            getMessageListDao().insertMessages(list);
        }
    }

    /**
     * New-friend row upsert with the same rules.
     */
    public void saveNewFriendMessage() {
        MessageList list = getMessageListDao()
                .getMessageListByConversationId(currentUser, NEW_FRIEND_ID);
        if (list != null) {
            list.setIsRemove(0);
            list.setIsNewFriend(1);
            list.setReceiver(
                    NEW_FRIEND_ID);
            list.setUserID(currentUser);
            updateMessageList(list);
        } else {
            list = new MessageList();
            list.setConversationId(NEW_FRIEND_ID);
            list.setReceiver(
                    NEW_FRIEND_ID);
            list.setUserID(currentUser);
            list.setChatName("新的好友");
            list.setIsNewFriend(1);
            getMessageListDao().insertMessages(list);
        }
    }

    /**
     * 申请入群
     */
    public void saveMessageListApplyGroupMessage(String ext) {
        MessageList list = getMessageListDao()
                .getMessageListByConversationId(currentUser,
                        APPLY_GROUP_CONVERSATION_ID);
        // Group-apply row upsert; ext is written on both paths, so the latest application replaces
        // the previous value.
        if (list != null) {
            list.setIsRemove(0);
            list.setIsApplyGroupMessage(1);
            list.setReceiver(
                    APPLY_GROUP_CONVERSATION_ID);
            list.setUserID(currentUser);
            list.setExt(ext);
            updateMessageList(list);
        } else {
            list = new MessageList();
            list.setConversationId(APPLY_GROUP_CONVERSATION_ID);
            list.setReceiver(
                    APPLY_GROUP_CONVERSATION_ID);
            list.setUserID(currentUser);
            list.setChatName("入群申请");
            list.setIsApplyGroupMessage(1);
            list.setExt(ext);
            getMessageListDao().insertMessages(list);
        }
    }

    // 获取音频时长（秒）
    public static int getDuration(String filePath) {
        // Returns whole seconds, rounded down from the player's duration in milliseconds, e.g.
        // 2,999 ms gives 2. An IOException while preparing gives 0; other exceptions propagate,
        // and the player is released in every case.
        MediaPlayer mediaPlayer = new MediaPlayer();
        int duration = 0;

        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        // MediaPlayer.getDuration returns -1 when no duration is available, which floors to -1
        // here.
        double doubleTime = ((double) duration) / 1000;
        Log.e("omg", "file :" + filePath + " duration:" + (int) Math.floor(doubleTime));
        return (int) Math.floor(doubleTime);
    }

    /**
     * Group notification text: "template/application/at" uses the content body, other types use
     * the text, both prefixed with the sender name.
     */
    private String getNotificationContent(ItemsBean item,
            String sendName) {
        if (item.getContent_type().equals("template/application/at")) {
            // The mention marker is added when the AT address list contains the user's IM phone or
            // "all".
            if (!TextUtils.isEmpty(item.getContent().getGroupATAddress())
                    && (item.getContent().getGroupATAddress()
                    .contains(InjectionWrapper.getTempInjection().myIMPhone())
                    || item.getContent().getGroupATAddress().contains("all"))) {
                return "[有人@我] " + sendName + ":" + item.getContent().getBody();
            } else {
                return sendName + ":" + item.getContent().getBody();
            }
        } else {
            return sendName + ":" + item.getContent().getText();
        }
    }


    /**
     * Processes an offline or history batch with alerts: alerts fire for person, group and
     * app-notice items not sent by the user, on final pages only, honouring the sound and
     * vibration preferences, the PC mute flag, per-conversation mute and the one-second throttle.
     * Each item then goes to MessageDetailProcessor, and MessageCache is saved once at the end.
     */
    private void arrangeMessageListAndDetail(List<ResponseMessageDetailsBean.ItemsBean> itemsBeans,
            boolean isContinue, List<ContactsPeople> refreshList) {

        // One cache collects every item's changes so saveAll can write them after the loop.
        MessageCache messageDataBaseOperator = new MessageCache(this, refreshList);
        long start = System.currentTimeMillis();
        long size = itemsBeans.size();
        // Boxed Boolean so null means not yet decided; it is set from the first item and holds for
        // the rest of the batch.
        Boolean toSelf = null;
        for (int index = 0; index < itemsBeans.size(); index++) {
            ItemsBean item = itemsBeans.get(index);
            /***
             * 关于提示音的播放
             */
            try {
                if (toSelf == null) {
                    // No token, or a first item whose member is not currentUser, makes the whole
                    // batch silent.
                    toSelf = TextUtils.isEmpty(InjectionWrapper.getTempInjection().myToken())
                            || !TextUtils
                            .equals(item.getMember(), currentUser);
                }
                // Full pages (isContinue) never alert, so a multi-page backlog alerts only on its
                // last page.
                if (!toSelf && !isContinue && !currentUser.equals(item.getSender())) {
                    if (item.is2Person() || item.is2Group() || item.isTemplateAppNotifice()) {
                        boolean soundEnabled = (boolean) SPUtil.get(Utils.getApp(), "msg_sound", true);
                        boolean vibrationEnabled = (boolean) SPUtil
                                .get(Utils.getApp(), "msg_vibration", true);
                        // PC_mute is read from the user's own MMKV store, default false.
                        boolean pcDisturb = MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(),
                                2).getBoolean("PC_mute", false);
                        long currentTime = System.currentTimeMillis();


                        // Throttle: sound and vibration are each dropped if the previous one was
                        // less than DIVIDER_TIME_MS ago.
                        if (soundEnabled) {
                            if (currentTime
                                    < MessageRepository.lastSoundTime + DIVIDER_TIME_MS) {
                                soundEnabled = false;
                            }
                        }

                        if (vibrationEnabled) {
                            if (currentTime
                                    < MessageRepository.lastVibrationTime + DIVIDER_TIME_MS) {
                                vibrationEnabled = false;
                            }
                        }


                        // Mute is read from the list row only for message types 1 and 2; app
                        // notices ignore it.
                        MessageList message = getMessageListDao()
                                .getMessageListByConversationId(currentUser,
                                        item.getConversation_id());

                        boolean undisturb = false;
                        if (message != null
                                && (item.getMessage_type() == 1
                                || item.getMessage_type() == 2)) {
                            undisturb = message.getIsUnDisturb() == 1;
                        }

                        if (!pcDisturb && !undisturb) {

                            if (vibrationEnabled) {
                                Vibrator vibrator = (Vibrator) mContext
                                        .getSystemService(Context.VIBRATOR_SERVICE);
                                AudioManager audioManager = (AudioManager) mContext
                                        .getSystemService(
                                                Context.AUDIO_SERVICE);
                                // Vibrates only in normal or vibrate ringer mode, yet the throttle
                                // time is updated even when silent mode blocks the vibration.
                                int ringerMode = audioManager.getRingerMode();
                                if (ringerMode == AudioManager.RINGER_MODE_VIBRATE
                                        || ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                                    vibrator
                                            .vibrate(200);
                                }
                                lastVibrationTime = currentTime;
                            }
                            // Plays the default notification sound and records the time for the
                            // throttle.
                            if (soundEnabled) {
                                Uri notification = RingtoneManager
                                        .getDefaultUri(
                                                RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager
                                        .getRingtone(Utils.getApp(),
                                                notification);
                                r.play();
                                lastSoundTime = currentTime;
                            }

                        }

                    }
                }
            } catch (Throwable th) {

            }
            // Alert errors are swallowed above so they cannot stop processing; processing errors
            // here are tracked per item and the loop continues.
            try {
                // The singleton processor's running flag is set to isContinue before each item is
                // handed over.
                MessageDetailProcessor.getInstance().running = isContinue;
                MessageDetailProcessor.getInstance()
                        .processMessage(this, item, messageDataBaseOperator, false);
                getQuestionMessage(item);
            } catch (Throwable th) {
                ImMessageProcessTrack
                        .trackEvent(item.getMessage_id(), "raw",
                                "detail with raw message error :" + th
                                        .getMessage());
            }
        }

        // The last item's ID, UUID and time, plus the cache description, go to the tracking log
        // before the save.
        if(itemsBeans!=null&&!itemsBeans.isEmpty()){
            long stringLastTime = itemsBeans.get(itemsBeans.size()-1).getCreate_time();
            String stringLastUUid = itemsBeans.get(itemsBeans.size()-1).getUuid();
            String stringLastMsgId = itemsBeans.get(itemsBeans.size()-1).getMessage_id();

            AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>()
                    .puts("operatingId", "msg_offline_process_success")
                    .puts("operatingTitle", "拉取消息-回调成功")
                    .puts("errorInfo", AppTrackUtil.buildOperatingLogErrorInfo(
                            new ChainTreeMap<String, String>()
                                    .puts("lastMsgId", stringLastMsgId)
                                    .puts("lastUUid", stringLastUUid)
                                    .puts("from_time", stringLastTime+"")
                                    .puts("size", size+"")
                                    .puts("db_update", messageDataBaseOperator.describe())
                    ))
            );
        }


        long outLineMsgProcessTime = System.currentTimeMillis();

        // Single write of everything collected by MessageCache for this batch.
        messageDataBaseOperator.saveAll(this);


        ImMessageProcessTrack.trackEvent("", "action",
                " process list message (" + size
                        + ") beofre insert cost ："
                        + (outLineMsgProcessTime - start)
                        + " insert cost" + (System.currentTimeMillis() - outLineMsgProcessTime));
    }

    private void removePcLoginMessage(ResponseMessageDetailsBean body) {
        // Task ID of the last quick-login already opened, so the same login is not opened twice.
        String pcQuickLoginTaskID = (String) SPUtil
                .get(Utils.getApp(), SPUtil.SettingKey.PC_LOGIN_TASK_ID.name(),
                        "");
        try {
            boolean isValidate = false;
            // Scans from the end of the list; every "template/moa/pcQuickLogin" item is removed
            // from the bean whether or not it opens anything.
            for (int innerIndex = body.getItems().size() - 1; innerIndex >= 0; innerIndex--) {
                if ("template/moa/pcQuickLogin"
                        .equals(body.getItems().get(innerIndex).getContent_type())) {
                    String pcLoginJson = body
                            .getItems().get(innerIndex).getContent()
                            .getBody();
                    LogUtil.INSTANCE.logDebug("pcquicklogin",
                            "pcLoginJson=" + pcLoginJson
                                    + " loginTime=" + MtcImCallback.loginTime.get());
                    PcLoginBean pcLoginBean = new Gson()
                            .fromJson(pcLoginJson, PcLoginBean.class);
                    String taskId = pcLoginBean.getTaskId();
                    long time = body
                            .getItems().get(innerIndex).getCreate_time();
                    // Only the first match from the end with a task ID and a create time less than
                    // 10 minutes (600,000 ms) before now counts. E.g. an item 9 minutes old with a
                    // new task ID is saved and opens the quick-login screen; the same ID again is
                    // only removed.
                    if (!TextUtils.isEmpty(taskId) && !isValidate
                            && (System.currentTimeMillis() - time) < 10 * 60 * 1000) {
                        isValidate = true;
                        if (!TextUtils.equals(pcQuickLoginTaskID, taskId)) {
                            SPUtil.put(Utils.getApp(),
                                    SPUtil.SettingKey.PC_LOGIN_TASK_ID.name(),
                                    taskId);
                            InjectionWrapper.getTempInjection()
                                    .jumpPcQuickLogin(taskId);
                        }
                    }
                    // Any exception stops the scan silently, leaving the remaining items in the
                    // bean.
                    body.getItems().remove(innerIndex);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * IDs that are not 11 digits return null without a database query.
     */
    public ContactsPeople queryContactsPeopleSync(String phone) {
        if (!validatePhone(phone)) {
            return null;
        }
        return queryContactsPeople(phone);
    }

    /**
     * Network-only lookup that never returns null; the fetched rows are also written to the
     * contact table.
     */
    public List<ContactsPeople> queryUserByPhoneNumbers(List<String> phones) {
        List<ContactsPeople> contactsPeoples = new ArrayList<>();
        List<ContactsPeople> fromNetwork = queryUserByPhoneNumbersFromNetSync(phones);
        if (fromNetwork != null) {
            contactsPeoples.addAll(fromNetwork);
        }
        return contactsPeoples;
    }

    /**
     * Synchronous network lookup; an empty collection returns an empty list without a request.
     */
    public List<ContactsPeople> queryUserByPhoneNumbersFromNetSync(Collection<String> uids) {
        List<ContactsPeople> contactsPeople = new ArrayList<>();
        if (uids.size() > 0) {
            StringBuilder phoneList = new StringBuilder();
            Set<String> unique = new HashSet<>();
            unique.addAll(uids);
            // Joins the IDs with commas in iteration order, e.g. [a, b] gives "a,b".
            for (String s : uids) {
                if (!TextUtils.isEmpty(phoneList)) {
                    phoneList.append(",");
                }
                phoneList.append(s);
            }

            UserInfoListBean userInfoBean = InjectionWrapper.getApiInjection()
                    .getUserByPhoneNumbers(phoneList.toString());
            // A null response or null result list returns the empty list and writes nothing.
            if (userInfoBean != null
                    && userInfoBean.getResult() != null) {
                String myPhone = InjectionWrapper.getTempInjection().myIMPhone();
                List<UserInfoBean.DataBean> results = userInfoBean.getResult();
                long currentTime = System.currentTimeMillis();
                for (int i = 0; i < results.size(); i++) {
                    UserInfoBean.DataBean result = userInfoBean.getResult().get(i);
                    ContactsPeople people = new ContactsPeople();
                    people.setUid(results.get(i).getPhoneNumber());
                    if (result == null) {
                        continue;
                    }
                    // Results without a user name are skipped, so those numbers are not cached and
                    // are fetched again next time.
                    if (!ToolsUtils.notIsEmpty(result.getUserName())) {
                        continue;
                    }
                    // For the user's own number the avatar frame is also stored in the default
                    // MMKV store.
                    if (TextUtils.equals(result.getPhoneNumber(), myPhone)) {
                        MMKV config = MMKV.defaultMMKV(2, null);
                        config.putString("myPhotoFrame", result.getAvatarFrame());
                    }
                    people.setUserName(result.getUserName());
                    // A non-empty sub-avatar takes precedence over the main avatar.
                    people.setUserAvatar(
                            TextUtils.isEmpty(result.getSubAvatar()) ? result.getAvatar()
                                    : result.getSubAvatar());
                    people.setUpdate_time(currentTime);
                    contactsPeople.add(people);
                }
                // All rows share one update_time and are inserted in one call; that time is what
                // the two-day freshness check in refreshContactPeopleWithMessagesAsync compares
                // against.
                contactsPeopleDao.insertContactsPeople(contactsPeople);

            }
        }
        return contactsPeople;
    }

    /**
     * 更新群内消息的快通知标记
     *
     * @param conversationId
     */
    public void updateGroupMessageQuickNotify(String conversationId) {
        // Delegates to the DAO for one conversation's messages.
        getMessageDetailDao().updateGroupMessageQuickNotify(conversationId);
    }


    /**
     * 更新所有群消息的快通知标记
     */
    public void updateAllGroupMessageQuickNotify() {
        // Delegates to the DAO for all group messages at once.
        getMessageDetailDao().updateAllGroupMessageQuickNotify();
    }

}
