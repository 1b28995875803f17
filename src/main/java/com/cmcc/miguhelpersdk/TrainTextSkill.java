/*
 * Posts the stored training-text request and turns the reply into Callback2 calls. setInput stores
 * the request that start later sends as the body, and start stores the callback that the
 * asynchronous handlers read. A network failure becomes code 10000 and a null reply becomes 10001.
 * A state other than OK passes on the server's error code and message.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.individualtts.GetTrainTextRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualResult;

import okhttp3.Call;

public class TrainTextSkill implements Skill<GetTrainTextRequest, IndividualResult> {


    public GetTrainTextRequest request;
    public Callback2<IndividualResult> callback;


    @Override
    public void setInput(GetTrainTextRequest getTrainTextRequest) {
        this.request = getTrainTextRequest;

    }

    @Override
    public void start(Callback2<IndividualResult> resultCallback) {
        this.callback = resultCallback;
        // The tag "GetTrainTextSkill" differs from the class name; cancel passes this same string,
        // so the two must change together.
        HttpClient.post().setTag("GetTrainTextSkill")
                .setUrl("/lingxiyun/api/ptts/train/task/text")
                .body(request).build()
                .enqueue(new JsonResponseCallback2<IndividualResult>() {
                    @Override
                    public void onFailure(Call call, Exception e, int i) {
                        // With no callback set there is no listener, so the failure is only
                        // dropped.
                        if (callback == null) {
                            return;
                        }

                        Logger2.d("GetTrainTextSkill onError:" + e.getMessage());

                        // Unlike the guide-tips skill, the message passed on here is the
                        // exception's own text rather than a fixed string.
                        callback.onError("10000", e.getMessage());
                    }

                    @Override
                    public void onSuccess(IndividualResult response, int i) {
                        if (callback == null) {
                            return;
                        }
                        if (response == null) {
                            Logger2.d("GetTrainTextSkill" + "获取训练文本response" + " == null:10001" + "请求返回数据为空");

                            callback.onError("10001", "请求返回数据为空");
                            return;
                        }

                        //网关解析
                        if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                            // 解析结果
                            Logger2.d("GetTrainTextSkill", "网关状态码：" + response.getState());
                            // State OK alone is not enough: a reply with state OK but a null body
                            // is also reported as 10001, the same code as a null reply.
                            if (response.getBody() != null) {
                                callback.onResponse(response);
                            } else {
                                Logger2.d("GetTrainTextSkill" + "获取训练文本" + " == null:10001" + "请求返回数据为空");

                                callback.onError("10001", "请求返回数据为空");
                            }
                        } else {
                            // Any state other than exactly OK lands here, including an empty state
                            // or a lower-case "ok".
                            callback.onError(response.getErrorCode(), response.getErrorMessage());
                            Logger2.d("网关错误码：" + response.getErrorCode() + response.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public void cancel() {
        HttpClient.getInstance().cancelTag("GetTrainTextSkill");
    }
}
