/*
 * Toggles a screen between its toolbar and a search card, choosing by whether the card is
 * currently visible. Opening clears the toolbar title and menu, shows the card and the optional
 * overlay, reveals the card with a circle from its right edge where supported, then focuses the
 * input and asks for the keyboard. Closing hides the keyboard and overlay first, then shrinks the
 * circle. Only when that animation ends are the card hidden and the title and menu restored;
 * without the animation, that restore runs at once.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

/**
 * 工具栏与搜索框的切换：搜索卡片未显示时，收起工具栏的标题和菜单、展开搜索卡片（5.0以上从右侧
 * 圆形展开）、显示遮罩并弹出键盘；已显示时反过来收起卡片，恢复标题并重新加载菜单。
 */
public class InitiateSearch {

    /**
     * Milliseconds, used by both the reveal and the hide animation.
     */
    private static final int ANIM_DURATION = 250;

    /**
     * @param searchCard 搜索卡片
     * @param toolbar    页面工具栏
     * @param overlay    搜索时显示的遮罩/返回按钮，可为null
     * @param input      搜索输入框
     * @param title      恢复工具栏时的标题
     * @param menuRes    恢复工具栏时加载的菜单
     */
    public static void handleToolBar(final Activity activity, final CardView searchCard, final Toolbar toolbar,
                                     final View overlay, final EditText input, final String title, final int menuRes) {
        // Without both a card and a toolbar, nothing is toggled.
        if (searchCard == null || toolbar == null) {
            return;
        }
        // Any state other than VISIBLE, including INVISIBLE, opens the search.
        if (searchCard.getVisibility() == View.VISIBLE) {
            closeSearch(activity, searchCard, toolbar, overlay, input, title, menuRes);
        } else {
            openSearch(activity, searchCard, toolbar, overlay, input);
        }
    }

    private static void openSearch(final Activity activity, final CardView searchCard, final Toolbar toolbar,
                                   final View overlay, final EditText input) {
        toolbar.setTitle("");
        toolbar.getMenu().clear();
        searchCard.setVisibility(View.VISIBLE);
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
        // createCircularReveal needs API 21 and an attached view; otherwise the card just appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && searchCard.isAttachedToWindow()) {
            // The centre is the middle of the right edge and the radius is the diagonal, so the
            // circle covers the card. A 300×40 card gives centre (300, 20) and a radius of about
            // 302.7.
            int cx = searchCard.getWidth();
            int cy = searchCard.getHeight() / 2;
            float radius = (float) Math.hypot(searchCard.getWidth(), searchCard.getHeight());
            Animator anim = ViewAnimationUtils.createCircularReveal(searchCard, cx, cy, 0, radius);
            anim.setDuration(ANIM_DURATION);
            anim.start();
        }
        if (input != null) {
            input.requestFocus();
            // The activity must be non-null whenever an input is given, since it supplies the
            // input method service.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_IMPLICIT is a request that the system may decline.
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private static void closeSearch(final Activity activity, final CardView searchCard, final Toolbar toolbar,
                                    final View overlay, final EditText input, final String title, final int menuRes) {
        if (input != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Done before the animation, while the input is still attached and has a window
                // token.
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
            input.clearFocus();
        }
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        Runnable restore = new Runnable() {
            @Override
            public void run() {
                searchCard.setVisibility(View.GONE);
                toolbar.setTitle(title);
                // Cleared before inflating so that repeated restores don't stack menu items.
                toolbar.getMenu().clear();
                // A menuRes of 0 leaves the toolbar without a menu.
                if (menuRes != 0) {
                    toolbar.inflateMenu(menuRes);
                }
                // 由Activity的菜单接管时，让它重建菜单
                activity.invalidateOptionsMenu();
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && searchCard.isAttachedToWindow()) {
            int cx = searchCard.getWidth();
            int cy = searchCard.getHeight() / 2;
            float radius = (float) Math.hypot(searchCard.getWidth(), searchCard.getHeight());
            // Same centre and radius as opening, with the radius running back down to 0.
            Animator anim = ViewAnimationUtils.createCircularReveal(searchCard, cx, cy, radius, 0);
            anim.setDuration(ANIM_DURATION);
            final Runnable end = restore;
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The card must stay visible until the shrink ends, so hiding it waits for
                    // this callback.
                    end.run();
                }
            });
            anim.start();
        } else {
            restore.run();
        }
    }
}
