package cn.valvalio.xtsdk.core.utils;

/**
 * File size text for file message cells.
 */
public class FileUtils {

    public static String formatSize(long size) {
        return FileSizeFormatter.format(size);
    }
}
