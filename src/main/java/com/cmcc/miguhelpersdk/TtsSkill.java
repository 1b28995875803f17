/*
 * Runs one online TTS request. setInput stores the request and encodes its session parameters;
 * start posts the TTS body with "sid" and "sessionParam" headers. The parsed TtsResult is reported
 * both to ConnectionMonitor and to the caller's Callback2. The monitor gets false for a transport
 * failure, a null result or any state other than "OK", and true otherwise. The caller gets the
 * audio only when the state is "OK" and the audio array is non-empty; any other case becomes an
 * error code, as in the other skills.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.tts.TtsRequest;
import com.cmcc.miguhelpersdk.cloud.tts.TtsResult;
import com.google.gson.Gson;

import okhttp3.Call;

public class TtsSkill implements Skill<TtsRequest, TtsResult> {

    private static final String TAG = "TtsSkill";

    public Callback2<TtsResult> callback;
    public TtsRequest request;
    public String sessionParamEncoded;

    @Override
    public void cancel() {
        // Cancels by the class-wide tag that every request from this class carries.
        HttpManager.getInstance().cancelTag(TAG);
    }

    @Override
    public void setInput(TtsRequest request) {
        this.request = request;
        try {
            String sessionParam = new Gson().toJson(this.request.getSessionParam());
            // If serializing or encoding throws, the error is only printed and sessionParamEncoded
            // keeps its earlier value, which is null on first use.
            sessionParamEncoded = StringEncoder.encode(sessionParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start(final Callback2<TtsResult> resultCallback) {
        this.callback = resultCallback;
        // The monitor is told of each request before it is posted.
        ConnectionMonitor.getInstance().startNewRequest();
        HttpManager.post()
                .setTag(TAG)
                .setUrl("/lingxiyun/api/tts/v1")
                .addHeader("sid", request.getSid())
                .addHeader("sessionParam", sessionParamEncoded)
                .body(request.getTtsBody())
                .build()
                .enqueue(new TtsResponseConverter<TtsResult>() {

                    // Copying the callback into the handler ties it to this request, so a later
                    // start that replaces this.callback does not redirect this reply.
                    private final Callback2<TtsResult> callback = resultCallback;

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        // Reported before the callback check, so failures are counted even without
                        // a callback.
                        ConnectionMonitor.getInstance().reportTts(false, MiguHelperConfig.getInstance().getAppContext());
                        if (callback == null) {
                            return;
                        }
                        Logger2.d(TAG + " onError:" + e.getMessage());
                        callback.onError("10000", e.getMessage());
                    }

                    // The monitor is told the result before the callback check, so it is recorded
                    // even without a listener.
                    @Override
                    public void onSuccess(TtsResult response, int id) {
                        if (response == null) {
                            ConnectionMonitor.getInstance().reportTts(false,MiguHelperConfig.getInstance().getAppContext());
                        } else {
                            if (!(TextUtils.isEmpty(response.getState())) && (response.getState().equals("OK"))) {
                                ConnectionMonitor.getInstance().reportTts(true,MiguHelperConfig.getInstance().getAppContext());
                            }else{
                                ConnectionMonitor.getInstance().reportTts(false,MiguHelperConfig.getInstance().getAppContext());
                            }
                        }

                        if (callback == null) {
                            return;
                        }
                            if (response == null) {
                                Logger2.d(TAG+"语音合成响应response == null:10001请求返回数据为空");
                                callback.onError("10001", "请求返回数据为空");
                                return;
                            }
                            else {
                                if (!(TextUtils.isEmpty(response.getState())) && (response.getState().equals("OK"))) {
                                    Logger2.d(TAG,"网关状态码：" + response.getState());
                                    // This check is stricter than the one in IndividualTtsSkill,
                                    // because an empty array also fails. An "OK" result with zero
                                    // bytes is reported to the monitor as true but reaches the
                                    // caller as "10001".
                                    if (response.getBytebody() != null && response.getBytebody().length > 0) {
                                        callback.onResponse(response);
                                    }
                                    else {
                                        Logger2.d(TAG+"语音合成音频数据 == null:10001请求返回数据为空");
                                        callback.onError("10001", "请求返回数据为空");
                                    }

                                }else {
                                    // The server's code and message pass through unchanged.
                                    callback.onError(response.getErrorCode(),response.getErrorMessage());
                                    Logger2.d("网关错误码："+response.getErrorCode()+response.getErrorMessage());
                                }
                            }

                    }
                });


    }

}
