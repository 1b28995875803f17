// Stands in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (its native part cannot load on this JVM): the platform's SQLite database under the same name. The platform cannot encrypt, so the file is plain SQLite and passphrases are not applied.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase {

    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    /** "ATTACH DATABASE ? AS name KEY ?": the platform has no KEY clause, so the file is attached plain. */
    private static final Pattern ATTACH_WITH_KEY =
            Pattern.compile("(?is)\\s*(ATTACH\\s+(?:DATABASE\\s+)?\\S+\\s+AS\\s+\\S+)\\s+KEY\\s+\\?\\s*;?\\s*");
    /** "SELECT sqlcipher_export('target'[, 'source'])". */
    private static final Pattern EXPORT =
            Pattern.compile("(?is)\\s*SELECT\\s+sqlcipher_export\\s*\\(\\s*'([^']+)'\\s*(?:,\\s*'([^']+)'\\s*)?\\)\\s*;?\\s*");
    private static final Pattern CREATE =
            Pattern.compile("(?is)^(\\s*CREATE\\s+(?:UNIQUE\\s+|VIRTUAL\\s+)?(?:TABLE|INDEX|VIEW|TRIGGER)\\s+(?:IF\\s+NOT\\s+EXISTS\\s+)?)(.*)$");

    /** Only its type is used: callers pass null for the platform's default cursors. */
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** The platform's SQLite needs no native library of its own. */
    public static void loadLibs(Context context) {
    }

    /** The UTF-8 bytes of the passphrase. */
    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(buffer.array(), buffer.limit());
    }

    /** Files that Room opened under a passphrase (SupportFactory), which SQLCipher cannot open without it. */
    static final Set<String> KEYED = ConcurrentHashMap.newKeySet();

    /**
     * The password cannot be applied: the file is opened as plain SQLite. A file opened under a passphrase
     * before fails without one, as an encrypted file does.
     */
    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        if ((password == null || password.isEmpty()) && KEYED.contains(path)) {
            throw new android.database.sqlite.SQLiteException("file is not a database");
        }
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void close() {
        db.close();
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        Matcher m = ATTACH_WITH_KEY.matcher(sql);
        if (m.matches() && bindArgs != null && bindArgs.length > 0) {
            db.execSQL(m.group(1), Arrays.copyOf(bindArgs, bindArgs.length - 1));
            return;
        }
        db.execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
    }

    /**
     * sqlcipher_export copies schema and rows of one attached database into another; the cipher
     * PRAGMAs (key, rekey, cipher_*) are unknown to plain SQLite, which ignores them, and the
     * rest (user_version, DETACH) runs as it is.
     */
    public void rawExecSQL(String sql) {
        Matcher m = EXPORT.matcher(sql);
        if (m.matches()) {
            export(m.group(1), m.group(2) == null ? "main" : m.group(2));
            return;
        }
        db.execSQL(sql);
    }

    private void export(String target, String source) {
        android.database.Cursor c = db.rawQuery("SELECT type, name, sql FROM " + source + ".sqlite_master"
                + " WHERE sql IS NOT NULL AND name NOT LIKE 'sqlite_%'"
                + " ORDER BY CASE type WHEN 'table' THEN 0 WHEN 'index' THEN 1 ELSE 2 END", null);
        try {
            while (c.moveToNext()) {
                Matcher create = CREATE.matcher(c.getString(2));
                if (!create.matches()) {
                    continue;
                }
                db.execSQL(create.group(1) + target + "." + create.group(2));
                if ("table".equals(c.getString(0))) {
                    String name = "\"" + c.getString(1).replace("\"", "\"\"") + "\"";
                    db.execSQL("INSERT INTO " + target + "." + name + " SELECT * FROM " + source + "." + name);
                }
            }
        } finally {
            c.close();
        }
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public net.sqlcipher.Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                                      String groupBy, String having, String orderBy) {
        return new PlatformCursor(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    private static final class PlatformCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        PlatformCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
