/*
 * Request spec that sends a string body by POST and defaults its media type to UTF-8 JSON.
 * BaseRequest supplies the builder that buildWithBody finishes.
 */
package com.cmcc.miguhelpersdk;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class JsonRequest extends BaseRequest {

    public String content;
    public MediaType mediaType;

    public static MediaType jsonType = MediaType.parse("application/json;charset=utf-8");

    public JsonRequest(String url, Object tag, Map<String, String> headers, Map<String, String> params, String content, MediaType mediaType, int id){
        super(url, tag, headers, params, id);
        this.content = content;
        this.mediaType = mediaType;

        // A null body is refused through Preconditions.fail before the media type default is
        // applied.
        if (content == null)
        {
            Preconditions.fail("the content can not be null !");
        }

        if (mediaType == null){
            this.mediaType = jsonType;
        }
    }

    @Override
    public RequestBody createBody() {
        // The body is built from the stored content and the media type chosen in the constructor.
        return RequestBody.create(mediaType, content);
    }

    @Override
    public Request buildWithBody(RequestBody requestBody) {
        return requestBuilder.post(requestBody).build();
    }
}
