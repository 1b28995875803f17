/*
 * Shows toasts on the main thread: showToast posts a plain long toast, and a main-looper handler
 * builds a styled toast from a message. Each kind keeps its last toast in a static field and
 * cancels it before showing the next, so at most one of each kind is on screen, though a plain and
 * a styled toast can overlap.
 */
package com.ixsalio.quicknotify.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.ixsalio.quicknotify.R;
import com.ixsalio.quicknotify.base.QuickNotifyApplication;

public class ToastUtil {
    private static Toast styledToast;
    private static Toast simpleToast;
    /**
     * Expects message.obj to be an Object[] of text, background resource id and top offset in
     * pixels, and arg2 to be the Toast duration.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Object[] objs = (Object[]) message.obj;
            String text = (String) objs[0];    // text
            int bgRes = (Integer) objs[1];    // backgroundResourceId
            // A zero or negative offset falls back to 56 dp from the top.
            int offsetY = (Integer) objs[2] <= 0 ? SizeUtils.dp2px(56.0F) : (Integer) objs[2];    // offsetY
            int duration = message.arg2;   // duration

            if (styledToast != null) {
                styledToast.cancel();
                styledToast = null;
            }

            styledToast = Toast.makeText(QuickNotifyApplication.getInstance(), text, duration);
            View contentView = LayoutInflater.from(QuickNotifyApplication.getInstance()).inflate(R.layout.qn_layout_toast, null);
            TextView textView = contentView.findViewById(R.id.message);
            textView.setBackgroundResource(bgRes);
            textView.setText(text);
            styledToast.setView(contentView);
            // Pinned to the top, stretched across the width and moved offsetY pixels down.
            styledToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, offsetY + 0);
            styledToast.setDuration(duration);
            // An empty text still builds the toast but never shows it, and the previous toast has
            // already been cancelled by then.
            if (!TextUtils.isEmpty(text)) {
                styledToast.show();
            }
        }
    };

    /**
     * 显示簡單 Toast.
     */
    public static void showToast(Context context, int resId) {
        // A null context is ignored; the resource string goes through the String overload.
        if (null != context) {
            showToast(context, context.getString(resId));
        }
    }

    /**
     * 显示簡單 Toast.
     */
    public static void showToast(final Context context, final String msg) {
        // A null or empty message is dropped before anything is posted.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            // Posting to the main looper lets callers use this from any thread; the cancel and
            // show run later, in post order.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (simpleToast != null) {
                        simpleToast.cancel();
                        simpleToast = null;
                    }
                    simpleToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                    simpleToast.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
