/*
 * Keeps one AsrClient per process and turns a guide-tips request into an AsrListener result. init
 * must run before requestGuideWords, which uses tipsSkill directly; a non-empty body goes to
 * onSuccess, while an empty body or any error gives onFailure.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.tips.GuideTipsRequest;
import com.cmcc.miguhelpersdk.cloud.tips.GuideTipsResult;

/**
 * Fetches the guide words the assistant shows while it listens ("you can say ...").
 */
public class AsrClient extends BaseInitializer {
    public Skill<GuideTipsRequest, GuideTipsResult> tipsSkill;

    public static class Holder {
        public static AsrClient instance = new AsrClient();
    }

    public static AsrClient getInstance() {
        return Holder.instance;
    }

    @Override
    public void init() {
        // A second init keeps the existing skill, including one assigned through the public field.
        if (tipsSkill == null) {
            tipsSkill = new GuideTipsSkill();
        }
    }

    public void requestGuideWords(final AsrListener listener) {
        tipsSkill.setInput(new GuideTipsRequest());
        tipsSkill.start(new Callback2<GuideTipsResult>() {
            @Override
            public void onResponse(GuideTipsResult response) {
                // With a null listener the request still runs but its result is dropped.
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(response.getBody())) {
                    listener.onFailure();
                } else {
                    listener.onSuccess(response.getBody());
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }
}
