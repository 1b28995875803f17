/*
 * Sends one individual TTS request. setInput stores the request and encodes its header session
 * parameters. start then posts the body with "sid" and "sessionParam" headers and routes the
 * parsed result to the caller's Callback2. Transport failures map to "10000" and missing data to
 * "10001"; a state other than "OK" passes on the server's own code and message. setInput must come
 * first, because start reads both of the fields it sets.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualTtsRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualTtsResult;
import com.google.gson.Gson;

import okhttp3.Call;

public class IndividualTtsSkill implements Skill<IndividualTtsRequest, IndividualTtsResult> {

    private static final String TAG = "IndividualTtsSkill";

    public Callback2<IndividualTtsResult> callback;
    public IndividualTtsRequest request;
    public String sessionParamEncoded;

    @Override
    public void cancel() {
        // Every request from this class carries the same static tag, so cancelling goes by the
        // class-wide tag rather than by this instance.
        HttpManager.getInstance().cancelTag(TAG);
    }

    @Override
    public void setInput(IndividualTtsRequest request) {
        this.request = request;
        try {
            String sessionParam = new Gson().toJson(request.getHeaderOnlineIndividualTtsSessionParam());
            // If serializing or encoding throws, the error is only printed and sessionParamEncoded
            // keeps its earlier value, which is null on first use.
            sessionParamEncoded = StringEncoder.encode(sessionParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start(Callback2<IndividualTtsResult> resultCallback) {
        // The handler below reads this field when the reply arrives, so a later start on the same
        // instance also redirects replies to requests still in flight.
        this.callback = resultCallback;

        HttpManager.post()
                .setTag(TAG)
                .addHeader("sid", request.getSid())
                .addHeader("sessionParam", sessionParamEncoded)
                .setUrl("/lingxiyun/api/ptts/v1")
                .body(request.getBodyIndividualTtsSessionParam())
                .build()
                .enqueue(new IndividualTtsResponseCallback<IndividualTtsResult>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        if (callback == null) {
                            return;
                        }
                        Logger2.d(TAG + " onError:" + e.getMessage());
                        callback.onError("10000", e.getMessage());
                    }

                    @Override
                    public void onSuccess(IndividualTtsResult response, int id) {
                        if (callback == null) {
                            return;
                        }
                        // A null parse result is reported as "10001" rather than passed on.
                        if (response == null) {
                            Logger2.d(TAG + "合成esponse == null:10001请求返回数据为空");
                            callback.onError("10001", "请求返回数据为空");
                            return;
                        } else {
                            // Success needs the state to be exactly "OK" and the audio array to be
                            // non-null; an "OK" state without audio is reported as "10001".
                            if (!(TextUtils.isEmpty(response.getState())) && (response.getState().equals("OK"))) {
                                Logger2.d(TAG, "网关状态码：" + response.getState());
                                if (response.getBytebody() != null) {
                                    callback.onResponse(response);
                                } else {
                                    Logger2.d(TAG + "合成== null:10001请求返回数据为空");
                                    callback.onError("10001", "请求返回数据为空");
                                }

                            } else {
                                // The server's error code and message pass through unchanged.
                                callback.onError(response.getErrorCode(), response.getErrorMessage());
                                Logger2.d("网关错误码：" + response.getErrorCode() + response.getErrorMessage());
                            }
                        }
                    }
                });

    }

}
