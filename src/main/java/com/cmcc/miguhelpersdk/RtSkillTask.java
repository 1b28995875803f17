/*
 * Runs one real-time transcription request. setInput converts the session parameters to JSON and
 * then through StringEncoder, and reads the whole audio file into memory. start posts sid, session
 * parameters, end flag and the audio bytes, then maps the reply onto the Callback2. setInput must
 * come before start, because start reads the fields it fills. Each network outcome is also
 * reported to ConnectionMonitor, counting as success only when the state is "OK", before the
 * caller's callback is checked.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.ist.live.IstRequest;
import com.cmcc.miguhelpersdk.cloud.ist.live.RtResult;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

import okhttp3.Call;

public class RtSkillTask implements Skill<IstRequest, RtResult> {



        public IstRequest request;
        public byte[] audioData;
        public Callback2<RtResult> callback;
        public String sessionParamEncoded;
        /**
         * Set only when setInput fails and cleared at the start of each setInput, so a later
         * successful setInput wipes out an earlier failure.
         */
        private Exception readError;

        @Override
        public void cancel() {
            // Cancels calls that the shared client has registered under the RtSkill tag.
            HttpClient.getInstance().cancelTag("RtSkill");
        }

        @Override
        public void setInput(IstRequest request) {
            this.request = request;
            readError = null;
            // The session parameters are encoded before the file is read. If the read fails,
            // audioData is cleared and the exception is kept so that start reports it.
            try {
                Gson gson=new Gson();
                String sessionparam = gson.toJson(this.request.getIstSessionParam());
                sessionParamEncoded = StringEncoder.encode(sessionparam);
                //读取本地音频文件到byte[]
                FileInputStream localFile = new FileInputStream(this.request.getFile());
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                // Reads up to 1 KB at a time until read returns -1. For example, a 3000-byte file
                // takes reads of 1024, 1024 and 952 bytes.
                byte[] buff = new byte[1024];
                int readLen = 0;
                while ((readLen = localFile.read(buff)) != -1) {
                    bos.write(buff, 0, readLen);
                }
                localFile.close();

                audioData = bos.toByteArray();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
                audioData = null;
                readError = e;
            }
        }

        @Override
        public void start(Callback2<RtResult> callback) {
            this.callback = callback;

            // A failed read stops here with code 10000 and the exception's message, without
            // touching the monitor or the network.
            if (readError != null) {
                if (this.callback != null) {
                    this.callback.onError("10000", readError.getMessage());
                }
                return;
            }

            //连接监测模块开始检测本次请求
            ConnectionMonitor.getInstance().startNewRequest();

            // The audio travels as the body bytes, while sid, the encoded session parameters and
            // the end flag go as parameters.
            HttpClient.postBytes()
                    .setUrl("/lingxiyun/api/ist/v1")
                    .addParam("sid", request.getSid())
                    .addParam("sessionParam", sessionParamEncoded)
                    .addParam("endFlag", request.getEndFlag())
                    .bytes(audioData)
                    .build()
                    .enqueue(new JsonResponseCallback2<RtResult>() {
                        @Override
                        public void onFailure(Call call, Exception e, int id) {
                            // Network failures are reported to the monitor even when no callback
                            // was given.
                            ConnectionMonitor.getInstance().reportIst(false, MiguHelperConfig.getInstance().getAppContext());
                            if (RtSkillTask.this.callback == null) {
                                return;
                            }
                            Logger2.d("RtSkill" + "onError:" + e.getMessage());
                            RtSkillTask.this.callback.onError("10000", e.getMessage());
                        }

                        @Override
                        public void onSuccess(RtResult response, int id) {
                            //上报本次请求的连接状态
                            if (response == null) {
                                ConnectionMonitor.getInstance().reportIst(false, MiguHelperConfig.getInstance().getAppContext());
                            } else {
                                // The state must be non-empty and exactly "OK" (case-sensitive) to
                                // count as success. The same test below decides between onResponse
                                // and onError.
                                if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                                    ConnectionMonitor.getInstance().reportIst(true, MiguHelperConfig.getInstance().getAppContext());
                                } else {
                                    ConnectionMonitor.getInstance().reportIst(false, MiguHelperConfig.getInstance().getAppContext());
                                }
                            }

                            if (RtSkillTask.this.callback == null) {
                                return;
                            }
                            if (response == null) {
                                Logger2.d("RtSkill"+"实时转写response :" + "10001请求返回数据为空");
                                // Code 10001 marks an empty reply and is kept apart from the
                                // transport failure code 10000.
                                RtSkillTask.this.callback.onError("10001", "请求返回数据为空");
                                return;
                            }
                            if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                                RtSkillTask.this.callback.onResponse(response);
                                Logger2.d("RtSkill"+"实时实时转写response :" + response.toString());
                            } else {
                                Logger2.d("网关错误码：" + response.getErrorCode() + response.getErrorMessage());
                                // Any other state passes the gateway's own error code and message
                                // through unchanged.
                                RtSkillTask.this.callback.onError(response.getErrorCode(), response.getErrorMessage());
                            }
                        }
                    });
        }
    }
