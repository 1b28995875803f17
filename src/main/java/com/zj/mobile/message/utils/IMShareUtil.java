package com.zj.mobile.message.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

/**
 * Shares text or a file through the system share sheet.
 */
public class IMShareUtil {

    public static void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startChooser(intent);
    }

    /**
     * Shares the file at path with the MIME type of its extension.
     */
    public static void shareSingleFile(String path) {
        Uri uri = FileUtils.getUriFromFile(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(DownloadUtils.getMIMEType(new java.io.File(path)));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(intent);
    }

    private static void startChooser(Intent intent) {
        Context context = Utils.getApp();
        Intent chooser = Intent.createChooser(intent, "分享");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
