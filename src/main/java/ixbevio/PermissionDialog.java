/*
 * Shows a modal dialog that cannot be cancelled, with a title and a message loaded from string
 * resources, plus next and close buttons. The caller builds it with a permission code, sets the
 * texts through the chained setters and assigns the two public listeners before showing it.
 * findView binds the views and the button clicks, and initView then applies the stored texts and
 * passes the code to PermissionHelper.resetRationaleShown. Each button dismisses the dialog and
 * forwards the click to its listener when one is set.
 */
package ixbevio;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.widget.CircularLinearLayout;

//所需权限弹窗
public final class PermissionDialog extends BaseDialog3 {

    String title;
    String content;
    int code;

    Context context;

    CircularLinearLayout circularLayout;
    TextView contentView;
    TextView titleView;

    public View.OnClickListener onNextClickListener, onCloseClickListener;

    public PermissionDialog(Context context, int code) {
        super(context);
        this.context=context;
        this.code = code;
    }

    /**
     * The string is resolved right away with the constructor's context. Call this before initView,
     * because initView is the only place the title is copied into the view.
     */
    public final PermissionDialog setTitleRes(int id) {
        title = context.getString(id);
        return this;
    }

    public final PermissionDialog setContent(int id) {
        content = context.getString(id);
        return this;
    }

    @Override
    protected final int getLayoutResID() {
        return R.layout.dialog_permission_apply;
    }

    @Override
    protected final void initView() {
        // Back presses and outside taps are both blocked, so only the two buttons can close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setDimAmount(0.5F);
        circularLayout.setRadius(10);
        titleView.setText(title);
        contentView.setText(content);
        PermissionHelper.resetRationaleShown(code);
    }

    @Override
    public final void findView(View parent) {
        contentView = parent.findViewById(R.id.tv_content);
        titleView = parent.findViewById(R.id.tv_title);
        circularLayout = parent.findViewById(R.id.circular_layout);
        parent.findViewById(R.id.bt_next).setOnClickListener(this::onButtonClick);
        parent.findViewById(R.id.bt_close).setOnClickListener(this::onButtonClick);
    }

    /**
     * Next dismisses before calling its listener, while close calls its listener first and
     * dismisses afterwards. If the listener is null, the button just dismisses.
     */
    public final void onButtonClick(View view) {
        final int id = view.getId();
        if (id == R.id.bt_next) {
            dismiss();
            if (onNextClickListener != null) {
                onNextClickListener.onClick(view);
            }
        } else if (id == R.id.bt_close) {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick(view);
            }
            dismiss();
        }
    }
}
