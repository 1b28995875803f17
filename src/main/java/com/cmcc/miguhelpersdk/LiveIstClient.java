/*
 * Singleton client that transcribes an audio file through a real-time recognition skill. init
 * creates the RtSkillTask once, and it must run before recognition because doRecognize uses client
 * directly. recognize keeps the callback and builds an IstRequest with a new session id and end
 * flag "1". startRecognize then runs doRecognize 200 ms later, and results and errors go to the
 * current listener.
 */
package com.cmcc.miguhelpersdk;

import android.os.Handler;
import android.util.Log;

import com.cmcc.miguhelpersdk.cloud.ist.live.IstRequest;
import com.cmcc.miguhelpersdk.cloud.ist.live.RtResult;
import com.cmcc.miguhelpersdk.model.OnlineLiveIstSessionParam;

import java.io.File;
import java.util.UUID;

/**
 * 功能：实时语音听写客户端
 */

public class LiveIstClient extends BaseInitializer {


    public LiveCallback listener;
    public Skill<IstRequest, RtResult> client;
    /**
     * Overwritten by each recognize call; the error callback reads it when it fires, not when the
     * request began.
     */
    public String sessionId;

    public LiveIstClient() {
    }

    public static class InstanceHolder {
        public static LiveIstClient instance = new LiveIstClient();

        public static LiveIstClient get() {
            return instance;
        }
    }

    public static LiveIstClient getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public void init() {
        if (client == null) {
            client = new RtSkillTask();
        }
    }

    public final void startRecognize(final IstRequest request) {
        // 延迟200ms后再发起识别
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LiveIstClient.this.doRecognize(request);
            }
        }, 200);

    }

    /**
     * 音频文件识别
     *
     * @param audiofile    要识别的文件
     * @param sessionParam 参数配置
     * @param callback     结果监听器
     */
    public void recognize(File audiofile, OnlineLiveIstSessionParam sessionParam, LiveCallback callback) {
        Logger2.d("IstClient", "实时转写文件的唯一标识：");
        listener = callback;
        IstRequest request = new IstRequest(audiofile, sessionParam);
        //请求语音识别时需要的标识
        sessionId = UUID.randomUUID().toString().replace("-", "");
        request.setSid(sessionId);
        request.setEndFlag("1");
        startRecognize(request);
    }

    public final void doRecognize(final IstRequest request) {
        Log.d("----------", "查询结果=====================");

        client.setInput(request);
        client.start(new Callback2<RtResult>() {
            @Override
            public void onError(String code, String message) {
                // With no listener the outcome is dropped.
                if (null == LiveIstClient.this.listener) return;
                LiveIstClient.this.listener.onError(code, message, sessionId);
            }

            @Override
            public void onResponse(RtResult response) {
                if (null == LiveIstClient.this.listener) return;
                Log.d("----------", "结果====" + response.toString());
                LiveIstClient.this.listener.onResult(response);
            }

        });
    }
}
