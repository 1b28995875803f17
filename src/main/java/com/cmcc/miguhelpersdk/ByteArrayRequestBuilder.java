package com.cmcc.miguhelpersdk;

/**
 * Builds a POST whose body is raw bytes, such as an audio chunk.
 */
public class ByteArrayRequestBuilder extends RequestBuilder2<ByteArrayRequestBuilder> {
    public byte[] content;

    public ByteArrayRequestBuilder bytes(byte[] content) {
        this.content = content;
        return this;
    }

    /**
     * The raw body leaves no room for form fields, so the parameters (sid, sessionParam, ...) are
     * handed to the request as its headers.
     */
    public RequestCall build() {
        return new ByteArrayRequest(url, tag, headers, params, content, null, requestType).newCall();
    }
}
