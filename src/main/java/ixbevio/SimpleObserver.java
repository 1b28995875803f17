/*
 * Adapts an RxJava stream of HttpResultEntity responses to a ResultCallback. onNext treats the
 * code "200" as success and passes on the unwrapped result. Other codes dispose the subscription
 * and become an error message, except one code that is either dropped silently or let through,
 * depending on its message. Transport errors in onError become a localized display message, chosen
 * by the same rules as the download observer.
 */
package ixbevio;

import android.text.TextUtils;
import android.util.Log;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.HttpResultEntity;

import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class SimpleObserver<T> implements Observer {
    private Disposable disposable = null;

    private ResultCallback callback = null;

    public SimpleObserver(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        callback.onComplete();

    }

    @Override
    public final void onSubscribe(Disposable d) {
        callback.onSubscribe(d);
        this.disposable = d;
        if (d.isDisposed()) {
            callback.onStart();
        }
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        String msg = TranslateTextUtils.getStringRes(R.string.unknown_error);
        if (e instanceof SocketTimeoutException) {//请求超时
            msg = TranslateTextUtils.getStringRes(R.string.socket_connect_fail);
        } else if (e instanceof SSLHandshakeException) {
            msg = TranslateTextUtils.getStringRes(R.string.no_network_error);
        } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage()
                .contains("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING at line 1 column 1 path")) {
            msg = TranslateTextUtils.getStringRes(R.string.no_network_error);
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            msg = e.getMessage();
        }
        Log.i("SimpleObserver", "----onError---->" + msg);

        callback.onError(msg);

    }

    @Override
    public final void onNext(Object t) {
        // Unchecked cast: the upstream must emit HttpResultEntity, or this line throws.
        HttpResultEntity<T> result = (HttpResultEntity<T>) t;
        // Codes are compared as strings, and only the exact text "200" counts as success.
        if (!"200".equals(result.getCode())) {
            //只有指定操作，不执行成功后续代码
            if ("10015062".equals(result.getCode())) {
                if (!"以下会议室资源已被占用".equals(result.getMessage())) {
                    return;
                }
            } else {
                // Any other failure code disposes the subscription before reporting, so no further
                // events from it reach the callback.
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
                if ("10011041".equals(result.getCode()) || "10011039".equals(result.getCode()) || "10011037".equals(result.getCode())) {
                    // 票据失效码，由TicketInterceptor处理
                }
                String errorMsg = "";
                // An empty server message falls back to the generic unknown-error string.
                if (TextUtils.isEmpty(result.getMessage())) {
                    errorMsg = TranslateTextUtils.getStringRes(R.string.unknown_error);
                } else {
                    errorMsg = result.getMessage();
                }
                callback.onError(errorMsg);
                return;
            }
        }

        T response = result.getResult();
        callback.onSuccess(response);
    }
}
