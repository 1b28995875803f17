/*
 * Sizes and themes the top bar of Android screens. Several methods stretch views to the status-bar
 * height plus 48 dp so content can sit under a transparent status bar. Most others pick icon
 * drawables and text colours from IMInitialize's getIsBlackIcon flag, where 0 selects the "black"
 * artwork, deep_black text and light-status-bar mode. Status-bar height and stored preferences
 * come from InjectionWrapper.getTempInjection(), which installs a default bridge if none was set.
 * Every method returns the singleton, so calls chain, e.g.
 * getInstance().initTopBar(...).initTopBackBnt(...).initTopTitle(...).
 */
package com.zj.mobile.init;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.f.ContextHolder;
import com.ixsalio.quicknotify.theme.TitleBarHelper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.ClientCompanyConfigBean;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;

public class InitTopBarUtils {
    /**
     * Volatile so a thread passing the unlocked null check in getInstance never sees a partly
     * constructed object.
     */
    private volatile static InitTopBarUtils instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static InitTopBarUtils getInstance() {
        if (instance == null) {
            synchronized (InitTopBarUtils.class) {
                if (instance == null) {
                    instance = new InitTopBarUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Makes the view a spacer exactly as tall as the status bar; it edits the view's existing
     * LayoutParams, so the view must already have them (inflated in a layout).
     */
    public InitTopBarUtils initTopView(ImageView headView) {
        ViewGroup.LayoutParams layoutParams = headView.getLayoutParams();
        layoutParams.height = InjectionWrapper.getTempInjection().getStatusBarHeight();
        headView.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Height is status bar plus 48 dp; if the bar is 72 px and 48 dp converts to 144 px, the view
     * becomes 216 px tall.
     */
    public InitTopBarUtils initTopViewBg(ImageView headView) {
        ViewGroup.LayoutParams layoutParams = headView.getLayoutParams();
        layoutParams.height = InjectionWrapper.getTempInjection().getStatusBarHeight() + ToolsUtils.dp2px(headView.getContext(), 48);
        headView.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * The window changes apply only on API 23 and up; the height and icon-mode steps below run on
     * every level.
     */
    public InitTopBarUtils initTopBar(Activity mActivity, LinearLayout linearLayout, ImageView headView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            // Translucent status is added here and cleared three lines later, so the net state is
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS without translucency, which setStatusBarColor
            // needs for the transparent colour to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets content draw behind the status bar, which is why headView and
            // the bar are padded by the status-bar height.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        initTopView(headView);
        ViewGroup.LayoutParams param = linearLayout.getLayoutParams();
        param.height = InjectionWrapper.getTempInjection().getStatusBarHeight() + ToolsUtils.dp2px(mActivity, 48);
        linearLayout.setLayoutParams(param);
        // setSystemUiVisibility replaces the whole flag set, so this call keeps LAYOUT_FULLSCREEN
        // but drops LAYOUT_STABLE, and adds the light-status-bar flag for dark status icons.
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        return this;
    }

    /**
     * With isOutSDK true this behaves like initTopBar; with false the window is left alone,
     * headView is not resized and the bar is only 48 dp tall.
     */
    public InitTopBarUtils initHomeTopBar(Activity mActivity, LinearLayout linearLayout, ImageView headView, boolean isOutSDK) {
        if (isOutSDK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = mActivity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        ViewGroup.LayoutParams param = linearLayout.getLayoutParams();
        if (isOutSDK) {
            ViewGroup.LayoutParams layoutParams = headView.getLayoutParams();
            layoutParams.height = InjectionWrapper.getTempInjection().getStatusBarHeight();
            headView.setLayoutParams(layoutParams);
            param.height = InjectionWrapper.getTempInjection().getStatusBarHeight() + ToolsUtils.dp2px(mActivity, 48);
        } else {
            // No status-bar padding here, because the window was not set to draw under the status
            // bar.
            param.height = ToolsUtils.dp2px(mActivity, 48);
        }
        linearLayout.setLayoutParams(param);
        // The light-status-bar flags are applied whichever isOutSDK branch ran.
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        return this;
    }


    /**
     * Back-arrow artwork follows the same flag rule as every icon helper below: 0 picks the first
     * drawable, any other value the second.
     */
    public InitTopBarUtils initTopBackBnt(ImageView bntBack) {
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            bntBack.setImageResource(R.drawable.qn_top_bar_back_1);
        } else {
            bntBack.setImageResource(R.drawable.qn_top_bar_back_2);
        }
        return this;
    }

    public InitTopBarUtils initTopCloseBnt(ImageView bntClose) {
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            bntClose.setImageResource(R.drawable.ic_title_close_black);
        } else {
            bntClose.setImageResource(R.drawable.ic_title_close_white);
        }
        return this;
    }

    public InitTopBarUtils initTopTitle(TextView bntTitle) {
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            // Colours come from ContextHolder.getInstance().getApplication(), not from the view's own context.
            bntTitle.setTextColor(ContextHolder.getInstance().getApplication().getResources().getColor(R.color.deep_black));
        } else {
            bntTitle.setTextColor(ContextHolder.getInstance().getApplication().getResources().getColor(R.color.white));
        }
        return this;
    }

    /**
     * Same colour rule as initTopTitle; kept as a separate entry point for the count label.
     */
    public InitTopBarUtils initTopTitleCount(TextView bntTitle) {
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            bntTitle.setTextColor(ContextHolder.getInstance().getApplication().getResources().getColor(R.color.deep_black));
        } else {
            bntTitle.setTextColor(ContextHolder.getInstance().getApplication().getResources().getColor(R.color.white));
        }
        return this;
    }

    public InitTopBarUtils initTopLeftTitle(TextView bntTitle) {
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            bntTitle.setTextColor(ContextHolder.getInstance().getApplication().getResources().getColor(R.color.deep_black));
        } else {
            bntTitle.setTextColor(ContextHolder.getInstance().getApplication().getResources().getColor(R.color.white));
        }
        return this;
    }

    public InitTopBarUtils initTopRightTitle(TextView bntTitle) {
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            bntTitle.setTextColor(ContextHolder.getInstance().getApplication().getResources().getColor(R.color.deep_black));
        } else {
            bntTitle.setTextColor(ContextHolder.getInstance().getApplication().getResources().getColor(R.color.white));
        }
        return this;
    }


    public InitTopBarUtils initTopAdd(ImageView bntAdd) {
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            bntAdd.setImageResource(R.drawable.top_bar_add_1);
        } else {
            bntAdd.setImageResource(R.drawable.top_bar_add_2);
        }
        return this;
    }

    public InitTopBarUtils initTopMessage(ImageView bntMessage) {
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            bntMessage.setImageResource(R.drawable.top_bar_message_1);
        } else {
            bntMessage.setImageResource(R.drawable.top_bar_message_2);
        }
        return this;
    }

    public InitTopBarUtils initTopMore(ImageView bntMore) {
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            bntMore.setImageResource(R.drawable.top_bar_more_1);
        } else {
            bntMore.setImageResource(R.drawable.top_bar_more_2);
        }
        return this;
    }

    /**
     * getTopBarBackground is used as a resource id, with 0 meaning none configured and falling
     * back to white.
     */
    public InitTopBarUtils initNewTopBarBackground(LinearLayout linearLayout) {
        if (IMInitialize.getInstance().getTopBarBackground() != 0) {
            linearLayout.setBackgroundResource(IMInitialize.getInstance().getTopBarBackground());
        } else {
            linearLayout.setBackgroundResource(R.color.white);
        }
        return this;
    }

    /**
     * The height is set before the branch, so it is applied even when no background is found or
     * config parsing fails.
     */
    public InitTopBarUtils initHomeTopBarBackground(ImageView iv_topBG_new) {
        ViewGroup.LayoutParams layoutParams = iv_topBG_new.getLayoutParams();
        layoutParams.height = InjectionWrapper.getTempInjection().getStatusBarHeight() + ToolsUtils.dp2px(iv_topBG_new.getContext(), 48);
        iv_topBG_new.setLayoutParams(layoutParams);
        // The out-SDK path uses the configured resource; otherwise the background comes from the
        // client config JSON stored in preferences.
        if (InjectionWrapper.getTempInjection().isOutSDK()) {
            if (IMInitialize.getInstance().getTopBarBackground() != 0) {
                iv_topBG_new.setBackgroundResource(IMInitialize.getInstance().getTopBarBackground());
            } else {
                iv_topBG_new.setBackgroundResource(R.color.white);
            }
        } else {
            try {
                // An empty default makes Gson return null, so when no config is stored nothing is
                // drawn and the view keeps its current background.
                String json = InjectionWrapper.getTempInjection().getStringPreferences("Data", "clientConfig", "");
                ClientCompanyConfigBean.Result result = new Gson().fromJson(json, ClientCompanyConfigBean.Result.class);
                if (result != null) {
                    if (result.getAppsClientTheme() != null) {
                        // A non-empty URL loads the image through GlideUtils with m_title_bg
                        // passed along; an empty URL sets m_title_bg directly, and a null theme
                        // leaves the view untouched.
                        if (!TextUtils.isEmpty(result.getAppsClientTheme().getOtherTopOssUrl()))
                            GlideUtils.setImageViewByUrl(result.getAppsClientTheme().getOtherTopOssUrl(), iv_topBG_new, R.drawable.m_title_bg);
                        else iv_topBG_new.setBackgroundResource(R.drawable.m_title_bg);
                    }
                }
            } catch (Exception e) {
                // Malformed JSON or any other failure is only printed; the view keeps the height
                // set above.
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * Message-page add icon, chosen by the same flag as the other icons.
     */
    public InitTopBarUtils initTopMessageAdd(ImageView bntAdd) {
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            bntAdd.setImageResource(R.drawable.msg_add);
        } else {
            bntAdd.setImageResource(R.drawable.msg_add_new);
        }
        return this;
    }

    /**
     * Quick-notify icon: the black variant for flag 0, the plain one otherwise.
     */
    public InitTopBarUtils initTopMessageQuickNotify(ImageView bntQuickNotify) {
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            bntQuickNotify.setImageResource(R.drawable.ic_qn_quick_notify_black);
        } else {
            bntQuickNotify.setImageResource(R.drawable.ic_qn_quick_notify);
        }
        return this;
    }

    /**
     * Settings icon: the plain drawable for flag 0, the "_new" one otherwise.
     */
    public InitTopBarUtils initTopMessageSetting(ImageView bntSetting) {
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            bntSetting.setImageResource(R.drawable.ic_msg_head_set);
        } else {
            bntSetting.setImageResource(R.drawable.ic_msg_head_set_new);
        }
        return this;
    }

    /**
     * These two helpers follow TitleBarHelper's mode rather than IMInitialize, so the two
     * settings can disagree.
     */
    public InitTopBarUtils initTopRightTitleOn(Context context, TextView bntTitle) {
        // Mode 0 gives the black title colour, any other mode white; colours come from the passed
        // context, not the application.
        if (TitleBarHelper.getInstance().getMode() == 0) {
            bntTitle.setTextColor(context.getResources().getColor(com.ixsalio.quicknotify.R.color.qn_color_title_black));
        } else {
            bntTitle.setTextColor(context.getResources().getColor(com.ixsalio.quicknotify.R.color.qn_color_white));
        }
        return this;
    }

    /**
     * Disabled state: info gray in mode 0, 50 percent white otherwise.
     */
    public InitTopBarUtils initTopRightTitleOff(Context context, TextView bntTitle) {
        if (TitleBarHelper.getInstance().getMode() == 0) {
            bntTitle.setTextColor(context.getResources().getColor(com.ixsalio.quicknotify.R.color.qn_color_info_gray));
        } else {
            bntTitle.setTextColor(context.getResources().getColor(com.ixsalio.quicknotify.R.color.qn_color_white_50_percent));
        }
        return this;
    }

    /**
     * Changes nothing on the layout and only returns the instance, so it can stay in a call chain.
     */
    public InitTopBarUtils initTopBarBackground(LinearLayout linearLayout) {
        return this;
    }

}
