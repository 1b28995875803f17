/*
 * Maps ContactUserEntity objects to rows of a SQLite table whose primary key is a text ID, filling
 * in greenDAO's AbstractDao hooks. createTable and dropTable manage the schema. The bindValues
 * overloads write an entity into a prepared statement using 1-based parameter indexes. readKey and
 * the readEntity overloads read a row back from a cursor at 0-based column positions plus an
 * offset. The two list fields, comment and jobInfo, are each stored as one text column through
 * converter objects owned by the DAO instance. Column order must agree everywhere: the Properties
 * ordinals, the CREATE statement, the bind indexes (ordinal + 1) and the cursor offsets.
 */
package com.evledex.asrsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evledex.asrsdk.bean.ContactUserEntity;
import com.evledex.asrsdk.bean.JobInfoEntity;
import ixbevio.DaoSession;
import ixbevio.JobInfoListConverter;
import ixbevio.ListStringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACT_USER_ENTITY".
 */
public class ContactUserEntityDao extends AbstractDao<ContactUserEntity, String> {

    /**
     * Must match the quoted table name used in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "CONTACT_USER_ENTITY";

    /**
     * Properties of entity ContactUserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal. readEntity reads that same position
         * from the cursor, and bindValues binds at ordinal + 1.
         */
        public final static Property Comment = new Property(0, String.class, "comment", false, "COMMENT");
        public final static Property CorpId = new Property(1, String.class, "corpId", false, "CORP_ID");
        public final static Property CorpName = new Property(2, String.class, "corpName", false, "CORP_NAME");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property EmpNo = new Property(4, String.class, "empNo", false, "EMP_NO");
        /**
         * Declared as a primitive boolean, so it is never null; it is stored as an INTEGER NOT
         * NULL column.
         */
        public final static Property Favor = new Property(5, boolean.class, "favor", false, "FAVOR");
        /**
         * Id is the only property flagged as a primary key. It sits at ordinal 6, so readKey reads
         * offset + 6, not the first column.
         */
        public final static Property Id = new Property(6, String.class, "id", true, "ID");
        public final static Property LoginName = new Property(7, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property NickName = new Property(8, String.class, "nickName", false, "NICK_NAME");
        public final static Property UserName = new Property(9, String.class, "userName", false, "USER_NAME");
        public final static Property PicPath = new Property(10, String.class, "picPath", false, "PIC_PATH");
        public final static Property Phone = new Property(11, String.class, "phone", false, "PHONE");
        public final static Property AbsolutePath = new Property(12, String.class, "absolutePath", false, "ABSOLUTE_PATH");
        /**
         * Declared as String because the column holds the text form that jobInfoConverter
         * produces; the entity itself holds a List<JobInfoEntity>.
         */
        public final static Property JobInfo = new Property(13, String.class, "jobInfo", false, "JOB_INFO");
        public final static Property SmapUid = new Property(14, String.class, "smapUid", false, "SMAP_UID");
        public final static Property MemberType = new Property(15, String.class, "memberType", false, "MEMBER_TYPE");
    }

    /**
     * Turns the entity's List<String> comment into a single TEXT value and back. The same instance
     * serves every bind and read in this DAO.
     */
    private final ListStringConverter commentConverter = new ListStringConverter();
    private final JobInfoListConverter jobInfoConverter = new JobInfoListConverter();

    public ContactUserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement can run on every database open without failing when the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement fixes the cursor positions that readEntity relies on.
        // A new column must be appended here, in Properties, in both bindValues overloads and in
        // both readEntity overloads.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_USER_ENTITY\" (" + //
                "\"COMMENT\" TEXT ," + // 0: comment
                "\"CORP_ID\" TEXT ," + // 1: corpId
                "\"CORP_NAME\" TEXT ," + // 2: corpName
                "\"EMAIL\" TEXT ," + // 3: email
                "\"EMP_NO\" TEXT ," + // 4: empNo
                "\"FAVOR\" INTEGER NOT NULL ," + // 5: favor
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 6: id
                "\"LOGIN_NAME\" TEXT ," + // 7: loginName
                "\"NICK_NAME\" TEXT ," + // 8: nickName
                "\"USER_NAME\" TEXT ," + // 9: userName
                "\"PIC_PATH\" TEXT ," + // 10: picPath
                "\"PHONE\" TEXT ," + // 11: phone
                "\"ABSOLUTE_PATH\" TEXT ," + // 12: absolutePath
                "\"JOB_INFO\" TEXT ," + // 13: jobInfo
                "\"SMAP_UID\" TEXT ," + // 14: smapUid
                "\"MEMBER_TYPE\" TEXT);"); // 15: memberType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactUserEntity entity) {
        // Null fields are skipped rather than bound. Clearing first leaves those parameters as SQL
        // NULL instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();

        List<String> comment = entity.getComment();
        if (comment != null) {
            // Only a non-null list is converted. A null list leaves COMMENT as NULL, and
            // readEntity turns that back into null without calling the converter.
            stmt.bindString(1, (String) commentConverter.convertToDatabaseValue(comment));
        }

        String corpId = entity.getCorpId();
        if (corpId != null) {
            stmt.bindString(2, corpId);
        }

        String corpName = entity.getCorpName();
        if (corpName != null) {
            stmt.bindString(3, corpName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String empNo = entity.getEmpNo();
        if (empNo != null) {
            stmt.bindString(5, empNo);
        }
        // Always bound, as 1 for true and 0 for false, because FAVOR is declared NOT NULL.
        stmt.bindLong(6, entity.getFavor() ? 1L: 0L);

        // An entity with a null id leaves parameter 7 unbound. The ID column is NOT NULL, so an id
        // must be set before insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(7, id);
        }

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(8, loginName);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(9, nickName);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }

        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(11, picPath);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(12, phone);
        }

        String absolutePath = entity.getAbsolutePath();
        if (absolutePath != null) {
            stmt.bindString(13, absolutePath);
        }

        List<JobInfoEntity> jobInfo = entity.getJobInfo();
        if (jobInfo != null) {
            // jobInfo is stored as the converter's text form, cast to String for bindString.
            stmt.bindString(14, (String) jobInfoConverter.convertToDatabaseValue(jobInfo));
        }

        String smapUid = entity.getSmapUid();
        if (smapUid != null) {
            stmt.bindString(15, smapUid);
        }

        String memberType = entity.getMemberType();
        if (memberType != null) {
            stmt.bindString(16, memberType);
        }
    }

    /**
     * This overload is the same binding for Android's SQLiteStatement; its indexes and null
     * handling must stay identical to the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactUserEntity entity) {
        stmt.clearBindings();

        List<String> comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(1, (String) commentConverter.convertToDatabaseValue(comment));
        }

        String corpId = entity.getCorpId();
        if (corpId != null) {
            stmt.bindString(2, corpId);
        }

        String corpName = entity.getCorpName();
        if (corpName != null) {
            stmt.bindString(3, corpName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String empNo = entity.getEmpNo();
        if (empNo != null) {
            stmt.bindString(5, empNo);
        }
        stmt.bindLong(6, entity.getFavor() ? 1L: 0L);

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(7, id);
        }

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(8, loginName);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(9, nickName);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }

        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(11, picPath);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(12, phone);
        }

        String absolutePath = entity.getAbsolutePath();
        if (absolutePath != null) {
            stmt.bindString(13, absolutePath);
        }

        List<JobInfoEntity> jobInfo = entity.getJobInfo();
        if (jobInfo != null) {
            stmt.bindString(14, (String) jobInfoConverter.convertToDatabaseValue(jobInfo));
        }

        String smapUid = entity.getSmapUid();
        if (smapUid != null) {
            stmt.bindString(15, smapUid);
        }

        String memberType = entity.getMemberType();
        if (memberType != null) {
            stmt.bindString(16, memberType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column at offset + 6; a NULL there yields a null key.
        return cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ContactUserEntity readEntity(Cursor cursor, int offset) {
        // Argument order must follow ContactUserEntity's constructor. The offset lets the row's
        // columns start further into the cursor, for example after another table's columns. NULL
        // columns become null fields, and the two list columns pass through their converters.
        ContactUserEntity entity = new ContactUserEntity( //
            cursor.isNull(offset + 0) ? null : (List<String>) commentConverter.convertToEntityProperty(cursor.getString(offset + 0)), // comment
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // corpId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // corpName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // empNo
            cursor.getShort(offset + 5) != 0, // favor
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // loginName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nickName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // picPath
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // phone
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // absolutePath
            cursor.isNull(offset + 13) ? null : (List<JobInfoEntity>) jobInfoConverter.convertToEntityProperty(cursor.getString(offset + 13)), // jobInfo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // smapUid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // memberType
        );
        return entity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readEntity(Cursor cursor, ContactUserEntity entity, int offset) {
        // Refills an existing entity in place through its setters, using the same column mapping
        // and null handling as the constructing overload.
        entity.setComment(cursor.isNull(offset + 0) ? null : (List<String>) commentConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setCorpId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCorpName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmpNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFavor(cursor.getShort(offset + 5) != 0);
        entity.setId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLoginName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNickName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPicPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAbsolutePath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setJobInfo(cursor.isNull(offset + 13) ? null : (List<JobInfoEntity>) jobInfoConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setSmapUid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMemberType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final String updateKeyAfterInsert(ContactUserEntity entity, long rowId) {
        // Keys come from the entity, not from SQLite, so the rowId of the insert is ignored and
        // the entity's own id is returned.
        return entity.getId();
    }

    @Override
    public String getKey(ContactUserEntity entity) {
        // getKey tolerates a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactUserEntity entity) {
        // Unlike getKey, this dereferences the entity, so it expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares entities of this type updatable to the base class; this pairs with the
        // setter-based readEntity overload.
        return true;
    }
}
