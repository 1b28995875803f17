/*
 * Shows short toasts from any thread by posting to a main-looper Handler with the context from
 * AppHolder; the resource overload resolves its text first.
 */
package cn.valvalio.xtsdk.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.valvalio.xtsdk.core.AppHolder;

/**
 * Short toasts with the application context, callable from any thread; empty text is not shown.
 */
public class ToastUtils2 {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        // Null or empty text, including a resource that resolves to empty, shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Posted even on the main thread, so the toast appears after the current message finishes.
        handler.post(() -> Toast.makeText(AppHolder.getInstance().getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void show(int resId) {
        show(AppHolder.getInstance().getContext().getText(resId));
    }

    public static void showToast(CharSequence text) {
        show(text);
    }
}
