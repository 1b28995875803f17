/*
 * Posts the stored UserCancelRequest to the user cancel endpoint and reports through a Callback2.
 * setInput must come before start, because start sends whatever request is stored, and cancel
 * drops calls by the tag that start sets. The handler maps a transport failure to code 10000 with
 * the exception message, a null response or null body to 10001, and a state other than exactly
 * "OK" to the server's error code and message. An OK state with a body goes to onResponse.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualResult;
import com.cmcc.miguhelpersdk.cloud.individualtts.UserCancelRequest;

import okhttp3.Call;

/**
 * 注销操作
 */
public class UserCancelSkill implements Skill<UserCancelRequest, IndividualResult> {

    @Override
    public void setInput(UserCancelRequest input) {
        this.request = input;
    }

    public Callback2<IndividualResult> callback;
    public UserCancelRequest request;

    @Override
    public void cancel() {
        HttpClient.getInstance().cancelTag("UserCancelSkill");
    }

    @Override
    public void start(Callback2<IndividualResult> resultCallback) {
        // The handlers read this field when a reply arrives, so a later start call also redirects
        // the replies of earlier pending requests to the newer callback.
        this.callback = resultCallback;
        HttpClient.post()
                .setTag("UserCancelSkill")
                .setUrl("/lingxiyun/api/ptts/train/user/cancel")
                .body(request)
                .build()
                .enqueue(new JsonResponseCallback2<IndividualResult>() {

                    @Override
                    public void onFailure(Call call, Exception ex, int id) {
                        if (callback == null){ return;};
                        Logger2.d("UserCancelSkill onError:" + ex.getMessage());
                        callback.onError("10000", ex.getMessage());
                    }

                    @Override
                    public void onSuccess(IndividualResult response, int id) {
                        if (callback == null){ return;};
                        if (response != null) {
                            // A null or empty state fails this test and goes to the error branch,
                            // which passes the response's own error code and message.
                            if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                                Logger2.d("UserCancelSkill", "网关状态码：" + response.getState());
                                if (response.getBody() != null) {
                                    callback.onResponse(response);
                                } else {
                                    Logger2.d("UserCancelSkill注销 == null:10001请求返回数据为空");
                                    callback.onError("10001", "请求返回数据为空");
                                }
                            } else {
                                callback.onError(response.getErrorCode(),response.getErrorMessage());
                                Logger2.d("网关错误码：" + response.getErrorCode() + response.getErrorMessage());
                            }
                        } else {
                            Logger2.d("UserCancelSkill注销response == null:10001请求返回数据为空");
                            callback.onError("10001", "请求返回数据为空");
                        }
                    }


                });
    }
}
