/*
 * POST request whose body is a caller-supplied byte array, sent with the given media type, or with
 * application/octet-stream and charset utf-8 when none is given; url, tag and headers come from
 * the base constructor.
 */
package com.cmcc.miguhelpersdk;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ByteArrayRequest extends BaseRequest {

    public byte[] content;

    public MediaType mediaType;

    public ByteArrayRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, byte[] content, MediaType mediaType, int type) {
        super(url, tag, params, headers, type);
        this.content = content;
        this.mediaType = mediaType;


        if (content == null) {
            Preconditions.fail("the content can not be null !");
        }

        if (mediaType == null) {
            this.mediaType = defaultMediaType;
        }

    }

    @Override
    public Request buildWithBody(RequestBody body) {
        // Posts the body on the builder the base constructor already filled.
        return requestBuilder.post(body).build();
    }

    @Override
    public RequestBody createBody() {

        return RequestBody.create(mediaType, content);
    }

    public static MediaType defaultMediaType = MediaType.parse("application/octet-stream;charset=utf-8");
}
