/*
 * Sends one number voiceprint verification request and turns the reply into a Callback2 result.
 * setInput stores and logs the request, start posts it as an object body under the
 * VerifyNumberVoicePrintSkill tag, and cancel drops calls carrying that tag. setInput must come
 * before start. A reply counts as a success only when its state is "OK" and its body value is at
 * least zero.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.VerifyNumberPrintRequest;
import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.VerifyNumberPrintResult;

import okhttp3.Call;

public class VerifySkill implements Skill<VerifyNumberPrintRequest, VerifyNumberPrintResult> {

    public VerifyNumberPrintRequest request;
    public Callback2<VerifyNumberPrintResult> callback;

    @Override
    public void cancel() {
        HttpClient.getInstance().cancelTag("VerifyNumberVoicePrintSkill");
    }

    @Override
    public void setInput(VerifyNumberPrintRequest request) {
        this.request = request;
        // Calls toString on the request, so a null request throws here rather than in start.
        Logger2.d("VerifyNumberVoicePrintSkill", "请求入参：" + this.request.toString());
    }

    @Override
    public void start(Callback2<VerifyNumberPrintResult> callback) {
        this.callback = callback;
        HttpClient.postObject()
                .setTag("VerifyNumberVoicePrintSkill")
                .setUrl("/lingxiyun/api/voiceprint/isvp/verify")
                .body(request)
                .build()
                .enqueue(new JsonResponseCallback2<VerifyNumberPrintResult>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        if (VerifySkill.this.callback == null) {
                            return;
                        }
                        Logger2.d("VerifyNumberVoicePrintSkill", "onError: " + e.getMessage());
                        // The exception's message is only logged; the callback receives code 10000
                        // with a fixed text.
                        VerifySkill.this.callback.onError("10000", "网络请求发生错误");
                    }

                    @Override
                    public void onSuccess(VerifyNumberPrintResult response, int id) {
                        if (VerifySkill.this.callback == null) {
                            return;
                        }
                        if (response == null) {
                            Logger2.d("VerifyNumberVoicePrintSkill"+"数字声纹校验response == null:" + "10001请求返回数据为空");
                            VerifySkill.this.callback.onError("10001", "请求返回数据为空");
                            return;
                        }
                        if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                            Logger2.d("VerifyNumberVoicePrintSkill", "网关状态码：" + response.getState());
                            // 0.0 is accepted as a valid score, and any negative value is reported
                            // as the empty-reply error 10001. For example, a body of -1.0 goes to
                            // onError.
                            if(response.getBody()>= 0.0F) {
                                Logger2.d("VerifyNumberVoicePrintSkill", "数字声纹校验response:" + response.toString());
                                VerifySkill.this.callback.onResponse(response);
                            }else{
                                Logger2.d("VerifyNumberVoicePrintSkill", "数字声纹校验body == null:" + "10001请求返回数据为空");
                                VerifySkill.this.callback.onError("10001", "请求返回数据为空");
                            }
                        } else {
                            // A missing or non-OK state passes the gateway's code and message
                            // through as they are.
                            VerifySkill.this.callback.onError(response.getErrorCode(), response.getErrorMessage());
                            Logger2.d("VerifyNumberVoicePrintSkill", "网关错误码：" + response.getErrorCode() + response.getErrorMessage());
                        }
                    }
                });
    }
}
