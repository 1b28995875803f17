/*
 * Sends a feedback request as a JSON POST and reports the gateway's answer to a Callback2.
 * setInput() must run before start(), because start() posts the stored request as the body. A
 * response counts as success only when its state is "OK"; any other state passes on the response's
 * own error code and message.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;
import com.cmcc.miguhelpersdk.cloud.feedback.FeedBackRequest;

import okhttp3.Call;

public class FeedbackClient implements Skill<FeedBackRequest,BaseResultBean> {

    public Callback2<BaseResultBean> feedbackCallback;
    public FeedBackRequest request;


    @Override
    public void setInput(FeedBackRequest request) {
        this.request = request;
        // Calls toString() on the request, so a null request throws here.
        Logger2.d("FeedBackSkill","请求入参："+this.request.toString());
    }

    @Override
    public void start(Callback2<BaseResultBean> callback) {
        this.feedbackCallback = callback;
        // The "FeedBackSkill" tag is what cancel() uses to drop this call.
        HttpManager.post().setTag("FeedBackSkill")
                .setUrl("/lingxiyun/api/feedBack")
                .body(request)
                .build().enqueue(new JsonResponseCallback2<BaseResultBean>(){
            @Override
            public void onFailure(Call call, Exception e, int id) {
                // With no callback set, the outcome is dropped without logging.
                if(feedbackCallback==null){
                    return;
                }
                Logger2.d("FeedBackSkill","onError: "+  e.getMessage());
                // Network failures are mapped to fixed code "10000"; an empty response gets
                // "10001".
                feedbackCallback.onError("10000","网络请求发生错误");
            }

            @Override
            public void onSuccess(BaseResultBean response, int id) {
                if(feedbackCallback==null){
                    return;
                }
                if(response==null){
                    Logger2.d("FeedBackSkill"+"响应response == null:10001请求返回数据为空");
                    feedbackCallback.onError("10001","请求返回数据为空");
                }else{
                    // The empty check keeps a missing state from reaching equals() and throwing.
                    if(!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")){
                        Logger2.d("FeedBackSkill","网关状态码："+ response.getState());
                        feedbackCallback.onResponse(response);
                    }else{
                        feedbackCallback.onError(response.getErrorCode(),response.getErrorMessage());
                        Logger2.d("FeedBackSkill","网关错误码："+ response.getErrorCode()+ response.getErrorMessage());
                    }
                }
            }
        });

    }

    @Override
    public void cancel() {
        // Cancels every HTTP call tagged "FeedBackSkill", not only the one started by this
        // instance.
        HttpManager.getInstance().cancelTag("FeedBackSkill");
    }
}
