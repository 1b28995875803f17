package com.cmcc.miguhelpersdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once when the device has no network, instead of waiting for the timeouts.
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtils2.isNetworkConnected()) {
            throw new IOException("network is not connected");
        }
        return chain.proceed(chain.request());
    }
}
