/*
 * Sends one Chinese-English translation request over HTTP and classifies the reply. setInput
 * stores the request. start keeps the callback, marks a new request with ConnectionMonitor, and
 * posts the session parameters as JSON with the sid as a parameter. The response handler first
 * reports success or failure to ConnectionMonitor and then calls the stored callback. cancel drops
 * in-flight calls by the same "TranslateSkill" tag that start sets.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.translate.TranslateRequest;
import com.cmcc.miguhelpersdk.cloud.translate.TranslateResult;

import okhttp3.Call;

/**
 * description: 中英文翻译
 */
public class TranslateCallService implements Skill<TranslateRequest, TranslateResult> {
    public TranslateRequest request;
    public Callback2<TranslateResult> callback;

    @Override
    public void cancel() {
        HttpClient.getInstance().cancelTag("TranslateSkill");
    }

    @Override
    public void setInput(TranslateRequest request) {
        this.request = request;
        // The request must be non-null, because it is logged through toString() at once.
        Logger2.d("TranslateSkill", "中英文翻译请求入参：" + this.request.toString());

    }

    @Override
    public void start(Callback2<TranslateResult> callback) {
        // The callback lives in a field, so a later start replaces it, and replies go to whichever
        // callback is current when they arrive.
        this.callback = callback;
        // The request start is marked before sending so that ConnectionMonitor can pair it with
        // the report in onSuccess or onFailure.
        ConnectionMonitor.getInstance().startNewRequest();
        HttpClient
                .postJson()
                .setTag("TranslateSkill")
                .setUrl("/lingxiyun/api/translate/v1")
                .addParam("sid", request.getSid())
                .body(request.getSessionParam())
                .build().enqueue(new JsonResponseCallback2<TranslateResult>() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                // A transport failure counts as a failed translation and reaches the caller as
                // "10000".
                ConnectionMonitor.getInstance().reportTranslate(false, MiguHelperConfig.getInstance().getAppContext());
                if (TranslateCallService.this.callback == null) return;
                Logger2.d("TranslateSkill", "onError: " + e.getMessage());
                TranslateCallService.this.callback.onError("10000", "网络请求发生错误");
            }

            @Override
            public void onSuccess(TranslateResult response, int id) {
                // Monitoring is reported before the callback check, so it happens even with no
                // callback; only a non-null response whose state equals "OK" counts as success.
                if (response == null) {
                    ConnectionMonitor.getInstance().reportTranslate(false, MiguHelperConfig.getInstance().getAppContext());
                } else if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                    ConnectionMonitor.getInstance().reportTranslate(true, MiguHelperConfig.getInstance().getAppContext());
                } else {
                    ConnectionMonitor.getInstance().reportTranslate(false, MiguHelperConfig.getInstance().getAppContext());
                }
                if (TranslateCallService.this.callback == null) return;
                if (response == null) {
                    Logger2.d("TranslateSkill中英文翻译响应response == null:10001请求返回数据为空");
                    TranslateCallService.this.callback.onError("10001", "请求返回数据为空");
                    return;
                }
                if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                    Logger2.d("TranslateSkill", "网关状态码：" + response.getState());
                    // Gateway state "OK" is not enough: the body must exist with errCode "0".
                    // Otherwise the caller gets "10001", the same code as an empty reply.
                    if (response.getBody() == null || TextUtils.isEmpty(response.getBody().getErrCode()) || !"0".equals(response.getBody().getErrCode())) {
                        Logger2.d("TranslateSkill", "中英文翻译body == null:10001请求返回数据为空");
                        TranslateCallService.this.callback.onError("10001", "请求返回数据为空");
                    } else {
                        Logger2.d("TranslateSkill", "中英文翻译response:" + response.toString());
                        TranslateCallService.this.callback.onResponse(response);
                    }
                } else {
                    // Any other gateway state forwards the response's own error code and message.
                    TranslateCallService.this.callback.onError(response.getErrorCode(), response.getErrorMessage());
                    Logger2.d("TranslateSkill", "网关错误码：" + response.getErrorCode() + response.getErrorMessage());
                }
            }
        });
    }
}
