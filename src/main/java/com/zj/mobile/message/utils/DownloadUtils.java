/*
 * Looks up a MIME type for a file from the extension at the end of its name. The lookup is a
 * linear scan of a static table of extension and type pairs. Any unmatched case falls back to a
 * wildcard type. The nested listener interface only narrows the OkHttpUtils listener into this
 * class's namespace.
 */
package com.zj.mobile.message.utils;

import java.io.File;
import java.util.Locale;

/**
 * Download helpers: the MIME type of a file by its extension, and the listener type the download
 * methods of OkHttpUtils report to.
 */
public class DownloadUtils {

    /**
     * Listener of OkHttpUtils downloads: progress in percent, then success or a failure message.
     */
    public interface OldDownloadListener extends OkHttpUtils.OldDownloadListener {
    }

    /**
     * Each row is {extension with leading dot, MIME type}, with keys in lower case. Lookups
     * compare the lowered suffix with these keys exactly, so a key in upper case would never
     * match.
     */
    private static final String[][] MIME_MAP_TABLE = {
            {".3gp", "video/3gpp"}, {".apk", "application/vnd.android.package-archive"},
            {".avi", "video/x-msvideo"}, {".bmp", "image/bmp"}, {".c", "text/plain"},
            {".conf", "text/plain"}, {".cpp", "text/plain"}, {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".xls", "application/vnd.ms-excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".exe", "application/octet-stream"}, {".gif", "image/gif"}, {".gtar", "application/x-gtar"},
            {".gz", "application/x-gzip"}, {".h", "text/plain"}, {".htm", "text/html"},
            {".html", "text/html"}, {".jar", "application/java-archive"}, {".java", "text/plain"},
            {".jpeg", "image/jpeg"}, {".jpg", "image/jpeg"}, {".js", "application/x-javascript"},
            {".log", "text/plain"}, {".m3u", "audio/x-mpegurl"}, {".m4a", "audio/mp4a-latm"},
            {".m4b", "audio/mp4a-latm"}, {".m4p", "audio/mp4a-latm"}, {".m4u", "video/vnd.mpegurl"},
            {".m4v", "video/x-m4v"}, {".mov", "video/quicktime"}, {".mp2", "audio/x-mpeg"},
            {".mp3", "audio/x-mpeg"}, {".mp4", "video/mp4"}, {".mpc", "application/vnd.mpohun.certificate"},
            {".mpe", "video/mpeg"}, {".mpeg", "video/mpeg"}, {".mpg", "video/mpeg"}, {".mpg4", "video/mp4"},
            {".mpga", "audio/mpeg"}, {".msg", "application/vnd.ms-outlook"}, {".ogg", "audio/ogg"},
            {".pdf", "application/pdf"}, {".png", "image/png"}, {".pps", "application/vnd.ms-powerpoint"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".prop", "text/plain"}, {".rc", "text/plain"}, {".rmvb", "audio/x-pn-realaudio"},
            {".rtf", "application/rtf"}, {".sh", "text/plain"}, {".tar", "application/x-tar"},
            {".tgz", "application/x-compressed"}, {".txt", "text/plain"}, {".wav", "audio/x-wav"},
            {".wma", "audio/x-ms-wma"}, {".wmv", "audio/x-ms-wmv"}, {".wps", "application/vnd.ms-works"},
            {".xml", "text/plain"}, {".z", "application/x-compress"}, {".zip", "application/zip"},
            {".rar", "application/x-rar-compressed"}, {".7z", "application/x-7z-compressed"}
    };

    /**
     * MIME type for the file's extension (case-insensitive); "*&#47;*" when the name has no
     * extension or the extension is not in the table.
     */
    public static String getMIMEType(File file) {
        // This wildcard type is returned for a null file, a name without a dot, and any extension
        // not in the table.
        String type = "*/*";
        if (file == null) {
            return type;
        }
        String fName = file.getName();
        // lastIndexOf takes only the final suffix, so "a.tar.gz" gives ".gz"
        // ("application/x-gzip"), not ".tar". A name ending in a dot, such as "notes.", gives "."
        // and matches nothing.
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0) {
            return type;
        }
        // The dot is kept so the suffix matches the table keys. Locale.ROOT keeps the lowering
        // independent of the device locale. For example, "Report.PDF" becomes ".pdf", which maps
        // to "application/pdf".
        String end = fName.substring(dotIndex).toLowerCase(Locale.ROOT);
        // The loop has no break and keeps assigning on each match. If an extension appeared twice,
        // the later row would win.
        for (String[] entry : MIME_MAP_TABLE) {
            if (end.equals(entry[0])) {
                type = entry[1];
            }
        }
        return type;
    }
}
