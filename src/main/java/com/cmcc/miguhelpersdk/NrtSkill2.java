/*
 * Submits a non-real-time transcription job as a POST and delivers the parsed result through
 * Callback2. setInput() stores the request, and start() resets the statistics timer, sends the
 * request's sid as a parameter with its request parameters as the body, and enqueues the call.
 * Every outcome is reported to ConnectionMonitor as an asrc event before the callback runs. Only a
 * state of "OK" reaches onResponse; failures, empty replies and other states reach onError.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.ist.offlive.NrtRequest;
import com.cmcc.miguhelpersdk.cloud.ist.offlive.NrtResult;

import okhttp3.Call;

public class NrtSkill2 implements Skill<NrtRequest, NrtResult> {
    public Callback2<NrtResult> nrt;
    public NrtRequest r;

    public NrtSkill2() {
    }

    @Override
    public void setInput(NrtRequest request) {
        this.r = request;
    }

    @Override
    public void start(Callback2<NrtResult> callback) {
        this.nrt = callback;
        // Resets the monitor's clock and count, so the asrc time reported later covers only this
        // request.
        ConnectionMonitor.getInstance().startNewRequest();
        // Uses the stored request directly, so start() before setInput() throws.
        HttpManager.post().setTag("NrtSkill").setUrl("/lingxiyun/api/asrc/v1").addParam("sid", this.r.getSid()).body(this.r.getNrtRequestParam()).build().enqueue(new JsonResponseCallback2<NrtResult>() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                // Statistics are recorded even when no callback is registered.
                ConnectionMonitor.getInstance().reportAsrc(false,MiguHelperConfig.getInstance().getAppContext());
                if(NrtSkill2.this.nrt == null) {
                    return;
                }
                Logger2.d("NrtSkill" + "onError:" + e.getMessage());
                NrtSkill2.this.nrt.onError("10000", "网络请求发生错误");
            }

            @Override
            public void onSuccess(NrtResult result, int id) {
                // The outcome is reported to the statistics monitor before the caller is notified
                if(result==null){
                    ConnectionMonitor.getInstance().reportAsrc(false,MiguHelperConfig.getInstance().getAppContext());
                }else{
                    if(!TextUtils.isEmpty(result.getState()) && result.getState().equals("OK")){
                        ConnectionMonitor.getInstance().reportAsrc(true,MiguHelperConfig.getInstance().getAppContext());
                    }else{
                        ConnectionMonitor.getInstance().reportAsrc(false,MiguHelperConfig.getInstance().getAppContext());
                    }
                }
                // The callback is checked only after reporting, so a missing callback still leaves
                // the statistic in place.
                if(NrtSkill2.this.nrt == null) {
                    return;
                }
                if(result == null) {
                    Logger2.d("NrtSkill" + "非实时实时转写response == null:10001请求返回数据为空");
                    // Errors use the same mapping as the feedback client: "10000" for network
                    // failure, "10001" for an empty body, otherwise the gateway's own code.
                    NrtSkill2.this.nrt.onError("10001", "请求返回数据为空");
                } else if(!TextUtils.isEmpty(result.getState()) && result.getState().equals("OK")) {
                    NrtSkill2.this.nrt.onResponse(result);
                    Logger2.d("NrtSkill" + "非实时实时转写response :" + result.toString());
                } else {
                    Logger2.d("网关错误码：" + result.getErrorCode() + result.getErrorMessage());
                    NrtSkill2.this.nrt.onError(result.getErrorCode(), result.getErrorMessage());
                }

            }
        });
    }

    @Override
    public void cancel() {
        // Cancels all requests tagged "NrtSkill", including ones from other instances.
        HttpManager.getInstance().cancelTag("NrtSkill");
    }

}
