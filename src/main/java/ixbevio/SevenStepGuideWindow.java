/*
 * Guide popup that inflates its own guide view, closes on any tap of the mask, and moves that view
 * against targetRect on each layout pass. targetRect must be set before the view lays out, because
 * the listener reads it.
 */
package ixbevio;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.evledex.asrsdk.R;

/**
 * @Description 新手教程 window_guide_7
 */

public final class SevenStepGuideWindow extends GuidePopupWindow {

    public RectF targetRect;
    public View guideView;

    public SevenStepGuideWindow(Context context) {
        super(context);
    }

    @Override
    protected final void setupViews() {
        guideView = LayoutInflater.from(context).inflate(R.layout.window_guide_7, null, false);
        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismissWindow();
            }
        });
        maskLayout.setRadius(ScreenUtils2.dpToPxRounded(20.0F));
        guideView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        if (guideView.getHeight() > 0) {

                            ViewGroup.MarginLayoutParams layoutParams
                                    = (ViewGroup.MarginLayoutParams) guideView.getLayoutParams();

                            // Puts the guide view's bottom at the target's vertical middle.
                            // Example: target bottom 500 with height 100 and guide height 300
                            // gives 500 - 300 - 50 = 150.
                            int targetMarginTop = (int) (targetRect.bottom - guideView.getHeight() - targetRect
                                    .height() / 2.0F);

                            // The listener fires on every layout pass, so an unconditional
                            // requestLayout would keep starting new passes.
                            if (layoutParams.topMargin != targetMarginTop) {
                                layoutParams.topMargin = targetMarginTop;
                                guideView.requestLayout();
                            }
                        }
                    }
                });
    }
}
