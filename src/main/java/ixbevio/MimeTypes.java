package ixbevio;

import android.webkit.MimeTypeMap;

/**
 * MIME type of a file from its extension; unknown extensions are shared as any type.
 */
public final class MimeTypes {

    public static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }
}
