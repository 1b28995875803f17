/*
 * Skill that posts a digit voiceprint registration request through HttpClient and reports the
 * outcome to a Callback2. setInput must come before start, since start sends whatever request is
 * stored. A transport failure reports 10000, and a null response or state OK with an empty body
 * reports 10001. Any other state passes the server's error code and message through; otherwise the
 * response goes to onResponse.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.RegisterNumberPrintRequest;
import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.RegisterNumberPrintResult;

import okhttp3.Call;

public class RegisterSkill implements Skill<RegisterNumberPrintRequest, RegisterNumberPrintResult> {
    public RegisterNumberPrintRequest request;
    public Callback2<RegisterNumberPrintResult> callback;

    @Override
    public void cancel() {
        // Cancels every in-flight call carrying the tag that start sets.
        HttpClient.getInstance().cancelTag("RegisterNumberVoicePrintSkill");
    }

    @Override
    public void setInput(RegisterNumberPrintRequest request) {
        this.request = request;
        // A null request throws NullPointerException here through toString.
        Logger2.d("RegisterNumberVoicePrintSkill", "请求入参：" + this.request.toString());
    }

    @Override
    public void start(final Callback2<RegisterNumberPrintResult> callback) {
        this.callback = callback;

        HttpClient.post().setTag("RegisterNumberVoicePrintSkill").setUrl("/lingxiyun/api/voiceprint/isvp/register").body(request).build().enqueue(new JsonResponseCallback2<RegisterNumberPrintResult>() {
            @Override
            public void onFailure(Call call, Exception error, int id) {
                // A null callback passed to start makes both handlers return silently.
                if (RegisterSkill.this.callback == null) return;
                Logger2.d("RegisterNumberVoicePrintSkill", "onError: " + error.getMessage());
                RegisterSkill.this.callback.onError("10000", "网络请求发生错误");
            }

            @Override
            public void onSuccess(RegisterNumberPrintResult resp, int id) {
                if (RegisterSkill.this.callback == null) return;
                if (resp == null) {
                    Logger2.d("RegisterNumberVoicePrintSkill数字声纹注册" + "response == null:" + "10001请求返回数据为空");
                    RegisterSkill.this.callback.onError("10001", "请求返回数据为空");
                    return;
                }

                // Only the exact, case-sensitive state "OK" counts as success; an empty or missing
                // state goes to the error branch.
                if (!TextUtils.isEmpty(resp.getState()) && resp.getState().equals("OK")) {
                    Logger2.d("RegisterNumberVoicePrintSkill", "网关状态码：" + resp.getState());
                    // TextUtils.isEmpty treats a null body as empty too.
                    if (TextUtils.isEmpty(resp.getBody())) {
                        Logger2.d("RegisterNumberVoicePrintSkill", "数字声纹注册" + "body == null:" + "10001请求返回数据为空");
                        RegisterSkill.this.callback.onError("10001", "请求返回数据为空");
                    } else {
                        Logger2.d("RegisterNumberVoicePrintSkill", "数字声纹注册response:" + resp.toString());
                        RegisterSkill.this.callback.onResponse(resp);
                    }
                } else {
                    RegisterSkill.this.callback.onError(resp.getErrorCode(), resp.getErrorMessage());
                    Logger2.d("RegisterNumberVoicePrintSkill", "网关错误码：" + resp.getErrorCode() + resp.getErrorMessage());
                }
            }
        });
    }
}
