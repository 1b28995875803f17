/*
 * Opens the SQLCipher-encrypted database that stores emoticon packages and their expressions in
 * two tables. A single process-wide instance comes from getInstance, and its constructor loads the
 * native SQLCipher libraries before any database is opened. Callers then pass DB_PW to the
 * synchronized readable or writable accessors. Rows in emotion_list link to emotion_package
 * through the shared packageId column, and their width and height columns are filled in later by
 * the downloader.
 */
package com.zj.mobile.message.emoticon

import android.content.Context
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteOpenHelper

class EmoticonDb private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, 1) {

    companion object {
        const val DB_NAME = "Emoticon.db"
        const val PACKAGE_TABLE_NAME = "emotion_package"//时间[createTime,updateTime],表情包[]packageName,packageOssId,packageOssUrl,packageOssPath,packageSort,packageId
        const val EMOTION_TABLE_NAME = "emotion_list"//表情[]expressionId,expressionName,expressionOssId,expressionOssUrl,expressionOssPath,expressionWidth,expressionHeight,packageId
        const val CREATE_TIME = "createTime"//表情创建时间
        const val UPDATE_TIME = "updateTime"//表情更新时间
        const val PACKAGE_NAME = "packageName"//表情包名字
        const val PACKAGE_OSS_ID = "packageOssId"//表情包封面图片id
        const val PACKAGE_OSS_URL = "packageOssUrl"//表情包封面图片地址
        const val PACKAGE_OSS_PATH = "packageOssPath"//表情包封面图片路径
        const val PACKAGE_SORT = "packageSort"//表情包分类序号
        const val PACKAGE_ID = "packageId"//表情包id
        const val EXPRESSION_ID = "expressionId"//表情id
        const val EXPRESSION_NAME = "expressionName"//表情名字
        const val EXPRESSION_OSS_ID = "expressionOssId"//表情图片id
        const val EXPRESSION_OSS_URL = "expressionOssUrl"//表情地址
        const val EXPRESSION_OSS_PATH = "expressionOssPath"//表情路径
        const val EXPRESSION_WIDTH = "expressionWidth"//图片宽度
        const val EXPRESSION_HEIGHT = "expressionHeight"//图片高度

        /**
         * Passed as the key when the database is opened, so it has to match the key the existing
         * file was created with.
         */
        const val DB_PW = "<EMOTICON_DB_PASSWORD>"

        private var instance: EmoticonDb? = null

        /**
         * Creation is double-checked under the companion lock, and the application context is kept
         * so that the singleton does not hold on to an activity.
         */
        fun getInstance(context: Context): EmoticonDb {
            return instance ?: synchronized(this) {
                instance ?: EmoticonDb(context.applicationContext).also { instance = it }
            }
        }
    }

    init {
        // SQLCipher's native code must be loaded before any database call, so this runs in the
        // constructor ahead of the first open.
        SQLiteDatabase.loadLibs(context)
    }

    override fun onCreate(db: SQLiteDatabase) {
        try {
            // Both tables are created in one transaction, so a failure partway through leaves
            // neither committed.
            db.beginTransaction()
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS $PACKAGE_TABLE_NAME  (_id INTEGER PRIMARY KEY," +
                        "$CREATE_TIME TEXT," +
                        "$UPDATE_TIME TEXT," +
                        "$PACKAGE_NAME TEXT," +
                        "$PACKAGE_OSS_ID TEXT," +
                        "$PACKAGE_OSS_URL TEXT," +
                        "$PACKAGE_OSS_PATH TEXT," +
                        "$PACKAGE_SORT INTEGER," +
                        "$PACKAGE_ID INTEGER" +
                        ");"
            )

            db.execSQL(
                "CREATE TABLE IF NOT EXISTS $EMOTION_TABLE_NAME  (_id INTEGER PRIMARY KEY," +
                        "$EXPRESSION_ID TEXT," +
                        "$EXPRESSION_NAME TEXT," +
                        "$EXPRESSION_OSS_ID TEXT," +
                        "$EXPRESSION_OSS_URL TEXT," +
                        "$EXPRESSION_OSS_PATH TEXT," +
                        "$EXPRESSION_WIDTH INTEGER," +
                        "$EXPRESSION_HEIGHT INTEGER," +
                        "$PACKAGE_ID INTEGER" +
                        ");"
            )
            db.setTransactionSuccessful()
        } catch (e: Exception) {
        } finally {
            db.endTransaction()
        }

    }

    /**
     * Synchronized so that concurrent callers on this instance open or reuse the database one at a
     * time.
     */
    @Synchronized
    override fun getReadableDatabase(password: String?): SQLiteDatabase? {
        return super.getReadableDatabase(password)
    }

    @Synchronized
    override fun getWritableDatabase(password: ByteArray?): SQLiteDatabase {
        return super.getWritableDatabase(password)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }
}
