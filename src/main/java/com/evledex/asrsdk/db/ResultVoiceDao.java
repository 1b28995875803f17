/*
 * Maps ResultVoice objects to and from rows of the RESULT_VOICE SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity's twenty
 * fields into an insert or update statement, and readEntity rebuilds an entity from a cursor row;
 * the three list fields are stored as JSON text through converter classes. Column order is shared
 * by the Properties ordinals, the CREATE TABLE statement, the bind positions (ordinal plus one)
 * and the cursor offsets, so all four must change together. The String id column is the primary
 * key and is the key greenDAO uses for lookups and identity.
 */
package com.evledex.asrsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ixbevio.DaoSession;
import ixbevio.ResultDtoListConverter;
import ixbevio.VoiceSectionVarConverter;

import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.bean.ast.VoiceSectionVar;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESULT_VOICE".
 */
public class ResultVoiceDao extends AbstractDao<ResultVoice, String> {

    /**
     * Table name used when greenDAO builds SQL for this DAO; it must match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "RESULT_VOICE";

    /**
     * Properties of entity ResultVoice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and column name. The ordinal is the column's position in the table and in cursor reads,
         * so APP_FILE_ID at ordinal 0 is read at offset + 0 and bound at index 1.
         */
        public final static Property AppFileID = new Property(0, String.class, "appFileID", false, "APP_FILE_ID");
        public final static Property CreateBy = new Property(1, String.class, "createBy", false, "CREATE_BY");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property DelFlag = new Property(3, int.class, "delFlag", false, "DEL_FLAG");
        public final static Property FileSize = new Property(4, String.class, "fileSize", false, "FILE_SIZE");
        /**
         * The only primary-key property; because ID is TEXT, keys come from the entity itself
         * rather than from SQLite's rowid.
         */
        public final static Property Id = new Property(5, String.class, "id", true, "ID");
        public final static Property LanStatus = new Property(6, String.class, "lanStatus", false, "LAN_STATUS");
        public final static Property UpdateBy = new Property(7, String.class, "updateBy", false, "UPDATE_BY");
        public final static Property UpdateTime = new Property(8, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UploadEndTime = new Property(9, String.class, "uploadEndTime", false, "UPLOAD_END_TIME");
        public final static Property UploadStartTime = new Property(10, String.class, "uploadStartTime", false, "UPLOAD_START_TIME");
        public final static Property UserId = new Property(11, String.class, "userId", false, "USER_ID");
        public final static Property VoiceName = new Property(12, String.class, "voiceName", false, "VOICE_NAME");
        public final static Property VoiceStatus = new Property(13, int.class, "voiceStatus", false, "VOICE_STATUS");
        public final static Property VoiceTime = new Property(14, String.class, "voiceTime", false, "VOICE_TIME");
        /**
         * Declared as String because the list is stored as JSON text, not as its Java list type;
         * the same holds for VAR and LIST.
         */
        public final static Property ResultDtoList = new Property(15, String.class, "resultDtoList", false, "RESULT_DTO_LIST");
        public final static Property Var = new Property(16, String.class, "var", false, "VAR");
        /**
         * The boolean is stored as an INTEGER holding 1 or 0.
         */
        public final static Property StatusFlag = new Property(17, boolean.class, "statusFlag", false, "STATUS_FLAG");
        public final static Property EditFlag = new Property(18, int.class, "editFlag", false, "EDIT_FLAG");
        /**
         * LIST holds the same element type as RESULT_DTO_LIST and is converted the same way.
         */
        public final static Property List = new Property(19, String.class, "list", false, "LIST");
    }

    /**
     * These converter instances are used only when reading rows; writing calls the static toJson
     * methods instead. resultDtoList and list each get their own ResultDtoListConverter instance.
     */
    private final ResultDtoListConverter resultDtoListConverter = new ResultDtoListConverter();
    private final VoiceSectionVarConverter varConverter = new VoiceSectionVarConverter();
    private final ResultDtoListConverter listConverter = new ResultDtoListConverter();

    /**
     * config carries the table metadata and prepared statements; both arguments are passed
     * straight to AbstractDao.
     */
    public ResultVoiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four primitive fields (delFlag, voiceStatus, statusFlag, editFlag) are NOT NULL
        // because they are always bound; every other column may be NULL when its entity field is
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"RESULT_VOICE\" (" + //
                "\"APP_FILE_ID\" TEXT," + // 0: appFileID
                "\"CREATE_BY\" TEXT," + // 1: createBy
                "\"CREATE_TIME\" TEXT," + // 2: createTime
                "\"DEL_FLAG\" INTEGER NOT NULL ," + // 3: delFlag
                "\"FILE_SIZE\" TEXT," + // 4: fileSize
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 5: id
                "\"LAN_STATUS\" TEXT," + // 6: lanStatus
                "\"UPDATE_BY\" TEXT," + // 7: updateBy
                "\"UPDATE_TIME\" TEXT," + // 8: updateTime
                "\"UPLOAD_END_TIME\" TEXT," + // 9: uploadEndTime
                "\"UPLOAD_START_TIME\" TEXT," + // 10: uploadStartTime
                "\"USER_ID\" TEXT," + // 11: userId
                "\"VOICE_NAME\" TEXT," + // 12: voiceName
                "\"VOICE_STATUS\" INTEGER NOT NULL ," + // 13: voiceStatus
                "\"VOICE_TIME\" TEXT," + // 14: voiceTime
                "\"RESULT_DTO_LIST\" TEXT," + // 15: resultDtoList
                "\"VAR\" TEXT," + // 16: var
                "\"STATUS_FLAG\" INTEGER NOT NULL ," + // 17: statusFlag
                "\"EDIT_FLAG\" INTEGER NOT NULL ," + // 18: editFlag
                "\"LIST\" TEXT);"); // 19: list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a missing table does nothing instead of raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESULT_VOICE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ResultVoice entity) {
        // A compiled statement is reused across entities and null fields below are skipped, so
        // without clearing first a skipped column would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        String appFileID = entity.getAppFileID();
        if (appFileID != null) {
            // Bind indices are 1-based, one higher than the Property ordinal: appFileID has
            // ordinal 0 and is bound at 1.
            stmt.bindString(1, appFileID);
        }
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(2, createBy);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
        // Primitive fields have no null case, so they are bound every time.
        stmt.bindLong(4, entity.getDelFlag());
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(5, fileSize);
        }
 
        // If id is null it stays unbound, and the PRIMARY KEY NOT NULL constraint on ID makes
        // SQLite reject the row.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(6, id);
        }
 
        String lanStatus = entity.getLanStatus();
        if (lanStatus != null) {
            stmt.bindString(7, lanStatus);
        }
 
        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(8, updateBy);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(9, updateTime);
        }
 
        String uploadEndTime = entity.getUploadEndTime();
        if (uploadEndTime != null) {
            stmt.bindString(10, uploadEndTime);
        }
 
        String uploadStartTime = entity.getUploadStartTime();
        if (uploadStartTime != null) {
            stmt.bindString(11, uploadStartTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(12, userId);
        }
 
        String voiceName = entity.getVoiceName();
        if (voiceName != null) {
            stmt.bindString(13, voiceName);
        }
        stmt.bindLong(14, entity.getVoiceStatus());
 
        String voiceTime = entity.getVoiceTime();
        if (voiceTime != null) {
            stmt.bindString(15, voiceTime);
        }
 
        // A null list leaves the column NULL; the read side turns NULL back into null without
        // calling a converter.
        List<ResultVoice.ResultDtoListBean> resultDtoList = entity.getResultDtoList();
        if (resultDtoList != null) {
            // The list is written as JSON text through the converter's static toJson, and
            // readEntity parses it back with the fromJson instance method.
            stmt.bindString(16, ResultDtoListConverter.toJson(resultDtoList));
        }
 
        List<VoiceSectionVar> var = entity.getVar();
        if (var != null) {
            // The VAR column uses its own converter, and it is read back through fromJson2.
            stmt.bindString(17, VoiceSectionVarConverter.toJson(var));
        }
        // true is stored as 1 and false as 0, which readEntity maps back through a non-zero test.
        stmt.bindLong(18, entity.getStatusFlag() ? 1L: 0L);
        stmt.bindLong(19, entity.getEditFlag());
 
        List<ResultVoice.ResultDtoListBean> list = entity.getList();
        if (list != null) {
            // Bound at 20, the last column, which is ordinal 19.
            stmt.bindString(20, ResultDtoListConverter.toJson(list));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly. The two must be edited together, or the two write paths would store different rows
     * for the same entity.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ResultVoice entity) {
        stmt.clearBindings();
 
        String appFileID = entity.getAppFileID();
        if (appFileID != null) {
            stmt.bindString(1, appFileID);
        }
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(2, createBy);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
        stmt.bindLong(4, entity.getDelFlag());
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(5, fileSize);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(6, id);
        }
 
        String lanStatus = entity.getLanStatus();
        if (lanStatus != null) {
            stmt.bindString(7, lanStatus);
        }
 
        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(8, updateBy);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(9, updateTime);
        }
 
        String uploadEndTime = entity.getUploadEndTime();
        if (uploadEndTime != null) {
            stmt.bindString(10, uploadEndTime);
        }
 
        String uploadStartTime = entity.getUploadStartTime();
        if (uploadStartTime != null) {
            stmt.bindString(11, uploadStartTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(12, userId);
        }
 
        String voiceName = entity.getVoiceName();
        if (voiceName != null) {
            stmt.bindString(13, voiceName);
        }
        stmt.bindLong(14, entity.getVoiceStatus());
 
        String voiceTime = entity.getVoiceTime();
        if (voiceTime != null) {
            stmt.bindString(15, voiceTime);
        }
 
        List<ResultVoice.ResultDtoListBean> resultDtoList = entity.getResultDtoList();
        if (resultDtoList != null) {
            stmt.bindString(16, ResultDtoListConverter.toJson(resultDtoList));
        }
 
        List<VoiceSectionVar> var = entity.getVar();
        if (var != null) {
            stmt.bindString(17, VoiceSectionVarConverter.toJson(var));
        }
        stmt.bindLong(18, entity.getStatusFlag() ? 1L: 0L);
        stmt.bindLong(19, entity.getEditFlag());
 
        List<ResultVoice.ResultDtoListBean> list = entity.getList();
        if (list != null) {
            stmt.bindString(20, ResultDtoListConverter.toJson(list));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; ID has ordinal 5, so with
        // offset 0 the key comes from column 5, and with offset 20 from column 25.
        return cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }    

    /** @inheritdoc */
    @Override
    public ResultVoice readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches column order. The
        // isNull guards keep NULL columns as null and keep the converters from being called on
        // them, while primitive columns are read directly.
        ResultVoice entity = new ResultVoice( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // appFileID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createBy
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
            cursor.getInt(offset + 3), // delFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileSize
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lanStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateBy
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uploadEndTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // uploadStartTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // voiceName
            cursor.getInt(offset + 13), // voiceStatus
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // voiceTime
            cursor.isNull(offset + 15) ? null : resultDtoListConverter.fromJson(cursor.getString(offset + 15)), // resultDtoList
            cursor.isNull(offset + 16) ? null : varConverter.fromJson2(cursor.getString(offset + 16)), // var
            cursor.getShort(offset + 17) != 0, // statusFlag
            cursor.getInt(offset + 18), // editFlag
            cursor.isNull(offset + 19) ? null : listConverter.fromJson(cursor.getString(offset + 19)) // list
        );
        // The instance is new on every call; any caching of entities by key is left to
        // AbstractDao.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResultVoice entity, int offset) {
        // Refreshes an existing instance in place instead of building a new one, using the same
        // offsets and conversions as the constructor-based readEntity; the two methods must stay
        // aligned.
        entity.setAppFileID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateBy(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDelFlag(cursor.getInt(offset + 3));
        entity.setFileSize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLanStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateBy(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUploadEndTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUploadStartTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVoiceName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVoiceStatus(cursor.getInt(offset + 13));
        entity.setVoiceTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setResultDtoList(cursor.isNull(offset + 15) ? null : resultDtoListConverter.fromJson(cursor.getString(offset + 15)));
        entity.setVar(cursor.isNull(offset + 16) ? null : varConverter.fromJson2(cursor.getString(offset + 16)));
        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
        entity.setStatusFlag(cursor.getShort(offset + 17) != 0);
        entity.setEditFlag(cursor.getInt(offset + 18));
        entity.setList(cursor.isNull(offset + 19) ? null : listConverter.fromJson(cursor.getString(offset + 19)));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ResultVoice entity, long rowId) {
        // The key is the entity's own String id, so the SQLite rowId produced by the insert is not
        // used as the key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ResultVoice entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ResultVoice entity) {
        // An entity counts as having a key only once its id is set; with a null id it has no
        // identity to look up or update by.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run update statements for this entity type.
        return true;
    }
    
}
