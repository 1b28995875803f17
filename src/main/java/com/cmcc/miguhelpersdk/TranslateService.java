/*
 * Shared entry point for translation. getInstance returns one holder-created instance. init
 * installs a TranslateCallService unless a skill was already set. translate wraps the body
 * parameters in a request with a fresh id and relays the skill's outcome to a TranslateCallback.
 */
package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.translate.TranslateBodyParam;
import com.cmcc.miguhelpersdk.cloud.translate.TranslateRequest;
import com.cmcc.miguhelpersdk.cloud.translate.TranslateResult;

import java.util.UUID;

/**
 * 中英文翻译
 */

public class TranslateService extends BaseInitializer {

    public Skill<TranslateRequest, TranslateResult> skill;
    public String requestId;

    public TranslateService() {
    }

    public static class InstanceHolder {
        public static TranslateService instance = new TranslateService();

        public static TranslateService getInstance() {
            return TranslateService.InstanceHolder.instance;
        }
    }

    public static TranslateService getInstance() {
        return TranslateService.InstanceHolder.getInstance();
    }

    @Override
    public void init() {
        // Because an already assigned skill is left in place, init can be called repeatedly.
        if (skill == null) {
            skill = new TranslateCallService();
        }
    }

    public void translate(TranslateBodyParam translateBodyParam, TranslateCallback callback) {
        // Each call overwrites requestId with a new 32-character UUID without dashes, so the field
        // holds only the latest call's id.
        requestId = UUID.randomUUID().toString().replace("-", "");
        TranslateRequest translateRequest = new TranslateRequest(requestId, translateBodyParam);
        skill.setInput(translateRequest);
        skill.start(new Callback2<TranslateResult>() {
            @Override
            public void onResponse(TranslateResult response) {
                if (callback == null) return;
                callback.onResponse(response);

            }

            @Override
            public void onError(String code, String errorDesc) {
                if (callback == null) return;
                callback.onError(code, errorDesc);
            }
        });

    }

}
