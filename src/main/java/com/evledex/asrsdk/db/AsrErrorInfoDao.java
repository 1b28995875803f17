/*
 * greenDAO mapping between AsrErrorInfo objects and the ASR_ERROR_INFO table, which has an INTEGER
 * _id primary key and six nullable TEXT columns. Writes go through bindValues, which fills
 * statement parameters 1 to 7 in column order. Reads go through readKey and the two readEntity
 * methods, which take cursor columns offset + 0 to offset + 6 in the same order. After an insert,
 * updateKeyAfterInsert puts the new row id into the entity, which getKey and hasKey then report.
 * createTable, Properties, bindValues and readEntity must keep one column order.
 */
package com.evledex.asrsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evledex.asrsdk.bean.AsrErrorInfo;
import ixbevio.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASR_ERROR_INFO".
 */
public class AsrErrorInfoDao extends AbstractDao<AsrErrorInfo, Long> {

    /**
     * createTable and dropTable spell the name out again, so a rename must change all three.
     */
    public static final String TABLENAME = "ASR_ERROR_INFO";

    /**
     * Properties of entity AsrErrorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index used with the cursor offset, true marks
         * the primary key, and the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property AppId = new Property(2, String.class, "appId", false, "APP_ID");
        public final static Property ErrorInfo = new Property(3, String.class, "errorInfo", false, "ERROR_INFO");
        public final static Property UserType = new Property(4, String.class, "userType", false, "USER_TYPE");
        public final static Property AbendTime = new Property(5, String.class, "abendTime", false, "ABEND_TIME");
        public final static Property AppType = new Property(6, String.class, "appType", false, "APP_TYPE");
    }

    public AsrErrorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ASR_ERROR_INFO"
        // (...). An existing table is then left as it is instead of making execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASR_ERROR_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"APP_ID\" TEXT ," + // 2: appId
                "\"ERROR_INFO\" TEXT ," + // 3: errorInfo
                "\"USER_TYPE\" TEXT ," + // 4: userType
                "\"ABEND_TIME\" TEXT ," + // 5: abendTime
                "\"APP_TYPE\" TEXT);"); // 6: appType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASR_ERROR_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AsrErrorInfo entity) {
        // Null fields are skipped rather than bound. Clearing first makes them NULL instead of
        // keeping a value left from an earlier bind of a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, and SQLite then picks a new rowid for the INTEGER
            // PRIMARY KEY on insert.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(3, appId);
        }

        String errorInfo = entity.getErrorInfo();
        if (errorInfo != null) {
            stmt.bindString(4, errorInfo);
        }

        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(5, userType);
        }

        String abendTime = entity.getAbendTime();
        if (abendTime != null) {
            stmt.bindString(6, abendTime);
        }

        String appType = entity.getAppType();
        if (appType != null) {
            stmt.bindString(7, appType);
        }
    }

    /**
     * Binds exactly like the DatabaseStatement overload above, but for the platform
     * SQLiteStatement. Both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AsrErrorInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(3, appId);
        }

        String errorInfo = entity.getErrorInfo();
        if (errorInfo != null) {
            stmt.bindString(4, errorInfo);
        }

        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(5, userType);
        }

        String abendTime = entity.getAbendTime();
        if (abendTime != null) {
            stmt.bindString(6, abendTime);
        }

        String appType = entity.getAppType();
        if (appType != null) {
            stmt.bindString(7, appType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. isNull keeps a NULL key as
        // null, where getLong would give 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AsrErrorInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity through its seven-argument constructor, whose parameter order must
        // match columns 0 to 6.
        AsrErrorInfo entity = new AsrErrorInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // errorInfo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // abendTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // appType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AsrErrorInfo entity, int offset) {
        // Refills an existing entity through its setters, column by column, in the same order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setErrorInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAbendTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(AsrErrorInfo entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later updates and deletes
        // find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AsrErrorInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AsrErrorInfo entity) {
        // True once the entity has an id, set either by the caller or by updateKeyAfterInsert
        // after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; the entity has setters for all fields, including the id written after
        // insert.
        return true;
    }
}
