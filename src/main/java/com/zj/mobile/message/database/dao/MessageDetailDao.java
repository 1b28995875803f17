package com.zj.mobile.message.database.dao;

import androidx.lifecycle.LiveData;

import com.zj.mobile.message.bean.GlobalSearchHistoryBean;
import com.zj.mobile.message.database.entity.MessageDetail;

import java.util.List;

/**
 * DAO for the messages of all conversations of a user.
 */
public interface MessageDetailDao {

    /**
     * Inserts or replaces rows by localUUID.
     */
    void insertMessageDetail(MessageDetail... messageDetails);

    void insertMessageDetailAll(List<MessageDetail> messageDetails);

    void updateMessageDetail(MessageDetail... messageDetails);

    /**
     * Writes back the given rows after their local paths were cleared.
     */
    void removeMessageLocalPath(List<MessageDetail> messageDetails);

    void deleteMessageDetail(MessageDetail... messageDetails);

    /**
     * Conversations with text messages containing q, with the number of matching messages.
     */
    List<GlobalSearchHistoryBean> globalSearchChatHistory(String q, String userId);

    MessageDetail queryMessageDetailByUUID(String uuid);

    MessageDetail queryMessageDetailByLocalUuid(String localUUID);

    MessageDetail queryMessageDetailByMsgId(String messageId);

    /**
     * The message while it has not been recalled; emits null once it is.
     */
    LiveData<MessageDetail> queryMessageDetailByMsgIdLiveDataNotRemoved(String messageId);

    LiveData<List<MessageDetail>> queryMessageDetailByMsdIdListObserver(List<String> messageIds);

    List<MessageDetail> queryMessageDetailsByNotifyId(String groupNotifyId);

    /**
     * Messages of the conversation sent at or after sendTime, oldest first.
     */
    LiveData<List<MessageDetail>> queryMessageDetailByConversationIdObserver(String conversationId, String userId, long sendTime);

    /**
     * As queryMessageDetailByConversationIdObserver, limited to one template query (e.g. one reply thread).
     */
    LiveData<List<MessageDetail>> queryMessageDetailByConversationIdAndTemplateQueryObserver(String conversationId, String userId, long sendTime, String templateQuery);

    /**
     * All messages of the conversation, oldest first.
     */
    List<MessageDetail> queryMessageDetailInitSearch(String conversationId, String userId);

    /**
     * Text messages of the conversation containing searchText, newest first.
     */
    List<MessageDetail> getChatMessageHistory(String conversationId, String searchText, String userId);

    /**
     * Messages of the conversation whose content contains searchText, newest first.
     */
    List<MessageDetail> getChatRecordList(String conversationId, String searchText, String userId);

    /**
     * Messages of one content type in the conversation whose file name or content contains searchText, newest first.
     */
    List<MessageDetail> getChatRecordFileList(String contentType, String conversationId, String searchText, String userId);

    List<MessageDetail> getChatRecordEncryptionImageAndVideoeList(String imageType, String videoType, String conversationId, String searchText, String userId);

    /**
     * Pictures and videos of the conversation, newest first.
     */
    List<MessageDetail> getChatRecordPhotoList(String conversationId, String userId);

    /**
     * Messages of the conversation marked with a ring (reminder) whose content contains searchText, newest first.
     */
    List<MessageDetail> getChatRingList(String conversationId, String searchText);

    /**
     * Messages that @ the user by name since sinceTime, newest first.
     */
    List<MessageDetail> queryATMeMessageDetailInitSearch(String userId, long sinceTime, int limit);

    /**
     * Messages that @ the user by name or @ everyone since sinceTime, newest first.
     */
    List<MessageDetail> queryATMessageDetailInitSearch(String userId, long sinceTime, int limit);

    /**
     * File messages since sinceTime, newest first.
     */
    List<MessageDetail> queryFileMessageDetailInitSearch(String userId, long sinceTime, int limit);

    /**
     * Stores the server ids of a sent message.
     */
    void updateMessageDetail(String localUUID, String uuid, String messageId);

    void deleteMessageDetailByConversationId(String conversationId, String userId);

    void deleteMessageDetailByLocalUUID(String localUUID);

    void deleteMessageDetailByMessageId(String messageId);

    /**
     * Forgets the local copies of every message's files.
     */
    void removeMessageLocalPath();

    /**
     * Messages still sending (2) become failed (3).
     */
    void markAllSending2Failed(String userId);

    /**
     * Files still downloading (2) become failed (3).
     */
    void markAllDownloading2Failed(String userId);

    void markReaded(String localUUID);

    /**
     * Marks every message of the conversation read.
     */
    void markMessageDetailReadedMsgListUUIDList(String conversationId, String userId);

    /**
     * Marks the messages of the conversation sent up to time read.
     */
    void markMessageDetailReadedBeforeTime(String conversationId, long time, String userId);

    void modifyAudioStatus(String messageId, int audioStatus);

    void updateMessageDetailReadTotal(String messageId, int readTotal);

    void updateMessageDetailReplyNum(String messageId, int replyNum);

    void updateMessageDetailReceivedList(String messageId, String receivedList);

    /**
     * Marks the group quick notice messages of one notice read.
     */
    void updateGroupMessageQuickNotify(String groupNotifyId);

    /**
     * Marks every group quick notice message read.
     */
    void updateAllGroupMessageQuickNotify();
}
