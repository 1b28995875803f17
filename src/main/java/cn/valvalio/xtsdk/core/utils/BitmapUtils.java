package cn.valvalio.xtsdk.core.utils;

import android.graphics.Bitmap;

import cn.valvalio.xtsdk.core.constant.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for the SDK's own files and saved bitmaps.
 */
public class BitmapUtils {

    public static File getChildFile(File dir, String name) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Writes the bitmap as JPEG into the SDK image directory and returns the file path, or null
     * when it cannot be written.
     */
    public static String saveBitmap(String name, Bitmap bitmap) {
        File file = getChildFile(new File(Constants.imageDir), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.logError("BitmapUtils", "saveBitmap: " + e.getMessage());
            return null;
        }
    }
}
