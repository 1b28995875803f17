/*
 * Implements the SDK's public API as a thin facade over the speech services: each request method
 * checks its arguments, hands the work to a service client, and adapts that client's callback to
 * the caller's listener. Shared state lives in the MiguHelperConfig singleton. It holds the
 * application context stored by the constructor, the encoded user id, the registered listeners and
 * the recording client that releaseRecordToIAT acts on. Rejected input is reported at once as
 * onError("30009", "params error"), and bean results are turned into JSONObject through Gson. The
 * offline methods return configured speech-library engine objects instead of using callbacks.
 */
package com.cmcc.miguhelpersdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmcc.miguhelpersdk.activity.AssistantActivity;
import com.cmcc.miguhelpersdk.cloud.iat.IatResult;
import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualTtsResult;
import com.cmcc.miguhelpersdk.cloud.ist.live.RtResult;
import com.cmcc.miguhelpersdk.cloud.ist.offlive.NrtRequestParam;
import com.cmcc.miguhelpersdk.cloud.ist.offlive.NrtResult;
import com.cmcc.miguhelpersdk.cloud.multitts.MultiTtsClient;
import com.cmcc.miguhelpersdk.cloud.multitts.MultiTtsResult;
import com.cmcc.miguhelpersdk.cloud.nlu.NluResult;
import com.cmcc.miguhelpersdk.cloud.translate.TranslateBodyParam;
import com.cmcc.miguhelpersdk.cloud.translate.TranslateResult;
import com.cmcc.miguhelpersdk.cloud.tts.TtsResult;
import com.cmcc.miguhelpersdk.listener.CallPermissionListener;
import com.cmcc.miguhelpersdk.listener.IActionNumberVoicePrintResultListener;
import com.cmcc.miguhelpersdk.listener.OnResultListener;
import com.cmcc.miguhelpersdk.listener.OnlineIatJSONResultListener;
import com.cmcc.miguhelpersdk.listener.OnlineIatResultListener;
import com.cmcc.miguhelpersdk.listener.OnlineMultiTtsResultListener;
import com.cmcc.miguhelpersdk.listener.OnlineResultListener;
import com.cmcc.miguhelpersdk.listener.OnlineTtsResultListener;
import com.cmcc.miguhelpersdk.listener.RecordListener;
import com.cmcc.miguhelpersdk.listener.SemanticListener;
import com.cmcc.miguhelpersdk.listener.TrainListener;
import com.cmcc.miguhelpersdk.listener.VolumeListener;
import com.cmcc.miguhelpersdk.model.NluSessionParam;
import com.cmcc.miguhelpersdk.model.OffLineTtsParam;
import com.cmcc.miguhelpersdk.model.OffLineWakeuperParam;
import com.cmcc.miguhelpersdk.model.OnlineIatSessionParam;
import com.cmcc.miguhelpersdk.model.OnlineLiveIstSessionParam;
import com.cmcc.miguhelpersdk.model.OnlineOffLiveIstSessionParam;
import com.cmcc.miguhelpersdk.model.OnlineTtsResult;
import com.cmcc.miguhelpersdk.model.OnlineTtsSessionParam;
import com.cmcc.miguhelpersdk.webview.TrainWebViewActivity;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.VoiceWakeuper;
import com.iflytek.cloud.util.ResourceUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * Declares no fields, so every instance reads and writes the same MiguHelperConfig state; two
 * instances share one context, one set of listeners and one active recording client.
 */
public class MiguHelperApiImpl implements MiguHelperApi {
    /**
     * Only the first context is kept: if the config already has an app context, the one passed
     * here is ignored. Every later use of getAppContext depends on this having run with a non-null
     * context. Exceptions from the config are printed and swallowed, so construction never throws.
     */
    public MiguHelperApiImpl(Context context) {
        try {
            if (MiguHelperConfig.getInstance().getAppContext() == null) {
                MiguHelperConfig.getInstance().setAppContext(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSDKVersion() {
        // Fixed string, returned unchanged on every call.
        return "Hippo_SDK_A-V1.0.7";
    }

    @Override
    public void setAppUser(String userName) {
        // A null or empty name stores the empty string as the user id; any other name is stored in
        // StringEncoder.encode form, not as the raw text.
        if (!TextUtils.isEmpty(userName)) {
            MiguHelperConfig.getInstance().setUserId(StringEncoder.encode(userName));
        } else {
            MiguHelperConfig.getInstance().setUserId("");
        }
    }

    @Override
    public void setPermissionContent(String name, String usage) {
        // Each empty argument is replaced by a built-in Chinese default: the name by a request for
        // microphone access, and the usage by a list of its uses (recording, recognition, chat,
        // queries, reminders).
        String processName = name;
        String usageName = usage;
        if (TextUtils.isEmpty(processName)) {
            processName = "请允许访问麦克风";
        }
        // The prompt title goes into the config through setSessionId and the usage text through
        // setUserToken, so whatever reads those two config values receives these texts.
        MiguHelperConfig.getInstance().setSessionId(processName);
        if (TextUtils.isEmpty(usageName)) {
            usageName = "您的麦克风将用于语音录音，语音识别，对话聊天，语音查询信息，设置提醒服务";
        }
        MiguHelperConfig.getInstance().setUserToken(usageName);
    }

    @Override
    public void setVolumeCallBackListener(VolumeListener back) {
        // Null is ignored, so passing null keeps whatever volume listener was registered before.
        if (back != null) {
            MiguHelperConfig.getInstance().setVolumeListener(back);
        }
    }

    @Override
    public void setCallPermissionListener(CallPermissionListener back) {
        // Same rule as the volume listener: null leaves the current permission listener in place.
        if (back != null) {
            MiguHelperConfig.getInstance().setCallPermissionListener(back);
        }
    }

    @Override
    public void setOnCompleteRecordListener(RecordListener listener) {
        // Unlike the neighbouring setters, null is stored too, which clears the record listener.
        if (listener != null) {
            MiguHelperConfig.getInstance().setRecordListener(listener);
        } else {
            MiguHelperConfig.getInstance().setRecordListener(null);
        }
    }

    @Override
    public void setSemanticResultListener(final SemanticListener listener) {
        // Null is ignored, keeping the earlier semantic listener.
        if (listener != null) {
            MiguHelperConfig.getInstance().setSemanticListener(listener);
        }
    }

    @Override
    public void notifyPermissionResultStatus(String code) {
        // Hands the host app's permission outcome code to the config's dispatchToken unchanged.
        MiguHelperConfig.getInstance().dispatchToken(code);
    }

    @Override
    public void notifyResultStatus(int stateCode, String stateContent) {
        // Passes the code and text straight to the config's notifyError.
        MiguHelperConfig.getInstance().notifyError(stateCode, stateContent);
    }

    @Override
    public void startAnalysisCondition() {
        // Does nothing until the constructor has stored a context.
        if (MiguHelperConfig.getInstance().getAppContext() == null) {
            return;
        }
        Intent intent = new Intent(MiguHelperConfig.getInstance().getAppContext(), AssistantActivity.class);
        // NEW_TASK is needed because the stored context need not be an Activity, and Android
        // requires this flag when starting an activity from a non-Activity context. CLEAR_TOP
        // brings an existing AssistantActivity in that task to the top instead of stacking
        // another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MiguHelperConfig.getInstance().getAppContext().startActivity(intent);
    }

    @Override
    public void getOnlineRecordToIAT(int time, OnlineIatResultListener listener) {
        // A new client is built for each call and replaces the one in the config slot, so
        // releaseRecordToIAT always reaches the most recently started client.
        OnlineIatClient iatClient = new OnlineIatClient();
        if (MiguHelperConfig.getInstance().getConfigListener() != null) {
            MiguHelperConfig.getInstance().setConfigListener(null);
        }
        MiguHelperConfig.getInstance().setConfigListener(iatClient);
        // The recording timeout is fixed at 5000 and only the end timeout comes from the caller,
        // defaulting when not positive. For example, time 0 becomes 1500 and time 800 stays 800.
        // Results are requested as plain text.
        iatClient.startIatWithResultListener(5000, time <= 0 ? 1500 : time, "plain", listener);
    }

    @Override
    public void getOnlineRecordToIAT(int recTimeout, int eosTimeout, String resultType, OnlineIatJSONResultListener listener) {
        // The order check runs on the raw arguments, before defaults are applied. rec 0 with eos 0
        // passes and becomes 5000 and 1500. rec 3000 with eos 4000 fails, and so does rec 0 with
        // eos 1000, because 1000 > 0. A null or empty resultType also fails.
        if (eosTimeout <= recTimeout && !TextUtils.isEmpty(resultType)) {
            if (eosTimeout <= 0) {
                eosTimeout = 1500;
            }
            if (recTimeout <= 0) {
                recTimeout = 5000;
            }
            // only "plain" and "json" are supported, anything else falls back to "plain"
            if (!"plain".equals(resultType) && !"json".equals(resultType)) {
                resultType = "plain";
            }
            // Same client swap as the simpler overload: the new client takes the config slot that
            // release acts on.
            OnlineIatClient iatClient = new OnlineIatClient();
            if (MiguHelperConfig.getInstance().getConfigListener() != null) {
                MiguHelperConfig.getInstance().setConfigListener(null);
            }
            MiguHelperConfig.getInstance().setConfigListener(iatClient);
            iatClient.startIatWithJsonListener(recTimeout, eosTimeout, resultType, listener);
            // The early return keeps the shared error call below from also firing; every request
            // method in this class uses this shape.
            return;
        }
        listener.onError("30009", "params error");
    }

    @Override
    public void getOnlineVrRecordToIAT(OnlineIatResultListener listener) {
        // Equivalent to the simpler overload with both timeouts at their defaults, 5000 and 1500,
        // and plain output.
        OnlineIatClient iatClient = new OnlineIatClient();
        if (MiguHelperConfig.getInstance().getConfigListener() != null) {
            MiguHelperConfig.getInstance().setConfigListener(null);
        }
        MiguHelperConfig.getInstance().setConfigListener(iatClient);
        iatClient.startIatWithResultListener(5000, 1500, "plain", listener);
    }

    @Override
    public void releaseRecordToIAT() {
        // Releases the client registered most recently; if none was ever registered, nothing
        // happens. The slot is not cleared, so the same client stays registered after release.
        if (MiguHelperConfig.getInstance().getConfigListener() != null) {
            MiguHelperConfig.getInstance().getConfigListener().release();
        }
    }

    @Override
    public void getOnlineNLU(String text, final OnlineResultListener callback) {
        // Text must be non-empty and at most 500 characters: 500 passes and 501 is rejected. The
        // callback must also be present.
        if (!TextUtils.isEmpty(text) && callback != null) {
            if (text.length() > 500) {
                callback.onError("30009", "params error");
                return;
            }
            // This overload uses analyzeText with no session parameters; the one below passes an
            // NluSessionParam to analyze.
            NluClient.getInstance().analyzeText(text, new NluListener() {
                @Override
                public void onResult(NluResult result) {
                    try {
                        // The result bean is serialized by Gson and reparsed as an org.json
                        // JSONObject, so the keys the caller sees are the names Gson emits for
                        // NluResult's fields. A conversion failure here is only printed.
                        String response = new Gson().toJson(result);
                        JSONObject jsonObject = new JSONObject(response);
                        callback.onResponse(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String content, String requestSid) {
                    // The requestSid from the client is dropped, because
                    // OnlineResultListener.onError takes only a code and a message.
                    if (callback != null) {
                        callback.onError(errorCode, content);
                    }
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void getOnlineNLU(String text, NluSessionParam param, final OnlineResultListener callback) {
        // Same checks as the overload above: non-empty text of at most 500 characters and a
        // present callback.
        if (!TextUtils.isEmpty(text) && callback != null) {
            if (text.length() > 500) {
                callback.onError("30009", "params error");
                return;
            }
            NluClient.getInstance().analyze(text, param, new NluListener() {
                @Override
                public void onResult(NluResult result) {
                    try {
                        String response = new Gson().toJson(result);
                        JSONObject jsonObject = new JSONObject(response);
                        callback.onResponse(jsonObject);
                    } catch (Exception e) {
                        // In this overload a conversion failure is reported to the caller as code
                        // 90001 with a Chinese "unknown exception" message.
                        callback.onError("90001", "未知异常");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String content, String requestSid) {
                    if (callback != null) {
                        callback.onError(errorCode, content);
                    }
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void getOnlineTTS(String text, OnlineTtsSessionParam param, final OnlineTtsResultListener callback) {
        // Same 500-character limit as NLU; the text is synthesized through the shared TtsClient
        // instance.
        if (!TextUtils.isEmpty(text) && callback != null) {
            if (text.length() > 500) {
                callback.onError("30009", "params error");
                return;
            }

            TtsClient.getInstance().synthesize(text, param, new TtsListener() {
                @Override
                public void onResult(TtsResult result) {
                    try {
                        // Copies only the state and the audio bytes from the service result; this
                        // overload sets no sid.
                        OnlineTtsResult calResult = new OnlineTtsResult();
                        calResult.setState(result.getState());
                        calResult.setBytes(result.getBytebody());
                        callback.onResponse(calResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String content, String requestSid) {
                    if (callback != null) {
                        callback.onError(errorCode, content);
                    }
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void getOnlineTTS(String sid, String text, OnlineTtsSessionParam param, final OnlineTtsResultListener callback) {
        // Same text checks as the overload above; the sid itself is not checked and may be null or
        // empty.
        if (!TextUtils.isEmpty(text) && callback != null) {
            if (text.length() > 500) {
                callback.onError("30009", "params error");
                return;
            }
            // Uses a fresh TtsClient per call instead of the shared instance, so requests with
            // different sids are each handled by their own client.
            new TtsClient().synthesizeWithSid(sid, text, param, new TtsListener() {
                @Override
                public void onResult(TtsResult result) {
                    try {
                        OnlineTtsResult calResult = new OnlineTtsResult();
                        calResult.setState(result.getState());
                        // The sid from the result is copied so the caller can tell which request
                        // each response belongs to.
                        calResult.setSid(result.getSid());
                        calResult.setBytes(result.getBytebody());
                        callback.onResponse(calResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String content, String requestSid) {
                    if (callback != null) {
                        callback.onError(errorCode, content);
                    }
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public MultiTtsClient getOnlineMultiTTS(final String sid, final String text, OnlineTtsSessionParam param, final OnlineMultiTtsResultListener callback) {
        // On rejection the caller's sid is passed back in onError and null is returned, so callers
        // must null-check the returned client.
        if (!TextUtils.isEmpty(text) && callback != null) {
            if (text.length() > 500) {
                callback.onError("30009", "params error", sid);
                return null;
            }
            // The client is created here and returned once startTTS has been called, so the caller
            // holds the client for this one sid.
            MultiTtsClient client = new MultiTtsClient();
            client.startTTS(sid, text, param, new MultiTtsCallback() {

                @Override
                public void onResult(MultiTtsResult result) {
                    try {
                        OnlineTtsResult calResult = new OnlineTtsResult();
                        calResult.setState(result.getState());
                        calResult.setSid(result.getSid());
                        calResult.setBytes(result.getBytebody());
                        callback.onResponse(calResult);
                    } catch (Exception e) {
                        // A conversion failure is reported as 90001 together with the caller's
                        // sid, not the sid from the result.
                        callback.onError("90001", "未知异常", sid);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String content, String requestSid) {
                    if (callback != null) {
                        // Service errors carry the requestSid reported by the client, which may
                        // differ from the sid passed in.
                        callback.onError(errorCode, content, requestSid);
                    }
                }
            });
            return client;
        }
        callback.onError("30009", "params error", sid);
        return null;
    }

    @Override
    public void getOnlineTranslate(String text, String from, String to, final OnlineResultListener callback) {
        // Text, source and target language must all be non-empty, and text is limited to 500
        // characters as in the other text requests.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(from) && !TextUtils.isEmpty(to) && callback != null) {
            if (text.length() > 500) {
                callback.onError("30009", "params error");
                return;
            }
            // The three strings are packed into a TranslateBodyParam, the only form the translate
            // service receives.
            TranslateBodyParam bodyParam = new TranslateBodyParam();
            bodyParam.setFrom(from);
            bodyParam.setText(text);
            bodyParam.setTo(to);
            TranslateService.getInstance().translate(bodyParam, new TranslateCallback() {
                @Override
                public void onResponse(TranslateResult result) {
                    try {
                        String response = new Gson().toJson(result);
                        JSONObject jsonObject = new JSONObject(response);
                        callback.onResponse(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String content) {
                    if (callback != null) {
                        callback.onError(errorCode, content);
                    }
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void getOnlineIAT(File file, OnlineIatSessionParam param, final OnlineResultListener callback) {
        // Both a file and a callback are required; a missing callback ends up on the shared error
        // line.
        if (file != null && callback != null) {
            // A non-null file that does not exist is reported through onError as a parameter
            // error.
            if (file != null && !file.exists()) {
                callback.onError("30009", "params error");
                return;
            }
            // Recognition goes through the shared OnlineIatClient2 instance; the session
            // parameters are passed as given, including null.
            OnlineIatClient2.getInstance().recognize(file, param, new IatListener() {
                @Override
                public void onResult(IatResult result) {
                    try {
                        String response = new Gson().toJson(result);
                        JSONObject jsonObject = new JSONObject(response);
                        callback.onResponse(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String content, String requestSid) {
                    if (callback != null) {
                        callback.onError(errorCode, content);
                    }
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void getOnlineIST(File file, OnlineLiveIstSessionParam param, final OnlineResultListener callback) {
        // Same file and callback rule as getOnlineIAT.
        if (file != null && callback != null) {
            // A missing file is reported through onError as a parameter error.
            if (file != null && !file.exists()) {
                callback.onError("30009", "params error");
                return;
            }
            // Real-time transcription goes through the shared LiveIstClient instance; each
            // RtResult is converted to JSON like the other bean results.
            LiveIstClient.getInstance().recognize(file, param, new LiveCallback() {
                @Override
                public void onResult(RtResult result) {
                    try {
                        String response = new Gson().toJson(result);
                        JSONObject jsonObject = new JSONObject(response);
                        callback.onResponse(jsonObject);
                    } catch (Exception e) {
                        // A conversion failure is reported as 90001, as in the NLU overload with
                        // parameters.
                        callback.onError("90001", "未知异常");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String content, String requestSid) {
                    if (callback != null) {
                        callback.onError(errorCode, content);
                    }
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void getOffLiveLineIST(File file, OnlineOffLiveIstSessionParam param, String language, String taskCallback, final OnlineResultListener callback) {
        if (file != null && callback != null) {
            // A missing upload file is reported through onError, the same as the other
            // file-based requests.
            if (file != null && !file.exists()) {
                callback.onError("30009", "params error");
                return;
            }
            // Language and the task callback string are not checked; they travel with the session
            // parameters inside one NrtRequestParam to the upload call.
            NrtRequestParam requestParam = new NrtRequestParam();
            requestParam.setSessionParam(param);
            requestParam.setLanguage(language);
            requestParam.setCallback(taskCallback);
            NrtSkill.getInstance().upload(file, requestParam, new NrtSkill.NrtListener() {
                @Override
                public void onResult(NrtResult result) {
                    try {
                        String response = new Gson().toJson(result);
                        JSONObject jsonObject = new JSONObject(response);
                        callback.onResponse(jsonObject);
                    } catch (Exception e) {
                        callback.onError("90001", "未知异常");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String errorCode, String message) {
                    if (callback != null) {
                        callback.onError(errorCode, message);
                    }
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void startIndividualTts(String userId, String text, OnlineTtsSessionParam param, final OnlineTtsResultListener callback) {
        // The limit here is stricter than for standard TTS: length must be below 200, so 199
        // characters pass and 200 are rejected. A userId is also required.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(text) && callback != null) {
            if (text.length() >= 200) {
                callback.onError("30009", "params error");
                return;
            }
            // Only text and session parameters go to the shared individual-voice service; the
            // result is adapted like plain TTS, with state and bytes only.
            IndividualVoiceService.getInstance().synthesize(text, param, new IndividualTtsCallback() {
                @Override
                public void onResponse(IndividualTtsResult result) {
                    try {
                        OnlineTtsResult calResult = new OnlineTtsResult();
                        calResult.setState(result.getState());
                        calResult.setBytes(result.getBytebody());
                        callback.onResponse(calResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String content, String requestSid) {
                    if (callback != null) {
                        callback.onError(errorCode, content);
                    }
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void startIndividualTts(final String sid, String userId, String text, OnlineTtsSessionParam param, final OnlineMultiTtsResultListener callback) {
        // This overload also requires a non-empty sid, and every error it reports, including the
        // length check, carries a sid.
        if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(text) && callback != null) {
            if (text.length() >= 200) {
                callback.onError("30009", "params error", sid);
                return;
            }
            IndividualVoiceService.getInstance().synthesizeWithSid(sid, text, param, new IndividualTtsCallback() {
                @Override
                public void onResponse(IndividualTtsResult result) {
                    try {
                        OnlineTtsResult calResult = new OnlineTtsResult();
                        calResult.setState(result.getState());
                        calResult.setBytes(result.getBytebody());
                        // The sid from the result is copied so the caller can match audio to its
                        // request.
                        calResult.setSid(result.getSid());
                        callback.onResponse(calResult);
                    } catch (Exception e) {
                        callback.onError("90001", "未知异常", sid);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String content, String requestSid) {
                    if (callback != null) {
                        callback.onError(errorCode, content, requestSid);
                    }
                }
            });
            return;
        }
        callback.onError("30009", "params error", sid);
    }

    @Override
    public void startIndividualTrainCondition(String userId, final TrainListener listener) {
        // Both userId and listener are required; without them, or without a stored context,
        // onTrainError is called instead of opening the page.
        if (!TextUtils.isEmpty(userId) && listener != null) {
            if (MiguHelperConfig.getInstance().getAppContext() == null) {
                listener.onTrainError();
                return;
            }
            // The listener is stored in the config before the page starts, so it is registered by
            // the time the page runs.
            MiguHelperConfig.getInstance().setTrainListener(listener);
            String url = MiguHelperConfig.trainPageUrl;
            // Opens the page at the configured trainPageUrl with a fixed Chinese title ("clone my
            // voice") and the user id.
            TrainWebViewActivity.start3(MiguHelperConfig.getInstance().getAppContext(), url, "复刻我的声音", userId);
            return;
        }
        listener.onTrainError();
    }

    @Override
    public void queryIndividualTrainAuth(String userId, final OnResultListener callback) {
        if (!TextUtils.isEmpty(userId) && callback != null) {
            // The config session is updated to this userId before the auth query is sent.
            MiguHelperConfig.getInstance().updateSession(userId);
            IndividualVoiceService.getInstance().queryUserAuth(userId, new JsonResponseCallback() {
                @Override
                public void onError(String errorCode, String content) {
                    callback.onError(errorCode, content);
                }

                @Override
                public void onResponse(JSONObject result) {
                    callback.onResponse(result);
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void queryIndividualTrainState(String userId, String taskId, final OnResultListener callback) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(taskId) && callback != null) {
            // Only taskId is sent to the service; userId is checked for emptiness alone.
            IndividualVoiceService.getInstance().queryTrainState(taskId, new JsonResponseCallback() {
                @Override
                public void onError(String errorCode, String content) {
                    callback.onError(errorCode, content);
                }

                @Override
                public void onResponse(JSONObject result) {
                    callback.onResponse(result);
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void updateUserIndividualVoice(String userId, String voiceId, String voiceName, final OnResultListener callback) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(voiceId) && !TextUtils.isEmpty(voiceName) && callback != null) {
            // The JSON reply and errors are passed through unchanged, as in the other
            // individual-voice calls.
            IndividualVoiceService.getInstance().updateVoice(userId, voiceId, voiceName, new JsonResponseCallback() {
                @Override
                public void onError(String errorCode, String content) {
                    callback.onError(errorCode, content);
                }

                @Override
                public void onResponse(JSONObject result) {
                    callback.onResponse(result);
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void deleteUserIndividualVoice(String userId, String voiceId, final OnResultListener callback) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(voiceId) && callback != null) {
            // Passes userId and voiceId to the delete call; the reply reaches the caller
            // untouched.
            IndividualVoiceService.getInstance().deleteVoice(userId, voiceId, new JsonResponseCallback() {
                @Override
                public void onError(String errorCode, String content) {
                    callback.onError(errorCode, content);
                }

                @Override
                public void onResponse(JSONObject result) {
                    callback.onResponse(result);
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void queryUserIndividualVoices(String userId, final OnResultListener callback) {
        if (!TextUtils.isEmpty(userId) && callback != null) {
            // Returns the service's JSON listing as is; no parsing happens here.
            IndividualVoiceService.getInstance().queryUserVoices(userId, new JsonResponseCallback() {
                @Override
                public void onError(String errorCode, String content) {
                    callback.onError(errorCode, content);
                }

                @Override
                public void onResponse(JSONObject result) {
                    callback.onResponse(result);
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void individualUserBind(String userId, final OnResultListener callback) {
        if (!TextUtils.isEmpty(userId) && callback != null) {
            // Binding takes only the userId; the response is forwarded without change.
            IndividualVoiceService.getInstance().bindUser(userId, new JsonResponseCallback() {
                @Override
                public void onError(String errorCode, String content) {
                    callback.onError(errorCode, content);
                }

                @Override
                public void onResponse(JSONObject result) {
                    callback.onResponse(result);
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void registerNumberPassportVoicePrint(String userId, String phoneNumber, String password, final String text, final IActionNumberVoicePrintResultListener<Boolean> callback) {
        // All five values must be non-empty and the callback present; otherwise code 30009 is
        // reported.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(text) && callback != null) {
            VoicePrintManager.getInstance().registerVoicePrint(userId, phoneNumber, password, text, new RegisterCallback() {
                @Override
                public void onResponse(String response) {
                    // Only the exact reply "ok" becomes true; any other string, including null,
                    // becomes false. A false result means the service replied, which is different
                    // from onError.
                    if ("ok".equals(response)) {
                        callback.onResponse(true);
                    } else {
                        callback.onResponse(false);
                    }
                }

                @Override
                public void onError(String errorCode, String content) {
                    callback.onError(errorCode, content);
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void verifyNumberPassportVoicePrint(String userId, String phoneNumber, String password, String text, final IActionNumberVoicePrintResultListener<Float> callback) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(text) && callback != null) {
            // Each onProgress value is forwarded as a Float through onResponse, so the caller may
            // receive several values for one verification.
            VoicePrintManager.getInstance().verifyVoicePrint(userId, phoneNumber, password, text, new VerifyCallback() {
                @Override
                public void onProgress(float response) {
                    callback.onResponse(response);
                }

                @Override
                public void onError(String errorCode, String content) {
                    callback.onError(errorCode, content);
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void deleteNumberPassportVoicePrint(String userId, String phoneNumber, final IActionNumberVoicePrintResultListener<Boolean> callback) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(phoneNumber) && callback != null) {
            VoicePrintManager.getInstance().deleteVoicePrint(userId, phoneNumber, new ResultCallback() {
                @Override
                public void onResponse(String response) {
                    // Same mapping as registration: only "ok" becomes true.
                    if ("ok".equals(response)) {
                        callback.onResponse(true);
                    } else {
                        callback.onResponse(false);
                    }
                }

                @Override
                public void onError(String errorCode, String content) {
                    callback.onError(errorCode, content);
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public void queryNumberPassportVoicePrint(String userId, String phoneNumber, final IActionNumberVoicePrintResultListener<JSONObject> callback) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(phoneNumber) && callback != null) {
            // The JSONObject from the query is handed to the caller unchanged.
            VoicePrintManager.getInstance().queryVoicePrint(userId, phoneNumber, new QueryCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    callback.onResponse(response);
                }

                @Override
                public void onError(String errorCode, String content) {
                    callback.onError(errorCode, content);
                }
            });
            return;
        }
        callback.onError("30009", "params error");
    }

    @Override
    public SpeechSynthesizer getOfflineTTSSpeechSynthesizer(OffLineTtsParam param, InitListener initListener) {
        // A null param returns null before any engine is created.
        if (param == null) {
            return null;
        }
        // Requires the context stored by the constructor; the InitListener receives the speech
        // library's engine initialization outcome.
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(MiguHelperConfig.getInstance().getAppContext().getApplicationContext(), initListener);
        if (mTts != null) {
            //清空参数
            mTts.setParameter("params", null);
            mTts.setParameter("engine_type", "purextts");
            // 设置发音人资源路径
            mTts.setParameter("tts_res_path", param.getTts_res_path());
            // 设置发音人
            mTts.setParameter("voice_name", param.getVoice_name());
            // 设置合成语速
            mTts.setParameter("speed", param.getSpeed());
            // 设置合成音调
            mTts.setParameter("pitch", param.getPitch());
            // 设置合成音量
            mTts.setParameter("volume", param.getVolume());
            //设置播放器音频流类型
            mTts.setParameter("stream_type", param.getStream_type());
            // 设置音频保存格式与路径
            mTts.setParameter("audio_format", param.getAudio_format());
            mTts.setParameter("tts_audio_path", param.getTts_audio_path());
        }
        return mTts;
    }

    @Override
    public VoiceWakeuper getOfflineWakeuper(InitListener initListener) {
        // Uses the app context stored at construction; all settings below are fixed values, not
        // caller input.
        VoiceWakeuper mIvw = VoiceWakeuper.createWakeuper(MiguHelperConfig.getInstance().getAppContext().getApplicationContext(), initListener);
        if (mIvw != null) {
            // 清空参数
            mIvw.setParameter("params", null);
            // 唤醒门限值
            mIvw.setParameter("ivw_threshold", "0:1700");
            // 设置唤醒模式
            mIvw.setParameter("sst", "wakeup");
            // keep_alive and ivw_net_mode are both fixed at "0" in this overload.
            mIvw.setParameter("keep_alive", "0");
            mIvw.setParameter("ivw_net_mode", "0");
            // 设置唤醒资源路径
            mIvw.setParameter("ivw_res_path", getIvwResourcePath());
        }
        return mIvw;
    }

    @Override
    public VoiceWakeuper getOfflineWakeuper(OffLineWakeuperParam param, InitListener initListener) {
        // A null param returns null without creating an engine.
        if (param == null) {
            return null;
        }
        // Same order as the fixed-value overload, with every value taken from param, so a null
        // getter result is passed straight to setParameter.
        VoiceWakeuper mIvw = VoiceWakeuper.createWakeuper(MiguHelperConfig.getInstance().getAppContext().getApplicationContext(), initListener);
        if (mIvw != null) {
            // 清空参数
            mIvw.setParameter("params", null);
            // 唤醒门限值
            mIvw.setParameter("ivw_threshold", param.getIvw_threshold());
            // 设置唤醒+识别模式
            mIvw.setParameter("sst", param.getSst());
            mIvw.setParameter("keep_alive", param.getKeep_alive());
            mIvw.setParameter("ivw_net_mode", param.getIvw_net_mode());
            // 设置唤醒资源路径
            mIvw.setParameter("ivw_res_path", param.getIvw_res_path());
        }
        return mIvw;
    }

    /**
     * Builds the path to the wakeup resource bundled in the app's assets through the speech
     * library's ResourceUtil, so the file must ship under the assets ivw folder.
     */
    public final String getIvwResourcePath() {
        return ResourceUtil.generateResourcePath(MiguHelperConfig.getInstance().getAppContext(), ResourceUtil.RESOURCE_TYPE.assets, "ivw/6018be93.jet");
    }
}
