/*
 * Wraps one JSON POST in the Skill contract: setInput stores the request, start sends it to the
 * delete endpoint and maps the reply onto the stored Callback2, and cancel drops calls carrying
 * this class's tag. setInput must come first, since start sends whatever request is stored. A
 * second start replaces the callback field, so a still-pending earlier reply then reaches the new
 * callback.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.DeleteNumberPrintRequest;
import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.DeleteNumberPrintResult;

import okhttp3.Call;

/**
 * Deletes the digit voiceprint of a user.
 */
public class DeleteNumberVoicePrintSkill implements Skill<DeleteNumberPrintRequest, DeleteNumberPrintResult> {
    public DeleteNumberPrintRequest request;
    public Callback2<DeleteNumberPrintResult> callback;

    @Override
    public void setInput(DeleteNumberPrintRequest input) {
        this.request = input;
    }

    @Override
    public void start(Callback2<DeleteNumberPrintResult> resultCallback) {
        this.callback = resultCallback;
        HttpClient.postJson()
                .setTag("DeleteNumberVoicePrintSkill")
                .setUrl("/lingxiyun/api/voiceprint/isvp/delete")
                .body(request)
                .build()
                .enqueue(new JsonResponseCallback2<DeleteNumberPrintResult>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        if (callback == null) {
                            return;
                        }
                        Logger2.d("DeleteNumberVoicePrintSkill", "onError: " + e.getMessage());
                        // Every failure becomes code 10000 with a fixed message; the exception
                        // text only reaches the debug log.
                        callback.onError("10000", "网络请求发生错误");
                    }

                    @Override
                    public void onSuccess(DeleteNumberPrintResult response, int id) {
                        if (callback == null) {
                            return;
                        }
                        // Success needs the gateway state "OK" and a body; otherwise the gateway's
                        // own code and message are passed on.
                        if (response == null || (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK") && response.getBody() == null)) {
                            // A reply with state OK and no body, for example, ends here with
                            // 10001.
                            callback.onError("10001", "请求返回数据为空");
                        } else if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                            callback.onResponse(response);
                        } else {
                            // A missing or non-OK state passes the reply's own error code and
                            // message.
                            callback.onError(response.getErrorCode(), response.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public void cancel() {
        // The tag is the same for every instance, so this cancels their pending calls too.
        HttpClient.getInstance().cancelTag("DeleteNumberVoicePrintSkill");
    }
}
