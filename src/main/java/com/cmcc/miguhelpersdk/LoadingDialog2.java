/*
 * Small loading indicator: a themed Dialog that inflates the common loading layout, sizes its
 * window square and lightly dims what lies behind it.
 */
package com.cmcc.miguhelpersdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context) {
        super(context, R.style.dialog);
        setContentView(View.inflate(getContext(), R.layout.helper_layout_common_loadingview, null));
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height both come from the d100 dimension, so the window is square.
        lp.width = DimenUtil.getDimenPixelSize(context, R.dimen.d100);
        lp.height = DimenUtil.getDimenPixelSize(context, R.dimen.d100);
        dialogWindow.setDimAmount(0.2f);
        this.setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
