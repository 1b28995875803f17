/*
 * Process-wide holder of the greenDAO session. The first getInstance call opens the writable
 * database file through DaoUpgradeHelper and builds one DaoSession. RecordRepository reads that
 * session through the package-private daoSession field.
 */
package ixbevio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class AsrDatabase {

    private static volatile AsrDatabase instance;
    DaoSession daoSession = null;

    private AsrDatabase(Context context) {
        DaoUpgradeHelper helper = new DaoUpgradeHelper(context, "intelligent-office-asrsdk-db");
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new AsrDaoMaster(db).createSession();
    }

    /**
     * Double-checked locking; instance is volatile.
     */
    public static AsrDatabase getInstance() {
        if (instance == null) {
            synchronized (AsrDatabase.class) {
                if (instance == null) {
                    instance = new AsrDatabase(AppContext.getContext());
                }
            }
        }
        return instance;
    }

}
