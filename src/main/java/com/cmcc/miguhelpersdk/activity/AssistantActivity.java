/*
 * Runs a voice assistant screen: it checks microphone permission, streams 16 kHz recorded audio
 * over a websocket for dictation, and rebuilds the recognized text from streaming partial results.
 * It then sends the final text for semantic understanding and either shows a weather card, speaks
 * an answer through TTS, or hands search, media-play and shortcut events to the semantic listener
 * held by the shared config singleton. Results from the websocket and the NLU and TTS clients are
 * posted as numbered messages to MessageHandler, which applies them on the main thread; the
 * recorder callback posts its own view changes with runOnUiThread. A session starts in
 * startRecognition, which needs the views bound by initViews, resets its per-session flags in
 * startRecording, and ends through stopRecording, cancelTimer and releaseWebSocket. Flags such as
 * answerReady, hasError, sendEnded and status are shared between the recording callback and the
 * main thread.
 */
package com.cmcc.miguhelpersdk.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cmcc.miguhelpersdk.ConnectionMonitor;
import com.cmcc.miguhelpersdk.ErrorInfo;
import com.cmcc.miguhelpersdk.ImageItem2;
import com.cmcc.miguhelpersdk.IatWebSocket;
import com.cmcc.miguhelpersdk.ItemTypeAdapter;
import com.cmcc.miguhelpersdk.AudioEnergyUtils;
import com.cmcc.miguhelpersdk.Logger2;
import com.cmcc.miguhelpersdk.MiguHelperConfig;
import com.cmcc.miguhelpersdk.NetworkUtils2;
import com.cmcc.miguhelpersdk.NluClient;
import com.cmcc.miguhelpersdk.NluListener;
import com.cmcc.miguhelpersdk.R;
import com.cmcc.miguhelpersdk.AppUtil2;
import com.cmcc.miguhelpersdk.AsrClient;
import com.cmcc.miguhelpersdk.AsrListener;
import com.cmcc.miguhelpersdk.AudioRecorder2;
import com.cmcc.miguhelpersdk.DeviceInfo;
import com.cmcc.miguhelpersdk.ReadyState;
import com.cmcc.miguhelpersdk.RecordSettings;
import com.cmcc.miguhelpersdk.RequestSigner;
import com.cmcc.miguhelpersdk.StringEncoder;
import com.cmcc.miguhelpersdk.TtsClient;
import com.cmcc.miguhelpersdk.TtsListener;
import com.cmcc.miguhelpersdk.cloud.nlu.NluResult;
import com.cmcc.miguhelpersdk.cloud.tts.TtsResult;
import com.cmcc.miguhelpersdk.model.MediaPlayBean;
import com.cmcc.miguhelpersdk.model.OnlineIatSessionParam;
import com.cmcc.miguhelpersdk.model.OnlineTtsSessionParam;
import com.cmcc.miguhelpersdk.player.SessionPlayer;
import com.cmcc.miguhelpersdk.player.SpeechError;
import com.cmcc.miguhelpersdk.utils.NetworkConnectChangedReceiver;
import com.cmcc.miguhelpersdk.widget.ScrollSpeedLinearLayoutManger;
import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the whole listen, recognize and understand cycle; it is also the click
 * listener that initViews attaches to the close, settings and listen icons.
 */
public class AssistantActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set true by the first silent chunk (volume level 0) after sound, so despite its name it
     * marks that a silent run has started; any chunk with sound sets it back to false.
     */
    public boolean voiceDetected;
    /**
     * Time at which the current silent run began; the recording callback compares the current time
     * minus this value against silenceThresholdMs and speechTimeoutMs.
     */
    public long lastVoiceTime;
    public int silenceThresholdMs = 1500;  // 停顿判定阈值（毫秒）
    public int speechTimeoutMs = 5000;     // 无语音超时判定（毫秒）
    public String recognizedText;          // 识别出的文本
    /**
     * Sent as the eos session parameter by initSessionParam; a change after the first session has
     * no effect because iatParam is built only once.
     */
    public int eosMs = 2_000;
    /**
     * Sent as the bos session parameter; the build-once rule of iatParam applies here too.
     */
    public int bosMs = 5500;
    /**
     * A new 32-character UUID without dashes for each recognition session, sent as the "sid"
     * websocket header.
     */
    public String requestId;
    /**
     * Requested with request code 1, which onRequestPermissionsResult handles.
     */
    public static String[] requiredPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    public Context context2;
    public ImageView listenIcon;
    public RelativeLayout contentLayout;
    public TextView speakText;
    public ImageView speakImage;
    public TextView guideWords;
    public LinearLayout recommendLayout;
    /**
     * Replaced by a new 16 kHz recorder on every startRecording; stopRecording stops whichever
     * instance is current.
     */
    public AudioRecorder2 audioRecorder;
    /**
     * Current dictation socket, or null once released; the recording callback reads it on every
     * chunk while main-thread code may close it and set it to null.
     */
    public IatWebSocket webSocketClient;
    public SessionPlayer sessionPlayer;
    public AudioManager audioManager;
    public AudioFocusListener audioFocusListener;
    public LottieAnimationView loadingAnim;
    public LottieAnimationView voiceLine1;
    public LottieAnimationView voiceLine2;
    public RecyclerView chatList;
    public ItemTypeAdapter chatAdapter;
    public NetworkConnectChangedReceiver networkReceiver;
    public ImageView rightCloseIcon;
    public ImageView rightSetIcon;
    /**
     * Created in onCreate, or lazily in requestAudioPermission, and used both for background
     * results and for delayed main-thread runnables.
     */
    public Handler handler;
    /**
     * Set by onPause and read by the delayed settings jump in requestAudioPermission; only the
     * permanent-deny branch of the permission result sets it back to false.
     */
    public boolean paused;
    /**
     * Previous streaming result, used by handleIatResult to decide what a correction replaces;
     * reset to an empty object at each startRecording, so the first result is compared against sn
     * 0 and empty text.
     */
    public JSONObject lastResult;

    /**
     * Cleared at each startRecording.
     */
    public StringBuffer resultBuffer;
    /**
     * Built once by initSessionParam, then serialized, encoded and sent as the "sessionParam"
     * header for every later session.
     */
    public OnlineIatSessionParam iatParam;
    /**
     * The same list instance is handed to chatAdapter in initChatList, so clearing or adding here
     * followed by notifyDataSetChanged changes what the chat shows.
     */
    public ArrayList<Object> chatItems = new ArrayList();
    /**
     * Guide words shown under the prompt; filled from the guide-words request or from the fallback
     * text.
     */
    public String hintText;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Seconds left before the session cap; startTimer lowers it once a second and forces the final
     * chunk once it drops below zero.
     */
    public int countdown = 60;

    /**
     * Created on the first successful dictation and then reused, so all NLU requests from this
     * activity share one session id.
     */
    public String sessionId;

    /**
     * End-flag value attached to each audio chunk: "0" while speaking, "1" once silence after
     * recognized text or the 60-second cap ends the utterance.
     */
    public String status;
    public String voiceName;
    /**
     * Message from the host's error callback; showErrorState("search_state") displays it.
     */
    public String searchResult;

    /**
     * Added to the receiver's listener list so connectivity changes reach this activity; the
     * callback body does nothing with them.
     */
    public NetworkConnectChangedReceiver.ConnectivityListener networkListener = new NetworkConnectChangedReceiver.ConnectivityListener() {
        @Override
        public void onNetworkChanged(boolean isConnected) {
        }
    };

    /**
     * Follows the recorder state through onRecordingStateChanged and is cleared by stopRecording;
     * while it is false the audio callback forwards nothing.
     */
    public boolean codeValid;
    /**
     * Latch that makes the error teardown and error text run once per session; reset in
     * startRecording.
     */
    public boolean hasError;
    /**
     * True once the server reports endFlag or the no-speech timeout ends the session; after that
     * no more audio is sent and further socket messages are dropped.
     */
    public boolean answerReady = false;
    /**
     * Reconnect attempts in the current session; the fourth attempt sets sendEnded, so no further
     * reconnects are tried.
     */
    public int retryCount;
    /**
     * Stops reconnect attempts and lets onClose report a non-normal close as an error; set when
     * reconnects run out, on a socket error, or when audio arrives while codeValid is false.
     */
    public boolean sendEnded = false;
    /**
     * Set after a chunk tagged "1" has actually been sent, so the callback stops forwarding audio
     * and the end flag goes out only once.
     */
    private boolean endFlagSent = false;

    /**
     * Main-thread dispatcher for background results: 17 is a dictation frame, 18 a socket failure,
     * 19 an NLU result, 20 an NLU error, 21 TTS audio and 22 a TTS error. Each message resolves
     * the activity through a weak reference, and any exception raised while handling one is
     * reported to the semantic listener with code "60001".
     */
    public static class MessageHandler extends Handler {
        /**
         * A message still queued after the activity has gone does not keep it alive; a cleared
         * reference turns the message into a no-op.
         */
        public WeakReference<AssistantActivity> activityRef;

        public MessageHandler(AssistantActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                AssistantActivity assistantActivity = activityRef.get();
                if (assistantActivity != null) {
                    // Dictation message from the socket's onMessage; obj is the raw text frame.
                    if (msg.what == 17) {
                        // When the recording side has already latched an error, the frame is
                        // ignored and the session is closed with the generic error text.
                        if (!assistantActivity.hasError) {
                            //获取听写结果
                            String resultBody = (String) msg.obj;

                            // A frame containing "ERROR" after the final result only stops the
                            // animations, so the text already shown stays on screen.
                            if (assistantActivity.answerReady && resultBody.contains("ERROR")) {
                                Log.e("TSG", "ss:dfdff");
                                assistantActivity.voiceLine1.cancelAnimation();
                                assistantActivity.voiceLine1.setVisibility(View.GONE);
                                assistantActivity.voiceLine2.cancelAnimation();
                                assistantActivity.voiceLine2.setVisibility(View.GONE);
                                assistantActivity.loadingAnim.cancelAnimation();
                                assistantActivity.loadingAnim.setVisibility(View.GONE);
                                return;
                            }

                            // A frame containing "ERROR" before the final result ends the session:
                            // recording, cap timer and socket are stopped and the generic error
                            // text is shown.
                            if (!assistantActivity.answerReady && resultBody.contains("ERROR")) {
                                Log.e("TSG", "ss:ggggg");
                                assistantActivity.voiceLine1.cancelAnimation();
                                assistantActivity.voiceLine1.setVisibility(View.GONE);
                                assistantActivity.voiceLine2.cancelAnimation();
                                assistantActivity.voiceLine2.setVisibility(View.GONE);
                                assistantActivity.loadingAnim.cancelAnimation();
                                assistantActivity.loadingAnim.setVisibility(View.GONE);
                                assistantActivity.listenIcon.setVisibility(View.VISIBLE);
                                assistantActivity.stopRecording();
                                assistantActivity.cancelTimer();
                                if (assistantActivity.webSocketClient != null && assistantActivity.webSocketClient.isOpen()) {
                                    assistantActivity.webSocketClient.close();
                                    assistantActivity.webSocketClient = null;
                                }
                                assistantActivity.showErrorState("aiui_error");
                                return;
                            } else {
                                // A normal frame is JSON with errCode, endFlag and ansStr, where
                                // ansStr is itself a JSON string holding one streaming result.
                                JSONObject results = new JSONObject(resultBody);

                                int errCode = results.optInt("errCode");
                                if (errCode == 0) {
                                    String ansStr = results.optString("ansStr");
                                    // Overwrites the value onMessage may already have set, so the
                                    // check below sees exactly this frame's endFlag.
                                    assistantActivity.answerReady = results.optBoolean("endFlag");

                                    // An empty ansStr leaves the accumulated text unchanged;
                                    // otherwise handleIatResult merges the partial result into
                                    // recognizedText.
                                    if (!TextUtils.isEmpty(ansStr)) {
                                        JSONObject result = new JSONObject(ansStr);
                                        assistantActivity.handleIatResult(result);
                                    }
                                    // The prompt image is hidden and the label mirrors the
                                    // accumulated text, including when it is empty.
                                    assistantActivity.speakImage.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(assistantActivity.recognizedText)) {
                                        assistantActivity.speakText.setText(assistantActivity.recognizedText);
                                    } else {
                                        assistantActivity.speakText.setText("");
                                    }
                                    // Final frame: the socket is closed, and the session moves on
                                    // to NLU or to the nothing-heard state.
                                    if (assistantActivity.answerReady) {
                                        Log.e("TSG", "ggddd");
                                        if (assistantActivity.webSocketClient != null && assistantActivity.webSocketClient.isOpen()) {
                                            assistantActivity.webSocketClient.close();
                                            assistantActivity.webSocketClient = null;
                                        }

                                        if (!TextUtils.isEmpty(assistantActivity.recognizedText)) {
                                            Log.e("TSG", "ggdddxxxx");
                                            assistantActivity.showSpeechState();
                                            // The id is generated only when missing, so follow-up
                                            // utterances stay in the same NLU session.
                                            if (TextUtils.isEmpty(assistantActivity.sessionId)) {
                                                assistantActivity.sessionId = UUID.randomUUID().toString().replace("-", "");
                                            }
                                            // The label was just set from recognizedText, so this
                                            // sends the merged dictation text.
                                            assistantActivity.startNlu(assistantActivity.speakText.getText().toString());
                                        } else {
                                            // A final frame with no accumulated text is treated as
                                            // nothing heard.
                                            Log.e("TSG", "ggddddddddd");
                                            assistantActivity.listenIcon.setVisibility(View.VISIBLE);
                                            assistantActivity.loadingAnim.cancelAnimation();
                                            assistantActivity.loadingAnim.setVisibility(View.GONE);
                                            assistantActivity.showErrorState("error_listener");
                                        }
                                        // Both outcomes stop the voice animations, the recorder
                                        // and the cap timer; the loading animation started by
                                        // showSpeechState stays on only in the text case, while
                                        // NLU runs.
                                        assistantActivity.voiceLine1.cancelAnimation();
                                        assistantActivity.voiceLine1.setVisibility(View.GONE);
                                        assistantActivity.voiceLine2.cancelAnimation();
                                        assistantActivity.voiceLine2.setVisibility(View.GONE);
                                        assistantActivity.stopRecording();
                                        assistantActivity.cancelTimer();
                                    }
                                } else {
                                    // A non-zero errCode from the server ends the session with the
                                    // generic error text.
                                    Log.e("TSG", "ss:ddd");
                                    assistantActivity.voiceLine1.cancelAnimation();
                                    assistantActivity.voiceLine1.setVisibility(View.GONE);
                                    assistantActivity.voiceLine2.cancelAnimation();
                                    assistantActivity.voiceLine2.setVisibility(View.GONE);
                                    assistantActivity.loadingAnim.cancelAnimation();
                                    assistantActivity.loadingAnim.setVisibility(View.GONE);
                                    assistantActivity.listenIcon.setVisibility(View.VISIBLE);
                                    if (assistantActivity.webSocketClient != null && assistantActivity.webSocketClient.isOpen()) {
                                        assistantActivity.webSocketClient.close();
                                        assistantActivity.webSocketClient = null;
                                    }

                                    assistantActivity.stopRecording();
                                    assistantActivity.cancelTimer();
                                    assistantActivity.showErrorState("aiui_error");
                                }
                            }
                        } else {
                            // Same teardown as a server error, run when hasError had already been
                            // latched.
                            Log.e("TSG", "ss:2222");
                            assistantActivity.voiceLine1.cancelAnimation();
                            assistantActivity.voiceLine1.setVisibility(View.GONE);
                            assistantActivity.voiceLine2.cancelAnimation();
                            assistantActivity.voiceLine2.setVisibility(View.GONE);
                            assistantActivity.loadingAnim.cancelAnimation();
                            assistantActivity.loadingAnim.setVisibility(View.GONE);
                            assistantActivity.listenIcon.setVisibility(View.VISIBLE);
                            if (assistantActivity.webSocketClient != null && assistantActivity.webSocketClient.isOpen()) {
                                assistantActivity.webSocketClient.close();
                                assistantActivity.webSocketClient = null;
                            }
                            assistantActivity.stopRecording();
                            assistantActivity.cancelTimer();
                            assistantActivity.showErrorState("aiui_error");
                        }
                    } else if (msg.what == 18) {
                        // Socket closed abnormally or failed; unlike the error paths of message
                        // 17, this branch does not close the socket itself.
                        Log.e("TSG", "ss:1111");
                        assistantActivity.voiceLine1.cancelAnimation();
                        assistantActivity.voiceLine1.setVisibility(View.GONE);
                        assistantActivity.voiceLine2.cancelAnimation();
                        assistantActivity.voiceLine2.setVisibility(View.GONE);
                        assistantActivity.loadingAnim.cancelAnimation();
                        assistantActivity.loadingAnim.setVisibility(View.GONE);
                        assistantActivity.listenIcon.setVisibility(View.VISIBLE);
                        assistantActivity.stopRecording();
                        assistantActivity.cancelTimer();
                        assistantActivity.showErrorState("aiui_error");
                    } else if (msg.what == 19) {
                        /*语义理解返回*/
                        NluResult results = (NluResult) msg.obj;
                        // The NLU result is converted by Gson into org.json so nested fields can
                        // be read with opt lookups that yield null or "" instead of throwing.
                        String jsonStr = new Gson().toJson(results);
                        JSONObject lastResult = new JSONObject(jsonStr);
                        JSONObject bodyJsonObj = lastResult.optJSONObject("body");
                        // answerType chooses between a direct spoken answer and skill handling;
                        // text is the request as the server read it and serves as the search
                        // fallback throughout.
                        String answerType = bodyJsonObj.optString("answerType");
                        String requestText = bodyJsonObj.optString("text");
                        JSONObject resultJsonObj = bodyJsonObj.optJSONObject("data");

                        // Without a data object the request falls through to a plain search for
                        // the request text.
                        if (resultJsonObj != null) {
                            // A text answer is shown and, when TTS is enabled in RecordSettings,
                            // spoken; message 21 later returns the view to idle.
                            if ("question_text".equals(answerType)) {
                                String questionText = resultJsonObj.optString("question");
                                if (!TextUtils.isEmpty(questionText)) {
                                    assistantActivity.speakText.setText(questionText);
                                    /*开启tts播报*/
                                    if (RecordSettings.isTtsEnabled()) {
                                        assistantActivity.startTts(questionText);
                                    }else{
                                        assistantActivity.voiceLine1.cancelAnimation();
                                        assistantActivity.voiceLine1.setVisibility(View.GONE);
                                        assistantActivity.voiceLine2.cancelAnimation();
                                        assistantActivity.voiceLine2.setVisibility(View.GONE);
                                        assistantActivity.loadingAnim.cancelAnimation();
                                        assistantActivity.loadingAnim.setVisibility(View.GONE);
                                        assistantActivity.listenIcon.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // An empty question falls back to searching the request text.
                                    MiguHelperConfig.getInstance().getSemanticListener().onSearch(requestText);
                                }
                            } else {
                                //答案中获取skillLabel，即技能名称
                                JSONObject nlpObject = resultJsonObj.optJSONObject("nlp");
                                // Skill dispatch on nlp.semantics.skillLabel; when nlp or
                                // semantics is missing, the request text is searched.
                                if (nlpObject != null) {
                                    JSONObject semanticsObject = nlpObject.optJSONObject("semantics");
                                    if (semanticsObject != null) {
                                        String skillLabel = semanticsObject.optString("skillLabel");
                                        // Weather: the first entry of sourceInfo.result becomes a
                                        // full card and the remaining entries become its forecast
                                        // list.
                                        if ("weather".equals(skillLabel)) {
                                            //天气
                                            JSONObject sourceInfoObject = resultJsonObj.optJSONObject("sourceInfo");
                                            if (sourceInfoObject != null) {
                                                JSONArray resuArray = sourceInfoObject.optJSONArray("result");
                                                if (resuArray.length() > 0) {
                                                    // For a result array of three entries, entry 0
                                                    // becomes this card and entries 1 and 2 become its
                                                    // two forecast items.
                                                    ImageItem2 firstWeather = parseWeatherInfo((JSONObject) resuArray.get(0));
                                                    firstWeather.setQueryText(requestText);

                                                    ArrayList<ImageItem2> extraWea = new ArrayList<>();
                                                    for (int z = 1; z < resuArray.length(); z++) {
                                                        ImageItem2 weatherItem = parseWeatherItem((JSONObject) resuArray.get(z));
                                                        extraWea.add(weatherItem);
                                                    }

                                                    firstWeather.setForecastList(extraWea);
                                                    // Only the latest weather card is shown: earlier
                                                    // chat items are cleared before adding it.
                                                    if (assistantActivity.chatItems.size() > 0) {
                                                        assistantActivity.chatItems.clear();
                                                    }
                                                    assistantActivity.chatList.setVisibility(View.VISIBLE);
                                                    assistantActivity.chatItems.add(firstWeather);
                                                    assistantActivity.chatAdapter.notifyDataSetChanged();

                                                    assistantActivity.voiceLine1.cancelAnimation();
                                                    assistantActivity.voiceLine1.setVisibility(View.GONE);
                                                    assistantActivity.voiceLine2.cancelAnimation();
                                                    assistantActivity.voiceLine2.setVisibility(View.GONE);
                                                    assistantActivity.loadingAnim.cancelAnimation();
                                                    assistantActivity.loadingAnim.setVisibility(View.GONE);
                                                    assistantActivity.listenIcon.setVisibility(View.VISIBLE);
                                                } else {
                                                    //搜索
                                                    JSONObject tppObject = resultJsonObj.optJSONObject("tpp");
                                                    // An empty weather result searches the tpp keyword
                                                    // when tpp exists, else the request text.
                                                    if (tppObject != null) {
                                                        String keyword = tppObject.optString("keyword");
                                                        MiguHelperConfig.getInstance().getSemanticListener().onSearch(keyword);
                                                    } else {
                                                        MiguHelperConfig.getInstance().getSemanticListener().onSearch(requestText);
                                                    }
                                                }
                                            } else {
                                                //搜索
                                                MiguHelperConfig.getInstance().getSemanticListener().onSearch(requestText);
                                            }
                                        } else if ("play_video".equals(skillLabel)) {
                                            JSONObject tppObject = resultJsonObj.optJSONObject("tpp");
                                            // play_video needs a tpp object; its keyword and the
                                            // semantic slots array are packed into MediaPlayBean
                                            // and passed to the host for playback.
                                            if (nlpObject != null && tppObject != null) {
                                                MediaPlayBean mediaPlayBean = new MediaPlayBean();
                                                String keyword = tppObject.optString("keyword");
                                                mediaPlayBean.setBySearch(keyword);
                                                JSONArray slotsArray = semanticsObject.optJSONArray("slots");
                                                mediaPlayBean.setSlots(slotsArray);
                                                MiguHelperConfig.getInstance().getSemanticListener().onMediaPlay(mediaPlayBean);

                                            } else {
                                                //搜索
                                                MiguHelperConfig.getInstance().getSemanticListener().onSearch(requestText);
                                            }
                                        } else if ("search_video".equals(skillLabel)) {
                                            //搜索
                                            JSONObject tppObject = resultJsonObj.optJSONObject("tpp");
                                            // search_video searches a non-empty tpp keyword and
                                            // otherwise the request text.
                                            if (tppObject != null) {
                                                String keyword = tppObject.optString("keyword");
                                                if (!TextUtils.isEmpty(keyword)) {
                                                    MiguHelperConfig.getInstance().getSemanticListener().onSearch(keyword);
                                                } else {
                                                    MiguHelperConfig.getInstance().getSemanticListener().onSearch(requestText);
                                                }
                                            } else {
                                                //搜索
                                                MiguHelperConfig.getInstance().getSemanticListener().onSearch(requestText);
                                            }
                                        } else if ("shortcut_video".equals(skillLabel)) {
                                            // shortcut_video: the open_kefu intent passes the
                                            // whole data object with the intent label, while any
                                            // other intent passes the nlp object with the skill
                                            // label.
                                            String intentLabel = semanticsObject.optString("intentLabel");
                                            if ("open_kefu".equals(intentLabel)) {
                                                MiguHelperConfig.getInstance().getSemanticListener().onSendShotcutEvent(intentLabel, resultJsonObj);
                                            } else {
                                                MiguHelperConfig.getInstance().getSemanticListener().onSendShotcutEvent(skillLabel, nlpObject);
                                            }
                                        } else if ("open_app".equals(skillLabel)) {
                                            // open_app: keyword2 is "" when tpp is missing;
                                            // pageInfo supplies the link URL and the target
                                            // package.
                                            JSONObject tppObj = resultJsonObj.optJSONObject("tpp");
                                            String keyword2 = tppObj != null ? tppObj.optString("keyword") : "";
                                            if (tppObj != null) {
                                                JSONObject pageInfoObj = tppObj.optJSONObject("pageInfo");
                                                if (pageInfoObj != null) {
                                                    String url = pageInfoObj.optString("url");
                                                    String pkg = pageInfoObj.optString("packageName");
                                                    // Only an installed package is acted on: a URL
                                                    // containing "://" is opened directly, otherwise
                                                    // keyword2 or the request text is searched; a
                                                    // missing package shows a toast.
                                                    if (AppUtil2.isPackageInstalled(MiguHelperConfig.getInstance().getAppContext(), pkg)) {
                                                        if (!TextUtils.isEmpty(url) && url.contains("://")) {
                                                            AppUtil2.openUrl(MiguHelperConfig.getInstance().getAppContext(), url);
                                                        } else if (TextUtils.isEmpty(keyword2)) {
                                                            MiguHelperConfig.getInstance().getSemanticListener().onSearch(requestText);
                                                        } else {
                                                            MiguHelperConfig.getInstance().getSemanticListener().onSearch(keyword2);
                                                        }
                                                    } else {
                                                        assistantActivity.showToast("未安装该应用");
                                                    }
                                                    assistantActivity.voiceLine2.cancelAnimation();
                                                    assistantActivity.voiceLine1.cancelAnimation();
                                                    assistantActivity.loadingAnim.cancelAnimation();
                                                    // Whenever pageInfo was present, the screen finishes
                                                    // after the open_app attempt, whichever branch ran.
                                                    assistantActivity.finish();
                                                } else {
                                                    //搜索
                                                    if (TextUtils.isEmpty(keyword2)) {
                                                        MiguHelperConfig.getInstance().getSemanticListener().onSearch(requestText);
                                                    } else {
                                                        MiguHelperConfig.getInstance().getSemanticListener().onSearch(keyword2);
                                                    }
                                                }
                                            } else {
                                                //搜索
                                                MiguHelperConfig.getInstance().getSemanticListener().onSearch(requestText);
                                            }
                                        } else {
                                            // Any other skill label is forwarded as a shortcut
                                            // event with the data object.
                                            MiguHelperConfig.getInstance().getSemanticListener().onSendShotcutEvent(skillLabel, resultJsonObj);
                                        }
                                    } else {
                                        //搜索
                                        MiguHelperConfig.getInstance().getSemanticListener().onSearch(requestText);
                                    }
                                } else {
                                    //搜索
                                    MiguHelperConfig.getInstance().getSemanticListener().onSearch(requestText);
                                }
                            }
                        } else {
                            //搜索
                            MiguHelperConfig.getInstance().getSemanticListener().onSearch(requestText);
                        }
                    } else if (msg.what == 20) {
                        // The NLU request failed.
                        assistantActivity.showErrorState("aiui_error");
                    } else if (msg.what == 21) {
                        /*TTS播报返回*/
                        TtsResult result = (TtsResult) msg.obj;
                        // Only non-empty audio is played; the idle state is shown at once, without
                        // waiting for playback to end.
                        if (result.getBytebody().length > 0) {
                            assistantActivity.playAudio(result.getBytebody());
                        }
                        assistantActivity.showIdleState();
                    } else if (msg.what == 22) {
                        assistantActivity.showErrorState("aiui_error");
                    } else if (msg.what == 24) {
                        // No code in this class sends this message; it only logs.
                        Log.e("TSG", "xxx-00000");
                    }
                }
            } catch (Exception e) {
                // An exception in any branch above, such as a frame that is not valid JSON, lands
                // here and is reported to the host as "60001".
                e.printStackTrace();
                MiguHelperConfig.getInstance().getSemanticListener().onError("60001", "未知异常");
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The permission check runs first; when the permission is missing it either goes to the
        // host or shows the explanation dialog, while the handler, layout and views are still set
        // up below.
        super.onCreate(savedInstanceState);
        setStatusBarTranslucent();

        // hasRecordPermission also runs the MediaRecorder probe and stores the result in
        // RecordSettings, which initViews reads to decide whether to start listening at once.
        if (!hasRecordPermission()) {
            // The request is handed to the host only when the configured app key equals this
            // literal and a permission listener is registered; the host answers through the token
            // callback installed by registerCallbacks.
            if ("YOUR_APP_KEY".equals(MiguHelperConfig.getInstance().getAppKey())) {
                if (MiguHelperConfig.getInstance().getCallPermissionListener() != null) {
                    /*跟宿主双向通讯*/
                    try {
                        // Payload sent to the host:
                        // {"permissionList":[{"permission":RECORD_AUDIO,"forceDesc":false}]}.
                        JSONObject mainObject = new JSONObject();
                        JSONObject object = new JSONObject();
                        object.put("permission", Manifest.permission.RECORD_AUDIO);
                        object.put("forceDesc", false);
                        JSONArray array = new JSONArray();
                        array.put(object);
                        mainObject.put("permissionList", array);
                        MiguHelperConfig.getInstance().getCallPermissionListener().onRequestPermission(this, "permission_request", mainObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                } else {
                    showPermissionDialog();
                }
            } else {
                showPermissionDialog();
            }
        }
        Logger2.d("BaseActivity", "onCreate===================");
        // Created only when absent; requestAudioPermission uses the same lazy guard.
        if (handler == null) {
            handler = new MessageHandler(AssistantActivity.this);
        }
        setContentView(R.layout.helper_activity_assistant);
        // initViews may start recognition at once, so it has to follow setContentView.
        initViews();
    }

    /**
     * Back runs the same teardown as the close icon before leaving.
     */
    @Override
    public void onBackPressed() {
        Logger2.d("BaseActivity", "mRightClose click ");
        stopRecording();
        cancelTimer();
        releaseWebSocket();
        loadingAnim.cancelAnimation();
        voiceLine1.cancelAnimation();
        voiceLine2.cancelAnimation();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the microphone request made by requestAudioPermission.
        if (requestCode == 1) {
            Logger2.d("BaseActivity", "GET_RECODE_AUDIO");
            if (grantResults != null && grantResults.length != 0) {
                // Granted: store the flag and start a session. Denied with no rationale to show,
                // which is how Android reports "don't ask again": finish quietly. Denied
                // otherwise: toast, then finish.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    RecordSettings.setHasAudioPermissions(true);
                    startRecognition();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    paused = false;
                    RecordSettings.setHasAudioPermissions(false);
                    finish();
                } else {
                    showToast("请打开麦克风权限");
                    loadingAnim.cancelAnimation();
                    voiceLine1.cancelAnimation();
                    voiceLine2.cancelAnimation();
                    finish();
                }
            } else {
                // An empty result array, as Android reports for an interrupted request, only shows
                // the toast and keeps the screen open.
                showToast("请打开麦克风权限");
            }
        } else if (requestCode == 200) {
            // For request code 200, the first denied permission sends the user to this app's
            // system settings page, again with code 200.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 200);
                    return;
                }
            }
        }
    }

    /**
     * Bottom dialog explaining why the microphone is needed; refusing finishes the screen,
     * allowing calls requestAudioPermission(false).
     */
    public void showPermissionDialog() {
        Dialog dialog = new Dialog(this, R.style.FloatDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.helper_layout_dialog_bottom_permission, null);

        // When both a session id and a user token are configured, their values replace the
        // dialog's title and message texts.
        if (!TextUtils.isEmpty(MiguHelperConfig.getInstance().getSessionId())) {
            if (!TextUtils.isEmpty(MiguHelperConfig.getInstance().getUserToken())) {
                TextView titleTxt = view.findViewById(R.id.tv_dialog_title);
                titleTxt.setText(MiguHelperConfig.getInstance().getSessionId());

                TextView msgTxt = view.findViewById(R.id.tv_dialog_message);
                msgTxt.setText(MiguHelperConfig.getInstance().getUserToken());
            }
        }

        dialog.setContentView(view);
        TextView refuseView = view.findViewById(R.id.tv_refuse);
        TextView allowView = view.findViewById(R.id.tv_allow);

        refuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showToast("请打开麦克风权限");
                loadingAnim.cancelAnimation();
                voiceLine1.cancelAnimation();
                voiceLine2.cancelAnimation();
                finish();
            }
        });
        allowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // With onlyCheck false this also schedules the delayed jump to the app settings
                // page.
                requestAudioPermission(false);
            }
        });

        dialog.show();
    }

    /**
     * Teardown matches onBackPressed, plus unregistering the network receiver and giving up audio
     * focus when it was requested.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkReceiver();
        // audioManager is set in startRecognition; the listener exists only when focus was
        // requested there.
        if (audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        stopRecording();
        cancelTimer();
        releaseWebSocket();
        loadingAnim.cancelAnimation();
        voiceLine1.cancelAnimation();
        voiceLine2.cancelAnimation();
    }

    /**
     * Binds the views, registers the network receiver, prepares the chat list and the listening
     * UI, and starts a session at once when RecordSettings says recording is allowed.
     */
    public final void initViews() {
        System.currentTimeMillis();
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.format = 1;

        window.setAttributes(windowParams);
        // Later used to launch SettingActivity and to build SessionPlayer.
        context2 = this;
        // Paired with unregisterNetworkReceiver in onDestroy.
        registerNetworkReceiver();
        contentLayout = (RelativeLayout) findViewById(R.id.layout_content);
        TextView tryspeakText = (TextView) findViewById(R.id.try_speak);
        guideWords = (TextView) findViewById(R.id.guide_words);
        listenIcon = (ImageView) findViewById(R.id.iv_listen_icon);
        rightCloseIcon = (ImageView) findViewById(R.id.right_close);
        rightSetIcon = (ImageView) findViewById(R.id.right_set);
        voiceLine2 = (LottieAnimationView) findViewById(R.id.lottie_voiceLine2);
        voiceLine1 = findViewById(R.id.lottie_voiceLine1);
        voiceLine1.setVisibility(View.VISIBLE);
        recommendLayout = findViewById(R.id.text_recommend);
        recommendLayout.setVisibility(View.VISIBLE);
        speakText = findViewById(R.id.textview_speak);
        speakImage = findViewById(R.id.speak_img_view);
        loadingAnim = (LottieAnimationView) findViewById(R.id.lottie_loading);
        chatList = (RecyclerView) findViewById(R.id.chat_list);

        rightSetIcon.setOnClickListener(AssistantActivity.this);
        rightCloseIcon.setOnClickListener(AssistantActivity.this);
        listenIcon.setOnClickListener(AssistantActivity.this);

        initChatList();
        showListening();
        // When permission is still pending, the session starts later from the permission result or
        // from the host's token callback.
        if (RecordSettings.hasAudioPermissions()) {
            startRecognition();
        }
    }

    /**
     * The chat list starts hidden and becomes visible only when a weather card is added.
     */
    public final void initChatList() {
        final ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(AssistantActivity.this);
        layoutManager.updateScrollFactor();
        // Items stack from the bottom of the list.
        layoutManager.setStackFromEnd(true);
        chatList.setLayoutManager(layoutManager);
        chatList.setVisibility(View.GONE);
        chatAdapter = new ItemTypeAdapter();
        // The adapter works on chatItems itself, so changes to that list are what it shows.
        chatAdapter.setItems(chatItems);
        chatList.setAdapter(chatAdapter);
        chatList.setClipChildren(true);
        chatList.setVerticalScrollBarEnabled(true);
        chatList.getItemAnimator().setChangeDuration(0L);
        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            }
        });
        // Every full data change scrolls the list back to position 0.
        chatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                chatList.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Listens for the connectivity-change broadcast and adds networkListener to the receiver's
     * static listener list.
     */
    public final void registerNetworkReceiver() {
        networkReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
        NetworkConnectChangedReceiver.addListener(networkListener);
    }

    /**
     * Removes both the receiver and the static listener; registerNetworkReceiver must have run
     * first, since unregistering a receiver that was never registered throws.
     */
    public final void unregisterNetworkReceiver() {
        unregisterReceiver(networkReceiver);
        NetworkConnectChangedReceiver.removeListener(networkListener);
    }

    /**
     * Installs the host callbacks on the shared config; showListening calls this, so they are
     * installed again at each session start.
     */
    public final void registerCallbacks() {
        if (MiguHelperConfig.getInstance().getCallPermissionListener() != null) {
            MiguHelperConfig.getInstance().setTokenCallback(new MiguHelperConfig.TokenCallback() {
                @Override
                public void onToken(String token) {
                    // Token "0" means the host granted recording; any other token is treated as a
                    // denial and closes the screen.
                    if ("0".equals(token)) {
                        //宿主已授予录音权限
                        RecordSettings.setHasAudioPermissions(true);
                        startRecognition();
                    } else {
                        RecordSettings.setHasAudioPermissions(false);
                        showToast("请打开麦克风权限");
                        loadingAnim.cancelAnimation();
                        voiceLine1.cancelAnimation();
                        voiceLine2.cancelAnimation();
                        finish();
                    }
                }
            });
        }
        MiguHelperConfig.getInstance().setErrorCallback(new MiguHelperConfig.ErrorCallback() {
            @Override
            public void onError(int code, String errorMsg) {
                Logger2.d("BaseActivity", "业务方成功搜索到结果回调给sdk:" + code);
                // Code 0 means the host found and handled the search, so the assistant closes; any
                // other code stops recording and shows errorMsg.
                if (code == 0) {
                    voiceLine2.cancelAnimation();
                    voiceLine1.cancelAnimation();
                    loadingAnim.cancelAnimation();
                    finish();
                } else {
                    stopRecording();
                    searchResult = errorMsg;
                    showErrorState("search_state");
                }
            }
        });
    }


    /**
     * Resets the UI to the listening prompt and refreshes the guide words; startRecognition calls
     * it again, so every session requests them anew.
     */
    public void showListening() {
        registerCallbacks();
        speakImage.setVisibility(View.VISIBLE);
        recommendLayout.setVisibility(View.VISIBLE);
        voiceLine1.setVisibility(View.VISIBLE);
        voiceLine1.playAnimation();
        speakText.setText("您说，我正在听");
        listenIcon.setVisibility(View.GONE);
        loadingAnim.setVisibility(View.GONE);

        // Success updates the label on the UI thread; failure only sets hintText, which appears at
        // the next refresh.
        AsrClient.getInstance().requestGuideWords(new AsrListener() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    hintText = result;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        guideWords.setText(hintText);
                    }
                });
            }

            @Override
            public void onFailure() {
                hintText = "你想说什么";
            }
        });

        // Fallback for when no guide words are set yet by the time the request call returns.
        if (TextUtils.isEmpty(hintText)) {
            hintText = "你想说什么";
        }

        guideWords.setText(hintText);
    }


    /**
     * Swaps the voice animations for the loading animation while NLU runs.
     */
    public void showSpeechState() {
        voiceLine1.cancelAnimation();
        voiceLine1.setVisibility(View.GONE);
        voiceLine2.cancelAnimation();
        voiceLine2.setVisibility(View.GONE);
        loadingAnim.setVisibility(View.VISIBLE);
        loadingAnim.playAnimation();
    }

    @Override
    public void onClick(View view) {
        // Close icon: full session teardown, then finish.
        if (view.getId() == R.id.right_close) {
            Logger2.d("BaseActivity", "mRightClose click ");
            stopRecording();
            cancelTimer();
            releaseWebSocket();
            loadingAnim.cancelAnimation();
            voiceLine1.cancelAnimation();
            voiceLine2.cancelAnimation();
            finish();
        } else if (view.getId() == R.id.iv_listen_icon) {
            speakImage.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.VISIBLE);
            voiceLine1.setVisibility(View.VISIBLE);
            voiceLine1.playAnimation();
            guideWords.setText("你想说什么");
            speakText.setText(hintText);
            listenIcon.setVisibility(View.GONE);
            if (chatList.isShown()) {
                chatList.setVisibility(View.GONE);
            }

            startRecognition();
        } else if (view.getId() == R.id.right_set) {
            // Settings icon: the settings screen opens at once, and 40 ms later on the main thread
            // the current session is torn down and the nothing-heard text shown, so the screen is
            // idle on return.
            if (chatList.isShown()) {
                chatList.setVisibility(View.GONE);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listenIcon.setVisibility(View.VISIBLE);
                    stopRecording();
                    cancelTimer();
                    releaseWebSocket();
                    showErrorState("error_listener");
                }
            }, 40L);
            Intent intent = new Intent(context2, SettingActivity.class);
            context2.startActivity(intent);

        }
    }


    /**
     * The network is checked twice: the socket is opened only if connected now, and recording
     * starts 200 ms later only if still connected; otherwise the network error state is shown.
     */
    public final void startRecognition() {
        if (NetworkUtils2.isNetworkConnected()) {
            showListening();
            initSessionParam();
            // A fresh sid for every session.
            requestId = UUID.randomUUID().toString().replace("-", "");
            Map<String, String> header = new HashMap<>();
            header.put("sid", requestId);
            // Session parameters travel as an encoded JSON header, not inside the audio frames.
            header.put("sessionParam", StringEncoder.encode(new Gson().toJson(iatParam)));
            connectWebSocket(header);
        }

        audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
        contentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils2.isNetworkConnected()) {
                    showToast("网络连接失败，请检查网络设置");
                    showErrorState("error_net");
                    guideWords.setText("你想说什么");
                } else {
                    try {
                        if (audioManager != null) {
                            // Transient focus is requested only when music is already playing; the
                            // result is only logged, and recording starts either way.
                            if (audioManager.isMusicActive()) {
                                audioFocusListener = new AudioFocusListener();
                                int val = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                                if (val == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                    Log.e("TSG", "requestAudioFocus successfully.");

                                } else {
                                    Log.e("TSG", "requestAudioFocus fail.");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startRecording();
                }
            }
        }, 200L);
    }

    /**
     * Each audio chunk goes out as one binary frame whose JSON part carries only endFlag;
     * packAudioMessage defines the layout.
     */
    public void sendAudio(IatWebSocket webSocketClient, byte[] audioBytes, String endFlag) throws Exception {
        //将参数和音频进行打包
        Map<String, Object> header = new HashMap<>();
        header.put("endFlag", endFlag);
        webSocketClient.send(packAudioMessage(new Gson().toJson(header), audioBytes));
    }

    /**
     * Resets every per-session flag before recording, because the callbacks below read them as
     * soon as audio arrives.
     */
    public final void startRecording() {
        status = "0";
        voiceDetected = false;
        recognizedText = "";
        hasError = false;
        answerReady = false;
        sendEnded = false;
        endFlagSent = false;
        retryCount = 0;
        countdown = 60;
        // Reset here; only the socket's onError sets it.
        speechEnded = false;
        lastResult = new JSONObject();
        if (resultBuffer == null) {
            resultBuffer = new StringBuffer();
        } else {
            resultBuffer.delete(0, resultBuffer.length());
        }
        speakText.setText("您说，我正在听");
        // 16 kHz matches the "16k" rate declared in the session parameters; the second argument is
        // passed to AudioRecorder2 unchanged.
        audioRecorder = new AudioRecorder2(16000, 40);
        try {
            Log.e("TSG", "start is runnng  xxxx");
            // View changes inside these callbacks are posted with runOnUiThread.
            audioRecorder.start(new AudioRecorder2.AudioDataCallback() {
                @Override
                public void onAudioData(byte[] data, int offset, int length) {
                    // Audio arriving while codeValid is false is dropped and marks sendEnded,
                    // which stops reconnect attempts.
                    if (!codeValid) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("TSG", "xdeeeee------stop");
                                sendEnded = true;
                            }
                        });
                        return;
                    }

                    // Once a chunk tagged with status "1" has gone out, recording stops
                    // forwarding audio and the end flag is sent only once.
                    if ("1".equals(status) && endFlagSent) {
                        Log.e("TSG", "isCodexxxx");
                        codeValid = false;
                        return;
                    }

                    // 计算音量值判断是否有人声
                    int rms = AudioEnergyUtils.getVolumeLevel(data, 16);
                    // A volume level of 0 counts as silence, anything else as voice.
                    if (rms == 0) {
                        // The first silent chunk starts the silent run and stamps its start time.
                        if (!voiceDetected) {
                            voiceDetected = true;
                            lastVoiceTime = System.currentTimeMillis();
                        } else {
                            long silenceDuration = System.currentTimeMillis() - lastVoiceTime;
                            // With the defaults: if text exists, 1600 ms of silence passes the
                            // 1500 ms threshold and status becomes "1", so the next sent chunk
                            // ends the utterance; with no text, nothing happens until the silence
                            // exceeds 5000 ms.
                            if (silenceDuration > silenceThresholdMs) {
                                if (!TextUtils.isEmpty(recognizedText)) {
                                    status = "1";
                                    cancelTimer();
                                } else {
                                    // 无有效语音超时逻辑
                                    if (System.currentTimeMillis() - lastVoiceTime > speechTimeoutMs) {
                                        Log.e("TSG", "xxdddddddddddddddddddd");
                                        // No speech for over 5000 ms: answerReady is forced so
                                        // later socket messages are ignored, and the session
                                        // closes with the nothing-heard text.
                                        if (!hasError) {
                                            hasError = true;
                                            answerReady = true;
                                            AssistantActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    listenIcon.setVisibility(View.VISIBLE);
                                                    voiceLine1.cancelAnimation();
                                                    voiceLine1.setVisibility(View.GONE);
                                                    voiceLine2.cancelAnimation();
                                                    voiceLine2.setVisibility(View.GONE);
                                                    loadingAnim.cancelAnimation();
                                                    loadingAnim.setVisibility(View.GONE);
                                                    stopRecording();
                                                    cancelTimer();
                                                    releaseWebSocket();
                                                    showErrorState("error_listener");
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        /*有人声*/
                        if (answerReady || speechEnded) {
                            // Once the result is final or the socket has failed, sound only hides
                            // the voice animations.
                            Log.e("TSG", "ggddddddddd2");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (voiceLine2.isShown()) {
                                        voiceLine1.setVisibility(View.GONE);
                                        voiceLine1.cancelAnimation();
                                        voiceLine2.setVisibility(View.GONE);
                                        voiceLine2.cancelAnimation();
                                    }
                                }
                            });
                        } else {
                            // Live sound switches from the idle wave to the speaking wave once and
                            // hides the recommendations.
                            Log.e("TSG", "ggddddddddd1");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!voiceLine2.isShown()) {
                                        recommendLayout.setVisibility(View.INVISIBLE);
                                        voiceLine1.setVisibility(View.GONE);
                                        voiceLine1.cancelAnimation();
                                        voiceLine2.setVisibility(View.VISIBLE);
                                        voiceLine2.playAnimation();
                                    }
                                }
                            });
                        }
                        // Any sound ends the silent run, so the next silent chunk restarts the
                        // silence clock.
                        voiceDetected = false;
                    }

                    try {
                        byte[] audioBytes;
                        // Copies the first length bytes of data into a new array of exactly that
                        // size.
                        ByteBuffer byteBuffer = ByteBuffer.allocate(length);
                        byteBuffer.put(data, 0, length);
                        ((Buffer) byteBuffer).rewind();//重置
                        audioBytes = byteBuffer.array();
                        // Audio is sent only while the session is live; after the final result or
                        // an error it is dropped.
                        if (webSocketClient != null && !answerReady && !hasError) {
                            if (webSocketClient.isOpen()) {
                                // status is read once, so the chunk's tag and the endFlagSent
                                // decision agree even if the timer changes status meanwhile.
                                String chunkStatus = status;
                                sendAudio(webSocketClient, audioBytes, chunkStatus);
                                if ("1".equals(chunkStatus)) {
                                    endFlagSent = true;
                                }
                            } else {
                                Log.e("TSG", "mWebSocketClient xxxx ---111");
                                // With the socket not open, no reconnect is tried once sendEnded
                                // is set.
                                if (sendEnded) {
                                    Log.e("TSG", "mWebSocketClient xxxx ---isend");
                                    return;
                                }

                                if (answerReady || hasError) {
                                    Log.e("TSG", "xxx-111111");
                                } else {
                                    // A socket that never connected, or that is closing or closed,
                                    // is reconnected; attempts 1 to 3 leave sendEnded false and
                                    // the fourth sets it true, so later chunks stop retrying and
                                    // onClose may report the failure.
                                    if (webSocketClient.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                                        Log.e("TSG", "ggddddddddd2ddddddd");
                                        if (!sendEnded) {
                                            webSocketClient.reconnect();
                                            Log.e("TSG", "xd5bbb:");
                                            retryCount++;
                                            if (retryCount >= 4) {
                                                sendEnded = true;
                                            } else {
                                                sendEnded = false;
                                            }
                                        }
                                    } else if (webSocketClient.getReadyState().equals(ReadyState.CLOSING) || webSocketClient.getReadyState().equals(ReadyState.CLOSED)) {
                                        Log.e("TSG", "xddgdf--sdsf");
                                        if (!sendEnded) {
                                            webSocketClient.reconnect();
                                            retryCount++;
                                            if (retryCount >= 4) {
                                                sendEnded = true;
                                            } else {
                                                sendEnded = false;
                                            }
                                            Log.e("TSG", "xd115bbb:");
                                        }
                                    } else {
                                        Log.e("TSG", "xddgdf--ddd");
                                    }
                                }
                            }
                        } else {
                            Log.e("TSG", "mWebSocketClient xxxx ---222222");
                        }
                    } catch (Exception e) {
                        // A failure while packing or sending ends the session once; the error text
                        // is skipped if the final result had already arrived.
                        if (!hasError) {
                            hasError = true;
                            AssistantActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("TSG", "xdeeeee");
                                    listenIcon.setVisibility(View.VISIBLE);
                                    voiceLine1.setVisibility(View.GONE);
                                    voiceLine1.cancelAnimation();
                                    voiceLine2.setVisibility(View.GONE);
                                    voiceLine2.cancelAnimation();
                                    releaseWebSocket();
                                    stopRecording();
                                    cancelTimer();
                                    if (!answerReady) {
                                        showErrorState("aiui_error");
                                    }
                                }
                            });
                        }
                        Log.e("TSG", "异常了:" + e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRecordingStateChanged(boolean recording) {
                    AssistantActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // codeValid follows the recorder state, and the 60-second cap timer
                            // starts when recording begins.
                            codeValid = recording;
                            Log.e("TSG", "isCode:" + codeValid);
                            voiceDetected = false;
                            if (recording) {
                                startTimer();
                            }
                        }
                    });
                }

                @Override
                public void onRecordEnd() {
                }

                @Override
                public void onError(SpeechError error) {
                    // Recorder errors end the session once with the generic error text.
                    if (!hasError) {
                        hasError = true;
                        AssistantActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listenIcon.setVisibility(View.VISIBLE);
                                stopRecording();
                                cancelTimer();
                                releaseWebSocket();
                                showErrorState("aiui_error");
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            Log.e("TSG", "xdeeeee------kkkk");
            e.printStackTrace();
        }
    }

    /**
     * Starts the 60-second cap: any previous timer and task are cancelled, then the new task runs
     * at once and every second after.
     */
    public void startTimer() {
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
                // The first run at 0 s sets 59 and the run at 60 s sets -1, which sets status "1"
                // so the next sent chunk ends the utterance.
                countdown--;
                if (countdown < 0) {
                    status = "1";
                    timerTask.cancel();
                }
            }
        };

        timer.schedule(timerTask, 0L, 1000L);
    }


    /**
     * Can be called repeatedly; each field is set to null after it is cancelled.
     */
    public void cancelTimer() {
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
     * Clears codeValid first so audio still arriving is dropped; any exception from stop,
     * including when no recorder has been created yet, is printed and ignored.
     */
    public final void stopRecording() {
        try {
            codeValid = false;
            audioRecorder.stop(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new player is created and initialized for every clip.
     */
    public final void playAudio(byte[] audioBytes) {
        sessionPlayer = new SessionPlayer(this.context2);
        sessionPlayer.init();
        sessionPlayer.play(audioBytes);
    }


    /**
     * Closes only an open socket but always drops the reference, so the next session builds a new
     * one.
     */
    public void releaseWebSocket() {
        if (webSocketClient != null) {
            if (webSocketClient.isOpen()) {
                webSocketClient.close();
            }
            webSocketClient = null;
        }
    }


    /**
     * Shows the text for one of five keys and returns the screen to its idle layout with the
     * listen icon; an unknown key changes only the animations and the icon. The parameter shadows
     * the status field, which is left unchanged.
     */
    public void showErrorState(String status) {
        speakImage.setVisibility(View.VISIBLE);
        switch (status) {
            case "error_listener":
                speakText.setText(R.string.error_listen);
                recommendLayout.setVisibility(View.VISIBLE);
                break;
            // skill_init goes through showText, which skips empty text and posts to the UI thread.
            case "skill_init":
                showText(this.getString(R.string.mic_voice));
                recommendLayout.setVisibility(View.INVISIBLE);
                break;

            case "error_net":
                speakText.setText(R.string.error_network);
                recommendLayout.setVisibility(View.VISIBLE);
                break;

            case "aiui_error":
                speakText.setText(R.string.aiui_error_voice);
                recommendLayout.setVisibility(View.VISIBLE);
                break;
            case "search_state":
                speakText.setText(searchResult);
                recommendLayout.setVisibility(View.VISIBLE);
                break;
        }

        voiceLine2.cancelAnimation();
        voiceLine2.setVisibility(View.GONE);
        voiceLine1.cancelAnimation();
        voiceLine1.setVisibility(View.GONE);
        loadingAnim.cancelAnimation();
        loadingAnim.setVisibility(View.GONE);
        listenIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Receives focus changes from the transient request in startRecognition and only logs them.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        public AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i("BaseActivity", "focusChange=" + focusChange);

        }
    }

    /**
     * Returns whether the manifest permission is granted and the MediaRecorder probe works, stores
     * that result in RecordSettings, and asks the system for the permission with code 1 when it is
     * not granted.
     */
    public boolean requestAudioPermission(boolean onlyCheck) {
        int value = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (value != 0) {
            ActivityCompat.requestPermissions(this, requiredPermissions, 1);
        }
        boolean val = value == 0;

        boolean strictval = canRecordAudio();
        Logger2.d("BaseActivity", "requestAudioPermissions:val:" + val + ",strictval:" + strictval);
        // Granted on paper but the probe fails: the explanation dialog is shown.
        if (val && !strictval) {
            showPermissionDialog();
        }
        if (val && strictval) {
            RecordSettings.setHasAudioPermissions(true);
        } else {
            RecordSettings.setHasAudioPermissions(false);
        }

        // With onlyCheck false, a delayed jump to this app's settings page is scheduled; if
        // onPause has set paused by then, for example because the system permission prompt came
        // up, the jump is skipped.
        if (!onlyCheck) {
            try {
                int version = Build.VERSION.SDK_INT;
                Log.d("BaseActivity", "version===" + version);
                // Delay by SDK level: 23 gives 170 ms, 24 and 25 give 150, 26 and 27 give 130, 28
                // gives 100, 29 and above give 90, and anything below 23 keeps 170.
                int delayTime = 170;
                if (version == 23) {
                    delayTime = 170;
                } else if (version == 24 || version == 25) {
                    delayTime = 150;
                } else if (version == 26 || version == 27) {
                    delayTime = 130;
                } else if (version == 28) {
                    delayTime = 100;
                } else if (version >= 29) {
                    delayTime = 90;
                }

                if (handler == null) {
                    handler = new MessageHandler(AssistantActivity.this);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!paused) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.fromParts("package", AssistantActivity.this.getPackageName(), null));
                            AssistantActivity.this.startActivity(intent);
                            loadingAnim.cancelAnimation();
                            voiceLine1.cancelAnimation();
                            Log.d("BaseActivity", "有没有走跳转设置页面");
                            voiceLine2.cancelAnimation();
                            AssistantActivity.this.finish();
                        }
                    }
                }, (long) delayTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return val && strictval;
    }


    @Override
    public void onPause() {
        Log.e("TSG", "onPause");
        // Read by the delayed settings jump; it stays true after the activity resumes.
        paused = true;
        super.onPause();
    }

    /**
     * Probes the microphone by actually starting an AMR recorder into a temp file; a successful
     * start returns true.
     */
    public boolean canRecordAudio() {
        File mAudioFile = null;
        final MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mAudioFile = File.createTempFile("permission", "test");
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(mAudioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            Logger2.d("BaseActivity", "strictCheckerStrictChecker:");
            return true;
        } catch (Throwable e) {
            Logger2.e("BaseActivity", "strictCheckerStrictChecker error:" + e.getMessage());
            // A failure with no message, or a device without the microphone feature, is still
            // reported as able to record; any other failure returns false.
            if (e.getMessage() == null) {
                return true;
            } else if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
                return true;
            }
        } finally {
            // Stop and release are each attempted with their exceptions ignored, and the temp file
            // is deleted, whether or not the probe succeeded.
            try {
                mediaRecorder.stop();
            } catch (Exception ignored) {
            }
            try {
                mediaRecorder.release();
            } catch (Exception ignored) {
            }
            if (mAudioFile != null && mAudioFile.exists()) {
                mAudioFile.delete();
            }

        }
        return false;
    }


    /**
     * Set only by the socket's onError; while it is true, sound in the recording callback no
     * longer shows the speaking animation.
     */
    public boolean speechEnded;


    /**
     * Merges one streaming dictation result into recognizedText: "apd" results append, while other
     * results append, replace a tail or replace the whole text, depending on sn, rg and the
     * previous result.
     */
    public void handleIatResult(JSONObject result) {
        try {
            /*判断是否是动态修正结果*/
            String pgs = result.optString("pgs");
            // Append result: its ws_s text is concatenated onto the current text.
            if ("apd".equals(pgs)) {
                /*追加结果*/
                String text = result.optString("ws_s");
                if (TextUtils.isEmpty(recognizedText)) {
                    recognizedText = text;
                } else {
                    recognizedText = new StringBuilder(recognizedText).append(text).toString();
                }

            } else {
                /*动态修正结果*/
                int sn = result.optInt("sn");
                String text = result.optString("ws_s");
                // Previous result's text and sequence number; for the first result of a session
                // these are "" and 0.
                String lastText = lastResult.optString("ws_s");
                int replaceSn = lastResult.optInt("sn");

                // A next-in-sequence result after an empty previous text appends; for example the
                // first result of a session with sn 1 gives 1 - 0 = 1 and empty lastText, so it is
                // appended to "".
                if ((sn - replaceSn) == 1 && TextUtils.isEmpty(lastText)) {
                    recognizedText = new StringBuilder(recognizedText).append(text).toString();
                } else {
                    /*获取需要替换的替换区域*/
                    JSONArray rgArray = result.optJSONArray("rg");
                    // rg holds the inclusive range of earlier sequence numbers that this result
                    // replaces.
                    int start = rgArray.getInt(0);
                    int end = rgArray.getInt(1);
                    if (replaceSn >= start && replaceSn <= end) {
                        /*上一条结果在替换区域内，用新结果替换它*/
                        String str = recognizedText.substring(0, recognizedText.lastIndexOf(lastText));
                        // Text "what is the", previous sn 2 with "the", new sn 3 with rg [2,2] and
                        // "the weather": lastIndexOf("the") is 8, the prefix "what is " is kept,
                        // and the result is "what is the weather".
                        recognizedText = new StringBuilder(str).append(text).toString();
                    } else {
                        // If the previous result lies outside the range, the new text replaces
                        // everything.
                        recognizedText = text;
                    }
                }
            }
            // Stored only after a successful merge; an exception, such as a missing rg, leaves
            // both the text and lastResult unchanged.
            lastResult = result;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the trimmed text for semantic understanding under the shared sessionId; results with a
     * body become message 19, errors become message 20, results without a body are dropped, and
     * empty text sends nothing.
     */
    public void startNlu(String requestStr) {
        Log.e("TSG", "start nlu");
        if (!TextUtils.isEmpty(requestStr)) {
            NluClient.getInstance().request(requestStr.trim(), sessionId, new NluListener() {
                @Override
                public void onResult(NluResult result) {
                    if (result.getBody() != null) {
                        if (handler != null) {
                            Message message = new Message();
                            message.what = 19;
                            message.obj = result;
                            handler.sendMessage(message);
                        }
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg, String sid) {
                    if (handler != null) {
                        handler.sendEmptyMessage(20);
                    }
                }
            });
        }
    }

    /**
     * The same two-part check as requestAudioPermission, without asking for anything; the combined
     * result is stored in RecordSettings.
     */
    public boolean hasRecordPermission() {
        boolean val = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean strictval = canRecordAudio();
        if (val && strictval) {
            RecordSettings.setHasAudioPermissions(true);
        } else {
            RecordSettings.setHasAudioPermissions(false);
        }
        return val && strictval;
    }

    /**
     * Synthesizes the text with the voice chosen in RecordSettings and fixed parameters passed as
     * strings; the result returns to the handler as message 21 and a failure as 22, and empty text
     * sends nothing.
     */
    public void startTts(String requestStr) {
        Log.e("TSG", "start TTS");
        voiceName = RecordSettings.getTtsVoicer2();
        OnlineTtsSessionParam mTtsParam = new OnlineTtsSessionParam();
        mTtsParam.setNative_voice_name(voiceName);
        mTtsParam.setPitch("50");
        mTtsParam.setVolume("10");
        mTtsParam.setSpeed("50");
        mTtsParam.setAudio_coding("raw");
        mTtsParam.setRead_english("0");
        mTtsParam.setRead_number("0");
        if (!TextUtils.isEmpty(requestStr)) {
            TtsClient.getInstance().synthesize(requestStr.trim(), mTtsParam, new TtsListener() {
                @Override
                public void onResult(TtsResult result) {
                    if (handler != null) {
                        Message message = new Message();
                        message.what = 21;
                        message.obj = result;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage, String sid) {
                    if (handler != null) {
                        handler.sendEmptyMessage(22);
                    }
                }
            });
        }
    }


    /**
     * Idle layout after an answer: listen icon shown, recommendations hidden, all animations
     * stopped.
     */
    public void showIdleState() {
        speakImage.setVisibility(View.VISIBLE);
        recommendLayout.setVisibility(View.INVISIBLE);
        listenIcon.setVisibility(View.VISIBLE);
        voiceLine1.cancelAnimation();
        voiceLine1.setVisibility(View.GONE);
        voiceLine2.cancelAnimation();
        voiceLine2.setVisibility(View.GONE);
        loadingAnim.cancelAnimation();
        loadingAnim.setVisibility(View.GONE);
    }

    /**
     * Posts to the UI thread and ignores empty text, so the current label stays.
     */
    public void showText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(text)) {
                    speakText.setText(text);
                }
            }
        });
    }

    /**
     * Replaces any existing socket with a new one that carries device and app headers, then
     * connects with a 6000 ms timeout.
     */
    public final void connectWebSocket(Map<String, String> header) {
        if (webSocketClient != null) {
            if (webSocketClient.isOpen()) {
                webSocketClient.close();
            }
            webSocketClient = null;
        }

        if (webSocketClient == null) {
            // Device model, OS version, package name and Android id are encoded with StringEncoder
            // when present and sent as "" otherwise; appUser is sent as it is.
            header.put("phoneModel", TextUtils.isEmpty(DeviceInfo.getDeviceModel()) ? "" : StringEncoder.encode(DeviceInfo.getDeviceModel()));
            header.put("osVersion", TextUtils.isEmpty(DeviceInfo.getSystemVersion()) ? "" : StringEncoder.encode(DeviceInfo.getSystemVersion()));
            header.put("packageName", TextUtils.isEmpty(MiguHelperConfig.getInstance().getAppContext().getPackageName()) ? "" : StringEncoder.encode(MiguHelperConfig.getInstance().getAppContext().getPackageName()));
            header.put("sdkVersion", "Hippo_SDK_A-V1.0.7");
            header.put("userId", TextUtils.isEmpty(DeviceInfo.getAndroidId()) ? "" : StringEncoder.encode(DeviceInfo.getAndroidId()));
            header.put("appUser", TextUtils.isEmpty(MiguHelperConfig.getInstance().getUserId()) ? "" : MiguHelperConfig.getInstance().getUserId());
            // The path is signed by RequestSigner for GET with no extra parameters and appended to
            // the configured host.
            URI uri = URI.create(MiguHelperConfig.assistantSocketHost + RequestSigner.getInstance().signPath("/lingxiyun/api/iat/v2", "GET", new HashMap<>()));
            webSocketClient = new IatWebSocket(uri, header) {
                @Override
                public void onMessage(String message) {
                    Log.e("TSG", "TSG-ddd:");
                    if (!TextUtils.isEmpty(message)) {
                        Log.e("TSG", "xx---xxx:");
                        // After the final result, all frames are dropped; the final frame sets
                        // answerReady here before it is posted, so the recording callback stops
                        // sending at once.
                        if (!answerReady) {
                            if (message.contains("\"endFlag\":true")) {
                                Log.e("TSG", "ff");
                                answerReady = true;
                            }
                            if (handler != null) {
                                Message message2 = new Message();
                                message2.what = 17;
                                message2.obj = message;
                                handler.sendMessage(message2);
                            }
                        }
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.e("TSG", "res:" + code + "," + reason);
                    // Close code 1000, the normal closure, is reported as a success; other codes
                    // are ignored while reconnects are still allowed, and once sendEnded is set
                    // they are reported and, for a still-live session, raise message 18 once.
                    if (code != 1000) {
                        Log.e("TSG", "res:");
                        if (!sendEnded) {
                            return;
                        }
                        Log.e("TSG", "sdfsfds:");
                        ConnectionMonitor.getInstance().reportIatV2(false, MiguHelperConfig.getInstance().getAppContext());
                        if (!hasError && !answerReady) {
                            Log.e("TSG", "sdfsfds11111:");
                            if (handler != null) {
                                handler.sendEmptyMessage(18);
                            }
                            hasError = true;
                        }
                    } else {
                        ConnectionMonitor.getInstance().reportIatV2(true, MiguHelperConfig.getInstance().getAppContext());
                    }
                }

                @Override
                public void onError(Exception ex) {
                    // Any socket error stops further reconnects and, for a live session, marks
                    // speechEnded and posts message 18 once.
                    sendEnded = true;
                    Log.e("TSG", "ex:" + ex.getLocalizedMessage());
                    if (!hasError && !answerReady) {
                        speechEnded = true;
                        if (handler != null) {
                            handler.sendEmptyMessage(18);
                        }
                        hasError = true;
                    }
                }

                @Override
                public void onOpen(ErrorInfo errorInfo) {
                    ConnectionMonitor.getInstance().startNewRequest();
                    Log.e("TSG", "xxx：" + (int) errorInfo.getCode());
                }
            };
            webSocketClient.setConnectionTimeout(6000);
            webSocketClient.connect();
        }
    }


    /**
     * Builds the dictation parameters on first use only.
     */
    public void initSessionParam() {
        if (iatParam == null) {
            iatParam = new OnlineIatSessionParam();
            iatParam.setBos(String.valueOf(bosMs));//前端点超时（毫秒）
            iatParam.setEos(String.valueOf(eosMs));//后端点超时（毫秒）
            iatParam.setAue("raw");//音频格式
            iatParam.setRst("json");//设置返回结果的格式
            iatParam.setRate("16k");//音频采样率
            iatParam.setRse("utf8");//文本编码格式
            iatParam.setDwa("wpgs");//取值只有 wpgs 时，代表返回结果会包含流式结果；
            iatParam.setTonedFlag("1");
        }
    }

    /**
     * Frame layout: the JSON length as 4 little-endian bytes, then the JSON bytes, then the audio.
     * For example {"endFlag":"0"} is 15 bytes, so bytes 0 to 3 are 15, 0, 0, 0, the JSON fills
     * bytes 4 to 18, and N audio bytes follow from byte 19, 19 + N bytes in all.
     */
    public static byte[] packAudioMessage(String jsonParam, byte[] audioBytes) {
        // Null audio is sent as an empty audio part.
        if (audioBytes == null) {
            audioBytes = new byte[0];
        }

        // 前4字节为小端序的参数长度，其后是参数JSON和音频数据
        int paramLength = jsonParam.getBytes().length;
        int dataLength = paramLength + 4;
        byte[] messageBody = new byte[dataLength + audioBytes.length];
        messageBody[0] = (byte) (paramLength & 0xFF);
        messageBody[1] = (byte) ((paramLength & 0xFF00) >> 8);
        messageBody[2] = (byte) ((paramLength & 0xFF0000) >> 16);
        messageBody[3] = (byte) ((paramLength & 0xFF000000) >> 24);
        System.arraycopy(jsonParam.getBytes(StandardCharsets.UTF_8), 0, messageBody, 4, paramLength);
        System.arraycopy(audioBytes, 0, messageBody, dataLength, audioBytes.length);
        return messageBody;
    }

    /**
     * Builds the full weather card from one entry; a missing key, or an airData value that is not
     * an int, makes it return null.
     */
    public static ImageItem2 parseWeatherInfo(JSONObject weatherInfoBean) {
        try {
            String weatherCondition = weatherInfoBean.getString("img");
            /*当前温度*/
            String curTem = weatherInfoBean.getString("temp");
            /*天气状况*/
            String areaName = weatherInfoBean.getString("weather");
            /*温度范围*/
            String wtTem = weatherInfoBean.getString("tempRange");
            /*空气质量*/
            String airDes = weatherInfoBean.getString("airQuality");
            /*星期*/
            String date = weatherInfoBean.getString("week");

            String city = weatherInfoBean.getString("city");
            /*空气指数*/
            int aqi = weatherInfoBean.getInt("airData");

            return new ImageItem2(date, weatherCondition, areaName, curTem, wtTem, airDes, aqi, city);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one forecast item from an entry; current temperature, air text and city are left
     * empty and the air index is 0.
     */
    public static ImageItem2 parseWeatherItem(JSONObject weatherItemInfoBean) {
        try {
            String weatherCondition = weatherItemInfoBean.getString("img");
            /*天气状况*/
            String areaName = weatherItemInfoBean.getString("weather");
            /*温度范围*/
            String wtTem = weatherItemInfoBean.getString("tempRange");
            /*星期*/
            String date = weatherItemInfoBean.getString("week");

            return new ImageItem2(date, weatherCondition, areaName, "", wtTem, "", 0, "");

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
