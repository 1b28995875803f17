/*
 * A clickable TextView whose background is a CircleRippleDrawable built from a light background
 * colour and a divider colour. Field initialisers run after super() but before the rest of the
 * constructor body. So setBackground, in the three-argument constructor the other two delegate to,
 * always gets the ready drawable.
 */
package com.evledex.asrsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ixbevio.CircleRippleDrawable;

import com.evledex.asrsdk.R;

public class WaveTextView extends AppCompatTextView {

    private int backgroundColor = ContextCompat.getColor(getContext(), R.color.color_F7F7F7);
    private int dividerColor = ContextCompat.getColor(getContext(), R.color.color_gray_divider_de);
    /**
     * Created once per view from the two colours above, which must already be resolved at this
     * point.
     */
    public CircleRippleDrawable waveDrawable = new CircleRippleDrawable(backgroundColor, dividerColor);

    public WaveTextView(Context context) {
        this(context, null);
    }

    public WaveTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Makes the view consume touch events even when no click listener is set.
        setClickable(true);
        setBackground(waveDrawable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        event.getAction();
        return super.dispatchTouchEvent(event);
    }
}
