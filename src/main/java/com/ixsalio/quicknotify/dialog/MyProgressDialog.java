/*
 * A progress dialog themed with loading_dialog that shows its own layout in place of the stock
 * content, and that is dismissed by a touch outside it.
 */
package com.ixsalio.quicknotify.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixsalio.quicknotify.R;

public class MyProgressDialog extends ProgressDialog {
    private TextView tvDesc = null;

    public MyProgressDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qn_dialog_progress);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        // Besides dismissing on an outside touch, this also makes the dialog cancelable, so any
        // cancel listener set on it fires.
        setCanceledOnTouchOutside(true);
    }
}
