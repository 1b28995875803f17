/*
 * Builds and records the per-user directory tree used for SDK data. initSDKDirs creates each
 * folder if it is missing and stores its path in public static fields, which stay null until that
 * call succeeds. Other code reads these fields afterwards, so initSDKDirs must run first. A later
 * call with a different user overwrites all of them.
 */
package com.privatia.imsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    public static String RCS_DATA_DIR = null;

    public static String RCS_PROFILE_DIR = null;

    /**
     * 证书文件cert存放路径
     */
    public static String RCS_CERT_DIR = null;

    /**
     * 日志文件目录
     */
    public static String RCS_ALL_LOG_DIR = null;

    /**
     * 临时文件的缓存目录
     */
    public static String RCS_TEMP_FILE_DIR = null;

    /**
     * 附件缩略图的存放目录
     */
    public static String RCS_THUMBNAIL_DIR = null;

    /**
     * Returns the path of the app's internal files directory for the given context.
     */
    public static String getFilesPath(Context context) {
        return context.getFilesDir().getPath();
    }

    /**
     * Creates {rootPath}/{user} with the subfolders profiles, profiles/cert, log, temp and temp/thumbnails.
     *
     * @return false if rootPath is empty
     */
    public static boolean initSDKDirs(String rootPath, String user) {
        if (TextUtils.isEmpty(rootPath)) {
            return false;
        }
        // Example: rootPath /data/files and user u1 give /data/files/u1. The user value is not
        // checked, so a null user produces a folder literally named null.
        RCS_DATA_DIR = rootPath + "/" + user;
        File file = new File(RCS_DATA_DIR);
        if (!file.exists()) {
            // The mkdirs result is ignored, so the field is still set and the method still returns
            // true even when creation fails.
            file.mkdirs();
        }

        RCS_PROFILE_DIR = RCS_DATA_DIR + "/profiles";

        File profileFile = new File(RCS_PROFILE_DIR);
        if (!profileFile.exists()) {
            profileFile.mkdirs();
        }

        RCS_CERT_DIR = RCS_PROFILE_DIR + "/cert";
        File certFile = new File(RCS_CERT_DIR);
        if (!certFile.exists()) {
            certFile.mkdirs();
        }

        RCS_ALL_LOG_DIR = RCS_DATA_DIR + "/log";
        File allLogFile = new File(RCS_ALL_LOG_DIR);
        if (!allLogFile.exists()) {
            allLogFile.mkdirs();
        }
        RCS_TEMP_FILE_DIR = RCS_DATA_DIR + "/temp";
        File tempFile = new File(RCS_TEMP_FILE_DIR);
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        // Nested under temp, which was created just above. mkdirs would create any missing parents
        // anyway.
        RCS_THUMBNAIL_DIR = RCS_TEMP_FILE_DIR + "/thumbnails";
        File thumbNail = new File(RCS_THUMBNAIL_DIR);
        if (!thumbNail.exists()) {
            thumbNail.mkdirs();
        }

        return true;
    }
}
