/*
 * Stores, changes and reads MessageDetail rows in a Room database, one method per fixed SQL
 * statement. Entity writes go through three adapters built once in the constructor. The insert and
 * update adapters bind all sixty columns, and the delete adapter binds only localUUID. The other
 * writes compile a statement per call and run it in a transaction. Blocking reads bind their
 * arguments in placeholder order and turn each row into a MessageDetail through
 * __entityCursorConverter_MessageDetail, except the global search, which fills
 * GlobalSearchHistoryBean itself. The LiveData reads keep their bound query and rerun it whenever
 * the MessageDetail table is invalidated.
 */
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

import com.zj.mobile.message.bean.GlobalSearchHistoryBean;
import com.zj.mobile.message.database.entity.MessageDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the MessageDetail table (the messages of all conversations). Every
 * write runs inside its own transaction, and every read closes its cursor and releases its
 * statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDetailDao_Impl implements MessageDetailDao {
  // Every query, compiled statement and transaction here goes through this one instance, so all
  // methods share its connection and its transaction state.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a localUUID that exists already is overwritten.
  private final EntityInsertionAdapter<MessageDetail> __insertionAdapterOfMessageDetail;

  // Deletes by primary key (localUUID) only.
  private final EntityDeletionOrUpdateAdapter<MessageDetail> __deletionAdapterOfMessageDetail;

  // Rewrites every column of the row matched by localUUID.
  private final EntityDeletionOrUpdateAdapter<MessageDetail> __updateAdapterOfMessageDetail;

  // Builds the three write adapters once per DAO. Each pairs an SQL string with a bind routine,
  // and Room's shared-statement base class compiles that SQL and rebinds it for every entity
  // passed in. Each bind must therefore set every placeholder again on each call, so no value from
  // the previous entity is left behind.
  public MessageDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder index of each bind below must follow the column order in this INSERT. Adding
    // a column means adding its name, one more "?", and a bind at the same position.
    this.__insertionAdapterOfMessageDetail = new EntityInsertionAdapter<MessageDetail>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes a row that clashes on the key before inserting. The row
        // is then exactly the new object, and any value the object lacks comes from the object's
        // own defaults, not from the old row.
        return "INSERT OR REPLACE INTO `MessageDetail` (`localUUID`, `userID`, `refMessageId`, `receiver`, `sender`, `sender_name`, `messageID`, `messageContent`, `messageSendTime`, `messageRevertTime`, `audioText`, `audioStatus`, `playPosition`, `messageType`, `localFilePath`, `avatarImg`, `unread`, `readTotal`, `messageStatus`, `client_id`, `width`, `height`, `at_flag`, `content_type`, `conversation_id`, `direction`, `uuid`, `thumbnail_url`, `hash`, `size`, `filename`, `mime_type`, `url`, `localThumbnailFilePath`, `messageChatType`, `duration`, `extra`, `at_extra`, `emoji_extra`, `QRCode`, `replyNum`, `replyContent`, `receivedList`, `template_query`, `announcementMessage`, `groupNotify`, `groupNotifyId`, `ringName`, `isRing`, `avatarFrame`, `uploadHttpId`, `uploadStatus`, `uploadProgress`, `sm2SecretId`, `sm4SecretKey`, `sm4SecretIv`, `downloadProgress`, `fileStatus`, `call_type`, `call_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity by the adapter's insert. Index n binds the n-th column named in the
      // INSERT above: localUUID is 1 and call_status is 60.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageDetail value) {
        // Nullable string fields go to bindNull when they are null, because the Android statement
        // rejects a null passed to bindString. Every String column below follows this same two-way
        // pattern.
        if (value.getLocalUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalUUID());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
        if (value.getRefMessageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRefMessageId());
        }
        if (value.getReceiver() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReceiver());
        }
        if (value.getSender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSender());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSenderName());
        }
        if (value.getMessageID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageID());
        }
        if (value.getMessageContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessageContent());
        }
        // Primitive getters cannot be null, so they are bound directly. The two times are longs
        // and are stored as given.
        stmt.bindLong(9, value.getMessageSendTime());
        stmt.bindLong(10, value.getMessageRevertTime());
        if (value.getAudioText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAudioText());
        }
        // int fields such as audioStatus go through bindLong because SQLite stores integers as
        // 64-bit. Java widens the int without loss, so -1 is stored as -1.
        stmt.bindLong(12, value.getAudioStatus());
        stmt.bindLong(13, value.getPlayPosition());
        stmt.bindLong(14, value.getMessageType());
        if (value.getLocalFilePath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocalFilePath());
        }
        if (value.getAvatarImg() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAvatarImg());
        }
        // unread, readTotal and messageStatus are plain ints here. The read-marking and
        // status-changing UPDATE statements further down rewrite these same columns by themselves.
        stmt.bindLong(17, value.getUnread());
        stmt.bindLong(18, value.getReadTotal());
        stmt.bindLong(19, value.getMessageStatus());
        // client_id is the one nullable string between the status ints and the image size.
        if (value.getClient_id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getClient_id());
        }
        // width and height are bound as given. A value of 0 is stored as 0, not as NULL.
        stmt.bindLong(21, value.getWidth());
        stmt.bindLong(22, value.getHeight());
        // at_flag is the value that queryATMeMessageDetailInitSearch tests for 1, and that
        // queryATMessageDetailInitSearch tests for 1 or 2.
        stmt.bindLong(23, value.getAt_flag());
        // content_type is the string several searches filter on, for example 'text', 'image',
        // 'video' and 'recalls'. When it is null it is stored as NULL, and then no equality or !=
        // test in those queries matches it.
        if (value.getContent_type() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getContent_type());
        }
        if (value.getConversation_id() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getConversation_id());
        }
        // direction is an int, so a null is never possible here.
        stmt.bindLong(26, value.getDirection());
        if (value.getUuid() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUuid());
        }
        if (value.getThumbnail_url() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getThumbnail_url());
        }
        if (value.getHash() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getHash());
        }
        // size is bound as a long, so values above Integer.MAX_VALUE survive.
        stmt.bindLong(30, value.getSize());
        if (value.getFilename() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFilename());
        }
        if (value.getMime_type() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMime_type());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getUrl());
        }
        if (value.getLocalThumbnailFilePath() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getLocalThumbnailFilePath());
        }
        // messageChatType and duration are bound without null checks, like the other primitive
        // fields.
        stmt.bindLong(35, value.getMessageChatType());
        stmt.bindLong(36, value.getDuration());
        if (value.getExtra() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getExtra());
        }
        if (value.getAt_extra() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getAt_extra());
        }
        if (value.getEmoji_extra() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getEmoji_extra());
        }
        // QRCode keeps its capitalised column name. The INSERT, the UPDATE and the cursor
        // converter all spell it this way.
        if (value.getQRCode() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getQRCode());
        }
        // replyNum is bound from the object here, and updateMessageDetailReplyNum can also set it
        // alone by messageID.
        stmt.bindLong(41, value.getReplyNum());
        if (value.getReplyContent() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getReplyContent());
        }
        // receivedList is a plain string column. This file never parses it, and
        // updateMessageDetailReceivedList replaces it as a whole.
        if (value.getReceivedList() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getReceivedList());
        }
        if (value.getTemplate_query() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getTemplate_query());
        }
        if (value.getAnnouncementMessage() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getAnnouncementMessage());
        }
        // groupNotifyId is the key used by queryMessageDetailsByNotifyId and by both group
        // quick-notify UPDATEs. An empty string and NULL are both treated as "no notice" by
        // updateAllGroupMessageQuickNotify.
        if (value.getGroupNotify() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getGroupNotify());
        }
        if (value.getGroupNotifyId() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getGroupNotifyId());
        }
        if (value.getRingName() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getRingName());
        }
        // isRing is compared with exactly 1 in getChatRingList. Any other value, such as 2, leaves
        // the message out of that list.
        stmt.bindLong(49, value.getIsRing());
        if (value.getAvatarFrame() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getAvatarFrame());
        }
        // uploadHttpId, uploadStatus and uploadProgress are three ints bound one after another at
        // indices 51 to 53.
        stmt.bindLong(51, value.getUploadHttpId());
        stmt.bindLong(52, value.getUploadStatus());
        stmt.bindLong(53, value.getUploadProgress());
        // The three sm* columns are nullable strings, each bound with the same null check as the
        // others.
        if (value.getSm2SecretId() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getSm2SecretId());
        }
        if (value.getSm4SecretKey() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getSm4SecretKey());
        }
        if (value.getSm4SecretIv() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getSm4SecretIv());
        }
        // downloadProgress and fileStatus are ints. markAllDownloading2Failed later changes
        // fileStatus in place.
        stmt.bindLong(57, value.getDownloadProgress());
        stmt.bindLong(58, value.getFileStatus());
        stmt.bindLong(59, value.getCall_type());
        // 60 is the last index and must equal the number of placeholders in the INSERT. A mismatch
        // either leaves a column bound to NULL or throws when the index does not exist.
        stmt.bindLong(60, value.getCall_status());
      }
    };
    // Room runs this delete once per entity passed to deleteMessageDetail.
    this.__deletionAdapterOfMessageDetail = new EntityDeletionOrUpdateAdapter<MessageDetail>(__db) {
      @Override
      public String createQuery() {
        // Only the key takes part in the delete, so the other fields of the object passed in make
        // no difference.
        return "DELETE FROM `MessageDetail` WHERE `localUUID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageDetail value) {
        // If localUUID is null, NULL is bound, and "localUUID = NULL" is never true in SQL.
        // Deleting such an object removes nothing and raises no error.
        if (value.getLocalUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalUUID());
        }
      }
    };
    // Room runs this full-row update once per entity passed to updateMessageDetail or
    // removeMessageLocalPath(List).
    this.__updateAdapterOfMessageDetail = new EntityDeletionOrUpdateAdapter<MessageDetail>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats localUUID, and the WHERE key is a 61st placeholder. With OR ABORT,
        // a constraint violation stops the statement, undoes its changes, and throws back to the
        // caller.
        return "UPDATE OR ABORT `MessageDetail` SET `localUUID` = ?,`userID` = ?,`refMessageId` = ?,`receiver` = ?,`sender` = ?,`sender_name` = ?,`messageID` = ?,`messageContent` = ?,`messageSendTime` = ?,`messageRevertTime` = ?,`audioText` = ?,`audioStatus` = ?,`playPosition` = ?,`messageType` = ?,`localFilePath` = ?,`avatarImg` = ?,`unread` = ?,`readTotal` = ?,`messageStatus` = ?,`client_id` = ?,`width` = ?,`height` = ?,`at_flag` = ?,`content_type` = ?,`conversation_id` = ?,`direction` = ?,`uuid` = ?,`thumbnail_url` = ?,`hash` = ?,`size` = ?,`filename` = ?,`mime_type` = ?,`url` = ?,`localThumbnailFilePath` = ?,`messageChatType` = ?,`duration` = ?,`extra` = ?,`at_extra` = ?,`emoji_extra` = ?,`QRCode` = ?,`replyNum` = ?,`replyContent` = ?,`receivedList` = ?,`template_query` = ?,`announcementMessage` = ?,`groupNotify` = ?,`groupNotifyId` = ?,`ringName` = ?,`isRing` = ?,`avatarFrame` = ?,`uploadHttpId` = ?,`uploadStatus` = ?,`uploadProgress` = ?,`sm2SecretId` = ?,`sm4SecretKey` = ?,`sm4SecretIv` = ?,`downloadProgress` = ?,`fileStatus` = ?,`call_type` = ?,`call_status` = ? WHERE `localUUID` = ?";
      }

      // Indices 1 to 60 follow the same column order as the insert binding. Any column change must
      // be made in both bind methods, and in the converter below.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageDetail value) {
        // Index 1 sets localUUID to the value it already has, because index 61 below matches on
        // that same value. The row's key therefore never changes through this adapter.
        if (value.getLocalUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalUUID());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
        if (value.getRefMessageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRefMessageId());
        }
        if (value.getReceiver() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReceiver());
        }
        if (value.getSender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSender());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSenderName());
        }
        if (value.getMessageID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageID());
        }
        if (value.getMessageContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessageContent());
        }
        // The send and revert times are overwritten from the object. An object read earlier and
        // updated later puts back whatever times it holds.
        stmt.bindLong(9, value.getMessageSendTime());
        stmt.bindLong(10, value.getMessageRevertTime());
        if (value.getAudioText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAudioText());
        }
        stmt.bindLong(12, value.getAudioStatus());
        stmt.bindLong(13, value.getPlayPosition());
        stmt.bindLong(14, value.getMessageType());
        if (value.getLocalFilePath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocalFilePath());
        }
        if (value.getAvatarImg() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAvatarImg());
        }
        // unread, readTotal and messageStatus are written from the object too. A full update from
        // a stale object can undo a change that markReaded or markAllSending2Failed made in the
        // meantime.
        stmt.bindLong(17, value.getUnread());
        stmt.bindLong(18, value.getReadTotal());
        stmt.bindLong(19, value.getMessageStatus());
        if (value.getClient_id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getClient_id());
        }
        stmt.bindLong(21, value.getWidth());
        stmt.bindLong(22, value.getHeight());
        stmt.bindLong(23, value.getAt_flag());
        if (value.getContent_type() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getContent_type());
        }
        if (value.getConversation_id() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getConversation_id());
        }
        stmt.bindLong(26, value.getDirection());
        if (value.getUuid() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUuid());
        }
        if (value.getThumbnail_url() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getThumbnail_url());
        }
        if (value.getHash() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getHash());
        }
        stmt.bindLong(30, value.getSize());
        if (value.getFilename() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFilename());
        }
        if (value.getMime_type() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMime_type());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getUrl());
        }
        if (value.getLocalThumbnailFilePath() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getLocalThumbnailFilePath());
        }
        // Like every other column, messageChatType and duration are rewritten even if unchanged.
        stmt.bindLong(35, value.getMessageChatType());
        stmt.bindLong(36, value.getDuration());
        if (value.getExtra() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getExtra());
        }
        if (value.getAt_extra() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getAt_extra());
        }
        if (value.getEmoji_extra() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getEmoji_extra());
        }
        if (value.getQRCode() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getQRCode());
        }
        stmt.bindLong(41, value.getReplyNum());
        if (value.getReplyContent() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getReplyContent());
        }
        if (value.getReceivedList() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getReceivedList());
        }
        if (value.getTemplate_query() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getTemplate_query());
        }
        if (value.getAnnouncementMessage() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getAnnouncementMessage());
        }
        if (value.getGroupNotify() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getGroupNotify());
        }
        if (value.getGroupNotifyId() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getGroupNotifyId());
        }
        if (value.getRingName() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getRingName());
        }
        // Every field, isRing included, is written from the object even if it did not change.
        stmt.bindLong(49, value.getIsRing());
        if (value.getAvatarFrame() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getAvatarFrame());
        }
        stmt.bindLong(51, value.getUploadHttpId());
        stmt.bindLong(52, value.getUploadStatus());
        stmt.bindLong(53, value.getUploadProgress());
        if (value.getSm2SecretId() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getSm2SecretId());
        }
        if (value.getSm4SecretKey() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getSm4SecretKey());
        }
        if (value.getSm4SecretIv() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getSm4SecretIv());
        }
        // These last four are the same four ints that end the insert binding.
        stmt.bindLong(57, value.getDownloadProgress());
        stmt.bindLong(58, value.getFileStatus());
        stmt.bindLong(59, value.getCall_type());
        stmt.bindLong(60, value.getCall_status());
        // Index 61 fills the WHERE clause. If no row has this localUUID, or it is null, nothing is
        // updated. The count of changed rows is returned to the adapter and dropped by callers
        // here.
        if (value.getLocalUUID() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getLocalUUID());
        }
      }
    };
  }

  // Inserts all given messages as one unit. If any bind or insert throws, none of them are kept.
  @Override
  public void insertMessageDetail(final MessageDetail... messageDetails) {
    // Room's guard against calling this blocking method from inside a suspending transaction. In
    // that case it throws rather than risk a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the array and reuses its one statement. Calling with no arguments
      // inserts nothing but still opens and commits an empty transaction.
      __insertionAdapterOfMessageDetail.insert(messageDetails);
      // The transaction is only marked successful after every insert has returned. If one throws,
      // this call is skipped, and endTransaction in finally rolls back all inserts of this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as insertMessageDetail, but for a List. Items are inserted in iteration order, so for two
  // items with the same localUUID the later one replaces the earlier one.
  @Override
  public void insertMessageDetailAll(final List<MessageDetail> messageDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageDetail.insert(messageDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each given message's row in full, matched by localUUID. Objects with no stored row
  // are skipped without error.
  @Override
  public void updateMessageDetail(final MessageDetail... messageDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows changed, and that total is not passed on
      // to the caller.
      __updateAdapterOfMessageDetail.handleMultiple(messageDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the same full-row update as updateMessageDetail. Each row ends up holding exactly what
  // its object carries, path fields included, so the caller must set those fields before calling.
  @Override
  public void removeMessageLocalPath(final List<MessageDetail> messageDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageDetail.handleMultiple(messageDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the rows whose localUUID matches one of the given objects. Rows with no match are
  // simply left alone.
  @Override
  public void deleteMessageDetail(final MessageDetail... messageDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageDetail.handleMultiple(messageDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Matches on the uuid column, not on localUUID. It returns null when nothing matches. With LIMIT
  // 1 and no ORDER BY, duplicate uuids return whichever row SQLite reads first.
  @Override
  public MessageDetail queryMessageDetailByUUID(final String uuid) {
    final String _sql = "SELECT * FROM MessageDetail WHERE uuid = ? LIMIT 1";
    // Takes a pooled query object sized for one argument. It goes back to the pool in the finally
    // block, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, and "uuid = NULL" never matches, so a null argument always returns
    // null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    // false means no cancellation signal is used. The null is the cancellation argument, so this
    // query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final MessageDetail _result;
      // moveToFirst returns false on an empty cursor, and that is how the no-match case becomes
      // null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_MessageDetail(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps run even if
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lookup by localUUID, the key that the delete and update adapters match on. A null argument
  // always returns null, because NULL never equals anything.
  @Override
  public MessageDetail queryMessageDetailByLocalUuid(final String localUUID) {
    final String _sql = "SELECT * FROM MessageDetail WHERE localUUID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localUUID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final MessageDetail _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_MessageDetail(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lookup by messageID. Nothing here makes messageID unique, so if two rows share it, LIMIT 1
  // returns one of them in no defined order.
  @Override
  public MessageDetail queryMessageDetailByMsgId(final String messageId) {
    final String _sql = "SELECT * FROM MessageDetail WHERE messageID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final MessageDetail _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_MessageDetail(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The message while it has not been recalled; emits null once it is.
  @Override
  public LiveData<MessageDetail> queryMessageDetailByMsgIdLiveDataNotRemoved(final String messageId) {
    // A row whose content_type is NULL also fails "!= 'recalls'", because comparing with NULL
    // yields NULL. Such a message is never returned.
    final String _sql = "SELECT * FROM MessageDetail WHERE messageID = ? AND content_type != 'recalls' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    // The callable runs when the LiveData is observed, and again each time Room marks
    // MessageDetail as changed. The final false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessageDetail"}, false, new Callable<MessageDetail>() {
      @Override
      public MessageDetail call() throws Exception {
        // Each run opens and closes its own cursor. The statement stays bound for as long as the
        // LiveData lives, so every rerun uses the same messageId.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final MessageDetail _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_MessageDetail(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must outlive every run of call(), so it is released only when the callable
      // itself is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches a fixed set of messages, oldest first. Only the ids given at call time are watched.
  @Override
  public LiveData<List<MessageDetail>> queryMessageDetailByMsdIdListObserver(final List<String> messageIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM MessageDetail WHERE messageID IN ");
    _stringBuilder.append("(");
    // A null list throws NullPointerException here. With an empty list nothing is appended, so the
    // SQL becomes "IN ()", which SQLite accepts and which matches no row.
    final int _inputSizeMessageIds = messageIds.size();
    // Adds one placeholder per id. For three ids the SQL reads "messageID IN (?,?,?) ORDER BY
    // messageSendTime ASC".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeMessageIds);
    _stringBuilder.append(")");
    _stringBuilder.append(" ORDER BY messageSendTime ASC");
    final String _sql = _stringBuilder.toString();
    // The query is acquired with exactly as many arguments as placeholders, so the bind loop below
    // fills indices 1 to size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizeMessageIds);
    int _argIndex = 1;
    // Binds the ids in iteration order, starting at index 1. The list is read only here, so later
    // changes to it do not change what the LiveData queries.
    for (String _item : messageIds) {
      if (_item == null) {
        // A null id binds NULL, which no messageID equals, so it adds no row to the result.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessageDetail"}, false, new Callable<List<MessageDetail>>() {
      @Override
      public List<MessageDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount only sets the starting capacity. The loop still decides how many items are
          // added.
          final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_MessageDetail(_cursor));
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

  // Every message carrying this notice id, with no ORDER BY, so the order is whatever SQLite
  // returns. A null id returns an empty list.
  @Override
  public List<MessageDetail> queryMessageDetailsByNotifyId(final String groupNotifyId) {
    final String _sql = "SELECT * FROM MessageDetail WHERE groupNotifyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupNotifyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupNotifyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same row-to-entity loop as the other list reads. The list is empty rather than null when
      // nothing matches.
      final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageDetail(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Messages of the conversation sent at or after sendTime, oldest first.
  @Override
  public LiveData<List<MessageDetail>> queryMessageDetailByConversationIdObserver(final String conversationId, final String userId, final long sendTime) {
    // The time bound is inclusive. With sendTime 1000, a message at 1000 is in the list and one at
    // 999 is not.
    final String _sql = "SELECT * FROM MessageDetail WHERE conversation_id = ? AND userID = ? AND messageSendTime >= ? ORDER BY messageSendTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // Each _argIndex++ keeps the binds in the order the placeholders appear: conversation 1, user
    // 2, send time 3.
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    // sendTime is a primitive long, so it needs no null check. Passing 0 includes every message
    // whose send time is 0 or more.
    _statement.bindLong(_argIndex, sendTime);
    // Reruns on any MessageDetail change, even one in another conversation, because invalidation
    // works at the table level.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessageDetail"}, false, new Callable<List<MessageDetail>>() {
      @Override
      public List<MessageDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_MessageDetail(_cursor));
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

  // As queryMessageDetailByConversationIdObserver, limited to one template query (e.g. one reply thread).
  @Override
  public LiveData<List<MessageDetail>> queryMessageDetailByConversationIdAndTemplateQueryObserver(final String conversationId, final String userId, final long sendTime, final String templateQuery) {
    // A null templateQuery binds NULL, which template_query never equals, so the LiveData then
    // always holds an empty list.
    final String _sql = "SELECT * FROM MessageDetail WHERE conversation_id = ? AND userID = ? AND messageSendTime >= ? AND template_query = ? ORDER BY messageSendTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    // The order is conversation, user, time, template, matching the four placeholders. The long
    // needs no null check.
    _statement.bindLong(_argIndex, sendTime);
    _argIndex++;
    if (templateQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateQuery);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessageDetail"}, false, new Callable<List<MessageDetail>>() {
      @Override
      public List<MessageDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_MessageDetail(_cursor));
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

  // All messages of the conversation, oldest first.
  @Override
  public List<MessageDetail> queryMessageDetailInitSearch(final String conversationId, final String userId) {
    // Unlike the observer version, there is no time bound, so the whole stored history of the
    // conversation is loaded into one list.
    final String _sql = "SELECT * FROM MessageDetail WHERE conversation_id = ? AND userID = ? ORDER BY messageSendTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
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
      final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageDetail(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Text messages of the conversation containing searchText, newest first.
  @Override
  public List<MessageDetail> getChatMessageHistory(final String conversationId, final String searchText, final String userId) {
    // The pattern is built in SQL: searchText "ab" becomes "%ab%". SQLite's LIKE ignores case for
    // ASCII letters. A % or _ typed in searchText also acts as a wildcard, because nothing escapes
    // it. An empty searchText matches every non-null content, and a null one matches nothing.
    final String _sql = "SELECT * FROM MessageDetail WHERE conversation_id = ? AND content_type = 'text' AND messageContent LIKE '%' || ? || '%' AND userID = ? ORDER BY messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Binding follows placeholder order: conversation 1, search text 2, user 3. This is also the
      // order of the parameters.
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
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
      final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageDetail(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Messages of the conversation whose content contains searchText, newest first.
  @Override
  public List<MessageDetail> getChatRecordList(final String conversationId, final String searchText, final String userId) {
    // Same search as getChatMessageHistory, but any content type except 'recalls' is allowed. Rows
    // whose content_type is NULL are excluded as well, because NULL != 'recalls' is not true.
    final String _sql = "SELECT * FROM MessageDetail WHERE conversation_id = ? AND messageContent LIKE '%' || ? || '%' AND content_type != 'recalls' AND userID = ? ORDER BY messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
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
      final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageDetail(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Messages of one content type in the conversation whose file name or content contains searchText, newest first.
  @Override
  public List<MessageDetail> getChatRecordFileList(final String contentType, final String conversationId, final String searchText, final String userId) {
    // IFNULL turns a missing filename into ''. With an empty searchText, '' LIKE '%%' is true, so
    // every message of the type is listed even when both filename and content are NULL. Without
    // IFNULL such rows would drop out.
    final String _sql = "SELECT * FROM MessageDetail WHERE content_type = ? AND conversation_id = ? AND (IFNULL(filename, '') LIKE '%' || ? || '%' OR messageContent LIKE '%' || ? || '%') AND userID = ? ORDER BY messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentType);
    }
    _argIndex++;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    // searchText fills two separate placeholders, 3 and 4: one for the filename test and one for
    // the content test. Both binds must stay in this order.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex++;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex++;
    // userId is placeholder 5, after both copies of the search text.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageDetail(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same search as getChatRecordFileList, but over two content types passed in. If imageType and
  // videoType are equal, it behaves as a single-type search. If either is null, only the other
  // type can match.
  @Override
  public List<MessageDetail> getChatRecordEncryptionImageAndVideoeList(final String imageType, final String videoType, final String conversationId, final String searchText, final String userId) {
    final String _sql = "SELECT * FROM MessageDetail WHERE content_type IN (?, ?) AND conversation_id = ? AND (IFNULL(filename, '') LIKE '%' || ? || '%' OR messageContent LIKE '%' || ? || '%') AND userID = ? ORDER BY messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (imageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageType);
    }
    _argIndex++;
    if (videoType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoType);
    }
    _argIndex++;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    // Placeholders 4 and 5 both take searchText, in the order filename then content, after the two
    // types and the conversation.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex++;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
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
      final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageDetail(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pictures and videos of the conversation, newest first.
  @Override
  public List<MessageDetail> getChatRecordPhotoList(final String conversationId, final String userId) {
    // The two content types are fixed in the SQL, and there is no text filter. This is the full
    // media list of the conversation for the user.
    final String _sql = "SELECT * FROM MessageDetail WHERE conversation_id = ? AND content_type IN ('image', 'video') AND userID = ? ORDER BY messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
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
      final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageDetail(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Messages of the conversation marked with a ring (reminder) whose content contains searchText, newest first.
  @Override
  public List<MessageDetail> getChatRingList(final String conversationId, final String searchText) {
    // There is no userID condition, so ring messages of every user stored for this conversation
    // are returned. Only rows with isRing exactly 1 qualify.
    final String _sql = "SELECT * FROM MessageDetail WHERE conversation_id = ? AND isRing = 1 AND messageContent LIKE '%' || ? || '%' ORDER BY messageSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageDetail(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Messages that @ the user by name since sinceTime, newest first.
  @Override
  public List<MessageDetail> queryATMeMessageDetailInitSearch(final String userId, final long sinceTime, final int limit) {
    // LIMIT is bound as a long. A limit of 0 returns an empty list, and SQLite treats a negative
    // limit as no limit at all.
    final String _sql = "SELECT * FROM MessageDetail WHERE userID = ? AND at_flag = 1 AND messageSendTime >= ? ORDER BY messageSendTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, sinceTime);
    _argIndex++;
    // limit is placeholder 3, after userId and sinceTime.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageDetail(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Messages that @ the user by name or @ everyone since sinceTime, newest first.
  @Override
  public List<MessageDetail> queryATMessageDetailInitSearch(final String userId, final long sinceTime, final int limit) {
    // Widens queryATMeMessageDetailInitSearch to at_flag values 1 and 2. Any other at_flag value
    // is never returned.
    final String _sql = "SELECT * FROM MessageDetail WHERE userID = ? AND at_flag IN (1, 2) AND messageSendTime >= ? ORDER BY messageSendTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, sinceTime);
    _argIndex++;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageDetail(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // File messages since sinceTime, newest first.
  @Override
  public List<MessageDetail> queryFileMessageDetailInitSearch(final String userId, final long sinceTime, final int limit) {
    // The two content types are fixed literals, so messages of any other file-like type are not
    // included.
    final String _sql = "SELECT * FROM MessageDetail WHERE userID = ? AND content_type IN ('file', 'template/lzjm/document') AND messageSendTime >= ? ORDER BY messageSendTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, sinceTime);
    _argIndex++;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageDetail> _result = new ArrayList<MessageDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MessageDetail(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Stores the server ids of a sent message.
  @Override
  public void updateMessageDetail(final String localUUID, final String uuid, final String messageId) {
    // Binding follows the SQL: uuid 1, messageID 2, localUUID 3. A null uuid or messageId stores
    // NULL. A null localUUID updates no row.
    final String _sql = "UPDATE MessageDetail SET uuid = ?, messageID = ? WHERE localUUID = ?";
    __db.assertNotSuspendingTransaction();
    // Compiled fresh on each call, unlike the shared adapters. Binding happens before the
    // transaction starts, which is fine because binding does not touch the table.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    _argIndex++;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    _argIndex++;
    if (localUUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localUUID);
    }
    __db.beginTransaction();
    try {
      // The number of changed rows is ignored, so a localUUID with no row passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the whole stored history of one conversation for one user. Rows of other users in the
  // same conversation stay.
  @Override
  public void deleteMessageDetailByConversationId(final String conversationId, final String userId) {
    final String _sql = "DELETE FROM MessageDetail WHERE conversation_id = ? AND userID = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // Runs in one transaction, so either all matching rows are deleted or, if it throws, none
      // are.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement form of the adapter delete. It takes only the key and does not need a
  // MessageDetail object.
  @Override
  public void deleteMessageDetailByLocalUUID(final String localUUID) {
    final String _sql = "DELETE FROM MessageDetail WHERE localUUID = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (localUUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localUUID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every row with this messageID is deleted, however many there are. A null messageId deletes
  // none.
  @Override
  public void deleteMessageDetailByMessageId(final String messageId) {
    final String _sql = "DELETE FROM MessageDetail WHERE messageID = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Forgets the local copies of every message's files.
  @Override
  public void removeMessageLocalPath() {
    // There is no WHERE clause, so this covers every row of every user. The paths become '' rather
    // than NULL, so code reading them afterwards gets empty strings, not nulls.
    final String _sql = "UPDATE MessageDetail SET localFilePath = '', localThumbnailFilePath = ''";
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

  // Messages still sending (2) become failed (3).
  @Override
  public void markAllSending2Failed(final String userId) {
    // Limited to one user. Rows with any other messageStatus are left as they are.
    final String _sql = "UPDATE MessageDetail SET messageStatus = 3 WHERE userID = ? AND messageStatus = 2";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Files still downloading (2) become failed (3).
  @Override
  public void markAllDownloading2Failed(final String userId) {
    // Same pattern as markAllSending2Failed, applied to fileStatus for one user.
    final String _sql = "UPDATE MessageDetail SET fileStatus = 3 WHERE userID = ? AND fileStatus = 2";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears unread on the single row with this localUUID. A null or unknown key changes nothing.
  @Override
  public void markReaded(final String localUUID) {
    final String _sql = "UPDATE MessageDetail SET unread = 0 WHERE localUUID = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (localUUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localUUID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Marks every message of the conversation read.
  @Override
  public void markMessageDetailReadedMsgListUUIDList(final String conversationId, final String userId) {
    // "unread != 0" restricts the write to rows that actually change, so rows already read are not
    // rewritten.
    final String _sql = "UPDATE MessageDetail SET unread = 0 WHERE conversation_id = ? AND userID = ? AND unread != 0";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Marks the messages of the conversation sent up to time read.
  @Override
  public void markMessageDetailReadedBeforeTime(final String conversationId, final long time, final String userId) {
    // The bound is inclusive: with time 500, messages sent at 500 and earlier are marked read, and
    // one at 501 stays unread.
    final String _sql = "UPDATE MessageDetail SET unread = 0 WHERE conversation_id = ? AND userID = ? AND messageSendTime <= ? AND unread != 0";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex++;
    // The time is bound last, as placeholder 3, because in the SQL it follows conversation and
    // user.
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Changes only audioStatus, on every row with this messageID, and leaves the rest of the row
  // alone.
  @Override
  public void modifyAudioStatus(final String messageId, final int audioStatus) {
    final String _sql = "UPDATE MessageDetail SET audioStatus = ? WHERE messageID = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The SET placeholder comes before the WHERE placeholder, so the new value is bound at index 1
    // and the id at index 2.
    _stmt.bindLong(_argIndex, audioStatus);
    _argIndex++;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites readTotal with the given number; it does not add to it. Every row with this
  // messageID receives the same value.
  @Override
  public void updateMessageDetailReadTotal(final String messageId, final int readTotal) {
    final String _sql = "UPDATE MessageDetail SET readTotal = ? WHERE messageID = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, readTotal);
    _argIndex++;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets replyNum to the given value on every row with this messageID. A later full update through
  // the adapter overwrites it with the object's own replyNum.
  @Override
  public void updateMessageDetailReplyNum(final String messageId, final int replyNum) {
    final String _sql = "UPDATE MessageDetail SET replyNum = ? WHERE messageID = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, replyNum);
    _argIndex++;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces the whole receivedList string. Passing null clears the column to NULL.
  @Override
  public void updateMessageDetailReceivedList(final String messageId, final String receivedList) {
    final String _sql = "UPDATE MessageDetail SET receivedList = ? WHERE messageID = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (receivedList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, receivedList);
    }
    _argIndex++;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Marks the group quick notice messages of one notice read.
  @Override
  public void updateGroupMessageQuickNotify(final String groupNotifyId) {
    // There is no userID condition, so rows of every user that carry this notice id are marked
    // read.
    final String _sql = "UPDATE MessageDetail SET unread = 0 WHERE groupNotifyId = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (groupNotifyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupNotifyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Marks every group quick notice message read.
  @Override
  public void updateAllGroupMessageQuickNotify() {
    // IFNULL maps NULL to '', so only rows with a non-empty notice id are changed. A row with
    // groupNotifyId '' is skipped, and so is one with NULL.
    final String _sql = "UPDATE MessageDetail SET unread = 0 WHERE IFNULL(groupNotifyId, '') != ''";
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

  // One row per conversation of the user with text messages containing q: the conversation's
  // list row data and the number of matching messages, the conversation with the newest match
  // first.
  @Override
  public List<GlobalSearchHistoryBean> globalSearchChatHistory(final String q, final String userId) {
    // Groups matches per conversation. COUNT(*) gives the number of matches, the nested SELECT
    // takes a contact avatar or NULL when no contact matches, and MAX orders the groups. For
    // example, matches at times 5 and 9 in A and at 7 in B yield A with count 2, then B with count
    // 1. The inner join drops conversations with no MessageList row for the user, and a duplicate
    // MessageList row would double the count.
    final String _sql = "SELECT d.conversation_id AS conversationId, l.group_id AS groupId, l.chat_name AS chat_name, l.receiver AS phone, l.receiver AS real_phone, (SELECT c.user_avatar FROM ContactsPeople c WHERE c.uid = l.receiver) AS userAvatar, l.avatar_image_url AS messageAvatar, COUNT(*) AS count FROM MessageDetail d INNER JOIN MessageList l ON l.conversation_id = d.conversation_id AND l.user_id = d.userID WHERE d.userID = ? AND d.content_type = 'text' AND d.messageContent LIKE '%' || ? || '%' GROUP BY d.conversation_id ORDER BY MAX(d.messageSendTime) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The SQL uses userId as placeholder 1 and q as placeholder 2, the reverse of the parameter
    // order. Swapping these binds would search message text for the user id.
    _argIndex = 2;
    if (q == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each name must match an alias in the SELECT exactly. If an alias is renamed,
      // getColumnIndexOrThrow throws IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfRealPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "real_phone");
      final int _cursorIndexOfUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "userAvatar");
      final int _cursorIndexOfMessageAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "messageAvatar");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<GlobalSearchHistoryBean> _result = new ArrayList<GlobalSearchHistoryBean>(_cursor.getCount());
      // Fields are filled straight from the cursor. A NULL column gives a null string, and no
      // contact row gives a null userAvatar.
      while(_cursor.moveToNext()) {
        final GlobalSearchHistoryBean _item = new GlobalSearchHistoryBean();
        _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.chat_name = _cursor.getString(_cursorIndexOfChatName);
        // phone and real_phone both come from l.receiver, so the two always hold the same value.
        _item.phone = _cursor.getString(_cursorIndexOfPhone);
        _item.real_phone = _cursor.getString(_cursorIndexOfRealPhone);
        _item.userAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
        _item.messageAvatar = _cursor.getString(_cursorIndexOfMessageAvatar);
        // COUNT(*) is at least 1 for every group returned, because a group only exists when it has
        // a matching message.
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Turns the cursor's current row into a new MessageDetail. Each column is looked up by name, and
  // -1 means the column is absent. An absent column leaves that field at whatever a new
  // MessageDetail holds, so the converter also works for a SELECT that returns only some columns.
  // The callers here all use SELECT *, so normally every column is present.
  private MessageDetail __entityCursorConverter_MessageDetail(Cursor cursor) {
    final MessageDetail _entity = new MessageDetail();
    // The lookup is repeated for every row, because the converter is called once per row and keeps
    // no state between calls.
    final int _cursorIndexOflocalUUID = CursorUtil.getColumnIndex(cursor, "localUUID");
    if (_cursorIndexOflocalUUID != -1) {
      // getString returns null for a NULL column, so nullable text comes back exactly as the
      // insert binding stored it.
      _entity.setLocalUUID(cursor.getString(_cursorIndexOflocalUUID));
    }
    final int _cursorIndexOfuserID = CursorUtil.getColumnIndex(cursor, "userID");
    if (_cursorIndexOfuserID != -1) {
      _entity.setUserID(cursor.getString(_cursorIndexOfuserID));
    }
    final int _cursorIndexOfrefMessageId = CursorUtil.getColumnIndex(cursor, "refMessageId");
    if (_cursorIndexOfrefMessageId != -1) {
      _entity.setRefMessageId(cursor.getString(_cursorIndexOfrefMessageId));
    }
    final int _cursorIndexOfreceiver = CursorUtil.getColumnIndex(cursor, "receiver");
    if (_cursorIndexOfreceiver != -1) {
      _entity.setReceiver(cursor.getString(_cursorIndexOfreceiver));
    }
    final int _cursorIndexOfsender = CursorUtil.getColumnIndex(cursor, "sender");
    if (_cursorIndexOfsender != -1) {
      _entity.setSender(cursor.getString(_cursorIndexOfsender));
    }
    final int _cursorIndexOfsender_name = CursorUtil.getColumnIndex(cursor, "sender_name");
    if (_cursorIndexOfsender_name != -1) {
      _entity.setSenderName(cursor.getString(_cursorIndexOfsender_name));
    }
    final int _cursorIndexOfmessageID = CursorUtil.getColumnIndex(cursor, "messageID");
    if (_cursorIndexOfmessageID != -1) {
      _entity.setMessageID(cursor.getString(_cursorIndexOfmessageID));
    }
    final int _cursorIndexOfmessageContent = CursorUtil.getColumnIndex(cursor, "messageContent");
    if (_cursorIndexOfmessageContent != -1) {
      _entity.setMessageContent(cursor.getString(_cursorIndexOfmessageContent));
    }
    // Times are read with getLong to match the longs bound on insert. Reading them with getInt
    // would cut large values.
    final int _cursorIndexOfmessageSendTime = CursorUtil.getColumnIndex(cursor, "messageSendTime");
    if (_cursorIndexOfmessageSendTime != -1) {
      _entity.setMessageSendTime(cursor.getLong(_cursorIndexOfmessageSendTime));
    }
    final int _cursorIndexOfmessageRevertTime = CursorUtil.getColumnIndex(cursor, "messageRevertTime");
    if (_cursorIndexOfmessageRevertTime != -1) {
      _entity.setMessageRevertTime(cursor.getLong(_cursorIndexOfmessageRevertTime));
    }
    final int _cursorIndexOfaudioText = CursorUtil.getColumnIndex(cursor, "audioText");
    if (_cursorIndexOfaudioText != -1) {
      _entity.setAudioText(cursor.getString(_cursorIndexOfaudioText));
    }
    final int _cursorIndexOfaudioStatus = CursorUtil.getColumnIndex(cursor, "audioStatus");
    if (_cursorIndexOfaudioStatus != -1) {
      _entity.setAudioStatus(cursor.getInt(_cursorIndexOfaudioStatus));
    }
    final int _cursorIndexOfplayPosition = CursorUtil.getColumnIndex(cursor, "playPosition");
    if (_cursorIndexOfplayPosition != -1) {
      _entity.setPlayPosition(cursor.getInt(_cursorIndexOfplayPosition));
    }
    final int _cursorIndexOfmessageType = CursorUtil.getColumnIndex(cursor, "messageType");
    if (_cursorIndexOfmessageType != -1) {
      _entity.setMessageType(cursor.getInt(_cursorIndexOfmessageType));
    }
    final int _cursorIndexOflocalFilePath = CursorUtil.getColumnIndex(cursor, "localFilePath");
    if (_cursorIndexOflocalFilePath != -1) {
      _entity.setLocalFilePath(cursor.getString(_cursorIndexOflocalFilePath));
    }
    final int _cursorIndexOfavatarImg = CursorUtil.getColumnIndex(cursor, "avatarImg");
    if (_cursorIndexOfavatarImg != -1) {
      _entity.setAvatarImg(cursor.getString(_cursorIndexOfavatarImg));
    }
    // Android's SQLite cursor returns 0 from getInt for a NULL column, so an int field is never
    // left unset because a column holds NULL.
    final int _cursorIndexOfunread = CursorUtil.getColumnIndex(cursor, "unread");
    if (_cursorIndexOfunread != -1) {
      _entity.setUnread(cursor.getInt(_cursorIndexOfunread));
    }
    final int _cursorIndexOfreadTotal = CursorUtil.getColumnIndex(cursor, "readTotal");
    if (_cursorIndexOfreadTotal != -1) {
      _entity.setReadTotal(cursor.getInt(_cursorIndexOfreadTotal));
    }
    final int _cursorIndexOfmessageStatus = CursorUtil.getColumnIndex(cursor, "messageStatus");
    if (_cursorIndexOfmessageStatus != -1) {
      _entity.setMessageStatus(cursor.getInt(_cursorIndexOfmessageStatus));
    }
    final int _cursorIndexOfclient_id = CursorUtil.getColumnIndex(cursor, "client_id");
    if (_cursorIndexOfclient_id != -1) {
      _entity.setClient_id(cursor.getString(_cursorIndexOfclient_id));
    }
    final int _cursorIndexOfwidth = CursorUtil.getColumnIndex(cursor, "width");
    if (_cursorIndexOfwidth != -1) {
      _entity.setWidth(cursor.getInt(_cursorIndexOfwidth));
    }
    final int _cursorIndexOfheight = CursorUtil.getColumnIndex(cursor, "height");
    if (_cursorIndexOfheight != -1) {
      _entity.setHeight(cursor.getInt(_cursorIndexOfheight));
    }
    final int _cursorIndexOfat_flag = CursorUtil.getColumnIndex(cursor, "at_flag");
    if (_cursorIndexOfat_flag != -1) {
      _entity.setAt_flag(cursor.getInt(_cursorIndexOfat_flag));
    }
    // content_type comes back as stored. A NULL here is what the "!= 'recalls'" filters above
    // leave out.
    final int _cursorIndexOfcontent_type = CursorUtil.getColumnIndex(cursor, "content_type");
    if (_cursorIndexOfcontent_type != -1) {
      _entity.setContent_type(cursor.getString(_cursorIndexOfcontent_type));
    }
    final int _cursorIndexOfconversation_id = CursorUtil.getColumnIndex(cursor, "conversation_id");
    if (_cursorIndexOfconversation_id != -1) {
      _entity.setConversation_id(cursor.getString(_cursorIndexOfconversation_id));
    }
    final int _cursorIndexOfdirection = CursorUtil.getColumnIndex(cursor, "direction");
    if (_cursorIndexOfdirection != -1) {
      _entity.setDirection(cursor.getInt(_cursorIndexOfdirection));
    }
    final int _cursorIndexOfuuid = CursorUtil.getColumnIndex(cursor, "uuid");
    if (_cursorIndexOfuuid != -1) {
      _entity.setUuid(cursor.getString(_cursorIndexOfuuid));
    }
    final int _cursorIndexOfthumbnail_url = CursorUtil.getColumnIndex(cursor, "thumbnail_url");
    if (_cursorIndexOfthumbnail_url != -1) {
      _entity.setThumbnail_url(cursor.getString(_cursorIndexOfthumbnail_url));
    }
    final int _cursorIndexOfhash = CursorUtil.getColumnIndex(cursor, "hash");
    if (_cursorIndexOfhash != -1) {
      _entity.setHash(cursor.getString(_cursorIndexOfhash));
    }
    // size is read as a long, mirroring the bindLong in both adapters.
    final int _cursorIndexOfsize = CursorUtil.getColumnIndex(cursor, "size");
    if (_cursorIndexOfsize != -1) {
      _entity.setSize(cursor.getLong(_cursorIndexOfsize));
    }
    final int _cursorIndexOffilename = CursorUtil.getColumnIndex(cursor, "filename");
    if (_cursorIndexOffilename != -1) {
      _entity.setFilename(cursor.getString(_cursorIndexOffilename));
    }
    final int _cursorIndexOfmime_type = CursorUtil.getColumnIndex(cursor, "mime_type");
    if (_cursorIndexOfmime_type != -1) {
      _entity.setMime_type(cursor.getString(_cursorIndexOfmime_type));
    }
    final int _cursorIndexOfurl = CursorUtil.getColumnIndex(cursor, "url");
    if (_cursorIndexOfurl != -1) {
      _entity.setUrl(cursor.getString(_cursorIndexOfurl));
    }
    final int _cursorIndexOflocalThumbnailFilePath = CursorUtil.getColumnIndex(cursor, "localThumbnailFilePath");
    if (_cursorIndexOflocalThumbnailFilePath != -1) {
      _entity.setLocalThumbnailFilePath(cursor.getString(_cursorIndexOflocalThumbnailFilePath));
    }
    final int _cursorIndexOfmessageChatType = CursorUtil.getColumnIndex(cursor, "messageChatType");
    if (_cursorIndexOfmessageChatType != -1) {
      _entity.setMessageChatType(cursor.getInt(_cursorIndexOfmessageChatType));
    }
    // duration is read as a long. The MessageDetail setter receives a long for it, unlike most
    // other number fields, which are ints.
    final int _cursorIndexOfduration = CursorUtil.getColumnIndex(cursor, "duration");
    if (_cursorIndexOfduration != -1) {
      _entity.setDuration(cursor.getLong(_cursorIndexOfduration));
    }
    final int _cursorIndexOfextra = CursorUtil.getColumnIndex(cursor, "extra");
    if (_cursorIndexOfextra != -1) {
      _entity.setExtra(cursor.getString(_cursorIndexOfextra));
    }
    final int _cursorIndexOfat_extra = CursorUtil.getColumnIndex(cursor, "at_extra");
    if (_cursorIndexOfat_extra != -1) {
      _entity.setAt_extra(cursor.getString(_cursorIndexOfat_extra));
    }
    final int _cursorIndexOfemoji_extra = CursorUtil.getColumnIndex(cursor, "emoji_extra");
    if (_cursorIndexOfemoji_extra != -1) {
      _entity.setEmoji_extra(cursor.getString(_cursorIndexOfemoji_extra));
    }
    // This lookup uses the capitalised name "QRCode", which must stay identical to the name in the
    // INSERT and UPDATE SQL.
    final int _cursorIndexOfQRCode = CursorUtil.getColumnIndex(cursor, "QRCode");
    if (_cursorIndexOfQRCode != -1) {
      _entity.setQRCode(cursor.getString(_cursorIndexOfQRCode));
    }
    final int _cursorIndexOfreplyNum = CursorUtil.getColumnIndex(cursor, "replyNum");
    if (_cursorIndexOfreplyNum != -1) {
      _entity.setReplyNum(cursor.getInt(_cursorIndexOfreplyNum));
    }
    final int _cursorIndexOfreplyContent = CursorUtil.getColumnIndex(cursor, "replyContent");
    if (_cursorIndexOfreplyContent != -1) {
      _entity.setReplyContent(cursor.getString(_cursorIndexOfreplyContent));
    }
    final int _cursorIndexOfreceivedList = CursorUtil.getColumnIndex(cursor, "receivedList");
    if (_cursorIndexOfreceivedList != -1) {
      _entity.setReceivedList(cursor.getString(_cursorIndexOfreceivedList));
    }
    final int _cursorIndexOftemplate_query = CursorUtil.getColumnIndex(cursor, "template_query");
    if (_cursorIndexOftemplate_query != -1) {
      _entity.setTemplate_query(cursor.getString(_cursorIndexOftemplate_query));
    }
    final int _cursorIndexOfannouncementMessage = CursorUtil.getColumnIndex(cursor, "announcementMessage");
    if (_cursorIndexOfannouncementMessage != -1) {
      _entity.setAnnouncementMessage(cursor.getString(_cursorIndexOfannouncementMessage));
    }
    final int _cursorIndexOfgroupNotify = CursorUtil.getColumnIndex(cursor, "groupNotify");
    if (_cursorIndexOfgroupNotify != -1) {
      _entity.setGroupNotify(cursor.getString(_cursorIndexOfgroupNotify));
    }
    final int _cursorIndexOfgroupNotifyId = CursorUtil.getColumnIndex(cursor, "groupNotifyId");
    if (_cursorIndexOfgroupNotifyId != -1) {
      _entity.setGroupNotifyId(cursor.getString(_cursorIndexOfgroupNotifyId));
    }
    final int _cursorIndexOfringName = CursorUtil.getColumnIndex(cursor, "ringName");
    if (_cursorIndexOfringName != -1) {
      _entity.setRingName(cursor.getString(_cursorIndexOfringName));
    }
    // isRing comes back as an int, the same value getChatRingList compares with 1.
    final int _cursorIndexOfisRing = CursorUtil.getColumnIndex(cursor, "isRing");
    if (_cursorIndexOfisRing != -1) {
      _entity.setIsRing(cursor.getInt(_cursorIndexOfisRing));
    }
    final int _cursorIndexOfavatarFrame = CursorUtil.getColumnIndex(cursor, "avatarFrame");
    if (_cursorIndexOfavatarFrame != -1) {
      _entity.setAvatarFrame(cursor.getString(_cursorIndexOfavatarFrame));
    }
    final int _cursorIndexOfuploadHttpId = CursorUtil.getColumnIndex(cursor, "uploadHttpId");
    if (_cursorIndexOfuploadHttpId != -1) {
      _entity.setUploadHttpId(cursor.getInt(_cursorIndexOfuploadHttpId));
    }
    final int _cursorIndexOfuploadStatus = CursorUtil.getColumnIndex(cursor, "uploadStatus");
    if (_cursorIndexOfuploadStatus != -1) {
      _entity.setUploadStatus(cursor.getInt(_cursorIndexOfuploadStatus));
    }
    final int _cursorIndexOfuploadProgress = CursorUtil.getColumnIndex(cursor, "uploadProgress");
    if (_cursorIndexOfuploadProgress != -1) {
      _entity.setUploadProgress(cursor.getInt(_cursorIndexOfuploadProgress));
    }
    // The three sm* fields are read back as strings, exactly as they were bound.
    final int _cursorIndexOfsm2SecretId = CursorUtil.getColumnIndex(cursor, "sm2SecretId");
    if (_cursorIndexOfsm2SecretId != -1) {
      _entity.setSm2SecretId(cursor.getString(_cursorIndexOfsm2SecretId));
    }
    final int _cursorIndexOfsm4SecretKey = CursorUtil.getColumnIndex(cursor, "sm4SecretKey");
    if (_cursorIndexOfsm4SecretKey != -1) {
      _entity.setSm4SecretKey(cursor.getString(_cursorIndexOfsm4SecretKey));
    }
    final int _cursorIndexOfsm4SecretIv = CursorUtil.getColumnIndex(cursor, "sm4SecretIv");
    if (_cursorIndexOfsm4SecretIv != -1) {
      _entity.setSm4SecretIv(cursor.getString(_cursorIndexOfsm4SecretIv));
    }
    final int _cursorIndexOfdownloadProgress = CursorUtil.getColumnIndex(cursor, "downloadProgress");
    if (_cursorIndexOfdownloadProgress != -1) {
      _entity.setDownloadProgress(cursor.getInt(_cursorIndexOfdownloadProgress));
    }
    final int _cursorIndexOffileStatus = CursorUtil.getColumnIndex(cursor, "fileStatus");
    if (_cursorIndexOffileStatus != -1) {
      _entity.setFileStatus(cursor.getInt(_cursorIndexOffileStatus));
    }
    final int _cursorIndexOfcall_type = CursorUtil.getColumnIndex(cursor, "call_type");
    if (_cursorIndexOfcall_type != -1) {
      _entity.setCall_type(cursor.getInt(_cursorIndexOfcall_type));
    }
    // call_status is the last of the sixty columns, the same position it takes in both adapters.
    final int _cursorIndexOfcall_status = CursorUtil.getColumnIndex(cursor, "call_status");
    if (_cursorIndexOfcall_status != -1) {
      _entity.setCall_status(cursor.getInt(_cursorIndexOfcall_status));
    }
    // Returns a new object for each row. Rows never share an instance, so a caller may change one
    // item without affecting the others in a list.
    return _entity;
  }
}
