/*
 * Database open helper whose onUpgrade migrates the tables of five listed DAOs with the
 * MigrationHelper library, on every schema version change whatever the old and new numbers are.
 * The helper delegates to AsrDaoMaster through a callback to drop and recreate all tables while it
 * carries the listed tables' data across.
 */
package ixbevio;

import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.evledex.asrsdk.db.AudioRecordCacheDao;
import com.evledex.asrsdk.db.ConvertRecordEntityDao;
import com.evledex.asrsdk.db.LinkNativeRecordEntityDao;
import com.evledex.asrsdk.db.RecordDetailDao;
import com.evledex.asrsdk.db.ResultVoiceDao;

import org.greenrobot.greendao.database.Database;

public final class DaoUpgradeHelper extends AsrDaoMaster.AsrOpenHelper {

    public DaoUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper calls back into these two methods for the full drop and create, so the
        // table set always matches AsrDaoMaster's schema. Only the five DAO classes passed below
        // have their rows migrated.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public final void onCreateAllTables(Database db, boolean ifExists) {
                AsrDaoMaster.createAllTables(db, ifExists);
            }

            @Override
            public final void onDropAllTables(Database db, boolean ifExists) {
                AsrDaoMaster.dropAllTables(db, ifExists);
            }
        }, LinkNativeRecordEntityDao.class, AudioRecordCacheDao.class,
                ConvertRecordEntityDao.class, ResultVoiceDao.class, RecordDetailDao.class);
    }
}
