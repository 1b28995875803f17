/*
 * Sends a text for semantic analysis as a JSON POST tagged NluSkill and hands the parsed NluResult
 * to an NluListener. The three public entry points differ only in the session id they supply and
 * whether session parameters go along. Each one funnels into send, which tells the statistics
 * monitor that a request began and later reports whether it succeeded and whether a body arrived.
 * Network failures become code 10000, a null reply 10001, and a reply whose state is not "OK"
 * keeps the service's own code and message.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.nlu.NluResult;
import com.cmcc.miguhelpersdk.model.NluSessionParam;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * Semantic understanding: sends a text to the NLU service and returns its answer (answer type,
 * text and data in the body). The statistics monitor records every call.
 */
public class NluClient {
    private static final String TAG = "NluSkill";
    private static final NluClient instance = new NluClient();

    public static NluClient getInstance() {
        return instance;
    }

    /**
     * A one-off request in a new session.
     */
    public void analyzeText(String text, NluListener listener) {
        send(text, newSessionId(), null, listener);
    }

    public void analyze(String text, NluSessionParam param, NluListener listener) {
        send(text, newSessionId(), param, listener);
    }

    /**
     * A turn of an ongoing dialogue; sessionId ties the turns together.
     */
    public void request(String text, String sessionId, NluListener listener) {
        send(text, sessionId, null, listener);
    }

    /**
     * A random UUID with its dashes removed, 32 hex characters, used as the sid parameter and
     * repeated in every error.
     */
    private static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private void send(String text, final String sid, NluSessionParam param, final NluListener listener) {
        // Marks the start before the request is queued; both callbacks below close it with
        // reportNlu.
        ConnectionMonitor.getInstance().startNewRequest();
        Map<String, String> body = new HashMap<>();
        body.put("text", text);
        JsonRequestBuilder builder = HttpClient.postJson()
                .setTag(TAG)
                .setUrl("/lingxiyun/api/nlu/v1")
                .addParam("sid", sid);
        // Session parameters travel as Base64 of their JSON in a query parameter; when param is
        // null the parameter is left out.
        if (param != null) {
            builder.addParam("sessionParam", StringEncoder.encode(new Gson().toJson(param)));
        }
        builder.body(body).build().enqueue(new JsonResponseCallback2<NluResult>() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                ConnectionMonitor.getInstance().reportNlu(false, false, MiguHelperConfig.getInstance().getAppContext());
                Logger2.d(TAG, "onError: " + e.getMessage());
                if (listener != null) {
                    listener.onError("10000", "网络请求发生错误", sid);
                }
            }

            @Override
            public void onSuccess(NluResult response, int id) {
                // ok needs a non-null reply whose state is exactly "OK"; an OK reply with a null
                // body reports (true, false) to the monitor.
                boolean ok = response != null && "OK".equals(response.getState());
                ConnectionMonitor.getInstance().reportNlu(ok, ok && response.getBody() != null, MiguHelperConfig.getInstance().getAppContext());
                // The monitor has already been told, even when no listener waits for the answer.
                if (listener == null) {
                    return;
                }
                if (response == null) {
                    listener.onError("10001", "请求返回数据为空", sid);
                } else if (ok) {
                    // A reply without its own sid gets the one generated here, so the listener can
                    // match it to its request.
                    if (TextUtils.isEmpty(response.getSid())) {
                        response.setSid(sid);
                    }
                    listener.onResult(response);
                } else {
                    listener.onError(response.getErrorCode(), response.getErrorMessage(), sid);
                }
            }
        });
    }
}
