/*
 * Posts the stored guide-tips request and reports the result through one Callback2. setInput must
 * run before start, because start sends the stored request as the body. start keeps the callback
 * in a field that the asynchronous handlers read later. A network failure becomes code 10000 and a
 * null response becomes 10001. Only a gateway state of OK reaches onResponse; any other state
 * passes on the response's own error code and message.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.tips.GuideTipsRequest;
import com.cmcc.miguhelpersdk.cloud.tips.GuideTipsResult;

import okhttp3.Call;

public class GuideTipsSkill implements Skill<GuideTipsRequest, GuideTipsResult> {


    public GuideTipsRequest request;
    public Callback2<GuideTipsResult> callback;


    @Override
    public void setInput(GuideTipsRequest guideTipsRequest) {
        this.request = guideTipsRequest;
        Logger2.d("GuideTipsSkill", "请求入参：" + request.toString());

    }

    @Override
    public void start(Callback2<GuideTipsResult> resultCallback) {
        this.callback = resultCallback;
        // cancel passes this same tag string to cancelTag, so the two must change together.
        HttpClient.post().setTag("GuideTipsSkill")
                .setUrl("/lingxiyun/api/nlu/tips")
                .body(request).build()
                .enqueue(new JsonResponseCallback2<GuideTipsResult>() {
                    @Override
                    public void onFailure(Call call, Exception e, int i) {
                        // With no callback set there is no listener, so the result is dropped
                        // without logging.
                        if (callback == null) {
                            return;
                        }
                        Logger2.d("GuideTipsSkill", "onError: " + e.getMessage());
                        callback.onError("10000", "网络请求发生错误");
                    }

                    @Override
                    public void onSuccess(GuideTipsResult response, int i) {
                        if (callback == null) {
                            return;
                        }
                        if (response == null) {
                            Logger2.d("GuideTipsSkill" + "响应response" + " == null:10001" + "请求返回数据为空");
                            callback.onError("10001", "请求返回数据为空");
                            return;
                        }

                        //网关解析
                        if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                            // 解析结果
                            Logger2.d("GuideTipsSkill", "网关状态码：" + response.getState());
                            callback.onResponse(response);

                        } else {
                            // Any state other than exactly OK lands here, including an empty state
                            // or a lower-case "ok", since equals is case-sensitive.
                            callback.onError(response.getErrorCode(), response.getErrorMessage());
                            Logger2.d("GuideTipsSkill", "网关错误码：" + response.getErrorCode() + response.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public void cancel() {
        HttpClient.getInstance().cancelTag("GuideTipsSkill");
    }
}
