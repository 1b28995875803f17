/*
 * Tints the status bar of one Activity and moves its content around the bar. A caller gets an
 * instance from create, sets the public fields, then calls apply. apply makes the bar transparent,
 * paints it with statusBarColor or statusBarDrawable, either through the window or through an
 * added View of bar height, and pads or rewraps the content so that it starts below the bar. The
 * static helpers measure the bar and the action bar, and switch bar icons between dark and light
 * using vendor window flags found by reflection plus the platform light-status-bar flag.
 */
package com.cmcc.miguhelpersdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Description:状态栏工具类
 */

public class StatusBarTint {
    /**
     * On the non-drawer path, applyStatusBarColor and applyStatusBarDrawable read this field
     * instead of their activity argument, so passing another Activity there still decorates this
     * one.
     */
    public Activity activity;
    /**
     * -1 means unset and makes apply skip the color step; as ARGB, -1 is 0xFFFFFFFF, opaque white,
     * so exactly that color is treated as unset.
     */
    public int statusBarColor = -1;
    /**
     * When true on API 19+, apply pads the content by the bar height plus the action bar height.
     */
    public boolean statusBarPaddingEnabled;  //是否是padding方式
    public Drawable statusBarDrawable;
    /**
     * Also sends both paint steps down the drawer path, which casts the content's first child to
     * DrawerLayout.
     */
    public boolean drawerLayoutEnabled;     //drawerLayout是否设置fitsSystemWindow
    /**
     * Read only on the drawer path: the view with this id is moved out of the DrawerLayout into a
     * new vertical LinearLayout below the bar View.
     */
    public int contentViewId;    //DrawerLayout中内容布局的ID

    /**
     * 构造函数
     *
     * @param activity Activity
     */
    public StatusBarTint(final Activity activity) {
        this.activity = activity;
    }

    /**
     * 构造状态栏工具类
     *
     * @param activity activity
     * @return 状态栏工具类
     */
    public static StatusBarTint create(final Activity activity) {
        return new StatusBarTint(activity);
    }

    /**
     * 设置状态栏颜色
     *
     * @param statusBarColor 颜色
     * @return 状态栏工具类
     */
    public StatusBarTint setStatusBarColor2(@ColorInt int statusBarColor) {
        // Returning this lets calls chain, as in create(a).setStatusBarColor2(c).apply().
        this.statusBarColor = statusBarColor;
        return this;
    }

    /**
     * 是否使用padding方式
     */
    public boolean isStatusBarPaddingEnabled() {
        return statusBarPaddingEnabled;
    }

    /**
     * DrawerLayout is Enabled
     */
    public boolean isDrawerLayoutEnabled() {
        return drawerLayoutEnabled;
    }

    /**
     * 获取状态栏高度
     *
     * @return result 状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        // getIdentifier returns 0 when the platform dimen is absent, which leaves the height at 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }

        Log.e("getStatusBarHeight", "" + result);
        return result;
    }

    /**
     * 设置状态栏模式
     *
     * @param darkMode 深色模式
     * @see #setMiuiDarkIcon(Activity, boolean)
     * @see #setMeizuDarkIcon(Activity, boolean)
     * @see #setLightStatusBar(Activity, boolean)
     */
    public static void setStatusBarMode(final Activity activity, final boolean darkMode) {
        // The two vendor setters fail quietly on devices without their flags; setLightStatusBar
        // runs last, so its system UI flags replace any that the first call set.
        setMiuiDarkIcon(activity, darkMode);
        setMeizuDarkIcon(activity, darkMode);
        setLightStatusBar(activity, darkMode);
    }

    /**
     * 结束
     *
     * @see #setTransparentStatusBar(Activity)
     * @see #applyStatusBarColor(Activity, int)
     * @see #applyStatusBarDrawable(Activity, Drawable)
     * @see #setFitsSystemWindows(Activity)
     */
    public void apply() {
        // Runs first so that content is laid out under a transparent bar, which the color,
        // Drawable and padding steps then fill or offset.
        setTransparentStatusBar(activity);
        if (statusBarColor != -1) {
            applyStatusBarColor(activity, statusBarColor);
        }
        if (statusBarDrawable != null) {
            applyStatusBarDrawable(activity, statusBarDrawable);
        }
        // Runs after the paint steps, so on the drawer path it marks the DrawerLayout that now
        // holds the inserted LinearLayout.
        if (isDrawerLayoutEnabled()) {
            setFitsSystemWindows(activity);
        }
        // setPadding replaces the top padding set by a paint step; for example, with a 24 px bar
        // and a 56 px action bar the content gets 80 px.
        if (isStatusBarPaddingEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            final ViewGroup topLayout = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            topLayout.setPadding(0, getStatusBarHeight(activity) + getActionBarSize(activity), 0, 0);
        }
    }


    /**
     * SDK大于等于19时，设置透明状态栏
     *
     * @param activity activity
     */
    public final void setTransparentStatusBar(@NonNull final Activity activity) {
        // Nothing changes below API 19. On API 21+ the layout flags let content draw under the
        // bar, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar color, and the
        // translucent flag is cleared so the transparent color shows instead of a system scrim.
        // API 19 and 20 have only the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final Window window = activity.getWindow();
                final View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                final Window window = activity.getWindow();
                final WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * 设置MIUI状态栏的icon颜色
     *
     * @param activity
     * @param dark     状态栏图标是否为深色
     * @return 是否设置成功
     */
    public static boolean setMiuiDarkIcon(Activity activity, boolean dark) {
        // Returns false if the window is null or any reflective step throws, as on devices that
        // lack the vendor LayoutParams class; once the vendor flag is set, it returns true even if
        // the system UI step throws.
        Window window = activity.getWindow();
        if (window != null) {
            Class<?> windowClass = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagMethod = windowClass.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagMethod.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagMethod.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                return false;
            }
            try {
                //满足条件时同时设置系统的亮色状态栏标记
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtil.isMiui()) {
                    // Each branch replaces all system UI flags, so dark mode drops LAYOUT_STABLE.
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        return true;
                    }
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                return true;
            } catch (Exception e) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置Meizu状态栏的icon颜色
     *
     * @param activity
     * @param dark     状态栏图标是否为深色
     * @return 是否设置成功
     */
    public static boolean setMeizuDarkIcon(Activity activity, boolean dark) {
        // Sets or clears one bit in a hidden int field of the window's LayoutParams, then writes
        // the params back; any reflective failure leaves result false, and a null activity skips
        // the work.
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, hence the null receiver; for example, bit 0b100 on
                // value 0b001 gives 0b101 for dark, and clearing it gives 0b001 again.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);

                result = true;
            } catch (Exception e) {

            }

        }
        return result;

    }

    /**
     * 设置drawerLayout的Fits system window
     *
     * @see #isDrawerLayoutEnabled()
     */
    public final void setFitsSystemWindows(@NonNull final Activity activity) {
        // Acts on the first child of android.R.id.content; if there is none, nothing happens.
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View rootView = content.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);

            if (rootView instanceof DrawerLayout) {
                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                // With clipToPadding off, the DrawerLayout can draw its children in the padded
                // area that the bar inset creates.
                drawerLayout.setClipToPadding(false);

            }

        }
    }

    /**
     * 设置状态栏为亮色模式
     *
     * @param activity
     * @param dark     是否需要深色的状态栏字体颜色
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        // Replaces every system UI flag rather than adding one, so flags set earlier, such as
        // those from setTransparentStatusBar, are overwritten; LIGHT_STATUS_BAR, which gives dark
        // icons, takes effect only on API 23+.
        final View decorView = activity.getWindow().getDecorView();
        if (dark) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 获取ActionBar高度
     *
     * @param context 上下文
     * @return 高度
     */
    public static int getActionBarSize(Context context) {
        // If the theme lacks actionBarSize, typedValue.data stays 0 and the size converts to 0 px.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
    }


    /**
     * 应用状态栏颜色
     *
     * @param activity          activity
     * @param statusBarColor    颜色
     */
    public final void applyStatusBarColor(@NonNull final Activity activity, @ColorInt int statusBarColor) {
        // Nothing happens below API 19. The drawer path stacks a colored View of bar height above
        // the content view in a vertical LinearLayout, then inserts that layout at index 0 of the
        // DrawerLayout, the content position. Otherwise the content is padded by the bar height,
        // and the color goes to the window on API 21+ or to a colored View on the decor view below
        // that.
        ViewGroup decorView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isDrawerLayoutEnabled()) {
                final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                final View rootView = content.getChildAt(0);
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                View statusBarView = new View(activity);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(activity));
                //设置状态栏颜色
                statusBarView.setBackgroundColor(statusBarColor);
                linearLayout.addView(statusBarView, layoutParams);

                DrawerLayout mDrawerLayout = (DrawerLayout) rootView;
                View mContentLayout = activity.findViewById(contentViewId);
                // A view can have only one parent, so the content is detached before the
                // LinearLayout adopts it with its existing layout params.
                mDrawerLayout.removeView(mContentLayout);
                linearLayout.addView(mContentLayout, mContentLayout.getLayoutParams());
                mDrawerLayout.addView(linearLayout, 0);

            } else {

                final ViewGroup topLayout = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
                topLayout.setPadding(0, getStatusBarHeight(this.activity), 0, 0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The window paints this color once setTransparentStatusBar has added
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, as apply does first.
                    activity.getWindow().setStatusBarColor(statusBarColor);
                } else {
                    //低版本添加占位View作为状态栏背景
                    decorView = (ViewGroup) this.activity.getWindow().getDecorView();
                    int statusBarHeight = getStatusBarHeight(activity);

                    //构建 View，并将 View 添加到 DecorView 上
                    View barView = new View(activity);
                    //高度是状态栏的高度
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            statusBarHeight);
                    barView.setBackgroundColor(statusBarColor);
                    decorView.addView(barView, layoutParams);

                }

            }
        }
    }

    /**
     * 应用状态栏Drawable
     *
     * @param activity          activity
     * @param statusBarDrawable Drawable
     */
    public final void applyStatusBarDrawable(Activity activity, Drawable statusBarDrawable) {
        // Builds the same layout as applyStatusBarColor, but a View always carries the Drawable
        // because the window bar takes only a color; on the non-drawer path that View is added to
        // the decor view, drawn over its top, and the content is padded below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        View mStatusBarView = new View(activity);
        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));

        mStatusBarView.setBackground(statusBarDrawable);
        if (isDrawerLayoutEnabled()) {
            final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            final View rootView = content.getChildAt(0);
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(mStatusBarView, lp1);
            DrawerLayout mDrawerLayout = (DrawerLayout) rootView;
            View mContentLayout = activity.findViewById(contentViewId);
            mDrawerLayout.removeView(mContentLayout);
            linearLayout.addView(mContentLayout, mContentLayout.getLayoutParams());
            mDrawerLayout.addView(linearLayout, 0);
        } else {
            ViewGroup viewGroup = (ViewGroup) this.activity.getWindow().getDecorView();
            viewGroup.addView(mStatusBarView, lp1);
            final ViewGroup topLayout = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
            topLayout.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
        }
    }

}
