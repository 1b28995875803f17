/*
 * A titleless dialog that shows a spinner above a line of white text on a rounded,
 * semi-transparent dark panel built in code; setText replaces the prompt.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：圆形进度条加一行提示文字
 */
public class LoadingDialog extends Dialog {

    private final TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, which this constructor calls afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB colour: alpha 0xCC over black, so the panel is mostly opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, dp(context, 10), 0, 0);
        textView.setText("请稍候");
        layout.addView(textView);
        setContentView(layout);
        if (getWindow() != null) {
            // Clears the window's own background so that only the rounded panel shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    private static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: 8 dp at density 1.5 gives 12.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
