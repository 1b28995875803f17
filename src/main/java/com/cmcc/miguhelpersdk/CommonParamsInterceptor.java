/*
 * OkHttp interceptor that adds a fixed set of headers, query parameters and form fields to each
 * request passing through it. intercept copies the request into a builder, appends the map headers
 * and then the raw header lines, rewrites the URL with the query parameters, and appends
 * formParams to the existing body only for form-encoded POSTs. The four collections are public and
 * shared by every request through one instance. The nested Builder fills only headers, so the
 * other three are filled directly.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class CommonParamsInterceptor implements Interceptor {

    /**
     * Each entry is added with addQueryParameter, which appends, so a key already in the URL
     * appears twice.
     */
    public Map<String, String> queryParams = new HashMap();
    public Map<String, String> formParams = new HashMap();
    public Map<String, String> headers = new HashMap();
    public List<String> rawHeaders = new ArrayList<>();

    public CommonParamsInterceptor() {
    }

    /**
     * Returns the rebuilt request with the extra parameters, or null when params is empty.
     * requestBuilder's URL is also updated, so the final build in intercept keeps it.
     */
    public final Request applyQueryParams(HttpUrl.Builder urlBuilder, Request.Builder requestBuilder, Map<String, String> params ) {
        if (params.size() > 0) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }

            requestBuilder.url(urlBuilder.build());
            return requestBuilder.build();
        } else {
            return null;
        }
    }

    /**
     * True only for a POST whose body has a content type with subtype x-www-form-urlencoded. A
     * multipart or JSON POST, or any GET, returns false.
     */
    public final boolean isFormUrlEncoded(Request request) {
        if (request == null) {
            return false;
        } else if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        } else {
            RequestBody requestBody = request.body();
            if (requestBody == null) {
                return false;
            } else {
                MediaType contentType = requestBody.contentType();
                if (contentType == null) {
                    return false;
                } else {
                    return TextUtils.equals(contentType.subtype(), "x-www-form-urlencoded");
                }
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // One headers builder is reused for both loops, so the second headers() call carries the
        // map entries and the raw lines together.
        Headers.Builder headersBuilder = request.headers().newBuilder();
        if (this.headers.size() > 0) {
            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                headersBuilder.add(header.getKey(), header.getValue());
            }

            requestBuilder.headers(headersBuilder.build());
        }

        if (this.rawHeaders.size() > 0) {
            for (String headerLine : this.rawHeaders) {
                // OkHttp parses each line as a single "Name: value" header and throws if the line
                // has no colon.
                headersBuilder.add(headerLine);
            }

            requestBuilder.headers(headersBuilder.build());
        }

        if (this.queryParams.size() > 0) {
            // The returned request is built from requestBuilder, so it already carries the added
            // headers.
            request = this.applyQueryParams(request.url().newBuilder(), requestBuilder, this.queryParams);
        }

        if (this.formParams.size() > 0 && this.isFormUrlEncoded(request)) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> param : this.formParams.entrySet()) {
                bodyBuilder.add(param.getKey(), param.getValue());
            }

            FormBody body = bodyBuilder.build();
            // Example: an existing body a=1 and formParams {k=v} give a=1&k=v, while an empty body
            // gives just k=v.
            String existingBodyStr = bodyToString(request.body());
            String newBodyStr = existingBodyStr + (existingBodyStr.length() > 0 ? "&" : "") + bodyToString(body);
            // post() replaces the body and forces POST, always with a UTF-8 form content type.
            requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), newBodyStr));
        }

        return chain.proceed(requestBuilder.build());
    }

    /**
     * Serializes a body to a UTF-8 string through an okio Buffer. A null body gives an empty
     * string.
     */
    public static String bodyToString(RequestBody requestBody) {
        try {
            Buffer bufferedRequestBody = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(bufferedRequestBody);
                return bufferedRequestBody.readUtf8();
            } else {
                return "";
            }
        } catch (IOException e) {
            return "did not work";
        }
    }

    public static class Builder {
        public CommonParamsInterceptor interceptor = new CommonParamsInterceptor();

        public Builder() {
        }

        public Builder addHeader(String key, String value) {
            this.interceptor.headers.put(key, value);
            return this;
        }

        public CommonParamsInterceptor build() {
            return this.interceptor;
        }

    }
}
