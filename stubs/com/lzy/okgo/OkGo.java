// Stands in for OkGo 3 (com.lzy.okgo.OkGo, not served): the request factory and global settings, handing the HTTP work to OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

public class OkGo {

    /** Set while the account is being switched; requests check it and are not sent meanwhile. */
    public static final AtomicBoolean switchingAccount = new AtomicBoolean(false);

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private OkHttpClient noTimeoutClient;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1L;
    private int retryCount;
    private String client;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    /** Value of the "client" header sent with every request that does not set its own. */
    public OkGo setClient(String client) {
        this.client = client;
        return this;
    }

    public String getClient() {
        return client;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    /** Client (without an overall call timeout) for requests sent with the header notimeout=true. */
    public OkGo setNoTimeoutClient(OkHttpClient okHttpClient) {
        this.noTimeoutClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient(boolean noTimeout) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return noTimeout && noTimeoutClient != null ? noTimeoutClient : okHttpClient;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
