// Stands in for SQLCipher's net.sqlcipher.SQLException (SQLCipher's native part cannot load on this JVM).
package net.sqlcipher;

public class SQLException extends android.database.SQLException {

    public SQLException(String message) {
        super(message);
    }
}
