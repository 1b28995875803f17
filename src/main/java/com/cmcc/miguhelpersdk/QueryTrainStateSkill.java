/*
 * setInput stores a request object, and start posts it unchanged as the body to
 * "/lingxiyun/api/ptts/train/task/detail", parsing the JSON reply into a QueryTrainStateResult.
 * The Callback2 given to start receives one outcome. A transport failure gives "10000" with the
 * exception message, and a null result or null body gives "10001". A state other than "OK" gives
 * the server's code and message, and everything else goes to onResponse. setInput must run before
 * start.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.individualtts.QueryTrainStateRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.QueryTrainStateResult;

import okhttp3.Call;

public class QueryTrainStateSkill implements Skill<QueryTrainStateRequest, QueryTrainStateResult> {

    private static final String TAG = "QueryTrainStateSkill";

    public Callback2<QueryTrainStateResult> callback;
    public QueryTrainStateRequest request;

    @Override
    public void cancel() {
        // Cancels by the tag that every request from this class carries.
        HttpManager.getInstance().cancelTag(TAG);
    }

    @Override
    public void setInput(QueryTrainStateRequest request) {
        this.request = request;
    }

    @Override
    public void start(Callback2<QueryTrainStateResult> resultCallback) {
        this.callback = resultCallback;

        HttpManager.post()
                .setTag(TAG)
                .setUrl("/lingxiyun/api/ptts/train/task/detail")
                .body(request)
                .build()
                .enqueue(new JsonResponseCallback2<QueryTrainStateResult>() {

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        if (callback == null) {
                            return;
                        }
                        Logger2.d(TAG + " onError:" + e.getMessage());
                        // The exception message may be null; it is passed on as it is.
                        callback.onError("10000", e.getMessage());
                    }

                    @Override
                    public void onSuccess(QueryTrainStateResult response, int id) {
                        if (callback == null) {
                            return;
                        }
                        if (response == null) {
                            Logger2.d(TAG + "注销response == null:10001请求返回数据为空");
                            callback.onError("10001", "请求返回数据为空");
                            return;
                        } else {
                            // The state must be non-empty and exactly "OK"; any other value,
                            // including null, takes the error branch.
                            if (!(TextUtils.isEmpty(response.getState())) && (response.getState().equals("OK"))) {
                                Logger2.d(TAG, "网关状态码：" + response.getState());
                                // An "OK" reply whose body is null is still treated as empty data,
                                // with code "10001".
                                if (response.getBody() != null) {
                                    callback.onResponse(response);
                                } else {
                                    Logger2.d(TAG + "注销 == null:10001请求返回数据为空");
                                    callback.onError("10001", "请求返回数据为空");
                                }

                            } else {

                                callback.onError(response.getErrorCode(), response.getErrorMessage());
                                Logger2.d("网关错误码：" + response.getErrorCode() + response.getErrorMessage());
                            }
                        }
                    }
                });

    }
}
