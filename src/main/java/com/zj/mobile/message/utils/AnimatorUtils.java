package com.zj.mobile.message.utils;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

/**
 * Small animations of the chat list.
 */
public class AnimatorUtils {

    /**
     * A background flash on view: from transparent to color and back, repeated times times, each
     * half taking duration milliseconds. The caller starts it; listener (may be null) gets the
     * animator events.
     */
    public static ValueAnimator createFlashingAnimator(final View view, int color, int times, long duration, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.TRANSPARENT, color);
        animator.setDuration(duration);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(times * 2 - 1);
        animator.addUpdateListener(animation -> view.setBackgroundColor((int) animation.getAnimatedValue()));
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }
}
