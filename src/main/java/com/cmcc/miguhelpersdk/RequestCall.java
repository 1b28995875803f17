/*
 * Turns a BaseRequest into an OkHttp call and hands it to HttpClient. enqueue() builds the Request
 * through the spec and prepares the Call. It then reports the request and its type to the callback
 * and passes itself to HttpClient.execute.
 */
package com.cmcc.miguhelpersdk;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestCall {

    public BaseRequest requestSpec;

    public OkHttpClient client;

    public Request request;
    public Call call;

    public long readTimeout;
    public long writeTimeout;
    public long connectTimeout;

    public RequestCall(BaseRequest requestSpec){
        this.requestSpec = requestSpec;
    }

    public Call prepareCall(ResponseCallback callback){
        request = buildRequest(callback);
        // Any timeout above zero leads to a derived client, and the unset ones default to 10000
        // ms. For example, read at 30000 with the others at 0 gives 30000, 10000 and 10000. The
        // defaults are written back into the fields.
        if (readTimeout > 0 || writeTimeout > 0 || connectTimeout > 0)
        {
            readTimeout = readTimeout > 0 ? readTimeout : 10 * 1000;
            writeTimeout = writeTimeout > 0 ? writeTimeout : 10 * 1000;
            connectTimeout = connectTimeout > 0 ? connectTimeout : 10 * 1000;

            client = HttpClient.getInstance().getClient().newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .addInterceptor(new NetworkInterceptor())
                    .build();
            call = client.newCall(request);
        }
        else
        {
            // With no custom timeouts, the shared client is used as is, without the added
            // interceptor.
            call = HttpClient.getInstance().getClient().newCall(request);
        }
        return call;
    }

    public Request buildRequest(ResponseCallback callback){

        return requestSpec.buildRequest(callback);
    }

    public void enqueue(final ResponseCallback callback)
    {
        prepareCall(callback);

        if (callback != null){
            callback.onRequest(request, getRequestSpec().getType());
        }

        HttpClient.getInstance().execute(this, callback);
    }

    public BaseRequest getRequestSpec()
    {
        return requestSpec;
    }

    public Call getCall()
    {
        return call;
    }


}
