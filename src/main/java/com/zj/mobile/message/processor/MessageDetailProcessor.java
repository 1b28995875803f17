/*
 * Turns server message-detail items into local MessageDetail and MessageList records held in a
 * MessageCache. A shared instance keeps an ordered list of per-content-type processors, and
 * processMessage picks the first one whose getType2 matches the item's content type, falling back
 * to UnsupportedProcessor. processDetail skips duplicates by uuid, builds a base detail from the
 * item's common fields, and lets the processor reshape it or drop it by returning null. For items
 * whose member is the current user, it then makes sure a conversation list entry exists and is
 * visible, under a lock on MessageListDao.class. The raw record is marked resolved afterwards, and
 * static helpers resolve display names and avatars from contacts and group members.
 */
package com.zj.mobile.message.processor;

import android.text.TextUtils;
import android.util.Log;

import com.zj.mobile.bingo.bean.KeyValuePair;
import com.zj.mobile.message.activity.msgpourin.socket.bean.PourinSocket;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.dao.MessageListDao;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.GroupDetail;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.handler.misc.RecallHandler;
import com.zj.mobile.message.handler.misc.TopMessageHandler;
import com.zj.mobile.message.handler.misc.UndisturbSettingHandler;
import com.zj.mobile.message.groupevent.GroupInviteHandler;
import com.zj.mobile.message.groupevent.ActiveHandler;
import com.zj.mobile.message.groupevent.AgreeJoinGroupHandler;
import com.zj.mobile.message.groupevent.BootedHandler;
import com.zj.mobile.message.groupevent.ChangeAdminNotify;
import com.zj.mobile.message.groupevent.DirectJoinGroupNotify;
import com.zj.mobile.message.groupevent.InviteNotify;
import com.zj.mobile.message.groupevent.KickNotify;
import com.zj.mobile.message.groupevent.ModifyNicknameNotify;
import com.zj.mobile.message.groupevent.ModifySubjectNotify;
import com.zj.mobile.message.groupevent.QuitGroupNotify;
import com.zj.mobile.message.groupevent.GroupSelfQuitHandler;
import com.zj.mobile.message.groupevent.GroupSessionEndedHandler;
import com.zj.mobile.message.template.ReplyMessageHandler;
import com.zj.mobile.message.template.ApplicationMessageHandler;
import com.zj.mobile.message.template.AvatarStatusHandler;
import com.zj.mobile.message.template.BurnAudioHandler;
import com.zj.mobile.message.template.BurnImageHandler;
import com.zj.mobile.message.template.BurnTextHandler;
import com.zj.mobile.message.template.BurnVideoHandler;
import com.zj.mobile.message.template.CustomTipHandler;
import com.zj.mobile.message.template.DocumentMessageHandler;
import com.zj.mobile.message.template.GroupApplicationHandler;
import com.zj.mobile.message.template.LogoutMessageHandler;
import com.zj.mobile.message.template.PictureMessageHandler;
import com.zj.mobile.message.template.ReportReadHandler;
import com.zj.mobile.message.template.SyncLikeMessageHandler;
import com.zj.mobile.message.template.TemplateNoticeProcessor;
import com.zj.mobile.message.template.VideoMessageHandler;
import com.zj.mobile.message.handler.UnsupportedProcessor;
import com.zj.mobile.message.handler.TextProcessor;
import com.zj.mobile.message.handler.ThirdAppMessageHandler;
import com.zj.mobile.message.handler.MeetingMessageHandler;
import com.zj.mobile.message.handler.VideoProcessor2;
import com.zj.mobile.message.handler.FileHelperMessageHandler;
import com.zj.mobile.message.handler.AssistantTextBubble;
import com.zj.mobile.message.handler.TextBubble;
import com.zj.mobile.message.handler.QuickNotifyDeleteHandler;
import com.zj.mobile.message.handler.QuickNotifySyncHandler;
import com.zj.mobile.message.handler.QuickNotifySendHandler;
import com.zj.mobile.message.handler.QuickNotifyReadHandler;
import com.zj.mobile.message.handler.ReadTagBubble;
import com.zj.mobile.message.handler.RecordItem;
import com.zj.mobile.message.handler.AtTemplate;
import com.zj.mobile.message.handler.LinkHelperMessageHandler;
import com.zj.mobile.message.handler.VideoBubble;
import com.zj.mobile.message.handler.ImageHelperMessageHandler;
import com.zj.mobile.message.handler.GroupNoticeHandler;
import com.zj.mobile.message.handler.LinkHandler;
import com.zj.mobile.message.handler.RedPointProcessor;
import com.zj.mobile.message.handler.AvCallMessageHandler;
import com.zj.mobile.message.handler.PendingReminderProcessor;
import com.zj.mobile.message.handler.PushPendingReminderProcessor;
import com.zj.mobile.message.handler.NewFriendProcessor;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.ImErrorTrack;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.utils.TransMsgUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Normally reached through getInstance, but the public constructor also works, and each call to it
 * builds its own separate list of handler objects.
 */
public class MessageDetailProcessor {
    /**
     * Public flag read by isRunning; no method in this class assigns it, so its value is whatever
     * outside code sets, false by default.
     */
    public boolean running = false;
    /**
     * Created eagerly when the class loads, so the shared instance registers its handlers exactly
     * once.
     */
    private static final MessageDetailProcessor instance = new MessageDetailProcessor();
    /**
     * Scanned in insertion order by getHandler, so the position of an entry decides which handler
     * wins when two report the same type.
     */
    private List<MessageProcessor> handlers = new ArrayList<>();
    /**
     * Returned by getHandler when no registered type matches, so callers always get a processor
     * and never need a null check.
     */
    private final MessageProcessor defaultHandler = new UnsupportedProcessor();

    public MessageDetailProcessor() {
        registerHandlers();
    }

    public boolean isRunning() {
        return running;
    }

    public static MessageDetailProcessor getInstance() {
        return instance;
    }

    /**
     * The same handler objects serve every message this instance processes. Because getHandler
     * returns the first match, an entry placed later whose getType2 equals an earlier entry's type
     * is never chosen.
     */
    private void registerHandlers() {
        handlers.add(new RecallHandler());
        handlers.add(new TopMessageHandler());
        handlers.add(new UndisturbSettingHandler());
        handlers.add(new GroupInviteHandler());
        handlers.add(new ActiveHandler());
        handlers.add(new AgreeJoinGroupHandler());
        handlers.add(new BootedHandler());
        handlers.add(new ChangeAdminNotify());
        handlers.add(new DirectJoinGroupNotify());
        handlers.add(new InviteNotify());
        handlers.add(new KickNotify());
        handlers.add(new ModifyNicknameNotify());
        handlers.add(new ModifySubjectNotify());
        handlers.add(new QuitGroupNotify());
        handlers.add(new GroupSelfQuitHandler());
        handlers.add(new GroupSessionEndedHandler());
        handlers.add(new com.zj.mobile.message.handler.CombineForwardHandler());
        handlers.add(new ApplicationMessageHandler());
        handlers.add(new com.zj.mobile.message.handler.AudioProcessor());
        handlers.add(new com.zj.mobile.message.handler.FileHandler());
        handlers.add(new com.zj.mobile.message.handler.ImageHandler());
        handlers.add(new TextProcessor());
        handlers.add(new VideoProcessor2());
        handlers.add(new LinkHandler());
        handlers.add(new com.zj.mobile.message.handler.EmailHandler());
        handlers.add(new AvatarStatusHandler());
        handlers.add(new ReplyMessageHandler());
        handlers.add(new LogoutMessageHandler());
        handlers.add(new CustomTipHandler());
        handlers.add(new GroupApplicationHandler());
        handlers.add(new QuickNotifySendHandler());
        handlers.add(new QuickNotifyReadHandler());
        handlers.add(new QuickNotifyDeleteHandler());
        handlers.add(new QuickNotifySyncHandler());
        handlers.add(new ReportReadHandler());
        handlers.add(new ReadTagBubble());
        handlers.add(new RedPointProcessor());
        handlers.add(new AvCallMessageHandler());
        handlers.add(new GroupNoticeHandler());
        handlers.add(new NewFriendProcessor());
        handlers.add(new ReadTagBubble());
        handlers.add(new PendingReminderProcessor());
        handlers.add(new PushPendingReminderProcessor());
        handlers.add(new RecordItem());
        handlers.add(new MeetingMessageHandler());
        handlers.add(new AssistantTextBubble());
        handlers.add(new ThirdAppMessageHandler());
        handlers.add(new TextBubble());
        handlers.add(new LinkHelperMessageHandler());
        handlers.add(new ImageHelperMessageHandler());
        handlers.add(new VideoBubble());
        handlers.add(new FileHelperMessageHandler());
        handlers.add(new DocumentMessageHandler());
        handlers.add(new PictureMessageHandler());
        handlers.add(new VideoMessageHandler());
        handlers.add(new AtTemplate());
        handlers.add(new BurnTextHandler());
        handlers.add(new BurnImageHandler());
        handlers.add(new BurnVideoHandler());
        handlers.add(new BurnAudioHandler());
        handlers.add(new TemplateNoticeProcessor());
        handlers.add(new SyncLikeMessageHandler());
    }

    /**
     * Linear search by content type. TextUtils.equals treats two nulls as equal and otherwise
     * compares the strings. For example, "text" returns the first handler whose getType2 is
     * "text", while an unknown type such as "foo" returns the UnsupportedProcessor.
     */
    public MessageProcessor getHandler(String type) {
        for (MessageProcessor handler : handlers) {
            if (TextUtils.equals(type, handler.getType2())) {
                return handler;
            }
        }
        return defaultHandler;
    }

    /**
     * Entry point that also takes the pending socket entries, keyed by message ID, used later to
     * fill in local file paths. Items with a null or empty content type are skipped completely and
     * their raw record stays unresolved.
     */
    public void processMessage(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean item, MessageCache cache, HashMap<String, PourinSocket.PourinSocketListener.PendingSocketEntry> map) {
        if (!TextUtils.isEmpty(item.getContent_type())) {
            // Logs the whole item as JSON at info level before it is processed.
            Log.i("【processAndBuildDetail】", com.blankj.utilcode.util.GsonUtils.toJson(item));
            processDetail(repository, getHandler(item.getContent_type()), item, cache, map);
            // Runs after processDetail returns, even when that method exited early on a duplicate.
            // An exception thrown during processing leaves the raw record unresolved.
            repository.getRawMessageDao().updateResolvedByMessageId(item.getMessage_id());
        }
    }

    /**
     * Steps in order: duplicate check, shouldHandle, base detail plus processor build, content
     * text, the conversation-list upkeep for the current user's own items, local file paths, and
     * finally caching the detail. A null detail from the processor skips every later step that
     * needs it.
     */
    private void processDetail(MessageRepository repository, final MessageProcessor processor, final ResponseMessageDetailsBean.ItemsBean item, MessageCache cache, HashMap<String, PourinSocket.PourinSocketListener.PendingSocketEntry> map) {
        // The duplicate check applies only when the item has a conversation id. An existing detail
        // with the same uuid stops processing for items from other members, while the current
        // user's own items go on to be rebuilt.
        if (!TextUtils.isEmpty(item.getConversation_id())) {
            if (repository.queryMessageDetailByUUID(item.getUuid()) != null && !TextUtils.equals(item.getMember(), repository.currentUser)) {
                return;
            }
        }

        // Its result does not gate anything here; buildMessage still runs afterwards.
        processor.shouldHandle(repository, item, cache);
        
        ImMessageProcessTrack.trackEvent(item.getMessage_id(), "detail", "process action with:" + processor.getType2());
        
        long start = System.currentTimeMillis();
        // The processor receives the base detail and may change it, replace it or return null;
        // null means nothing is stored for this item.
        MessageDetail detail = buildMessageDetail(repository, item, cache);
        detail = processor.buildMessage(repository, detail, item, cache);
        long cost = System.currentTimeMillis() - start;
        // Slow-path logging only: anything over 100 ms for the build step is reported with the
        // message id and type.
        if (cost > 100) {
            Log.e("omg", " process detail item:" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + cost + " ms");
        }

        // The member field, not the sender, decides whether this item belongs to the current user.
        boolean isSelf = TextUtils.equals(item.getMember(), repository.currentUser);
        ImMessageProcessTrack.trackEvent(item.getMessage_id(), "detail", "build message with :" + processor.getType2() + " detail is null:" + (detail == null));
        start = System.currentTimeMillis();
        if (detail != null) {
            // Whatever the processor returns for the conversation is saved as the detail's message
            // content, replacing any content set during buildMessage.
            String conversationContent = processor.buildConversationId(repository, item, cache);
            detail.setMessageContent(conversationContent);
            ImMessageProcessTrack.trackEvent(item.getMessage_id(), "detail", "set message content :" + detail.getMessageContent());
        }
        cost = System.currentTimeMillis() - start;
        if(cost > 100){
            Log.e("omg", "process detail list :" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + cost + " ms");
        }

        start = System.currentTimeMillis();
        long startInLock = 0;
        long millis1 = 0;
        long millis2 = 0;
        long millis3 = 0;
        long millis4 = 0;
        // Conversation-list upkeep runs only when a detail was built, the item has a conversation
        // id and its member is the current user; other items only get their detail cached.
        if (detail != null && !TextUtils.isEmpty(item.getConversation_id()) && isSelf) {
            if (item.getAnnex() != null) {
                detail.setAvatarFrame(item.getAnnex().getAvatarFrame());
            }
            // Runs before the lock is taken, so its time counts toward the first sub-timing, not
            // the lock wait.
            MessageProcessor.injectSentMessage(repository, detail.getUuid(), detail);
            long m = System.currentTimeMillis();
            millis1 = m - start;
            if(millis1 > 50){
                Log.e("omg", " process detail local1 :" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + millis1 + " ms");
            }
            // The class-object lock keeps one item's lookup, creation and unremove steps from
            // interleaving with another thread's that takes the same lock. The time spent waiting
            // for it is measured as startInLock.
            synchronized (MessageListDao.class) {
                long startIn = System.currentTimeMillis();
                startInLock = startIn - m;
                if(startInLock > 50){
                    Log.e("omg", " process detail local lock :" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + startInLock + " ms");
                }
                long tempStart = System.currentTimeMillis();
                MessageList messageList = cache.getMessageList(repository, detail.getConversation_id());
                // When no list exists for this conversation and the detail's message type is 1, an
                // event with code 7002 announces the target and new conversation id, and a list
                // found by that person is moved onto the new id. For example, a list stored under
                // conversation "A" for target X becomes conversation "B" when an item for X
                // arrives under "B".
                if (messageList == null && detail.getMessageType() == 1) {
                    String receiver = item.getTarget();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(7002, receiver, detail.getConversation_id()));
                    messageList = cache.findPersonMessageList(repository, receiver);
                    if (messageList != null) {
                        String oldConversationId = messageList.getConversationId();
                        messageList.setConversationId(detail.getConversation_id());
                        cache.cacheMessageList(messageList);
                        ImMessageProcessTrack.trackEvent(item.getMessage_id(), "messageLIst", " update local  messageList on receive " + " oldConversationId:" + oldConversationId +" newConversationId:" + detail.getConversation_id() +" messageChatType:" + detail.getMessageChatType() + " contentType:" + detail.getContent_type()+ " messageList name:" + messageList.getChatName() + " messageList ava:" + messageList.getAvatarImgUrl() +" messageList receiver:" + messageList.getReceiver());
                    }
                }
                long local1CostTime = System.currentTimeMillis() - tempStart;
                millis2 = local1CostTime;
                if(millis2 > 50){
                    Log.e("omg", " process detail local2 :" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + millis2 + " ms");
                }

                tempStart = System.currentTimeMillis();
                // The member check always holds inside this branch because isSelf was required to
                // enter it, so a new list is built whenever neither lookup found one.
                if (messageList == null && TextUtils.equals(repository.currentUser, item.getMember())) {
                    messageList = buildMessageList(repository, detail, item, cache);
                    cache.cacheMessageList(messageList);
                    ImMessageProcessTrack.trackEvent(item.getMessage_id(), "messageLIst", " insert   message list " + " conversationId:" + messageList.getConversationId() + " chatName:" + messageList.getChatName() + " user:" + messageList.getUserID());
                }
                millis3 = System.currentTimeMillis() - tempStart;
                if(millis3 > 50){
                    Log.e("omg", " process detail local3 :" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + millis3 + " ms");
                }


                tempStart = System.currentTimeMillis();
                // Clears the removed flag and writes the list back on every own message, even when
                // the flag is already 0.
                if (messageList != null) {
                    messageList.setIsRemove(0);
                    cache.cacheMessageList(messageList);
                    ImMessageProcessTrack.trackEvent(item.getMessage_id(), "messageLIst", " update message list to unremoved " + " conversationId:" + messageList.getConversationId() + " chatName:" + messageList.getChatName() + " user:" + messageList.getUserID());
                }
                millis4 = System.currentTimeMillis() - tempStart;
                if(millis4 > 50){
                    Log.e("omg", " process detail local4 :" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + millis4 + " ms");
                }
            }
        }
        // Total time for the upkeep branch, reported with its lock wait and four sub-timings when
        // it exceeds 100 ms; each sub-step is also logged on its own above 50 ms.
        cost = System.currentTimeMillis() - start;
        if(cost > 100){
            Log.e("omg", " process detail local :" + item.getMessage_id() + " type:" + item.getContent_type()  + " conversation:" + item.getConversation_id() + " cost " + cost  + " msinlock " + startInLock + " ms local1 " + millis1 + " ms local2 " + millis2 + " ms local3 " + millis3 + " ms local4 " + millis4 + " ms ");

        }

        // Fill in local file paths from the pending socket entry of this message
        if (detail != null) {
            // Entries are looked up by message ID; with no entry, the detail keeps whatever paths
            // the processor set.
            PourinSocket.PourinSocketListener.PendingSocketEntry entry = map.get(detail.getMessageID());
            if (entry != null) {
                String baseDir = ToolsUtils.APP_IM_DIR;
                // Content type "file" is checked first; otherwise the merge type chooses the
                // folder under APP_IM_DIR. For an image entry with file name "a.jpg" and thumbnail
                // "t.jpg", the paths become APP_IM_DIR + "Image/Original/a.jpg" and APP_IM_DIR +
                // "Image/Thumbnail/t.jpg". Empty names leave the matching path unset, and other
                // merge types get no paths.
                if (detail.getContent_type().equals("file")) {
                    if (!TextUtils.isEmpty(entry.getFileName())) {
                        detail.setLocalFilePath(baseDir + "File/" + entry.getFileName());
                        detail.setFilename(entry.getFileName());
                    }
                } else if (detail.getMergeType().equals("audio")) {
                    if(!TextUtils.isEmpty(entry.getFileName())) {
                        detail.setLocalFilePath(baseDir + "Audio/" + entry.getFileName());
                        detail.setFilename(entry.getFileName());
                    }
                } else if (detail.getMergeType().equals("video")) {
                    if(!TextUtils.isEmpty(entry.getFileName())) {
                        detail.setLocalFilePath(baseDir + "Video/" + entry.getFileName());
                        detail.setFilename(entry.getFileName());
                    }
                    if(!TextUtils.isEmpty(entry.getThumbnailFileName())) {
                        detail.setLocalThumbnailFilePath(baseDir + "Image/Thumbnail/" + entry.getThumbnailFileName());
                    }
                } else if (detail.getMergeType().equals("image")) {
                    if(!TextUtils.isEmpty(entry.getFileName())) {
                        detail.setLocalFilePath(baseDir + "Image/Original/" + entry.getFileName());
                        detail.setFilename(entry.getFileName());
                    }
                    if(!TextUtils.isEmpty(entry.getThumbnailFileName())) {
                        detail.setLocalThumbnailFilePath(baseDir + "Image/Thumbnail/" + entry.getThumbnailFileName());
                    }
                }
            }

            // This overload stores every detail as read, overriding the sender-based unread value
            // set in buildMessageDetail.
            detail.setUnread(0);
            cache.cacheMessageDetail(detail);
        }
    }

    /**
     * Precondition: the item's annex is non-null; the only caller checks it first. Ring fields are
     * written only when a ring name is present, with isRing mapped to 1 or 0, and the same detail
     * object is returned.
     */
    private MessageDetail applyRingInfo(MessageDetail detail, ResponseMessageDetailsBean.ItemsBean item) {
        if (!TextUtils.isEmpty(item.getAnnex().getRingName())) {
            detail.setIsRing(item.getAnnex().isRing() ? 1 : 0);
            detail.setRingName(item.getAnnex().getRingName());
        }
        return detail;
    }

    /**
     * Overload without pending socket entries or JSON logging. It lets the caller choose a
     * stricter duplicate rule, and it marks the raw record resolved the same way as the other
     * overload.
     */
    public void processMessage(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean item, MessageCache cache, boolean checkDuplication) {
        if (!TextUtils.isEmpty(item.getContent_type())) {
            processDetail(repository, getHandler(item.getContent_type()), item, cache, checkDuplication);
            repository.getRawMessageDao().updateResolvedByMessageId(item.getMessage_id());
        }
    }

    private void processDetail(MessageRepository repository, final MessageProcessor processor, final ResponseMessageDetailsBean.ItemsBean item, MessageCache cache, boolean checkDuplication) {
        if (!TextUtils.isEmpty(item.getConversation_id())) {
            // With checkDuplication true, any existing detail with this uuid stops processing,
            // even for the current user's own items. With false, the rule is the same as in the
            // other overload: only other members' duplicates are skipped.
            MessageDetail exists = repository.queryMessageDetailByUUID(item.getUuid());
            if (checkDuplication) {
                if (exists != null) {
                    return;
                }
            } else {
                if (exists != null && !TextUtils.equals(item.getMember(), repository.currentUser)) {
                    return;
                }
            }
        }

        processor.shouldHandle(repository, item, cache);
        
        ImMessageProcessTrack.trackEvent(item.getMessage_id(), "detail", "process action with:" + processor.getType2());
        
        long start = System.currentTimeMillis();
        MessageDetail detail = buildMessageDetail(repository, item, cache);
        detail = processor.buildMessage(repository, detail, item, cache);
        long cost = System.currentTimeMillis() - start;
        if (cost > 100) {
            Log.e("omg", " process detail item:" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + cost + " ms");
        }

        boolean isSelf = TextUtils.equals(item.getMember(), repository.currentUser);
        ImMessageProcessTrack.trackEvent(item.getMessage_id(), "detail", "build message with :" + processor.getType2() + " detail is null:" + (detail == null));
        start = System.currentTimeMillis();
        if (detail != null) {
            String conversationContent = processor.buildConversationId(repository, item, cache);
            detail.setMessageContent(conversationContent);
            ImMessageProcessTrack.trackEvent(item.getMessage_id(), "detail", "set message content :" + detail.getMessageContent());
        }
        cost = System.currentTimeMillis() - start;
        if(cost > 100){
            Log.e("omg", "process detail list :" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + cost + " ms");
        }

        start = System.currentTimeMillis();
        long startInLock = 0;
        long millis1 = 0;
        long millis2 = 0;
        long millis3 = 0;
        long millis4 = 0;
        // Same upkeep as the other overload; only the final unremove step differs.
        if (detail != null && !TextUtils.isEmpty(item.getConversation_id()) && isSelf) {
            if (item.getAnnex() != null) {
                detail.setAvatarFrame(item.getAnnex().getAvatarFrame());
            }
            MessageProcessor.injectSentMessage(repository, detail.getUuid(), detail);
            long m = System.currentTimeMillis();
            millis1 = m - start;
            if(millis1 > 50){
                Log.e("omg", " process detail local1 :" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + millis1 + " ms");
            }
            synchronized (MessageListDao.class) {
                long startIn = System.currentTimeMillis();
                startInLock = startIn - m;
                if(startInLock > 50){
                    Log.e("omg", " process detail local lock :" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + startInLock + " ms");
                }
                long tempStart = System.currentTimeMillis();
                MessageList messageList = cache.getMessageList(repository, detail.getConversation_id());
                if (messageList == null && detail.getMessageType() == 1) {
                    String receiver = item.getTarget();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CodedArgs(7002, receiver, detail.getConversation_id()));
                    messageList = cache.findPersonMessageList(repository, receiver);
                    if (messageList != null) {
                        String oldConversationId = messageList.getConversationId();
                        messageList.setConversationId(detail.getConversation_id());
                        cache.cacheMessageList(messageList);
                        ImMessageProcessTrack.trackEvent(item.getMessage_id(), "messageLIst", " update local  messageList on receive " + " oldConversationId:" + oldConversationId +" newConversationId:" + detail.getConversation_id() +" messageChatType:" + detail.getMessageChatType() + " contentType:" + detail.getContent_type()+ " messageList name:" + messageList.getChatName() + " messageList ava:" + messageList.getAvatarImgUrl() +" messageList receiver:" + messageList.getReceiver());
                    }
                }
                long local1CostTime = System.currentTimeMillis() - tempStart;
                millis2 = local1CostTime;
                if(millis2 > 50){
                    Log.e("omg", " process detail local2 :" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + millis2 + " ms");
                }

                tempStart = System.currentTimeMillis();
                if (messageList == null && TextUtils.equals(repository.currentUser, item.getMember())) {
                    messageList = buildMessageList(repository, detail, item, cache);
                    cache.cacheMessageList(messageList);
                    ImMessageProcessTrack.trackEvent(item.getMessage_id(), "messageLIst", " insert   message list " + " conversationId:" + messageList.getConversationId() + " chatName:" + messageList.getChatName() + " user:" + messageList.getUserID());
                }
                millis3 = System.currentTimeMillis() - tempStart;
                if(millis3 > 50){
                    Log.e("omg", " process detail local3 :" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + millis3 + " ms");
                }


                tempStart = System.currentTimeMillis();
                // Writes the list back only when it is actually marked removed (1), so lists that
                // are already visible are not cached again.
                if (messageList != null && messageList.getIsRemove() == 1) {
                    messageList.setIsRemove(0);
                    cache.cacheMessageList(messageList);
                    ImMessageProcessTrack.trackEvent(item.getMessage_id(), "messageLIst", " update message list to unremoved " + " conversationId:" + messageList.getConversationId() + " chatName:" + messageList.getChatName() + " user:" + messageList.getUserID());
                }
                millis4 = System.currentTimeMillis() - tempStart;
                if(millis4 > 50){
                    Log.e("omg", " process detail local4 :" + item.getMessage_id() + " type:" + item.getContent_type() + " cost " + millis4 + " ms");
                }
            }
        }
        cost = System.currentTimeMillis() - start;
        if(cost > 100){
            Log.e("omg", " process detail local :" + item.getMessage_id() + " type:" + item.getContent_type()  + " conversation:" + item.getConversation_id() + " cost " + cost  + " msinlock " + startInLock + " ms local1 " + millis1 + " ms local2 " + millis2 + " ms local3 " + millis3 + " ms local4 " + millis4 + " ms ");

        }

        // Stored without local file paths, and with the unread value chosen in buildMessageDetail
        // left as it is.
        if (detail != null) {
            cache.cacheMessageDetail(detail);
        }
    }

    /**
     * Message type decides where the chat name and avatar come from. Type 2 uses the annex group
     * name and a converted group id when an annex is present, and otherwise the cached group
     * detail for the conversation, leaving the fields unset if none is found. Type 1 uses annex
     * data for other senders, the receiver's contact for the current user's own messages, or the
     * detail's sender name and avatar. Any other type is delegated to the content-type handler's
     * updateMessageList.
     */
    private MessageList buildMessageList(MessageRepository repository, MessageDetail detail, ResponseMessageDetailsBean.ItemsBean item, MessageCache cache) {
        MessageList messageList = new MessageList();
        if (detail.getMessageType() == 2) {
            String receiver;
            if (item.getAnnex() != null) {
                receiver = ToolsUtils.convertTGroupId(item.getReceiver());
                messageList.setChatName(item.getAnnex().getgName());
                messageList.setReceiver(receiver);
                messageList.setGroupId(receiver);
            } else {
                final GroupDetail groupDetail = cache.findGroupDetail(repository, detail.getConversation_id());
                if (groupDetail != null) {
                    messageList.setGroupId(groupDetail.getGroupId());
                    messageList.setChatName(groupDetail.getGroupName());
                    messageList.setIsDeleteGroup(groupDetail.getDeleted());
                    messageList.setReceiver(groupDetail.getGroupId());
                }
            }
        } else if (detail.getMessageType() == 1) {
            boolean isSelf = TextUtils.equals(repository.currentUser, detail.getSender());
            // Another member's message that has an annex takes its name and avatar straight from
            // the annex. Only own messages, or messages without an annex, fall through to the
            // lookups below.
            if (!isSelf && item.getAnnex() != null) {
                messageList.setChatName(item.getAnnex().getName());
                messageList.setAvatarImgUrl(item.getAnnex().getAvailableAvater());
            } else {
                String chatName = "";
                String avatar = "";
                // For the current user's own message, the list shows the receiver. A missing
                // contact is reported as an error and leaves the name and avatar as empty strings.
                if (isSelf) {
                    ContactsPeople contactsPeople = cache.findContact(detail.getReceiver());
                    if (contactsPeople != null) {
                        chatName = contactsPeople.getUserName();
                        avatar = contactsPeople.getUserAvatar();
                    } else {
                        ImErrorTrack.trackError("insert person message list but no  receive person found detail conversationId:" + detail.getConversation_id() + " receiver :" + detail.getReceiver() + " msgId:" + detail.getMessageID());
                    }
                } else {
                    chatName = detail.getSenderName();
                    avatar = detail.getAvatarImg();
                }
                messageList.setChatName(chatName);
                messageList.setAvatarImgUrl(avatar);
            }
        } else {
            getHandler(item.getContent_type()).updateMessageList(repository, messageList, item);
        }

        // Two fixed conversation ids override whatever the branches above set, each with a fixed
        // chat name, an avatar resource name and a flag.
        if (detail.getConversation_id().equals("MOA.CUSTOM.NEWFRIEND.NOTIFACATION")) {
            messageList.setChatName("新的好友");
            messageList.setAvatarImgUrl("ic_new_friend_requests");
            messageList.setIsNewFriend(1);
        }

        if (detail.getConversation_id().equals("MOA.CUSTOM.FAST.NOTIFACATION")) {
            messageList.setChatName("快通知消息");
            messageList.setAvatarImgUrl("is_quicknotice");
            messageList.setIsQuickNoticeMessage(1);
        }

        // Set unconditionally after the branches, so the receiver always ends up as the item's
        // target. For example, a type-2 item with an annex first gets the converted group id as
        // receiver, then the target replaces it, while the group id stays.
        messageList.setReceiver(item.getTarget());
        messageList.setChatType(detail.getMessageType());
        messageList.setSender(item.getSender());
        messageList.setUserID(item.getMember());
        messageList.setConversationId(item.getConversation_id());

        ImMessageProcessTrack.trackEvent(item.getMessage_id(), "messageLIst", " new build messageList on receive " + " messageType:" + detail.getMessageChatType() + " contentType:" + detail.getContent_type() + " name:" + messageList.getChatName() + " ava:" + messageList.getAvatarImgUrl() + " receiver:" + messageList.getReceiver() + " conversationId:" + messageList.getConversationId() + " userId:" + messageList.getUserID());
        return messageList;
    }

    /**
     * Each call generates a new local UUID, so rebuilding the same item gives it a different local
     * uuid. Precondition: the item's content is non-null, because its fields are read without a
     * check.
     */
    private MessageDetail buildMessageDetail(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean item, MessageCache cache) {
        String localMessageUUID = ToolsUtils.getUUID();
        MessageDetail detail = new MessageDetail();
        detail.setUuid(item.getUuid());
        detail.setMessageID(item.getMessage_id());
        detail.setConversation_id(item.getConversation_id());
        detail.setLocalUUID(localMessageUUID);
        detail.setDirection(item.getDirection());
        detail.setUserID(item.getMember());
        detail.setSender(item.getSender());
        detail.setReceiver(item.getTarget());
        detail.setUrl(item.getContent().getUrl());
        if (item.getAnnex() != null) {
            detail.setRefMessageId(item.getAnnex().getRefMessageId());
        }
        // Size arrives as a string. For example, "1024" becomes 1024L, while an empty or
        // non-numeric value throws and is silently ignored, leaving the size unset.
        try {
            detail.setSize(Long.parseLong(item.getContent().getSize()));
        } catch (Throwable ignored) {
        }
        detail.setThumbnail_url(item.getContent().getThumbnail_url());
        // Duration parse failures are also swallowed, but unlike size they are recorded in the
        // processing track with the raw value.
        try {
            detail.setDuration(Integer.parseInt(item.getContent().getDuration()));
        } catch (Throwable ignored) {
            ImMessageProcessTrack.trackEvent(item.getMessage_id(), "detail", " convert duration error :" + item.getContent().getDuration());
        }
        detail.setMessageSendTime(item.getCreate_time());
        if (item.getAnnex() != null) {
            // KeyValuePair holds the avatar as the key and the display name as the value; the two
            // lines below unpack it in that order.
            KeyValuePair pair = new KeyValuePair(item.getAnnex().getAvailableAvater(), item.getAnnex().getDisplayName());
            detail.setSenderName(pair.getValue());
            detail.setAvatarImg(pair.getKey());
            applyRingInfo(detail, item);
        }
        detail.setMessageType(item.getMessage_type());
        detail.setContent_type(item.getContent_type());
        // Every freshly built detail gets status 1 before the processor sees it.
        detail.setMessageStatus(1);
        // Messages sent by the current user start as read (0) and all others as unread (1); this
        // compares the sender, not the member.
        if (TextUtils.equals(detail.getSender(), repository.currentUser)) {
            detail.setUnread(0);
        } else {
            detail.setUnread(1);
        }
        return detail;
    }

    /**
     * Delegates to TransMsgUtils only when it reports a pending task for this user.
     */
    public void handleTransTask(String userID) {
        if (TransMsgUtils.hasTask(userID)) {
            TransMsgUtils.dealWith(userID);
        }
    }

    public void noOp(String item) {
    }

    /**
     * Two-step lookup: conversation id to group detail, then group id plus number to the member. A
     * missing group, member or nickname is reported as an error and gives an empty string.
     */
    public static String getGroupMemberName(MessageRepository repository, String conversationId, String number) {
        GroupDetail groupDetail = repository.getGroupDetailDao().queryGroupDetail(conversationId);
        GroupMembers groupMembers = null;
        if (groupDetail != null) {
            groupMembers = repository.getGroupMembersDao().queryGroupMembersGroupId(groupDetail.getGroupId(), number);
        }
        if (groupMembers != null && !TextUtils.isEmpty(groupMembers.getGroupUserName())) {
            return groupMembers.getGroupUserName();
        }
        ImErrorTrack.trackError("query group member error conversationId:" + conversationId + " phone:" + number);
        return "";
    }

    /**
     * Starts from the contact pair (avatar, name) for the number. For message type 2, the value is
     * replaced by the group nickname when one is found, and the contact avatar is kept. For
     * example, a contact named N with nickname G in the group gives (contact avatar, G), and with
     * no nickname the result stays (contact avatar, N) and an error is tracked.
     */
    public static KeyValuePair getConversationPair(MessageRepository repository, int messageType, String conversationId, String number, MessageCache cache) {
        KeyValuePair pair = new KeyValuePair("", "");
        pair = getPersonPair(repository, conversationId, number, cache);
        if (messageType == 2) {
            GroupDetail groupDetail = repository.getGroupDetailDao().queryGroupDetail(conversationId);
            GroupMembers groupMembers = null;
            if (groupDetail != null) {
                groupMembers = repository.getGroupMembersDao().queryGroupMembersGroupId(groupDetail.getGroupId(), number);
            }
            if (groupMembers != null && !TextUtils.isEmpty(groupMembers.getGroupUserName())) {
                pair.setValue(groupMembers.getGroupUserName());
            } else {
                ImErrorTrack.trackError("query group member error conversationId:" + conversationId + " phone:" + number);
            }
        }
        return pair;
    }

    /**
     * Looks the number up only in the cache's contacts. The pair holds the avatar as the key and
     * the user name as the value, and a missing contact gives ("", "") plus an error track entry
     * naming the conversation and number.
     */
    public static KeyValuePair getPersonPair(MessageRepository repository, String conversationId, String number, MessageCache cache) {
        KeyValuePair pair = new KeyValuePair("", "");
        long now = System.currentTimeMillis();
        ContactsPeople people = cache.findContact(number);
        long spend = System.currentTimeMillis() - now;
        if (people != null) {
            String userName = people.getUserName();
            String userAvatar = people.getUserAvatar();
            pair = new KeyValuePair(userAvatar, userName);
        } else {
            ImErrorTrack.trackError("query person member error conversationId:" + conversationId + " phone:" + number);
        }
        return pair;
    }
}
