/*
 * Declares the surface a host calls: listener and user or permission settings, recorded dictation,
 * understanding, synthesis, translation and file transcription, personal-voice training and
 * management keyed by user id, digit voiceprint actions keyed by user id and phone number, and
 * factories for offline engines. Most calls return void and answer through the listener passed in;
 * only the version, the MultiTtsClient and the offline engine objects come back as return values.
 */
package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.multitts.MultiTtsClient;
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
import com.cmcc.miguhelpersdk.model.OnlineTtsSessionParam;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.VoiceWakeuper;
import java.io.File;
import org.json.JSONObject;

/**
 * What the voice assistant SDK offers its host: user and permission settings, the assistant screen,
 * online dictation, understanding, synthesis, translation and transcription, personal voices,
 * digit voiceprints, and the offline engines.
 */
public interface MiguHelperApi {
    String getSDKVersion();

    void setAppUser(String userName);

    void setPermissionContent(String name, String usage);

    /**
     * These setters register host listeners apart from any request; the request methods below each
     * take their own listener instead.
     */
    void setVolumeCallBackListener(VolumeListener back);

    void setCallPermissionListener(CallPermissionListener back);

    void setOnCompleteRecordListener(RecordListener listener);

    void setSemanticResultListener(SemanticListener listener);

    /**
     * Report outcomes back into the SDK: a permission result as a code string, a state as a number
     * with its text.
     */
    void notifyPermissionResultStatus(String code);

    void notifyResultStatus(int stateCode, String stateContent);

    void startAnalysisCondition();

    void getOnlineRecordToIAT(int time, OnlineIatResultListener listener);

    /**
     * The second form replaces the single time value with separate recTimeout and eosTimeout
     * values plus a resultType, and answers through a JSON listener.
     */
    void getOnlineRecordToIAT(int recTimeout, int eosTimeout, String resultType, OnlineIatJSONResultListener listener);

    void getOnlineVrRecordToIAT(OnlineIatResultListener listener);

    void releaseRecordToIAT();

    void getOnlineNLU(String text, OnlineResultListener callback);

    /**
     * Same text and callback as the form above, with an NluSessionParam added.
     */
    void getOnlineNLU(String text, NluSessionParam param, OnlineResultListener callback);

    void getOnlineTTS(String text, OnlineTtsSessionParam param, OnlineTtsResultListener callback);

    /**
     * This form takes a caller-supplied sid; the one above takes none.
     */
    void getOnlineTTS(String sid, String text, OnlineTtsSessionParam param, OnlineTtsResultListener callback);

    /**
     * The only synthesis call with a return value: the MultiTtsClient goes back to the caller
     * while results still reach the listener.
     */
    MultiTtsClient getOnlineMultiTTS(String sid, String text, OnlineTtsSessionParam param, OnlineMultiTtsResultListener callback);

    /**
     * Source and target languages are passed as plain strings, from and to.
     */
    void getOnlineTranslate(String text, String from, String to, OnlineResultListener callback);

    void getOnlineIAT(File file, OnlineIatSessionParam param, OnlineResultListener callback);

    void getOnlineIST(File file, OnlineLiveIstSessionParam param, OnlineResultListener callback);

    /**
     * Each file recognition call takes a File and its own session-param type; this one also takes
     * a language and a taskCallback string.
     */
    void getOffLiveLineIST(File file, OnlineOffLiveIstSessionParam param, String language, String taskCallback, OnlineResultListener callback);

    void startIndividualTts(String userId, String text, OnlineTtsSessionParam param, OnlineTtsResultListener callback);

    /**
     * The sid form answers through the multi-segment listener, the other form through the
     * single-result one.
     */
    void startIndividualTts(String sid, String userId, String text, OnlineTtsSessionParam param, OnlineMultiTtsResultListener callback);

    void startIndividualTrainCondition(String userId, TrainListener listener);

    void queryIndividualTrainAuth(String userId, OnResultListener callback);

    /**
     * Training calls key on userId; the state query adds a taskId.
     */
    void queryIndividualTrainState(String userId, String taskId, OnResultListener callback);

    void updateUserIndividualVoice(String userId, String voiceId, String voiceName, OnResultListener callback);

    /**
     * Voice edits and deletes add a voiceId to the userId.
     */
    void deleteUserIndividualVoice(String userId, String voiceId, OnResultListener callback);

    void queryUserIndividualVoices(String userId, OnResultListener callback);

    void individualUserBind(String userId, OnResultListener callback);

    /**
     * The listener's type parameter fixes the result: Boolean for register and delete, Float for
     * verify, JSONObject for query.
     */
    void registerNumberPassportVoicePrint(String userId, String phoneNumber, String password, String text, IActionNumberVoicePrintResultListener<Boolean> callback);

    void verifyNumberPassportVoicePrint(String userId, String phoneNumber, String password, String text, IActionNumberVoicePrintResultListener<Float> callback);

    void deleteNumberPassportVoicePrint(String userId, String phoneNumber, IActionNumberVoicePrintResultListener<Boolean> callback);

    void queryNumberPassportVoicePrint(String userId, String phoneNumber, IActionNumberVoicePrintResultListener<JSONObject> callback);

    /**
     * Offline engines come back as com.iflytek.cloud objects, each factory taking an InitListener
     * from that library.
     */
    SpeechSynthesizer getOfflineTTSSpeechSynthesizer(OffLineTtsParam param, InitListener initListener);

    /**
     * This form takes no OffLineWakeuperParam, unlike the overload below.
     */
    VoiceWakeuper getOfflineWakeuper(InitListener initListener);

    VoiceWakeuper getOfflineWakeuper(OffLineWakeuperParam param, InitListener initListener);
}
