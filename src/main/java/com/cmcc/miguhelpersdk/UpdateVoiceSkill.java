/*
 * Skill that posts an update request through HttpClient's JSON post builder and reports the
 * outcome through a Callback2. setInput must come first, because start reads the stored request
 * when building the call; cancel drops in-flight calls by tag. A transport failure maps to code
 * 10000 and a missing reply or body to 10001. A state of OK with a body goes to onResponse, and
 * any other state forwards the server's code and message.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualResult;
import com.cmcc.miguhelpersdk.cloud.individualtts.UpdateVoiceRequest;

import okhttp3.Call;

public class UpdateVoiceSkill implements Skill<UpdateVoiceRequest, IndividualResult> {

    public UpdateVoiceRequest request;
    /**
     * Read by the handlers at reply time, so a second start on this instance redirects pending
     * replies to the newer callback. With a null callback, every reply is silently dropped.
     */
    public Callback2<IndividualResult> callback;

    @Override
    public void setInput(UpdateVoiceRequest request) {
        this.request = request;
    }

    @Override
    public void start(final Callback2<IndividualResult> callback) {
        this.callback = callback;
        HttpClient.postJson().setTag("UpdateVoiceSkill")
                .setUrl("/lingxiyun/api/ptts/train/voice/update")
                .body(request)
                .build()
                .enqueue(new JsonResponseCallback2<IndividualResult>() {

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        if (UpdateVoiceSkill.this.callback == null) return;
                        Logger2.d("UpdateVoiceSkill onError:" + e.getMessage());
                        UpdateVoiceSkill.this.callback.onError("10000",e.getMessage());
                    }

                    @Override
                    public void onSuccess(IndividualResult response, int id) {
                        if (UpdateVoiceSkill.this.callback == null) return;
                        if(response == null){
                            Logger2.d("UpdateVoiceSkill\u67e5\u8be2\u7528\u6237\u97f3\u5e93response == null:10001\u8bf7\u6c42\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                            UpdateVoiceSkill.this.callback.onError("10001","\u8bf7\u6c42\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                            return;
                        }
                        // Only an exact, case-sensitive OK counts as success. A null or empty
                        // state goes to the error branch with whatever code the reply carries.
                        if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                            Logger2.d("UpdateVoiceSkill","\u7f51\u5173\u72b6\u6001\u7801\uff1a"+response.getState());
                            if(response.getBody()!=null){
                                UpdateVoiceSkill.this.callback.onResponse(response);
                            }else {
                                Logger2.d("UpdateVoiceSkill\u67e5\u8be2\u7528\u6237\u97f3\u5e93== null:10001\u8bf7\u6c42\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                                UpdateVoiceSkill.this.callback.onError("10001","\u8bf7\u6c42\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                            }
                        }else {
                            UpdateVoiceSkill.this.callback.onError(response.getErrorCode(),response.getErrorMessage());
                            Logger2.d("\u7f51\u5173\u9519\u8bef\u7801\uff1a"+response.getErrorCode()+response.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public void cancel() {
        // The tag is a fixed string, so this cancels calls from every UpdateVoiceSkill instance.
        HttpClient.getInstance().cancelTag("UpdateVoiceSkill");
    }
}
