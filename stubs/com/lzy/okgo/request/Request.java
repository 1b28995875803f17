// Stands in for OkGo 3's request.base.Request (not served): collects url, headers and params and runs the call on OkHttp 3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Headers.Builder headers = new Headers.Builder();
    /** Values are Strings or Files, in the order they were added. */
    protected final Map<String, List<Object>> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.set(key, value);
        }
        return (R) this;
    }

    public R params(String key, String value) {
        return addParam(key, value);
    }

    public R params(String key, int value) {
        return addParam(key, String.valueOf(value));
    }

    protected R addParam(String key, Object value) {
        if (key != null && value != null) {
            List<Object> values = params.get(key);
            if (values == null) {
                params.put(key, values = new ArrayList<>());
            }
            values.add(value);
        }
        return (R) this;
    }

    /** Puts method and body on the builder. */
    protected abstract void applyMethod(okhttp3.Request.Builder builder);

    protected okhttp3.Request buildRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        String client = OkGo.getInstance().getClient();
        if (client != null && headers.get("client") == null) {
            headers.set("client", client);
        }
        builder.headers(headers.build());
        applyMethod(builder);
        return builder.build();
    }

    /** Query string of the String params, added to the url. */
    protected HttpUrl urlWithQuery() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
            for (Object value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(value));
            }
        }
        return builder.build();
    }

    private Call newCall() {
        okhttp3.Request request = buildRequest();
        boolean noTimeout = TextUtils.equals("true", request.header("notimeout"));
        return OkGo.getInstance().getOkHttpClient(noTimeout).newCall(request);
    }

    /** Sends the request and blocks until the reply arrives. */
    public okhttp3.Response execute() throws IOException {
        return newCall().execute();
    }

    /** Sends the request in the background; the callback is told on the main thread. */
    public void execute(StringCallback callback) {
        enqueue(newCall(), callback, OkGo.getInstance().getRetryCount());
    }

    private void enqueue(Call call, final StringCallback callback, final int retriesLeft) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException is retried while retries remain and the call was not canceled;
                // OkGo retries only after a socket timeout.
                if (retriesLeft > 0 && !call.isCanceled()) {
                    enqueue(call.clone(), callback, retriesLeft - 1);
                } else {
                    deliver(callback, Response.<String>error(e, call, null), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Any status outside 200 to 299 goes to onError; OkGo sends only 404 and codes
                    // of 500 or more there and converts the rest as success.
                    if (!response.isSuccessful()) {
                        deliver(callback, Response.<String>error(new IOException("HTTP " + response.code()
                                + " " + response.message()), call, response), false);
                        return;
                    }
                    String body = callback.convertResponse(response);
                    deliver(callback, Response.success(body, call, response), true);
                } catch (Throwable e) {
                    deliver(callback, Response.<String>error(e, call, response), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final StringCallback callback, final Response<String> response, final boolean success) {
        if (callback == null) {
            return;
        }
        // Only onSuccess or onError is called; OkGo also calls onStart before the request and
        // onFinish after either.
        MAIN.post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
