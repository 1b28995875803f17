/*
 * Singleton that owns a floating overlay window showing recording state and elapsed time during a
 * transcription recording. Callers set state through the markState methods and pick the record
 * type. show() builds the window lazily through init(), but only once isRecord is true, and the
 * window hides itself whenever it appears while nothing is recording. Timer updates arrive as
 * EventBus events on the main thread and are shown only while recording. Tapping the window
 * reopens TranscriptionActivity for the current type. destroy() clears the singleton, finishes
 * TranscriptionActivity and tears down the window, broadcast receiver and EventBus registration.
 */
package com.evledex.asrsdk.utils.ast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ixbevio.AppContext;
import ixbevio.AsrUtils;
import ixbevio.AudioRecordTimeEvent;
import ixbevio.RecordFinishEvent;
import ixbevio.RecordProgressEvent;
import ixbevio.ScreenUtils2;
import ixbevio.ToastUtils2;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.ui.TranscriptionActivity;
import com.evledex.asrsdk.utils.AppGotoUtil;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;
import com.zlw.main.recorderlib.RecordManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingViewHelp {

    /**
     * recordState takes one of these three values. isRecord separately tracks whether a session is
     * active and stays true through a pause.
     */
    public static final int STATE_RECORDING = 0;
    public static final int STATE_PAUSE = 1;
    public static final int STATE_IDLE = 2;
    /**
     * recordType values, sent to gotoTranscription when the window is tapped.
     */
    public static final int RECORD_REALTIME = 0;
    public static final int RECORD_STORE = 1;
    /**
     * Same key that gotoTranscription uses for the type in its Bundle.
     */
    public static final String TYPE = "position";
    /**
     * volatile so the double-checked locking in get() publishes a fully constructed instance.
     */
    private static volatile FloatingViewHelp floatingViewHelp;
    private boolean isRecord = false;
    private boolean isLeft = false;
    private int recordType = RECORD_REALTIME;
    private int recordState = STATE_IDLE;
    /**
     * Null until init() runs and again after cancelWindow(); show() uses null to decide whether to
     * build the window.
     */
    IFloatWindow floatWindow;
    private View floatView;
    private TextView textView;
    private TextView tvStateText;
    private Context context;
    private int count = 0;
    /**
     * Registered once in init() and unregistered in cancelWindow(); the null checks stop it from
     * being registered or unregistered twice.
     */
    private BroadcastReceiver closeReceiver;

    /**
     * Creates the instance on first use. Because destroy() clears the field, a get() after
     * destroy() builds a fresh helper with a new view and a new EventBus registration.
     */
    public static FloatingViewHelp get() {
        if (floatingViewHelp == null) {
            synchronized (FloatingViewHelp.class) {
                if (floatingViewHelp == null) {
                    floatingViewHelp = new FloatingViewHelp();
                }
            }
        }
        return floatingViewHelp;
    }

    /**
     * 实例化floatingViewHepl。
     */
    private FloatingViewHelp() {
        // Only the view is prepared here; the overlay window itself is built later, from show().
        initView();
    }

    /**
     * 初始化floatWindow
     */
    private void init() {
        // The overlay is 108 by 50 dp and starts at screen width minus 101 dp, so 7 dp hangs past
        // the right edge, and 30% of the way down the screen.
        FloatWindow.with(AppContext.getContext().getApplicationContext())
                .setView(floatView)
                .setWidth(ScreenUtils2.dpToPxRounded(108))  //设置悬浮控件宽高
                .setHeight(ScreenUtils2.dpToPxRounded(50))
                .setX(ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPxRounded(101))   // 设置控件初始位置
                .setY((int) (ScreenUtils2.getScreenHeight() * 0.3f))
                .setMoveType(3, ScreenUtils2.dpToPxRounded(-7), ScreenUtils2.dpToPxRounded(-7))
                .setViewStateListener(new ViewStateListener() {
                    @Override
                    public void onHide() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onMoveAnimStart() {
                    }

                    /**
                     * 移动结束时边界判断
                     */
                    @Override
                    public void onMoveAnimEnd() {
                        // After a drag animation, y is clamped to at most 80% of screen height and
                        // at least one view height from the top. For example, on a 2000 px screen,
                        // y 1800 becomes 1600.
                        if (floatWindow.getY() > ScreenUtils2.getScreenHeight() * 0.8) {
                            floatWindow.updateY((int) (ScreenUtils2.getScreenHeight() * 0.8));
                        }
                        if (floatWindow.getY() < floatWindow.getView().getHeight()) {
                            floatWindow.updateY(floatWindow.getView().getHeight());
                        }
                    }

                    @Override
                    public void onBackToDesktop() {
                    }

                    @Override
                    public void onPositionUpdate(int x, int y) {
                    }

                    @Override
                    public void onShow() {
                        new StringBuilder("onShow isRecord:").append(isRecord);
                        // Whenever the window becomes visible while no recording is active, it is
                        // hidden again at once.
                        if (!isRecord) {
                            FloatingViewHelp.get().hide();
                        }
                    }
                })
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {
                        ToastUtils2.showToast("请先允许悬浮窗权限");
                    }
                })
                .setDesktopShow(true)
                .build();//true表示跳转到其他页面悬浮窗继续存在，false为跳转到其他页面悬浮窗消息
        // The built window is fetched back and kept in floatWindow, which show(), hide() and the
        // move listener rely on.
        floatWindow = FloatWindow.get();
        // init() is only reached from show() with isRecord true, so this call only makes the new
        // window visible if it is not already showing.
        show();
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recordType is read at click time, so a later setTypeRealtime or
                // setTypeRecordStore changes which screen the tap opens.
                AppGotoUtil.gotoTranscription(recordType);
            }
        });

        //当接收到系统发出的关闭前台应用指令后，立即关闭悬浮窗
        if (closeReceiver == null) {
            closeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    FloatingViewHelp.get().hide();
                }
            };
            // Passing the main looper's Handler makes onReceive, and the hide() it calls, run on
            // the UI thread.
            AppContext.getContext().registerReceiver(closeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), "permission", new Handler(Looper.getMainLooper()));
        }

    }

    /**
     * 初始化视图
     */
    private void initView() {
        // floatView first holds the inflated root, which is used to find both text views. It is
        // then reassigned to the inner fl container, so the window, the click listener and the
        // pause/resume backgrounds all use that container.
        floatView = View.inflate(AppContext.getContext(), R.layout.layout_ast_window, null);
        textView = this.floatView.findViewById(R.id.text);
        tvStateText = this.floatView.findViewById(R.id.tv_text);
        floatView = this.floatView.findViewById(R.id.fl);
        context = textView.getContext();

        // The check avoids a second registration, which EventBus refuses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 子线程进行计时。
     */
    private void loop() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (textView != null) {
                        // The count is posted to the view's thread, since text views may only be
                        // changed on the UI thread; the counter then advances once per second.
                        textView.post(new Runnable() {
                            @Override
                            public void run() {
                                textView.setText(count + "");
                            }
                        });
                    }
                    count++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 移除悬浮窗
     */
    public void cancelWindow() {
        // Dropping the reference makes a later show() rebuild the window through init(). The
        // receiver is released here as well, so that init() can register a new one.
        FloatWindow.destroy();
        floatWindow = null;
        if (closeReceiver != null) {
            AppContext.getContext().unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
    }

    /**
     * destroy:page
     */
    public void destroy(boolean flag) {
        // The static reference is cleared first, so any get() from here on builds a new helper.
        // flag is handed to TranscriptionActivity before that activity is finished.
        floatingViewHelp = null;
        if (TranscriptionActivity.instance != null) {
            TranscriptionActivity.instance.flag = flag;
            if (!TranscriptionActivity.instance.isFinishing()) {
                TranscriptionActivity.instance.finish();
            }
        }
        cancelWindow();
        // After this, timer events no longer reach the discarded instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 隐藏
     */
    public FloatingViewHelp hide() {
        // Does nothing before init() or after cancelWindow(), when floatWindow is null.
        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.hide();
        }
        return this;
    }

    /**
     * isRecording
     */
    public boolean isRecording() {
        return isRecord;
    }

    /**
     * 录音结束
     */
    public FloatingViewHelp markStateFinish() {
        // isRecord is cleared before RecordFinishEvent is posted, so subscribers and later show()
        // calls already see recording as ended. Later timer events are then ignored, leaving the
        // reset text in place.
        isRecord = false;
        recordState = STATE_IDLE;
        EventBus.getDefault().post(new RecordFinishEvent());
        if (textView != null) {
            textView.setText("00:00:00");
        }
        return this;
    }

    /**
     * 暂停
     */
    public FloatingViewHelp markStatePause() {
        // isRecord stays true, so the window stays up and timer events still update it; only the
        // label and the gray background change.
        recordState = STATE_PAUSE;
        if (tvStateText != null) {
            tvStateText.setText("已暂停");
        }
        if (floatView != null) {
            floatView.setBackgroundResource(R.drawable.bg_ast_window_gray);
        }
        new StringBuilder("tvStateText:").append(tvStateText);
        return this;
    }

    /**
     * 正在录音
     */
    public FloatingViewHelp markStateRecording() {
        // Only this method sets isRecord to true, and show() needs that before it builds or shows
        // the window, so call this before show().
        isRecord = true;
        recordState = STATE_RECORDING;
        if (tvStateText != null) {
            tvStateText.setText("录音中");
        }
        if (floatView != null) {
            floatView.setBackgroundResource(R.drawable.bg_ast_window);
        }
        new StringBuilder("tvStateText:").append(tvStateText);
        return this;
    }

    /**
     * 继续录音
     */
    public FloatingViewHelp markStateResume() {
        // Same view changes as markStateRecording but isRecord is left as it is, so this assumes a
        // session was already started.
        recordState = STATE_RECORDING;
        if (tvStateText != null) {
            tvStateText.setText("录音中");
        }
        if (floatView != null) {
            floatView.setBackgroundResource(R.drawable.bg_ast_window);
        }
        new StringBuilder("tvStateText:").append(tvStateText);
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioRecordTime(AudioRecordTimeEvent event) {
        // Ignored unless recording. While paused, the paused label is written again on each tick.
        if (textView != null && isRecord) {
            textView.setText(AsrUtils.formatDurationSeconds(event.time));
            if (recordState == STATE_PAUSE && tvStateText != null) {
                tvStateText.setText("已暂停");
            }
        }
    }

    /**
     * Second timer source, gated by isRecord with the same paused-label handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordTime(RecordProgressEvent event) {
        if (textView != null && isRecord) {
            // event.timestamp is divided by the sample rate and then by 1000 before formatting.
            textView.setText(AsrUtils.formatDurationSeconds(event.timestamp / RecordManager.getInstance().getSampleRate() / 1000L));
            if (recordState == STATE_PAUSE && tvStateText != null) {
                tvStateText.setText("已暂停");
            }
        }
    }

    /**
     * 实时转写
     */
    public FloatingViewHelp setTypeRealtime() {
        // Only changes which screen a tap on the window opens; the window's look is unchanged.
        recordType = RECORD_REALTIME;
        return this;
    }

    /**
     * 录音转写
     */
    public FloatingViewHelp setTypeRecordStore() {
        recordType = RECORD_STORE;
        return this;
    }

    /**
     * 显示
     */
    public FloatingViewHelp show() {
        // While recording: with no window yet, init() builds one; a hidden window is shown; a
        // visible window is left alone. When not recording, nothing happens.
        if (isRecord) {
            if (floatWindow != null) {
                if (!floatWindow.isShowing()) {
                    floatWindow.show();
                }
            } else {
                init();
            }
        }
        return this;
    }

    /**
     * 隐藏或者显示
     */
    public FloatingViewHelp showOrGoneWindow() {
        // Makes the window's visibility match isRecord in a single call.
        if (isRecord) {
            show();
        } else {
            hide();
        }
        return this;
    }

}
