/*
 * Defines the SQLite schema for seven messaging tables through the Room library, and lazily builds
 * one cached DAO per getter, each bound to this database. createOpenHelper wraps a RoomOpenHelper
 * delegate that can create, drop and validate the tables, then passes it to the configured
 * SupportSQLiteOpenHelper factory. Room drives the delegate's callbacks when the file is created,
 * migrated or opened. On open, the delegate stores the database in mDatabase and initialises the
 * InvalidationTracker from createInvalidationTracker, which watches the same seven tables. The DDL
 * strings, the validation blocks, the tracker's table list and clearAllTables all name the same
 * tables and columns, so a change to one must be made to all of them.
 */
package com.zj.mobile.message.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zj.mobile.message.database.dao.ContactsPeopleDao;
import com.zj.mobile.message.database.dao.ContactsPeopleDao_Impl;
import com.zj.mobile.message.database.dao.GroupDetailDao;
import com.zj.mobile.message.database.dao.GroupDetailDao_Impl;
import com.zj.mobile.message.database.dao.GroupMembersDao;
import com.zj.mobile.message.database.dao.GroupMembersDao_Impl;
import com.zj.mobile.message.database.dao.MessageDetailDao;
import com.zj.mobile.message.database.dao.MessageDetailDao_Impl;
import com.zj.mobile.message.database.dao.MessageListDao;
import com.zj.mobile.message.database.dao.MessageListDao_Impl;
import com.zj.mobile.message.database.dao.RawMessageDao;
import com.zj.mobile.message.database.dao.RawMessageDao_Impl;
import com.zj.mobile.message.database.dao.SystemMessageDao;
import com.zj.mobile.message.database.dao.SystemMessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database behind MessageDatabase. A schema change means editing the CREATE statements,
 * the matching onValidateSchema block and the identity hash together. The hash is written into
 * room_master_table by createAllTables and is also passed to RoomOpenHelper. Room refuses to open
 * a file whose stored hash matches neither hash given to the helper.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDatabase_Impl extends MessageDatabase {
  // Holds the MessageListDao once getMessageListDao first builds it, and stays null until then.
  // The field is volatile so that a reader which skips the lock still sees a fully constructed DAO
  // that another thread assigned inside the lock.
  private volatile MessageListDao _messageListDao;

  // Holds the MessageDetailDao for getMessageDetailDao. It is null until that first call and is
  // published through the volatile write, as with the field above.
  private volatile MessageDetailDao _messageDetailDao;

  // Holds the RawMessageDao. getRawMessageDao fills it once under the database lock and later
  // calls read it without locking.
  private volatile RawMessageDao _rawMessageDao;

  // Holds the ContactsPeopleDao handed out by getContactsPeopleDaoDao. It is assigned at most once
  // per database instance.
  private volatile ContactsPeopleDao _contactsPeopleDao;

  // Holds the GroupDetailDao. It is lazily filled by getGroupDetailDao with the same volatile
  // double-checked pattern.
  private volatile GroupDetailDao _groupDetailDao;

  // Holds the GroupMembersDao. It is filled on the first getGroupMembersDao call and shared by
  // every later caller.
  private volatile GroupMembersDao _groupMembersDao;

  // Holds the SystemMessageDao. It is filled on the first getSystemMessageDao call, and later
  // calls return it without building a new one.
  private volatile SystemMessageDao _systemMessageDao;

  // Room calls this while initialising the database. The helper returned here opens the file only
  // when a readable or writable database is first requested, and only then do the delegate
  // callbacks below run.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 33. RoomOpenHelper compares that version with the
    // file's stored version to decide between creating, migrating or just opening. The two strings
    // after the delegate are the identity hash and the legacy hash, and the first one must equal
    // the value inserted into room_master_table by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(33) {
      // Builds every table, index and the master row on a new file, and again after a destructive
      // fallback has dropped the tables. Each statement uses IF NOT EXISTS, so running it over
      // tables that already exist leaves them and their rows as they are. The column lists here
      // are exactly what onValidateSchema later expects to read back from the file.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // MessageList has one row per conversation_id, which is the non-null primary key, so two
        // rows cannot share a conversation id. Every INTEGER column is NOT NULL, while the TEXT
        // columns other than the key accept null. An insert therefore needs a number for each
        // flag, time and counter, but may leave names, ids and content empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageList` (`conversation_id` TEXT NOT NULL, `user_id` TEXT, `client_id` TEXT, `chat_name` TEXT, `sender` TEXT, `receiver` TEXT, `stash_message` TEXT, `stash_time` INTEGER NOT NULL, `stash_extra` TEXT, `at_me` INTEGER NOT NULL, `chat_create_time` INTEGER NOT NULL, `chat_type` INTEGER NOT NULL, `avatar_image_url` TEXT, `top_status` INTEGER NOT NULL, `readed_status` INTEGER NOT NULL, `undisturb` INTEGER NOT NULL, `group_id` TEXT, `group_uri` TEXT, `is_delete_group` INTEGER NOT NULL, `is_system_message` INTEGER NOT NULL, `is_notice_message` INTEGER NOT NULL, `is_remove` INTEGER NOT NULL, `sender_name` TEXT, `messageStatus` INTEGER NOT NULL, `messageContent` TEXT, `messageSendTime` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `last_sender_name` TEXT, `last_sender` TEXT, `last_message_chat_type` INTEGER NOT NULL, `last_message_content_type` TEXT, `isQuickNoticeMessage` INTEGER NOT NULL, `isNewFriend` INTEGER NOT NULL, `isApplyGroupMessage` INTEGER NOT NULL, `avatarFrame` TEXT, `ext` TEXT, `groupMemberCount` INTEGER NOT NULL, PRIMARY KEY(`conversation_id`))");
        // Three non-unique indexes follow, on conversation_id, group_id and receiver. Each must
        // reappear with the same name and column in the MessageList validation set, or validation
        // reports a mismatch.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MessageList_conversation_id` ON `MessageList` (`conversation_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MessageList_group_id` ON `MessageList` (`group_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MessageList_receiver` ON `MessageList` (`receiver`)");
        // MessageDetail rows are keyed only by localUUID. messageID, uuid and conversation_id are
        // nullable TEXT and may repeat across rows, because none of their indexes below is UNIQUE.
        // As in MessageList, every INTEGER column here is NOT NULL and every TEXT column except
        // the key accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageDetail` (`localUUID` TEXT NOT NULL, `userID` TEXT, `refMessageId` TEXT, `receiver` TEXT, `sender` TEXT, `sender_name` TEXT, `messageID` TEXT, `messageContent` TEXT, `messageSendTime` INTEGER NOT NULL, `messageRevertTime` INTEGER NOT NULL, `audioText` TEXT, `audioStatus` INTEGER NOT NULL, `playPosition` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `localFilePath` TEXT, `avatarImg` TEXT, `unread` INTEGER NOT NULL, `readTotal` INTEGER NOT NULL, `messageStatus` INTEGER NOT NULL, `client_id` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `at_flag` INTEGER NOT NULL, `content_type` TEXT, `conversation_id` TEXT, `direction` INTEGER NOT NULL, `uuid` TEXT, `thumbnail_url` TEXT, `hash` TEXT, `size` INTEGER NOT NULL, `filename` TEXT, `mime_type` TEXT, `url` TEXT, `localThumbnailFilePath` TEXT, `messageChatType` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `extra` TEXT, `at_extra` TEXT, `emoji_extra` TEXT, `QRCode` TEXT, `replyNum` INTEGER NOT NULL, `replyContent` TEXT, `receivedList` TEXT, `template_query` TEXT, `announcementMessage` TEXT, `groupNotify` TEXT, `groupNotifyId` TEXT, `ringName` TEXT, `isRing` INTEGER NOT NULL, `avatarFrame` TEXT, `uploadHttpId` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, `uploadProgress` INTEGER NOT NULL, `sm2SecretId` TEXT, `sm4SecretKey` TEXT, `sm4SecretIv` TEXT, `downloadProgress` INTEGER NOT NULL, `fileStatus` INTEGER NOT NULL, `call_type` INTEGER NOT NULL, `call_status` INTEGER NOT NULL, PRIMARY KEY(`localUUID`))");
        // Six non-unique indexes follow: one on the send time and five on identifier columns.
        // Queries that filter or sort on these columns can use them. Adding or removing one here
        // without changing the index set in the MessageDetail validation block makes validation
        // fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MessageDetail_messageSendTime` ON `MessageDetail` (`messageSendTime`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MessageDetail_localUUID` ON `MessageDetail` (`localUUID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MessageDetail_userID` ON `MessageDetail` (`userID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MessageDetail_messageID` ON `MessageDetail` (`messageID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MessageDetail_uuid` ON `MessageDetail` (`uuid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MessageDetail_conversation_id` ON `MessageDetail` (`conversation_id`)");
        // GroupDetail is keyed by group_id and has no secondary index, which is why its validation
        // block expects an empty index set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupDetail` (`group_id` TEXT NOT NULL, `group_uri` TEXT, `group_name` TEXT, `action_time` INTEGER NOT NULL, `conversation_id` TEXT, `deleted` INTEGER NOT NULL, `groupMemberCount` INTEGER NOT NULL, PRIMARY KEY(`group_id`))");
        // GroupMembers uses the composite key (uid, group_id), so one uid can appear once in each
        // group. For example, (u1, g1) and (u1, g2) coexist, while a second (u1, g1) collides with
        // the first. Both key columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupMembers` (`uid` TEXT NOT NULL, `group_id` TEXT NOT NULL, `group_uri` TEXT, `group_user_name` TEXT, `group_role` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`uid`, `group_id`))");
        // ContactsPeople is keyed by uid. sex is its only nullable INTEGER column, while birthday
        // and update_time must always hold a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactsPeople` (`uid` TEXT NOT NULL, `sex` INTEGER, `birthday` INTEGER NOT NULL, `user_name` TEXT, `user_name_first` TEXT, `user_avatar` TEXT, `email` TEXT, `company` TEXT, `department` TEXT, `update_time` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // This extra non-unique index on uid is listed in the ContactsPeople validation set under
        // the same name, so the two must stay in step.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ContactsPeople_uid` ON `ContactsPeople` (`uid`)");
        // SystemMessage is the only table with a generated key. Inserting a null id makes SQLite
        // assign one, and AUTOINCREMENT keeps a counter in sqlite_sequence so ids freed by deletes
        // are not handed out again. The id column carries no NOT NULL, and its validation entry
        // records it as nullable to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SystemMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `group_id` TEXT, `group_uri` TEXT, `system_message_content` TEXT, `system_message_desc` TEXT, `system_message_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `group_avatar_type` INTEGER NOT NULL, `app_access_mode` TEXT, `app_url` TEXT, `app_id` TEXT, `sender` TEXT, `app_navigation_type` TEXT, `sso_method` TEXT, `uid_list` TEXT, `unread` INTEGER NOT NULL)");
        // RawMessage is keyed by messageId, and its resolved, create_time and singleConversation
        // columns are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RawMessage` (`messageId` TEXT NOT NULL, `content` TEXT, `resolved` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `singleConversation` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
        // room_master_table keeps a single row with id 42 that holds the identity hash Room checks
        // on every open. INSERT OR REPLACE overwrites that row rather than adding a second one
        // when createAllTables runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfa167fa7e9f24259b61b8e770fc3d6f')");
      }

      // Drops the seven data tables but leaves room_master_table in place, then tells every
      // registered callback that a destructive migration happened. All rows in these tables are
      // lost. The tables are rebuilt only when createAllTables runs afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MessageList`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupMembers`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactsPeople`");
        _db.execSQL("DROP TABLE IF EXISTS `SystemMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `RawMessage`");
        // mCallbacks is null when no callback was registered. The indexed loop calls each callback
        // once, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs for a newly created database and forwards the event to each registered callback in
      // list order. Nothing schema-related happens here, because the tables already exist by this
      // point.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after any create or migrate step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so that the invalidation tracker and any callback that uses
        // this database work against the handle that was just opened.
        mDatabase = _db;
        // The tracker is initialised before the user callbacks run, so a callback that observes or
        // writes the tables already finds tracking set up for this connection.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS content-sync triggers before migration steps run, so altering tables
      // cannot collide with them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: this schema declares no FTS shadow tables and no views, as the empty maps in
      // createInvalidationTracker show, so nothing needs rebuilding after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Room calls this after creating or migrating the file. For each table in turn, it builds
      // the expected description, reads the actual one from the file with TableInfo.read and
      // compares the two. It returns at the first table that differs, so the message names only
      // that table even if later tables also differ. The order is MessageList, MessageDetail,
      // GroupDetail, GroupMembers, ContactsPeople, SystemMessage, RawMessage.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a SQL type, notNull, a primary-key position (0 when the column
        // is not in the key), a default value (null for all of them) and an origin marker. For
        // example, conversation_id TEXT, true, 1 mirrors "TEXT NOT NULL" plus PRIMARY
        // KEY(conversation_id). The map capacity of 37 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsMessageList = new HashMap<String, TableInfo.Column>(37);
        _columnsMessageList.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("client_id", new TableInfo.Column("client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("chat_name", new TableInfo.Column("chat_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("receiver", new TableInfo.Column("receiver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("stash_message", new TableInfo.Column("stash_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // stash_time shows the INTEGER pattern: INTEGER NOT NULL in the DDL becomes type INTEGER
        // with notNull true and key position 0.
        _columnsMessageList.put("stash_time", new TableInfo.Column("stash_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("stash_extra", new TableInfo.Column("stash_extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("at_me", new TableInfo.Column("at_me", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("chat_create_time", new TableInfo.Column("chat_create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("chat_type", new TableInfo.Column("chat_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("avatar_image_url", new TableInfo.Column("avatar_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("top_status", new TableInfo.Column("top_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("readed_status", new TableInfo.Column("readed_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("undisturb", new TableInfo.Column("undisturb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("group_uri", new TableInfo.Column("group_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("is_delete_group", new TableInfo.Column("is_delete_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("is_system_message", new TableInfo.Column("is_system_message", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("is_notice_message", new TableInfo.Column("is_notice_message", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("is_remove", new TableInfo.Column("is_remove", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("messageStatus", new TableInfo.Column("messageStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("messageContent", new TableInfo.Column("messageContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("messageSendTime", new TableInfo.Column("messageSendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("last_sender_name", new TableInfo.Column("last_sender_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("last_sender", new TableInfo.Column("last_sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("last_message_chat_type", new TableInfo.Column("last_message_chat_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("last_message_content_type", new TableInfo.Column("last_message_content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("isQuickNoticeMessage", new TableInfo.Column("isQuickNoticeMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("isNewFriend", new TableInfo.Column("isNewFriend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("isApplyGroupMessage", new TableInfo.Column("isApplyGroupMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("avatarFrame", new TableInfo.Column("avatarFrame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageList.put("groupMemberCount", new TableInfo.Column("groupMemberCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No CREATE statement declares a foreign key, so every table's foreign-key set is empty
        // and sized 0.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageList = new HashSet<TableInfo.ForeignKey>(0);
        // Each index is recorded with unique set to false, matching CREATE INDEX written without
        // UNIQUE. The column list inside each index must name the same single column as the DDL.
        final HashSet<TableInfo.Index> _indicesMessageList = new HashSet<TableInfo.Index>(3);
        _indicesMessageList.add(new TableInfo.Index("index_MessageList_conversation_id", false, Arrays.asList("conversation_id")));
        _indicesMessageList.add(new TableInfo.Index("index_MessageList_group_id", false, Arrays.asList("group_id")));
        _indicesMessageList.add(new TableInfo.Index("index_MessageList_receiver", false, Arrays.asList("receiver")));
        // The expected description combines the columns, foreign keys and indexes built above
        // under the table name MessageList.
        final TableInfo _infoMessageList = new TableInfo("MessageList", _columnsMessageList, _foreignKeysMessageList, _indicesMessageList);
        // TableInfo.read queries the open file for this table's actual columns, foreign keys and
        // indexes.
        final TableInfo _existingMessageList = TableInfo.read(_db, "MessageList");
        // On a mismatch, the false result carries both descriptions in its message. RoomOpenHelper
        // then refuses the file instead of letting DAOs run against a schema that differs from the
        // one expected.
        if (!_infoMessageList.equals(_existingMessageList)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageList(com.zj.mobile.message.database.entity.MessageList).\n"
                  + " Expected:\n" + _infoMessageList + "\n"
                  + " Found:\n" + _existingMessageList);
        }
        // MessageDetail's expected description has 60 columns, matching the map capacity, with
        // localUUID as primary-key position 1 and no other key column.
        final HashMap<String, TableInfo.Column> _columnsMessageDetail = new HashMap<String, TableInfo.Column>(60);
        _columnsMessageDetail.put("localUUID", new TableInfo.Column("localUUID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("refMessageId", new TableInfo.Column("refMessageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("receiver", new TableInfo.Column("receiver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("messageID", new TableInfo.Column("messageID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("messageContent", new TableInfo.Column("messageContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("messageSendTime", new TableInfo.Column("messageSendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("messageRevertTime", new TableInfo.Column("messageRevertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("audioText", new TableInfo.Column("audioText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("audioStatus", new TableInfo.Column("audioStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("playPosition", new TableInfo.Column("playPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("localFilePath", new TableInfo.Column("localFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("avatarImg", new TableInfo.Column("avatarImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("readTotal", new TableInfo.Column("readTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("messageStatus", new TableInfo.Column("messageStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("client_id", new TableInfo.Column("client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("at_flag", new TableInfo.Column("at_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("direction", new TableInfo.Column("direction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("localThumbnailFilePath", new TableInfo.Column("localThumbnailFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("messageChatType", new TableInfo.Column("messageChatType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("at_extra", new TableInfo.Column("at_extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("emoji_extra", new TableInfo.Column("emoji_extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("QRCode", new TableInfo.Column("QRCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("replyNum", new TableInfo.Column("replyNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("replyContent", new TableInfo.Column("replyContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("receivedList", new TableInfo.Column("receivedList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("template_query", new TableInfo.Column("template_query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("announcementMessage", new TableInfo.Column("announcementMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("groupNotify", new TableInfo.Column("groupNotify", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("groupNotifyId", new TableInfo.Column("groupNotifyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("ringName", new TableInfo.Column("ringName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("isRing", new TableInfo.Column("isRing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("avatarFrame", new TableInfo.Column("avatarFrame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("uploadHttpId", new TableInfo.Column("uploadHttpId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("uploadProgress", new TableInfo.Column("uploadProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("sm2SecretId", new TableInfo.Column("sm2SecretId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("sm4SecretKey", new TableInfo.Column("sm4SecretKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("sm4SecretIv", new TableInfo.Column("sm4SecretIv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("fileStatus", new TableInfo.Column("fileStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("call_type", new TableInfo.Column("call_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageDetail.put("call_status", new TableInfo.Column("call_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageDetail = new HashSet<TableInfo.Index>(6);
        _indicesMessageDetail.add(new TableInfo.Index("index_MessageDetail_messageSendTime", false, Arrays.asList("messageSendTime")));
        _indicesMessageDetail.add(new TableInfo.Index("index_MessageDetail_localUUID", false, Arrays.asList("localUUID")));
        _indicesMessageDetail.add(new TableInfo.Index("index_MessageDetail_userID", false, Arrays.asList("userID")));
        _indicesMessageDetail.add(new TableInfo.Index("index_MessageDetail_messageID", false, Arrays.asList("messageID")));
        _indicesMessageDetail.add(new TableInfo.Index("index_MessageDetail_uuid", false, Arrays.asList("uuid")));
        _indicesMessageDetail.add(new TableInfo.Index("index_MessageDetail_conversation_id", false, Arrays.asList("conversation_id")));
        final TableInfo _infoMessageDetail = new TableInfo("MessageDetail", _columnsMessageDetail, _foreignKeysMessageDetail, _indicesMessageDetail);
        final TableInfo _existingMessageDetail = TableInfo.read(_db, "MessageDetail");
        if (!_infoMessageDetail.equals(_existingMessageDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageDetail(com.zj.mobile.message.database.entity.MessageDetail).\n"
                  + " Expected:\n" + _infoMessageDetail + "\n"
                  + " Found:\n" + _existingMessageDetail);
        }
        // GroupDetail's expected description has 7 columns and an empty index set, because its
        // CREATE statement adds no index.
        final HashMap<String, TableInfo.Column> _columnsGroupDetail = new HashMap<String, TableInfo.Column>(7);
        _columnsGroupDetail.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupDetail.put("group_uri", new TableInfo.Column("group_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupDetail.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupDetail.put("action_time", new TableInfo.Column("action_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupDetail.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupDetail.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupDetail.put("groupMemberCount", new TableInfo.Column("groupMemberCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupDetail = new TableInfo("GroupDetail", _columnsGroupDetail, _foreignKeysGroupDetail, _indicesGroupDetail);
        final TableInfo _existingGroupDetail = TableInfo.read(_db, "GroupDetail");
        if (!_infoGroupDetail.equals(_existingGroupDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupDetail(com.zj.mobile.message.database.entity.GroupDetail).\n"
                  + " Expected:\n" + _infoGroupDetail + "\n"
                  + " Found:\n" + _existingGroupDetail);
        }
        // GroupMembers' expected description records uid at key position 1 and group_id at key
        // position 2, mirroring PRIMARY KEY(uid, group_id). Both key columns are marked notNull.
        final HashMap<String, TableInfo.Column> _columnsGroupMembers = new HashMap<String, TableInfo.Column>(6);
        _columnsGroupMembers.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("group_uri", new TableInfo.Column("group_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("group_user_name", new TableInfo.Column("group_user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("group_role", new TableInfo.Column("group_role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMembers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMembers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMembers = new TableInfo("GroupMembers", _columnsGroupMembers, _foreignKeysGroupMembers, _indicesGroupMembers);
        final TableInfo _existingGroupMembers = TableInfo.read(_db, "GroupMembers");
        if (!_infoGroupMembers.equals(_existingGroupMembers)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupMembers(com.zj.mobile.message.database.entity.GroupMembers).\n"
                  + " Expected:\n" + _infoGroupMembers + "\n"
                  + " Found:\n" + _existingGroupMembers);
        }
        // ContactsPeople's expected description marks sex with notNull false, because its DDL
        // omits NOT NULL. birthday and update_time are marked true.
        final HashMap<String, TableInfo.Column> _columnsContactsPeople = new HashMap<String, TableInfo.Column>(10);
        _columnsContactsPeople.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsPeople.put("sex", new TableInfo.Column("sex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsPeople.put("birthday", new TableInfo.Column("birthday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsPeople.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsPeople.put("user_name_first", new TableInfo.Column("user_name_first", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsPeople.put("user_avatar", new TableInfo.Column("user_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsPeople.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsPeople.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsPeople.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactsPeople.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsPeople = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactsPeople = new HashSet<TableInfo.Index>(1);
        _indicesContactsPeople.add(new TableInfo.Index("index_ContactsPeople_uid", false, Arrays.asList("uid")));
        final TableInfo _infoContactsPeople = new TableInfo("ContactsPeople", _columnsContactsPeople, _foreignKeysContactsPeople, _indicesContactsPeople);
        final TableInfo _existingContactsPeople = TableInfo.read(_db, "ContactsPeople");
        if (!_infoContactsPeople.equals(_existingContactsPeople)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactsPeople(com.zj.mobile.message.database.entity.ContactsPeople).\n"
                  + " Expected:\n" + _infoContactsPeople + "\n"
                  + " Found:\n" + _existingContactsPeople);
        }
        // SystemMessage's expected description gives id key position 1 but notNull false, matching
        // a DDL that declares it INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSystemMessage = new HashMap<String, TableInfo.Column>(17);
        _columnsSystemMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("group_uri", new TableInfo.Column("group_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("system_message_content", new TableInfo.Column("system_message_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("system_message_desc", new TableInfo.Column("system_message_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("system_message_type", new TableInfo.Column("system_message_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("group_avatar_type", new TableInfo.Column("group_avatar_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("app_access_mode", new TableInfo.Column("app_access_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("app_url", new TableInfo.Column("app_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("app_navigation_type", new TableInfo.Column("app_navigation_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("sso_method", new TableInfo.Column("sso_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("uid_list", new TableInfo.Column("uid_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessage.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemMessage = new TableInfo("SystemMessage", _columnsSystemMessage, _foreignKeysSystemMessage, _indicesSystemMessage);
        final TableInfo _existingSystemMessage = TableInfo.read(_db, "SystemMessage");
        if (!_infoSystemMessage.equals(_existingSystemMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "SystemMessage(com.zj.mobile.message.database.entity.SystemMessage).\n"
                  + " Expected:\n" + _infoSystemMessage + "\n"
                  + " Found:\n" + _existingSystemMessage);
        }
        // RawMessage's expected description has five columns with messageId as the only key
        // column. Its foreign-key and index sets are both empty.
        final HashMap<String, TableInfo.Column> _columnsRawMessage = new HashMap<String, TableInfo.Column>(5);
        _columnsRawMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRawMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRawMessage.put("resolved", new TableInfo.Column("resolved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRawMessage.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRawMessage.put("singleConversation", new TableInfo.Column("singleConversation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRawMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRawMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRawMessage = new TableInfo("RawMessage", _columnsRawMessage, _foreignKeysRawMessage, _indicesRawMessage);
        final TableInfo _existingRawMessage = TableInfo.read(_db, "RawMessage");
        if (!_infoRawMessage.equals(_existingRawMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "RawMessage(com.zj.mobile.message.database.entity.RawMessage).\n"
                  + " Expected:\n" + _infoRawMessage + "\n"
                  + " Found:\n" + _existingRawMessage);
        }
        // This point is reached only when all seven tables matched, so the result is valid and
        // carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cfa167fa7e9f24259b61b8e770fc3d6f", "2f45ea58b78ff2e62dae2cb28a0be92e");
    // The configuration carries the context, the database name and the schema callback. A null
    // name gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the Room configuration builds the helper. How the file is opened
    // depends on that factory, while schema handling comes from _openCallback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the seven tables whose changes observers can subscribe to, with no FTS shadow tables and
  // no views. A table missing from this list cannot be observed through the tracker.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MessageList","MessageDetail","GroupDetail","GroupMembers","ContactsPeople","SystemMessage","RawMessage");
  }

  // Empties every data table but keeps the tables, their indexes and room_master_table, so the
  // schema and identity hash survive and the next open needs no create step.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The seven DELETEs commit together. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back all of them, leaving every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MessageList`");
      _db.execSQL("DELETE FROM `MessageDetail`");
      _db.execSQL("DELETE FROM `GroupDetail`");
      _db.execSQL("DELETE FROM `GroupMembers`");
      _db.execSQL("DELETE FROM `ContactsPeople`");
      // Deleting SystemMessage rows does not reset its AUTOINCREMENT counter. If the largest id
      // ever used was 57, the next insert gets at least 58.
      _db.execSQL("DELETE FROM `SystemMessage`");
      _db.execSQL("DELETE FROM `RawMessage`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on success and on failure, so the transaction is always ended
      // before the checkpoint and VACUUM steps.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages back into the main file. The returned
      // cursor is closed at once, because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If a caller's outer transaction is still open
      // after the inner one ended, compaction is skipped and the freed pages stay in the file
      // until a later VACUUM.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the cached DAO when present. Otherwise it locks on this database, checks again and
  // builds the DAO only if it is still missing. For example, if threads A and B both see null, A
  // enters the lock first and builds the DAO. B then finds it non-null on the second check and
  // returns A's instance, so each database has at most one MessageListDao.
  @Override
  public MessageListDao getMessageListDao() {
    if (_messageListDao != null) {
      return _messageListDao;
    } else {
      // All seven getters lock on the same database object, so first-time DAO construction in
      // different getters is serialised, and any other code that synchronises on this instance
      // competes for the same lock.
      synchronized(this) {
        if(_messageListDao == null) {
          _messageListDao = new MessageListDao_Impl(this);
        }
        return _messageListDao;
      }
    }
  }

  // Works like getMessageListDao: an unlocked volatile read, then a second check under the lock,
  // so only one MessageDetailDao_Impl is ever built for this database.
  @Override
  public MessageDetailDao getMessageDetailDao() {
    if (_messageDetailDao != null) {
      return _messageDetailDao;
    } else {
      synchronized(this) {
        if(_messageDetailDao == null) {
          _messageDetailDao = new MessageDetailDao_Impl(this);
        }
        return _messageDetailDao;
      }
    }
  }

  // Builds RawMessageDao_Impl at most once, passing this database. Later calls return the cached
  // instance without locking.
  @Override
  public RawMessageDao getRawMessageDao() {
    if (_rawMessageDao != null) {
      return _rawMessageDao;
    } else {
      synchronized(this) {
        if(_rawMessageDao == null) {
          _rawMessageDao = new RawMessageDao_Impl(this);
        }
        return _rawMessageDao;
      }
    }
  }

  // Lazily builds and caches the ContactsPeopleDao with the same two checks, one outside the lock
  // and one inside it.
  @Override
  public ContactsPeopleDao getContactsPeopleDaoDao() {
    if (_contactsPeopleDao != null) {
      return _contactsPeopleDao;
    } else {
      synchronized(this) {
        if(_contactsPeopleDao == null) {
          _contactsPeopleDao = new ContactsPeopleDao_Impl(this);
        }
        return _contactsPeopleDao;
      }
    }
  }

  // Returns the single GroupDetailDao for this database, building it on the first call under the
  // shared lock.
  @Override
  public GroupDetailDao getGroupDetailDao() {
    if (_groupDetailDao != null) {
      return _groupDetailDao;
    } else {
      synchronized(this) {
        if(_groupDetailDao == null) {
          _groupDetailDao = new GroupDetailDao_Impl(this);
        }
        return _groupDetailDao;
      }
    }
  }

  // Returns the single GroupMembersDao, created on the first call and then read from the volatile
  // field on the unlocked path.
  @Override
  public GroupMembersDao getGroupMembersDao() {
    if (_groupMembersDao != null) {
      return _groupMembersDao;
    } else {
      synchronized(this) {
        if(_groupMembersDao == null) {
          _groupMembersDao = new GroupMembersDao_Impl(this);
        }
        return _groupMembersDao;
      }
    }
  }

  @Override
  public SystemMessageDao getSystemMessageDao() {
    if (_systemMessageDao != null) {
      return _systemMessageDao;
    } else {
      synchronized(this) {
        if(_systemMessageDao == null) {
          _systemMessageDao = new SystemMessageDao_Impl(this);
        }
        return _systemMessageDao;
      }
    }
  }
}
