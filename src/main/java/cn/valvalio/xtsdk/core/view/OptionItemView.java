/*
 * Lays out two text views in a horizontal row. The title keeps its natural width, and the value
 * takes the remaining width with end alignment, so it sits against the right edge. The title is
 * read once from android:text in the layout attributes, and setDesc changes only the value.
 */
package cn.valvalio.xtsdk.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings row: the title (android:text) on the left, the current value on the right.
 */
public class OptionItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView descView;

    public OptionItemView(Context context) {
        this(context, null);
    }

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        descView = new TextView(context);
        descView.setGravity(Gravity.END);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(descView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (attrs != null) {
            // Requests only android:text, so index 0 is that attribute; recycle must come after
            // the read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleView.setText(a.getText(0));
            a.recycle();
        }
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }
}
