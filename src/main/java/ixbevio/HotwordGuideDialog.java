/*
 * Full-screen dialog, anchored at the bottom, that shows the hot-word guide. Both of its buttons
 * dismiss it and store should_show_hotword_guide as false. shouldShowGuide reads that flag back
 * and defaults to true, so the guide appears until one button is pressed.
 */
package ixbevio;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evledex.asrsdk.R;

public final class HotwordGuideDialog extends BaseDialog3 {
    View confirmButton;
    View skipButton;
    private GuideListener listener;

    @Override
    public final void findView(View view) {
        confirmButton = findViewById(R.id.iv4);
        skipButton = findViewById(R.id.iv5);
    }

    @Override
    protected final int getLayoutResID() {
        return R.layout.layout_ast_hotword_guide;
    }

    @Override
    protected final void initView() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    GuideListener guideListener = listener;
                }
                dismiss();
                // Once false is stored, shouldShowGuide returns false from then on.
                PrefsHelper.put("should_show_hotword_guide", false);
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
                PrefsHelper.put("should_show_hotword_guide", false);
            }
        });
    }

    @Override
    protected final void setWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Width and height are both set to the full display size, so the dialog covers the screen
        // from its bottom anchor.
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        window.setWindowAnimations(getAnimationsRes());
        window.setAttributes(params);
    }

    public interface GuideListener {
    }

    public static boolean shouldShowGuide() {
        // Defaults to true when nothing has been stored, so the guide shows on first use. The cast
        // expects the stored value to be a Boolean.
        return (Boolean) PrefsHelper.get("should_show_hotword_guide", true);
    }

    protected HotwordGuideDialog() {
        super(null);
    }
}
