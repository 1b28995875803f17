/*
 * Shows a delete warning anchored to the bottom of the screen. Its confirm button calls the
 * supplied listener and then dismisses the dialog, while its close button only dismisses it.
 * findView stores both buttons, and initView dereferences them, so findView must run before
 * initView.
 */
package ixbevio;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evledex.asrsdk.R;

public final class DeleteWarnDialog
        extends BaseDialog3 {
    TextView closeButton;
    TextView confirmButton;
    private ConfirmListener listener;

    public DeleteWarnDialog(Context context, ConfirmListener confirmlistener) {
        super(context);
        // A null listener is accepted here but makes the confirm click throw before dismiss runs.
        this.listener = confirmlistener;
    }

    @Override
    public final void findView(View view) {
        super.findView(view);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        closeButton = (TextView) view.findViewById(R.id.tv_close);
    }

    @Override
    protected final int getLayoutResID() {
        return R.layout.dialog_warn_delete;
    }

    @Override
    protected final void initView() {
        confirmButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // The listener runs while the dialog is still showing, and dismiss follows only if
                // onConfirm returns normally.
                listener.onConfirm();
                dismiss();
            }
        });
        closeButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected final void setWindow() {
        Window window = getWindow();
        android.view.WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.gravity = Gravity.BOTTOM;
        // The width is the full display width in pixels, for example 1080 on a 1080-pixel-wide
        // screen.
        layoutparams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setWindowAnimations(getAnimationsRes());
        window.setAttributes(layoutparams);
    }


    public interface ConfirmListener {

        void onConfirm();
    }
}
