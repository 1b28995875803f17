/*
 * Process-wide singleton that styles title bars from a shared mode value: mode 0 selects dark
 * icons and text for light bars, and any other mode selects light ones. Callers set the mode
 * through the chained setters. Each apply method then reads the mode from the singleton and
 * returns the helper, so calls can be chained. applyStatusBarPadding makes the status bar
 * transparent and grows the title bar so its content sits below the status bar.
 */
package com.ixsalio.quicknotify.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalio.quicknotify.R;

public class TitleBarHelper {
    private int mode = 0;
    private int style = 0;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile TitleBarHelper self = null;

    public static TitleBarHelper getInstance() {
        if (self == null) {
            synchronized (TitleBarHelper.class) {
                if (self == null) {
                    self = new TitleBarHelper();
                }
            }
        }
        return self;
    }

    public int getMode() {
        return mode;
    }

    public TitleBarHelper setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getStyle() {
        return style;
    }

    public TitleBarHelper setStyle(int style) {
        this.style = style;
        return this;
    }

    public TitleBarHelper applyBackIcon(ImageView imageView) {
        // Reads mode from the singleton rather than this; it is the same object when the helper
        // was obtained through getInstance.
        if (TitleBarHelper.getInstance().getMode() == 0) {
            imageView.setImageResource(R.drawable.qn_top_bar_back_1);
        } else {
            imageView.setImageResource(R.drawable.qn_top_bar_back_2);
        }
        return this;
    }

    public TitleBarHelper applyCloseIcon(ImageView imageView) {
        if (TitleBarHelper.getInstance().getMode() == 0) {
            imageView.setImageResource(R.drawable.ic_qn_close_2);
        } else {
            imageView.setImageResource(R.drawable.ic_qn_close);
        }
        return this;
    }

    public TitleBarHelper applyTitleColor(Context context,TextView textView) {
        if (TitleBarHelper.getInstance().getMode() == 0) {
            textView.setTextColor(context.getResources().getColor(R.color.qn_color_title_black));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.qn_color_title_white));
        }
        return this;
    }

    /**
     * Sets the same colors as applyTitleColor.
     */
    public TitleBarHelper applyTitleTint(Context context,TextView textView) {
        if (TitleBarHelper.getInstance().getMode() == 0) {
            textView.setTextColor(context.getResources().getColor(R.color.qn_color_title_black));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.qn_color_title_white));
        }
        return this;
    }

    public TitleBarHelper applyStatusBarPadding(Activity activity, RelativeLayout relativeLayout) {
        // On API 23 and above the translucent flag is added and then cleared again, leaving a
        // transparent status bar drawn by the window, with the layout extending under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The cast requires the bar's parent to be a RelativeLayout, since layout params take the
        // parent's type; the view must also already have layout params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // Height is the status bar height plus a 48dp bar; for example a 72px status bar at
        // density 3 gives 72 + 144 = 216px.
        lp.height = getStatusBarHeight(activity) + dpToPx(activity, 48);
        relativeLayout.setLayoutParams(lp);
        if (TitleBarHelper.getInstance().getMode() == 0) {
            // This call replaces the earlier visibility flags, dropping LAYOUT_STABLE and adding
            // the light-status-bar flag so the status icons are drawn dark in mode 0.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        TitleBarHelper.getInstance().adjustLayout(relativeLayout);
        return this;
    }

    /**
     * Makes no change here and returns this so the chain continues.
     */
    public TitleBarHelper adjustLayout(RelativeLayout relativeLayout) {
        return this;
    }

    public static int dpToPx(Context context, float f) {
        // Rounds to the nearest pixel by adding 0.5 before truncation; for example 48dp at density
        // 2.75 is 132.0 + 0.5 = 132.5, giving 132.
        return (int) (f * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if the lookup returns 0,
        // the height stays 0 and the title bar gets only the 48dp.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public TitleBarHelper applyContentColor(Context context,TextView contentView) {
        // In a non-zero mode, content text uses plain white rather than the title white used by
        // applyTitleColor.
        if (TitleBarHelper.getInstance().getMode() == 0) {
            contentView.setTextColor(context.getResources().getColor(R.color.qn_color_title_black));
        } else {
            contentView.setTextColor(context.getResources().getColor(R.color.qn_color_white));
        }
        return this;
    }

    public TitleBarHelper applySubtitleColor(Context context,TextView contentView) {
        if (TitleBarHelper.getInstance().getMode() == 0) {
            contentView.setTextColor(context.getResources().getColor(R.color.qn_color_info_gray));
        } else {
            contentView.setTextColor(context.getResources().getColor(R.color.qn_color_white_50_percent));
        }
        return this;
    }
}
