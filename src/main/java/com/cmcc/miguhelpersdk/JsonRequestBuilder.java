/*
 * Builder that serializes any object to JSON with Gson, then creates a JsonRequest call from the
 * URL, tag, headers, params, content, media type and request type it holds.
 */
package com.cmcc.miguhelpersdk;

import com.google.gson.Gson;

import okhttp3.MediaType;

public class JsonRequestBuilder extends RequestBuilder2<JsonRequestBuilder> {
    public String content;
    public MediaType mediaType;

    public JsonRequestBuilder body(Object request) {
        try {
            // If Gson throws, the exception is only printed and content keeps its earlier value.
            content = new Gson().toJson(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    public RequestCall build() {
        return new JsonRequest(url, tag, headers, params, content, mediaType, requestType).newCall();
    }
}
