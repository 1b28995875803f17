package moa.simbest.ha.chinamobile.com.maip;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/**
 * For the job tests: a user taps and reads only what the screen shows. Each helper first brings the view
 * into sight as a user scrolls to it, lets the screen lay out, and fails unless the view is shown inside
 * its window with a size (Robolectric would tap and read a view with no room as well).
 */
public final class Screen {

    private Screen() {
    }

    /** Fails unless v is shown inside its window with a size (a user waits a few seconds for a screen still settling); returns v. */
    public static <V extends View> V shown(V v) {
        assertNotNull("no such view on the screen", v);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            if (onScreen(v)) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        String name = describe(v);
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " has no size (" + v.getWidth() + "x" + v.getHeight() + ")", v.getWidth() > 0 && v.getHeight() > 0);
        View window = v.getRootView();
        Rect seen = new Rect();
        assertTrue(name + " is outside its window", v.getGlobalVisibleRect(seen) && !seen.isEmpty()
                && seen.left >= 0 && seen.top >= 0 && seen.right <= window.getWidth() && seen.bottom <= window.getHeight());
        return v;
    }

    private static boolean onScreen(View v) {
        Rect seen = new Rect();
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(seen) && !seen.isEmpty()
                && seen.left >= 0 && seen.top >= 0 && seen.right <= v.getRootView().getWidth() && seen.bottom <= v.getRootView().getHeight();
    }

    /** Taps v once it is on the screen and no other view that takes taps lies over its middle. */
    public static void tap(View v) {
        View shown = uncovered(shown(v));
        TestApp.forgetTaps();
        shown.performClick();
    }

    /** Long-presses v once it is on the screen and no other view that takes taps lies over its middle. */
    public static void press(View v) {
        uncovered(shown(v)).performLongClick();
    }

    private static View uncovered(View v) {
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        View over = drawnOver(v.getRootView(), v, seen.centerX(), seen.centerY(), new boolean[1]);
        assertTrue(describe(v) + " lies under " + (over == null ? "" : describe(over)), over == null);
        return v;
    }

    /** A view that takes taps, drawn after v (so over it), whose shown part holds (x, y); null if none. */
    private static View drawnOver(View at, View v, int x, int y, boolean[] passed) {
        if (at == v) {
            passed[0] = true;
            return null;
        }
        if (!at.isShown()) {
            return null;
        }
        Rect seen = new Rect();
        if (passed[0] && (at.isClickable() || at.isLongClickable()) && !isAncestor(at, v)
                && at.getGlobalVisibleRect(seen) && seen.contains(x, y)) {
            return at;
        }
        if (at instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) at).getChildCount(); i++) {
                View over = drawnOver(((ViewGroup) at).getChildAt(i), v, x, y, passed);
                if (over != null) {
                    return over;
                }
            }
        }
        return null;
    }

    private static boolean isAncestor(View parent, View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

    /** Types into v once it is on the screen. */
    public static void type(TextView v, CharSequence text) {
        shown(v).setText(text);
    }

    /** The text v shows. */
    public static String text(TextView v) {
        return shown(v).getText().toString();
    }

    /** Taps the shown text view with exactly this text (or the row it is a part of that takes the tap). */
    public static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown text view inside root with exactly this text (or the row it is a part of that takes the tap). */
    public static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no shown text \"" + text + "\"", v);
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View && target != root) {
            target = (View) target.getParent();
        }
        shown(v);
        (target.isClickable() ? target : v).performClick();
    }

    /**
     * The shown text view inside root with exactly this text, or null; one on the page the user sees first (a pager
     * keeps its other pages laid out beside it, shown too).
     */
    public static TextView find(View root, String text) {
        TextView[] found = new TextView[2];
        find(root, text, found);
        return found[0] != null ? found[0] : found[1];
    }

    private static void find(View at, String text, TextView[] found) {
        if (at instanceof TextView && at.isShown() && text.equals(((TextView) at).getText().toString())) {
            int i = onPage(at) ? 0 : 1;
            found[i] = found[i] == null ? (TextView) at : found[i];
        }
        if (at instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) at).getChildCount() && found[0] == null; i++) {
                find(((ViewGroup) at).getChildAt(i), text, found);
            }
        }
    }

    /** Whether v is found and lies across the window, not on a page laid out beside it (it may still lie below, to scroll to). */
    public static boolean onPage(View v) {
        if (v == null) {
            return false;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0] + v.getWidth() > 0 && at[0] < v.getRootView().getWidth();
    }

    private static String describe(View v) {
        String id = "";
        try {
            id = v.getId() == View.NO_ID ? "" : " " + v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            id = " #" + v.getId();
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text;
    }
}
