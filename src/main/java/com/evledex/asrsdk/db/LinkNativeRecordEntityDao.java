/*
 * Maps LinkNativeRecordEntity objects to a two-column SQLite table for greenDAO: a text ID that
 * serves as primary key, and APP_FILE_ID. It has the same hook structure as the other DAOs.
 * Parameter indexes in bindValues are 1-based, while cursor positions in readKey and readEntity
 * are 0-based plus an offset. The key is supplied by the entity and is never generated from the
 * row id.
 */
package com.evledex.asrsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;
import ixbevio.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LINK_NATIVE_RECORD_ENTITY".
 */
public class LinkNativeRecordEntityDao extends AbstractDao<LinkNativeRecordEntity, String> {

    public static final String TABLENAME = "LINK_NATIVE_RECORD_ENTITY";

    /**
     * Properties of entity LinkNativeRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Here the key is the first column, so readKey reads offset + 0. Bind index 1 and the
         * CREATE statement put ID first as well.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property AppFileID = new Property(1, String.class, "appFileID", false, "APP_FILE_ID");
    }

    public LinkNativeRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so a row can only be inserted once the entity has an
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"LINK_NATIVE_RECORD_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"APP_FILE_ID\" TEXT);"); // 1: appFileID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINK_NATIVE_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LinkNativeRecordEntity entity) {
        // Clearing first leaves any skipped null field as SQL NULL rather than the previous
        // entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String appFileID = entity.getAppFileID();
        if (appFileID != null) {
            stmt.bindString(2, appFileID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LinkNativeRecordEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String appFileID = entity.getAppFileID();
        if (appFileID != null) {
            stmt.bindString(2, appFileID);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL ID column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LinkNativeRecordEntity readEntity(Cursor cursor, int offset) {
        // Argument order must follow the LinkNativeRecordEntity constructor: id, then appFileID.
        LinkNativeRecordEntity entity = new LinkNativeRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // appFileID
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LinkNativeRecordEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAppFileID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(LinkNativeRecordEntity entity, long rowId) {
        // The key is the entity's own id, so the SQLite rowId is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(LinkNativeRecordEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LinkNativeRecordEntity entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
