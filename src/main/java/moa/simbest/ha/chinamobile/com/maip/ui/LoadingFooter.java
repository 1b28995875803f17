/*
 * Builds a centred row of a small spinner and a status text, and maps each State value to what the
 * row shows. The constructor creates both children in code and ends with setState(Normal), so a
 * new footer stays hidden until a caller moves it to Loading, TheEnd or NetWorkError. getState
 * lets the caller check the current state before it starts another load.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 分页列表底部的加载状态栏：加载中、加载完毕、网络错误(可点击重试)、普通(不显示)
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        /**
         * 正常，不显示
         */
        Normal,
        /**
         * 没有更多数据
         */
        TheEnd,
        /**
         * 加载中
         */
        Loading,
        /**
         * 网络异常，点击重新加载
         */
        NetWorkError
    }

    /**
     * Only setState assigns this field, so it always matches what the row shows.
     */
    private State state = State.Normal;
    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels for the current screen, e.g. 36px at density 3; half of it
        // separates the text from the spinner.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setPadding(pad / 2, 0, 0, 0);
        addView(textView);
        // Takes the full width of the parent so the centred content sits in the middle of the list
        // row.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // Loading is the one case that shows the spinner; the other visible states set it to GONE
        // so the text re-centres on its own. Normal collapses the whole footer, and so would any
        // value that is not listed.
        switch (state) {
            case Loading:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                textView.setText("正在加载...");
                break;
            case TheEnd:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setText("没有更多了");
                break;
            case NetWorkError:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setText("网络不给力，点击重新加载");
                break;
            default:
                setVisibility(View.GONE);
                break;
        }
    }
}
