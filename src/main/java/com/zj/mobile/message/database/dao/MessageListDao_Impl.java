package com.zj.mobile.message.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the MessageList table (the conversation list). Every write runs
 * inside its own transaction, and every read closes its cursor and releases its statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageListDao_Impl implements MessageListDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a conversation_id that exists already is overwritten.
  private final EntityInsertionAdapter<MessageList> __insertionAdapterOfMessageList;

  // Deletes by primary key (conversation_id) only.
  private final EntityDeletionOrUpdateAdapter<MessageList> __deletionAdapterOfMessageList;

  // Rewrites every column of the row matched by conversation_id.
  private final EntityDeletionOrUpdateAdapter<MessageList> __updateAdapterOfMessageList;

  public MessageListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageList = new EntityInsertionAdapter<MessageList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MessageList` (`conversation_id`, `user_id`, `client_id`, `chat_name`, `sender`, `receiver`, `stash_message`, `stash_time`, `stash_extra`, `at_me`, `chat_create_time`, `chat_type`, `avatar_image_url`, `top_status`, `readed_status`, `undisturb`, `group_id`, `group_uri`, `is_delete_group`, `is_system_message`, `is_notice_message`, `is_remove`, `sender_name`, `messageStatus`, `messageContent`, `messageSendTime`, `unread_count`, `last_sender_name`, `last_sender`, `last_message_chat_type`, `last_message_content_type`, `isQuickNoticeMessage`, `isNewFriend`, `isApplyGroupMessage`, `avatarFrame`, `ext`, `groupMemberCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageList value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientId());
        }
        if (value.getChatName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatName());
        }
        if (value.getSender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSender());
        }
        if (value.getReceiver() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiver());
        }
        if (value.getStash_message() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStash_message());
        }
        stmt.bindLong(8, value.getStash_time());
        if (value.getStash_extra() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStash_extra());
        }
        stmt.bindLong(10, value.getAt_me());
        stmt.bindLong(11, value.getChatCreateTime());
        stmt.bindLong(12, value.getChatType());
        if (value.getAvatarImgUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAvatarImgUrl());
        }
        stmt.bindLong(14, value.getTopStatus());
        stmt.bindLong(15, value.getReadedStatus());
        stmt.bindLong(16, value.getIsUnDisturb());
        if (value.getGroupId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGroupId());
        }
        if (value.getGroupUri() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGroupUri());
        }
        stmt.bindLong(19, value.getIsDeleteGroup());
        stmt.bindLong(20, value.getIsSystemMessage());
        stmt.bindLong(21, value.getIsNoticeMessage());
        stmt.bindLong(22, value.getIsRemove());
        if (value.getSenderName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSenderName());
        }
        stmt.bindLong(24, value.getMessageStatus());
        if (value.getLastMessageContent() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLastMessageContent());
        }
        stmt.bindLong(26, value.getLastMessageTime());
        stmt.bindLong(27, value.getUnread_count());
        if (value.getLast_sender_name() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLast_sender_name());
        }
        if (value.getLast_sender() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLast_sender());
        }
        stmt.bindLong(30, value.getLast_message_chat_type());
        if (value.getLast_message_content_type() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLast_message_content_type());
        }
        stmt.bindLong(32, value.getIsQuickNoticeMessage());
        stmt.bindLong(33, value.getIsNewFriend());
        stmt.bindLong(34, value.getIsApplyGroupMessage());
        if (value.getAvatarFrame() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getAvatarFrame());
        }
        if (value.getExt() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getExt());
        }
        stmt.bindLong(37, value.getGroupMemberCount());
      }
    };
    this.__deletionAdapterOfMessageList = new EntityDeletionOrUpdateAdapter<MessageList>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MessageList` WHERE `conversation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageList value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
      }
    };
    this.__updateAdapterOfMessageList = new EntityDeletionOrUpdateAdapter<MessageList>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MessageList` SET `conversation_id` = ?,`user_id` = ?,`client_id` = ?,`chat_name` = ?,`sender` = ?,`receiver` = ?,`stash_message` = ?,`stash_time` = ?,`stash_extra` = ?,`at_me` = ?,`chat_create_time` = ?,`chat_type` = ?,`avatar_image_url` = ?,`top_status` = ?,`readed_status` = ?,`undisturb` = ?,`group_id` = ?,`group_uri` = ?,`is_delete_group` = ?,`is_system_message` = ?,`is_notice_message` = ?,`is_remove` = ?,`sender_name` = ?,`messageStatus` = ?,`messageContent` = ?,`messageSendTime` = ?,`unread_count` = ?,`last_sender_name` = ?,`last_sender` = ?,`last_message_chat_type` = ?,`last_message_content_type` = ?,`isQuickNoticeMessage` = ?,`isNewFriend` = ?,`isApplyGroupMessage` = ?,`avatarFrame` = ?,`ext` = ?,`groupMemberCount` = ? WHERE `conversation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageList value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientId());
        }
        if (value.getChatName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatName());
        }
        if (value.getSender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSender());
        }
        if (value.getReceiver() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiver());
        }
        if (value.getStash_message() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStash_message());
        }
        stmt.bindLong(8, value.getStash_time());
        if (value.getStash_extra() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStash_extra());
        }
        stmt.bindLong(10, value.getAt_me());
        stmt.bindLong(11, value.getChatCreateTime());
        stmt.bindLong(12, value.getChatType());
        if (value.getAvatarImgUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAvatarImgUrl());
        }
        stmt.bindLong(14, value.getTopStatus());
        stmt.bindLong(15, value.getReadedStatus());
        stmt.bindLong(16, value.getIsUnDisturb());
        if (value.getGroupId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGroupId());
        }
        if (value.getGroupUri() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGroupUri());
        }
        stmt.bindLong(19, value.getIsDeleteGroup());
        stmt.bindLong(20, value.getIsSystemMessage());
        stmt.bindLong(21, value.getIsNoticeMessage());
        stmt.bindLong(22, value.getIsRemove());
        if (value.getSenderName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSenderName());
        }
        stmt.bindLong(24, value.getMessageStatus());
        if (value.getLastMessageContent() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLastMessageContent());
        }
        stmt.bindLong(26, value.getLastMessageTime());
        stmt.bindLong(27, value.getUnread_count());
        if (value.getLast_sender_name() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLast_sender_name());
        }
        if (value.getLast_sender() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLast_sender());
        }
        stmt.bindLong(30, value.getLast_message_chat_type());
        if (value.getLast_message_content_type() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLast_message_content_type());
        }
        stmt.bindLong(32, value.getIsQuickNoticeMessage());
        stmt.bindLong(33, value.getIsNewFriend());
        stmt.bindLong(34, value.getIsApplyGroupMessage());
        if (value.getAvatarFrame() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getAvatarFrame());
        }
        if (value.getExt() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getExt());
        }
        stmt.bindLong(37, value.getGroupMemberCount());
        if (value.getConversationId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getConversationId());
        }
      }
    };
  }

  @Override
  public void insertMessages(final MessageList... messageLists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageList.insert(messageLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllMessages(final List<MessageList> messageLists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageList.insert(messageLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessages(final MessageList... messageLists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageList.handleMultiple(messageLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessages(final List<MessageList> messageLists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageList.handleMultiple(messageLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessages(final MessageList... messageLists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageList.handleMultiple(messageLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rows of the conversation list, pinned first, then newest first; removed rows are left out. A chat's
  // unread count is its unread messages; the system and notice rows keep the count stored with them. A
  // row's last message (content, time, sender) is its newest MessageDetail, as the list queries below take it.
  @Override
  public LiveData<List<MessageList>> getMessageList(final String userId) {
    final String _sql = "SELECT MessageList.conversation_id, MessageList.user_id, MessageList.client_id, MessageList.chat_name, MessageList.sender, MessageList.receiver, MessageList.stash_message, MessageList.stash_time, MessageList.stash_extra, MessageList.at_me, MessageList.chat_create_time, MessageList.chat_type, MessageList.avatar_image_url, MessageList.top_status, MessageList.readed_status, MessageList.undisturb, MessageList.group_id, MessageList.group_uri, MessageList.is_delete_group, MessageList.is_system_message, MessageList.is_notice_message, MessageList.is_remove, MessageList.sender_name, MessageList.messageStatus, IFNULL(n.messageContent, MessageList.messageContent) AS messageContent, IFNULL(n.messageSendTime, MessageList.messageSendTime) AS messageSendTime, (CASE WHEN MessageList.is_system_message = 1 OR MessageList.is_notice_message = 1 THEN MessageList.unread_count ELSE (SELECT COUNT(*) FROM MessageDetail d WHERE d.conversation_id = MessageList.conversation_id AND d.userID = MessageList.user_id AND d.unread != 0) END) AS unread_count, IFNULL(n.sender_name, MessageList.last_sender_name) AS last_sender_name, IFNULL(n.sender, MessageList.last_sender) AS last_sender, MessageList.last_message_chat_type, IFNULL(n.content_type, MessageList.last_message_content_type) AS last_message_content_type, MessageList.isQuickNoticeMessage, MessageList.isNewFriend, MessageList.isApplyGroupMessage, MessageList.avatarFrame, MessageList.ext, MessageList.groupMemberCount FROM MessageList LEFT JOIN MessageDetail n ON n.localUUID = (SELECT x.localUUID FROM MessageDetail x WHERE x.conversation_id = MessageList.conversation_id AND x.userID = MessageList.user_id ORDER BY x.messageSendTime DESC LIMIT 1) WHERE user_id = ? AND is_remove = 0 ORDER BY top_status DESC, messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessageList", "MessageDetail"}, false, new Callable<List<MessageList>>() {
      @Override
      public List<MessageList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MessageList> _result = new ArrayList<MessageList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_MessageList(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MessageList> getMessageListDirectly(final String userId) {
    final String _sql = "SELECT MessageList.conversation_id, MessageList.user_id, MessageList.client_id, MessageList.chat_name, MessageList.sender, MessageList.receiver, MessageList.stash_message, MessageList.stash_time, MessageList.stash_extra, MessageList.at_me, MessageList.chat_create_time, MessageList.chat_type, MessageList.avatar_image_url, MessageList.top_status, MessageList.readed_status, MessageList.undisturb, MessageList.group_id, MessageList.group_uri, MessageList.is_delete_group, MessageList.is_system_message, MessageList.is_notice_message, MessageList.is_remove, MessageList.sender_name, MessageList.messageStatus, IFNULL(n.messageContent, MessageList.messageContent) AS messageContent, IFNULL(n.messageSendTime, MessageList.messageSendTime) AS messageSendTime, MessageList.unread_count, IFNULL(n.sender_name, MessageList.last_sender_name) AS last_sender_name, IFNULL(n.sender, MessageList.last_sender) AS last_sender, MessageList.last_message_chat_type, IFNULL(n.content_type, MessageList.last_message_content_type) AS last_message_content_type, MessageList.isQuickNoticeMessage, MessageList.isNewFriend, MessageList.isApplyGroupMessage, MessageList.avatarFrame, MessageList.ext, MessageList.groupMemberCount FROM MessageList LEFT JOIN MessageDetail n ON n.localUUID = (SELECT x.localUUID FROM MessageDetail x WHERE x.conversation_id = MessageList.conversation_id AND x.userID = MessageList.user_id ORDER BY x.messageSendTime DESC LIMIT 1) WHERE user_id = ? AND is_remove = 0 ORDER BY top_status DESC, messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageList> _result = new ArrayList<MessageList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageList(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every row of the user, removed ones included.
  @Override
  public List<MessageList> getAllMessageList(final String userId) {
    final String _sql = "SELECT MessageList.conversation_id, MessageList.user_id, MessageList.client_id, MessageList.chat_name, MessageList.sender, MessageList.receiver, MessageList.stash_message, MessageList.stash_time, MessageList.stash_extra, MessageList.at_me, MessageList.chat_create_time, MessageList.chat_type, MessageList.avatar_image_url, MessageList.top_status, MessageList.readed_status, MessageList.undisturb, MessageList.group_id, MessageList.group_uri, MessageList.is_delete_group, MessageList.is_system_message, MessageList.is_notice_message, MessageList.is_remove, MessageList.sender_name, MessageList.messageStatus, IFNULL(n.messageContent, MessageList.messageContent) AS messageContent, IFNULL(n.messageSendTime, MessageList.messageSendTime) AS messageSendTime, MessageList.unread_count, IFNULL(n.sender_name, MessageList.last_sender_name) AS last_sender_name, IFNULL(n.sender, MessageList.last_sender) AS last_sender, MessageList.last_message_chat_type, IFNULL(n.content_type, MessageList.last_message_content_type) AS last_message_content_type, MessageList.isQuickNoticeMessage, MessageList.isNewFriend, MessageList.isApplyGroupMessage, MessageList.avatarFrame, MessageList.ext, MessageList.groupMemberCount FROM MessageList LEFT JOIN MessageDetail n ON n.localUUID = (SELECT x.localUUID FROM MessageDetail x WHERE x.conversation_id = MessageList.conversation_id AND x.userID = MessageList.user_id ORDER BY x.messageSendTime DESC LIMIT 1) WHERE user_id = ? ORDER BY messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageList> _result = new ArrayList<MessageList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageList(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Group conversations; the caller keeps those in the fold list.
  @Override
  public List<MessageList> queryFoldGroupMessageList(final String userId) {
    final String _sql = "SELECT MessageList.conversation_id, MessageList.user_id, MessageList.client_id, MessageList.chat_name, MessageList.sender, MessageList.receiver, MessageList.stash_message, MessageList.stash_time, MessageList.stash_extra, MessageList.at_me, MessageList.chat_create_time, MessageList.chat_type, MessageList.avatar_image_url, MessageList.top_status, MessageList.readed_status, MessageList.undisturb, MessageList.group_id, MessageList.group_uri, MessageList.is_delete_group, MessageList.is_system_message, MessageList.is_notice_message, MessageList.is_remove, MessageList.sender_name, MessageList.messageStatus, IFNULL(n.messageContent, MessageList.messageContent) AS messageContent, IFNULL(n.messageSendTime, MessageList.messageSendTime) AS messageSendTime, MessageList.unread_count, IFNULL(n.sender_name, MessageList.last_sender_name) AS last_sender_name, IFNULL(n.sender, MessageList.last_sender) AS last_sender, MessageList.last_message_chat_type, IFNULL(n.content_type, MessageList.last_message_content_type) AS last_message_content_type, MessageList.isQuickNoticeMessage, MessageList.isNewFriend, MessageList.isApplyGroupMessage, MessageList.avatarFrame, MessageList.ext, MessageList.groupMemberCount FROM MessageList LEFT JOIN MessageDetail n ON n.localUUID = (SELECT x.localUUID FROM MessageDetail x WHERE x.conversation_id = MessageList.conversation_id AND x.userID = MessageList.user_id ORDER BY x.messageSendTime DESC LIMIT 1) WHERE user_id = ? AND is_remove = 0 AND chat_type = 2 ORDER BY top_status DESC, messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageList> _result = new ArrayList<MessageList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageList(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // As queryFoldGroupMessageList, with the member count of the stored group where there is one.
  @Override
  public LiveData<List<MessageList>> queryFoldGroupMessageListAndGroupWithCount(final String userId) {
    final String _sql = "SELECT MessageList.conversation_id, MessageList.user_id, MessageList.client_id, MessageList.chat_name, MessageList.sender, MessageList.receiver, MessageList.stash_message, MessageList.stash_time, MessageList.stash_extra, MessageList.at_me, MessageList.chat_create_time, MessageList.chat_type, MessageList.avatar_image_url, MessageList.top_status, MessageList.readed_status, MessageList.undisturb, MessageList.group_id, MessageList.group_uri, MessageList.is_delete_group, MessageList.is_system_message, MessageList.is_notice_message, MessageList.is_remove, MessageList.sender_name, MessageList.messageStatus, IFNULL(n.messageContent, MessageList.messageContent) AS messageContent, IFNULL(n.messageSendTime, MessageList.messageSendTime) AS messageSendTime, MessageList.unread_count, IFNULL(n.sender_name, MessageList.last_sender_name) AS last_sender_name, IFNULL(n.sender, MessageList.last_sender) AS last_sender, MessageList.last_message_chat_type, IFNULL(n.content_type, MessageList.last_message_content_type) AS last_message_content_type, MessageList.isQuickNoticeMessage, MessageList.isNewFriend, MessageList.isApplyGroupMessage, MessageList.avatarFrame, MessageList.ext, IFNULL((SELECT g.groupMemberCount FROM GroupDetail g WHERE g.group_id = MessageList.group_id), MessageList.groupMemberCount) AS groupMemberCount FROM MessageList LEFT JOIN MessageDetail n ON n.localUUID = (SELECT x.localUUID FROM MessageDetail x WHERE x.conversation_id = MessageList.conversation_id AND x.userID = MessageList.user_id ORDER BY x.messageSendTime DESC LIMIT 1) WHERE user_id = ? AND is_remove = 0 AND chat_type = 2 ORDER BY top_status DESC, messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessageList", "GroupDetail", "MessageDetail"}, false, new Callable<List<MessageList>>() {
      @Override
      public List<MessageList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MessageList> _result = new ArrayList<MessageList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_MessageList(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-to-one chats.
  @Override
  public List<MessageList> query2PersonMessageList(final String userId) {
    final String _sql = "SELECT MessageList.conversation_id, MessageList.user_id, MessageList.client_id, MessageList.chat_name, MessageList.sender, MessageList.receiver, MessageList.stash_message, MessageList.stash_time, MessageList.stash_extra, MessageList.at_me, MessageList.chat_create_time, MessageList.chat_type, MessageList.avatar_image_url, MessageList.top_status, MessageList.readed_status, MessageList.undisturb, MessageList.group_id, MessageList.group_uri, MessageList.is_delete_group, MessageList.is_system_message, MessageList.is_notice_message, MessageList.is_remove, MessageList.sender_name, MessageList.messageStatus, IFNULL(n.messageContent, MessageList.messageContent) AS messageContent, IFNULL(n.messageSendTime, MessageList.messageSendTime) AS messageSendTime, MessageList.unread_count, IFNULL(n.sender_name, MessageList.last_sender_name) AS last_sender_name, IFNULL(n.sender, MessageList.last_sender) AS last_sender, MessageList.last_message_chat_type, IFNULL(n.content_type, MessageList.last_message_content_type) AS last_message_content_type, MessageList.isQuickNoticeMessage, MessageList.isNewFriend, MessageList.isApplyGroupMessage, MessageList.avatarFrame, MessageList.ext, MessageList.groupMemberCount FROM MessageList LEFT JOIN MessageDetail n ON n.localUUID = (SELECT x.localUUID FROM MessageDetail x WHERE x.conversation_id = MessageList.conversation_id AND x.userID = MessageList.user_id ORDER BY x.messageSendTime DESC LIMIT 1) WHERE user_id = ? AND is_remove = 0 AND chat_type = 1 AND chat_type IN (1, 2) AND is_system_message = 0 AND is_notice_message = 0 AND isNewFriend = 0 AND isQuickNoticeMessage = 0 AND isApplyGroupMessage = 0 ORDER BY top_status DESC, messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageList> _result = new ArrayList<MessageList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageList(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One-to-one chats and groups that still exist.
  @Override
  public List<MessageList> queryMessageListAndGroup(final String userId) {
    final String _sql = "SELECT MessageList.conversation_id, MessageList.user_id, MessageList.client_id, MessageList.chat_name, MessageList.sender, MessageList.receiver, MessageList.stash_message, MessageList.stash_time, MessageList.stash_extra, MessageList.at_me, MessageList.chat_create_time, MessageList.chat_type, MessageList.avatar_image_url, MessageList.top_status, MessageList.readed_status, MessageList.undisturb, MessageList.group_id, MessageList.group_uri, MessageList.is_delete_group, MessageList.is_system_message, MessageList.is_notice_message, MessageList.is_remove, MessageList.sender_name, MessageList.messageStatus, IFNULL(n.messageContent, MessageList.messageContent) AS messageContent, IFNULL(n.messageSendTime, MessageList.messageSendTime) AS messageSendTime, MessageList.unread_count, IFNULL(n.sender_name, MessageList.last_sender_name) AS last_sender_name, IFNULL(n.sender, MessageList.last_sender) AS last_sender, MessageList.last_message_chat_type, IFNULL(n.content_type, MessageList.last_message_content_type) AS last_message_content_type, MessageList.isQuickNoticeMessage, MessageList.isNewFriend, MessageList.isApplyGroupMessage, MessageList.avatarFrame, MessageList.ext, MessageList.groupMemberCount FROM MessageList LEFT JOIN MessageDetail n ON n.localUUID = (SELECT x.localUUID FROM MessageDetail x WHERE x.conversation_id = MessageList.conversation_id AND x.userID = MessageList.user_id ORDER BY x.messageSendTime DESC LIMIT 1) WHERE user_id = ? AND is_remove = 0 AND chat_type IN (1, 2) AND is_system_message = 0 AND is_notice_message = 0 AND isNewFriend = 0 AND isQuickNoticeMessage = 0 AND isApplyGroupMessage = 0 AND is_delete_group = 0 ORDER BY top_status DESC, messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageList> _result = new ArrayList<MessageList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageList(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageList> queryMessageListAndGroupWithCount(final String userId) {
    final String _sql = "SELECT MessageList.conversation_id, MessageList.user_id, MessageList.client_id, MessageList.chat_name, MessageList.sender, MessageList.receiver, MessageList.stash_message, MessageList.stash_time, MessageList.stash_extra, MessageList.at_me, MessageList.chat_create_time, MessageList.chat_type, MessageList.avatar_image_url, MessageList.top_status, MessageList.readed_status, MessageList.undisturb, MessageList.group_id, MessageList.group_uri, MessageList.is_delete_group, MessageList.is_system_message, MessageList.is_notice_message, MessageList.is_remove, MessageList.sender_name, MessageList.messageStatus, IFNULL(n.messageContent, MessageList.messageContent) AS messageContent, IFNULL(n.messageSendTime, MessageList.messageSendTime) AS messageSendTime, MessageList.unread_count, IFNULL(n.sender_name, MessageList.last_sender_name) AS last_sender_name, IFNULL(n.sender, MessageList.last_sender) AS last_sender, MessageList.last_message_chat_type, IFNULL(n.content_type, MessageList.last_message_content_type) AS last_message_content_type, MessageList.isQuickNoticeMessage, MessageList.isNewFriend, MessageList.isApplyGroupMessage, MessageList.avatarFrame, MessageList.ext, IFNULL((SELECT g.groupMemberCount FROM GroupDetail g WHERE g.group_id = MessageList.group_id), MessageList.groupMemberCount) AS groupMemberCount FROM MessageList LEFT JOIN MessageDetail n ON n.localUUID = (SELECT x.localUUID FROM MessageDetail x WHERE x.conversation_id = MessageList.conversation_id AND x.userID = MessageList.user_id ORDER BY x.messageSendTime DESC LIMIT 1) WHERE user_id = ? AND is_remove = 0 AND chat_type IN (1, 2) AND is_system_message = 0 AND is_notice_message = 0 AND isNewFriend = 0 AND isQuickNoticeMessage = 0 AND isApplyGroupMessage = 0 AND is_delete_group = 0 ORDER BY top_status DESC, messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageList> _result = new ArrayList<MessageList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageList(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageList getMessageListByConversationId(final String userId, final String conversationId) {
    final String _sql = "SELECT * FROM MessageList WHERE user_id = ? AND conversation_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final MessageList _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_MessageList(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<MessageList> getMessageListByConversationIdLiveData(final String userId, final String conversationId) {
    final String _sql = "SELECT * FROM MessageList WHERE user_id = ? AND conversation_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessageList"}, false, new Callable<MessageList>() {
      @Override
      public MessageList call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final MessageList _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_MessageList(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MessageList queryMessageListByGroupId(final String groupId, final String userId) {
    final String _sql = "SELECT * FROM MessageList WHERE group_id = ? AND user_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final MessageList _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_MessageList(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageList queryMessageListByPhone(final String phone, final String userId) {
    final String _sql = "SELECT * FROM MessageList WHERE receiver = ? AND user_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final MessageList _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_MessageList(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The one-to-one chat with phone.
  @Override
  public MessageList queryPersonMessageListByPhone(final String phone, final String userId) {
    final String _sql = "SELECT * FROM MessageList WHERE receiver = ? AND user_id = ? AND chat_type = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final MessageList _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_MessageList(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The application notice row.
  @Override
  public MessageList queryMessageListByNoticeMessage(final String userId) {
    final String _sql = "SELECT * FROM MessageList WHERE user_id = ? AND is_notice_message = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final MessageList _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_MessageList(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The system message row.
  @Override
  public MessageList queryMessageListBySystemMessage(final String userId) {
    final String _sql = "SELECT * FROM MessageList WHERE user_id = ? AND is_system_message = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final MessageList _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_MessageList(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unread messages of all shown conversations that are not muted; null when there are none.
  @Override
  public LiveData<Integer> queryTotalUnReadCountFromMessageList(final String userId) {
    final String _sql = "SELECT SUM((CASE WHEN MessageList.is_system_message = 1 OR MessageList.is_notice_message = 1 THEN MessageList.unread_count ELSE (SELECT COUNT(*) FROM MessageDetail d WHERE d.conversation_id = MessageList.conversation_id AND d.userID = MessageList.user_id AND d.unread != 0) END)) FROM MessageList WHERE user_id = ? AND is_remove = 0 AND undisturb != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessageList", "MessageDetail"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Integer queryTotalUnReadCountFromMessageListDirect(final String userId) {
    final String _sql = "SELECT SUM((CASE WHEN MessageList.is_system_message = 1 OR MessageList.is_notice_message = 1 THEN MessageList.unread_count ELSE (SELECT COUNT(*) FROM MessageDetail d WHERE d.conversation_id = MessageList.conversation_id AND d.userID = MessageList.user_id AND d.unread != 0) END)) FROM MessageList WHERE user_id = ? AND is_remove = 0 AND undisturb != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Number of shown conversations with unread messages.
  @Override
  public Integer queryUnReadCountFromMessageList(final String userId) {
    final String _sql = "SELECT COUNT(*) FROM MessageList WHERE user_id = ? AND is_remove = 0 AND (CASE WHEN MessageList.is_system_message = 1 OR MessageList.is_notice_message = 1 THEN MessageList.unread_count ELSE (SELECT COUNT(*) FROM MessageDetail d WHERE d.conversation_id = MessageList.conversation_id AND d.userID = MessageList.user_id AND d.unread != 0) END) > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empties the table.
  @Override
  public void deleteMessage() {
    final String _sql = "DELETE FROM MessageList";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Throws when a row with newId exists already.
  @Override
  public void updateConversationId(final String oldId, final String newId) {
    final String _sql = "UPDATE MessageList SET conversation_id = ? WHERE conversation_id = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (newId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newId);
    }
    _argIndex++;
    if (oldId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeConversationId(final String conversationId) {
    final String _sql = "DELETE FROM MessageList WHERE conversation_id = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markTopByConversationId(final String conversationId) {
    final String _sql = "UPDATE MessageList SET top_status = 1 WHERE conversation_id = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void cancelTopByConversationId(final String conversationId) {
    final String _sql = "UPDATE MessageList SET top_status = 0 WHERE conversation_id = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markTopByGroupIds(final List<String> groupIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE MessageList SET top_status = 1 WHERE chat_type = 2 AND group_id IN ");
    _stringBuilder.append("(");
    final int _inputSizeGroupIds = groupIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeGroupIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : groupIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void cancelTopByNotInGroupIds(final List<String> groupIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE MessageList SET top_status = 0 WHERE chat_type = 2 AND group_id NOT IN ");
    _stringBuilder.append("(");
    final int _inputSizeGroupIds = groupIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeGroupIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : groupIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markTopByPhones(final List<String> phones) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE MessageList SET top_status = 1 WHERE chat_type = 1 AND receiver IN ");
    _stringBuilder.append("(");
    final int _inputSizePhones = phones.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizePhones);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : phones) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void cancelTopByNotInPhones(final List<String> phones) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE MessageList SET top_status = 0 WHERE chat_type = 1 AND receiver NOT IN ");
    _stringBuilder.append("(");
    final int _inputSizePhones = phones.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizePhones);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : phones) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the receiver of the built-in row to its fixed conversation id.
  @Override
  public void updateSystemMessageListReceiver() {
    final String _sql = "UPDATE MessageList SET receiver = ? WHERE is_system_message = 1";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    _stmt.bindString(1, MessageRepository.SYSTEM_CONVERSATION_ID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the receiver of the built-in row to its fixed conversation id.
  @Override
  public void updateAppMessageListReceiver() {
    final String _sql = "UPDATE MessageList SET receiver = ? WHERE is_notice_message = 1";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    _stmt.bindString(1, MessageRepository.APPLICATION_CONVERSATION_ID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the receiver of the built-in row to its fixed conversation id.
  @Override
  public void updateApplyGroupMessageListReceiver() {
    final String _sql = "UPDATE MessageList SET receiver = ? WHERE isApplyGroupMessage = 1";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    _stmt.bindString(1, MessageRepository.APPLY_GROUP_CONVERSATION_ID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private MessageList __entityCursorConverter_MessageList(Cursor cursor) {
    final MessageList _entity = new MessageList();
    final int _cursorIndexOfconversation_id = CursorUtil.getColumnIndex(cursor, "conversation_id");
    if (_cursorIndexOfconversation_id != -1) {
      _entity.setConversationId(cursor.getString(_cursorIndexOfconversation_id));
    }
    final int _cursorIndexOfuser_id = CursorUtil.getColumnIndex(cursor, "user_id");
    if (_cursorIndexOfuser_id != -1) {
      _entity.setUserID(cursor.getString(_cursorIndexOfuser_id));
    }
    final int _cursorIndexOfclient_id = CursorUtil.getColumnIndex(cursor, "client_id");
    if (_cursorIndexOfclient_id != -1) {
      _entity.setClientId(cursor.getString(_cursorIndexOfclient_id));
    }
    final int _cursorIndexOfchat_name = CursorUtil.getColumnIndex(cursor, "chat_name");
    if (_cursorIndexOfchat_name != -1) {
      _entity.setChatName(cursor.getString(_cursorIndexOfchat_name));
    }
    final int _cursorIndexOfsender = CursorUtil.getColumnIndex(cursor, "sender");
    if (_cursorIndexOfsender != -1) {
      _entity.setSender(cursor.getString(_cursorIndexOfsender));
    }
    final int _cursorIndexOfreceiver = CursorUtil.getColumnIndex(cursor, "receiver");
    if (_cursorIndexOfreceiver != -1) {
      _entity.setReceiver(cursor.getString(_cursorIndexOfreceiver));
    }
    final int _cursorIndexOfstash_message = CursorUtil.getColumnIndex(cursor, "stash_message");
    if (_cursorIndexOfstash_message != -1) {
      _entity.setStash_message(cursor.getString(_cursorIndexOfstash_message));
    }
    final int _cursorIndexOfstash_time = CursorUtil.getColumnIndex(cursor, "stash_time");
    if (_cursorIndexOfstash_time != -1) {
      _entity.setStash_time(cursor.getLong(_cursorIndexOfstash_time));
    }
    final int _cursorIndexOfstash_extra = CursorUtil.getColumnIndex(cursor, "stash_extra");
    if (_cursorIndexOfstash_extra != -1) {
      _entity.setStash_extra(cursor.getString(_cursorIndexOfstash_extra));
    }
    final int _cursorIndexOfat_me = CursorUtil.getColumnIndex(cursor, "at_me");
    if (_cursorIndexOfat_me != -1) {
      _entity.setAt_me(cursor.getInt(_cursorIndexOfat_me));
    }
    final int _cursorIndexOfchat_create_time = CursorUtil.getColumnIndex(cursor, "chat_create_time");
    if (_cursorIndexOfchat_create_time != -1) {
      _entity.setChatCreateTime(cursor.getLong(_cursorIndexOfchat_create_time));
    }
    final int _cursorIndexOfchat_type = CursorUtil.getColumnIndex(cursor, "chat_type");
    if (_cursorIndexOfchat_type != -1) {
      _entity.setChatType(cursor.getInt(_cursorIndexOfchat_type));
    }
    final int _cursorIndexOfavatar_image_url = CursorUtil.getColumnIndex(cursor, "avatar_image_url");
    if (_cursorIndexOfavatar_image_url != -1) {
      _entity.setAvatarImgUrl(cursor.getString(_cursorIndexOfavatar_image_url));
    }
    final int _cursorIndexOftop_status = CursorUtil.getColumnIndex(cursor, "top_status");
    if (_cursorIndexOftop_status != -1) {
      _entity.setTopStatus(cursor.getInt(_cursorIndexOftop_status));
    }
    final int _cursorIndexOfreaded_status = CursorUtil.getColumnIndex(cursor, "readed_status");
    if (_cursorIndexOfreaded_status != -1) {
      _entity.setReadedStatus(cursor.getInt(_cursorIndexOfreaded_status));
    }
    final int _cursorIndexOfundisturb = CursorUtil.getColumnIndex(cursor, "undisturb");
    if (_cursorIndexOfundisturb != -1) {
      _entity.setIsUnDisturb(cursor.getInt(_cursorIndexOfundisturb));
    }
    final int _cursorIndexOfgroup_id = CursorUtil.getColumnIndex(cursor, "group_id");
    if (_cursorIndexOfgroup_id != -1) {
      _entity.setGroupId(cursor.getString(_cursorIndexOfgroup_id));
    }
    final int _cursorIndexOfgroup_uri = CursorUtil.getColumnIndex(cursor, "group_uri");
    if (_cursorIndexOfgroup_uri != -1) {
      _entity.setGroupUri(cursor.getString(_cursorIndexOfgroup_uri));
    }
    final int _cursorIndexOfis_delete_group = CursorUtil.getColumnIndex(cursor, "is_delete_group");
    if (_cursorIndexOfis_delete_group != -1) {
      _entity.setIsDeleteGroup(cursor.getInt(_cursorIndexOfis_delete_group));
    }
    final int _cursorIndexOfis_system_message = CursorUtil.getColumnIndex(cursor, "is_system_message");
    if (_cursorIndexOfis_system_message != -1) {
      _entity.setIsSystemMessage(cursor.getInt(_cursorIndexOfis_system_message));
    }
    final int _cursorIndexOfis_notice_message = CursorUtil.getColumnIndex(cursor, "is_notice_message");
    if (_cursorIndexOfis_notice_message != -1) {
      _entity.setIsNoticeMessage(cursor.getInt(_cursorIndexOfis_notice_message));
    }
    final int _cursorIndexOfis_remove = CursorUtil.getColumnIndex(cursor, "is_remove");
    if (_cursorIndexOfis_remove != -1) {
      _entity.setIsRemove(cursor.getInt(_cursorIndexOfis_remove));
    }
    final int _cursorIndexOfsender_name = CursorUtil.getColumnIndex(cursor, "sender_name");
    if (_cursorIndexOfsender_name != -1) {
      _entity.setSenderName(cursor.getString(_cursorIndexOfsender_name));
    }
    final int _cursorIndexOfmessageStatus = CursorUtil.getColumnIndex(cursor, "messageStatus");
    if (_cursorIndexOfmessageStatus != -1) {
      _entity.setMessageStatus(cursor.getInt(_cursorIndexOfmessageStatus));
    }
    final int _cursorIndexOfmessageContent = CursorUtil.getColumnIndex(cursor, "messageContent");
    if (_cursorIndexOfmessageContent != -1) {
      _entity.setLastMessageContent(cursor.getString(_cursorIndexOfmessageContent));
    }
    final int _cursorIndexOfmessageSendTime = CursorUtil.getColumnIndex(cursor, "messageSendTime");
    if (_cursorIndexOfmessageSendTime != -1) {
      _entity.setLastMessageTime(cursor.getLong(_cursorIndexOfmessageSendTime));
    }
    final int _cursorIndexOfunread_count = CursorUtil.getColumnIndex(cursor, "unread_count");
    if (_cursorIndexOfunread_count != -1) {
      _entity.setUnread_count(cursor.getInt(_cursorIndexOfunread_count));
    }
    final int _cursorIndexOflast_sender_name = CursorUtil.getColumnIndex(cursor, "last_sender_name");
    if (_cursorIndexOflast_sender_name != -1) {
      _entity.setLast_sender_name(cursor.getString(_cursorIndexOflast_sender_name));
    }
    final int _cursorIndexOflast_sender = CursorUtil.getColumnIndex(cursor, "last_sender");
    if (_cursorIndexOflast_sender != -1) {
      _entity.setLast_sender(cursor.getString(_cursorIndexOflast_sender));
    }
    final int _cursorIndexOflast_message_chat_type = CursorUtil.getColumnIndex(cursor, "last_message_chat_type");
    if (_cursorIndexOflast_message_chat_type != -1) {
      _entity.setLast_message_chat_type(cursor.getInt(_cursorIndexOflast_message_chat_type));
    }
    final int _cursorIndexOflast_message_content_type = CursorUtil.getColumnIndex(cursor, "last_message_content_type");
    if (_cursorIndexOflast_message_content_type != -1) {
      _entity.setLast_message_content_type(cursor.getString(_cursorIndexOflast_message_content_type));
    }
    final int _cursorIndexOfisQuickNoticeMessage = CursorUtil.getColumnIndex(cursor, "isQuickNoticeMessage");
    if (_cursorIndexOfisQuickNoticeMessage != -1) {
      _entity.setIsQuickNoticeMessage(cursor.getInt(_cursorIndexOfisQuickNoticeMessage));
    }
    final int _cursorIndexOfisNewFriend = CursorUtil.getColumnIndex(cursor, "isNewFriend");
    if (_cursorIndexOfisNewFriend != -1) {
      _entity.setIsNewFriend(cursor.getInt(_cursorIndexOfisNewFriend));
    }
    final int _cursorIndexOfisApplyGroupMessage = CursorUtil.getColumnIndex(cursor, "isApplyGroupMessage");
    if (_cursorIndexOfisApplyGroupMessage != -1) {
      _entity.setIsApplyGroupMessage(cursor.getInt(_cursorIndexOfisApplyGroupMessage));
    }
    final int _cursorIndexOfavatarFrame = CursorUtil.getColumnIndex(cursor, "avatarFrame");
    if (_cursorIndexOfavatarFrame != -1) {
      _entity.setAvatarFrame(cursor.getString(_cursorIndexOfavatarFrame));
    }
    final int _cursorIndexOfext = CursorUtil.getColumnIndex(cursor, "ext");
    if (_cursorIndexOfext != -1) {
      _entity.setExt(cursor.getString(_cursorIndexOfext));
    }
    final int _cursorIndexOfgroupMemberCount = CursorUtil.getColumnIndex(cursor, "groupMemberCount");
    if (_cursorIndexOfgroupMemberCount != -1) {
      _entity.setGroupMemberCount(cursor.getInt(_cursorIndexOfgroupMemberCount));
    }
    return _entity;
  }
}
