/*
 * Abstract fragment base. onAttach keeps the host activity in mActivity, and setUserVisibleHint is
 * turned into onVisible and onInvisible, with onVisible calling the subclass's lazyLoad. The
 * fragment shares one progress dialog in pd across its show and close methods, which post their
 * work to an activity's UI thread. It also sizes a status bar spacer and title bar, shows toasts
 * through the application context, and uses reflection to clear references that InputMethodManager
 * holds to views of a given context.
 */
package com.zj.mobile.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.zj.mobile.bingo.view.MyProgressDialog;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.utils.ToolsUtils;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {

    /**
     * 上下文
     */
    public Activity mActivity;
    /**
     * Created on the first show and then reused. Only closeProgressDialog(Activity) sets it back
     * to null.
     */
    protected MyProgressDialog pd = null;
    /**
     * Holds the latest user-visible hint.
     */
    protected boolean isVisible = false;
    protected boolean isLoadFinish = false;
    /**
     * 视图是否初始化
     */
    protected boolean isPrepared = false;

    /**
     * Same transparent status bar setup as the activity version. The bar row's height becomes the
     * status bar height plus 48dp; for example, a 72px bar at density 3 gives about 72 + 144 =
     * 216px.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initTopBar(LinearLayout linear, ImageView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 透明状态栏
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 全透明实现,有的状态栏背景是渐变需要这样设置
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = InjectionWrapper.getTempInjection().getStatusBarHeight();
        view.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = linear.getLayoutParams();
        layoutParams1.height = InjectionWrapper.getTempInjection().getStatusBarHeight() + ToolsUtils.dp2px(getActivity(), 48.0F);
        linear.setLayoutParams(layoutParams1);

        // Dark status bar icons are requested only when getIsBlackIcon() returns 0; otherwise the
        // flags set above stay.
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs on every change to visible, and nothing here limits it to one run.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }


    /**
     * 这里处理视图加载的懒加载
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {

    }

    /**
     * Unlike the activity helpers, this one calls show again even when the dialog is already
     * visible, and the cancelable setting is applied only when the dialog is created.
     */
    public void showNotCancelProgressDialog() {
        mActivity.runOnUiThread(() -> {
            if (pd == null) {
                pd = new MyProgressDialog(mActivity);
                pd.show();
                pd.setCancelable(false);
            } else {
                pd.show();
            }
        });
    }

    /**
     * 跳转页面也可以使用这个 方法里面有判断 更安全
     *
     * @param activity
     */
    public void showProgressDialog(Activity activity) {
        //注意! 这里进入页面可能还没有加载 需要判断一下
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (pd == null) {
                pd = new MyProgressDialog(activity);
                pd.show();
                pd.setCancelable(false);
            } else {
                pd.show();
            }
        });
    }

    /**
     * Needs mActivity, so it must be called after onAttach.
     */
    public void showProgressDialog() {
        mActivity.runOnUiThread(() -> {
            if (pd == null) {
                pd = new MyProgressDialog(mActivity);
                pd.show();
                pd.setCancelable(false);
            } else {
                pd.show();
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is cast to Activity, which assumes the host is an Activity.
        mActivity = (Activity) context;
    }

    public void closeProgressDialog() {
        try {
            mActivity.runOnUiThread(() -> {
                // pd is kept, so the next show reuses the same dialog.
                if (pd != null && pd.isShowing()) {
                    pd.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeProgressDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.runOnUiThread(() -> {
                // Setting pd to null makes the next show build a new dialog for the current
                // activity.
                if (pd != null && pd.isShowing()) {
                    pd.cancel();
                    pd = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads four named private fields of InputMethodManager by reflection and sets a field to null
     * when it holds a View whose context is destContext. The first View that belongs to another
     * context ends the loop. A missing field throws and is caught, and the loop moves on to the
     * next name.
     */
    public void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }


        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        Field f;
        Object obj_get;
        for (String param : arr) {
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


    protected final void showBottomToast(String message) {
        // Toasts use the application context, so they still show after the fragment is detached.
        Toast.makeText(InjectionWrapper.getTempInjection().getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    protected final void showBottomToast(@StringRes int message) {
        Toast.makeText(InjectionWrapper.getTempInjection().getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    protected final void showMiddleToast(@StringRes int message) {
        // getString needs an attached fragment, unlike the string overload.
        showMiddleToast(getString(message));
    }

    /**
     * 居中吐司
     *
     * @param message message
     */
    protected final void showMiddleToast(String message) {
        Toast toast = Toast.makeText(InjectionWrapper.getTempInjection().getApplication(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * 打开一个页面
     *
     * @param pClass
     * @param s
     */
    public void startActivity(Class pClass, String s) {
        // The target screen reads the string under the key "str".
        Intent intent = new Intent(getActivity(), pClass);
        intent.putExtra("str", s);
        startActivity(intent);
    }

}
