/*
 * Relays ApiCallback results, which HttpClient delivers on OkHttp threads, to the main thread:
 * onSuccess and onError post to a main-Looper Handler, which then calls onUiSuccess or onFailure.
 */
package cn.valvalio.xtsdk.core.net;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadCallback<T> implements ApiCallback<T> {

    private final Handler handler;

    /**
     * Binding to the main Looper explicitly lets instances be created on any thread.
     */
    public MainThreadCallback() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onSuccess(T data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onUiSuccess(data);
            }
        });
    }

    @Override
    public void onError(int code, String errMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(code, errMsg);
            }
        });
    }

    public abstract void onFailure(int code, String errMsg);

    public abstract void onUiSuccess(T data);
}
