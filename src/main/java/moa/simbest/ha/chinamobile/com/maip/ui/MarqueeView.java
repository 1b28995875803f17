/*
 * Works as a vertical news ticker built on ViewFlipper: startWithList rebuilds one single-line
 * TextView per string, and the flipper moves to the next child every INTERVAL_MS. Each row's click
 * handler reads onItemClickListener when the click happens. The listener can therefore be set
 * before or after the list and still receives the row's index and its TextView.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖向滚动的公告栏：一行一条，按间隔切换，点击回调所点条目
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /**
     * Three seconds between flips, given to setFlipInterval in the constructor.
     */
    private static final int INTERVAL_MS = 3000;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Shows the texts with the given in/out animations and starts flipping when there is more than
     * one.
     */
    public void startWithList(List<String> texts, int inAnimRes, int outAnimRes) {
        // Stopping and clearing first lets the method be called again with a new list, leaving no
        // old rows or running flip timer behind. A null or empty list therefore leaves the view
        // blank and still.
        stopFlipping();
        removeAllViews();
        if (texts == null || texts.isEmpty()) {
            return;
        }
        // 0 means no resource was given, so any animation set earlier is kept.
        if (inAnimRes != 0) {
            setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimRes));
        }
        if (outAnimRes != 0) {
            setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimRes));
        }
        for (int i = 0; i < texts.size(); i++) {
            // Copied into a final local so each click handler reports its own row index rather
            // than the loop counter.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(texts.get(i));
            textView.setSingleLine(true);
            // Long texts are cut with an ellipsis at the end, so every row stays one line high.
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        // A single row has nothing to flip to, so the timer is not started.
        if (texts.size() > 1) {
            startFlipping();
        }
    }
}
