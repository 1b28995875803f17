// Stands in for OkGo 3's request.PutRequest (not served).
package com.lzy.okgo.request;

public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected void applyMethod(okhttp3.Request.Builder builder) {
        builder.put(body());
    }
}
