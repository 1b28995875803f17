/*
 * Shows the progress of a video compression in a dialog that the back key cannot close. Repeated
 * setProgress calls update the bar and the percentage text, and showFailed swaps that panel for a
 * failure panel whose button closes the dialog. Both methods use views bound in onCreate, so they
 * work only after onCreate has run.
 */
package com.zj.mobile.message.record;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Progress of a recorded video's compression; on failure it turns into a message with one button
 * that closes it.
 */
public class CompressDialog extends Dialog {
    @BindView(R2.id.progress_horizontal)
    ProgressBar progressHorizontal;
    @BindView(R2.id.rl_compressing)
    RelativeLayout rlCompressing;
    @BindView(R2.id.tv_progress)
    TextView tvProgress;
    @BindView(R2.id.ll_compress_failed)
    LinearLayout llCompressFailed;
    @BindView(R2.id.tv_sure)
    TextView tvSure;

    public CompressDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moa_dialog_compress);
        // Binding must come after setContentView, because the bound views live in that layout.
        ButterKnife.bind(this);
        setCancelable(false);
        tvSure.setOnClickListener(v -> dismiss());
    }

    /**
     * @param percent 0..100
     */
    public void setProgress(int percent) {
        // Both panels are set on every call, so a progress update after showFailed brings the
        // progress panel back.
        rlCompressing.setVisibility(View.VISIBLE);
        llCompressFailed.setVisibility(View.GONE);
        progressHorizontal.setProgress(percent);
        tvProgress.setText(percent + "%");
    }

    public void showFailed() {
        rlCompressing.setVisibility(View.GONE);
        llCompressFailed.setVisibility(View.VISIBLE);
    }
}
