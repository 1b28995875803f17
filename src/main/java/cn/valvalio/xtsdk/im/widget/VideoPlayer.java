/*
 * Video player view that inflates its own controls around a VideoView and keeps them in step with
 * playback. Checking the play box starts the video and unchecking it pauses. Once the media is
 * prepared, a handler message loop copies the current position, in whole seconds, into the seek
 * bar and time label. Dragging the seek bar seeks. reset clears the controls, drops pending
 * messages and stops playback; it runs on completion, on error, on close and before a new URL is
 * loaded.
 */
package cn.valvalio.xtsdk.im.widget;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.valvalio.xtsdk.im.R;

public class VideoPlayer extends RelativeLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * Message 1 polls playback: it shows the position in seconds and reposts itself while that
     * position is below the duration. The loop ends at the end of the media or when reset removes
     * pending messages.
     */
    private Handler handler = new Handler(msg -> {
        if(msg.what == 1) {
            int play = this.videoView.getCurrentPosition()/1000;
            this.seekBar.setProgress(play);
            this.currentTimeText.setText(play + "s");
            if(play < this.duration) {
                sendCheckMessage();
            }
        }
        return true;
    });
    private VideoView videoView;
    private CheckBox playCheckBox;
    private SeekBar seekBar;
    private TextView durationText;
    private TextView currentTimeText;
    private View closeButton;
    /**
     * Length of the loaded media in whole seconds, set in onPrepared and used as the seek bar
     * maximum.
     */
    private int duration;
    private OnPlayCompletedListener completedListener;
    private Context context;
    private String resourceUrl;

    /**
     * This constructor inflates the child views through initView like the other constructors.
     */
    public VideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all constructors: inflates the layout, attaches it at full size and looks up the
     * child views, which setupListeners then needs to be non-null.
     */
    private void initView(Context context) {
        this.context = context;
        View rootView = View.inflate(context, R.layout.video_player_layout, null);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView = (VideoView) rootView.findViewById(R.id.videoView);
        playCheckBox = (CheckBox) rootView.findViewById(R.id.play_or_pause_cb);
        seekBar = (SeekBar) rootView.findViewById(R.id.progress_sb);
        durationText = (TextView) rootView.findViewById(R.id.play_duration_tv);
        currentTimeText = (TextView)rootView.findViewById(R.id.current_time_tv);
        closeButton = rootView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this::onCloseClick);

        setupListeners();
    }

    private void onCloseClick(View v) {
        onClick(v);
    }

    private void setupListeners() {
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        playCheckBox.setOnCheckedChangeListener(this::onCheckedChanged);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {
                    // The seek bar counts seconds and VideoView seeks in milliseconds. Only user
                    // drags seek, so the handler's own progress updates don't feed back into
                    // seekTo.
                    videoView.seekTo(progress * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("VideoPlayer", "checked:" + isChecked);
        if(isChecked) {
            videoView.start();
        }
        else videoView.pause();
    }

    public void setOnPlayCompletedListener(OnPlayCompletedListener listener) {
        this.completedListener = listener;
    }

    /**
     * Resets first so the previous video's controls and messages are cleared before the new path
     * loads.
     */
    public void setResourceUrl(String url) {
        reset();
        this.resourceUrl = url;
        videoView.setVideoPath(url);
    }

    public void play() {
        // Starts playback indirectly: checking the box triggers onCheckedChanged, which calls
        // start.
        playCheckBox.setChecked(true);
    }

    private void onClick(View view) {
        if (view.getId() == R.id.close_btn) {
            closePlayer();
        }
    }

    private void closePlayer() {
        reset();
        // Finishes the host only when the view was built with an Activity context; otherwise
        // closing just resets.
        if(this.context instanceof Activity) {
            Activity activity = (Activity)this.context;
            activity.finish();
        }
    }

    public void reset() {
        durationText.setText("00:00");
        seekBar.setProgress(0);
        playCheckBox.setChecked(false);
        // Removing all messages stops the position polling loop.
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();

    }

    private void sendCheckMessage() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        reset();
        if(completedListener != null)
            completedListener.onCompleted();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
        reset();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Milliseconds truncated to seconds, e.g. 65400 ms gives 65.
        duration = mp.getDuration()/1000;
        durationText.setText(duration + "s");
        seekBar.setMax(duration);
        sendCheckMessage();
    }

    public interface OnPlayCompletedListener {
        void onCompleted();
    }

}
