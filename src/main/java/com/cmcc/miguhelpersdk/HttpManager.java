package com.cmcc.miguhelpersdk;

/**
 * Entry of the JSON service calls (speech synthesis, transcription, training queries); the
 * requests run on HttpClient.
 */
public class HttpManager {
    private static final HttpManager instance = new HttpManager();

    public static HttpManager getInstance() {
        return instance;
    }

    public static JsonRequestBuilder post() {
        return HttpClient.postJson();
    }

    public void cancelTag(Object tag) {
        HttpClient.getInstance().cancelTag(tag);
    }
}
