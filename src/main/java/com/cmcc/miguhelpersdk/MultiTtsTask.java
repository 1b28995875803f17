/*
 * Runs one multi-voice text-to-speech request over HTTP. setInput stores the request and encodes
 * its session parameters; start then posts them, with the text body, and sends the outcome to a
 * Callback2. Each outcome is first reported to ConnectionMonitor, whether or not a callback is
 * set. It is then turned into onResponse or into onError with a code. cancel stops requests by
 * their shared tag.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.multitts.MultiTtsRequest;
import com.cmcc.miguhelpersdk.cloud.multitts.MultiTtsResult;
import com.google.gson.Gson;

import okhttp3.Call;

public class MultiTtsTask implements Skill<MultiTtsRequest, MultiTtsResult> {

    public MultiTtsRequest request;
    public String sessionParamEncoded;
    public Callback2<MultiTtsResult> callback;

    @Override
    public void setInput(MultiTtsRequest request) {
        this.request = request;
        try {
            // The session parameters are serialised to JSON with Gson and then encoded. start
            // sends the encoded form as the sessionParam query value.
            String sessionParamJson = new Gson().toJson(this.request.getSessionParam());
            this.sessionParamEncoded = StringEncoder.encode(sessionParamJson);
        } catch (Exception e) {
            // On failure the exception is only printed, and sessionParamEncoded keeps its earlier
            // value, which is null on the first call.
            e.printStackTrace();
        }
    }

    @Override
    public void start(Callback2<MultiTtsResult> callback) {
        // The parser reads this field when the response arrives, not the argument, so it uses
        // whichever callback was set last.
        this.callback = callback;
        // Every started request must reach onRequestFinished; both the success and the network error
        // paths report one.
        ConnectionMonitor.getInstance().startNewRequest();
        String url = "/lingxiyun/api/tts/v1";
        // The tag "MultiTtsSkill" is what cancel uses to find this request.
        HttpManager.post().setTag("MultiTtsSkill").setUrl(url)
                .addParam("sid", request.getSid())
                .addParam("sessionParam", sessionParamEncoded)
                .body(request.getTtsBody()).build().enqueue(new MultiTtsResponseParser<MultiTtsResult>() {

            @Override
            public void onFailure(Call call, Exception e, int id) {
                // Failure is reported before the null-callback check, so the monitor counts it
                // even when no one is listening.
                ConnectionMonitor.getInstance().reportTts(false, MiguHelperConfig.getInstance().getAppContext());
                if (MultiTtsTask.this.callback == null) {
                    return;
                }

                Logger2.e("MultiTtsSkill onError:" + e.getMessage());
                // The error code is chosen from the message text. "Canceled", which OkHttp uses
                // for cancelled calls, gives 80001, "closed" gives 80002, and anything else gives
                // 10000.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    if (e.getMessage().contains("Canceled")) {
                        MultiTtsTask.this.callback.onError("80001", e.getMessage());
                    } else if (e.getMessage().contains("closed")) {
                        MultiTtsTask.this.callback.onError("80002", e.getMessage());
                    } else {
                        MultiTtsTask.this.callback.onError("10000", e.getMessage());
                    }
                } else {
                    // A null or empty message also maps to 10000, and the message passed on may be
                    // null.
                    MultiTtsTask.this.callback.onError("10000", e.getMessage());
                }

            }

            @Override
            public void onSuccess(MultiTtsResult response, int id) {
                // Only a non-null response whose state is exactly "OK" counts as a success for the
                // monitor; a null body or a missing state counts as a failure.
                if (response == null) {
                    ConnectionMonitor.getInstance().reportTts(false, MiguHelperConfig.getInstance().getAppContext());
                } else {
                    if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                        ConnectionMonitor.getInstance().reportTts(true, MiguHelperConfig.getInstance().getAppContext());
                    } else {
                        ConnectionMonitor.getInstance().reportTts(false, MiguHelperConfig.getInstance().getAppContext());
                    }
                }

                if (MultiTtsTask.this.callback == null) {
                    return;
                }

                // A null response reaches the callback as 10001, with the message that the
                // returned data is empty.
                if (response == null) {
                    Logger2.e("MultiTtsSkill" + "语音合成响应response == null:" + "10001" + "请求返回数据为空");
                    MultiTtsTask.this.callback.onError("10001", "请求返回数据为空");
                    return;
                }

                if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                    Logger2.d("MultiTtsSkill", "网关状态码：" + response.getState());

                    // Even with state "OK", a missing audio byte body is treated as empty data and
                    // gives error 10001.
                    if (response.getBytebody() != null) {
                        MultiTtsTask.this.callback.onResponse(response);
                    } else {
                        Logger2.e("MultiTtsSkill" + "语音合成音频数据 == null:" + "10001" + "请求返回数据为空");
                        MultiTtsTask.this.callback.onError("10001", "请求返回数据为空");
                    }

                } else {
                    // For any state other than "OK", the gateway's own error code and message are
                    // passed straight to the caller.
                    MultiTtsTask.this.callback.onError(response.getErrorCode(), response.getErrorMessage());
                    Logger2.e("网关错误码：" + response.getErrorCode() + response.getErrorMessage());
                }

            }
        });

    }

    @Override
    public void cancel() {
        // It cancels by the fixed tag rather than by call, so it reaches every pending request
        // carrying "MultiTtsSkill".
        HttpManager.getInstance().cancelTag("MultiTtsSkill");
    }

}
