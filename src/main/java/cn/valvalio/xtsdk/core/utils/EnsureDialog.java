/*
 * Builds a centered confirmation dialog from an inflated layout, with chained setters for the
 * title, the subtitle and the sure, cancel and ok buttons. The constructor creates the Dialog and
 * hooks up dismiss and back-key handling. initDefault or initLayout must run next, before any
 * setter, because they inflate the views the setters write to. An empty text keeps the layout's
 * own text, and -1 for a color or size keeps the layout's value. setOkButton switches to
 * single-button mode by hiding the bottom row and showing the ok view.
 */
package cn.valvalio.xtsdk.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvalio.xtsdk.core.R;

public class EnsureDialog {
    private Context context;
    private Dialog dialog;
    private Window window;
    private Display display = null;

    private int status = 0;
    private String text = "";
    private Runnable pendingTask = null;

    private FrameLayout contentView;
    private LinearLayout bottomLayout;
    private RelativeLayout buttonLayout;
    private TextView titleView;
    private TextView subTitleView;
    private TextView sureView;
    private TextView okView;
    private TextView cancelView;

    private LinearLayout sureLayout = null;
    private LinearLayout cancelLayout = null;

    private DismissListener dismissListener;
    private BackListener backListener;

    /**
     * The display comes from the window service and is read later by initLayout to size the dialog
     * to the screen width.
     */
    public EnsureDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
        dialog = new Dialog(context, R.style.Custom_Dialog_Style);
        window = dialog.getWindow();
        dialog.setOnDismissListener(this::handleDismiss);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Back is always consumed, so it never closes the dialog and only BackListener
                // hears it; the event action is not checked, so the down and up events of one
                // press both reach the listener.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (backListener != null) {
                        backListener.onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs on every dismissal route (a button, a touch outside, or dismiss()), passing it on to
     * the DismissListener when one is set.
     */
    private void handleDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public EnsureDialog initDefault() {
        // 0.746 of the screen width; for example, 1080 px × 0.746 = 805.68, which is truncated to
        // 805 px.
        return initLayout(0.746);
    }

    public EnsureDialog initLayout(double widthPercent) {
        final View v = LayoutInflater.from(context).inflate(
                R.layout.dialog_ensure_layout, null, false);
        final LinearLayout linear_dialog = v
                .findViewById(R.id.linear_dialog);
        contentView = v.findViewById(R.id.flContentView);
        bottomLayout = v.findViewById(R.id.linear_bottom);
        buttonLayout = v.findViewById(R.id.rlBtn);
        titleView = v.findViewById(R.id.tv_title);
        subTitleView = v.findViewById(R.id.tv_sub_title);
        sureView = v.findViewById(R.id.tv_sure);
        okView = v.findViewById(R.id.tv_ok);
        cancelView = v.findViewById(R.id.tv_cancel);

        dialog.setContentView(v);

        Point tempScreenSize = new Point();
        display.getSize(tempScreenSize);
        // The cast truncates toward zero and does not round.
        int width = (int) (tempScreenSize.x * widthPercent);

        linear_dialog.setLayoutParams(new FrameLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        window.setGravity(Gravity.CENTER);

        // By default, cancel only dismisses; setCancelButton replaces this listener with one that
        // also runs the caller's callback.
        cancelView.setOnClickListener(this::onCancelClick);

        return this;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public EnsureDialog setTitle(CharSequence title) {
        // A null or empty title keeps whatever text the layout already provides.
        if (ObjectUtils.isNotEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }

    public EnsureDialog setSubTitle(CharSequence subTitle) {
        return setSubTitle(subTitle, -1);
    }

    public EnsureDialog setSubTitle(CharSequence subTitle, int textColor) {
        return setSubTitle(subTitle, textColor, -1);
    }

    public EnsureDialog setSubTitle(CharSequence subTitle, int textColor,
            int textSize) {
        // The subtitle view is made visible only when there is text, so an empty subtitle leaves
        // it in its layout state.
        if (ObjectUtils.isNotEmpty(subTitle)) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(subTitle);

            // -1 means "keep the default"; since opaque white (0xFFFFFFFF) equals -1 as an int, it
            // cannot be applied through this parameter.
            if (-1 != textColor) {
                subTitleView.setTextColor(textColor);
            }
            if (-1 != textSize) {
                // TextView.setTextSize takes the value in sp.
                subTitleView.setTextSize(textSize);
            }
        }
        return this;
    }

    public EnsureDialog setSureButton(String btnText,
            final View.OnClickListener sureListener) {
        return setSureButton(btnText, -1, sureListener);
    }

    public EnsureDialog setSureButton(String btnText, int textColor,
            final View.OnClickListener sureListener) {
        if (ObjectUtils.isNotEmpty(btnText)) {
            sureView.setText(btnText);
        }

        if (-1 != textColor) {
            sureView.setTextColor(textColor);
        }

        // When sureLayout is null, the listener goes straight onto sureView, and the dialog stays
        // open unless the listener closes it.
        if (sureLayout != null) {
            sureLayout.setOnClickListener(view -> performSure(sureListener, view));
        } else {
            sureView.setOnClickListener(sureListener);
        }

        return this;
    }

    /**
     * Runs the caller's callback first and then closes the dialog.
     */
    private void performSure(View.OnClickListener sureListener, View view) {
        sureListener.onClick(view);
        dialog.dismiss();
    }

    public EnsureDialog setCancelButton(String btnText,
            final View.OnClickListener cancelListener) {
        return setCancelButton(btnText, -1, cancelListener);
    }

    public EnsureDialog setCancelButton(String btnText, int textColor,
            final View.OnClickListener cancelListener) {
        if (ObjectUtils.isNotEmpty(btnText)) {
            cancelView.setText(btnText);
        }

        if (-1 != textColor) {
            cancelView.setTextColor(textColor);
        }

        if (cancelLayout != null) {
            cancelLayout.setOnClickListener(view -> performCancel(cancelListener, view));
        } else {
            // The cancel view's callback runs before the dialog closes.
            cancelView.setOnClickListener(view -> performAction(cancelListener, view));
        }

        return this;
    }

    private void performCancel(View.OnClickListener cancelListener, View view) {
        cancelListener.onClick(view);
        dialog.dismiss();
    }

    private void performAction(View.OnClickListener cancelListener, View view) {
        cancelListener.onClick(view);
        dialog.dismiss();
    }

    public EnsureDialog setOkButton(String btnText,
            final View.OnClickListener okListener) {
        return setOkButton(btnText, -1, okListener);
    }

    public EnsureDialog setOkButton(String btnText, int textColor,
            final View.OnClickListener okListener) {
        // Hides the two-button bottom row so that only the single ok button remains.
        bottomLayout.setVisibility(View.GONE);
        okView.setVisibility(View.VISIBLE);
        if (ObjectUtils.isNotEmpty(btnText)) {
            okView.setText(btnText);
        }

        if (-1 != textColor) {
            okView.setTextColor(textColor);
        }

        // Attached directly, so tapping ok does not dismiss the dialog by itself.
        okView.setOnClickListener(okListener);

        return this;
    }

    public interface DismissListener{
        void onDismiss();
    }

    public interface BackListener {
        void onBackPressed();
    }

    /*
     * 触摸外部的是否可以消失
     */
    public EnsureDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    public EnsureDialog dismiss() {
        status = 0;
        // Dismisses only when the dialog is showing, so repeated calls do nothing further.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return this;
    }

    public void show(){
        dialog.show();
    }
}
