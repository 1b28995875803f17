/*
 * Starts activities either plainly or with one shared element whose transition name is reused or
 * set to a fixed default. Several public aliases route to a single implementation. The second part
 * shrinks a view with a circular clip centred on an anchor view, hides it when the animation ends
 * and then calls the listener. On systems before Lollipop, or when there is nothing to animate,
 * both parts fall back to doing the plain action at once.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import moa.simbest.ha.chinamobile.com.maip.interf.RevealListener;

/**
 * 页面转场：共享元素跳转与圆形揭露/收起动画
 */
public class TransitionUtils {

    /**
     * Fallback transition name; the target screen's shared view must carry the same name for the
     * element to be matched.
     */
    private static final String SHARED_NAME = "shared_view";

    /**
     * Starts the activity with the view as a shared element; the target screen names its view
     * the same ("shared_view" unless the view already has a transition name).
     */
    public static void startWithTransition(Activity activity, View sharedView, Intent intent) {
        // With no view or before Lollipop, the activity starts with no scene transition options.
        if (sharedView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent);
            return;
        }
        // An existing name is kept so that views already paired by name with the target screen
        // still match. Only unnamed views are given the default, and that name stays on the view
        // afterwards.
        String name = ViewCompat.getTransitionName(sharedView);
        if (name == null) {
            name = SHARED_NAME;
            ViewCompat.setTransitionName(sharedView, name);
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, name);
        activity.startActivity(intent, options.toBundle());
    }

    /**
     * These wrappers all delegate unchanged. The two-argument startActivity passes no view, so it
     * always takes the plain start path.
     */
    public static void startTransition(Activity activity, View sharedView, Intent intent) {
        startWithTransition(activity, sharedView, intent);
    }

    public static void start(Activity activity, View sharedView, Intent intent) {
        startWithTransition(activity, sharedView, intent);
    }

    public static void startActivity(Activity activity, View sharedView, Intent intent) {
        startWithTransition(activity, sharedView, intent);
    }

    public static void startActivity(Activity activity, Intent intent) {
        startWithTransition(activity, null, intent);
    }

    public static void startSharedElement(Activity activity, View sharedView, Intent intent) {
        startWithTransition(activity, sharedView, intent);
    }

    /**
     * Shrinks revealView into a circle of endRadius around the centre of anchorView, hides it and
     * then calls listener.onRevealHide(); without the animation the listener is called at once.
     */
    public static void animateRevealHide(Activity activity, final View revealView, View anchorView, int endRadius, final RevealListener listener) {
        // A detached view cannot run a circular reveal and would throw, so in that case, and
        // before Lollipop, the listener is called straight away and nothing is hidden.
        if (revealView == null || !revealView.isAttachedToWindow() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (listener != null) {
                listener.onRevealHide();
            }
            return;
        }
        // Without an anchor, the circle shrinks toward the centre of revealView itself.
        int cx = revealView.getWidth() / 2;
        int cy = revealView.getHeight() / 2;
        if (anchorView != null) {
            int[] anchor = new int[2];
            int[] reveal = new int[2];
            anchorView.getLocationInWindow(anchor);
            revealView.getLocationInWindow(reveal);
            // Window coordinates of both views give the anchor's centre in revealView's own
            // coordinates. Example: an anchor at (300, 800) of size 100×100 and revealView at (0,
            // 200) give cx 350 and cy 650.
            cx = anchor[0] - reveal[0] + anchorView.getWidth() / 2;
            cy = anchor[1] - reveal[1] + anchorView.getHeight() / 2;
        }
        // The start radius reaches the farthest corner, so the clip first covers the whole view.
        // For a 1080×1920 view with centre (350, 650) it is hypot(730, 1270), about 1465.
        float startRadius = (float) Math.hypot(Math.max(cx, revealView.getWidth() - cx), Math.max(cy, revealView.getHeight() - cy));
        Animator animator = ViewAnimationUtils.createCircularReveal(revealView, cx, cy, startRadius, endRadius);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the animator ends its clip no longer applies, so the view is made invisible
                // here to keep it hidden before the listener runs.
                revealView.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onRevealHide();
                }
            }
        });
        animator.start();
    }
}
