/*
 * Posts the caller's query request as JSON and maps the reply onto Callback2. onResponse is called
 * only when the state is "OK" and a body is present; otherwise onError is called. setInput must
 * come before start, since start sends whatever the request field holds. start keeps the callback
 * in a field that both handlers read, and cancel asks HttpClient to cancel by the skill's tag.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.individualtts.QueryUserVoicesRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.QueryUserVoiceResult;

import okhttp3.Call;

/**
 * Lists the personal voices a user has trained.
 */
public class QueryUserVoicesSkill implements Skill<QueryUserVoicesRequest, QueryUserVoiceResult> {
    public QueryUserVoicesRequest request;
    public Callback2<QueryUserVoiceResult> callback;

    @Override
    public void setInput(QueryUserVoicesRequest input) {
        this.request = input;
    }

    @Override
    public void start(Callback2<QueryUserVoiceResult> resultCallback) {
        this.callback = resultCallback;
        HttpClient.postJson()
                .setTag("QueryUserVoicesSkill")
                .setUrl("/lingxiyun/api/ptts/train/voice/query")
                .body(request)
                .build()
                .enqueue(new JsonResponseCallback2<QueryUserVoiceResult>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        // With no callback nobody waits, so the failure is not even logged.
                        if (callback == null) {
                            return;
                        }
                        Logger2.d("QueryUserVoicesSkill", "onError: " + e.getMessage());
                        callback.onError("10000", "网络请求发生错误");
                    }

                    @Override
                    public void onSuccess(QueryUserVoiceResult response, int id) {
                        if (callback == null) {
                            return;
                        }
                        // Success needs the gateway state "OK" and a body; otherwise the gateway's
                        // own code and message are passed on.
                        if (response == null || (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK") && response.getBody() == null)) {
                            callback.onError("10001", "请求返回数据为空");
                        } else if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                            callback.onResponse(response);
                        } else {
                            // Reached for any state other than "OK", including a missing or empty
                            // one.
                            callback.onError(response.getErrorCode(), response.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public void cancel() {
        // The tag is a fixed string shared by every instance, so this names the requests of other
        // instances too.
        HttpClient.getInstance().cancelTag("QueryUserVoicesSkill");
    }
}
