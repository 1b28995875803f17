/*
 * Centered warning dialog with a title, content text and one confirm button that closes it.
 * findView binds the three views, and initView copies titleText, contentText and confirmText into
 * them and sets the click listener. So the views must be bound and the strings assigned before
 * initView runs, since later string changes are not shown.
 */
package ixbevio;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evledex.asrsdk.R;

public final class WarnDialog extends BaseDialog3 {
    TextView titleView;
    TextView contentView;
    TextView confirmButton;
    String titleText;
    String contentText;
    String confirmText;

    public WarnDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_warn;
    }

    @Override
    protected void initView() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WarnDialog.this.dismiss();
            }
        });
        titleView.setText(titleText);
        contentView.setText(contentText);
        confirmButton.setText(confirmText);
    }

    @Override
    public int getAnimationsRes() {
        return R.style.dialog_scale_anim;
    }

    @Override
    protected void setWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width divides first, so 1080 px gives 360 and then 720, two thirds of the screen;
        // the height is fixed at 150 dp converted to pixels.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels / 3 * 2;
        params.height = ScreenUtils2.dpToPxRounded(150);
        window.setWindowAnimations(getAnimationsRes());
        window.setAttributes(params);
    }

    @Override
    public void findView(View rootView) {
        super.findView(rootView);
        confirmButton = rootView.findViewById(R.id.bt_confirm);
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
    }
}
