/*
 * greenDAO mapping between AudioUploadTask objects and the AST_AUDIO_UPLOAD_TASK table; it reads
 * and writes the entity's public fields directly rather than through accessors. Six columns are
 * nullable and are bound only when non-null. OFFSET and LENGTH are NOT NULL and are always bound
 * from primitive longs. bindValues fills parameters 1 to 8 and readEntity reads cursor columns
 * offset + 0 to offset + 7 in the same order. updateKeyAfterInsert stores the new row id in the id
 * field.
 */
package com.evledex.asrsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ixbevio.AudioUploadTask;
import ixbevio.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AST_AUDIO_UPLOAD_TASK".
 */
public class AstAudioUploadTaskDao extends AbstractDao<AudioUploadTask, Long> {

    /**
     * The same name is repeated literally in createTable and dropTable.
     */
    public static final String TABLENAME = "AST_AUDIO_UPLOAD_TASK";

    /**
     * Properties of entity AudioUploadTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, Long.class, "taskId", false, "TASK_ID");
        public final static Property RecordId = new Property(2, String.class, "recordId", false, "RECORD_ID");
        public final static Property AppFileId = new Property(3, String.class, "appFileId", false, "APP_FILE_ID");
        public final static Property FileType = new Property(4, String.class, "fileType", false, "FILE_TYPE");
        /**
         * Integer.class, so a missing language is stored as NULL. Offset and Length are different:
         * their long.class type maps to NOT NULL columns.
         */
        public final static Property TargeLan = new Property(5, Integer.class, "targeLan", false, "TARGE_LAN");
        public final static Property Offset = new Property(6, long.class, "offset", false, "OFFSET");
        public final static Property Length = new Property(7, long.class, "length", false, "LENGTH");
    }

    public AstAudioUploadTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so creating over an existing table is a no-op
        // rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AST_AUDIO_UPLOAD_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TASK_ID\" INTEGER ," + // 1: taskId
                "\"RECORD_ID\" TEXT ," + // 2: recordId
                "\"APP_FILE_ID\" TEXT ," + // 3: appFileId
                "\"FILE_TYPE\" TEXT ," + // 4: fileType
                "\"TARGE_LAN\" INTEGER ," + // 5: targeLan
                "\"OFFSET\" INTEGER NOT NULL ," + // 6: offset
                "\"LENGTH\" INTEGER NOT NULL);"); // 7: length
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AST_AUDIO_UPLOAD_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioUploadTask entity) {
        // Clearing first keeps skipped null fields NULL rather than holding a previous binding.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so SQLite assigns the rowid on insert.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long taskId = entity.taskId;
        if (taskId != null) {
            stmt.bindLong(2, taskId);
        }

        String recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindString(3, recordId);
        }

        String appFileId = entity.appFileId;
        if (appFileId != null) {
            stmt.bindString(4, appFileId);
        }

        String fileType = entity.fileType;
        if (fileType != null) {
            stmt.bindString(5, fileType);
        }

        Integer targeLan = entity.targeLan;
        if (targeLan != null) {
            // The Integer is widened to long, since statements bind integers only as long.
            stmt.bindLong(6, targeLan);
        }
        // Bound unconditionally because the columns are NOT NULL and the fields are primitive
        // long.
        stmt.bindLong(7, entity.offset);
        stmt.bindLong(8, entity.length);
    }

    /**
     * Same binding for the platform SQLiteStatement; keep it in step with the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioUploadTask entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long taskId = entity.taskId;
        if (taskId != null) {
            stmt.bindLong(2, taskId);
        }

        String recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindString(3, recordId);
        }

        String appFileId = entity.appFileId;
        if (appFileId != null) {
            stmt.bindString(4, appFileId);
        }

        String fileType = entity.fileType;
        if (fileType != null) {
            stmt.bindString(5, fileType);
        }

        Integer targeLan = entity.targeLan;
        if (targeLan != null) {
            stmt.bindLong(6, targeLan);
        }
        stmt.bindLong(7, entity.offset);
        stmt.bindLong(8, entity.length);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. isNull returns null for a NULL id instead of the 0 getLong
        // would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AudioUploadTask readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the in-place readEntity, so the column
        // order is kept in one method.
        AudioUploadTask entity = new AudioUploadTask();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioUploadTask entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.taskId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.recordId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.appFileId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.fileType = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        // getInt matches the Integer field, and NULL stays null.
        entity.targeLan = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
        // Read without isNull, since the NOT NULL columns cannot hold NULL.
        entity.offset = cursor.getLong(offset + 6);
        entity.length = cursor.getLong(offset + 7);
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioUploadTask entity, long rowId) {
        // Stores the row id SQLite assigned, so the object can later be updated or deleted by key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(AudioUploadTask entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioUploadTask entity) {
        // True when id is set, either by the caller or after an insert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
