package com.zj.mobile.message.database;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Tells whether the message database file is plain or encrypted, and converts a plain file into
 * an encrypted one with SQLCipher's export.
 */
public class SQLCipherUtils {

    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }

    /**
     * A file that opens without a passphrase is UNENCRYPTED; one that does not is ENCRYPTED.
     */
    public static State getDatabaseState(Context context, String dbName) {
        SQLiteDatabase.loadLibs(context);
        File dbPath = context.getDatabasePath(dbName);
        if (!dbPath.exists()) {
            return State.DOES_NOT_EXIST;
        }
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(dbPath.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READONLY);
            db.getVersion();
            return State.UNENCRYPTED;
        } catch (Exception e) {
            return State.ENCRYPTED;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Replaces the plain database file with an encrypted copy under the passphrase, keeping its
     * schema version. The copy is made in the cache folder and moved over the original at the end.
     */
    public static void encrypt(Context context, String dbName, byte[] passphrase) throws IOException {
        SQLiteDatabase.loadLibs(context);
        File originalFile = context.getDatabasePath(dbName);
        if (!originalFile.exists()) {
            throw new FileNotFoundException(originalFile.getAbsolutePath() + " not found");
        }
        File newFile = File.createTempFile("sqlcipherutils", "tmp", context.getCacheDir());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(originalFile.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);
        try {
            int version = db.getVersion();
            db.execSQL("ATTACH DATABASE ? AS encrypted KEY ?",
                    new Object[]{newFile.getAbsolutePath(), new String(passphrase, StandardCharsets.UTF_8)});
            db.rawExecSQL("SELECT sqlcipher_export('encrypted')");
            db.rawExecSQL("PRAGMA encrypted.user_version = " + version);
            db.rawExecSQL("DETACH DATABASE encrypted");
        } finally {
            db.close();
        }
        if (!originalFile.delete() || !newFile.renameTo(originalFile)) {
            throw new IOException("could not replace " + originalFile.getAbsolutePath());
        }
    }
}
