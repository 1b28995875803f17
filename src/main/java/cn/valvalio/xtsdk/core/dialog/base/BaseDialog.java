/*
 * Abstract Dialog base that fixes the setup order in onCreate: window flags, the subclass's
 * layout, sizing, then the subclass view, data and listener hooks. The default theme is
 * ActionGeneralDialog, and the default size is the screen width minus 150 pixels with wrap-content
 * height.
 */
package cn.valvalio.xtsdk.core.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.valvalio.xtsdk.core.R;

/**
 * Dialog基类
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public BaseDialog(Context context) {
        this(context, R.style.ActionGeneralDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow();
        // Content is set before initViews so the views from the returned layout ID exist when
        // subclasses set them up.
        setContentView(createContentView());
        applySize();
        initViews();
        initData();
        initListeners();
    }

    /**
     * Pixels subtracted from the screen width; e.g. a 1080-pixel-wide screen gives a 930-pixel
     * dialog.
     */
    private int widthMargin = 150;

    /**
     * 配置Window的属性
     */
    public void configureWindow() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * 初始化Dialog的尺寸
     */
    public void applySize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = dm.widthPixels - widthMargin;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wl);
    }

    public void setDialogGravity(int position) {
        getWindow().setGravity(position);
    }

    /**
     * 初始化视图
     *
     * @return 布局资源ID
     */
    public abstract int createContentView();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 初始化监听器
     */
    public void initListeners() {

    }
}
