// Stands in for BasePopup (razerdp.basepopup.BasePopupWindow): a full-window popup that shows the
// subclass's content view centred over a coloured mask.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final FrameLayout root;
    private final View contentView;
    private final PopupWindow popupWindow;
    private boolean outSideDismiss = true;

    public BasePopupWindow(Context context) {
        this.context = context;
        root = new FrameLayout(context);
        root.setBackgroundColor(Color.parseColor("#8f000000"));
        contentView = onCreateContentView();
        FrameLayout.LayoutParams lp;
        ViewGroup.LayoutParams own = contentView.getLayoutParams();
        lp = own == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(own.width, own.height);
        lp.gravity = Gravity.CENTER;
        root.addView(contentView, lp);
        contentView.setClickable(true);
        root.setOnClickListener(v -> {
            if (outSideDismiss) dismiss();
        });
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, root, false);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public BasePopupWindow setBackgroundColor(int color) {
        root.setBackgroundColor(color);
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        popupWindow.setOutsideTouchable(outSideDismiss);
        return this;
    }

    public void showPopupWindow() {
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) return;
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void show() {
        showPopupWindow();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * The animateDismiss argument is ignored in this stub, so every dismiss closes the window at
     * once, whereas BasePopup skips its exit animation only when the argument is false.
     */
    public void dismiss(boolean animateDismiss) {
        dismiss();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
