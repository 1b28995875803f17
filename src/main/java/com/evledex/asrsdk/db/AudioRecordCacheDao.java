/*
 * greenDAO mapping between AudioRecordCache objects and the fifteen-column AUDIO_RECORD_CACHE
 * table. Strings and the id are nullable and are bound only when non-null. uploadStartTime,
 * uploadEndTime, voiceTime, type, fileType and isNew are primitives in NOT NULL columns and are
 * always bound. The astResultList field is a List of AstResult: AstResultConverter turns it into
 * one TEXT value on write and back into a list on read. bindValues fills parameters 1 to 15 and
 * readEntity reads cursor columns offset + 0 to offset + 14 in the same order.
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.evledex.asrsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evledex.asrsdk.bean.ast.AstResult;
import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import ixbevio.AstResultConverter;
import ixbevio.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUDIO_RECORD_CACHE".
 */
public class AudioRecordCacheDao extends AbstractDao<AudioRecordCache, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename touches all three.
     */
    public static final String TABLENAME = "AUDIO_RECORD_CACHE";

    /**
     * Properties of entity AudioRecordCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column index used with the cursor offset, the Java type, the
         * field name, whether it is the primary key, and the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VoiceName = new Property(1, String.class, "voiceName", false, "VOICE_NAME");
        public final static Property AppFileId = new Property(2, String.class, "appFileId", false, "APP_FILE_ID");
        public final static Property UploadStartTime = new Property(3, long.class, "uploadStartTime", false, "UPLOAD_START_TIME");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UploadEndTime = new Property(5, long.class, "uploadEndTime", false, "UPLOAD_END_TIME");
        public final static Property LanStatus = new Property(6, String.class, "lanStatus", false, "LAN_STATUS");
        public final static Property VoiceId = new Property(7, String.class, "voiceId", false, "VOICE_ID");
        public final static Property VoiceTime = new Property(8, long.class, "voiceTime", false, "VOICE_TIME");
        public final static Property FileSize = new Property(9, String.class, "fileSize", false, "FILE_SIZE");
        public final static Property UserId = new Property(10, String.class, "userId", false, "USER_ID");
        /**
         * Declared as String because the column holds the converter's text, although the entity
         * field is a List of AstResult.
         */
        public final static Property AstResultList = new Property(11, String.class, "astResultList", false, "AST_RESULT_LIST");
        public final static Property Type = new Property(12, int.class, "type", false, "TYPE");
        public final static Property FileType = new Property(13, int.class, "fileType", false, "FILE_TYPE");
        /**
         * A boolean field in an INTEGER column, written as 1 or 0.
         */
        public final static Property IsNew = new Property(14, boolean.class, "isNew", false, "IS_NEW");
    }

    /**
     * Shared by both bindValues overloads and both readEntity methods, so writes and reads use the
     * same text form.
     */
    private final AstResultConverter astResultListConverter = new AstResultConverter();

    public AudioRecordCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes the statement CREATE TABLE IF NOT EXISTS, so an existing table is
        // kept and no error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_RECORD_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VOICE_NAME\" TEXT ," + // 1: voiceName
                "\"APP_FILE_ID\" TEXT ," + // 2: appFileId
                "\"UPLOAD_START_TIME\" INTEGER NOT NULL ," + // 3: uploadStartTime
                "\"CREATE_TIME\" TEXT ," + // 4: createTime
                "\"UPLOAD_END_TIME\" INTEGER NOT NULL ," + // 5: uploadEndTime
                "\"LAN_STATUS\" TEXT ," + // 6: lanStatus
                "\"VOICE_ID\" TEXT ," + // 7: voiceId
                "\"VOICE_TIME\" INTEGER NOT NULL ," + // 8: voiceTime
                "\"FILE_SIZE\" TEXT ," + // 9: fileSize
                "\"USER_ID\" TEXT ," + // 10: userId
                "\"AST_RESULT_LIST\" TEXT ," + // 11: astResultList
                "\"TYPE\" INTEGER NOT NULL ," + // 12: type
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 13: fileType
                "\"IS_NEW\" INTEGER NOT NULL);"); // 14: isNew
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_RECORD_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioRecordCache entity) {
        // Clearing first matters because null fields are skipped. Without it, a reused statement
        // would keep the earlier value in that slot instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }

        String voiceName = entity.getVoiceName();
        if (voiceName != null) {
            stmt.bindString(2, voiceName);
        }

        String appFileId = entity.getAppFileId();
        if (appFileId != null) {
            stmt.bindString(3, appFileId);
        }
        // A primitive long, so it is always bound; the column is NOT NULL.
        stmt.bindLong(4, entity.getUploadStartTime());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
        stmt.bindLong(6, entity.getUploadEndTime());

        String lanStatus = entity.getLanStatus();
        if (lanStatus != null) {
            stmt.bindString(7, lanStatus);
        }

        String voiceId = entity.getVoiceId();
        if (voiceId != null) {
            stmt.bindString(8, voiceId);
        }
        stmt.bindLong(9, entity.getVoiceTime());

        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(10, fileSize);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }

        List<AstResult> astResultList = entity.getAstResultList();
        if (astResultList != null) {
            // A null list leaves column 12 NULL. Any other list, even an empty one, is stored as
            // the converter's text.
            stmt.bindString(12, astResultListConverter.convertToDatabaseValue(astResultList));
        }
        stmt.bindLong(13, entity.getType());
        stmt.bindLong(14, entity.getFileType());
        // Parameter 15 gets 1 for true and 0 for false.
        stmt.bindLong(15, entity.getIsNew() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioRecordCache entity) {
        // Same binding for the platform SQLiteStatement; any change to the overload above must be
        // made here too.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String voiceName = entity.getVoiceName();
        if (voiceName != null) {
            stmt.bindString(2, voiceName);
        }

        String appFileId = entity.getAppFileId();
        if (appFileId != null) {
            stmt.bindString(3, appFileId);
        }
        stmt.bindLong(4, entity.getUploadStartTime());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
        stmt.bindLong(6, entity.getUploadEndTime());

        String lanStatus = entity.getLanStatus();
        if (lanStatus != null) {
            stmt.bindString(7, lanStatus);
        }

        String voiceId = entity.getVoiceId();
        if (voiceId != null) {
            stmt.bindString(8, voiceId);
        }
        stmt.bindLong(9, entity.getVoiceTime());

        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(10, fileSize);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }

        List<AstResult> astResultList = entity.getAstResultList();
        if (astResultList != null) {
            stmt.bindString(12, astResultListConverter.convertToDatabaseValue(astResultList));
        }
        stmt.bindLong(13, entity.getType());
        stmt.bindLong(14, entity.getFileType());
        stmt.bindLong(15, entity.getIsNew() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. A NULL id comes back as
        // null, not the 0 getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AudioRecordCache readEntity(Cursor cursor, int offset) {
        // Passes all fifteen values to the constructor, so its parameter order must follow columns
        // 0 to 14. NOT NULL columns are read without isNull.
        AudioRecordCache entity = new AudioRecordCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // voiceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appFileId
            cursor.getLong(offset + 3), // uploadStartTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
            cursor.getLong(offset + 5), // uploadEndTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lanStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // voiceId
            cursor.getLong(offset + 8), // voiceTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fileSize
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userId
            cursor.isNull(offset + 11) ? null : astResultListConverter.convertToEntityProperty(cursor.getString(offset + 11)), // astResultList
            cursor.getInt(offset + 12), // type
            cursor.getInt(offset + 13), // fileType
            cursor.getShort(offset + 14) != 0 // isNew
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioRecordCache entity, int offset) {
        // Refills an existing entity column by column through setters, in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVoiceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppFileId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUploadStartTime(cursor.getLong(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUploadEndTime(cursor.getLong(offset + 5));
        entity.setLanStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVoiceId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVoiceTime(cursor.getLong(offset + 8));
        entity.setFileSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // A NULL column gives a null list without calling the converter; otherwise the stored text
        // is parsed back into a list.
        entity.setAstResultList(cursor.isNull(offset + 11) ? null : astResultListConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setType(cursor.getInt(offset + 12));
        entity.setFileType(cursor.getInt(offset + 13));
        // Any non-zero value reads as true, so the 1 written by bindValues comes back as true and
        // 0 as false.
        entity.setIsNew(cursor.getShort(offset + 14) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioRecordCache entity, long rowId) {
        // Copies the row id chosen by SQLite into the entity, so later updates and deletes address
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AudioRecordCache entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioRecordCache entity) {
        // True once an id is present, whether set by the caller or after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; the entity has setters for every column, the id included.
        return true;
    }
}
