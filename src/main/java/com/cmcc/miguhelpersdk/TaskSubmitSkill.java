/*
 * Submits a training task request as JSON and reports the outcome through the Callback2 given to
 * start. The request field must be filled by setInput first. start stores the callback for the two
 * handlers, and cancel targets calls tagged TaskSubmitSkill. An OK reply with a body goes to
 * onResponse. A null reply, or an OK reply without a body, gives 10001, a network failure 10000,
 * and any other state the service's own code and message.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.individualtts.TaskStartRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualResult;

import okhttp3.Call;

/**
 * Starts the training of uploaded recordings.
 */
public class TaskSubmitSkill implements Skill<TaskStartRequest, IndividualResult> {
    public TaskStartRequest request;
    public Callback2<IndividualResult> callback;

    @Override
    public void setInput(TaskStartRequest input) {
        this.request = input;
    }

    @Override
    public void start(Callback2<IndividualResult> resultCallback) {
        this.callback = resultCallback;
        HttpClient.postJson()
                .setTag("TaskSubmitSkill")
                .setUrl("/lingxiyun/api/ptts/train/task/submit")
                .body(request)
                .build()
                .enqueue(new JsonResponseCallback2<IndividualResult>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        // Without a callback the outcome is dropped silently, with nothing logged.
                        if (callback == null) {
                            return;
                        }
                        Logger2.d("TaskSubmitSkill", "onError: " + e.getMessage());
                        callback.onError("10000", "网络请求发生错误");
                    }

                    @Override
                    public void onSuccess(IndividualResult response, int id) {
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
                            // Reached for any state other than "OK", including an empty one.
                            callback.onError(response.getErrorCode(), response.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public void cancel() {
        // The fixed tag is shared by every instance, so pending submissions of other instances are
        // named as well.
        HttpClient.getInstance().cancelTag("TaskSubmitSkill");
    }
}
