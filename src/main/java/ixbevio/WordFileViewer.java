/*
 * Checks that the path names an existing regular file, then asks the system to view it as a .docx
 * document through the URI from AsrUtils.getFileUri. A missing file or a missing viewer app ends
 * in a toast rather than an exception.
 */
package ixbevio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Opens an exported Word document in an app that can show it.
 */
public final class WordFileViewer {

    public static void open(Context context, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            ToastUtils2.showToast("文件不存在");
            return;
        }
        // The read grant lets the viewer app open the URI. NEW_TASK allows the call from a
        // non-activity context.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(AsrUtils.getFileUri(context, file), "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showToast("没有可打开此文件的应用");
        }
    }
}
