/*
 * Tracks the on-screen keyboard by watching the visible frame of an activity's window. The
 * constructor hooks a global layout listener onto the decor view. On each layout pass, the
 * listener compares the visible height with the last recorded one. It reports a shown or hidden
 * keyboard only when the change exceeds a threshold of finalBar plus 200 pixels. install is the
 * way to attach a callback, since setListener is private. Layout passes that run while listener is
 * still null only update the recorded sizes.
 */
package com.zj.mobile.message.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.SizeUtils;
import com.zj.mobile.message.utils.ToolsUtils;

public class KeyboardHeightObserver {
    private View decorView;
    private KeyboardHeightListener listener;
    /**
     * 0 means there is no baseline yet; the first layout pass only records the size and reports
     * nothing.
     */
    int lastHeight = 0;
    int lastWidth;

    /**
     * 监听窗口可见区域高度变化，判断虚拟键盘的显示与隐藏
     *
     * @param activity
     */
    public KeyboardHeightObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        int navigationBar = 0;
        boolean haveNavigationBar = ToolsUtils.isHaveNavigationBar(activity);
        if (haveNavigationBar) {
            int statusBarHeight = ToolsUtils.getStatusBarHeight(activity);
            navigationBar = SizeUtils.dp2px(statusBarHeight);
        }
        // The threshold's base: 0 without a navigation bar, otherwise the status bar height passed
        // through dp2px. It is copied into a local so the anonymous listener can capture it.
        int finalBar = navigationBar;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect rect = new Rect();
                //获取窗口可见区域
                decorView.getWindowVisibleDisplayFrame(rect);
                int currentHeight = rect.height();
                if (lastHeight == 0) {
                    lastHeight = currentHeight;
                    lastWidth = rect.width();
                    return;
                }
                //屏幕方向 已改变
                if (lastWidth != rect.width()) {
                    // A width change is treated as a rotation: the new size becomes the baseline
                    // and no callback fires.
                    lastWidth = rect.width();
                    lastHeight = currentHeight;
                    return;
                }
                //两次高度一致则忽略
                if (lastHeight == currentHeight) {
                    return;
                }
                //当前高度 小于 上次高度  为显示
                if (lastHeight - currentHeight > finalBar + 200) {
                    //显示虚拟键盘
                    if (listener != null) {
                        // With no navigation bar, a drop from 1800 to 1000 exceeds 200, so this
                        // reports 800 and 1000 becomes the new baseline.
                        listener.onKeyboardShown(lastHeight - currentHeight);
                    }
                    lastHeight = currentHeight;
                    return;
                }
                //当前高度 比上次高度大
                if (currentHeight - lastHeight > finalBar + 200) {
                    //隐藏虚拟键盘
                    if (listener != null) {
                        listener.onKeyboardHidden(currentHeight - lastHeight);
                    }
                    // A change within the threshold, such as 1800 to 1650, matches neither branch
                    // and keeps the old baseline, so the next pass still compares against 1800.
                    lastHeight = currentHeight;
                }
            }
        });
    }


    private void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    /**
     * 创建监听并设置回调
     *
     * @param activity
     * @param listener
     */
    public static void install(Activity activity, KeyboardHeightListener listener) {
        // The observer is neither returned nor kept here; the layout listener registered in the
        // constructor holds the only reference to it.
        KeyboardHeightObserver keyboardHeightObserver = new KeyboardHeightObserver(activity);
        keyboardHeightObserver.setListener(listener);
    }

    /**
     * 监听接口
     */
    public interface KeyboardHeightListener {

        //显示虚拟键盘
        void onKeyboardShown(int height);

        //隐藏虚拟键盘
        void onKeyboardHidden(int height);
    }

}
