/*
 * Maps GroupMembers objects to and from the `GroupMembers` SQLite table through Room, with writes,
 * blocking reads and LiveData reads that run the query again after the table changes. Each write
 * runs inside its own database transaction. Most reads hide soft-deleted rows by filtering on
 * `deleted != 1`. `deleteGroupMember` only flags a row as deleted, while
 * `deleteGroupMembersAllByUri` and `deleteGroupMembers` remove rows. Prepared statements are
 * either shared and reused (acquire, then release) or taken from a pool per call, and each one is
 * handed back in a `finally` block or, for LiveData, when the callable is finalized.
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

import com.zj.mobile.message.database.entity.GroupMembers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GroupMembersDao on top of one RoomDatabase. The adapters and shared statements are
 * built once in the constructor and reused by every call. Row mapping reads columns by name, so it
 * depends on the table keeping the column names `uid`, `group_id`, `group_uri`, `group_user_name`,
 * `group_role` and `deleted`.
 */
@SuppressWarnings("unchecked")
public final class GroupMembersDao_Impl implements GroupMembersDao {
  /**
   * Database every statement, transaction and invalidation tracker comes from; all methods here
   * run against this one instance.
   */
  private final RoomDatabase __db;

  /**
   * Binds all six columns of an entity into an INSERT OR REPLACE statement; used by both insert
   * methods.
   */
  private final EntityInsertionAdapter<GroupMembers> __insertionAdapterOfGroupMembers;

  /**
   * Binds only `uid` and `group_id` of an entity, so a delete finds its row by those two values
   * and ignores the other fields.
   */
  private final EntityDeletionOrUpdateAdapter<GroupMembers> __deletionAdapterOfGroupMembers;

  /**
   * Binds the full column set plus the two key values for the WHERE clause of the row update.
   */
  private final EntityDeletionOrUpdateAdapter<GroupMembers> __updateAdapterOfGroupMembers;

  /**
   * Reusable compiled statement for the soft delete; acquire and release must pair up so the next
   * caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMember;

  /**
   * Reusable compiled statement that removes every row with a given `group_uri`.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMembersAllByUri;

  /**
   * Builds the adapters and statements but compiles no SQL here; each createQuery is only called
   * when its statement is first needed.
   */
  public GroupMembersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMembers = new EntityInsertionAdapter<GroupMembers>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique constraint
        // replaces it instead of failing, so inserting the same member twice leaves one row with
        // the latest values.
        return "INSERT OR REPLACE INTO `GroupMembers` (`uid`,`group_id`,`group_uri`,`group_user_name`,`group_role`,`deleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMembers value) {
        // Null strings are bound as SQL NULL rather than passed to bindString. Positions 1 to 6
        // follow the column order in the INSERT column list.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getGroupUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupUri());
        }
        if (value.getGroupUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupUserName());
        }
        // Role and deleted are primitive ints, so they are always bound as integers, never NULL; a
        // fresh object with an unset deleted stores whatever the entity's default is.
        stmt.bindLong(5, value.getGroupRole());
        stmt.bindLong(6, value.getDeleted());
      }
    };
    this.__deletionAdapterOfGroupMembers = new EntityDeletionOrUpdateAdapter<GroupMembers>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when both `uid` and `group_id` equal the entity's values; an
        // entity whose `uid` is null matches nothing, because `= NULL` is never true in SQL.
        return "DELETE FROM `GroupMembers` WHERE `uid` = ? AND `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMembers value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
      }
    };
    this.__updateAdapterOfGroupMembers = new EntityDeletionOrUpdateAdapter<GroupMembers>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and throws out of the call. The
        // enclosing transaction is then rolled back, so no earlier entity in the same batch stays
        // updated.
        return "UPDATE OR ABORT `GroupMembers` SET `uid` = ?,`group_id` = ?,`group_uri` = ?,`group_user_name` = ?,`group_role` = ?,`deleted` = ? WHERE `uid` = ? AND `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMembers value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getGroupUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupUri());
        }
        if (value.getGroupUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupUserName());
        }
        stmt.bindLong(5, value.getGroupRole());
        stmt.bindLong(6, value.getDeleted());
        // Positions 7 and 8 reuse the same `uid` and `group_id` that were bound to 1 and 2, so the
        // key columns are written back unchanged. Editing the key on an object therefore makes the
        // update look for a different row rather than renaming the old one.
        if (value.getUid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUid());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupId());
        }
      }
    };
    this.__preparedStmtOfDeleteGroupMember = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Soft delete: the row stays in the table with `deleted` set to 1, and every filtered
        // query below then skips it. Placeholder 1 is `group_id` and placeholder 2 is `uid`, the
        // same order as the method parameters.
        final String _query = "UPDATE  GroupMembers SET deleted = 1 WHERE group_id=? and uid =? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupMembersAllByUri = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Hard delete of every row sharing a `group_uri`, including rows already flagged as
        // deleted.
        final String _query = "DELETE FROM GroupMembers WHERE group_uri=?";
        return _query;
      }
    };
  }

  /**
   * Inserts every given member in one transaction, so either all rows land or none do; an empty
   * varargs array commits an empty transaction.
   */
  @Override
  public void insertGroupMembers(GroupMembers... groupMembers) {
    // Throws if called from inside a Room suspending transaction, where a blocking write on this
    // thread could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMembers.insert(groupMembers);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and endTransaction in the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs insert but takes a List; the adapter binds and executes the statement once
   * per element.
   */
  @Override
  public void insertGroupMembersAll(List<GroupMembers> groupMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMembers.insert(groupMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the matched rows for real, unlike deleteGroupMember. Entities with no matching row are
   * skipped without error.
   */
  @Override
  public void deleteGroupMembers(GroupMembers... groupMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns how many rows were affected, and that count is discarded, so a
      // caller cannot tell whether anything was deleted.
      __deletionAdapterOfGroupMembers.handleMultiple(groupMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites all columns of each entity's row in a single transaction; entities with no stored row
   * change nothing.
   */
  @Override
  public void updateGroupMembers(GroupMembers... groupMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped here too: updating a member that was never inserted
      // neither creates it nor reports a failure.
      __updateAdapterOfGroupMembers.handleMultiple(groupMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Flags one member of a group as deleted without removing the row. For example, after inserting
   * uid "u1" in group "g1", calling deleteGroupMember("g1", "u1") makes
   * queryGroupMembersGroupId("g1", "u1") return null, while queryGroupMembers() still lists the
   * row with deleted = 1.
   */
  @Override
  public void deleteGroupMember(final String groupId, final String uid) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. Arguments are bound after acquire and before execution,
    // so values left from a previous caller are always overwritten.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupMember.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and `group_id = NULL` matches no row, so passing null for either
    // argument updates nothing.
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete runs the UPDATE; the number of changed rows it returns is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and even on failure; skipping it would leave the
      // statement checked out, and later calls would compile a new one instead of reusing it.
      __preparedStmtOfDeleteGroupMember.release(_stmt);
    }
  }

  /**
   * Deletes all members recorded under one group URI in a single transaction; a null uri matches
   * no rows.
   */
  @Override
  public void deleteGroupMembersAllByUri(final String uri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupMembersAllByUri.acquire();
    int _argIndex = 1;
    if (uri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uri);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement so the next call can reuse it.
      __preparedStmtOfDeleteGroupMembersAllByUri.release(_stmt);
    }
  }

  /**
   * Returns every row with no filter, soft-deleted ones included; this is the only list read here
   * that does not exclude `deleted = 1`.
   */
  @Override
  public List<GroupMembers> queryGroupMembers() {
    final String _sql = "SELECT * FROM GroupMembers";
    // Takes a pooled query object sized for zero bind arguments; the count must equal the number
    // of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor uncopied and the null means no cancellation signal, so the
    // cursor reads straight from the database and must be closed below.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfGroupUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_user_name");
      final int _cursorIndexOfGroupRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_role");
      final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // The list is presized to the cursor's row count, so an empty table returns an empty list,
      // never null.
      final List<GroupMembers> _result = new ArrayList<GroupMembers>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMembers _item;
        _item = new GroupMembers();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupUri;
        _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
        _item.setGroupUri(_tmpGroupUri);
        final String _tmpGroupUserName;
        _tmpGroupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
        _item.setGroupUserName(_tmpGroupUserName);
        final int _tmpGroupRole;
        _tmpGroupRole = _cursor.getInt(_cursorIndexOfGroupRole);
        _item.setGroupRole(_tmpGroupRole);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.setDeleted(_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement hands the pooled query back only after
      // nothing still reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one live member by group URI rather than group id; returns null when there is no
   * match, or when the only match is flagged deleted.
   */
  @Override
  public GroupMembers queryGroupMembers(final String groupUri, final String uid) {
    // `deleted != 1` keeps any other value, so a row with deleted = 0 is returned and one with
    // deleted = 1 is not.
    final String _sql = "SELECT * FROM GroupMembers WHERE group_uri = ? AND uid =?  and deleted!=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupUri == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupUri);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfGroupUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_user_name");
      final int _cursorIndexOfGroupRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_role");
      final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final GroupMembers _result;
      // Only the first matching row is mapped. With no ORDER BY, which row comes first when
      // several match is not defined.
      if(_cursor.moveToFirst()) {
        _result = new GroupMembers();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupUri;
        _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
        _result.setGroupUri(_tmpGroupUri);
        final String _tmpGroupUserName;
        _tmpGroupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
        _result.setGroupUserName(_tmpGroupUserName);
        final int _tmpGroupRole;
        _tmpGroupRole = _cursor.getInt(_cursorIndexOfGroupRole);
        _result.setGroupRole(_tmpGroupRole);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.setDeleted(_tmpDeleted);
      } else {
        // No matching row yields null, not an empty object, so callers must null-check.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as the URI version but keyed on `group_id`. A null groupId or uid binds NULL and
   * always returns null.
   */
  @Override
  public GroupMembers queryGroupMembersGroupId(final String groupId, final String uid) {
    final String _sql = "SELECT * FROM GroupMembers WHERE group_id = ? AND uid =?  and deleted!=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfGroupUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_user_name");
      final int _cursorIndexOfGroupRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_role");
      final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final GroupMembers _result;
      if(_cursor.moveToFirst()) {
        _result = new GroupMembers();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupUri;
        _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
        _result.setGroupUri(_tmpGroupUri);
        final String _tmpGroupUserName;
        _tmpGroupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
        _result.setGroupUserName(_tmpGroupUserName);
        final int _tmpGroupRole;
        _tmpGroupRole = _cursor.getInt(_cursorIndexOfGroupRole);
        _result.setGroupRole(_tmpGroupRole);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.setDeleted(_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of all live members in a group, in the order SQLite returns them; an unknown
   * group gives an empty list.
   */
  @Override
  public List<GroupMembers> queryGroupMembersList(final String groupId) {
    final String _sql = "SELECT * FROM GroupMembers WHERE group_id = ? and deleted!=1";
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
      final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfGroupUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_user_name");
      final int _cursorIndexOfGroupRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_role");
      final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final List<GroupMembers> _result = new ArrayList<GroupMembers>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMembers _item;
        _item = new GroupMembers();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupUri;
        _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
        _item.setGroupUri(_tmpGroupUri);
        final String _tmpGroupUserName;
        _tmpGroupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
        _item.setGroupUserName(_tmpGroupUserName);
        final int _tmpGroupRole;
        _tmpGroupRole = _cursor.getInt(_cursorIndexOfGroupRole);
        _item.setGroupRole(_tmpGroupRole);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.setDeleted(_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that recomputes the live member list of a group whenever the `GroupMembers`
   * table is written. The arguments are bound once here and reused for every recomputation.
   */
  @Override
  public LiveData<List<GroupMembers>> queryLiveDataGroupMembersList(final String groupId) {
    final String _sql = "SELECT * FROM GroupMembers WHERE group_id = ? and deleted!=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Observes only the `GroupMembers` table, and the false flag runs the query outside a
    // transaction. The callable runs once while the LiveData is active and again after each
    // invalidation, on Room's query executor rather than the caller's thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GroupMembers"}, false, new Callable<List<GroupMembers>>() {
      @Override
      public List<GroupMembers> call() throws Exception {
        // No assertNotSuspendingTransaction here, because this body runs on Room's executor and
        // not on the thread that built the LiveData.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
          final int _cursorIndexOfGroupUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_user_name");
          final int _cursorIndexOfGroupRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_role");
          final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final List<GroupMembers> _result = new ArrayList<GroupMembers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMembers _item;
            _item = new GroupMembers();
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupUri;
            _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
            _item.setGroupUri(_tmpGroupUri);
            final String _tmpGroupUserName;
            _tmpGroupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
            _item.setGroupUserName(_tmpGroupUserName);
            final int _tmpGroupRole;
            _tmpGroupRole = _cursor.getInt(_cursorIndexOfGroupRole);
            _item.setGroupRole(_tmpGroupRole);
            final int _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            _item.setDeleted(_tmpDeleted);
            _result.add(_item);
          }
          // A fresh list is built on every run, so an observer never sees an earlier result change
          // underneath it.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is reused by every recomputation, so it cannot be released after one run;
      // it is handed back only when the callable itself is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the same filtered query as queryLiveDataGroupMembersList, with the same table observation
   * and result mapping.
   */
  @Override
  public LiveData<List<GroupMembers>> queryGroupMembersListObserver(final String groupId) {
    final String _sql = "SELECT * FROM GroupMembers WHERE group_id = ? and deleted!=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Each call creates its own LiveData and its own pooled statement, so two observers of one
    // group run the query separately.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GroupMembers"}, false, new Callable<List<GroupMembers>>() {
      @Override
      public List<GroupMembers> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
          final int _cursorIndexOfGroupUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_user_name");
          final int _cursorIndexOfGroupRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_role");
          final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final List<GroupMembers> _result = new ArrayList<GroupMembers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMembers _item;
            _item = new GroupMembers();
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupUri;
            _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
            _item.setGroupUri(_tmpGroupUri);
            final String _tmpGroupUserName;
            _tmpGroupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
            _item.setGroupUserName(_tmpGroupUserName);
            final int _tmpGroupRole;
            _tmpGroupRole = _cursor.getInt(_cursorIndexOfGroupRole);
            _item.setGroupRole(_tmpGroupRole);
            final int _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            _item.setDeleted(_tmpDeleted);
            _result.add(_item);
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

  /**
   * Like the observer above, but sorted by `group_user_name` with SQLite's default binary
   * collation: NULL names sort first and uppercase comes before lowercase. For example, null,
   * "alice" and "Bob" come back as null, "Bob", "alice".
   */
  @Override
  public LiveData<List<GroupMembers>> queryGroupMembersListObserverASC(final String groupId) {
    final String _sql = "SELECT * FROM GroupMembers WHERE group_id = ? and deleted!=1 ORDER BY group_user_name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"GroupMembers"}, false, new Callable<List<GroupMembers>>() {
      @Override
      public List<GroupMembers> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
          final int _cursorIndexOfGroupUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_user_name");
          final int _cursorIndexOfGroupRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_role");
          final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final List<GroupMembers> _result = new ArrayList<GroupMembers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMembers _item;
            _item = new GroupMembers();
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupUri;
            _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
            _item.setGroupUri(_tmpGroupUri);
            final String _tmpGroupUserName;
            _tmpGroupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
            _item.setGroupUserName(_tmpGroupUserName);
            final int _tmpGroupRole;
            _tmpGroupRole = _cursor.getInt(_cursorIndexOfGroupRole);
            _item.setGroupRole(_tmpGroupRole);
            final int _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            _item.setDeleted(_tmpDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at finalization for the same reason as the other LiveData queries: the
        // statement lives as long as the callable that reruns it.
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of the ascending observer, with the same ordering rules; it returns once
   * and does not follow later changes.
   */
  @Override
  public List<GroupMembers> queryGroupMembersListASC(final String groupId) {
    final String _sql = "SELECT * FROM GroupMembers WHERE group_id = ? and deleted!=1 ORDER BY group_user_name ASC";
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
      final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
      final int _cursorIndexOfGroupUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_user_name");
      final int _cursorIndexOfGroupRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_role");
      final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final List<GroupMembers> _result = new ArrayList<GroupMembers>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMembers _item;
        _item = new GroupMembers();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupUri;
        _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
        _item.setGroupUri(_tmpGroupUri);
        final String _tmpGroupUserName;
        _tmpGroupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
        _item.setGroupUserName(_tmpGroupUserName);
        final int _tmpGroupRole;
        _tmpGroupRole = _cursor.getInt(_cursorIndexOfGroupRole);
        _item.setGroupRole(_tmpGroupRole);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.setDeleted(_tmpDeleted);
        _result.add(_item);
      }
      // The list holds the rows in name order at the moment of the call; later writes are not
      // reflected.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of one member of one group. It is recomputed after any write to the table, even a
   * write to an unrelated row.
   */
  @Override
  public LiveData<GroupMembers> queryGroupMemberObserver(final String groupId, final String uid) {
    final String _sql = "SELECT * FROM GroupMembers WHERE group_id = ? and uid=? and deleted!=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"GroupMembers"}, false, new Callable<GroupMembers>() {
      @Override
      public GroupMembers call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_uri");
          final int _cursorIndexOfGroupUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_user_name");
          final int _cursorIndexOfGroupRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_role");
          final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final GroupMembers _result;
          // When several rows match, only the first the cursor yields is used.
          if(_cursor.moveToFirst()) {
            _result = new GroupMembers();
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _result.setGroupId(_tmpGroupId);
            final String _tmpGroupUri;
            _tmpGroupUri = _cursor.getString(_cursorIndexOfGroupUri);
            _result.setGroupUri(_tmpGroupUri);
            final String _tmpGroupUserName;
            _tmpGroupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
            _result.setGroupUserName(_tmpGroupUserName);
            final int _tmpGroupRole;
            _tmpGroupRole = _cursor.getInt(_cursorIndexOfGroupRole);
            _result.setGroupRole(_tmpGroupRole);
            final int _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            _result.setDeleted(_tmpDeleted);
          } else {
            // The LiveData emits null whenever no live row matches, including after that member is
            // soft-deleted, so observers must handle null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The two bound arguments stay on this pooled statement for the LiveData's whole life and
      // are released only when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
