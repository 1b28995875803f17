/*
 * Creates one ProgressDialog lazily and keeps it. Each show updates the message and shows the
 * dialog only if it is hidden, and hide dismisses it only while it is showing.
 */
package ixbevio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal loading dialog per screen, reused for every show; a message may be shown with it.
 */
public class LoadingDialogHelper {
    private final Context context;
    private ProgressDialog dialog;

    public LoadingDialogHelper(Context context) {
        this.context = context;
    }

    public void showLoading() {
        showLoadingWithMessage(null);
    }

    public void showLoadingWithMessage(String message) {
        // A dialog shown over a finishing activity has no window to attach to, so the request is
        // dropped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
        }
        // The null passed by showLoading clears any earlier message.
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
