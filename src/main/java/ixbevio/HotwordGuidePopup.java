/*
 * Full-screen, focusable guide popup that closes only through dismissWindow(), because dismiss()
 * is overridden to do nothing. Both buttons close it and store false under
 * should_show_hotword_guide, and iv4 calls the listener first. showAsDropDown dims the host window
 * to alpha 0.2 and centres the popup instead of placing it under the anchor.
 */
package ixbevio;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.evledex.asrsdk.R;

public final class HotwordGuidePopup extends PopupWindow {


    public interface OnGuideClickListener{
        void onClick();
    }
    public Activity activity;
    View rootView;
    private OnGuideClickListener clickListener;
    public HotwordGuidePopup(Activity context,OnGuideClickListener clickListener) {
        this.clickListener=clickListener;
        this.activity=context;

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_ast_hotword_guide, null, false);
        context.getResources().getDisplayMetrics();

        // The popup covers the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setContentView(rootView);//设置内容
        // PopupWindow sends outside touches and back presses to dismiss(), which does nothing
        // here, so those gestures leave the popup open.
        setBackgroundDrawable(new BitmapDrawable());
        // iv4 notifies the listener before closing; iv5 closes without notifying it.
        rootView.findViewById(R.id.iv4).setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick();
            dismissWindow();
            PrefsHelper.put("should_show_hotword_guide",false);
        });

        rootView.findViewById(R.id.iv5).setOnClickListener(v -> {
            dismissWindow();
            PrefsHelper.put("should_show_hotword_guide",false);
        });
    }

    // 屏蔽默认关闭，只能通过 dismissWindow() 关闭
    @Override
    public void dismiss() {

    }

    /**
     * The only path that closes the popup, by calling the real PopupWindow.dismiss().
     */
    public void dismissWindow(){
        super.dismiss();
    }

    /**
     * 调暗窗口背景并在屏幕中央显示
     */
    @Override
    public void showAsDropDown (View anchor){
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();

        params.alpha=0.2f;
        activity.getWindow().setAttributes(params);
        // The anchor supplies only the window token; the popup is placed at the screen centre.
        showAtLocation(anchor, Gravity.CENTER, 0,0);
    }

}
