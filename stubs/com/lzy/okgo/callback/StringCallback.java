// Stands in for OkGo 3's callback.StringCallback (not served): the callback a request delivers its text result to, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;

import java.io.IOException;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onCacheSuccess(Response<String> response) {
    }

    public String convertResponse(okhttp3.Response response) throws IOException {
        return new StringConvert().convertResponse(response);
    }
}
