package com.cmcc.miguhelpersdk;

import android.content.Context;

import com.cmcc.miguhelpersdk.listener.CallPermissionListener;
import com.cmcc.miguhelpersdk.listener.RecordListener;
import com.cmcc.miguhelpersdk.listener.SemanticListener;
import com.cmcc.miguhelpersdk.listener.TrainListener;
import com.cmcc.miguhelpersdk.listener.VolumeListener;

/**
 * Process-wide state of the voice assistant SDK: the host's context, user and permission texts,
 * the listeners the host registered through MiguHelperApiImpl, and the callbacks through which
 * the host answers the assistant screen. The service addresses are static so the host can point
 * them elsewhere before the first request.
 */
public class MiguHelperConfig {
    /**
     * Root of the REST services; request paths are appended to it.
     */
    public static String apiHost = "https://speech-api.example:443";
    /**
     * Dictation socket used by OnlineIatClient.
     */
    public static String iatSocketHost = "wss://speech-api.example:443";
    /**
     * Dictation socket used by the assistant screen.
     */
    public static String assistantSocketHost = "wss://voice-gateway.example:443";
    /**
     * Voice training web page.
     */
    public static String trainPageUrl = "https://train.example/ptts/train_sdk/index.html";

    private static volatile MiguHelperConfig instance;

    private Context appContext;
    private String appKey = "YOUR_APP_KEY";
    private String userId;
    /**
     * Title of the microphone permission prompt (set through setPermissionContent).
     */
    private String sessionId;
    /**
     * Text of the microphone permission prompt (set through setPermissionContent).
     */
    private String userToken;
    private VolumeListener volumeListener;
    private RecordListener recordListener;
    private SemanticListener semanticListener;
    private TrainListener trainListener;
    private CallPermissionListener callPermissionListener;
    /**
     * The dictation client of the latest recording call, so releaseRecordToIAT can stop it.
     */
    private OnlineIatClient configListener;
    private TokenCallback tokenCallback;
    private ErrorCallback errorCallback;

    public static MiguHelperConfig getInstance() {
        if (instance == null) {
            synchronized (MiguHelperConfig.class) {
                if (instance == null) {
                    instance = new MiguHelperConfig();
                }
            }
        }
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        this.appContext = context;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The training queries run for this user, so it becomes the user sent with every request.
     */
    public void updateSession(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public VolumeListener getVolumeListener() {
        return volumeListener;
    }

    public void setVolumeListener(VolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    public RecordListener getRecordListener() {
        return recordListener;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public SemanticListener getSemanticListener() {
        return semanticListener;
    }

    public void setSemanticListener(SemanticListener semanticListener) {
        this.semanticListener = semanticListener;
    }

    public TrainListener getTrainListener() {
        return trainListener;
    }

    public void setTrainListener(TrainListener trainListener) {
        this.trainListener = trainListener;
    }

    public CallPermissionListener getCallPermissionListener() {
        return callPermissionListener;
    }

    public void setCallPermissionListener(CallPermissionListener callPermissionListener) {
        this.callPermissionListener = callPermissionListener;
    }

    public OnlineIatClient getConfigListener() {
        return configListener;
    }

    public void setConfigListener(OnlineIatClient configListener) {
        this.configListener = configListener;
    }

    public void setTokenCallback(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * The host's answer to a permission request ("0" means granted) goes to the assistant screen.
     */
    public void dispatchToken(String token) {
        if (tokenCallback != null) {
            tokenCallback.onToken(token);
        }
    }

    /**
     * The host's outcome of a search it was asked to run (0 means handled).
     */
    public void notifyError(int code, String errorMsg) {
        if (errorCallback != null) {
            errorCallback.onError(code, errorMsg);
        }
    }

    public interface TokenCallback {
        void onToken(String token);
    }

    public interface ErrorCallback {
        void onError(int code, String errorMsg);
    }
}
