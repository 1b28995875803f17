/*
 * Wraps a Context so that databases it opens are placed in a db_bingo directory on external
 * storage when that storage is mounted, and in the app's private database directory otherwise.
 * getDatabasePath chooses the location on every call. On external storage it first creates the
 * directory and an empty file. Both openOrCreateDatabase overloads open the chosen file with the
 * platform SQLiteDatabase.
 */
package com.zj.mobile.bingo.dp;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Description:  自定义ContextWrapper类,实现数据库的SD卡存储
 */

public class DatabaseContext extends ContextWrapper {
    public DatabaseContext(Context base) {
        super(base);
    }

    /**
     * With storage mounted and the name a.db, the result is the external storage root followed by
     * /db_bingo/a.db.
     */
    @Override
    public File getDatabasePath(String name) {
        //判断是否存在sd卡
        boolean sdExist = android.os.Environment.MEDIA_MOUNTED
                .equals(android.os.Environment.getExternalStorageState());
        if (!sdExist) {//如果不存在,
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            // With no mounted external storage, this falls back to the app's private database path.
            return getInternalDatabasePath(name);
        } else {//如果存在
            //获取sd卡路径
            String dbDir = android.os.Environment.getExternalStorageDirectory().toString();

            dbDir += "/db_bingo";//数据库所在目录
            String dbPath = dbDir + "/" + name;//数据库路径
            //判断目录是否存在，不存在则创建该目录
            File dirFile = new File(dbDir);
            if (!dirFile.exists())
                dirFile.mkdirs();

            //数据库文件是否创建成功
            boolean isFileCreateSuccess = false;
            //判断文件是否存在，不存在则创建该文件
            File dbFile = new File(dbPath);
            // A file that already exists is returned as is. SQLite opens a zero-length file as an
            // empty database, so the pre-created file works on its first open.
            if (!dbFile.exists()) {
                try {
                    // The empty file is created in advance. If creation fails or throws, this
                    // method falls back to the app's private database path.
                    isFileCreateSuccess = dbFile.createNewFile();//创建文件
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else
                isFileCreateSuccess = true;

            //返回数据库文件对象
            if (isFileCreateSuccess)
                return dbFile;
            else
                return getInternalDatabasePath(name);
        }
    }

    /**
     * super.getDatabasePath gives the base context's standard location. The parent directory is
     * created here because opening by File path skips the base context's own openOrCreateDatabase.
     */
    private File getInternalDatabasePath(String name) {
        File file = super.getDatabasePath(name);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists())
            dir.mkdirs();
        return file;
    }

    /**
     * 重载这个方法，是用来打开SD卡上的数据库的。
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // mode and factory are ignored and null is passed as the factory, so the default cursor
        // factory is used. The storage check in getDatabasePath runs again on every open.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    /**
     * 打开SD卡上的数据库（带错误处理参数的重载）。
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // errorHandler is ignored as well, so the platform's default corruption handling applies
        // instead of the handler supplied.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name),null);
    }
}
