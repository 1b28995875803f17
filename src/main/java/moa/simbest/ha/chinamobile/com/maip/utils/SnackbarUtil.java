/*
 * Wraps a long-duration Snackbar in a chained builder. setAction only stores the text and
 * listener, and they reach the Snackbar when enableAction runs. An action set after enableAction
 * therefore shows nothing until enableAction is called again.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * 带操作按钮的Snackbar，按钮在enableAction之后才显示
 */
public class SnackbarUtil {

    private final Snackbar snackbar;
    private CharSequence actionText;
    private View.OnClickListener actionListener;

    private SnackbarUtil(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static SnackbarUtil make(View view, String text) {
        return new SnackbarUtil(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    public SnackbarUtil setAction(CharSequence text, View.OnClickListener listener) {
        this.actionText = text;
        this.actionListener = listener;
        return this;
    }

    public SnackbarUtil enableAction() {
        // Without stored text, enableAction leaves the Snackbar without an action, even if a
        // listener was stored.
        if (actionText != null) {
            snackbar.setAction(actionText, actionListener);
        }
        return this;
    }

    public SnackbarUtil setActionTextColor(int color) {
        snackbar.setActionTextColor(color);
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
