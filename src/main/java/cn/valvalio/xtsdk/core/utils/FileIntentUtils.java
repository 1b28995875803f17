/*
 * Turns a local file into an ACTION_VIEW intent whose data is a FileProvider content URI, typed by
 * the file's extension, with read access granted to the app that opens it.
 */
package cn.valvalio.xtsdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Builds the VIEW intent that opens a downloaded file with a suitable app.
 */
public class FileIntentUtils {

    public static Intent createFileIntent(Context context, File file) {
        // The authority is the package name plus ".provider"; getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(file.getName()));
        // NEW_TASK lets the intent be started from a non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    static String getMimeType(String name) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(name.replace(' ', '_'));
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "*/*" : type;
    }
}
