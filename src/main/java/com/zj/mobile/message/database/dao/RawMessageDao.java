package com.zj.mobile.message.database.dao;

import com.zj.mobile.message.database.entity.RawMessage;

import java.util.List;

/**
 * DAO for the raw messages as received from the server.
 */
public interface RawMessageDao {

    /**
     * Rows whose messageId already exists are left as they are, so their resolved state is kept.
     */
    void insertRawMessages(List<RawMessage> rawMessages);

    RawMessage query(String messageId);

    /**
     * The rows with these ids, whatever their resolved state.
     */
    List<RawMessage> queryRawByMessageIdsNoResolved(List<String> messageIds);

    /**
     * The newest resolved row of the account-wide offline stream, where an offline pull resumes;
     * null when there is none.
     */
    RawMessage queryLastResolvedMessage();

    /**
     * The newest row whose message has the given content type, or null.
     */
    RawMessage queryLastQuickNotifySendMessage(String contentType);

    void updateResolvedByMessageId(String messageId);

    /**
     * Marks the rows as part of the account-wide offline stream (singleConversation 0).
     */
    void markTotalMessageFetched(List<String> messageIds);

    void updateContentByMessageId(String messageId, String content);
}
