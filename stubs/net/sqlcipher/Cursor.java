// Stands in for SQLCipher's net.sqlcipher.Cursor (SQLCipher's native part cannot load on this JVM): a platform cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
