/*
 * A vertical pair of text views: the body text and a clickable toggle under it. setText resets to
 * collapsed with no line limit, then checks the line count after layout. Only when the text runs
 * past three lines does the toggle appear and the collapsed limit take effect. Each tap on the
 * toggle flips collapsed, and applyState sets the maximum lines and the toggle label to match.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的长文本：超过COLLAPSED_LINES行时先收起，下方显示“展开”，点击在展开/收起间切换；
 * 不超过时不显示切换按钮。
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final TextView textView;
    private final TextView toggleView;
    /**
     * Matters only while the toggle is visible; setText always sets it back to true.
     */
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        toggleView = new TextView(context);
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggleView.setTextColor(Color.parseColor("#1E88E5"));
        toggleView.setGravity(Gravity.END);
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                applyState();
            }
        });
    }

    public void setText(CharSequence text) {
        collapsed = true;
        // Lifts the limit first so that the posted line count measures the whole text, not a
        // previous three-line cut.
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(text);
        toggleView.setVisibility(GONE);
        // 排版后才知道行数
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Text of exactly three lines stays whole with the toggle hidden; four or more
                // lines collapse to three.
                if (textView.getLineCount() > COLLAPSED_LINES) {
                    toggleView.setVisibility(VISIBLE);
                    applyState();
                }
            }
        });
    }

    public CharSequence getText() {
        return textView.getText();
    }

    private void applyState() {
        textView.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleView.setText(collapsed ? "展开" : "收起");
    }
}
