/*
 * Recognizes the speech in an audio file. The file is read fully into memory, then posted as raw
 * bytes with a fresh sid and with the session parameters as Base64 of their JSON. The IatListener
 * gets either the IatResult or an error code. A read failure ends the call with 10002 before any
 * request or statistics begin. Network failures give 10000, a null reply 10001, and a reply whose
 * state is not "OK" passes on its own code and message. The statistics monitor hears of each sent
 * request's start and outcome.
 */
package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.iat.IatResult;
import com.cmcc.miguhelpersdk.model.OnlineIatSessionParam;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;

/**
 * Dictation of a recorded audio file: the whole file is sent in one request and the recognized
 * text comes back in the result.
 */
public class OnlineIatClient2 {
    private static final String TAG = "IatSkill";
    private static final OnlineIatClient2 instance = new OnlineIatClient2();

    public static OnlineIatClient2 getInstance() {
        return instance;
    }

    public void recognize(File file, OnlineIatSessionParam param, final IatListener listener) {
        // Made before the file is read, so even the file error can carry a sid.
        final String sid = UUID.randomUUID().toString().replace("-", "");
        byte[] audio;
        try {
            audio = readAll(file);
        } catch (IOException e) {
            if (listener != null) {
                listener.onError("10002", "文件为空", sid);
            }
            return;
        }
        // Started only after the file was read, so a read error leaves the monitor untouched.
        ConnectionMonitor.getInstance().startNewRequest();
        HttpClient.postBytes()
                .setTag(TAG)
                .setUrl("/lingxiyun/api/iat/v1")
                .addParam("sid", sid)
                .addParam("sessionParam", StringEncoder.encode(new Gson().toJson(param)))
                .bytes(audio)
                .build()
                .enqueue(new JsonResponseCallback2<IatResult>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        ConnectionMonitor.getInstance().reportIatV1(false, MiguHelperConfig.getInstance().getAppContext());
                        if (listener != null) {
                            listener.onError("10000", "网络请求发生错误", sid);
                        }
                    }

                    @Override
                    public void onSuccess(IatResult response, int id) {
                        // Only the state is checked, so an OK reply reaches onResult whatever its
                        // content.
                        boolean ok = response != null && "OK".equals(response.getState());
                        ConnectionMonitor.getInstance().reportIatV1(ok, MiguHelperConfig.getInstance().getAppContext());
                        if (listener == null) {
                            return;
                        }
                        if (response == null) {
                            listener.onError("10001", "请求返回数据为空", sid);
                        } else if (ok) {
                            listener.onResult(response);
                        } else {
                            listener.onError(response.getErrorCode(), response.getErrorMessage(), sid);
                        }
                    }
                });
    }

    /**
     * Copies the stream in 4 KB chunks until read returns -1; try-with-resources closes both
     * streams, also when a read throws. A 10 KB file takes reads of 4096, 4096 and 2048 bytes,
     * then one that returns -1.
     */
    private static byte[] readAll(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
