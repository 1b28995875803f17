/*
 * Base full-screen guide popup. The constructor inflates a shared layout, finds maskLayout, then
 * calls setupViews so subclasses build their content. dismiss does nothing, so only dismissWindow
 * closes the popup. showAsDropDown shows the popup at the bottom of the anchor's window.
 */
package ixbevio;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.widget.MaskLinearLayout;

/**
 * @Description 新手教程
 */

public abstract class GuidePopupWindow extends PopupWindow {

    View rootView;
    Context context;
    public MaskLinearLayout maskLayout;

    public GuidePopupWindow(Context context) {

        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.window_guide, null, false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setContentView(rootView);
        setBackgroundDrawable(new BitmapDrawable());
        maskLayout = (MaskLinearLayout) rootView.findViewById(R.id.mask_layout);
        // setupViews runs before subclass field initializers, so a subclass field with an
        // initializer would overwrite what setupViews assigned to it.
        setupViews();
    }

    protected abstract void setupViews();

    public final void dismissWindow() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
    }
}
