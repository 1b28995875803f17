/*
 * Implements GroupDetailDao on a Room database: each GroupDetail object maps to a seven-column
 * GroupDetail row, written through prepared insert and update adapters and read back by copying
 * cursor columns into setters. The constructor builds the three reusable statements once. Every
 * write then runs inside its own transaction, so a batch commits together or rolls back together.
 * Deleting is a soft delete that sets the deleted flag. The lookups return such flagged rows too,
 * since none of their queries filter on deleted.
 */
package com.zj.mobile.message.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zj.mobile.message.database.entity.GroupDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GroupDetailDao_Impl implements GroupDetailDao {
  /**
   * Database used by every method; it supplies transactions, queries and the invalidation tracker
   * that drives the LiveData lookup.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert overloads; the adapter compiles the
   * INSERT once and binds each entity in turn.
   */
  private final EntityInsertionAdapter<GroupDetail> __insertionAdapterOfGroupDetail;

  private final EntityDeletionOrUpdateAdapter<GroupDetail> __updateAdapterOfGroupDetail;

  /**
   * One compiled soft-delete statement reused across calls; each acquire must be matched by a
   * release, which deleteGroupDetail does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupDetail;

  public GroupDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupDetail = new EntityInsertionAdapter<GroupDetail>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing row on a primary or unique key
        // overwrite it instead of failing, so inserting the same group twice leaves one row
        // holding the latest values.
        return "INSERT OR REPLACE INTO `GroupDetail` (`group_id`,`group_uri`,`group_name`,`action_time`,`conversation_id`,`deleted`,`groupMemberCount`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupDetail value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getGroupUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupUri());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        stmt.bindLong(4, value.getActionTime());
        if (value.getConversationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConversationId());
        }
        stmt.bindLong(6, value.getDeleted());
        stmt.bindLong(7, value.getGroupMemberCount());
      }
    };
    this.__updateAdapterOfGroupDetail = new EntityDeletionOrUpdateAdapter<GroupDetail>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; the caller's transaction is then never
        // marked successful, so the whole batch rolls back.
        return "UPDATE OR ABORT `GroupDetail` SET `group_id` = ?,`group_uri` = ?,`group_name` = ?,`action_time` = ?,`conversation_id` = ?,`deleted` = ?,`groupMemberCount` = ? WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupDetail value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getGroupUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupUri());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        stmt.bindLong(4, value.getActionTime());
        if (value.getConversationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConversationId());
        }
        stmt.bindLong(6, value.getDeleted());
        stmt.bindLong(7, value.getGroupMemberCount());
        // Slot 8 feeds the WHERE clause with the entity's own group_id, the same value written to
        // slot 1, so an update finds the row by its current id and never changes that id; an
        // entity whose id matches no row updates nothing.
        if (value.getGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupId());
        }
      }
    };
    this.__preparedStmtOfDeleteGroupDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks the row as deleted instead of removing it, so the row is still returned by every
        // query below.
        final String _query = "UPDATE  GroupDetail SET deleted = 1 WHERE group_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertGroupDetail(final GroupDetail... groupDetail) {
    __db.assertNotSuspendingTransaction();
    // Every write follows the same shape: begin, run, mark successful, end in finally; if the
    // adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back every row
    // of the batch.
    __db.beginTransaction();
    try {
      // An empty array inserts nothing and commits an empty transaction.
      __insertionAdapterOfGroupDetail.insert(groupDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGroupDetail(final List<GroupDetail> groupDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same behaviour as the varargs overload, for callers holding a List.
      __insertionAdapterOfGroupDetail.insert(groupDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGroupDetail(final GroupDetail... groupDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once per entity, all inside this one transaction.
      __updateAdapterOfGroupDetail.handleMultiple(groupDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGroupDetail(final String group_id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released only in the finally block after
    // the transaction ends, so it goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupDetail.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and because group_id = NULL is never true in SQL, no row is marked.
    if (group_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, group_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupDetail.release(_stmt);
    }
  }

  @Override
  public GroupDetail queryGroupDetail(final String conversationId) {
    // Without an ORDER BY, if several rows share the conversation id, SQLite picks which one LIMIT
    // 1 returns.
    final String _sql = "SELECT * FROM GroupDetail WHERE conversation_id=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs synchronously on the calling thread, with no cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading any row, and the lookup throws
      // if the table lacks a column, so the entity mapping and the schema must stay in step.
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfGroupName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfActionTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "action_time");
      final int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGroupMemberCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberCount");
      final GroupDetail _result;
      // An empty result yields null rather than an empty object, so callers must null-check.
      if(_cursor.moveToFirst()) {
        _result = new GroupDetail();
        _result.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _result.setGroupUri(_cursor.getString(_cursorIndexOfGroupUri));
        _result.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _result.setActionTime(_cursor.getLong(_cursorIndexOfActionTime));
        _result.setConversationId(_cursor.getString(_cursorIndexOfConversationId));
        _result.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        _result.setGroupMemberCount(_cursor.getInt(_cursorIndexOfGroupMemberCount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released on every path, including when a getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GroupDetail queryGroupDetailByGroupId(final String groupId) {
    // Same mapping as queryGroupDetail, keyed by group_id instead of conversation_id.
    final String _sql = "SELECT * FROM GroupDetail WHERE group_id=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfGroupName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfActionTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "action_time");
      final int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGroupMemberCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberCount");
      final GroupDetail _result;
      if(_cursor.moveToFirst()) {
        _result = new GroupDetail();
        _result.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _result.setGroupUri(_cursor.getString(_cursorIndexOfGroupUri));
        _result.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _result.setActionTime(_cursor.getLong(_cursorIndexOfActionTime));
        _result.setConversationId(_cursor.getString(_cursorIndexOfConversationId));
        _result.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        _result.setGroupMemberCount(_cursor.getInt(_cursorIndexOfGroupMemberCount));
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
  public LiveData<GroupDetail> queryGroupDetailByGroupIdObserver(final String groupId) {
    final String _sql = "SELECT * FROM GroupDetail WHERE group_id=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The tracker reruns the callable on a background thread whenever the GroupDetail table is
    // reported changed, and only while the LiveData has active observers; false means each run is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GroupDetail"}, false, new Callable<GroupDetail>() {
      @Override
      public GroupDetail call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
          final int _cursorIndexOfGroupName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfActionTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "action_time");
          final int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGroupMemberCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberCount");
          final GroupDetail _result;
          if(_cursor.moveToFirst()) {
            _result = new GroupDetail();
            _result.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
            _result.setGroupUri(_cursor.getString(_cursorIndexOfGroupUri));
            _result.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
            _result.setActionTime(_cursor.getLong(_cursorIndexOfActionTime));
            _result.setConversationId(_cursor.getString(_cursorIndexOfConversationId));
            _result.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
            _result.setGroupMemberCount(_cursor.getInt(_cursorIndexOfGroupMemberCount));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound statement must survive for later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage-collected, because
        // every refresh reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<GroupDetail> queryGroupDetailList() {
    // Returns every row, soft-deleted ones included, ordered by group_id descending.
    final String _sql = "SELECT * FROM GroupDetail ORDER BY group_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfGroupName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfActionTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "action_time");
      final int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGroupMemberCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberCount");
      // Capacity is set to the row count so the list never regrows; an empty table yields an empty
      // list, never null.
      final List<GroupDetail> _result = new ArrayList<GroupDetail>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final GroupDetail _item;
        _item = new GroupDetail();
        _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item.setGroupUri(_cursor.getString(_cursorIndexOfGroupUri));
        _item.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _item.setActionTime(_cursor.getLong(_cursorIndexOfActionTime));
        _item.setConversationId(_cursor.getString(_cursorIndexOfConversationId));
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        _item.setGroupMemberCount(_cursor.getInt(_cursorIndexOfGroupMemberCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
