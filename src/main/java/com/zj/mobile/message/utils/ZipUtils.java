package com.zj.mobile.message.utils;

/**
 * Zip archives of the message transfer: a folder and everything in it, in the same layout as
 * FileUtils.ZipFolder.
 */
public class ZipUtils {

    public static void zip(String srcPath, String zipPath) {
        FileUtils.ZipFolder(srcPath, zipPath);
    }
}
