/*
 * Shows a text bar at the top of a page by adding a TextView to a parent ViewGroup and removing it
 * after a delay. make picks the parent from the view it is given, and the constructor builds and
 * styles the text view with the warning colour. setPromptThemBackground can swap that colour
 * before show. show adds the bar on the main thread and schedules dismiss unless the duration is
 * LENGTH_INDEFINITE.
 */
package moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 从页面顶部弹出的提示条，显示一段时间后自动移除
 */
public class TSnackbar {

    /**
     * show turns LENGTH_SHORT into 1500ms and LENGTH_LONG into 2750ms and reads any other value
     * except LENGTH_INDEFINITE as milliseconds, so 4000 stays 4000ms.
     */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final TextView view;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new TextView(parent.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        // The top padding adds the status bar height, so the text starts below the status bar when
        // the bar sits at the very top of the window.
        view.setPadding(pad, pad + statusBarHeight(parent), pad, pad);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setText(text);
        view.setBackgroundColor(Prompt.WARNING.getBackgroundColor());
    }

    private static int statusBarHeight(View v) {
        // Looks up the platform dimension by name; an id of 0 means it was not found, and no extra
        // padding is added.
        int id = v.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? v.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * view may be any view of the page; the bar is placed in the page's content frame, or in the
     * decor view itself.
     */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        // parent stays null when none of the three choices is a ViewGroup; show then does nothing.
        ViewGroup parent = null;
        View content = view.getRootView().findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            parent = (ViewGroup) content;
        } else if (view instanceof ViewGroup) {
            parent = (ViewGroup) view;
        } else if (view.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) view.getParent();
        }
        return new TSnackbar(parent, text, duration);
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        if (prompt != null) {
            view.setBackgroundColor(prompt.getBackgroundColor());
        }
        return this;
    }

    public View getView() {
        return view;
    }

    public void show() {
        if (parent == null) {
            return;
        }
        // Like the library's SnackbarManager, a show from another thread goes through the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        parent.addView(view, lp);
        // No timer is posted for LENGTH_INDEFINITE, so such a bar stays until dismiss is called.
        if (duration != LENGTH_INDEFINITE) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    public void dismiss() {
        // Removes the bar only while it is still a child of parent, so a second dismiss, or one
        // after the timer, does nothing.
        if (view.getParent() == parent && parent != null) {
            parent.removeView(view);
        }
    }
}
