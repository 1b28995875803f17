/*
 * Collects title, message, button texts, colours and visibility through chainable setters, and
 * initView copies them into the views that findView looked up in the dialog_message layout. The
 * callback field is read only when a button is tapped, so it may be assigned any time before the
 * tap. setWindow keeps the base window setup and changes only the height.
 */
package ixbevio;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evledex.asrsdk.R;

/**
 * Centred confirm dialog with a title, a message and cancel / confirm buttons. The callback
 * decides on each button whether the dialog closes (true closes it); without a callback both
 * buttons close it. Set the texts before show().
 */
public class BaseDialog2 extends BaseDialog3 {
    /**
     * Public and nullable; null makes both buttons just dismiss.
     */
    public ButtonCallback callback;
    /**
     * Window height in pixels; 0 keeps the height of the content.
     */
    public int dialogHeight;
    private String title;
    private String content;
    /**
     * Default labels, kept unless setCancelText or setConfirmText replaces them.
     */
    private String cancelText = "取消";
    private String confirmText = "确定";
    /**
     * Takes View constants, so View.GONE hides the cancel button entirely.
     */
    private int cancelVisibility = View.VISIBLE;
    private int cancelColor;
    private int confirmColor;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelButton;
    private TextView confirmButton;

    public BaseDialog2(Context context) {
        super(context);
    }

    /**
     * A null or empty title hides the title row when initView runs.
     */
    public BaseDialog2 setContent(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public BaseDialog2 setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public BaseDialog2 setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public BaseDialog2 setCancelVisibility(int visibility) {
        cancelVisibility = visibility;
        return this;
    }

    /**
     * A colour resource for the button text; 0 keeps the layout's colour.
     */
    public BaseDialog2 setCancelColor(int colorRes) {
        cancelColor = colorRes;
        return this;
    }

    public BaseDialog2 setConfirmColor(int colorRes) {
        confirmColor = colorRes;
        return this;
    }

    /**
     * Returns the same instance and does no checks or setup.
     */
    public BaseDialog2 build() {
        return this;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_message;
    }

    @Override
    public void findView(View rootView) {
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        cancelButton = rootView.findViewById(R.id.bt_cancel);
        confirmButton = rootView.findViewById(R.id.bt_confirm);
    }

    @Override
    protected void initView() {
        titleView.setText(title);
        // For example setContent("", "Saved") shows only the message, with the title row
        // collapsed.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(cancelVisibility);
        confirmButton.setText(confirmText);
        if (cancelColor != 0) {
            cancelButton.setTextColor(ContextCompat.getColor(context, cancelColor));
        }
        if (confirmColor != 0) {
            confirmButton.setTextColor(ContextCompat.getColor(context, confirmColor));
        }
        cancelButton.setOnClickListener(v -> {
            // The callback is looked up at click time; returning false keeps the dialog open, for
            // example while input is still invalid.
            if (callback == null || callback.onCancel()) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(v -> {
            if (callback == null || callback.onConfirm()) {
                dismiss();
            }
        });
    }

    @Override
    protected void setWindow() {
        // Base setup runs first so that only the height is overwritten afterwards.
        super.setWindow();
        // Only positive pixel heights apply, so -1 (MATCH_PARENT) is ignored like 0.
        if (dialogHeight > 0) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = dialogHeight;
            window.setAttributes(params);
        }
    }

    /**
     * Both methods default to true, so a subclass overrides only the button it cares about.
     */
    public abstract static class ButtonCallback {
        public boolean onConfirm() {
            return true;
        }

        public boolean onCancel() {
            return true;
        }
    }
}
