/*
 * A GET variant of BaseRequest: it creates no body, and buildWithBody ignores the body it is given
 * and finishes the inherited requestBuilder as a GET.
 */
package com.cmcc.miguhelpersdk;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PlainGetRequest extends BaseRequest {
    public PlainGetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    @Override
    public RequestBody createBody() {
        return null;
    }

    @Override
    public Request buildWithBody(RequestBody requestBody) {
        return requestBuilder.get().build();
    }

}
