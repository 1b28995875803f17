/*
 * A borderless dialog: each instance drops the title bar and makes its window background
 * transparent, so only the content view is drawn. The nested Builder holds display options and
 * starts them as centred, cancelable, cancelled by an outside touch, not full screen, with theme
 * 0.
 */
package cn.valvalio.xtsdk.im.user_system;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        // Theme 0 makes the Dialog base class fall back to the dialog theme of the given context.
        this(context, 0);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);

        // requestWindowFeature must run before any content view is set, which is why it happens
        // here in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static class Builder {
        private Context context;
        private int theme;
        private int gravity;
        private boolean canceledOnTouchOutside;
        private boolean cancelable;
        private boolean fullScreen;

        public Builder(Context context) {
            this.context = context;
            this.theme = 0;
            this.gravity = Gravity.CENTER;
            this.cancelable = true;
            this.canceledOnTouchOutside = true;
            this.fullScreen = false;
        }

    }
}
