/*
 * Sends a stored request as the JSON body to "/lingxiyun/api/ptts/train/query" and parses the
 * reply into a QueryUserAuthResult. start records the caller's Callback2, which receives exactly
 * one outcome. A transport failure gives "10000", a missing result or body gives "10001", and a
 * state other than "OK" gives the server's own code and message. A reply with state "OK" and a
 * body goes to onResponse. The request must be set with setInput before start.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.individualtts.QueryUserAuthRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.QueryUserAuthResult;

import okhttp3.Call;

public class QueryUserAuthSkill implements Skill<QueryUserAuthRequest, QueryUserAuthResult> {

    private static final String TAG = "QueryUserAuthSkill";

    public Callback2<QueryUserAuthResult> callback;
    public QueryUserAuthRequest request;

    @Override
    public void cancel() {
        // Cancels by the class-wide tag attached to every request this class sends.
        HttpManager.getInstance().cancelTag(TAG);
    }

    @Override
    public void setInput(QueryUserAuthRequest request) {
        this.request = request;
    }

    @Override
    public void start(Callback2<QueryUserAuthResult> resultCallback) {
        this.callback = resultCallback;

        HttpManager.post()
                .setTag(TAG)
                .setUrl("/lingxiyun/api/ptts/train/query")
                .body(request)
                .build()
                .enqueue(new JsonResponseCallback2<QueryUserAuthResult>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        if (callback == null) {
                            return;
                        }
                        Logger2.d(TAG + " onError:" + e.getMessage());
                        callback.onError("10000", e.getMessage());
                    }
                    @Override
                    public void onSuccess(QueryUserAuthResult response, int id) {
                        if (callback == null) {
                            return;
                        }
                        if (response == null) {
                                Logger2.d(TAG+"获取权益response == null:10001请求返回数据为空");
                                callback.onError("10001", "请求返回数据为空");
                                return;
                        }
                        else {
                            // Only an exact, non-empty "OK" counts as success; null, empty or any
                            // other state falls through to the error branch.
                            if (!(TextUtils.isEmpty(response.getState())) && (response.getState().equals("OK"))) {
                                Logger2.d(TAG,"网关状态码：" + response.getState());
                                // With an "OK" state, a null body is still reported as "10001".
                                if (response.getBody()!=null) {
                                    callback.onResponse(response);
                                }
                                else {
                                    Logger2.d(TAG+"获取权益 == null:10001请求返回数据为空");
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
