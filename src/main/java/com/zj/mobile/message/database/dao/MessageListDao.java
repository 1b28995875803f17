package com.zj.mobile.message.database.dao;

import androidx.lifecycle.LiveData;

import com.zj.mobile.message.database.entity.MessageList;

import java.util.List;

/**
 * DAO for the conversation list of a user.
 */
public interface MessageListDao {

    /**
     * Inserts or replaces rows by conversation_id.
     */
    void insertMessages(MessageList... messageLists);

    void insertAllMessages(List<MessageList> messageLists);

    void deleteMessages(MessageList... messageLists);

    void deleteMessages(List<MessageList> messageLists);

    void updateMessages(MessageList... messageLists);

    /**
     * Rows of the conversation list, pinned first, then newest first; removed rows are left out.
     */
    LiveData<List<MessageList>> getMessageList(String userId);

    List<MessageList> getMessageListDirectly(String userId);

    /**
     * Every row of the user, removed ones included.
     */
    List<MessageList> getAllMessageList(String userId);

    /**
     * Group conversations; the caller keeps those in the fold list.
     */
    List<MessageList> queryFoldGroupMessageList(String userId);

    /**
     * As queryFoldGroupMessageList, with the member count of the stored group where there is one.
     */
    LiveData<List<MessageList>> queryFoldGroupMessageListAndGroupWithCount(String userId);

    /**
     * One-to-one chats.
     */
    List<MessageList> query2PersonMessageList(String userId);

    /**
     * One-to-one chats and groups that still exist.
     */
    List<MessageList> queryMessageListAndGroup(String userId);

    List<MessageList> queryMessageListAndGroupWithCount(String userId);

    MessageList getMessageListByConversationId(String userId, String conversationId);

    LiveData<MessageList> getMessageListByConversationIdLiveData(String userId, String conversationId);

    MessageList queryMessageListByGroupId(String groupId, String userId);

    MessageList queryMessageListByPhone(String phone, String userId);

    /**
     * The one-to-one chat with phone.
     */
    MessageList queryPersonMessageListByPhone(String phone, String userId);

    /**
     * The application notice row.
     */
    MessageList queryMessageListByNoticeMessage(String userId);

    /**
     * The system message row.
     */
    MessageList queryMessageListBySystemMessage(String userId);

    /**
     * Unread messages of all shown conversations that are not muted; null when there are none.
     */
    LiveData<Integer> queryTotalUnReadCountFromMessageList(String userId);

    Integer queryTotalUnReadCountFromMessageListDirect(String userId);

    /**
     * Number of shown conversations with unread messages.
     */
    Integer queryUnReadCountFromMessageList(String userId);

    /**
     * Empties the table.
     */
    void deleteMessage();

    /**
     * Throws when a row with newId exists already.
     */
    void updateConversationId(String oldId, String newId);

    void removeConversationId(String conversationId);

    void markTopByConversationId(String conversationId);

    void cancelTopByConversationId(String conversationId);

    void markTopByGroupIds(List<String> groupIds);

    void cancelTopByNotInGroupIds(List<String> groupIds);

    void markTopByPhones(List<String> phones);

    void cancelTopByNotInPhones(List<String> phones);

    /**
     * Sets the receiver of the built-in row (is_system_message) to its fixed conversation id.
     */
    void updateSystemMessageListReceiver();

    /**
     * Sets the receiver of the built-in row (is_notice_message) to its fixed conversation id.
     */
    void updateAppMessageListReceiver();

    /**
     * Sets the receiver of the built-in row (isApplyGroupMessage) to its fixed conversation id.
     */
    void updateApplyGroupMessageListReceiver();
}
