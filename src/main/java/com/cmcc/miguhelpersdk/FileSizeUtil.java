/*
 * Measures a file or a whole directory tree in bytes and converts the total to B, KB, MB or GB,
 * rounded to two decimals. getSizeInUnit chooses getDirectorySize or getFileSize by the path's
 * type. The directory walk recurses into subfolders and adds up file lengths. formatSize does the
 * unit division and the rounding.
 */
package com.cmcc.miguhelpersdk;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 获取文件夹大小
 */


public class FileSizeUtil {

    /**
     * 获取指定文件或指定文件夹
     *
     * @param filePath 文件或文件夹路径
     * @param unit     指定单位字节:1为B,2为KB,3为MB,4为GB
     * @return 经过参数unit转换后指定文件或指定文件夹的大小
     */
    public static double getSizeInUnit(String filePath, int unit) {
        long size = 0;
        File f = new File(filePath);
        // Any exception while measuring is logged and leaves size at 0, so the caller gets 0.0
        // instead of an error.
        try {
            if (f.isDirectory()) {
                size = getDirectorySize(f);
            } else {
                size = getFileSize(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }

        return formatSize(size, unit);
    }

    /**
     * 获取指定文件夹
     *
     * @param f
     * @return 文件夹的大小
     * @throws Exception
     */
    public static long getDirectorySize(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        // Subfolders are summed recursively, so the total covers files at any depth; an exception
        // anywhere stops the walk and reaches getSizeInUnit.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 获取文件大小，文件不存在时会创建空文件
     *
     * @param f
     * @return 文件大小
     * @throws Exception
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            try (FileInputStream fis = new FileInputStream(f)) {
                // The file's length, as a long, so files of 2 GB and more are measured too.
                size = f.length();
            }
        } else {
            // A missing path is created as an empty file and reported as size 0.
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 把元字节byteSize转换为指定单位字节后,保留两位小数
     *
     * @param byteSize 元字节
     * @param unit     指定单位字节:1为B,2为KB,3为MB,4为GB
     * @return 转换为指定单位字节后的结果
     */
    public static double formatSize(long byteSize, int unit) {
        // Locale.US forces '.' as the decimal separator so Double.valueOf can parse the formatted
        // text. For 1536 bytes at unit 2, 1536/1024 = 1.5 formats as "1.50" and returns 1.5.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        switch (unit) {
            case 1:
                return Double.valueOf(df.format((double) byteSize));
            case 2:
                return Double.valueOf(df.format((double) byteSize / 1024));
            case 3:
                return Double.valueOf(df.format((double) byteSize / 1048576));
            case 4:
                return Double.valueOf(df.format((double) byteSize / 1073741824));
        }
        // Units outside 1 to 4 return 0.
        return 0;
    }

}
