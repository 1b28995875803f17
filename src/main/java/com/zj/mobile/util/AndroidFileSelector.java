package com.zj.mobile.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the system file picker; the chosen file's Uri comes back in onActivityResult.
 */
public class AndroidFileSelector {
    public static final int REQUEST_CODE_SELECT_FILE = 5002;

    public static void start(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CODE_SELECT_FILE);
    }
}
