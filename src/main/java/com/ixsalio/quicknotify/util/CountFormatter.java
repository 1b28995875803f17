/*
 * File and number helpers for display. Extensions are cut from paths, then mapped to a light or
 * dark icon and to a coarse media type. Counts are shortened with the 万 unit, and numeric strings
 * are parsed with 0 on failure. getFileIconRes and getFileType match extensions exactly and
 * case-sensitively, so an upper-case "PDF" lands in their default branch.
 */
package com.ixsalio.quicknotify.util;

import com.ixsalio.quicknotify.R;

import java.io.File;

public class CountFormatter {

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * Returns the text after the last dot of the file name only when the file exists. A name
     * without a dot comes back whole, because lastIndexOf gives -1 and substring then starts at 0.
     * A missing file or any exception, such as a null path, gives "".
     */
    public static String getExistingFileExtension(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                return file.getName().substring(file.getName().lastIndexOf(".") + 1);
            }
        } catch (Exception ignore) {}
        return "";
    }

    /**
     * Same split on the whole path without touching the file system: "a/b.txt" gives "txt", and a
     * null path throws inside and returns "".
     */
    public static String getExtension(String filePath) {
        try {
            return filePath.substring(filePath.lastIndexOf(".") + 1);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Each branch picks the light-theme drawable when isWhiteTheme is true and the dark one
     * otherwise; a null extension throws NullPointerException from the string switch.
     */
    public static int getFileIconRes(String extension, boolean isWhiteTheme) {
        int fileIconRes;
        switch (extension) {
            case "pdf":
                fileIconRes = isWhiteTheme ? R.drawable.icon_file_pdf : R.drawable.icon_file_pdf_dark;
                break;
            case "doc":
            case "docx":
                fileIconRes = isWhiteTheme ? R.drawable.icon_file_word : R.drawable.icon_file_word_dark;
                break;
            case "xls":
            case "xlsx":
                fileIconRes = isWhiteTheme ? R.drawable.icon_file_excel : R.drawable.icon_file_excel_dark;
                break;
            case "ppt":
            case "pptx":
                fileIconRes = isWhiteTheme ? R.drawable.icon_file_ppt : R.drawable.icon_file_ppt_dark;
                break;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
                fileIconRes = isWhiteTheme ? R.drawable.icon_file_img : R.drawable.icon_file_img_dark;
                break;
            case "rar":
                fileIconRes = isWhiteTheme ? R.drawable.icon_file_rar : R.drawable.icon_file_rar_dark;
                break;
            case "zip":
                fileIconRes = isWhiteTheme ? R.drawable.icon_file_zip : R.drawable.icon_file_zip_dark;
                break;
            case "mp3":
                fileIconRes = isWhiteTheme ? R.drawable.icon_file_audio : R.drawable.icon_file_audio_dark;
                break;
            case "mp4":
            case "avi":
                fileIconRes = isWhiteTheme ? R.drawable.icon_file_video : R.drawable.icon_file_video_dark;
                break;
            case "txt":
                fileIconRes = isWhiteTheme ? R.drawable.icon_file_txt : R.drawable.icon_file_txt_dark;
                break;
            default:
                fileIconRes = isWhiteTheme ? R.drawable.icon_file_other : R.drawable.icon_file_other_dark;
                break;
        }
        return fileIconRes;
    }

    /**
     * Only media extensions get their own type; documents and archives such as pdf or zip all map
     * to "file".
     */
    public static String getFileType(String extension) {
        String type;
        switch (extension) {
            case "mp3":
                type = "audio";
                break;
            case "mp4":
            case "avi":
                type = "video";
                break;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
                type = "image";
                break;
            default:
                type = "file";
                break;
        }
        return type;
    }

    /**
     * 格式化数量。
     * @param count 数字
     * @return 格式化已转化的字符串。
     */
    public static String formatCount(Integer count) {
        // A null count is shown as zero.
        if (count == null) {
            return "0";
        }
        try {
            long n = count.longValue();
            // Anything below 10000, negatives included, is printed as is.
            if (n < 10000) {
                return n + "";
            } else if (n < 100000) {
                // Dividing by 1000 leaves whole 万 and tenths, truncated rather than rounded: 12345
                // becomes 12, shown as "1.2万"; 99999 becomes 99, shown as "9.9万".
                n /= 1000;
                return (n / 10) + "." + (n % 10) + "万";
            } else {
                // 100000 and above, up to Integer.MAX_VALUE, is capped at this text.
                return "10万+";
            }
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * null, blank or out-of-range text all give 0, so a result of 0 cannot be told apart from a
     * parse failure.
     */
    public static long parseLong(String numberStr) {
        try {
            return Long.parseLong(numberStr);
        } catch (Exception ignore) {}
        return 0L;
    }
}
