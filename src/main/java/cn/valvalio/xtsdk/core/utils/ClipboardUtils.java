/*
 * Puts plain text on the system clipboard through the application held by AppHolder, labelling the
 * clip with the app's package name.
 */
package cn.valvalio.xtsdk.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.valvalio.xtsdk.core.AppHolder;

public final class ClipboardUtils {

    public static void copyToClipboard(CharSequence text) {
        ClipboardManager clipboardManager = (ClipboardManager) AppHolder.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

        // Only the text argument is the clip content; the package name is just its label.
        ClipData mClipData = ClipData.newPlainText(AppHolder.getInstance().getApplication().getPackageName(), text);
        // 将ClipData内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(mClipData);
    }

}
