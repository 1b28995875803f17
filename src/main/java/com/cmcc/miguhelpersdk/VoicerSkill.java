/*
 * Sends a GET to the voice query endpoint and maps the gateway reply onto Callback2. State OK with
 * a body gives onResponse, and OK without a body gives 10001. Any other state passes on the
 * gateway's code and message, and a network failure gives 10000.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.voicer.GetVoicerRequest;
import com.cmcc.miguhelpersdk.cloud.voicer.GetVoicerResult;

import okhttp3.Call;

public class VoicerSkill implements Skill<GetVoicerRequest, GetVoicerResult> {

    public GetVoicerRequest request;
    public Callback2<GetVoicerResult> callback;

    @Override
    public void setInput(GetVoicerRequest request) {
        // Stored and logged only; the GET sent by start() carries no parameters from it.
        this.request = request;
        Logger2.d("GetVoicerSkill", "请求入参：" + this.request.toString());
    }

    @Override
    public void start(Callback2<GetVoicerResult> resultCallback) {

        // The field keeps the latest callback, and each request's handler keeps its own copy
        // below.
        this.callback = resultCallback;

        HttpClient.get()
                .setTag("GetVoicerSkill")
                .setUrl("/lingxiyun/api/queryVoiceNameIntro")
                .build()
                .enqueue(new JsonResponseCallback2<GetVoicerResult>()
                {
                    // Because the callback is captured per request, a later start() cannot
                    // redirect this request's result.
                    private final Callback2<GetVoicerResult> callback = resultCallback;

                    @Override
                    public void onSuccess(GetVoicerResult response, int id) {
                        // If either callback is null the result is dropped. Both are non-null
                        // unless start() was given null.
                        if(callback == null || VoicerSkill.this.callback == null) {
                            return;
                        }
                        // A null parsed response is reported as 10001.
                        if (response == null){
                            Logger2.d("GetVoicerSkill中英文翻译响应response == null:10001请求返回数据为空");
                            callback.onError("10001", "请求返回数据为空");
                            return;
                        }
                        if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                            Logger2.d("GetVoicerSkill", "网关状态码：" + response.getState());
                            if (response.getBody() != null) {
                                Logger2.d("GetVoicerSkill", "中英文翻译response:" + response.toString());
                                callback.onResponse(response);
                            } else {
                                Logger2.d("GetVoicerSkill", "中英文翻译body == null:10001请求返回数据为空");
                                callback.onError("10001", "请求返回数据为空");
                            }
                        } else {
                            // Any state other than OK, including an empty one, passes on the
                            // gateway's own error code and message.
                            callback.onError(response.getErrorCode(), response.getErrorMessage());
                            Logger2.d("GetVoicerSkill", "网关错误码：" + response.getErrorCode() + response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        if(callback == null || VoicerSkill.this.callback == null) {
                            return;
                        }
                        Logger2.d("GetVoicerSkill", "onError: " + e.getMessage());
                        callback.onError("10000", "网络请求发生错误");
                    }
                });
    }

    @Override
    public void cancel() {
        // The tag is a fixed string, so this cancels in-flight requests started by every
        // VoicerSkill instance.
        HttpClient.getInstance().cancelTag("GetVoicerSkill");
    }
}
