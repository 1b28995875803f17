/*
 * A press-and-hold text view that records audio while it is held and shows a bottom RecordDialog.
 * On release it sends, cancels or shows a finish panel, depending on where the finger is.
 * ACTION_DOWN starts AudioRecorder writing to a timestamped .pcm path and starts a one-second
 * tick; after 50 s the tick hands over to a 10 s CountDownTimer that ends the recording by itself.
 * Sending converts the pcm to mp3 with FFmpeg to measure its length before calling
 * OnFinishedRecordListener. Sliding up into the right half starts speech-to-text, whose results
 * come back through getResult, fail and closing. setOnFinishedRecordListener must be called before
 * the first touch.
 */
package com.zj.mobile.message.widget;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.gson.Gson;
import com.manna.audio.utils.AudioStorageUtils;
import com.zj.mobile.ResultListener;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.Audio2Text2;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.dialog.RecordDialog;
import com.zj.mobile.util.AudioRecorder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <description> 按住说话的button
 */
public class RecordButton extends AppCompatTextView implements ResultListener, AudioRecorder.AudioCaptureListener {
    private static final String TAG = "ZRV_LOG";

    /**
     * Caps the reported duration. With COUNT_DOWN it also sets when the countdown starts: 60000 -
     * 10000 = 50000 ms.
     */
    private final int MAX_INTERVAL_TIME = 60000;//录音的最长时间
    private final int COUNT_DOWN = 10000;//倒计时
    /**
     * Message posted to volumeHandler 500 ms after a too-short press, to stop the recorder and
     * close both dialogs.
     */
    private static final int SHORT_TIME_WHAT = -100;
    private OnFinishedRecordListener finishedListener;//录音完成后的回调

    /**
     * Static, so all RecordButton instances share one start timestamp; every duration check in
     * this class compares against it.
     */
    private static long startTime;//开始说话时间戳

    private final Handler mHandler = new Handler();
    private AudioRecorder audioCapture;
    /**
     * Time of the last release; touches within 500 ms after it are swallowed.
     */
    private long actionUpTime = 0;
    /**
     * Set once finishRecord or cancelRecord has ended this press, so later MOVE, UP or countdown
     * events don't end it twice; cleared on ACTION_DOWN.
     */
    private boolean isSend;
    private String filePath;
    private AppCompatActivity activity;
    private RecordDialog recordDialog;
    /**
     * True from the start of recognition for this press until a result arrives with its end flag
     * set.
     */
    private boolean isConverting = false;
    /**
     * Last touch coordinates, kept so the countdown's onFinish can decide send or cancel when no
     * UP event came.
     */
    private float momentX = 0;
    private float momentY = 0;
    private CountDownTimer  mCountDownTimer;
    private Handler volumeHandler ;
    private LinearLayout parent;
    private Dialog shortTimeDialog;
    private boolean isCancel;
    /**
     * Recognized text segments, appended in arrival order; reset on each press.
     */
    private String convertResult;
    /**
     * Each run adds 1000 ms but reschedules after 980 ms; the first run comes 1000 ms after
     * startRecording. On the 51st run the count is 51000 > 50000, so ticking stops and countDown
     * takes over.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //定时的时间结束以后，在这里回调刷新UI
            startCountTime += 1000;
            if (startCountTime  > MAX_INTERVAL_TIME - COUNT_DOWN){
                controllDateOpen(false);
                countDown();
            } else {
                //这种方式是重复调用的
                mHandler.postDelayed(this, 980);
            }
        }
    };

    /**
     * The activity supplies the fragment manager for the dialog and the UI thread for recognition
     * results.
     */
    public void setOnFinishedRecordListener(AppCompatActivity activity,OnFinishedRecordListener listener) {
        this.activity = activity;
        this.finishedListener = listener;
    }
    public RecordButton(Context context) {
        super(context);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //录音文件的路径
        filePath = getFilePath();
        audioCapture = new AudioRecorder();
        audioCapture.setCaptureListener(this);
        // The no-argument Handler binds to the looper of the constructing thread; it only acts on
        // SHORT_TIME_WHAT.
        volumeHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SHORT_TIME_WHAT){
                    closeShortTimeDialog();
                    stopRecording();
                    recordDialog.dismiss();
                }
            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are stored before the debounce check, so the countdown sees even swallowed
        // moves.
        momentX = event.getX();
        momentY = event.getY();
        if (System.currentTimeMillis() - actionUpTime <= 500){
            //防止录音被多次触发
            return true;
        }
        int action = event.getAction();

        if (event.getY() < 0){
            isCancel = true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                setText("松开 发送");

                isSend = false;

                File file = new File(ToolsUtils.AUDIO_DIR);
                if (!file.exists()){
                    //录音文件夹不存在，新建录音文件夹
                    file.mkdirs();
                }

                //显示上滑取消对话框，同时开始录音
                initDialogAndStartRecord();
                // The cast requires the direct parent to be a LinearLayout; its size drives all
                // position tests below.
                parent = (LinearLayout) getParent();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");

                // A press shorter than 1200 ms goes through finishRecord's short path, which
                // deletes the file and shows the short-time dialog.
                if((System.currentTimeMillis() - startTime) < MIN_INTERVAL_TIME) {// 如果按住时间小于1.2s本次录音无效
                    if (recordDialog != null){
                        recordDialog.dismiss();
                    }
                    finishRecord(false);

                }
                else if (recordDialog.getLlBottom() != null && parent.getHeight() - (event.getY() + getY()) - event.getY() < recordDialog.getLlBottom().getHeight() && System.currentTimeMillis() - startTime <= MAX_INTERVAL_TIME) {
                    Log.d(TAG, "结束录音:");
                    if (!isSend) {
                        finishRecord(true);
                    }
                } else {
                    //根据event.getX()判断是发送还是取消
                    if (!isSend) {
                        // Finger in parent coordinates, doubled, against the width tests for the
                        // right half. Example: width 1080, getX 0, x 600 gives 1200 > 1080, so the
                        // finish panel is shown; in the left half the recording is discarded.
                        if ((getX() + event.getX()) * 2 > parent.getWidth()) {
                            finishRecord(false);
                        } else {
                            cancelRecord();
                        }
                    }
                }

                //防止出现多次录音的问题
                actionUpTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:

                // Moves after the press has ended, for example by the countdown, change nothing.
                if (isSend){
                    return true;
                }

                if (recordDialog != null && recordDialog.isVisible()){
                    // Above the bottom area, the right half shows the converting state and the
                    // left half shows cancel; inside the area the dialog shows its normal state.
                    if (parent.getHeight() - (event.getY() + getY()) - event.getY() > recordDialog.getLlBottom().getHeight()){
                        //上滑可以取消
                        if ((event.getX() + getX()) * 2 > parent.getWidth()){
                            recordDialog.showConverting();

                            // Recognition starts at most once per press, and only after 1500 ms of
                            // recording.
                            if ((System.currentTimeMillis() - startTime > 1500) && !isConverting){
                                InjectionWrapper.getTempInjection().realAudio2Text(filePath, this);
                                isConverting = true;
                            }

                        } else {
                            recordDialog.showCancel();
                        }
                    } else {
                        recordDialog.showNormal();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * desc: 初始化录音对话框并且开始录音
     *
     */
    private void initDialogAndStartRecord(){
        // A new dialog is made on each press. Removing a pending SHORT_TIME_WHAT keeps the
        // previous short press from stopping this new recording.
        finishedListener.onStartRecord();
        startTime = System.currentTimeMillis();
        if (volumeHandler != null){
            volumeHandler.removeMessages(SHORT_TIME_WHAT);
        }
        convertResult = "";
        isConverting = false;
        recordDialog = new RecordDialog();
        recordDialog.setTitleBarHeight(titleBarHeight);
        // On confirm, the send-audio view runs FFmpeg again and reports the mp3 path with whole
        // seconds capped at 60; the convert-confirm view reports the dialog's edited text instead.
        recordDialog.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT).isBottom(true).setCanceledOnTouchOutside(false).onDialogDismissListener((isConfirm, view) -> {
                    if (isConfirm){
                        if (view.getId() == R.id.ll_finish_send_audio) {
                            long milliSec = getDuration();
                            if (milliSec > MAX_INTERVAL_TIME) {
                                milliSec = MAX_INTERVAL_TIME;
                            }
                            finishedListener.onFinishedRecord(filePath.replace(".pcm", ".mp3"), (int) Math.floor(milliSec / 1000d));
                        } else if (view.getId() == R.id.iv_finish_confirm) {
                            //文字转轴
                            finishedListener.onFinishedRecord(recordDialog.getEtConvertResult());
                        }
                    }
                }).show(activity.getSupportFragmentManager());
        startRecording();
    }

    /**
     * Stops the tick and any countdown before deciding. On the short path the recorder keeps
     * running until SHORT_TIME_WHAT fires 500 ms later. Otherwise durations are floored, so 7850
     * ms is reported as 7.
     */
    private void finishRecord(boolean isSendAudio){
        isSend = true;
        controllDateOpen(false);
        isCancel = false;
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if((System.currentTimeMillis() - startTime) < MIN_INTERVAL_TIME) {// 如果按住时间小于1.2s本次录音无效
            Log.d(TAG, "说话时间太短");
            isCancel = true;
            showShortTimeDialog();
            volumeHandler.sendEmptyMessageDelayed(SHORT_TIME_WHAT, 500);

            File file = new File(filePath);
            file.delete();

            postDelayed(() -> isCancel = false,  500);
            return;
        }else {
            stopRecording();
            Log.d(TAG, "录音完成的路径:" + filePath);

            if (isSendAudio){
                long milliSec = getDuration();
                if (recordDialog != null && recordDialog.isVisible()){
                    recordDialog.dismiss();
                }
                if (milliSec > MAX_INTERVAL_TIME){
                    milliSec = MAX_INTERVAL_TIME;
                }

                finishedListener.onFinishedRecord(filePath.replace(".pcm", ".mp3"), (int) Math.floor(milliSec / 1000d));
            } else {
                // Without sending, the dialog shows whether any text was recognized and whether
                // recognition is still running.
                recordDialog.showFinish(!TextUtils.isEmpty(convertResult),  isConverting);
            }

        }
    }

    private void showShortTimeDialog() {
        shortTimeDialog = new Dialog(getContext(),R.style.like_toast_dialog_style);
        View view = View.inflate(getContext(),R.layout.moa_dialog_record_short_time,null);
        shortTimeDialog.setContentView(view,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams layoutParams= shortTimeDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        shortTimeDialog.show();
    }

    private void closeShortTimeDialog(){
        shortTimeDialog.dismiss();
    }

    /**
     * Deletes audio_temp.pcm in the audio dir, then runs FFmpeg synchronously with the given raw
     * 16 kHz mono input options, writing the mp3 beside the pcm. The mp3 is read by MediaPlayer
     * for its length. Return code 255 means cancelled in mobile-ffmpeg. Any failure returns 0, and
     * the player is released in every case.
     */
    private long getDuration(){
        long milliSec = 0;
        MediaPlayer player = new MediaPlayer();
        try {
            String audioTempPath = AudioStorageUtils.getAudioDir(getContext()) + "/audio_temp.pcm";
            File fileTemp = new File(audioTempPath);
            if (fileTemp.exists()){
                fileTemp.delete();
            }

            String filepath_mp3 = filePath.replace(".pcm", ".mp3");
            int rc = FFmpeg.execute("-f s16be -ac 1 -ar 16000 -acodec pcm_s16le -i " + filePath + " " + filepath_mp3);
            if (rc == 0) {
                Log.i(
                        "mobile-ffmpeg",
                        "convert mp3 success");
                player.setDataSource(filepath_mp3);
                //准备
                player.prepare();

                player.getDuration();
                milliSec = player.getDuration();
                Log.d(TAG, "获取到的时长:" + milliSec / 1000);
            } else if (rc == 255) {
                Log.i("mobile-ffmpeg", "convert mp3 cancelled by user.");
            } else {
                Log.i("mobile-ffmpeg", String.format("convert mp3 success Command execution failed with rc=%d and the output below.", rc));
                Config.printLastCommandOutput(4);
            }
        } catch (Exception e) {
            Log.d(TAG, "获取到的时长异常:" + player.getDuration() / 1000d);
            e.printStackTrace();
        } finally {
            player.release();
        }
        return milliSec;
    }

    /**
     * Same teardown as finishRecord but deletes the pcm and dismisses the dialog; the listener is
     * not called.
     */
    public void cancelRecord(){

        isSend = true;
        controllDateOpen(false);
        isCancel = false;
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        stopRecording();
        recordDialog.dismiss();
        File file = new File(filePath);
        if (file.exists()){
            file.delete();
        }
    }
    /**
     * desc: 录制需要
     */
    private void startRecording() {
        if (mHandler != null){
            mHandler.postDelayed(runnable, 1000);
        }
        controllDateOpen(true);
        filePath = getFilePath();
        audioCapture.startRecord(filePath);
        // Real-time conversion is switched on only while capturing; stopRecording switches it off.
        InjectionWrapper.getTempInjection().setRealConvertRecord(true);
    }

    private void stopRecording() {
        Log.d("RecordButton", "----> stopRecording: ");
        audioCapture.stopRecord();
        InjectionWrapper.getTempInjection().setRealConvertRecord(false);
    }

    private int titleBarHeight = 0;

    /**
     * Parses on the calling thread, then updates the dialog on the UI thread. Only a message equal
     * to "成功" (case ignored) is used. Partial text is shown with a "··" suffix and a false flag;
     * the end flag shows the final text and the finish panel.
     */
    @Override
    public void getResult(String result) {
        Audio2Text2 audio2TextReslult = new Gson().fromJson(result, Audio2Text2.class);
        activity.runOnUiThread(() -> {
                if (audio2TextReslult.getErrorMsg().equalsIgnoreCase("成功") ) {
                    if (!TextUtils.isEmpty(audio2TextReslult.getResult())){
                        convertResult += audio2TextReslult.getResult();
                        recordDialog.setEtConvertResult(convertResult + "··",  false);
                    }

                    if (audio2TextReslult.getEndFlag()){
                        isConverting = false;

                        recordDialog.setEtConvertResult(convertResult,  true);
                        if (TextUtils.isEmpty(convertResult)) {
                            recordDialog.showFinish(false, false);
                        } else {
                            recordDialog.showFinish(true, false);
                        }
                    }
                }
            });
    }

    @Override
    public void fail(String filePath) {
        // Callbacks for any other recording's path are ignored, so a late failure can't close the
        // current dialog.
        if (!TextUtils.equals(filePath, this.filePath)){
            return;
        }
        if (isConverting){
            if (recordDialog != null && recordDialog.isVisible()){
                recordDialog.showFinish(false, false);
            }
        }

    }

    /**
     * Ending the recognition while converting shows the finish panel, with text only if some was
     * collected.
     */
    @Override
    public void closing(String filePath) {
        if (!TextUtils.equals(filePath, this.filePath)){
            return;
        }
        if (isConverting){
            if (recordDialog != null && recordDialog.isVisible()){
                if (TextUtils.isEmpty(convertResult)) {
                    recordDialog.showFinish(false, false);
                } else {
                    recordDialog.showFinish(true, false);
                }
            }
        }
    }

    //单位：毫秒
    private long startCountTime;

    /**
     * Runs 10050 ms and ticks each second. The first tick near 10050 ms shows "10"; later ticks
     * count down from there. The extra 50 ms keeps the first whole-second value. onFinish repeats
     * the release test using stored coordinates, with <= for the bottom area.
     */
    private void countDown(){
        mCountDownTimer = new CountDownTimer(COUNT_DOWN + 50, 1000) {
            @Override
            public void onTick(long l) {
                long seconds = l/1000;
                android.util.Log.d(TAG, String.valueOf(l));
                recordDialog.setCountDownTime(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                if(! isSend) {
                    if (parent.getHeight() - (momentY + getY()) - momentY <= recordDialog.getLlBottom().getHeight()) {
                        android.util.Log.d(TAG, "结束录音:");
                        finishRecord(true);
                    } else {
                        //根据momentX判断是发送还是取消
                        if ((getX() + momentX)*2f > parent.getWidth()) {
                            finishRecord(false);
                        } else {
                            cancelRecord();
                        }

                    }
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Only false has an effect: it removes the tick and resets the counter. startRecording
     * schedules the tick itself.
     */
    private void  controllDateOpen(boolean dateOpen ) {

        if (!dateOpen) {    //停止掉定时器
            if (mHandler != null) {
                mHandler.removeCallbacks(runnable);
            }
            startCountTime = 0;
        }
    }

    private static final int MIN_INTERVAL_TIME = 1200;// 1.2s

    /**
     * 获取录音文件，加上时间戳
     */
    private String getFilePath(){
        // Fixed locale keeps the digits in the file name stable across device settings.
        String formatDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String audioPath = "/audio_" + formatDate + ".pcm";

        return AudioStorageUtils.getAudioDir(getContext()) + audioPath;
    }


    private int waveCount = 0;

    /**
     * Only every third buffer is posted to the UI handler for the waveform, which cuts redraws to
     * a third.
     */
    @Override
    public void onCaptureListener(byte[] bytes, int length) {
        waveCount ++;
        if (waveCount == 3){
            if (recordDialog != null){
                mHandler.post(() -> {
                    recordDialog.setRecordWave(bytes);
                });
            }
            waveCount = 0;
        }

        android.util.Log.d(TAG, "音频采集数据源 -- " + length + " -- bytes");
    }

    /**
     * desc: 根据音频数据源计算实时的分贝值
     */
    private void calcDecibelValue(byte[] buffer, int readSize) {
        if (readSize <= 0) {
            return;
        }
        long v = 0;
        for (byte b : buffer) {
            v += b * b;
        }
        double volume = 10 * Math.log10(v / (double) readSize);
        volume = Math.max(0, volume - 30);
        Log.d("Oren RecordButton", "----> calcDecibelValue: " + volume);
    }

    public void setTitleBarHeight(int titleBarHeight){
        this.titleBarHeight = titleBarHeight;
    }

    /**
     * False before the first press, when no dialog exists yet.
     */
    public boolean dialogShow(){
        if (recordDialog != null){
            return recordDialog.isVisible();
        }
        return false;
    }

    /**
     * 录音完成后的回调
     */
    public interface OnFinishedRecordListener {

        void onFinishedRecord(String text);

        void onFinishedRecord(String audioPath, int time);

        void onStartRecord();
    }
}
