/*
 * Builds and shows AlertDialogs with a negative button that only dismisses and a positive button
 * that runs the given listener. Every method ends in AlertDialog.Builder.show, so each returns a
 * dialog that is already on screen and needs a context that can host a dialog. The shorter methods
 * delegate to the six-argument showDialog with the default cancel and confirm labels.
 */
package cn.valvalio.xtsdk.core.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Confirmation dialogs with a cancel and a confirm button; the listener runs on confirm.
 */
public class DialogUtils {

    public static AlertDialog showConfirm(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        // Passes no title, so only the message and the two buttons are shown.
        return showDialog(context, null, message, "取消", "确定", onConfirm);
    }

    public static AlertDialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        return showConfirm(context, message, onConfirm);
    }

    /**
     * A dialog that shows the given view as its content.
     */
    public static AlertDialog show(Context context, View content, DialogInterface.OnClickListener onConfirm) {
        // Same two buttons as showDialog, but the given view takes the place of the title and
        // message.
        return new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", onConfirm)
                .show();
    }

    public static AlertDialog showDialog(Context context, String title, String message, DialogInterface.OnClickListener onConfirm) {
        return showDialog(context, title, message, "取消", "确定", onConfirm);
    }

    public static AlertDialog showDialog(Context context, String title, String message, String cancelText,
                                         String confirmText, DialogInterface.OnClickListener onConfirm) {
        // A null listener on the negative button means that tapping it only dismisses the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(confirmText, onConfirm)
                .show();
    }
}
