package com.zj.mobile.message.database.dao;

import com.zj.mobile.message.database.entity.SystemMessage;

import java.util.List;

/**
 * DAO for system and notice messages of a user. Notice rows have system_message_type 5; every
 * other type is a system message.
 */
public interface SystemMessageDao {

    void insertSystemMessage(SystemMessage... message);

    void insertSystemMessage(List<SystemMessage> message);

    /**
     * Unlike insertSystemMessage, an id that already exists makes the whole insert fail.
     */
    void insertSystemMessageAll(List<SystemMessage> systemMessages);

    void deleteSystemMessage(SystemMessage... message);

    void updateSystemMessage(SystemMessage... message);

    /**
     * Empties the table for every user.
     */
    void deleteSystemMessageAll();

    void markReadSystemMessage(String uid);

    void markReadNoticeMessage(String uid);

    /**
     * Newest first.
     */
    List<SystemMessage> querySystemMessageList(String uid);

    /**
     * Newest first.
     */
    List<SystemMessage> queryNoticeMessageList(String uid);

    SystemMessage queryLastSystemMessage(String uid);

    int querySystemMessageUnreadCount(String uid);

    SystemMessage queryLastNoticeMessage(String uid);

    int queryNoticeMessageUnreadCount(String uid);

    /**
     * The newest timed-dissolve notice of the group, or null.
     */
    SystemMessage queryLastTimingDissolveMessage(String uid, String groupId);
}
