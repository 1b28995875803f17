/*
 * Shows short toasts from any thread. show packs the text into a message for a handler on the main
 * looper, which displays it with one reused Toast built from OkGo's context.
 */
package com.evledex.logging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lzy.okgo.OkGo;

@Deprecated
public class ToastUtil {

    private static Toast toast;

    private static Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                CharSequence text = msg.getData().getCharSequence("text");
                if (text == null) {
                    return;
                }
                // Texts containing "令牌已失效" (token expired) are dropped without showing a toast.
                if (!TextUtils.isEmpty(text.toString()) && text.toString().contains("令牌已失效")) {
                    return;
                }
                // Reusing one Toast makes a newer text replace the current one rather than queue
                // behind it.
                if (toast == null) {
                    toast = Toast.makeText(OkGo.getInstance().getContext(), text, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(text);
                }
                toast.show();
            }
        };

    };

    public static void show(CharSequence charSequence) {
        Message msg = handler.obtainMessage(0);
        Bundle data = new Bundle();
        data.putCharSequence("text", charSequence);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
