/*
 * Relays a dialog dismissal to SelectForwardActivity: the constructor captures ten strings, a
 * list, two flags and a ForwardConfirmDialog, and onDialogDismiss later passes them all to the
 * static SelectForwardActivity.onForwardDismissed together with the dismiss result and view. The
 * fields are final, so each instance carries one fixed set of values for one dialog.
 */
package com.zj.mobile.message.activity;

import android.view.View;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.widget.dialog.ForwardConfirmDialog;

import java.util.ArrayList;

public final class SelectForwardDismissListener implements BaseDialog.DismissListener {

    public final String arg0, arg1, arg2, arg3, arg4;
    public final String arg5, arg6, arg7;
    /**
     * Holds the caller's list reference, not a copy, so changes made to that list before dismissal
     * are visible to the callback.
     */
    public final ArrayList list;

    public final String arg8, arg9;
    public final boolean flag1, flag2;
    public final ForwardConfirmDialog dialog;

    public SelectForwardDismissListener(
            final String arg0,
            final String arg1,
            final String arg2,
            final String arg3,
            final String arg4,
            final String arg5,
            final String arg6,
            final String arg7,
            final ArrayList list,
            final String arg8,
            final String arg9,
            final boolean flag1,
            final boolean flag2,
            final ForwardConfirmDialog dialog
    ) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.list = list;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.dialog = dialog;
    }

    @Override
    public final void onDialogDismiss(final boolean result, final View v) {
        // Arguments go out in constructor order, then result and v, which must match the parameter
        // order of onForwardDismissed.
        SelectForwardActivity.onForwardDismissed(arg0, arg1, arg2, arg3, arg4,
                arg5, arg6, arg7, list, arg8, arg9, flag1, flag2, dialog, result, v);
    }

}
