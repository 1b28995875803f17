/*
 * Base dialog that inflates a subclass layout, drops the default title bar, and sizes and
 * positions its window before handing the inflated view to the findView and setOnClick hooks.
 * onCreate runs init first and then initView, so initView sees views that are already bound.
 * Width, gravity and animation come from overridable methods, which default to three quarters of
 * the screen width, centred, with the dialog_bottom_anim style.
 */
package ixbevio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evledex.asrsdk.R;

public abstract class BaseDialog3 extends Dialog {
    protected Context context;

    public BaseDialog3(Context context) {
        // Without an explicit theme the dialog uses the dialogOptions style.
        super(context, R.style.dialogOptions);
        this.context = context;
    }

    public BaseDialog3(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    /**
     * 布局文件
     */
    abstract protected int getLayoutResID();

    abstract protected void initView();

    protected void init() {
        View convertView = LayoutInflater.from(context).inflate(getLayoutResID(), null, false);
        //去掉默认的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(convertView);

        // The window attributes are applied after the content is set, so they override the theme
        // defaults.
        setWindow();
        findView(convertView);
        setOnClick(convertView);
    }

    public void findView(View convertView) {
    }

    public void setOnClick(View convertView) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView();
    }

    /**
     * 设置window
     */
    protected void setWindow() {
        Window window = getWindow();
        //设置位置
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = gravity();
        layoutParams.width = width();
        window.setWindowAnimations(getAnimationsRes());
        window.setAttributes(layoutParams);
    }

    /**
     * window宽度
     */
    protected int width() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // For example, a screen 1080 px wide gives (int)(1080 × 0.75) = 810 px, and the cast
        // truncates any fraction.
        return (int) (displayMetrics.widthPixels * (3.f / 4.f));
    }

    /**
     * 默认居中
     */
    protected int gravity() {
        return Gravity.CENTER;
    }

    /**
     * transition spec
     */
    public int getAnimationsRes() {
        return R.style.dialog_bottom_anim;
    }

}
