// Stands in for MagicIndicator (net.lucode.hackware.magicindicator.FragmentContainerHelper): moves a
// MagicIndicator to a selected page with an animation, for pagers it is not bound to.
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Drives only the one indicator passed to the constructor and always animates; MagicIndicator's
 * helper can attach several indicators and has a handlePageSelected overload that jumps to the
 * page without animating.
 */
public class FragmentContainerHelper {
    private static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_SETTLING = 2;

    private final MagicIndicator magicIndicator;
    private ValueAnimator animator;
    private int lastSelectedIndex = -1;
    private int duration = 150;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(int selectedIndex) {
        if (lastSelectedIndex == selectedIndex) return;
        if (animator != null) animator.cancel();
        final int from = lastSelectedIndex < 0 ? selectedIndex : lastSelectedIndex;
        lastSelectedIndex = selectedIndex;
        magicIndicator.onPageSelected(selectedIndex);
        if (from == selectedIndex) {
            magicIndicator.onPageScrolled(selectedIndex, 0, 0);
            return;
        }
        final int to = selectedIndex;
        magicIndicator.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            float current = (float) animation.getAnimatedValue();
            int position = (int) Math.floor(current);
            magicIndicator.onPageScrolled(position, current - position, 0);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                magicIndicator.onPageScrolled(to, 0, 0);
                magicIndicator.onPageScrollStateChanged(SCROLL_STATE_IDLE);
            }
        });
        animator.start();
    }
}
