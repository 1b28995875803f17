/*
 * Shows a count as white text on a rounded red background and hides itself when the count is zero
 * or empty. Every text change goes through the overridden setText, which recomputes visibility.
 * setTargetView moves the badge onto a target, wrapping it in a FrameLayout when needed so the
 * badge can overlap it.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 数字角标：setTargetView把角标叠在目标View的右上角；数量为0且hideOnNull时隐藏
 */
public class BadgeView extends TextView {

    /**
     * A field initializer runs only after TextView's constructor returns, so this is still false
     * during that call.
     */
    private boolean hideOnNull = true;

    public BadgeView(Context context) {
        super(context);
        // The END|TOP gravity travels with the badge when it is added to a FrameLayout, placing it
        // in the top-right corner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        setLayoutParams(lp);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int h = dp(5);
        int v = dp(1);
        setPadding(h, v, h, v);
        setBackground(9, Color.RED);
        // Applies hideOnNull now that the field is set, so a new badge starts hidden.
        setBadgeCount(0);
    }

    private int dp(float value) {
        // The cast truncates: at density 1.5, dp(5) is 7.5 and becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A rounded background of the given corner radius (dp) and colour.
     */
    public void setBackground(int radiusDp, int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(radiusDp));
        bg.setColor(color);
        setBackground(bg);
    }

    public void setHideOnNull(boolean hideOnNull) {
        this.hideOnNull = hideOnNull;
        // Re-sets the current text so the override recomputes visibility with the new flag.
        setText(getText());
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    /**
     * The shown number, 0 when the text is not a number.
     */
    public int getBadgeCount() {
        try {
            return Integer.parseInt(getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only null, empty or exactly "0" count as empty; "00" or "99+" stay visible.
        boolean empty = text == null || text.length() == 0 || "0".contentEquals(text);
        setVisibility(hideOnNull && empty ? View.GONE : View.VISIBLE);
        super.setText(text, type);
    }

    /**
     * Shows the badge over the target's top-right corner: a FrameLayout target gets the badge as a
     * child; any other view is first wrapped in a FrameLayout in its parent.
     */
    public void setTargetView(View target) {
        // Detaching first avoids adding a view that already has a parent, which ViewGroup.addView
        // rejects.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        if (target instanceof FrameLayout) {
            ((FrameLayout) target).addView(this);
            return;
        }
        ViewParent parent = target.getParent();
        // A target with no ViewGroup parent, such as one not yet attached, leaves the badge
        // detached.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // The wrapper takes the target's index and layout params, so it fills the target's old
        // slot; the target is removed before it is added to the wrapper.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        FrameLayout wrapper = new FrameLayout(getContext());
        group.addView(wrapper, index, params);
        wrapper.addView(target);
        wrapper.addView(this);
    }
}
