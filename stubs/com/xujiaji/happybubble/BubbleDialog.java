// Stands in for HappyBubble (com.xujiaji.happybubble.BubbleDialog): a dialog whose content sits in a
// BubbleLayout placed next to a clicked view, pointing at it (below it when there is room, else
// above). a(int), a shrunk name the app uses, is the vertical offset.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {
    private View contentView;
    private View clickedView;
    private BubbleLayout bubbleLayout;
    private int offsetY;
    private int layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int margin;
    private boolean transparentBackground;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setTransParentBackground() {
        transparentBackground = true;
        return this;
    }

    public BubbleDialog addContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public BubbleDialog setClickedView(View clickedView) {
        this.clickedView = clickedView;
        return this;
    }

    public BubbleDialog a(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        return this;
    }

    public BubbleDialog setLayout(int width, int height, int margin) {
        this.layoutWidth = width;
        this.layoutHeight = height;
        this.margin = margin;
        return this;
    }

    @Override
    public void show() {
        if (bubbleLayout == null) bubbleLayout = new BubbleLayout(getContext());
        if (bubbleLayout.getParent() instanceof ViewGroup) ((ViewGroup) bubbleLayout.getParent()).removeView(bubbleLayout);
        bubbleLayout.removeAllViews();
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) ((ViewGroup) contentView.getParent()).removeView(contentView);
            bubbleLayout.addView(contentView);
        }
        setContentView(bubbleLayout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (transparentBackground) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            position(window);
        }
        super.show();
    }

    private void position(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = layoutWidth;
        params.height = layoutHeight;
        if (clickedView == null) {
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            return;
        }
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth - 2 * margin, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int width = bubbleLayout.getMeasuredWidth(), height = bubbleLayout.getMeasuredHeight();
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        int anchorCenter = location[0] + clickedView.getWidth() / 2;
        int x = Math.max(margin, Math.min(anchorCenter - width / 2, screenWidth - margin - width));
        // Only below or above the clicked view is chosen, by whether the bubble fits below;
        // HappyBubble's dialog also offers left and right placements through setPosition.
        boolean below = location[1] + clickedView.getHeight() + height + offsetY <= screenHeight;
        int y = below ? location[1] + clickedView.getHeight() + offsetY : location[1] - height - offsetY;
        bubbleLayout.setLook(below ? BubbleLayout.Look.TOP : BubbleLayout.Look.BOTTOM, anchorCenter - x);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = Math.max(0, y);
        window.setAttributes(params);
    }
}
