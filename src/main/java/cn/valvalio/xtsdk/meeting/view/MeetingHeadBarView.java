/*
 * Builds four TextViews in a horizontal row in code: a speaker label, a title that stretches, a
 * camera switch and a red exit label. Each click goes to the HeadBarCallback when one is set.
 * setHeadTime parses the start time and starts a one-second ticker on the view's message queue
 * that rewrites the title as the elapsed HH:MM:SS. The ticker stops when the view leaves the
 * window. The speaker label starts out on loudspeaker.
 */
package cn.valvalio.xtsdk.meeting.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Title bar of the meeting room: speaker toggle, the running meeting time (title), camera switch and
 * exit. The time counts up from the start time given in setHeadTime.
 */
public class MeetingHeadBarView extends LinearLayout {

    public interface HeadBarCallback {
        void onTitleClick();

        void onSpeakerClick();

        void onCameraSwitchClick();

        void onExitClick();
    }

    private final TextView speakerView;
    private final TextView titleView;
    private final TextView cameraView;
    private final TextView exitView;
    /**
     * May be null, in which case every click is ignored.
     */
    private HeadBarCallback callback;
    /**
     * -1 means no start time yet; setHeadTime always replaces it with a real time before posting
     * the ticker.
     */
    private long startMillis = -1;

    /**
     * Posts itself again every second. Only the removeCallbacks calls in setHeadTime and
     * onDetachedFromWindow stop it.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateTime();
            postDelayed(this, 1000);
        }
    };

    public MeetingHeadBarView(Context context) {
        this(context, null);
    }

    public MeetingHeadBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        speakerView = addText(0);
        // A weight of 1 gives the title all the leftover width, which pushes the camera and exit
        // labels to the right edge.
        titleView = addText(1);
        titleView.setGravity(Gravity.CENTER);
        cameraView = addText(0);
        cameraView.setText("切换");
        exitView = addText(0);
        exitView.setText("结束");
        exitView.setTextColor(Color.RED);
        speakerView.setOnClickListener(v -> {
            if (callback != null) callback.onSpeakerClick();
        });
        titleView.setOnClickListener(v -> {
            if (callback != null) callback.onTitleClick();
        });
        cameraView.setOnClickListener(v -> {
            if (callback != null) callback.onCameraSwitchClick();
        });
        exitView.setOnClickListener(v -> {
            if (callback != null) callback.onExitClick();
        });
        // The speaker label starts out showing loudspeaker until the caller sets the real state.
        setHeadsetImg(true);
    }

    private TextView addText(float weight) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        // 10 dp converted to pixels; for example, a density of 2.0 gives 20 px of padding on each
        // side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // A weighted view gets width 0 so LinearLayout shares the leftover space by weight; the
        // other views wrap their content.
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setHeadBarCallback(HeadBarCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows whether sound comes from the loudspeaker (true) or the earpiece.
     */
    public void setHeadsetImg(boolean speakerOn) {
        speakerView.setText(speakerOn ? "扬声器" : "听筒");
    }

    /**
     * Start time of the meeting, "yyyy-MM-dd HH:mm:ss"; the title then shows the time since.
     */
    public void setHeadTime(String startTime) {
        startMillis = -1;
        if (!TextUtils.isEmpty(startTime)) {
            try {
                // Parsed in the device's default time zone. A string that does not match the
                // pattern throws ParseException, which leaves startMillis at -1.
                startMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(startTime).getTime();
            } catch (ParseException ignored) {
            }
        }
        // A blank or unparsable string, or a date before 1970 that parses to a negative time,
        // falls back to the current time, so the title counts from 00:00:00.
        if (startMillis < 0) {
            // unknown start: count from now
            startMillis = System.currentTimeMillis();
        }
        // Removing the ticker first keeps repeated setHeadTime calls down to one running ticker
        // instead of stacking posts.
        removeCallbacks(ticker);
        post(ticker);
    }

    private void updateTime() {
        // Math.max shows 00:00:00 for a start time in the future. For example, 3725 s gives
        // 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5, which prints "01:02:05". Hours do not
        // wrap, so 100 hours prints "100:00:00".
        long seconds = Math.max(0, (System.currentTimeMillis() - startMillis) / 1000);
        titleView.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The ticker stops here, and it does not restart on reattach until setHeadTime is called
        // again.
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
