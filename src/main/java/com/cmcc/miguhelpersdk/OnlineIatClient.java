/*
 * Streams microphone audio to a speech-recognition service over a WebSocket and hands the
 * recognized text to one of two listeners, a plain-text one or a JSON one. A start method stores
 * the timeouts and language, creates a Handler and calls beginSession. beginSession opens the
 * socket and, 200 ms later, starts the recorder through startSession. Each recorded chunk is
 * checked for silence, wrapped by packFrame with a JSON status and sent; the status switches from
 * "0" to "1" after trailing silence or when the countdown runs out, and the chunk after that final
 * frame ends recording. Server messages are gathered into resultBuffer and resultText, while the
 * recognizing, endFlag and sendActive fields are shared between the recorder callback and the
 * socket callbacks and gate sending and error reports.
 */
package com.cmcc.miguhelpersdk;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.cmcc.miguhelpersdk.listener.OnlineIatJSONResultListener;
import com.cmcc.miguhelpersdk.listener.OnlineIatResultListener;
import com.cmcc.miguhelpersdk.model.OnlineIatSessionParam;
import com.cmcc.miguhelpersdk.player.SpeechError;
import com.google.gson.Gson;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineIatClient {

    /**
     * Values written into the session parameters sent to the server; the JSON-listener start adds
     * 500 to each before storing them here.
     */
    public int bos;
    public int eos;
    public String language;
    /**
     * Silence limits in milliseconds, compared against elapsed time since the current silent
     * stretch began; endTimeout applies once text exists and beginTimeout while none has arrived.
     */
    public int endTimeout;
    public int beginTimeout;
    /**
     * Time at which the current run of zero-energy chunks began.
     */
    public long lastAudioTime;
    /**
     * Set by the recorder's state callback and cleared by stopRecorder; audio chunks are processed
     * only while it is true.
     */
    public boolean sessionRunning;
    /**
     * True while consecutive chunks have zero energy, so it marks an ongoing silent stretch; any
     * non-silent chunk resets it.
     */
    public boolean speechStarted;
    /**
     * Once true, no more audio is sent and most later error reports are suppressed, so an error
     * reaches the listener once per session.
     */
    public boolean recognizing;
    /**
     * Taken from the server's messages; true once the server reports the final result, after which
     * no audio is sent.
     */
    public boolean endFlag;
    /**
     * Set when recording stops, on a socket error, or after four reconnect attempts; onClose
     * reports an abnormal close only when it is true.
     */
    public boolean sendActive = false;
    public int retryCount = 0;
    /**
     * Seconds left before the countdown timer forces the final frame.
     */
    public int countdown = 60;
    public Timer timer;
    public TimerTask timerTask;

    public String resultText;
    public String sessionId;
    /**
     * "0" while streaming; "1" marks the frame that ends the audio stream.
     */
    public String status;
    /**
     * True once a chunk carrying status "1" has been processed, so the next chunk stops the
     * session.
     */
    private boolean finalSent;
    public OnlineIatResultListener resultListener;
    public OnlineIatJSONResultListener jsonResultListener;

    /**
     * Reused across sessions and cleared in startSession, so text from an earlier session is not
     * carried over.
     */
    public StringBuffer resultBuffer;

    public IatWebSocket webSocketClient;
    public AudioRecorder2 audioRecorder;
    public OnlineIatSessionParam sessionParam;
    public Handler handler;
    /**
     * Previous partial result merged by mergeWsResult, used to locate the text that a new partial
     * result replaces.
     */
    public JSONObject lastJson;

    /**
     * Resets every per-session flag, counter and text before recording, so a reused client keeps
     * nothing from a previous session. The recorder is then started at 16000 Hz, matching the
     * "16k" rate sent in the session parameters.
     */
    public final void startSession() {
        recognizing = false;
        status = "0";
        finalSent = false;
        speechStarted = false;
        resultText = "";
        endFlag = false;
        sendActive = false;
        retryCount = 0;
        countdown = 60;
        lastJson = new JSONObject();
        if (resultBuffer == null) {
            resultBuffer = new StringBuffer();
        } else {
            resultBuffer.delete(0, resultBuffer.length());
        }
        audioRecorder = new AudioRecorder2(16000, 40);
        try {
            Log.e("TSG","start is runnng  xxxx");
            audioRecorder.start(new AudioRecorder2.AudioDataCallback() {
                @Override
                public void onAudioData(byte[] data, int offset, int length) {
                    // Chunks delivered before onRecordingStateChanged(true) or after stopRecorder
                    // are not sent; they only set sendActive.
                    if (OnlineIatClient.this.sessionRunning) {
                        // The final frame went out with the previous chunk, so recording stops
                        // here instead of streaming audio past the end marker.
                        if (finalSent) {
                            sessionRunning = false;
                            return;
                        }
                        // 本地语音能量判断
                        int energy = AudioEnergyUtils.getVolumeLevel(data, 16);
                        if(MiguHelperConfig.getInstance().getVolumeListener() != null){
                            int volume = AudioEnergyUtils.getDecibel(data,length);
                            MiguHelperConfig.getInstance().getVolumeListener().CallBack(volume);
                        }
                        // Silence timing example with endTimeout 1000 and beginTimeout 3000: the
                        // first silent chunk at time t records t. At t+1200, if text exists, the
                        // status becomes "1". If there is no text, nothing happens until more than
                        // t+3000, when the session is torn down with an error. If beginTimeout is
                        // smaller than endTimeout, the error comes as soon as endTimeout is
                        // passed.
                        if (energy == 0) {
                            if (!speechStarted) {
                                speechStarted = true;
                                lastAudioTime = System.currentTimeMillis();
                            } else {
                                if (System.currentTimeMillis() - lastAudioTime > OnlineIatClient.this.endTimeout) {
                                    if (TextUtils.isEmpty(resultText)) {
                                        if (System.currentTimeMillis() - lastAudioTime > beginTimeout) {
                                            stopRecorder();
                                            cancelTimers();
                                            closeWebSocket();
                                            // The recognizing guard makes the no-speech error fire
                                            // once even though later chunks may pass the same
                                            // test.
                                            if (!recognizing) {
                                                if (resultListener != null) {
                                                    resultListener.onError("30001", "error_listener");
                                                } else if (jsonResultListener != null) {
                                                    jsonResultListener.onError("30001", "error_listener");
                                                }
                                                recognizing = true;
                                            }
                                        }
                                    } else {
                                        if (MiguHelperConfig.getInstance().getRecordListener() != null) {
                                            MiguHelperConfig.getInstance().getRecordListener().onRecordComplete();//回调录音完成了
                                        }

                                        // Setting "1" makes the current chunk the final frame; the
                                        // timers are cancelled because the countdown has nothing
                                        // left to end.
                                        status = "1";
                                        cancelTimers();
                                    }
                                }
                            }
                        } else {
                            speechStarted = false;
                        }
                        // websocket分帧发送
                        String frameStatus = status;
                        try {
                            // Copies exactly length bytes into a new array, so the frame holds
                            // only this chunk's audio, whatever the size of the recorder's buffer.
                            ByteBuffer tempBuffer = ByteBuffer.allocate(length);
                            tempBuffer.put(data, 0, length);
                            tempBuffer.rewind();

                            byte[] bb = tempBuffer.array();

                            // Audio is sent only while the socket exists, the server has not ended
                            // the session and no error has been reported.
                            if (webSocketClient != null && !endFlag && !recognizing) {
                                if (webSocketClient.isOpen()) {
                                    sendAudio(webSocketClient, bb, frameStatus);
                                } else {
                                    if (!sendActive) {
                                        if (endFlag || recognizing) {
                                            Log.e("TSG","xxx-111111");
                                        } else {
                                            if (webSocketClient.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                                                Log.e("TSG","ggddddddddd2ddddddd");

                                                if (sendActive) {
                                                    webSocketClient.reconnect();
                                                    retryCount++;
                                                    if (retryCount >= 4) {
                                                        sendActive = true;
                                                    } else {
                                                        sendActive = false;
                                                    }
                                                    Log.e("TSG","xd5bbb:" );
                                                }
                                            } else if (webSocketClient.getReadyState().equals(ReadyState.CLOSING) || webSocketClient.getReadyState().equals(ReadyState.CLOSED)) {
                                                Log.e("TSG","xddgdf--sdsf");

                                                // A closing or closed socket is reconnected while
                                                // sendActive is false; on the fourth attempt
                                                // sendActive becomes true, which stops further
                                                // reconnects.
                                                if (!sendActive) {
                                                    webSocketClient.reconnect();
                                                    retryCount++;
                                                    if (retryCount >= 4) {
                                                        sendActive = true;
                                                    } else {
                                                        sendActive = false;
                                                    }
                                                    Log.e("TSG","xd115bbb:");

                                                }
                                            } else {
                                                Log.e("TSG","xddgdf--ddd");

                                            }
                                        }
                                    }else{
                                        Log.e("TSG","mWebSocketClient xxxx"+" ---isend");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("TSG","xdd异常了:"+e.getMessage());

                            if (!recognizing) {
                                if (!endFlag) {
                                    if (resultListener != null) {
                                        resultListener.onError("10000", "net_error");
                                    } else if (jsonResultListener != null) {
                                        jsonResultListener.onError("10000", "net_error");
                                    }
                                }
                                recognizing = true;
                            }
                            e.printStackTrace();
                        }
                        // Recorded after the send attempt, whether or not a frame actually went
                        // out.
                        finalSent = "1".equals(frameStatus);
                    } else {
                        sendActive = true;
                    }
                }

                @Override
                public void onError(SpeechError error) {
                    if (!recognizing) {
                        if (resultListener != null) {
                            resultListener.onError("30002", "error_record");
                        } else if (jsonResultListener != null) {
                            jsonResultListener.onError("30002", "error_record");
                        }
                        recognizing = true;
                    }
                    stopRecorder();
                    cancelTimers();
                }

                @Override
                public void onRecordingStateChanged(boolean start) {
                    sessionRunning = start;
                    speechStarted = false;
                    if (start) {
                        startCountdown();
                    }
                }

                @Override
                public void onRecordEnd() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the socket only when the network is up, then checks the network again 200 ms later,
     * reporting a network error or starting the recorder. The socket connect starts before
     * recording, so early chunks may find it not yet open.
     */
    public final void beginSession() {
        if (NetworkUtils2.isNetworkConnected()) {
            initSessionParam();

            // A random UUID without dashes, 32 hexadecimal characters, identifies the session to
            // the server.
            sessionId = UUID.randomUUID().toString().replace("-", "");
            Map<String, String> params = new HashMap<>();
            params.put("sid", sessionId);
            params.put("sessionParam", StringEncoder.encode(new Gson().toJson(sessionParam)));
            connectWebSocket(params);
        }
        // The delayed check runs even when no connection was attempted, so an offline device gets
        // the error callback instead of silence.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils2.isNetworkConnected()) {
                    closeWebSocket();
                    if (resultListener != null) {
                        resultListener.onError("10000", "error_net");
                    } else if (jsonResultListener != null) {
                        jsonResultListener.onError("10000", "error_net");
                    }
                } else {
                    startSession();
                }
            }
        }, 200);
    }

    /**
     * sessionRunning is cleared before stopping, so chunks arriving while the recorder shuts down
     * are not sent.
     */
    public final void stopRecorder() {
        try {
            sessionRunning = false;
            if (audioRecorder != null) {
                audioRecorder.stop(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the query parameters and a new socket, first closing any open one, so at most one
     * socket belongs to the client.
     */
    public final void connectWebSocket(Map<String, String> params) {
        if (webSocketClient != null) {
            if (webSocketClient.isOpen()) {
                webSocketClient.close();
            }
            webSocketClient = null;
        }
        if (webSocketClient == null) {
            // Device, OS, package and Android ID values are encoded with StringEncoder, and each
            // is sent as empty when missing.
            params.put("phoneModel", TextUtils.isEmpty(DeviceInfo.getDeviceModel()) ? "" : StringEncoder.encode(DeviceInfo.getDeviceModel()));
            params.put("osVersion", TextUtils.isEmpty(DeviceInfo.getSystemVersion()) ? "" : StringEncoder.encode(DeviceInfo.getSystemVersion()));
            params.put("packageName", TextUtils.isEmpty(MiguHelperConfig.getInstance().getAppContext().getPackageName()) ? "" : StringEncoder.encode(MiguHelperConfig.getInstance().getAppContext().getPackageName()));
            params.put("sdkVersion", "Hippo_SDK_A-V1.0.7");
            params.put("userId", TextUtils.isEmpty(DeviceInfo.getAndroidId()) ? "" : StringEncoder.encode(DeviceInfo.getAndroidId()));
            String tmpAppUser = "";
            tmpAppUser = !TextUtils.isEmpty(MiguHelperConfig.getInstance().getUserId()) ? MiguHelperConfig.getInstance().getUserId() : "";
            params.put("appUser", tmpAppUser);
            // The request path is signed as a GET with no extra parameters and appended to the
            // configured socket host.
            URI url = URI.create(MiguHelperConfig.iatSocketHost + RequestSigner.getInstance().signPath("/lingxiyun/api/iat/v2", "GET", new HashMap<String, String>()));

            webSocketClient = new IatWebSocket(url, params) {
                @Override
                public void onOpen(ErrorInfo s) {
                    // Marks the start of a new request in the connection monitor, which onClose
                    // later reports as a success or failure.
                    ConnectionMonitor.getInstance().startNewRequest();
                    Log.e("TSG","xxx："+s.getCode());
                }

                @Override
                public void onMessage(final String message) {
                    Log.e("TSG","TSGGG");

                    try {
                        if (!TextUtils.isEmpty(message)) {
                            JSONObject json = new JSONObject(message);
                            // Messages are handled unless the session has already ended and the
                            // message contains "ERROR"; such late error messages are only logged.
                            if (!endFlag || !message.contains("ERROR")) {
                                // An "ERROR" message before the end tears down recording, timers
                                // and socket and reports a service error.
                                if (!endFlag && message.contains("ERROR")) {
                                    stopRecorder();
                                    cancelTimers();
                                    closeWebSocket();
                                    if (resultListener != null) {
                                        resultListener.onError("40001", "service_error");
                                    } else {
                                        jsonResultListener.onError("40001", "service_error");
                                    }
                                } else {
                                    if (resultListener != null) {
                                        // Plain-text listener path: each errCode-0 message appends
                                        // its trimmed ansStr, and only the end message delivers
                                        // the whole text, or a no-speech error when nothing was
                                        // recognized.
                                        if (json.optInt("errCode") == 0) {
                                            String op = json.optString("ansStr");
                                            endFlag = json.optBoolean("endFlag");
                                            if (!TextUtils.isEmpty(op)) {
                                                resultBuffer.append(op.trim());
                                                resultText = resultBuffer.toString();
                                            }
                                            if (endFlag) {
                                                if (webSocketClient != null && webSocketClient.isOpen()) {
                                                    webSocketClient.close();
                                                    webSocketClient = null;
                                                }

                                                if (!recognizing) {
                                                    if (!TextUtils.isEmpty(resultBuffer.toString())) {
                                                        resultListener.onResponse(resultBuffer.toString());
                                                    } else {
                                                        resultListener.onError("30001", "error_listener");
                                                    }

                                                }
                                                stopRecorder();
                                                cancelTimers();
                                            }
                                        } else {
                                            // A nonzero errCode stops the session and passes the
                                            // server's code and errStr to the listener.
                                            stopRecorder();
                                            cancelTimers();
                                            recognizing = true;
                                            resultListener.onError(json.optInt("errCode") + "", json.optString("errStr"));
                                        }
                                    } else {
                                        if (json.optInt("errCode") == 0) {
                                            endFlag = json.optBoolean("endFlag");
                                            String asr = json.optString("ansStr");
                                            // With language "plain", ansStr is text and each
                                            // non-empty piece, or the end message, triggers a
                                            // callback with the full text so far. Otherwise ansStr
                                            // is a JSON partial result merged by mergeWsResult.
                                            if ("plain".equals(language)) {
                                                if (!TextUtils.isEmpty(asr) || endFlag) {
                                                    resultBuffer.append(asr.trim());
                                                    resultText = resultBuffer.toString();
                                                    JSONObject jsonObject = new JSONObject();
                                                    jsonObject.put("endFlag", endFlag);
                                                    jsonObject.put("ansStr", resultText);
                                                    jsonResultListener.onResponse(jsonObject);
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(asr)) {
                                                    JSONObject ansStr = new JSONObject(asr);
                                                    mergeWsResult(ansStr);

                                                    JSONObject jsonObject = new JSONObject();
                                                    jsonObject.put("endFlag", endFlag);
                                                    jsonObject.put("ansStr", resultText);
                                                    jsonResultListener.onResponse(jsonObject);
                                                }
                                            }
                                            if (endFlag) {
                                                if (webSocketClient != null && webSocketClient.isOpen()) {
                                                    webSocketClient.close();
                                                    webSocketClient = null;
                                                }

                                                // At the end, the JSON listener gets an error only
                                                // if nothing was recognized, since results have
                                                // already been delivered piece by piece.
                                                if (!recognizing && TextUtils.isEmpty(resultText)) {
                                                    jsonResultListener.onError("30001", "error_listener");
                                                }
                                                stopRecorder();
                                                cancelTimers();
                                            }
                                        } else {
                                            stopRecorder();
                                            cancelTimers();
                                            recognizing = true;
                                            jsonResultListener.onError(json.optInt("errCode") + "", json.optString("errStr"));
                                        }
                                    }
                                }
                            } else {
                                Log.e("TSG", "duo yu le");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClose(int i, final String s, boolean b) {
                    Log.e("TSG","res:"+i+","+s);
                    // Code 1000 is a normal close and is reported to the monitor as a success. Any
                    // other code is reported as a failure and as a network error, but only once
                    // sendActive is set.
                    if (i != 1000) {
                        if (!sendActive) return;
                        ConnectionMonitor.getInstance().reportIatV2(false, MiguHelperConfig.getInstance().getAppContext());
                        if (!recognizing && !endFlag) {
                            if (resultListener != null) {
                                resultListener.onError("10000", (i == -4) ? "net_error" : "net_error");
                            } else if (jsonResultListener != null) {
                                jsonResultListener.onError("10000", (i == -4) ? "net_error" : "net_error");
                            }
                            recognizing = true;
                        }
                    }else{
                        ConnectionMonitor.getInstance().reportIatV2(true, MiguHelperConfig.getInstance().getAppContext());
                    }
                }

                @Override
                public void onError(final Exception e) {
                    Log.e("TSG","ex:"+ e.getLocalizedMessage());

                    // Setting sendActive here lets a later abnormal onClose be reported to the
                    // monitor.
                    sendActive = true;
                    if (!recognizing && !endFlag) {
                        if (resultListener != null) {
                            resultListener.onError("10000", "net_error");
                        } else if (jsonResultListener != null) {
                            jsonResultListener.onError("10000", "net_error");
                        }
                        recognizing = true;
                    }
                }


            };
            webSocketClient.setConnectionLostTimeout(6000);
            webSocketClient.connect();
        }
    }

    /**
     * Frame layout: a 4-byte little-endian JSON length, the JSON bytes, then the audio. Example:
     * {"endFlag":"0"} is 15 bytes, giving the header 0F 00 00 00 and a frame of 19 bytes plus the
     * audio. Null audio produces a frame with header and JSON only.
     */
    public static byte[] packFrame(String json, byte[] audioData) {
        if (audioData == null) {
            audioData = new byte[0]; // 确保非空
        }
        int jsonLen = json.getBytes().length;
        byte[] result = new byte[4 + jsonLen + audioData.length];
        int h = 0;
        // 小端写入JSON长度
        result[h] = (byte) (jsonLen & 0xff);
        result[h + 1] = (byte) ((0xff00 & jsonLen) >> 8);
        result[h + 2] = (byte) ((0xff0000 & jsonLen) >> 16);
        result[h + 3] = (byte) (((0xff000000) & jsonLen) >> 24);

        // 写入JSON
        System.arraycopy(json.getBytes(StandardCharsets.UTF_8), 0, result, 4, jsonLen);
        // 写入音频数据
        System.arraycopy(audioData, 0, result, 4 + jsonLen, audioData.length);

        return result;
    }

    /**
     * The endFlag argument is the session status string, "0" for ordinary chunks and "1" for the
     * final one.
     */
    public void sendAudio(IatWebSocket webSocketClient, byte[] audioData, String endFlag) throws Exception {
        Map<String, String> jsonData = new HashMap<>();
        jsonData.put("endFlag", endFlag);
        byte[] sendBytes = packFrame(new Gson().toJson(jsonData), audioData);
        webSocketClient.send(sendBytes);
    }

    /**
     * Replaces any running timer, then ticks every second starting immediately. Counting down from
     * 60, the 61st tick, about 60 seconds in, takes the count to -1, sets the status to "1" and
     * cancels the task.
     */
    public void startCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                if (countdown < 0) {
                    status = "1";
                    timerTask.cancel();
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Built only once per client, so a later start with different bos, eos or language still sends
     * the first session's values; the language goes into rst.
     */
    public void initSessionParam() {
        if (this.sessionParam == null) {
            this.sessionParam = new OnlineIatSessionParam();
            this.sessionParam.setBos(String.valueOf(this.bos));
            this.sessionParam.setEos(String.valueOf(this.eos));
            this.sessionParam.setAue("raw");
            this.sessionParam.setRst(this.language);
            this.sessionParam.setRate("16k");
            this.sessionParam.setRse("utf8");
            this.sessionParam.setDwa("wpgs");
            this.sessionParam.setTonedFlag("1");
        }
    }

    /**
     * Stops the recorder, timers and socket, then drops pending handler callbacks, including a
     * delayed startSession that has not run yet.
     */
    public void release() {
        this.stopRecorder();
        this.cancelTimers();
        this.closeWebSocket();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    public void closeWebSocket() {
        if (webSocketClient != null) {
            if (!webSocketClient.getReadyState().equals(ReadyState.CLOSED)) {
                webSocketClient.close();
            }
            webSocketClient = null;
        }
    }

    /**
     * bos and eos are used as-is both as local silence limits in milliseconds and as the values
     * sent to the server.
     */
    public void startIatWithResultListener(int bos, int eos, String language, OnlineIatResultListener resultListener) {
        this.resultListener = resultListener;
        this.language = language;
        this.endTimeout = eos;
        this.beginTimeout = bos;
        this.bos = bos;
        this.eos = eos;
        handler = new Handler();
        beginSession();
    }

    /**
     * The server receives bos and eos plus 500, while the local silence limits stay unchanged. For
     * example, bos 3000 sends 3500 but ends local waiting at 3000.
     */
    public void startIatWithJsonListener(int bos, int eos, String language, OnlineIatJSONResultListener resultListener) {
        this.jsonResultListener = resultListener;
        this.language = language;
        this.endTimeout = eos;
        this.beginTimeout = bos;
        this.bos = bos + 500;
        this.eos = eos + 500;
        handler = new Handler();
        beginSession();
    }

    public void cancelTimers() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Merges a progressive partial result into resultText. An "apd" result appends its ws_s. Any
     * other result appends when it directly follows a result with empty text. Otherwise it
     * replaces the previous piece if the previous sn lies within its rg range, or replaces the
     * whole text. Example: with resultText "hello wor", lastJson {sn:2, ws_s:"wor"} and a new
     * result {sn:3, rg:[2,2], ws_s:"world"}, the previous text is not empty, 2 lies in [2,2], and
     * the result is "hello " + "world".
     */
    public void mergeWsResult(JSONObject json) {
        try {
            if ("apd".equals(json.optString("pgs"))) {
                String ws_s = json.optString("ws_s");
                if (TextUtils.isEmpty(resultText)) {
                    resultText = ws_s;
                } else {
                    resultText = new StringBuilder(resultText).append(ws_s).toString();
                }
            } else {
                int sn = json.optInt("sn");
                String ws_s = json.optString("ws_s");
                String lastWs = lastJson.optString("ws_s");
                int lastSn = lastJson.optInt("sn");
                if (sn - lastSn == 1 && TextUtils.isEmpty(lastWs)) {
                    resultText = new StringBuilder(resultText).append(ws_s).toString();
                } else {
                    JSONArray jsonArray = json.optJSONArray("rg");
                    int left = jsonArray.getInt(0);
                    int right = jsonArray.getInt(1);
                    if (lastSn >= left && lastSn <= right) {
                        String tmptxt = resultText.substring(0, resultText.lastIndexOf(lastWs));
                        resultText = new StringBuilder(tmptxt).append(ws_s).toString();
                    } else {
                        resultText = ws_s;
                    }

                }
            }
            // Updated only after a successful merge; if parsing throws, the exception is caught
            // and lastJson keeps its previous value.
            lastJson = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
