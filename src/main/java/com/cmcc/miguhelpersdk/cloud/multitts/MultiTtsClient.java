/*
 * Drives a multi-speaker text-to-speech request through a Skill engine. init creates a
 * MultiTtsTask once. requestTts wraps the text and session parameters in a MultiTtsRequest, passes
 * it to setInput, then starts the engine with a callback. That callback casts each response to
 * MultiTtsResult for the caller's MultiTtsCallback and passes errors on with the sid. init must
 * run first, because requestTts uses the engine without a null check.
 */
package com.cmcc.miguhelpersdk.cloud.multitts;

import com.cmcc.miguhelpersdk.BaseInitializer;
import com.cmcc.miguhelpersdk.Callback2;
import com.cmcc.miguhelpersdk.Logger2;
import com.cmcc.miguhelpersdk.MultiTtsCallback;
import com.cmcc.miguhelpersdk.MultiTtsTask;
import com.cmcc.miguhelpersdk.Skill;
import com.cmcc.miguhelpersdk.model.OnlineTtsSessionParam;

/**
 * 多发音人合成
 */
public class MultiTtsClient extends BaseInitializer{

    /**
     * The field is public, so a caller may assign its own Skill before init, and init then keeps
     * it.
     */
    public Skill<MultiTtsRequest,MultiTtsResult> ttsEngine;

    @Override
    public void init() {
        // This check means calling init again leaves the current engine in place.
        if (ttsEngine == null) {
            ttsEngine = new MultiTtsTask();
        }
    }

    /**
     * 取消合成
     */
    public final void cancelSynthesis() {
        Logger2.d("MultiTtsClient","取消合成请求");
        // Cancelling before init does nothing instead of failing.
        if (ttsEngine != null){
            ttsEngine.cancel();
        }
    }

    public void cancelTts() {
        cancelSynthesis();
    }

    public void startTTS(String sid, String text, OnlineTtsSessionParam onlineTtsSessionParam, MultiTtsCallback callback) {
        requestTts(sid,text,onlineTtsSessionParam,callback);
    }

    public final void requestTts(String sid, String text, OnlineTtsSessionParam onlineTtsSessionParam, MultiTtsCallback callback){
        MultiOnlineTtsBodyParam ttsBody = new MultiOnlineTtsBodyParam();
        ttsBody.setText(text);
        MultiTtsRequest ttsRequest = new MultiTtsRequest(ttsBody,onlineTtsSessionParam);
        ttsRequest.setSid(sid);
        // setInput must come before start, since start receives only the callback.
        ttsEngine.setInput(ttsRequest);
        ttsEngine.start(new Callback2() {
            public void handleResult(MultiTtsResult response) {
                // With a null callback the engine still runs, but its results are dropped here.
                if(callback == null) {
                    return;
                }
                callback.onResult(response);
            }

            @Override
            public void onError(String errorCode, String errorInfo) {
                if(callback == null) {
                    return;
                }
                Logger2.d("MultiTtsClient","语音合成会话sid："+ sid);
                // The sid is the one captured from this requestTts call, so each error names the
                // session it started.
                callback.onError(errorCode,errorInfo,sid);
            }

            @Override
            public void onResponse(Object response) {
                // A response that is not a MultiTtsResult makes this cast throw
                // ClassCastException.
                handleResult((MultiTtsResult) response);
            }
        });
    }
}
