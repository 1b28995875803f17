/*
 * Stores and reads RawMessage rows with Room's SQLite helpers, binding each entity field to a
 * column and reading columns back by name. The constructor compiles three fixed statements once;
 * insertRawMessages and the two single-row updates use them. markTotalMessageFetched and
 * queryRawByMessageIdsNoResolved build their IN lists fresh for each call. Every single-row read
 * goes through __querySingle and every row, single or listed, through
 * __entityCursorConverter_RawMessage, so both read the same five columns. The only shared state is
 * the database and those reusable statements, and each call asserts it is not inside a suspending
 * transaction.
 */
package com.zj.mobile.message.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zj.mobile.message.database.entity.RawMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for the RawMessage table. Every write runs inside its own transaction,
 * and every read closes its cursor and releases its statement in a finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RawMessageDao_Impl implements RawMessageDao {
  // Shared by every method; all statements and queries run against this database.
  private final RoomDatabase __db;

  // INSERT OR IGNORE: a messageId that is already stored keeps its row, including resolved.
  private final EntityInsertionAdapter<RawMessage> __insertionAdapterOfRawMessage;

  // Compiled once by Room and reused; acquire and release bracket each use, so two calls do not
  // bind into the same statement at once.
  private final SharedSQLiteStatement __preparedStmtOfUpdateResolvedByMessageId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContentByMessageId;

  public RawMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRawMessage = new EntityInsertionAdapter<RawMessage>(__db) {
      @Override
      public String createQuery() {
        // The five placeholders follow this column order, which bind() must match index for index.
        return "INSERT OR IGNORE INTO `RawMessage` (`messageId`,`content`,`resolved`,`create_time`,`singleConversation`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RawMessage value) {
        // The string columns take SQL NULL for a null field; the three numeric columns are always
        // bound, so an unset int or long is stored as 0.
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getResolved());
        stmt.bindLong(4, value.getCreateTime());
        stmt.bindLong(5, value.getSingleConversation());
      }
    };
    this.__preparedStmtOfUpdateResolvedByMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RawMessage SET resolved = 1 WHERE messageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContentByMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RawMessage SET content = ? WHERE messageId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertRawMessages(final List<RawMessage> rawMessages) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRawMessage.insert(rawMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateResolvedByMessageId(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResolvedByMessageId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and "messageId = NULL" is never true in SQL, so no row is marked.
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
      // Released only after the transaction ends, so the shared statement is free for the next
      // call.
      __preparedStmtOfUpdateResolvedByMessageId.release(_stmt);
    }
  }

  @Override
  public void updateContentByMessageId(final String messageId, final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentByMessageId.acquire();
    // Content is placeholder 1 and messageId placeholder 2, matching their order in the UPDATE
    // text.
    int _argIndex = 1;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateContentByMessageId.release(_stmt);
    }
  }

  @Override
  public void markTotalMessageFetched(final List<String> messageIds) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per id, e.g. 3 ids give "messageId IN (?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE RawMessage SET singleConversation = 0 WHERE messageId IN (");
    final int _inputSize = messageIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled for this call alone, because the SQL text changes with the number of ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : messageIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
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
  public RawMessage query(final String messageId) {
    final String _sql = "SELECT * FROM RawMessage WHERE messageId = ?";
    // Taken from Room's query pool with room for one argument; __querySingle releases it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    return __querySingle(_statement);
  }

  @Override
  public RawMessage queryLastResolvedMessage() {
    // Rows from a single conversation's history pull (singleConversation 1) are excluded, so only
    // the account-wide stream decides where an offline pull resumes.
    final String _sql = "SELECT * FROM RawMessage WHERE resolved = 1 AND singleConversation = 0 ORDER BY create_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __querySingle(_statement);
  }

  @Override
  public RawMessage queryLastQuickNotifySendMessage(final String contentType) {
    // The content type is matched inside the stored JSON as the value of "content_type".
    final String _sql = "SELECT * FROM RawMessage WHERE content LIKE '%\"content_type\":\"' || ? || '\"%' ORDER BY create_time DESC LIMIT 1";
    // With contentType "x" the pattern becomes %"content_type":"x"%; a null contentType makes the
    // concatenated pattern NULL, LIKE then matches nothing and the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentType);
    }
    return __querySingle(_statement);
  }

  @Override
  public List<RawMessage> queryRawByMessageIdsNoResolved(final List<String> messageIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM RawMessage WHERE messageId IN (");
    final int _inputSize = messageIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument slot per id, since the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : messageIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, not copied first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count; ids with no stored row simply add nothing, so the list can be
      // shorter than the input.
      final List<RawMessage> _result = new ArrayList<RawMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_RawMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the first row of the query, or null when there is none.
  private RawMessage __querySingle(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final RawMessage _result;
      // Only the first row is read, so callers rely on a unique id or LIMIT 1 in the SQL.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_RawMessage(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private RawMessage __entityCursorConverter_RawMessage(Cursor cursor) {
    // Columns are found by name, so their order in SELECT * does not matter; a missing column
    // throws instead of returning a partial entity.
    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final int _cursorIndexOfResolved = CursorUtil.getColumnIndexOrThrow(cursor, "resolved");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
    final int _cursorIndexOfSingleConversation = CursorUtil.getColumnIndexOrThrow(cursor, "singleConversation");
    final RawMessage _entity = new RawMessage();
    _entity.setMessageId(cursor.getString(_cursorIndexOfMessageId));
    _entity.setContent(cursor.getString(_cursorIndexOfContent));
    _entity.setResolved(cursor.getInt(_cursorIndexOfResolved));
    _entity.setCreateTime(cursor.getLong(_cursorIndexOfCreateTime));
    _entity.setSingleConversation(cursor.getInt(_cursorIndexOfSingleConversation));
    return _entity;
  }
}
