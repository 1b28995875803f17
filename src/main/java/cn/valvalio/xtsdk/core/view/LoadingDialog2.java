/*
 * Shows a modal spinner that the back key and outside taps cannot dismiss; only hideDialog or
 * dismiss close it. The layout is built in code in onCreate, which the platform runs on the first
 * show, so the message is fixed at construction. showDialog and hideDialog check isShowing first,
 * so repeated calls neither show the dialog twice nor dismiss one that is hidden.
 */
package cn.valvalio.xtsdk.core.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Non-cancelable progress dialog: a spinner with an optional message under it.
 */
public class LoadingDialog2 extends Dialog {

    private final String message;

    public LoadingDialog2(Context context, String message) {
        super(context);
        this.message = message;
        // Together with the next line, this blocks both the back key and outside taps from closing
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        // 20dp of padding converted to pixels; half of it also separates the message from the
        // spinner.
        int padding = (int) (20 * density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Semi-opaque black box (alpha 0xCC) with 8dp rounded corners behind the spinner.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        root.addView(new ProgressBar(getContext()));
        // A null or empty message adds no text view, which leaves just the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(getContext());
            text.setTextColor(Color.WHITE);
            text.setPadding(0, padding / 2, 0, 0);
            text.setText(message);
            root.addView(text);
        }
        setContentView(root);
        if (getWindow() != null) {
            // Clears the window's default background so that only the rounded box is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
