// Stands in for OkGo 3's request.GetRequest (not served): a GET with its params in the query string.
package com.lzy.okgo.request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected void applyMethod(okhttp3.Request.Builder builder) {
        builder.url(urlWithQuery()).get();
    }
}
