/*
 * Shows a styled loading dialog whose ProgressWheel can be driven through updateProgress. The
 * views are looked up in onCreate, so updateProgress works only after the dialog has been shown
 * and created.
 */
package com.zj.mobile.bingo.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zj.mobile.message.R;

public class MyProgressDialog extends ProgressDialog {

    private TextView descView = null;
    private ProgressWheel progressWheel;

    public MyProgressDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moa_progress_dialog);
        descView = (TextView)findViewById(R.id.tv_desc);
        progressWheel = (ProgressWheel)findViewById(R.id.pb_bar);
        // A touch outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
    }

    public void updateProgress(float progress) {
        progressWheel.setProgress(progress);
    }
}
