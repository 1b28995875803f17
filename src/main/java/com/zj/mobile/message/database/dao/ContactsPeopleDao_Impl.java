/*
 * Stores and reads contact records through a Room database. The constructor builds two Room
 * adapters once, and each binds a ContactsPeople into a ten-column prepared statement. Every write
 * method wraps its adapter call in a transaction, so a batch commits or rolls back as a whole.
 * Each read builds its SQL, binds arguments by 1-based position, runs the query through
 * DBUtil.query, and maps each cursor row back into a ContactsPeople using column indexes found by
 * name. Every read closes its cursor and releases its pooled statement in a finally block, even if
 * mapping throws.
 */
package com.zj.mobile.message.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zj.mobile.message.database.entity.ContactsPeople;

import java.util.ArrayList;
import java.util.List;

public final class ContactsPeopleDao_Impl implements ContactsPeopleDao {
  /**
   * Shared by every method: it opens and ends transactions and executes the queries.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert methods; INSERT OR REPLACE makes a uniqueness conflict replace the
   * existing row instead of failing the insert.
   */
  private final EntityInsertionAdapter<ContactsPeople> __insertionAdapterOfContactsPeople;

  /**
   * Used by updateContactsPeople; each entity updates the row whose uid equals its own uid.
   */
  private final EntityDeletionOrUpdateAdapter<ContactsPeople> __updateAdapterOfContactsPeople;

  public ContactsPeopleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactsPeople = new EntityInsertionAdapter<ContactsPeople>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ContactsPeople` (`uid`,`sex`,`birthday`,`user_name`,`user_name_first`,`user_avatar`,`email`,`company`,`department`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills parameters 1 to 10 in the same order as the column list in createQuery; reordering
      // one side without the other would store values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsPeople value) {
        // Object-valued fields are checked for null first so that a missing value is stored as SQL
        // NULL.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        // sex is read back as a nullable Integer, so it is bound as a number or NULL rather than
        // defaulted.
        if (value.getSex() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSex());
        }
        // birthday and update_time are bound unconditionally with bindLong, with no null branch.
        stmt.bindLong(3, value.getBirthday());
        if (value.getUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserName());
        }
        if (value.getUserNameFirst() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserNameFirst());
        }
        if (value.getUserAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserAvatar());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompany());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartment());
        }
        // update_time is the column that queryContactsPeoplesAfter compares against its time
        // argument.
        stmt.bindLong(10, value.getUpdate_time());
      }
    };
    this.__updateAdapterOfContactsPeople = new EntityDeletionOrUpdateAdapter<ContactsPeople>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key is the entity's own uid, so SET uid writes back the same value. An entity
        // with a null uid matches no row, because uid = NULL is never true in SQL.
        return "UPDATE OR REPLACE `ContactsPeople` SET `uid` = ?,`sex` = ?,`birthday` = ?,`user_name` = ?,`user_name_first` = ?,`user_avatar` = ?,`email` = ?,`company` = ?,`department` = ?,`update_time` = ? WHERE `uid` = ?";
      }

      // Binds parameters 1 to 10 exactly as the insert adapter does, then binds the WHERE key at
      // 11.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsPeople value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getSex() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSex());
        }
        stmt.bindLong(3, value.getBirthday());
        if (value.getUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserName());
        }
        if (value.getUserNameFirst() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserNameFirst());
        }
        if (value.getUserAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserAvatar());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompany());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartment());
        }
        stmt.bindLong(10, value.getUpdate_time());
        // Parameter 11 is the row selector, taken from the same uid as parameter 1.
        if (value.getUid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUid());
        }
      }
    };
  }

  @Override
  public void insertContactsPeople(ContactsPeople... contactsPeople) {
    // This is Room's check that the blocking write is not started inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back the
      // rows already inserted in this call.
      __insertionAdapterOfContactsPeople.insert(contactsPeople);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertContactsPeople(List<ContactsPeople> contactsPeopleList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing behaviour as the varargs overload, applied to the list elements.
      __insertionAdapterOfContactsPeople.insert(contactsPeopleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateContactsPeople(ContactsPeople... contactsPeople) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per entity; an entity whose uid has no row changes nothing and raises
      // no error.
      __updateAdapterOfContactsPeople.handleMultiple(contactsPeople);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row matching uid, or null when none matches.
   */
  @Override
  public ContactsPeople queryContactsPeople(String uid) {
    // IS is used instead of =, so a null uid argument matches rows whose uid is NULL, where =
    // would match nothing.
    final String _sql = "SELECT * FROM ContactsPeople WHERE uid is ?";
    // The statement comes from Room's pool and must be released, which the finally block below
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    // The cursor is used directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = androidx.room.util.DBUtil.query(_db, _statement, false, null);
    try {
      // Each lookup throws if the result set lacks that column, so a schema mismatch fails here
      // instead of reading the wrong data.
      final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfBirthday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserNameFirst = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_name_first");
      final int _cursorIndexOfUserAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_avatar");
      final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfDepartment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "department");
      final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final ContactsPeople _result;
      // Only the first row is mapped; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ContactsPeople();
        _result.setUid(_cursor.getString(_cursorIndexOfUid));
        final Integer _tmpSex;
        // getInt cannot return null, so without this check a NULL sex could not be told apart from
        // a stored number.
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _result.setSex(_tmpSex);
        _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
        _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _result.setUserNameFirst(_cursor.getString(_cursorIndexOfUserNameFirst));
        _result.setUserAvatar(_cursor.getString(_cursorIndexOfUserAvatar));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setCompany(_cursor.getString(_cursorIndexOfCompany));
        _result.setDepartment(_cursor.getString(_cursorIndexOfDepartment));
        _result.setUpdate_time(_cursor.getLong(_cursorIndexOfUpdateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both the return path
      // and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the contacts whose uid is in uidList and whose update_time is at least updateTimeSec.
   */
  @Override
  public List<ContactsPeople> queryContactsPeoplesAfter(List<String> uidList, long updateTimeSec) {
    // For three uids, this builds "SELECT * FROM ContactsPeople WHERE uid in (?,?,?) and
    // update_time>= ?".
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM ContactsPeople WHERE uid in (");
    // A null list throws NullPointerException here. An empty list yields "in ()", which SQLite
    // treats as false, so the result is empty.
    final int _inputSize = uidList.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and update_time>= ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // There is one placeholder per uid plus one for the time; for example, three uids give four
    // parameters.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Uids are bound to positions 1 to n in list order. A null element becomes NULL, which an IN
    // list never matches.
    for (String _item : uidList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The time always goes to position n+1, for example position 4 with three uids, matching the
    // placeholder appended last.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, updateTimeSec);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfBirthday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserNameFirst = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_name_first");
      final int _cursorIndexOfUserAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_avatar");
      final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfDepartment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "department");
      final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // The list is sized from the row count, so it does not grow while rows are read.
      final List<ContactsPeople> _result = new ArrayList<ContactsPeople>(_cursor.getCount());
      // There is no ORDER BY, so rows are not returned in uidList order. Duplicate uids in the
      // list do not duplicate rows, because IN matches each row at most once.
      while(_cursor.moveToNext()) {
        final ContactsPeople _item_1;
        _item_1 = new ContactsPeople();
        _item_1.setUid(_cursor.getString(_cursorIndexOfUid));
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _item_1.setSex(_tmpSex);
        _item_1.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
        _item_1.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _item_1.setUserNameFirst(_cursor.getString(_cursorIndexOfUserNameFirst));
        _item_1.setUserAvatar(_cursor.getString(_cursorIndexOfUserAvatar));
        _item_1.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item_1.setCompany(_cursor.getString(_cursorIndexOfCompany));
        _item_1.setDepartment(_cursor.getString(_cursorIndexOfDepartment));
        _item_1.setUpdate_time(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as queryContactsPeoplesAfter without the update_time filter: it returns every stored
   * contact whose uid is in uidList.
   */
  @Override
  public List<ContactsPeople> queryContactsPeoples(List<String> uidList) {
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM ContactsPeople WHERE uid in (");
    final int _inputSize = uidList.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one parameter per uid and no trailing time argument; for example, two uids give "in
    // (?,?)" and two parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uidList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfBirthday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserNameFirst = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_name_first");
      final int _cursorIndexOfUserAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_avatar");
      final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfDepartment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "department");
      final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // Each cursor row becomes a new ContactsPeople. A NULL sex stays null, while other string
      // columns are read with getString.
      final List<ContactsPeople> _result = new ArrayList<ContactsPeople>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactsPeople _item_1;
        _item_1 = new ContactsPeople();
        _item_1.setUid(_cursor.getString(_cursorIndexOfUid));
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _item_1.setSex(_tmpSex);
        _item_1.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
        _item_1.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _item_1.setUserNameFirst(_cursor.getString(_cursorIndexOfUserNameFirst));
        _item_1.setUserAvatar(_cursor.getString(_cursorIndexOfUserAvatar));
        _item_1.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item_1.setCompany(_cursor.getString(_cursorIndexOfCompany));
        _item_1.setDepartment(_cursor.getString(_cursorIndexOfDepartment));
        _item_1.setUpdate_time(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
