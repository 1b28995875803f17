/*
 * Base for HTTP reply handlers. Subclasses turn a Response into T and receive onSuccess or
 * onFailure, while onBefore, onRequest and onProgress are optional hooks that do nothing by
 * default.
 */
package com.cmcc.miguhelpersdk;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ResponseCallback<T> {

    public ResponseCallback() {
    }

    public void onBefore(int id) {
    }

    public boolean isSuccess(Response response, int id) {
        // By default only 200–299 status codes count as success; override this to accept others.
        return response.isSuccessful();
    }

    public abstract T parseResponse(Response response, int id) throws Exception;

    public abstract void onSuccess(T response, int id);


    /**
     * A shared handler that ignores every outcome and parses every response to null.
     */
    public static ResponseCallback EMPTY_CALLBACK = new ResponseCallback() {
        @Override
        public void onSuccess(Object response, int id) {
        }

        @Override
        public Object parseResponse(Response response, int id) throws Exception {
            return null;
        }

        @Override
        public void onFailure(Call call, Exception e, int id) {
        }
    };

    public abstract void onFailure(Call call, Exception e, int id);

    public void onRequest(Request request, int id) {
    }

    public void onProgress(float progress, long total, int id) {
    }
}
