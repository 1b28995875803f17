/*
 * Posts the stored numeric voiceprint query and sorts the reply into a Callback2 result. A
 * transport failure becomes code 10000 with a fixed message, a null response or a null body
 * becomes 10001, and a state other than exactly "OK" passes on the server's error code and
 * message. An OK state with a body goes to onResponse unchanged. setInput must come before start;
 * requests carry the tag "VerifyNumberVoicePrintSkill", and cancel drops calls by that tag.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.QueryNumberPrintRequest;
import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.QueryNumberPrintResult;

import okhttp3.Call;

/**
 * 数字声纹查询
 */

public class VoicePrintQuerySkill implements Skill<QueryNumberPrintRequest, QueryNumberPrintResult> {

    @Override
    public void setInput(QueryNumberPrintRequest input) {
        this.request = input;
        // The request is logged through toString, so a null input throws here.
        Logger2.d("VerifyNumberVoicePrintSkill", "请求入参：" + request.toString());
    }


    public Callback2<QueryNumberPrintResult> callback;
    public QueryNumberPrintRequest request;

    @Override
    public void cancel() {
        HttpClient.getInstance().cancelTag("VerifyNumberVoicePrintSkill");
    }

    @Override
    public void start(Callback2<QueryNumberPrintResult> resultCallback) {
        this.callback = resultCallback;
        // The handlers capture this local copy, so a later start call does not redirect replies of
        // a pending request; the callback field only records the latest callback.
        final Callback2<QueryNumberPrintResult> callback = resultCallback;
        HttpClient.post()
                .setTag("VerifyNumberVoicePrintSkill")  //标签id
                .setUrl("/lingxiyun/api/voiceprint/isvp/bizids/get")
                .body(request)
                .build()
                .enqueue(new JsonResponseCallback2<QueryNumberPrintResult>() {

                    @Override
                    public void onFailure(Call call, Exception ex, int id) {
                        if (callback == null) {
                            return;
                        }
                        Logger2.d("VerifyNumberVoicePrintSkill", "onError: " + ex.getMessage());
                        // The exception message is only logged; the caller always gets the fixed
                        // text.
                        callback.onError("10000", "网络请求发生错误");
                    }

                    @Override
                    public void onSuccess(QueryNumberPrintResult response, int id) {
                        if (callback == null) {
                            return;
                        }
                        if (response != null) {
                            if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                                Logger2.d("VerifyNumberVoicePrintSkill", "网关状态码：" + response.getState());
                                if (response.getBody() != null) {
                                    Logger2.d("VerifyNumberVoicePrintSkill", "数字声纹校验response:" + response.toString());
                                    callback.onResponse(response);
                                } else {
                                    Logger2.d("VerifyNumberVoicePrintSkill", "数字声纹校验body == null:10001请求返回数据为空");
                                    callback.onError("10001", "请求返回数据为空");
                                }
                            } else {
                                callback.onError(response.getErrorCode(), response.getErrorMessage());
                                Logger2.d("VerifyNumberVoicePrintSkill", "网关错误码：" + response.getErrorCode() + response.getErrorMessage());
                            }
                        } else {
                            Logger2.d("VerifyNumberVoicePrintSkill数字声纹校验response == null:10001请求返回数据为空");
                            callback.onError("10001", "请求返回数据为空");
                        }
                    }


                });
    }
}
