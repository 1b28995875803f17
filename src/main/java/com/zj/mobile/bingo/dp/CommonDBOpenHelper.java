/*
 * Opens and creates the SQLCipher database bingo_common.db, which holds a startup image table and
 * a banner table. The schema version is the app's version code, read at construction. onCreate
 * builds both tables in one transaction. onUpgrade makes no change, so after a version code bump
 * an existing file keeps the schema it already had. The native SQLCipher libraries are loaded in
 * the constructor, before any caller opens the database through the password-taking
 * getReadableDatabase.
 */
package com.zj.mobile.bingo.dp;

import android.content.Context;

import com.zj.mobile.bingo.util.FunctionUtils;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class CommonDBOpenHelper extends SQLiteOpenHelper {
    public static String startupImgUrlTable = "tb_startup_imgurl";
    public static String bannerImgTable = "tb_banner_img";
    private static CommonDBOpenHelper instance;

    public CommonDBOpenHelper(Context context) {
        super(context, "bingo_common.db", null,
                FunctionUtils.getVersionCode(context));
        // Runs after super because Java requires the super call first. The helper opens nothing
        // until getReadableDatabase is called, so the libraries are loaded by then.
        SQLiteDatabase.loadLibs(context);
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase(String pass) {
        return super.getReadableDatabase(pass);
    }

    // 数据库首次创建时调用
    @Override
    public void onCreate(SQLiteDatabase db) {
        // If either CREATE throws, setTransactionSuccessful is skipped, endTransaction rolls both
        // tables back, and the exception propagates to the caller.
        db.beginTransaction();
        try {
            String createStartupImgUrlTableSql = "CREATE TABLE if not exists tb_startup_imgurl"
                    + "(_id integer primary key autoincrement," // 主键
                    + "imgpath varchar(200)," // 启动页图片给的访问地址
                    + "imgurl varchar(200)," // 启动页图片meid
                    + "imgLocalpath varchar(200)," // 图片保存到本地后的位置
                    + "flag varchar(2)" // 标记
                    + ")"; // 结束

            String createBannverImgTableSql = "CREATE TABLE if not exists tb_banner_img"
                    + "(_id integer primary key autoincrement," // 主键
                    + "banner_id varchar(200)," // banner_id
                    + "banner_imgurl varchar(200)," // banner_imgurl
                    + "banner_desc varchar(200)," // banner_desc
                    + "app_id varchar(200)," // app_id
                    + "app_name varchar(200)," // app_name
                    + "app_icon varchar(200)," // app_icon
                    + "app_desc varchar(200)," // app_desc
                    + "app_webstite varchar(200)," // app_webstite
                    + "is_jump varchar(200)" // is_jump
                    + ")"; // 结束
            db.execSQL(createStartupImgUrlTableSql);
            db.execSQL(createBannverImgTableSql);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // 版本更新时调用
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
    }

}
