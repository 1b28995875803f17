/*
 * Maps ConvertRecordEntity objects to and from the SQLite table CONVERT_RECORD_ENTITY through
 * greenDAO's AbstractDao, keyed by a Long autoincrement "_id". On writes, both bindValues
 * overloads flatten the entity's 39 fields into 1-based statement parameters, turning booleans
 * into 1/0 and the two list fields into JSON text. On reads, readEntity either builds a new entity
 * or refills an existing one from a Cursor, and turns that JSON back into lists through the two
 * converter fields. After an insert, the new row id is written back into the entity as its key.
 * The column order must match in Properties, createTable, both bindValues methods and both
 * readEntity methods, because each one finds a column only by its position.
 */
package com.evledex.asrsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ixbevio.VarConverter;
import ixbevio.TranslateResultConverter;
import ixbevio.DaoSession;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.TranslateResultEntity;
import com.evledex.asrsdk.bean.ast.VoiceSectionVar;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CONVERT_RECORD_ENTITY".
*/
public class ConvertRecordEntityDao extends AbstractDao<ConvertRecordEntity, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable, since those SQL strings spell
     * it out again instead of using this constant.
     */
    public static final String TABLENAME = "CONVERT_RECORD_ENTITY";

    /**
     * Properties of entity ConvertRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name; the ordinal is the 0-based cursor index relative to offset, and the bind
         * index is the ordinal plus one, e.g. FileId has ordinal 9, bind index 10 and cursor
         * column offset + 9.
         */
        public final static Property AutoincrementId = new Property(0, Long.class, "autoincrementId", true, "_id");
        public final static Property UploadStartTime = new Property(1, String.class, "uploadStartTime", false, "UPLOAD_START_TIME");
        public final static Property UploadEndTime = new Property(2, String.class, "uploadEndTime", false, "UPLOAD_END_TIME");
        public final static Property ConvertStartTime = new Property(3, String.class, "convertStartTime", false, "CONVERT_START_TIME");
        public final static Property ConvertEndTime = new Property(4, String.class, "convertEndTime", false, "CONVERT_END_TIME");
        public final static Property CreateBy = new Property(5, String.class, "createBy", false, "CREATE_BY");
        public final static Property Id = new Property(6, String.class, "id", false, "ID");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property DelFlag = new Property(8, int.class, "delFlag", false, "DEL_FLAG");
        public final static Property FileId = new Property(9, String.class, "fileId", false, "FILE_ID");
        public final static Property ResultContent = new Property(10, String.class, "resultContent", false, "RESULT_CONTENT");
        public final static Property UpdateBy = new Property(11, String.class, "updateBy", false, "UPDATE_BY");
        public final static Property UpdateTime = new Property(12, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(13, String.class, "userId", false, "USER_ID");
        public final static Property VoiceName = new Property(14, String.class, "voiceName", false, "VOICE_NAME");
        public final static Property VoiceStatus = new Property(15, int.class, "voiceStatus", false, "VOICE_STATUS");
        public final static Property VoiceTime = new Property(16, long.class, "voiceTime", false, "VOICE_TIME");
        public final static Property AppFileID = new Property(17, String.class, "appFileID", false, "APP_FILE_ID");
        /**
         * Declared as String because the List of TranslateResultEntity is stored as JSON text in
         * this column, so queries compare against the serialized string, not the list.
         */
        public final static Property TranslateResultList = new Property(18, String.class, "translateResultList", false, "TRANSLATE_RESULT_LIST");
        public final static Property FileSize = new Property(19, String.class, "fileSize", false, "FILE_SIZE");
        public final static Property LanStatus = new Property(20, int.class, "lanStatus", false, "LAN_STATUS");
        public final static Property TranslateResultStr = new Property(21, String.class, "translateResultStr", false, "TRANSLATE_RESULT_STR");
        /**
         * The one boxed Boolean column, so it is nullable, unlike the primitive boolean columns
         * below that are stored NOT NULL.
         */
        public final static Property VoiceExists = new Property(22, Boolean.class, "voiceExists", false, "VOICE_EXISTS");
        public final static Property VoiceTimeStr = new Property(23, String.class, "voiceTimeStr", false, "VOICE_TIME_STR");
        public final static Property Type = new Property(24, int.class, "type", false, "TYPE");
        public final static Property RecordType = new Property(25, int.class, "recordType", false, "RECORD_TYPE");
        public final static Property FileType = new Property(26, int.class, "fileType", false, "FILE_TYPE");
        public final static Property TargeLan = new Property(27, int.class, "targeLan", false, "TARGE_LAN");
        public final static Property EditDelFlag = new Property(28, boolean.class, "editDelFlag", false, "EDIT_DEL_FLAG");
        public final static Property StatusFlag = new Property(29, boolean.class, "statusFlag", false, "STATUS_FLAG");
        public final static Property IsNew = new Property(30, boolean.class, "isNew", false, "IS_NEW");
        public final static Property Content = new Property(31, String.class, "content", false, "CONTENT");
        public final static Property EditFlag = new Property(32, boolean.class, "editFlag", false, "EDIT_FLAG");
        public final static Property Flag = new Property(33, boolean.class, "flag", false, "FLAG");
        public final static Property MdcId = new Property(34, String.class, "mdcId", false, "MDC_ID");
        public final static Property WaveFileId = new Property(35, String.class, "waveFileId", false, "WAVE_FILE_ID");
        public final static Property Owner = new Property(36, String.class, "owner", false, "OWNER");
        public final static Property NumberOfWords = new Property(37, long.class, "numberOfWords", false, "NUMBER_OF_WORDS");
        /**
         * Like TranslateResultList, this column holds a List of VoiceSectionVar serialized to JSON
         * text.
         */
        public final static Property Var = new Property(38, String.class, "var", false, "VAR");
    }

    /**
     * Used only on the read side, to parse column 18 back into a list; writes go through the
     * static TranslateResultConverter.toJson instead.
     */
    private final TranslateResultConverter translateResultConverter = new TranslateResultConverter();
    /**
     * Used only on the read side, to parse the VAR column; writes call the static
     * VarConverter.toJson.
     */
    private final VarConverter varConverter = new VarConverter();

    /**
     * The config carries the table and property metadata the base class uses to build its SQL
     * statements; the session links this DAO to the other DAOs it is registered with.
     */
    public ConvertRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Choosing the clause here lets the same statement serve both a first install and repeated
        // calls, e.g. ifNotExists true gives "CREATE TABLE IF NOT EXISTS \"CONVERT_RECORD_ENTITY\"
        // (" and the call does nothing if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields (int, long, boolean) map to INTEGER NOT NULL and reference types map to
        // nullable TEXT or INTEGER; a new column here also needs a matching Property, bind index
        // and cursor index, or every later position will shift.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERT_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementId
                "\"UPLOAD_START_TIME\" TEXT," + // 1: uploadStartTime
                "\"UPLOAD_END_TIME\" TEXT," + // 2: uploadEndTime
                "\"CONVERT_START_TIME\" TEXT," + // 3: convertStartTime
                "\"CONVERT_END_TIME\" TEXT," + // 4: convertEndTime
                "\"CREATE_BY\" TEXT," + // 5: createBy
                "\"ID\" TEXT," + // 6: id
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"DEL_FLAG\" INTEGER NOT NULL ," + // 8: delFlag
                "\"FILE_ID\" TEXT," + // 9: fileId
                "\"RESULT_CONTENT\" TEXT," + // 10: resultContent
                "\"UPDATE_BY\" TEXT," + // 11: updateBy
                "\"UPDATE_TIME\" TEXT," + // 12: updateTime
                "\"USER_ID\" TEXT," + // 13: userId
                "\"VOICE_NAME\" TEXT," + // 14: voiceName
                "\"VOICE_STATUS\" INTEGER NOT NULL ," + // 15: voiceStatus
                "\"VOICE_TIME\" INTEGER NOT NULL ," + // 16: voiceTime
                "\"APP_FILE_ID\" TEXT," + // 17: appFileID
                "\"TRANSLATE_RESULT_LIST\" TEXT," + // 18: translateResultList
                "\"FILE_SIZE\" TEXT," + // 19: fileSize
                "\"LAN_STATUS\" INTEGER NOT NULL ," + // 20: lanStatus
                "\"TRANSLATE_RESULT_STR\" TEXT," + // 21: translateResultStr
                "\"VOICE_EXISTS\" INTEGER," + // 22: voiceExists
                "\"VOICE_TIME_STR\" TEXT," + // 23: voiceTimeStr
                "\"TYPE\" INTEGER NOT NULL ," + // 24: type
                "\"RECORD_TYPE\" INTEGER NOT NULL ," + // 25: recordType
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 26: fileType
                "\"TARGE_LAN\" INTEGER NOT NULL ," + // 27: targeLan
                "\"EDIT_DEL_FLAG\" INTEGER NOT NULL ," + // 28: editDelFlag
                "\"STATUS_FLAG\" INTEGER NOT NULL ," + // 29: statusFlag
                "\"IS_NEW\" INTEGER NOT NULL ," + // 30: isNew
                "\"CONTENT\" TEXT," + // 31: content
                "\"EDIT_FLAG\" INTEGER NOT NULL ," + // 32: editFlag
                "\"FLAG\" INTEGER NOT NULL ," + // 33: flag
                "\"MDC_ID\" TEXT," + // 34: mdcId
                "\"WAVE_FILE_ID\" TEXT," + // 35: waveFileId
                "\"OWNER\" TEXT," + // 36: owner
                "\"NUMBER_OF_WORDS\" INTEGER NOT NULL ," + // 37: numberOfWords
                "\"VAR\" TEXT);"); // 38: var
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error;
        // with true the statement is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERT_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ConvertRecordEntity entity) {
        // Statements are reused between entities, so any parameter from an earlier entity that was
        // left bound would otherwise stay; after clearing, each null field skipped below binds as
        // SQL NULL.
        stmt.clearBindings();
 
        // When this is null, parameter 1 stays unbound and so NULL, and SQLite gives the INTEGER
        // PRIMARY KEY column a fresh row id; when it is set, that exact id is written.
        Long autoincrementId = entity.getAutoincrementId();
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }
 
        String uploadStartTime = entity.getUploadStartTime();
        if (uploadStartTime != null) {
            stmt.bindString(2, uploadStartTime);
        }
 
        String uploadEndTime = entity.getUploadEndTime();
        if (uploadEndTime != null) {
            stmt.bindString(3, uploadEndTime);
        }
 
        String convertStartTime = entity.getConvertStartTime();
        if (convertStartTime != null) {
            stmt.bindString(4, convertStartTime);
        }
 
        String convertEndTime = entity.getConvertEndTime();
        if (convertEndTime != null) {
            stmt.bindString(5, convertEndTime);
        }
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(6, createBy);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(7, id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        // Primitive fields are bound with no null check because they cannot be null, matching
        // their NOT NULL columns.
        stmt.bindLong(9, entity.getDelFlag());
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(10, fileId);
        }
 
        String resultContent = entity.getResultContent();
        if (resultContent != null) {
            stmt.bindString(11, resultContent);
        }
 
        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(12, updateBy);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
 
        String voiceName = entity.getVoiceName();
        if (voiceName != null) {
            stmt.bindString(15, voiceName);
        }
        stmt.bindLong(16, entity.getVoiceStatus());
        stmt.bindLong(17, entity.getVoiceTime());
 
        String appFileID = entity.getAppFileID();
        if (appFileID != null) {
            stmt.bindString(18, appFileID);
        }
 
        // A null list leaves parameter 19 as NULL, which readEntity turns back into a null list; a
        // non-null list, even an empty one, is stored as whatever JSON text the converter
        // produces.
        List<TranslateResultEntity> translateResultList = entity.getTranslateResultList();
        if (translateResultList != null) {
            stmt.bindString(19, TranslateResultConverter.toJson(translateResultList));
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(20, fileSize);
        }
        stmt.bindLong(21, entity.getLanStatus());
 
        String translateResultStr = entity.getTranslateResultStr();
        if (translateResultStr != null) {
            stmt.bindString(22, translateResultStr);
        }
 
        // Three states are kept: null stays SQL NULL, true becomes 1 and false becomes 0, so
        // readEntity can tell an unknown value from false.
        Boolean voiceExists = entity.getVoiceExists();
        if (voiceExists != null) {
            stmt.bindLong(23, voiceExists ? 1L: 0L);
        }
 
        String voiceTimeStr = entity.getVoiceTimeStr();
        if (voiceTimeStr != null) {
            stmt.bindString(24, voiceTimeStr);
        }
        stmt.bindLong(25, entity.getType());
        stmt.bindLong(26, entity.getRecordType());
        stmt.bindLong(27, entity.getFileType());
        stmt.bindLong(28, entity.getTargeLan());
        // Primitive booleans are stored as 1 or 0; readEntity reads any nonzero value back as
        // true.
        stmt.bindLong(29, entity.getEditDelFlag() ? 1L: 0L);
        stmt.bindLong(30, entity.getStatusFlag() ? 1L: 0L);
        stmt.bindLong(31, entity.getIsNew() ? 1L: 0L);
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(32, content);
        }
        stmt.bindLong(33, entity.getEditFlag() ? 1L: 0L);
        stmt.bindLong(34, entity.getFlag() ? 1L: 0L);
 
        String mdcId = entity.getMdcId();
        if (mdcId != null) {
            stmt.bindString(35, mdcId);
        }
 
        String waveFileId = entity.getWaveFileId();
        if (waveFileId != null) {
            stmt.bindString(36, waveFileId);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(37, owner);
        }
        stmt.bindLong(38, entity.getNumberOfWords());
 
        // Parameter 39 is the last one, matching the 39th column VAR; a null list stays NULL.
        List<VoiceSectionVar> var = entity.getVar();
        if (var != null) {
            stmt.bindString(39, VarConverter.toJson(var));
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload but against the Android SQLiteStatement type;
     * the two must be kept identical, index for index, or rows written by one path will read back
     * wrong.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConvertRecordEntity entity) {
        // Clearing is needed here for the same reason: reused statements would keep old values for
        // the null fields that are skipped.
        stmt.clearBindings();
 
        // A null key leaves the parameter NULL so SQLite assigns the row id.
        Long autoincrementId = entity.getAutoincrementId();
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }
 
        String uploadStartTime = entity.getUploadStartTime();
        if (uploadStartTime != null) {
            stmt.bindString(2, uploadStartTime);
        }
 
        String uploadEndTime = entity.getUploadEndTime();
        if (uploadEndTime != null) {
            stmt.bindString(3, uploadEndTime);
        }
 
        String convertStartTime = entity.getConvertStartTime();
        if (convertStartTime != null) {
            stmt.bindString(4, convertStartTime);
        }
 
        String convertEndTime = entity.getConvertEndTime();
        if (convertEndTime != null) {
            stmt.bindString(5, convertEndTime);
        }
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(6, createBy);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(7, id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        stmt.bindLong(9, entity.getDelFlag());
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(10, fileId);
        }
 
        String resultContent = entity.getResultContent();
        if (resultContent != null) {
            stmt.bindString(11, resultContent);
        }
 
        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(12, updateBy);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
 
        String voiceName = entity.getVoiceName();
        if (voiceName != null) {
            stmt.bindString(15, voiceName);
        }
        stmt.bindLong(16, entity.getVoiceStatus());
        stmt.bindLong(17, entity.getVoiceTime());
 
        String appFileID = entity.getAppFileID();
        if (appFileID != null) {
            stmt.bindString(18, appFileID);
        }
 
        // Serialized with the static toJson; null leaves column 19 as NULL.
        List<TranslateResultEntity> translateResultList = entity.getTranslateResultList();
        if (translateResultList != null) {
            stmt.bindString(19, TranslateResultConverter.toJson(translateResultList));
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(20, fileSize);
        }
        stmt.bindLong(21, entity.getLanStatus());
 
        String translateResultStr = entity.getTranslateResultStr();
        if (translateResultStr != null) {
            stmt.bindString(22, translateResultStr);
        }
 
        // Keeps the null, true and false states apart, the same way as the other overload.
        Boolean voiceExists = entity.getVoiceExists();
        if (voiceExists != null) {
            stmt.bindLong(23, voiceExists ? 1L: 0L);
        }
 
        String voiceTimeStr = entity.getVoiceTimeStr();
        if (voiceTimeStr != null) {
            stmt.bindString(24, voiceTimeStr);
        }
        stmt.bindLong(25, entity.getType());
        stmt.bindLong(26, entity.getRecordType());
        stmt.bindLong(27, entity.getFileType());
        stmt.bindLong(28, entity.getTargeLan());
        stmt.bindLong(29, entity.getEditDelFlag() ? 1L: 0L);
        stmt.bindLong(30, entity.getStatusFlag() ? 1L: 0L);
        stmt.bindLong(31, entity.getIsNew() ? 1L: 0L);
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(32, content);
        }
        stmt.bindLong(33, entity.getEditFlag() ? 1L: 0L);
        stmt.bindLong(34, entity.getFlag() ? 1L: 0L);
 
        String mdcId = entity.getMdcId();
        if (mdcId != null) {
            stmt.bindString(35, mdcId);
        }
 
        String waveFileId = entity.getWaveFileId();
        if (waveFileId != null) {
            stmt.bindString(36, waveFileId);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(37, owner);
        }
        stmt.bindLong(38, entity.getNumberOfWords());
 
        // Last parameter, index 39, for the VAR column; null is left unbound.
        List<VoiceSectionVar> var = entity.getVar();
        if (var != null) {
            stmt.bindString(39, VarConverter.toJson(var));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, so with offset 0 the
        // key is column 0; a NULL _id comes back as a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConvertRecordEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments run in column order 0 to 38; nullable columns are checked with
        // isNull first, since getLong or getString would not give null. NOT NULL columns are read
        // directly, booleans come from getShort != 0, and columns 18 and 38 are parsed from JSON
        // by the instance converters.
        ConvertRecordEntity entity = new ConvertRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uploadStartTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uploadEndTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // convertStartTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // convertEndTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createBy
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.getInt(offset + 8), // delFlag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fileId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // resultContent
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updateBy
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updateTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // voiceName
            cursor.getInt(offset + 15), // voiceStatus
            cursor.getLong(offset + 16), // voiceTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // appFileID
            cursor.isNull(offset + 18) ? null : translateResultConverter.fromJson4(cursor.getString(offset + 18)), // translateResultList
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // fileSize
            cursor.getInt(offset + 20), // lanStatus
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // translateResultStr
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // voiceExists
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // voiceTimeStr
            cursor.getInt(offset + 24), // type
            cursor.getInt(offset + 25), // recordType
            cursor.getInt(offset + 26), // fileType
            cursor.getInt(offset + 27), // targeLan
            cursor.getShort(offset + 28) != 0, // editDelFlag
            cursor.getShort(offset + 29) != 0, // statusFlag
            cursor.getShort(offset + 30) != 0, // isNew
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // content
            cursor.getShort(offset + 32) != 0, // editFlag
            cursor.getShort(offset + 33) != 0, // flag
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // mdcId
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // waveFileId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // owner
            cursor.getLong(offset + 37), // numberOfWords
            cursor.isNull(offset + 38) ? null : varConverter.fromJson(cursor.getString(offset + 38)) // var
        );
        // The entity is new each time; filling an existing object is done by the overload below.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConvertRecordEntity entity, int offset) {
        // Overwrites every field of the given entity from the cursor, in the same column order as
        // the constructor path, so a refreshed entity has no field left over from before.
        entity.setAutoincrementId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUploadStartTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUploadEndTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConvertStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConvertEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateBy(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // NOT NULL integer columns are read straight with getInt; the schema keeps them from
        // holding NULL.
        entity.setDelFlag(cursor.getInt(offset + 8));
        entity.setFileId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResultContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateBy(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVoiceName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVoiceStatus(cursor.getInt(offset + 15));
        entity.setVoiceTime(cursor.getLong(offset + 16));
        entity.setAppFileID(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // A NULL column gives a null list; otherwise the stored JSON is parsed with fromJson4 on
        // the instance converter.
        entity.setTranslateResultList(cursor.isNull(offset + 18) ? null : translateResultConverter.fromJson4(cursor.getString(offset + 18)));
        entity.setFileSize(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLanStatus(cursor.getInt(offset + 20));
        entity.setTranslateResultStr(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Nullable boolean: SQL NULL stays null, and any nonzero stored value becomes true.
        entity.setVoiceExists(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setVoiceTimeStr(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setType(cursor.getInt(offset + 24));
        entity.setRecordType(cursor.getInt(offset + 25));
        entity.setFileType(cursor.getInt(offset + 26));
        entity.setTargeLan(cursor.getInt(offset + 27));
        // Non-null boolean flags are decoded from the stored 1/0 with getShort != 0, so only 0
        // reads as false.
        entity.setEditDelFlag(cursor.getShort(offset + 28) != 0);
        entity.setStatusFlag(cursor.getShort(offset + 29) != 0);
        entity.setIsNew(cursor.getShort(offset + 30) != 0);
        entity.setContent(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setEditFlag(cursor.getShort(offset + 32) != 0);
        entity.setFlag(cursor.getShort(offset + 33) != 0);
        entity.setMdcId(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setWaveFileId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setOwner(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setNumberOfWords(cursor.getLong(offset + 37));
        // Last column, offset + 38; a NULL column yields a null list, otherwise the JSON is parsed
        // by the VarConverter instance.
        entity.setVar(cursor.isNull(offset + 38) ? null : varConverter.fromJson(cursor.getString(offset + 38)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConvertRecordEntity entity, long rowId) {
        // Puts the row id SQLite assigned back into the entity, so later updates and deletes of
        // the same object target the inserted row.
        entity.setAutoincrementId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConvertRecordEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getAutoincrementId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ConvertRecordEntity entity) {
        // Unlike getKey, this reads from the entity directly, so the caller must pass a non-null
        // entity; a null autoincrementId means the entity has not been inserted yet.
        return entity.getAutoincrementId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh existing entities in place through the readEntity
        // overload that fills a given object.
        return true;
    }
    
}
