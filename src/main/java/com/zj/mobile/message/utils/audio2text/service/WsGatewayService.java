package com.zj.mobile.message.utils.audio2text.service;

import com.zj.mobile.ResultListener;
import com.zj.mobile.message.utils.audio2text.ist.RealWebISTWS;
import com.zj.mobile.message.utils.audio2text.ist.WebISTWS;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Opens the web socket of the speech-to-text gateway at host + path and hands it to the
 * listener that streams the audio file and reports the results.
 */
public class WsGatewayService {

    /**
     * Recognition of a finished recording.
     */
    public void wsconnect(OkHttpClient client, String host, String path, String filePath, ResultListener listener) {
        client.newWebSocket(buildRequest(host, path), new WebISTWS(filePath, listener));
    }

    /**
     * Recognition while recording: the file is read as it grows.
     */
    public void realWsconnect(OkHttpClient client, String host, String path, String filePath, ResultListener listener) {
        client.newWebSocket(buildRequest(host, path), new RealWebISTWS(filePath, listener));
    }

    private Request buildRequest(String host, String path) {
        String url = host.endsWith("/") && path.startsWith("/") ? host + path.substring(1) : host + path;
        return new Request.Builder().url(url).build();
    }
}
