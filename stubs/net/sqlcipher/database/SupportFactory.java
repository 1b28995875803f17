// Stands in for SQLCipher's net.sqlcipher.database.SupportFactory (its native part cannot load on this JVM): gives Room the platform's SQLite open helper; the passphrase cannot be applied there.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {

    private final byte[] passphrase;

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        if (configuration.name != null && passphrase != null) {
            SQLiteDatabase.KEYED.add(configuration.context.getDatabasePath(configuration.name).getAbsolutePath());
        }
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
