package cn.valvalio.xtsdk.core.utils;

/**
 * File size text for the download screen.
 */
public class FileSizeUtils {

    public static String formatFileSize(long size) {
        return FileSizeFormatter.format(size);
    }
}
