package cn.valvalio.xtsdk.core.utils;

import java.io.File;
import java.util.Locale;

/**
 * Size text and path checks for media message files.
 */
public class FileSizeFormatter {

    /**
     * Length in bytes of a local file, 0 when the path is empty or the file is missing.
     */
    public static long getFileSize(String path) {
        if (path == null || path.isEmpty()) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /**
     * e.g. 512 → "512B", 2048 → "2.00KB", 3145728 → "3.00MB".
     */
    public static String format(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024 * 1024));
    }

    public static boolean isUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
