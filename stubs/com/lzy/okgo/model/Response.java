// Stands in for OkGo 3's model.Response (not served): the outcome of one request.
package com.lzy.okgo.model;

import okhttp3.Call;
import okhttp3.Headers;

public class Response<T> {

    private T body;
    private Throwable exception;
    private Call rawCall;
    private okhttp3.Response rawResponse;

    public Response() {
    }

    protected Response(Response<T> other) {
        if (other != null) {
            body = other.body;
            exception = other.exception;
            rawCall = other.rawCall;
            rawResponse = other.rawResponse;
        }
    }

    public static <T> Response<T> success(T body, Call call, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawCall = call;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(Throwable exception, Call call, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.rawCall = call;
        response.rawResponse = rawResponse;
        return response;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        if (rawResponse != null) {
            return rawResponse.message();
        }
        // With no raw response this falls back to the exception's message; OkGo's own Response
        // returns null here.
        return exception == null ? null : exception.getMessage();
    }

    public Headers headers() {
        return rawResponse == null ? null : rawResponse.headers();
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public Call getRawCall() {
        return rawCall;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    /** The requested URL. */
    public String url() {
        if (rawResponse != null) {
            return rawResponse.request().url().toString();
        }
        return rawCall == null ? null : rawCall.request().url().toString();
    }

    @Override
    public String toString() {
        return "Response{code=" + code() + ", message=" + message() + ", url=" + url() + ", body=" + body
                + (exception == null ? "" : ", exception=" + exception) + "}";
    }
}
