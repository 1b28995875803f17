/*
 * Stores and reads SystemMessage rows through a Room database, turning each entity into bound SQL
 * parameters on write and each cursor row back into a SystemMessage on read. The constructor
 * builds the write statements once. Each write method reuses one of them inside a transaction that
 * commits only if the statement returns without throwing. Each read method takes a pooled query,
 * binds the uid (and, for one lookup, a group id), walks the cursor and releases both in a finally
 * block. Rows are split on system_message_type: the notice methods select type 5, the
 * system-message methods every other type, and the per-group lookup types 6 and 7. All methods
 * block the calling thread and share the single database handle given to the constructor.
 */
package com.zj.mobile.message.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zj.mobile.message.database.entity.SystemMessage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemMessageDao_Impl implements SystemMessageDao {
  // Database handle used by every method for transactions and queries; the adapters and shared
  // statements below are all built against this same instance, so they must not outlive it.
  private final RoomDatabase __db;

  // Used by both insertSystemMessage overloads. Its INSERT OR REPLACE means a row that clashes
  // with an existing key replaces the stored row instead of failing.
  private final EntityInsertionAdapter<SystemMessage> __insertionAdapterOfSystemMessage;

  // Used only by insertSystemMessageAll. Its INSERT OR ABORT makes a key clash throw instead of
  // overwriting, which is the one behavioural difference from the adapter above.
  private final EntityInsertionAdapter<SystemMessage> __insertionAdapterOfSystemMessage_1;

  // Removes rows by primary key only; no column of the passed entity other than id affects which
  // row is deleted.
  private final EntityDeletionOrUpdateAdapter<SystemMessage> __deletionAdapterOfSystemMessage;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<SystemMessage> __updateAdapterOfSystemMessage;

  // Reusable parameterless statement that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSystemMessageAll;

  // Reusable statement that clears the unread count of one uid's rows of any type except 5.
  private final SharedSQLiteStatement __preparedStmtOfMarkReadSystemMessage;

  // Reusable statement that clears the unread count of one uid's type-5 rows, the exact complement
  // of the statement above for the same uid.
  private final SharedSQLiteStatement __preparedStmtOfMarkReadNoticeMessage;

  // Only stores the handle and creates the statement holders. Each holder's createQuery text is
  // compiled when that statement is first acquired, so constructing the DAO does not touch the
  // database.
  public SystemMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemMessage = new EntityInsertionAdapter<SystemMessage>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders in the listed column order. bind must fill indexes 1 to 17 in
        // exactly this order, so adding or moving a column means changing the column list, the
        // placeholder count and bind together.
        return "INSERT OR REPLACE INTO `SystemMessage` (`id`,`uid`,`group_id`,`group_uri`,`system_message_content`,`system_message_desc`,`system_message_type`,`create_time`,`group_avatar_type`,`app_access_mode`,`app_url`,`app_id`,`sender`,`app_navigation_type`,`sso_method`,`uid_list`,`unread`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills one row's parameters. Each reference-typed field gets a null check and is bound as
      // SQL NULL when absent. The fields at indexes 7, 8, 9 and 17 are passed straight to bindLong
      // with no null branch.
      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessage value) {
        // A null id is written as SQL NULL rather than as a number.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        if (value.getGroupUri() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupUri());
        }
        if (value.getSystemMessageContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSystemMessageContent());
        }
        if (value.getSystemMessageDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSystemMessageDesc());
        }
        // Indexes 7 to 9 are numeric columns; the read methods below turn them back into int, long
        // and int respectively.
        stmt.bindLong(7, value.getSystemMessageType());
        stmt.bindLong(8, value.getCreateTime());
        stmt.bindLong(9, value.getGroupAvatarType());
        if (value.getAppAccessMode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAppAccessMode());
        }
        if (value.getAppUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAppUrl());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppId());
        }
        if (value.getSender() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSender());
        }
        if (value.getAppNavigationType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppNavigationType());
        }
        if (value.getSso_Method() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSso_Method());
        }
        if (value.getUid_List() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUid_List());
        }
        // unread is stored as a number so that the count queries can sum it and the mark-read
        // statements can reset it to 0.
        stmt.bindLong(17, value.getUnread());
      }
    };
    // Same column list and same bind order as the first insertion adapter. Only the conflict
    // clause in createQuery differs, so any change to one bind must be mirrored in the other.
    this.__insertionAdapterOfSystemMessage_1 = new EntityInsertionAdapter<SystemMessage>(__db) {
      @Override
      public String createQuery() {
        // On a constraint violation, OR ABORT stops with an exception. Because the caller's
        // transaction then never reaches setTransactionSuccessful, rows already inserted from the
        // same list are rolled back as well.
        return "INSERT OR ABORT INTO `SystemMessage` (`id`,`uid`,`group_id`,`group_uri`,`system_message_content`,`system_message_desc`,`system_message_type`,`create_time`,`group_avatar_type`,`app_access_mode`,`app_url`,`app_id`,`sender`,`app_navigation_type`,`sso_method`,`uid_list`,`unread`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        if (value.getGroupUri() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupUri());
        }
        if (value.getSystemMessageContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSystemMessageContent());
        }
        if (value.getSystemMessageDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSystemMessageDesc());
        }
        stmt.bindLong(7, value.getSystemMessageType());
        stmt.bindLong(8, value.getCreateTime());
        stmt.bindLong(9, value.getGroupAvatarType());
        if (value.getAppAccessMode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAppAccessMode());
        }
        if (value.getAppUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAppUrl());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppId());
        }
        if (value.getSender() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSender());
        }
        if (value.getAppNavigationType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppNavigationType());
        }
        if (value.getSso_Method() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSso_Method());
        }
        if (value.getUid_List() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUid_List());
        }
        stmt.bindLong(17, value.getUnread());
      }
    };
    this.__deletionAdapterOfSystemMessage = new EntityDeletionOrUpdateAdapter<SystemMessage>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. When the id is bound as NULL the comparison is never true in SQL,
        // so nothing is deleted for that entity.
        return "DELETE FROM `SystemMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessage value) {
        // Only one parameter exists here, so only the id is bound.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Updates the row that matches the entity's id. Other entities passed in the same call are
    // handled one at a time by the same compiled statement.
    this.__updateAdapterOfSystemMessage = new EntityDeletionOrUpdateAdapter<SystemMessage>(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders: 1 to 17 set every column, including id itself, and 18 feeds the
        // WHERE clause. For an entity with id 42, index 1 and index 18 both receive 42, so the row
        // keeps its key while all other columns, unread included, are overwritten.
        return "UPDATE OR ABORT `SystemMessage` SET `id` = ?,`uid` = ?,`group_id` = ?,`group_uri` = ?,`system_message_content` = ?,`system_message_desc` = ?,`system_message_type` = ?,`create_time` = ?,`group_avatar_type` = ?,`app_access_mode` = ?,`app_url` = ?,`app_id` = ?,`sender` = ?,`app_navigation_type` = ?,`sso_method` = ?,`uid_list` = ?,`unread` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessage value) {
        // Indexes 1 to 17 mirror the insertion bind exactly; only index 18 is extra.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        if (value.getGroupUri() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupUri());
        }
        if (value.getSystemMessageContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSystemMessageContent());
        }
        if (value.getSystemMessageDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSystemMessageDesc());
        }
        stmt.bindLong(7, value.getSystemMessageType());
        stmt.bindLong(8, value.getCreateTime());
        stmt.bindLong(9, value.getGroupAvatarType());
        if (value.getAppAccessMode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAppAccessMode());
        }
        if (value.getAppUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAppUrl());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppId());
        }
        if (value.getSender() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSender());
        }
        if (value.getAppNavigationType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppNavigationType());
        }
        if (value.getSso_Method() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSso_Method());
        }
        if (value.getUid_List() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUid_List());
        }
        stmt.bindLong(17, value.getUnread());
        // The id is bound a second time for the WHERE clause. With a null id, `id = NULL` never
        // matches, so the update leaves the table unchanged for that entity.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteSystemMessageAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Carries no WHERE clause, so it removes the rows of every uid, not just the current one.
        final String _query = "DELETE FROM SystemMessage";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadSystemMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: a uid with rows of type 1 (unread 1), 3 (unread 2) and 5 (unread 1) ends with
        // 0, 0 and 1. The system-message unread sum drops from 3 to 0, while the notice sum stays
        // 1.
        final String _query = "UPDATE  SystemMessage SET unread =0 WHERE uid =? AND system_message_type != 5 ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadNoticeMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Using `==` here and `!=` in the statement above means one call to each clears every row
        // of the uid, whatever its type.
        final String _query = "UPDATE  SystemMessage SET unread =0 WHERE uid =? AND system_message_type == 5 ";
        return _query;
      }
    };
  }

  // Inserts all given entities in one transaction through the replacing adapter. An empty array
  // inserts nothing and still commits an empty transaction.
  @Override
  public void insertSystemMessage(final SystemMessage... message) {
    // Room's check that this blocking call is not made from inside a suspending transaction on
    // another thread; it throws rather than risk a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity becomes one execution of the same compiled INSERT OR REPLACE statement.
      __insertionAdapterOfSystemMessage.insert(message);
      // Reached only if every insert returned normally. If one throws, this line is skipped and
      // endTransaction rolls back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, so the transaction opened above is closed even when an insert throws; the
      // exception still reaches the caller.
      __db.endTransaction();
    }
  }

  // List form of the varargs overload, with the same replacing behaviour and the same
  // all-or-nothing transaction.
  @Override
  public void insertSystemMessage(final List<SystemMessage> message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSystemMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike the two insertSystemMessage overloads, a key already present makes the whole call fail
  // and roll back instead of replacing the stored row.
  @Override
  public void insertSystemMessageAll(final List<SystemMessage> systemMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is inserted in iteration order; the first clashing entity aborts the batch.
      __insertionAdapterOfSystemMessage_1.insert(systemMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity by id inside one transaction. Entities whose id matches no row are passed
  // over without error.
  @Override
  public void deleteSystemMessage(final SystemMessage... message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity and returns the total rows affected; that
      // count is dropped here.
      __deletionAdapterOfSystemMessage.handleMultiple(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites each entity's stored row in one transaction. An entity with no matching id changes
  // nothing; a constraint failure throws and rolls back all of them.
  @Override
  public void updateSystemMessage(final SystemMessage... message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count returned by handleMultiple is not passed on.
      __updateAdapterOfSystemMessage.handleMultiple(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row in the table for all uids in one statement.
  @Override
  public void deleteSystemMessageAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if it is already in use. It
    // must be paired with release below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSystemMessageAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method does not return.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is handed back only once the transaction is
      // closed; skipping it would leave the shared statement marked as in use.
      __preparedStmtOfDeleteSystemMessageAll.release(_stmt);
    }
  }

  // Resets unread to 0 for the uid's rows of every type except 5.
  @Override
  public void markReadSystemMessage(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadSystemMessage.acquire();
    // The statement has a single placeholder, so the uid always goes to index 1.
    int _argIndex = 1;
    // A null uid is bound as SQL NULL. Since `uid = NULL` is never true, such a call updates no
    // rows rather than all of them.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    // The parameter is bound before the transaction starts. Only the execution runs inside it, so
    // a failure rolls back just this one UPDATE.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkReadSystemMessage.release(_stmt);
    }
  }

  // Same flow as markReadSystemMessage, but through the statement restricted to type 5.
  @Override
  public void markReadNoticeMessage(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadNoticeMessage.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkReadNoticeMessage.release(_stmt);
    }
  }

  // Returns every non-type-5 row for the uid, newest create_time first. When no rows match, the
  // result is an empty list, never null.
  @Override
  public List<SystemMessage> querySystemMessageList(final String uid) {
    // Rows with equal create_time have no defined relative order, since the ORDER BY has only one
    // key.
    final String _sql = "SELECT * FROM SystemMessage WHERE uid =? AND system_message_type != 5  ORDER BY create_time DESC";
    // Takes a pooled query object sized for one argument. It is returned to the pool by release in
    // the finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Checked after binding but before any database access, so a misuse throws before a cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the live cursor rather than a copied one, and null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, before the loop. A missing column throws
      // IllegalArgumentException here rather than returning partial rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfSystemMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_content");
      final int _cursorIndexOfSystemMessageDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_desc");
      final int _cursorIndexOfSystemMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfGroupAvatarType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar_type");
      final int _cursorIndexOfAppAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_access_mode");
      final int _cursorIndexOfAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "app_url");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfAppNavigationType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_navigation_type");
      final int _cursorIndexOfSsoMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "sso_method");
      final int _cursorIndexOfUidList = CursorUtil.getColumnIndexOrThrow(_cursor, "uid_list");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      // Pre-sizing with getCount avoids growing the list; for an empty result it is simply an
      // empty list.
      final List<SystemMessage> _result = new ArrayList<SystemMessage>(_cursor.getCount());
      // Each pass builds a fresh SystemMessage from the current row. Every field is copied, so the
      // returned objects stay valid after the cursor is closed.
      while(_cursor.moveToNext()) {
        final SystemMessage _item;
        _item = new SystemMessage();
        final Integer _tmpId;
        // id is the only field checked for NULL explicitly, so it can come back as a null Integer
        // instead of a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUid;
        // getString returns null for a NULL text column, so absent strings round-trip as null.
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupUri;
        _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
        _item.setGroupUri(_tmpGroupUri);
        final String _tmpSystemMessageContent;
        _tmpSystemMessageContent = _cursor.getString(_cursorIndexOfSystemMessageContent);
        _item.setSystemMessageContent(_tmpSystemMessageContent);
        final String _tmpSystemMessageDesc;
        _tmpSystemMessageDesc = _cursor.getString(_cursorIndexOfSystemMessageDesc);
        _item.setSystemMessageDesc(_tmpSystemMessageDesc);
        final int _tmpSystemMessageType;
        // The numeric columns are read without a NULL check, so the cursor's own handling of NULL
        // decides the value assigned.
        _tmpSystemMessageType = _cursor.getInt(_cursorIndexOfSystemMessageType);
        _item.setSystemMessageType(_tmpSystemMessageType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpGroupAvatarType;
        _tmpGroupAvatarType = _cursor.getInt(_cursorIndexOfGroupAvatarType);
        _item.setGroupAvatarType(_tmpGroupAvatarType);
        final String _tmpAppAccessMode;
        _tmpAppAccessMode = _cursor.getString(_cursorIndexOfAppAccessMode);
        _item.setAppAccessMode(_tmpAppAccessMode);
        final String _tmpAppUrl;
        _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
        _item.setAppUrl(_tmpAppUrl);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        final String _tmpAppNavigationType;
        _tmpAppNavigationType = _cursor.getString(_cursorIndexOfAppNavigationType);
        _item.setAppNavigationType(_tmpAppNavigationType);
        final String _tmpSso_Method;
        _tmpSso_Method = _cursor.getString(_cursorIndexOfSsoMethod);
        _item.setSso_Method(_tmpSso_Method);
        final String _tmpUid_List;
        _tmpUid_List = _cursor.getString(_cursorIndexOfUidList);
        _item.setUid_List(_tmpUid_List);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        _item.setUnread(_tmpUnread);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is released even if reading a column throws.
      _cursor.close();
      // Hands the query object back to the pool after the cursor is done with it.
      _statement.release();
    }
  }

  // Type-5 counterpart of querySystemMessageList. It has the same ordering and the same empty-list
  // result when nothing matches.
  @Override
  public List<SystemMessage> queryNoticeMessageList(final String uid) {
    // Uses `=` where other statements use `==`; SQLite treats both as equality, so this selects
    // the same rows as the type-5 statements.
    final String _sql = "SELECT * FROM SystemMessage WHERE uid =? AND system_message_type = 5  ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfSystemMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_content");
      final int _cursorIndexOfSystemMessageDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_desc");
      final int _cursorIndexOfSystemMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfGroupAvatarType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar_type");
      final int _cursorIndexOfAppAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_access_mode");
      final int _cursorIndexOfAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "app_url");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfAppNavigationType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_navigation_type");
      final int _cursorIndexOfSsoMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "sso_method");
      final int _cursorIndexOfUidList = CursorUtil.getColumnIndexOrThrow(_cursor, "uid_list");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final List<SystemMessage> _result = new ArrayList<SystemMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SystemMessage _item;
        _item = new SystemMessage();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupUri;
        _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
        _item.setGroupUri(_tmpGroupUri);
        final String _tmpSystemMessageContent;
        _tmpSystemMessageContent = _cursor.getString(_cursorIndexOfSystemMessageContent);
        _item.setSystemMessageContent(_tmpSystemMessageContent);
        final String _tmpSystemMessageDesc;
        _tmpSystemMessageDesc = _cursor.getString(_cursorIndexOfSystemMessageDesc);
        _item.setSystemMessageDesc(_tmpSystemMessageDesc);
        final int _tmpSystemMessageType;
        _tmpSystemMessageType = _cursor.getInt(_cursorIndexOfSystemMessageType);
        _item.setSystemMessageType(_tmpSystemMessageType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpGroupAvatarType;
        _tmpGroupAvatarType = _cursor.getInt(_cursorIndexOfGroupAvatarType);
        _item.setGroupAvatarType(_tmpGroupAvatarType);
        final String _tmpAppAccessMode;
        _tmpAppAccessMode = _cursor.getString(_cursorIndexOfAppAccessMode);
        _item.setAppAccessMode(_tmpAppAccessMode);
        final String _tmpAppUrl;
        _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
        _item.setAppUrl(_tmpAppUrl);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        final String _tmpAppNavigationType;
        _tmpAppNavigationType = _cursor.getString(_cursorIndexOfAppNavigationType);
        _item.setAppNavigationType(_tmpAppNavigationType);
        final String _tmpSso_Method;
        _tmpSso_Method = _cursor.getString(_cursorIndexOfSsoMethod);
        _item.setSso_Method(_tmpSso_Method);
        final String _tmpUid_List;
        _tmpUid_List = _cursor.getString(_cursorIndexOfUidList);
        _item.setUid_List(_tmpUid_List);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        _item.setUnread(_tmpUnread);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the single newest non-type-5 row for the uid, or null when the uid has no such row.
  @Override
  public SystemMessage queryLastSystemMessage(final String uid) {
    // LIMIT 1 after the descending sort keeps only the row with the greatest create_time.
    final String _sql = "SELECT * FROM SystemMessage WHERE uid =? AND system_message_type != 5  ORDER BY create_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfSystemMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_content");
      final int _cursorIndexOfSystemMessageDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_desc");
      final int _cursorIndexOfSystemMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfGroupAvatarType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar_type");
      final int _cursorIndexOfAppAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_access_mode");
      final int _cursorIndexOfAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "app_url");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfAppNavigationType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_navigation_type");
      final int _cursorIndexOfSsoMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "sso_method");
      final int _cursorIndexOfUidList = CursorUtil.getColumnIndexOrThrow(_cursor, "uid_list");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final SystemMessage _result;
      // moveToFirst is false for an empty result, which leads to the null return below instead of
      // an object with default fields.
      if(_cursor.moveToFirst()) {
        _result = new SystemMessage();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupUri;
        _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
        _result.setGroupUri(_tmpGroupUri);
        final String _tmpSystemMessageContent;
        _tmpSystemMessageContent = _cursor.getString(_cursorIndexOfSystemMessageContent);
        _result.setSystemMessageContent(_tmpSystemMessageContent);
        final String _tmpSystemMessageDesc;
        _tmpSystemMessageDesc = _cursor.getString(_cursorIndexOfSystemMessageDesc);
        _result.setSystemMessageDesc(_tmpSystemMessageDesc);
        final int _tmpSystemMessageType;
        _tmpSystemMessageType = _cursor.getInt(_cursorIndexOfSystemMessageType);
        _result.setSystemMessageType(_tmpSystemMessageType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final int _tmpGroupAvatarType;
        _tmpGroupAvatarType = _cursor.getInt(_cursorIndexOfGroupAvatarType);
        _result.setGroupAvatarType(_tmpGroupAvatarType);
        final String _tmpAppAccessMode;
        _tmpAppAccessMode = _cursor.getString(_cursorIndexOfAppAccessMode);
        _result.setAppAccessMode(_tmpAppAccessMode);
        final String _tmpAppUrl;
        _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
        _result.setAppUrl(_tmpAppUrl);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _result.setAppId(_tmpAppId);
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _result.setSender(_tmpSender);
        final String _tmpAppNavigationType;
        _tmpAppNavigationType = _cursor.getString(_cursorIndexOfAppNavigationType);
        _result.setAppNavigationType(_tmpAppNavigationType);
        final String _tmpSso_Method;
        _tmpSso_Method = _cursor.getString(_cursorIndexOfSsoMethod);
        _result.setSso_Method(_tmpSso_Method);
        final String _tmpUid_List;
        _tmpUid_List = _cursor.getString(_cursorIndexOfUidList);
        _result.setUid_List(_tmpUid_List);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        _result.setUnread(_tmpUnread);
      } else {
        // Callers must handle null, which covers both an unknown uid and a null uid.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Totals the unread column over the uid's non-type-5 rows. Example: unread values 1, 0 and 2
  // give 3.
  @Override
  public int querySystemMessageUnreadCount(final String uid) {
    // An aggregate without GROUP BY always yields exactly one row. When no row matches, that row
    // holds NULL rather than 0.
    final String _sql = "SELECT sum(unread) FROM SystemMessage WHERE uid =? AND system_message_type != 5 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Because of the aggregate, moveToFirst normally succeeds. The 0 branch covers only a cursor
      // that returns no row at all.
      if(_cursor.moveToFirst()) {
        // Column 0 is the sum. A NULL sum is read through the cursor's own handling of NULL in
        // getInt.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest type-5 row for the uid, or null when there is none.
  @Override
  public SystemMessage queryLastNoticeMessage(final String uid) {
    // Same shape as queryLastSystemMessage, with the type filter reversed.
    final String _sql = "SELECT * FROM SystemMessage WHERE uid =? AND system_message_type == 5  ORDER BY create_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfSystemMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_content");
      final int _cursorIndexOfSystemMessageDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_desc");
      final int _cursorIndexOfSystemMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfGroupAvatarType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar_type");
      final int _cursorIndexOfAppAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_access_mode");
      final int _cursorIndexOfAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "app_url");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfAppNavigationType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_navigation_type");
      final int _cursorIndexOfSsoMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "sso_method");
      final int _cursorIndexOfUidList = CursorUtil.getColumnIndexOrThrow(_cursor, "uid_list");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final SystemMessage _result;
      if(_cursor.moveToFirst()) {
        _result = new SystemMessage();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupUri;
        _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
        _result.setGroupUri(_tmpGroupUri);
        final String _tmpSystemMessageContent;
        _tmpSystemMessageContent = _cursor.getString(_cursorIndexOfSystemMessageContent);
        _result.setSystemMessageContent(_tmpSystemMessageContent);
        final String _tmpSystemMessageDesc;
        _tmpSystemMessageDesc = _cursor.getString(_cursorIndexOfSystemMessageDesc);
        _result.setSystemMessageDesc(_tmpSystemMessageDesc);
        final int _tmpSystemMessageType;
        _tmpSystemMessageType = _cursor.getInt(_cursorIndexOfSystemMessageType);
        _result.setSystemMessageType(_tmpSystemMessageType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final int _tmpGroupAvatarType;
        _tmpGroupAvatarType = _cursor.getInt(_cursorIndexOfGroupAvatarType);
        _result.setGroupAvatarType(_tmpGroupAvatarType);
        final String _tmpAppAccessMode;
        _tmpAppAccessMode = _cursor.getString(_cursorIndexOfAppAccessMode);
        _result.setAppAccessMode(_tmpAppAccessMode);
        final String _tmpAppUrl;
        _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
        _result.setAppUrl(_tmpAppUrl);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _result.setAppId(_tmpAppId);
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _result.setSender(_tmpSender);
        final String _tmpAppNavigationType;
        _tmpAppNavigationType = _cursor.getString(_cursorIndexOfAppNavigationType);
        _result.setAppNavigationType(_tmpAppNavigationType);
        final String _tmpSso_Method;
        _tmpSso_Method = _cursor.getString(_cursorIndexOfSsoMethod);
        _result.setSso_Method(_tmpSso_Method);
        final String _tmpUid_List;
        _tmpUid_List = _cursor.getString(_cursorIndexOfUidList);
        _result.setUid_List(_tmpUid_List);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        _result.setUnread(_tmpUnread);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Totals unread over the uid's type-5 rows. Together with querySystemMessageUnreadCount, it
  // covers every row of the uid.
  @Override
  public int queryNoticeMessageUnreadCount(final String uid) {
    // As in the other count query, one aggregate row is returned even when no rows match.
    final String _sql = "SELECT sum(unread) FROM SystemMessage WHERE uid =? AND system_message_type == 5  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest row for the given uid and group_id whose type is 6 or 7, or null when
  // neither argument matches such a row.
  @Override
  public SystemMessage queryLastTimingDissolveMessage(final String uid, final String groupId) {
    // The parentheses keep the OR inside the type test. Without them, a type-7 row would match
    // regardless of uid or group_id.
    final String _sql = "SELECT * FROM SystemMessage WHERE uid =? AND group_id =? AND (system_message_type == 6 or system_message_type == 7)  ORDER BY create_time DESC LIMIT 1";
    // Two placeholders, so the pooled query is sized for two arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // group_id goes to the second placeholder. A null group id is bound as NULL and then matches
    // no row, just as a null uid does.
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The guard runs only after both parameters are bound, matching the order used in the
    // single-argument queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfSystemMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_content");
      final int _cursorIndexOfSystemMessageDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_desc");
      final int _cursorIndexOfSystemMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfGroupAvatarType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar_type");
      final int _cursorIndexOfAppAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_access_mode");
      final int _cursorIndexOfAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "app_url");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfAppNavigationType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_navigation_type");
      final int _cursorIndexOfSsoMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "sso_method");
      final int _cursorIndexOfUidList = CursorUtil.getColumnIndexOrThrow(_cursor, "uid_list");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final SystemMessage _result;
      // At most one row can come back, because of LIMIT 1; the mapping is the same as in the other
      // single-row lookups.
      if(_cursor.moveToFirst()) {
        _result = new SystemMessage();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupUri;
        _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
        _result.setGroupUri(_tmpGroupUri);
        final String _tmpSystemMessageContent;
        _tmpSystemMessageContent = _cursor.getString(_cursorIndexOfSystemMessageContent);
        _result.setSystemMessageContent(_tmpSystemMessageContent);
        final String _tmpSystemMessageDesc;
        _tmpSystemMessageDesc = _cursor.getString(_cursorIndexOfSystemMessageDesc);
        _result.setSystemMessageDesc(_tmpSystemMessageDesc);
        final int _tmpSystemMessageType;
        _tmpSystemMessageType = _cursor.getInt(_cursorIndexOfSystemMessageType);
        _result.setSystemMessageType(_tmpSystemMessageType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final int _tmpGroupAvatarType;
        _tmpGroupAvatarType = _cursor.getInt(_cursorIndexOfGroupAvatarType);
        _result.setGroupAvatarType(_tmpGroupAvatarType);
        final String _tmpAppAccessMode;
        _tmpAppAccessMode = _cursor.getString(_cursorIndexOfAppAccessMode);
        _result.setAppAccessMode(_tmpAppAccessMode);
        final String _tmpAppUrl;
        _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
        _result.setAppUrl(_tmpAppUrl);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _result.setAppId(_tmpAppId);
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _result.setSender(_tmpSender);
        final String _tmpAppNavigationType;
        _tmpAppNavigationType = _cursor.getString(_cursorIndexOfAppNavigationType);
        _result.setAppNavigationType(_tmpAppNavigationType);
        final String _tmpSso_Method;
        _tmpSso_Method = _cursor.getString(_cursorIndexOfSsoMethod);
        _result.setSso_Method(_tmpSso_Method);
        final String _tmpUid_List;
        _tmpUid_List = _cursor.getString(_cursorIndexOfUidList);
        _result.setUid_List(_tmpUid_List);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        _result.setUnread(_tmpUnread);
      } else {
        // null here means no type 6 or 7 row exists for this uid and group pair.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
