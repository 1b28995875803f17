/*
 * Maps RecordDetail objects to rows of the RECORD_DETAIL SQLite table for the greenDAO framework.
 * createTable and dropTable manage the schema. The bindValues overloads write an entity's fields
 * into 1-based statement parameters, and the readEntity methods read them back from a cursor
 * starting at a 0-based offset. The key methods all use the PRIMARY_KEY text column. The
 * Properties ordinals, the CREATE TABLE column order, the bind indices (ordinal plus one) and the
 * cursor offsets must all stay in step: adding, removing or reordering a column means changing all
 * of them together.
 */
package com.evledex.asrsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ixbevio.DaoSession;
import ixbevio.TranslateResultConverter;

import com.evledex.asrsdk.bean.ast.RecordDetail;
import com.evledex.asrsdk.bean.ast.TranslateResultEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECORD_DETAIL".
 */
public class RecordDetailDao extends AbstractDao<RecordDetail, String> {
  /**
   * One converter instance per DAO, used only when reading; it turns the stored
   * TRANSLATE_RESULT_LIST text back into a list through fromJson4.
   */
  private final TranslateResultConverter translateConverter = new TranslateResultConverter();

  /**
   * Table name shared by the quoted identifiers in createTable and dropTable; renaming it means
   * changing those literals as well.
   */
  public static final String TABLENAME = "RECORD_DETAIL";

  /**
   * Properties of entity RecordDetail.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * Each Property records its ordinal, Java type, entity field name, whether it is the primary
     * key, and its column name. The ordinal equals the cursor column index read in readEntity and
     * is one less than the parameter index used in bindValues.
     */
    public final static Property AppFileID = new Property(0, String.class, "appFileID", false, "APP_FILE_ID");
    public final static Property AppVersion = new Property(1, String.class, "appVersion", false, "APP_VERSION");
    public final static Property ConvertEndTime = new Property(2, String.class, "convertEndTime", false, "CONVERT_END_TIME");
    public final static Property ConvertStartTime = new Property(3, String.class, "convertStartTime", false, "CONVERT_START_TIME");
    public final static Property CreateBy = new Property(4, String.class, "createBy", false, "CREATE_BY");
    public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
    public final static Property DelFlag = new Property(6, int.class, "delFlag", false, "DEL_FLAG");
    public final static Property FileId = new Property(7, String.class, "fileId", false, "FILE_ID");
    public final static Property FileSize = new Property(8, String.class, "fileSize", false, "FILE_SIZE");
    /**
     * The only property flagged as the key (true), so greenDAO identifies rows by this string
     * rather than by the separate id field below.
     */
    public final static Property PrimaryKey = new Property(9, String.class, "primaryKey", true, "PRIMARY_KEY");
    /**
     * Despite its name, this is an ordinary nullable text column and not the table's key.
     */
    public final static Property Id = new Property(10, String.class, "id", false, "ID");
    public final static Property IsFilter = new Property(11, String.class, "isFilter", false, "IS_FILTER");
    public final static Property LanStatus = new Property(12, int.class, "lanStatus", false, "LAN_STATUS");
    public final static Property PhoneVersion = new Property(13, String.class, "phoneVersion", false, "PHONE_VERSION");
    public final static Property ResultContent = new Property(14, String.class, "resultContent", false, "RESULT_CONTENT");
    public final static Property SystemVersion = new Property(15, String.class, "systemVersion", false, "SYSTEM_VERSION");
    public final static Property TargeLan = new Property(16, int.class, "targeLan", false, "TARGE_LAN");
    public final static Property TerminalType = new Property(17, int.class, "terminalType", false, "TERMINAL_TYPE");
    public final static Property UpdateBy = new Property(18, String.class, "updateBy", false, "UPDATE_BY");
    public final static Property UpdateTime = new Property(19, String.class, "updateTime", false, "UPDATE_TIME");
    public final static Property UploadEndTime = new Property(20, String.class, "uploadEndTime", false, "UPLOAD_END_TIME");
    public final static Property UploadStartTime = new Property(21, String.class, "uploadStartTime", false, "UPLOAD_START_TIME");
    public final static Property UserId = new Property(22, String.class, "userId", false, "USER_ID");
    public final static Property VoiceName = new Property(23, String.class, "voiceName", false, "VOICE_NAME");
    public final static Property VoiceStatus = new Property(24, String.class, "voiceStatus", false, "VOICE_STATUS");
    public final static Property VoiceTime = new Property(25, long.class, "voiceTime", false, "VOICE_TIME");
    /**
     * Declared as String because the entity's List<TranslateResultEntity> is stored as a single
     * JSON text value, not in a separate table.
     */
    public final static Property TranslateResultList = new Property(26, String.class, "translateResultList", false, "TRANSLATE_RESULT_LIST");
  }


  /**
   * The config carries the column metadata and statements greenDAO prepares for this table; the
   * session links this DAO with the other DAOs of the same database.
   */
  public RecordDetailDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on an
    // existing schema is a no-op instead of an SQL error.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // Exactly the columns mapped from Java primitives (delFlag, lanStatus, targeLan, terminalType,
    // voiceTime) are NOT NULL, matching bindValues, which always binds them, and readEntity, which
    // reads them without a null check.
    db.execSQL("CREATE TABLE " + constraint + "\"RECORD_DETAIL\" (" + //
        "\"APP_FILE_ID\" TEXT," + // 0: appFileID
        "\"APP_VERSION\" TEXT," + // 1: appVersion
        "\"CONVERT_END_TIME\" TEXT," + // 2: convertEndTime
        "\"CONVERT_START_TIME\" TEXT," + // 3: convertStartTime
        "\"CREATE_BY\" TEXT," + // 4: createBy
        "\"CREATE_TIME\" TEXT," + // 5: createTime
        "\"DEL_FLAG\" INTEGER NOT NULL ," + // 6: delFlag
        "\"FILE_ID\" TEXT," + // 7: fileId
        "\"FILE_SIZE\" TEXT," + // 8: fileSize
        "\"PRIMARY_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 9: primaryKey
        "\"ID\" TEXT," + // 10: id
        "\"IS_FILTER\" TEXT," + // 11: isFilter
        "\"LAN_STATUS\" INTEGER NOT NULL ," + // 12: lanStatus
        "\"PHONE_VERSION\" TEXT," + // 13: phoneVersion
        "\"RESULT_CONTENT\" TEXT," + // 14: resultContent
        "\"SYSTEM_VERSION\" TEXT," + // 15: systemVersion
        "\"TARGE_LAN\" INTEGER NOT NULL ," + // 16: targeLan
        "\"TERMINAL_TYPE\" INTEGER NOT NULL ," + // 17: terminalType
        "\"UPDATE_BY\" TEXT," + // 18: updateBy
        "\"UPDATE_TIME\" TEXT," + // 19: updateTime
        "\"UPLOAD_END_TIME\" TEXT," + // 20: uploadEndTime
        "\"UPLOAD_START_TIME\" TEXT," + // 21: uploadStartTime
        "\"USER_ID\" TEXT," + // 22: userId
        "\"VOICE_NAME\" TEXT," + // 23: voiceName
        "\"VOICE_STATUS\" TEXT," + // 24: voiceStatus
        "\"VOICE_TIME\" INTEGER NOT NULL ," + // 25: voiceTime
        "\"TRANSLATE_RESULT_LIST\" TEXT);"); // 26: translateResultList
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    // With ifExists false, dropping a table that is not there raises an SQL error. With true it is
    // silently skipped.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_DETAIL\"";
    db.execSQL(sql);
  }

  @Override
  protected void bindValues(DatabaseStatement stmt, RecordDetail entity) {
    // Statements are reused between entities, so clearing first makes every parameter NULL. A null
    // String field is then stored as SQL NULL simply by skipping its bind, instead of keeping the
    // previous entity's value.
    stmt.clearBindings();
 
    String appFileID = entity.getAppFileID();
    if (appFileID != null) {
      // Parameter indices are 1-based, so the field at ordinal 0 (appFileID) binds to 1, and
      // ordinal 9 (primaryKey) binds to 10.
      stmt.bindString(1, appFileID);
    }
 
    String appVersion = entity.getAppVersion();
    if (appVersion != null) {
      stmt.bindString(2, appVersion);
    }
 
    String convertEndTime = entity.getConvertEndTime();
    if (convertEndTime != null) {
      stmt.bindString(3, convertEndTime);
    }
 
    String convertStartTime = entity.getConvertStartTime();
    if (convertStartTime != null) {
      stmt.bindString(4, convertStartTime);
    }
 
    String createBy = entity.getCreateBy();
    if (createBy != null) {
      stmt.bindString(5, createBy);
    }
 
    String createTime = entity.getCreateTime();
    if (createTime != null) {
      stmt.bindString(6, createTime);
    }
    // Primitive getters cannot return null, so these values are bound unconditionally. An unset
    // int field is stored as 0, never NULL.
    stmt.bindLong(7, entity.getDelFlag());
 
    String fileId = entity.getFileId();
    if (fileId != null) {
      stmt.bindString(8, fileId);
    }
 
    String fileSize = entity.getFileSize();
    if (fileSize != null) {
      stmt.bindString(9, fileSize);
    }
 
    // If the key is null, parameter 10 stays NULL, and SQLite's NOT NULL constraint on PRIMARY_KEY
    // makes the insert fail. Callers must assign a primaryKey before saving.
    String primaryKey = entity.getPrimaryKey();
    if (primaryKey != null) {
      stmt.bindString(10, primaryKey);
    }
 
    String id = entity.getId();
    if (id != null) {
      stmt.bindString(11, id);
    }
 
    String isFilter = entity.getIsFilter();
    if (isFilter != null) {
      stmt.bindString(12, isFilter);
    }
    stmt.bindLong(13, entity.getLanStatus());
 
    String phoneVersion = entity.getPhoneVersion();
    if (phoneVersion != null) {
      stmt.bindString(14, phoneVersion);
    }
 
    String resultContent = entity.getResultContent();
    if (resultContent != null) {
      stmt.bindString(15, resultContent);
    }
 
    String systemVersion = entity.getSystemVersion();
    if (systemVersion != null) {
      stmt.bindString(16, systemVersion);
    }
    stmt.bindLong(17, entity.getTargeLan());
    stmt.bindLong(18, entity.getTerminalType());
 
    String updateBy = entity.getUpdateBy();
    if (updateBy != null) {
      stmt.bindString(19, updateBy);
    }
 
    String updateTime = entity.getUpdateTime();
    if (updateTime != null) {
      stmt.bindString(20, updateTime);
    }
 
    String uploadEndTime = entity.getUploadEndTime();
    if (uploadEndTime != null) {
      stmt.bindString(21, uploadEndTime);
    }
 
    String uploadStartTime = entity.getUploadStartTime();
    if (uploadStartTime != null) {
      stmt.bindString(22, uploadStartTime);
    }
 
    String userId = entity.getUserId();
    if (userId != null) {
      stmt.bindString(23, userId);
    }
 
    String voiceName = entity.getVoiceName();
    if (voiceName != null) {
      stmt.bindString(24, voiceName);
    }
 
    String voiceStatus = entity.getVoiceStatus();
    if (voiceStatus != null) {
      stmt.bindString(25, voiceStatus);
    }
    stmt.bindLong(26, entity.getVoiceTime());
 
    // A null list leaves parameter 27 NULL, which readEntity turns back into a null list. An empty
    // list is serialized like any other list and so is not NULL in the row.
    List<TranslateResultEntity> translateResultList = entity.getTranslateResultList();
    if (translateResultList != null) {
      // The list is encoded through the static toJson, while reading goes through the instance
      // method fromJson4. Any change to the stored format has to keep these two in agreement.
      stmt.bindString(27, TranslateResultConverter.toJson(translateResultList));
    }
  }

  @Override
  protected void bindValues(SQLiteStatement stmt, RecordDetail entity) {
    // Same binding as the DatabaseStatement overload, but against Android's raw SQLiteStatement.
    // greenDAO may call either one depending on the database wrapper, so both must be edited
    // together.
    stmt.clearBindings();
 
    String appFileID = entity.getAppFileID();
    if (appFileID != null) {
      stmt.bindString(1, appFileID);
    }
 
    String appVersion = entity.getAppVersion();
    if (appVersion != null) {
      stmt.bindString(2, appVersion);
    }
 
    String convertEndTime = entity.getConvertEndTime();
    if (convertEndTime != null) {
      stmt.bindString(3, convertEndTime);
    }
 
    String convertStartTime = entity.getConvertStartTime();
    if (convertStartTime != null) {
      stmt.bindString(4, convertStartTime);
    }
 
    String createBy = entity.getCreateBy();
    if (createBy != null) {
      stmt.bindString(5, createBy);
    }
 
    String createTime = entity.getCreateTime();
    if (createTime != null) {
      stmt.bindString(6, createTime);
    }
    stmt.bindLong(7, entity.getDelFlag());
 
    String fileId = entity.getFileId();
    if (fileId != null) {
      stmt.bindString(8, fileId);
    }
 
    String fileSize = entity.getFileSize();
    if (fileSize != null) {
      stmt.bindString(9, fileSize);
    }
 
    String primaryKey = entity.getPrimaryKey();
    if (primaryKey != null) {
      stmt.bindString(10, primaryKey);
    }
 
    String id = entity.getId();
    if (id != null) {
      stmt.bindString(11, id);
    }
 
    String isFilter = entity.getIsFilter();
    if (isFilter != null) {
      stmt.bindString(12, isFilter);
    }
    stmt.bindLong(13, entity.getLanStatus());
 
    String phoneVersion = entity.getPhoneVersion();
    if (phoneVersion != null) {
      stmt.bindString(14, phoneVersion);
    }
 
    String resultContent = entity.getResultContent();
    if (resultContent != null) {
      stmt.bindString(15, resultContent);
    }
 
    String systemVersion = entity.getSystemVersion();
    if (systemVersion != null) {
      stmt.bindString(16, systemVersion);
    }
    stmt.bindLong(17, entity.getTargeLan());
    stmt.bindLong(18, entity.getTerminalType());
 
    String updateBy = entity.getUpdateBy();
    if (updateBy != null) {
      stmt.bindString(19, updateBy);
    }
 
    String updateTime = entity.getUpdateTime();
    if (updateTime != null) {
      stmt.bindString(20, updateTime);
    }
 
    String uploadEndTime = entity.getUploadEndTime();
    if (uploadEndTime != null) {
      stmt.bindString(21, uploadEndTime);
    }
 
    String uploadStartTime = entity.getUploadStartTime();
    if (uploadStartTime != null) {
      stmt.bindString(22, uploadStartTime);
    }
 
    String userId = entity.getUserId();
    if (userId != null) {
      stmt.bindString(23, userId);
    }
 
    String voiceName = entity.getVoiceName();
    if (voiceName != null) {
      stmt.bindString(24, voiceName);
    }
 
    String voiceStatus = entity.getVoiceStatus();
    if (voiceStatus != null) {
      stmt.bindString(25, voiceStatus);
    }
    stmt.bindLong(26, entity.getVoiceTime());
 
    List<TranslateResultEntity> translateResultList = entity.getTranslateResultList();
    if (translateResultList != null) {
      stmt.bindString(27, TranslateResultConverter.toJson(translateResultList));
    }
  }

  @Override
  public String readKey(Cursor cursor, int offset) {
    // Reads only the key column. With offset 0 that is column 9. When the entity's columns start
    // later in the row, for example at offset 5 in a joined query, the key is read from column 14.
    return !cursor.isNull(offset + 9) ? cursor.getString(offset + 9) : null;
  }

  @Override
  public RecordDetail readEntity(Cursor cursor, int offset) {
    // Builds a new entity through the all-fields constructor, whose parameter order must match the
    // column order. Text columns are null-checked because getString is only called for non-NULL
    // values. Integer columns rely on the NOT NULL schema and are read directly.
    RecordDetail entity = new RecordDetail( //
      !cursor.isNull(offset + 0) ? cursor.getString(offset + 0) : null, // appFileID
      !cursor.isNull(offset + 1) ? cursor.getString(offset + 1) : null, // appVersion
      !cursor.isNull(offset + 2) ? cursor.getString(offset + 2) : null, // convertEndTime
      !cursor.isNull(offset + 3) ? cursor.getString(offset + 3) : null, // convertStartTime
      !cursor.isNull(offset + 4) ? cursor.getString(offset + 4) : null, // createBy
      !cursor.isNull(offset + 5) ? cursor.getString(offset + 5) : null, // createTime
      cursor.getInt(offset + 6), // delFlag
      !cursor.isNull(offset + 7) ? cursor.getString(offset + 7) : null, // fileId
      !cursor.isNull(offset + 8) ? cursor.getString(offset + 8) : null, // fileSize
      !cursor.isNull(offset + 9) ? cursor.getString(offset + 9) : null, // primaryKey
      !cursor.isNull(offset + 10) ? cursor.getString(offset + 10) : null, // id
      !cursor.isNull(offset + 11) ? cursor.getString(offset + 11) : null, // isFilter
      cursor.getInt(offset + 12), // lanStatus
      !cursor.isNull(offset + 13) ? cursor.getString(offset + 13) : null, // phoneVersion
      !cursor.isNull(offset + 14) ? cursor.getString(offset + 14) : null, // resultContent
      !cursor.isNull(offset + 15) ? cursor.getString(offset + 15) : null, // systemVersion
      cursor.getInt(offset + 16), // targeLan
      cursor.getInt(offset + 17), // terminalType
      !cursor.isNull(offset + 18) ? cursor.getString(offset + 18) : null, // updateBy
      !cursor.isNull(offset + 19) ? cursor.getString(offset + 19) : null, // updateTime
      !cursor.isNull(offset + 20) ? cursor.getString(offset + 20) : null, // uploadEndTime
      !cursor.isNull(offset + 21) ? cursor.getString(offset + 21) : null, // uploadStartTime
      !cursor.isNull(offset + 22) ? cursor.getString(offset + 22) : null, // userId
      !cursor.isNull(offset + 23) ? cursor.getString(offset + 23) : null, // voiceName
      !cursor.isNull(offset + 24) ? cursor.getString(offset + 24) : null, // voiceStatus
      cursor.getLong(offset + 25), // voiceTime
      !cursor.isNull(offset + 26) ? translateConverter.fromJson4(cursor.getString(offset + 26)) : null // translateResultList
    );
    return entity;
  }
  
  @Override
  public void readEntity(Cursor cursor, RecordDetail entity, int offset) {
    // Refreshes an existing instance in place. Every field is overwritten, so a NULL column resets
    // the corresponding field to null even if the object previously held a value.
    entity.setAppFileID(!cursor.isNull(offset + 0) ? cursor.getString(offset + 0) : null);
    entity.setAppVersion(!cursor.isNull(offset + 1) ? cursor.getString(offset + 1) : null);
    entity.setConvertEndTime(!cursor.isNull(offset + 2) ? cursor.getString(offset + 2) : null);
    entity.setConvertStartTime(!cursor.isNull(offset + 3) ? cursor.getString(offset + 3) : null);
    entity.setCreateBy(!cursor.isNull(offset + 4) ? cursor.getString(offset + 4) : null);
    entity.setCreateTime(!cursor.isNull(offset + 5) ? cursor.getString(offset + 5) : null);
    entity.setDelFlag(cursor.getInt(offset + 6));
    entity.setFileId(!cursor.isNull(offset + 7) ? cursor.getString(offset + 7) : null);
    entity.setFileSize(!cursor.isNull(offset + 8) ? cursor.getString(offset + 8) : null);
    entity.setPrimaryKey(!cursor.isNull(offset + 9) ? cursor.getString(offset + 9) : null);
    entity.setId(!cursor.isNull(offset + 10) ? cursor.getString(offset + 10) : null);
    entity.setIsFilter(!cursor.isNull(offset + 11) ? cursor.getString(offset + 11) : null);
    entity.setLanStatus(cursor.getInt(offset + 12));
    entity.setPhoneVersion(!cursor.isNull(offset + 13) ? cursor.getString(offset + 13) : null);
    entity.setResultContent(!cursor.isNull(offset + 14) ? cursor.getString(offset + 14) : null);
    entity.setSystemVersion(!cursor.isNull(offset + 15) ? cursor.getString(offset + 15) : null);
    entity.setTargeLan(cursor.getInt(offset + 16));
    entity.setTerminalType(cursor.getInt(offset + 17));
    entity.setUpdateBy(!cursor.isNull(offset + 18) ? cursor.getString(offset + 18) : null);
    entity.setUpdateTime(!cursor.isNull(offset + 19) ? cursor.getString(offset + 19) : null);
    entity.setUploadEndTime(!cursor.isNull(offset + 20) ? cursor.getString(offset + 20) : null);
    entity.setUploadStartTime(!cursor.isNull(offset + 21) ? cursor.getString(offset + 21) : null);
    entity.setUserId(!cursor.isNull(offset + 22) ? cursor.getString(offset + 22) : null);
    entity.setVoiceName(!cursor.isNull(offset + 23) ? cursor.getString(offset + 23) : null);
    entity.setVoiceStatus(!cursor.isNull(offset + 24) ? cursor.getString(offset + 24) : null);
    entity.setVoiceTime(cursor.getLong(offset + 25));
    // NULL stays a null list. Otherwise the stored JSON text is decoded into a new list, replacing
    // the one the entity held.
    entity.setTranslateResultList(!cursor.isNull(offset + 26) ? translateConverter.fromJson4(cursor.getString(offset + 26)) : null);
  }
  
  @Override
  protected String updateKeyAfterInsert(RecordDetail entity, long rowId) {
    // The row id that SQLite assigns is ignored because the key is the caller-supplied string,
    // which insert does not change. The entity's own key is returned as is.
    return entity.getPrimaryKey();
  }
  
  @Override
  public String getKey(RecordDetail entity) {
    // Returns null for a null entity instead of dereferencing it. For a non-null entity it is the
    // same string bound to PRIMARY_KEY.
    if(entity != null) {
      return entity.getPrimaryKey();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(RecordDetail entity) {
    // A key counts as present only when primaryKey is non-null; an empty string still counts as a
    // key.
    return entity.getPrimaryKey() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    // Returning true lets greenDAO run updates and refresh already loaded instances through the
    // three-argument readEntity above.
    return true;
  }
  
}
