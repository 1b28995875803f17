/*
 * Binds the greenDAO schema for the eight SDK tables. Registering each DAO class fills
 * daoConfigMap, and every DaoSession built here shares that map. The static helpers create or drop
 * all eight tables in one fixed order. Schema version 6 is passed both to the master and to
 * AsrOpenHelper, so the two numbers must change together when the schema changes. AsrOpenHelper
 * creates the tables from its onCreate, which the open helper runs when the database file is first
 * created.
 */
package ixbevio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evledex.asrsdk.db.AsrErrorInfoDao;
import com.evledex.asrsdk.db.AstAudioUploadTaskDao;
import com.evledex.asrsdk.db.AudioRecordCacheDao;
import com.evledex.asrsdk.db.ContactUserEntityDao;
import com.evledex.asrsdk.db.ConvertRecordEntityDao;
import com.evledex.asrsdk.db.LinkNativeRecordEntityDao;
import com.evledex.asrsdk.db.RecordDetailDao;
import com.evledex.asrsdk.db.ResultVoiceDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class AsrDaoMaster extends AbstractDaoMaster {

    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase adapter before delegating.
     */
    public AsrDaoMaster(SQLiteDatabase database) {
        this(new StandardDatabase(database));
    }

    private AsrDaoMaster(Database database) {
        // This version must stay equal to the one AsrOpenHelper passes to its super constructor.
        super(database, 6);
        registerDaoClass(AsrErrorInfoDao.class);
        registerDaoClass(ContactUserEntityDao.class);
        registerDaoClass(AudioRecordCacheDao.class);
        registerDaoClass(ConvertRecordEntityDao.class);
        registerDaoClass(LinkNativeRecordEntityDao.class);
        registerDaoClass(RecordDetailDao.class);
        registerDaoClass(ResultVoiceDao.class);
        registerDaoClass(AstAudioUploadTaskDao.class);
    }

    /**
     * With ifNotExists false, a table that already exists makes its CREATE fail; true skips tables
     * that are already present.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AsrErrorInfoDao.createTable(db, ifNotExists);
        ContactUserEntityDao.createTable(db, ifNotExists);
        AudioRecordCacheDao.createTable(db, ifNotExists);
        ConvertRecordEntityDao.createTable(db, ifNotExists);
        LinkNativeRecordEntityDao.createTable(db, ifNotExists);
        RecordDetailDao.createTable(db, ifNotExists);
        ResultVoiceDao.createTable(db, ifNotExists);
        AstAudioUploadTaskDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, missing tables are tolerated; with false, the first absent table makes
     * the DROP fail.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AsrErrorInfoDao.dropTable(db, ifExists);
        ContactUserEntityDao.dropTable(db, ifExists);
        AudioRecordCacheDao.dropTable(db, ifExists);
        ConvertRecordEntityDao.dropTable(db, ifExists);
        LinkNativeRecordEntityDao.dropTable(db, ifExists);
        RecordDetailDao.dropTable(db, ifExists);
        ResultVoiceDao.dropTable(db, ifExists);
        AstAudioUploadTaskDao.dropTable(db, ifExists);
    }

    /**
     * Sessions use IdentityScopeType.Session, so a session caches loaded entities and returns the
     * same instance for the same key.
     */
    public final DaoSession createSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public final AbstractDaoSession newSession() {
        return createSession();
    }

    /**
     * Same tables and config as createSession, but with an identity scope chosen by the caller.
     */
    @Override
    public final AbstractDaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class AsrOpenHelper extends DatabaseOpenHelper {

        public AsrOpenHelper(Context context, String name) {
            // The null argument is the cursor factory, so the default one is used.
            super(context, name, null, 6);
        }

        @Override
        public void onCreate(Database database) {
            Log.i("greenDAO", "Creating tables for schema version 6");
            // A brand-new file holds no tables yet, so plain CREATE statements without IF NOT
            // EXISTS are enough.
            createAllTables(database, false);
        }
    }

}
