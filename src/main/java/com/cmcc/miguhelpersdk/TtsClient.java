/*
 * Singleton entry point for online text-to-speech. init creates one TtsSkill. Each synthesize call
 * wraps the text and session parameters in a TtsRequest, feeds it to that shared skill and
 * forwards the result or error to a TtsListener. synthesize makes a fresh 32-character sid, while
 * synthesizeWithSid uses the caller's sid and returns it with errors. init must run before either
 * call, since ttsService is set only there.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.tts.OnlineTtsBodyParam;
import com.cmcc.miguhelpersdk.cloud.tts.TtsRequest;
import com.cmcc.miguhelpersdk.cloud.tts.TtsResult;
import com.cmcc.miguhelpersdk.model.OnlineTtsSessionParam;

import java.util.UUID;

public class TtsClient extends BaseInitializer {

    public static class Holder {
        /**
         * Created when Holder is first loaded, which the first getInstance call triggers.
         */
        public static TtsClient INSTANCE = new TtsClient();

        public static TtsClient get() {
            return INSTANCE;
        }
    }

    public static TtsClient getInstance() {
        return Holder.get();
    }

    public Skill<TtsRequest, TtsResult> ttsService;

    @Override
    public void init() {
        // Repeated init calls keep the existing skill.
        if (ttsService == null) {
            ttsService = new TtsSkill();
        }
    }

    public void synthesize(String text, OnlineTtsSessionParam sessionParam, final TtsListener listener) {
        // A UUID string has 36 characters; removing its four dashes leaves 32 hex digits.
        String sid = UUID.randomUUID().toString().replace("-", "");
        if (TextUtils.isEmpty(sid)) {
            sid = UUID.randomUUID().toString().replace("-", "");
        }
        OnlineTtsBodyParam bodyParam = new OnlineTtsBodyParam();
        bodyParam.setText(text);

        TtsRequest ttsRequest = new TtsRequest(bodyParam, sessionParam);
        ttsRequest.setSid(sid);
        // setInput and start run back to back on the one shared skill. TtsSkill binds each reply
        // to the callback passed here, so a second call before the first reply does not redirect
        // it.
        ttsService.setInput(ttsRequest);
        ttsService.start(new Callback2<TtsResult>() {
            @Override
            public void onResponse(TtsResult response) {
                onResult(response);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (listener == null) {
                    return;
                }
                Logger2.d("TtsClient", "语音合成会话sid：");
                // No sid is passed on here, so the listener gets an empty string.
                listener.onError(errorCode, errorMessage, "");
            }

            public void onResult(TtsResult response) {
                if (listener == null) {
                    return;
                }
                listener.onResult(response);
            }

        });
    }

    public void synthesizeWithSid(final String sid,String text, OnlineTtsSessionParam sessionParam, final TtsListener listener) {
        OnlineTtsBodyParam bodyParam = new OnlineTtsBodyParam();
        bodyParam.setText(text);
        TtsRequest ttsRequest = new TtsRequest(bodyParam, sessionParam);
        ttsRequest.setSid(sid);
        ttsService.setInput(ttsRequest);
        ttsService.start(new Callback2<TtsResult>() {
            @Override
            public void onResponse(TtsResult response) {
                onResult(response);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (listener == null) {
                    return;
                }
                Logger2.d("TtsClient", "语音合成会话sid："+sid);
                // Unlike synthesize, errors carry the caller's sid back to the listener.
                listener.onError(errorCode, errorMessage, sid);
            }

            public void onResult(TtsResult response) {
                if (listener == null) {
                    return;
                }
                listener.onResult(response);
            }

        });
    }

}
