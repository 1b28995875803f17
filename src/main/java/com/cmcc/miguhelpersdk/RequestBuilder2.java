/*
 * Fluent base for request builders: each setter stores a value and returns this cast to the
 * subclass type T, so chained calls keep subclass methods. The header and parameter maps are
 * created on first add and keep insertion order, and a repeated key replaces the earlier value.
 */
package com.cmcc.miguhelpersdk;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestBuilder2<T extends RequestBuilder2> {

    public String url;
    public int requestType;
    //请求的标记，用于取消请求
    public Object tag;
    //请求需要携带的参数
    public Map<String, String> params;
    public Map<String, String> headers;

    public T setUrl(String url) {
        // The stored url is whatever RequestSigner builds from the given path, not the raw
        // argument.
        this.url = RequestSigner.getInstance().buildUrl(url);
        return (T) this;
    }

    public T setTag(Object tag) {
        this.tag = tag;
        return (T) this;
    }


    public T addHeader(String key, String value) {
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, value);
        return (T) this;
    }

    public T addParam(String key, String value) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, value);
        return (T) this;
    }
}
