/*
 * Hosts a web training page in a WebView and serves it as a native bridge for building a personal
 * voice model. The page calls JsBridge methods for five jobs: fetching a prompt text, running a
 * microphone level check, recording PCM to a temp file, replaying it, and uploading it as WAV and
 * then starting the training task. Each answer goes back to the page as a javascript: URL, loaded
 * either through the main-thread messageHandler or by webView.post. recordTaskId is cleared by the
 * prompt request and replaced with the task_id from each file upload, and that value is sent with
 * later uploads and with the final task start. trainSucceeded decides whether leaving the screen
 * reports onTrainError.
 */
package com.cmcc.miguhelpersdk.webview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.cmcc.miguhelpersdk.AudioRecorder2;
import com.cmcc.miguhelpersdk.IndividualVoiceService;
import com.cmcc.miguhelpersdk.JsonResponseCallback;
import com.cmcc.miguhelpersdk.Logger2;
import com.cmcc.miguhelpersdk.MiguHelperConfig;
import com.cmcc.miguhelpersdk.NetworkUtils2;
import com.cmcc.miguhelpersdk.R;
import com.cmcc.miguhelpersdk.TrainWebViewClient;
import com.cmcc.miguhelpersdk.WavConverter;
import com.cmcc.miguhelpersdk.WebViewManager;
import com.cmcc.miguhelpersdk.activity.BaseActivity;
import com.cmcc.miguhelpersdk.player.SessionPlayer;
import com.cmcc.miguhelpersdk.player.SpeechError;
import com.cmcc.miguhelpersdk.player.SynthesizerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Random;

import org.json.JSONObject;

public class TrainWebViewActivity extends BaseActivity {
    public String url;
    public String userId;
    /**
     * Created during activity construction, so it is bound to the main thread's looper and can
     * touch the WebView; what 1 reports a volume level in arg1, what 2 reports a recording
     * failure, and what 3 reports that permissions are missing.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (webView != null) {
                    webView.loadUrl("javascript:startCheckRecordResponse('" + msg.arg1 + "')");
                }
            } else if (msg.what == 2) {
                if (webView != null) {
                    webView.loadUrl("javascript:startRecordResponse('1')");
                }
            }else if(msg.what==3){
                if (webView != null) {
                    webView.loadUrl("javascript:recordOrFilePermission('1')");
                }
            }
        }
    };
    public AudioRecorder2 recorder;
    public FileOutputStream pcmStream;
    public WebView webView;
    /**
     * Both tmp.pcm and tmp.wav live here, so every recording overwrites the previous one.
     */
    public String cacheDir = Environment.getExternalStorageDirectory() + "/msc/tmp/";
    /**
     * Set from the recorder's state callback and cleared by closeRecordStream; audio frames are
     * written only while it is true.
     */
    public boolean recording;
    /**
     * Becomes true only when the task upload returns ret_code "000000", which stops the back
     * button and back key from reporting onTrainError.
     */
    public boolean trainSucceeded;
    public TextView titleView;
    public ImageView backButton;
    public FrameLayout frameContainer;
    /**
     * True only when this screen set up the shared WebView from a URL, so onDestroy destroys it
     * only in that case.
     */
    public boolean webViewPooled;
    /**
     * Smallest buffer AudioRecord accepts for 8000 Hz, default channel, 16-bit PCM; the volume
     * check uses it both as the record buffer size and as the sample array length.
     */
    public static final int bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    public AudioRecord audioRecord;
    /**
     * Keeps the volume thread's loop running; clearing it ends the loop on that thread's next
     * pass.
     */
    public boolean checkingVolume;
    /**
     * Guards audioRecord so the volume thread, startVolumeCheck and onDestroy never use or release
     * the same AudioRecord at the same time.
     */
    public Object volumeLock = new Object();
    public SessionPlayer sessionPlayer;
    /**
     * Cleared when a prompt text is requested and filled from the task_id of each file upload
     * response.
     */
    public String recordTaskId;
    /**
     * Checked once in onCreate and never requested here; startCheckRecord and startRecord read it
     * to choose between capturing audio and sending what 3.
     */
    public boolean permissionsGranted=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any page can call the bridge, so permissionsGranted is set before the first
        // record request.
        checkPermissions();
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        userId = getIntent().getStringExtra("userId");
        Logger2.e("WebViewActivity", "title = " + title + "\n url = " + url);
        setContentView(R.layout.helper_activity_webview);
        frameContainer = (FrameLayout) findViewById(R.id.container);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        backButton = (ImageView) findViewById(R.id.imv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving before a successful task upload counts as a failed training for the
                // listener.
                if(!trainSucceeded) {
                    MiguHelperConfig.getInstance().getTrainListener().onTrainError();
                }
                finish();
            }
        });
        // Without a network the container is hidden and webView stays null, which is why every
        // callback below checks webView before loading script.
        if (!NetworkUtils2.isNetworkConnected()) {
            frameContainer.setVisibility(View.GONE);
            return;
        }
        // A non-empty URL gets a freshly reset pooled WebView with the bridge installed; otherwise
        // the existing pooled WebView is shown as it is.
        if (!TextUtils.isEmpty(url)) {
            webViewPooled = true;
            trainSucceeded = false;
            WebViewManager.getInstance().reset();
            webView = WebViewManager.getInstance().getWebView();
            frameContainer.addView(webView);
            // 启用WebView的JavaScript支持
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true); // 开启DOM storage
            webSettings.setLoadWithOverviewMode(true); // 自适应屏幕大小
            webSettings.setUseWideViewPort(true); // 支持<meta>标签中的宽度定义
            webSettings.setPluginState(WebSettings.PluginState.ON); // 开启插件
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webSettings.setMediaPlaybackRequiresUserGesture(false); // 允许JS代码播放媒体
            webSettings.setAllowUniversalAccessFromFileURLs(true); // 允许file://对所有源http:访问
            webView.setWebViewClient(new TrainWebViewClient(this));
            JsBridge jsBridge = new JsBridge();
            // Exposes JsBridge to page script as window.android.
            webView.addJavascriptInterface(jsBridge, "android");
            webView.loadUrl(url);
        } else {
            // Reuses the pooled WebView without loading anything; it has to be detached from any
            // earlier parent first, because a view can belong to only one parent.
            webView = WebViewManager.getInstance().getWebView();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            frameContainer.addView(webView);
        }


    }

    @Override
    public void onDestroy() {
        // Detaches the WebView before a possible destroy, so a pooled instance kept alive is not
        // still held by this layout.
        frameContainer.removeAllViews();
        //destroyWebView
        if (webViewPooled) {
            WebViewManager.getInstance().destroyWebView();
        }
        // Removing queued messages and clearing the handler stops late volume or error messages
        // from reaching a page that is going away.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        // Releasing under the lock and clearing the field makes a running volume thread see that
        // its record is no longer current and leave its loop.
        synchronized (volumeLock) {
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        }
        closeRecordStream();
        if (sessionPlayer != null) {
            sessionPlayer.stopSpeaking();
            sessionPlayer = null;
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is still passed on to the superclass, so the activity closes as usual after
        // the report.
        if (keyCode == KeyEvent.KEYCODE_BACK && !trainSucceeded) {
            MiguHelperConfig.getInstance().getTrainListener().onTrainError();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissLoading();
    }

    // 将字符串转成JS字符串字面量，避免内容中的引号破坏脚本
    private static String toJsString(String value) {
        // JSONObject.quote adds double quotes and escapes, so a'b"c becomes "a'b\"c";
        // String.valueOf turns a null value into the text null instead of throwing.
        return JSONObject.quote(String.valueOf(value));
    }

    public final void checkPermissions() {
        // Before Android M, permissions granted at install time are enough, so the check is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查读写SD卡和录音权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionsGranted=false;
            }else{
                permissionsGranted=true;
            }
        } else {
            permissionsGranted = true;
        }
    }

    public void stopVolumeCheck() {
        // Only clears the flag; the thread stops and releases its AudioRecord by itself at the end
        // of the loop.
        checkingVolume = false;
    }

    public void startVolumeCheck() {
        // A second start while a check is running is ignored, so at most one record is opened per
        // running check.
        if (checkingVolume) {
            return;
        }
        // Built on the calling bridge thread and published under the lock; a later check or
        // onDestroy that replaces or clears audioRecord tells this thread to stop.
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        synchronized (volumeLock) {
            audioRecord = record;
        }
        checkingVolume = true;
        Thread t = new Thread(
                new Runnable() {

                    @Override
                    public void run() {
                        synchronized (volumeLock) {
                            // Starts only if the record is still current, in case onDestroy
                            // cleared it before this thread ran.
                            if (audioRecord == record) {
                                record.startRecording();
                            }
                        }
                        short[] buffer = new short[bufferSize];
                        // 音量计算
                        while (checkingVolume) {
                            try {
                                //负责从声音驱动中得到刚录制的音频数据，其中buffer是存储这些音频数据的数组，
                                // 它其实是一个缓冲器。返回值表示读回了多少个数据。
                                int bufferReadResult;
                                synchronized (volumeLock) {
                                    // Exits when a newer check or onDestroy has taken over
                                    // audioRecord, so this thread never reads from a record it
                                    // doesn't own.
                                    if (audioRecord != record) {
                                        break;
                                    }
                                    bufferReadResult = record.read(buffer, 0, bufferSize);
                                }
                                long v = 0;
                                // 将 buffer 内容取出，进行平方和运算
                                for (int i = 0; i < bufferSize; i++) {
                                    v += buffer[i] * buffer[i];
                                }
                                // 平方和除以数据总长度，得到音量大小。可以获取白噪声值，然后对实际采样进行标准化。
                                // 如果想利用这个数值进行操作，建议用 sendMessage 将其抛出，在 Handler 里进行处理。
                                int db = (int) (10 * Math.log10(((double) v / bufferReadResult)));
                                // Silence makes the square sum 0, so log10 gives negative
                                // infinity, the int cast gives Integer.MIN_VALUE, and this clamp
                                // turns it into 0.
                                if (db < 0) {
                                    db = 0;
                                }
                                Message msg = new Message();
                                msg.what = 1;
                                msg.arg1 = db;
                                messageHandler.sendMessage(msg);
                                // wait releases volumeLock during the 100 ms pause, so onDestroy
                                // or a new check can take the lock between reads.
                                synchronized (volumeLock) {
                                    try {
                                        volumeLock.wait(100); // 等待 100ms 后再次检测
                                    } catch (InterruptedException ignored) {
                                        ignored.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure in a pass, including a send on a handler cleared by
                                // onDestroy, ends the loop instead of retrying.
                                checkingVolume = false;
                            }
                        }
                        // The field is cleared only if it still points to this record, so a newer
                        // check's record is left alone.
                        synchronized (volumeLock) {
                            if (audioRecord == record) {
                                audioRecord = null;
                            }
                            // A record already released by onDestroy is no longer initialized, so
                            // stop is skipped and only release runs.
                            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                                record.stop();
                            }
                            record.release();
                        }
                    }
                }
        );
        t.start();
    }

    public void requestRecognition() {
        // A new prompt begins a new training session, so the next file upload goes out without a
        // task id.
        recordTaskId="";
        Random random = new Random();
        // 生成一个 0 到 9 的随机数
        int randomNumber = random.nextInt(10);
        // The id sent is "100" followed by one random digit, giving a value from "1000" through
        // "1009".
        IndividualVoiceService.getInstance().getTrainText("100" + String.valueOf(randomNumber), new JsonResponseCallback() {
            @Override
            public void onError(String code, final String msg) {
                Log.e("TSG", "getRecordText code:" + code + ",msg:" + msg);
                if (webView != null) {
                    // Service callbacks may arrive off the main thread, so script is loaded
                    // through the WebView's own queue.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getRecordTextResponse(" + toJsString(code) + "," + toJsString(msg) + ")");
                        }
                    });
                }
            }

            @Override
            public void onResponse(final JSONObject result) {
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Success is reported as code '0' with the whole response JSON as a
                            // quoted string.
                            webView.loadUrl("javascript:getRecordTextResponse('0'," + toJsString(result.toString()) + ")");
                        }
                    });
                }
            }
        });
    }

    public void playTmpAudio() {
        try {
            String pcmFilePath = cacheDir + "tmp" + ".pcm";
            File pcmFile = new File(pcmFilePath);
            // Any earlier playback is stopped first, so only one SessionPlayer plays at a time.
            stopPlayback();
            sessionPlayer = new SessionPlayer(this);
            sessionPlayer.init();
            sessionPlayer.setPlayListener(new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {

                }

                @Override
                public void onBufferProgress(int i, int i1, int i2, String s) {

                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onSpeakProgress(int i, int i1, int i2) {

                }

                @Override
                public void onBufferProgressWithText(int percent, int beginPos, int endPos, String text, String equals) {

                }

                @Override
                public void onCompleted(SpeechError speechError) {
                    // The page hears only about playback that completed without error; failures
                    // send it nothing.
                    if (speechError == null) {
                        if (webView != null) {
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl("javascript:playTmpResponse('1')");
                                }
                            });
                        }
                    }
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

                }
            });
            //开始播放
            sessionPlayer.play(pcmFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        try {
            if (sessionPlayer != null) {
                sessionPlayer.stopSpeaking();
                sessionPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startRecordingPcm() {
        try {
            String pcmFilePath = cacheDir + "tmp" + ".pcm";
            File pcmFile = new File(pcmFilePath);
            // Stale pcm and wav files are deleted so that an upload never sends audio from an
            // earlier take.
            if (pcmFile.exists()) {
                pcmFile.delete();
            }
            String wavFilePath = cacheDir + "tmp" + ".wav";
            File wavFile = new File(wavFilePath);
            if (wavFile.exists()) {
                wavFile.delete();
            }
            // The directory may not exist on first use, so mkdirs creates it before the empty pcm
            // file is created.
            if (!pcmFile.exists()) {
                File parent = new File(pcmFile.getParent());
                parent.mkdirs();
                pcmFile.createNewFile();
            }
            // This stream is shared with closeRecordStream, which closes it and sets it to null;
            // the data callback checks for null before every write.
            pcmStream = new FileOutputStream(pcmFile);
            recorder = new AudioRecorder2(16000, 40);
            recorder.start(new AudioRecorder2.AudioDataCallback() {
                @Override
                public void onAudioData(byte[] buffer, int offsetInBytes, int sizeInBytes) {
                    // Frames that arrive before the recorder reports it is recording, or after
                    // closeRecordStream, are dropped.
                    if (recording) {
                        // 创建每帧的ByteBuffer
                        ByteBuffer frameBuffer = ByteBuffer.allocate(sizeInBytes);
                        // Copies sizeInBytes bytes into a new array of exactly that length, so the
                        // write call adds only this frame's bytes.
                        frameBuffer.put(buffer, 0, sizeInBytes);
                        frameBuffer.rewind();
                        // 获取每帧数据的字节数组
                        byte[] frameData = frameBuffer.array();
                        //写入文件
                        if (pcmStream != null) {
                            try {
                                pcmStream.write(frameData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Log.e("TSG", "不在录音状态------stop");
                    }
                }

                @Override
                public void onRecordEnd() {

                }

                @Override
                public void onError(SpeechError errorResponse) {
                    // A recorder error ends the take and tells the page through what 2 that
                    // recording failed.
                    closeRecordStream();
                    Message msg = new Message();
                    msg.what = 2;
                    messageHandler.sendMessage(msg);
                }

                @Override
                public void onRecordingStateChanged(boolean isRecording) {
                    // The recorder's own state drives the write gate, so no frames are written
                    // before recording has started.
                    recording = isRecording;
                }
            });
        } catch (Exception e) {
            closeRecordStream();
            Message msg = new Message();
            msg.what = 2;
            messageHandler.sendMessage(msg);
            e.printStackTrace();
        }

    }

    public final void closeRecordStream() {
        try {
            // The gate is cleared before the stream closes, so a frame that arrives during the
            // close is dropped instead of written.
            recording = false;
            if (pcmStream != null) {
                pcmStream.close();
                pcmStream = null;
            }
            if (recorder != null) {
                recorder.stop(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadTrainTask(final String text) {
        // Uses the recordTaskId left by the last file upload to start training on the uploaded
        // audio.
        IndividualVoiceService.getInstance().startTask(userId, recordTaskId, text, new JsonResponseCallback() {
            @Override
            public void onError(String code, final String msg) {
                Log.e("TSG", "upTrainTask code:" + code + ",msg:" + msg);
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:onUpTrainTaskResponse(" + toJsString(code) + "," + toJsString(msg) + ")");
                        }
                    });
                }
            }

            @Override
            public void onResponse(final JSONObject result) {
                Log.e("TSG", "upTrainTask hh:" + result.toString());
                try {
                    JSONObject json1 = result.optJSONObject("base");
                    if (json1 != null) {
                        String retCode = json1.optString("ret_code", "");
                        // Only this return code counts as success: it sets trainSucceeded,
                        // notifies the listener with the task id and removes the temp audio.
                        if ("000000".equals(retCode)) {
                            trainSucceeded = true;
                            MiguHelperConfig.getInstance().getTrainListener().onTrainFinish(recordTaskId);
                            try {
                                // 删除临时录音文件
                                String pcmFilePath = cacheDir + "tmp" + ".pcm";
                                File pcmFile = new File(pcmFilePath);
                                if (pcmFile.exists()) {
                                    pcmFile.delete();
                                }
                                String wavFilePath = cacheDir + "tmp" + ".wav";
                                File wavFile = new File(wavFilePath);
                                if (wavFile.exists()) {
                                    wavFile.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The page gets code '0' with the raw response whether or not ret_code matched, so
                // it must read the result itself.
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:onUpTrainTaskResponse('0'," + toJsString(result.toString()) + ")");
                        }
                    });
                }
            }
        });
    }

    public static void start3(Context context, String url, String title, String userId) {
        Intent intent = new Intent(context, TrainWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("userId", userId);
        // NEW_TASK lets this be started from a Context that is not an activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void uploadTrainFile(String _text, String _res_id, String _g_id) {
        String pcmFilePath = cacheDir + "tmp" + ".pcm";
        String wavFilePath = cacheDir + "tmp" + ".wav";
        // The take is wrapped as WAV using the same 16000 value given to AudioRecorder2, and
        // written over tmp.wav, before upload.
        WavConverter.convertPcmToWav(pcmFilePath, wavFilePath, 16000, 1, 16);
        File wavFile = new File(wavFilePath);
        // recordTaskId is empty for the first upload after a prompt request; each successful
        // upload then supplies the id for the next call.
        IndividualVoiceService.getInstance().uploadTrainTask(wavFile, userId, "", recordTaskId, _text, _res_id, _g_id, new JsonResponseCallback() {
            @Override
            public void onError(String code, final String msg) {
                Log.e("TSG", "upTrainFile code:" + code + ",msg:" + msg);
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:stopRecordResponse(" + toJsString(code) + "," + toJsString(msg) + ")");
                        }
                    });
                }
            }

            @Override
            public void onResponse(final JSONObject result) {
                try {
                    // optString gives an empty string when task_id is absent, so a response
                    // without it clears the stored id.
                    recordTaskId = result.optString("task_id");
                } catch (Exception e) {
                }
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:stopRecordResponse('0'," + toJsString(result.toString()) + ")");
                        }
                    });
                }
            }
        });
    }

    /**
     * Page script calls these methods on a WebView background thread, so replies to the page go
     * through messageHandler or webView.post rather than directly.
     */
    public class JsBridge {

        @JavascriptInterface
        public void getRecordText() {
            Log.e("TSG", "getRecordText============");
            requestRecognition();
        }

        @JavascriptInterface
        public void onFinish() {
            Log.e("TSG", "onFinish============");
            // Closes the screen without touching trainSucceeded, so the listener is not notified
            // on this path.
            finish();
        }

        @JavascriptInterface
        public void onUpTrainTask(String text) {
            Log.e("TSG", "onUpTrainTask============");
            uploadTrainTask(text);
        }

        @JavascriptInterface
        public void playTmp() {
            Log.e("TSG", "playTmp============");
            playTmpAudio();
        }

        @JavascriptInterface
        public void startCheckRecord() {
            Log.e("TSG", "startCheckRecord============");
            try {
                // Without permissions no AudioRecord is created and the page receives
                // recordOrFilePermission('1').
                if (permissionsGranted) {
                    startVolumeCheck();
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    messageHandler.sendMessage(msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void startRecord() {
            Log.e("TSG", "startRecord============");
            try {
                if (permissionsGranted) {
                    startRecordingPcm();
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    messageHandler.sendMessage(msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void stopCheckRecord() {
            Log.e("TSG", "stopCheckRecord============");
            try {
                // Only signals the loop, so a few more level messages can still arrive before the
                // thread exits.
                stopVolumeCheck();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void stopPlayTmp() {
            Log.e("TSG", "stopPlayTmp============");
            stopPlayback();
        }

        @JavascriptInterface
        public void stopRecord(final String code, final String msg, final String _text, final String _res_id, final String _g_id) {
            Log.e("TSG", "stopRecord============");
            // The take is always closed first, so a cancelled recording also stops the recorder
            // and flushes the file.
            closeRecordStream();
            // Code "0" means the user finished the take and it should be uploaded; any other code
            // keeps the file but sends nothing.
            if (code.equals("0")) {
                uploadTrainFile(_text, _res_id, _g_id);
            } else {
                Log.e("TSG", "用户取消录音");
            }
        }
    }
}
