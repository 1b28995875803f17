/*
 * Skill that posts a user-bind request through HttpClient's JSON post builder and delivers one
 * result per reply to a Callback2. The sequence is setInput, then start, which stores the callback
 * and enqueues the call tagged UserBindSkill; cancel stops it by that tag. A transport failure
 * resolves to 10000 and a null reply or body to 10001. A state equal to OK with a body is a
 * success, and anything else returns the server's error code and message.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualResult;
import com.cmcc.miguhelpersdk.cloud.individualtts.UserBindRequest;

import okhttp3.Call;

public class UserBindSkill implements Skill<UserBindRequest, IndividualResult> {

    public UserBindRequest request;
    /**
     * Set by start and read inside the handlers; if it is null, all replies are ignored.
     */
    public Callback2<IndividualResult> callback;

    @Override
    public void setInput(UserBindRequest request) {
        this.request = request;
    }

    @Override
    public void start(final Callback2<IndividualResult> callback) {
        this.callback = callback;
        HttpClient.postJson().setTag("UserBindSkill")
                .setUrl("/lingxiyun/api/ptts/train/user/bind")
                .body(request)
                .build()
                .enqueue(new JsonResponseCallback2<IndividualResult>() {

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        if (UserBindSkill.this.callback == null) return;
                        Logger2.d("UserBindSkill onError:" + e.getMessage());
                        UserBindSkill.this.callback.onError("10000",e.getMessage());
                    }

                    @Override
                    public void onSuccess(IndividualResult response, int id) {
                        // Checked first, so a null callback ends handling before any logging.
                        if (UserBindSkill.this.callback == null) return;
                        if(response == null){
                            Logger2.d("UserBindSkill\u7ed1\u5b9aresponse == null:10001\u8bf7\u6c42\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                            UserBindSkill.this.callback.onError("10001","\u8bf7\u6c42\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                            return;
                        }
                        if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                            Logger2.d("UserBindSkill","\u7f51\u5173\u72b6\u6001\u7801\uff1a"+response.getState());
                            // A state of OK alone is not enough: a null body is reported as error
                            // 10001.
                            if(response.getBody()!=null){
                                UserBindSkill.this.callback.onResponse(response);
                            }else {
                                Logger2.d("UserBindSkill\u7ed1\u5b9a == null:10001\u8bf7\u6c42\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                                UserBindSkill.this.callback.onError("10001","\u8bf7\u6c42\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                            }
                        }else {
                            UserBindSkill.this.callback.onError(response.getErrorCode(),response.getErrorMessage());
                            Logger2.d("\u7f51\u5173\u9519\u8bef\u7801\uff1a"+response.getErrorCode()+response.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public void cancel() {
        // Affects every in-flight call tagged UserBindSkill, not just this instance's.
        HttpClient.getInstance().cancelTag("UserBindSkill");
    }
}
