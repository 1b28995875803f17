/*
 * Shows short toasts from the app context. Text messages reuse one cached Toast, updating its
 * text, gravity and duration on each call.
 */
package ixbevio;

import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtils2 {
    private static Toast toast;

    public static void showToast(String msg) {
        showToast(msg, Gravity.BOTTOM);
    }

    /**
     * Resource-id messages build a new Toast each time instead of using the shared one.
     */
    public static void showToast(int resId) {
        Toast.makeText(AppContext.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg, int toastGravity) {
        if (toast == null) {
            toast = Toast.makeText(AppContext.getContext(), null, Toast.LENGTH_SHORT);
        }
        toast.setText(msg);

        if (toastGravity == Gravity.BOTTOM) {
            // Bottom toasts sit 200 pixels above the edge; any other gravity uses no offset.
            toast.setGravity(toastGravity, 0, 200);
        } else {
            toast.setGravity(toastGravity, 0, 0);
        }

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
