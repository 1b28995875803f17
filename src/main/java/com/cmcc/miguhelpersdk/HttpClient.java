package com.cmcc.miguhelpersdk;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The SDK's HTTP client: one OkHttpClient for all service calls, request builders for the body
 * kinds the services take, and delivery of every result and progress update on the main thread.
 */
public class HttpClient {
    private static volatile HttpClient instance;
    private final OkHttpClient client;
    private final Executor executor;

    private HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor = handler::post;
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Runs on the main thread.
     */
    public Executor getExecutor() {
        return executor;
    }

    /**
     * POST of form fields and files, or of a JSON body when one is given.
     */
    public static FormRequestBuilder post() {
        return new FormRequestBuilder();
    }

    public static JsonRequestBuilder postJson() {
        return new JsonRequestBuilder();
    }

    /**
     * POST of an object serialized as JSON.
     */
    public static JsonRequestBuilder postObject() {
        return new JsonRequestBuilder();
    }

    public static ByteArrayRequestBuilder postBytes() {
        return new ByteArrayRequestBuilder();
    }

    public static GetRequestBuilder get() {
        return new GetRequestBuilder();
    }

    /**
     * Sends the prepared call. A response passes when the callback's isSuccess accepts it; its
     * parsed body then goes to onSuccess, and anything else (I/O error, cancel, bad status, parse
     * failure) to onFailure.
     */
    public void execute(final RequestCall requestCall, ResponseCallback callback) {
        final ResponseCallback responseCallback = callback == null ? ResponseCallback.EMPTY_CALLBACK : callback;
        final int id = requestCall.getRequestSpec().getType();
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(call, e, responseCallback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        deliverFailure(call, new IOException("Canceled!"), responseCallback, id);
                        return;
                    }
                    if (!responseCallback.isSuccess(response, id)) {
                        deliverFailure(call, new IOException("request failed, response's code is : " + response.code()), responseCallback, id);
                        return;
                    }
                    Object result = responseCallback.parseResponse(response, id);
                    deliverSuccess(result, responseCallback, id);
                } catch (Exception e) {
                    deliverFailure(call, e, responseCallback, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverSuccess(final Object result, final ResponseCallback callback, final int id) {
        executor.execute(() -> callback.onSuccess(result, id));
    }

    private void deliverFailure(final Call call, final Exception e, final ResponseCallback callback, final int id) {
        executor.execute(() -> callback.onFailure(call, e, id));
    }

    /**
     * Cancels every queued or running call made with this tag.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
