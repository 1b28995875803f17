/*
 * Drives a full-screen voice recording dialog that swaps its panels to match what the host
 * reports. The host switches between the normal, cancel and converting guidance states and the
 * finish or empty states by calling the show methods. While recording it feeds audio bytes into
 * three waveform views, and during a countdown it replaces those waveforms with countdown text. At
 * the end the host fills the editable conversion result. The views are bound in initWidget, which
 * convertView runs before initListener, so all other methods expect binding to be done first.
 */
package com.zj.mobile.message.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ScreenUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.RecordWaveView;

public class RecordDialog extends BaseDialog {

    private LinearLayout llBottom, llCancel, llFinishCancel, llFinishSendAudio, llConfirmFail;
    private ImageView ivAudio, ivCancel, ivConvert, ivCancelHover, ivConvertHover, ivFinishConfirm;
    private TextView tvCancel, tvConvert, tvCenterTip, tvRecordingTime, tvConvertTime;
    private RecordWaveView recordWaveView, cancelWaveView, convertWaveView;
    private ConstraintLayout clOperation, llConfirm, clResult;
    private EditText etConvertResult;
    private LinearLayout llRecording;
    /**
     * Upper limit on panel width in pixels, computed from 500dp once a context is available.
     */
    private int maxWidth = 0;
    /**
     * Makes the countdown layout change run only on the first countdown tick after each view
     * binding.
     */
    private boolean firstCountDown = true;

    @Override
    public int getLayoutResId() {
        return R.layout.moa_dialog_record_convert;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        initWidget(holder);
        initListener();
    }

    /**
     * The style must be set before the superclass creates the dialog, or the full-screen theme has
     * no effect.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //设置dialog 全屏
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Without a context, no view is bound and the fields stay null. The size values are reset here
     * so that a freshly bound view recalculates them.
     */
    private void initWidget(ViewHolder holder) {
        if (getContext() == null) {
            return;
        }
        maxWidth = ToolsUtils.dp2px(getContext(), 500.0F);
        etMaxHeight = 0;
        firstCountDown = true;

        llBottom = (LinearLayout) holder.getView(R.id.ll_bottom);
        ivAudio = (ImageView) holder.getView(R.id.iv_audio);
        clOperation = (ConstraintLayout) holder.getView(R.id.cl_operation);
        tvCancel = (TextView) holder.getView(R.id.tv_cancel);
        ivCancel = (ImageView) holder.getView(R.id.iv_cancel);
        ivCancelHover = (ImageView) holder.getView(R.id.iv_cancel_hover);
        tvConvert = (TextView) holder.getView(R.id.tv_convert);
        ivConvert = (ImageView) holder.getView(R.id.iv_convert);
        ivConvertHover = (ImageView) holder.getView(R.id.iv_convert_hover);
        tvCenterTip = (TextView) holder.getView(R.id.tv_center_tip);

        llRecording = (LinearLayout) holder.getView(R.id.ll_recording);
        tvRecordingTime = (TextView) holder.getView(R.id.tv_time_recording);
        recordWaveView = (RecordWaveView) holder.getView(R.id.wave_recording);
        llCancel = (LinearLayout) holder.getView(R.id.ll_cancel);
        cancelWaveView = (RecordWaveView) holder.getView(R.id.wave_cancel);
        llConfirm = (ConstraintLayout) holder.getView(R.id.ll_confirm);
        ConstraintLayout.LayoutParams confirmLp = (ConstraintLayout.LayoutParams) llConfirm.getLayoutParams();
        // This first width check is overwritten by the later one, because both write to the same
        // params object.
        if (ScreenUtils.getScreenSize(getContext()).x < maxWidth) {
            confirmLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            confirmLp.width = maxWidth;
        }
        tvConvertTime = (TextView) holder.getView(R.id.tv_convert_time);
        etConvertResult = (EditText) holder.getView(R.id.tv_convert_result);
        convertWaveView = (RecordWaveView) holder.getView(R.id.wave_convert);
        llConfirmFail = (LinearLayout) holder.getView(R.id.ll_confirm_fail);

        confirmLp = (ConstraintLayout.LayoutParams) llConfirm.getLayoutParams();
        // The screen width minus dp24 decides the final width. With maxWidth at 1500px, a 1440px
        // screen gets MATCH_PARENT, and a 1600px screen whose dp24 is 72px (1528px) is capped at
        // 1500px.
        if (ScreenUtils.getScreenSize(getContext()).x - getResources().getDimension(R.dimen.dp24) < maxWidth) {
            confirmLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            confirmLp.width = maxWidth;
        }

        clResult = (ConstraintLayout) holder.getView(R.id.cl_result);
        llFinishCancel = (LinearLayout) holder.getView(R.id.ll_finish_cancel);
        llFinishSendAudio = (LinearLayout) holder.getView(R.id.ll_finish_send_audio);
        ivFinishConfirm = (ImageView) holder.getView(R.id.iv_finish_confirm);
    }

    private void initListener() {
        // Both finish buttons close through dialogDismiss; the boolean passed is the only
        // difference between them.
        llFinishCancel.setOnClickListener(v -> dialogDismiss(false, v));
        llFinishSendAudio.setOnClickListener(v -> dialogDismiss(true, v));
        ivFinishConfirm.setOnClickListener(v -> {
            String string = etConvertResult.getText().toString().trim();
            // An empty or whitespace-only result is ignored, so confirming requires some text.
            if (TextUtils.isEmpty(string)) {
                return;
            }
            dialogDismiss(true, v);
        });
    }


    /**
     * The three guidance states differ only in which cancel and convert icons are highlighted, the
     * bottom background and which centre panel is shown.
     */
    public void showNormal() {
        // 底部
        llBottom.setBackgroundResource(R.drawable.img_record_dialog_bottom_bg_white);
        ivAudio.setBackgroundResource(R.drawable.dialog_icon_record_bottom_white);
        // 操作指引
        tvCenterTip.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivCancel.setVisibility(View.VISIBLE);
        ivCancelHover.setVisibility(View.GONE);
        tvConvert.setVisibility(View.GONE);
        ivConvert.setVisibility(View.VISIBLE);
        ivConvertHover.setVisibility(View.GONE);
        // 录制界面
        llRecording.setVisibility(View.VISIBLE);
        llCancel.setVisibility(View.GONE);
        llConfirm.setVisibility(View.GONE);
    }

    public void showCancel() {
        // 底部
        llBottom.setBackgroundResource(R.drawable.img_record_dialog_bottom_bg_gray);
        ivAudio.setBackgroundResource(R.drawable.dialog_icon_record_bottom_gray);
        // 操作指引
        tvCenterTip.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.GONE);
        ivCancelHover.setVisibility(View.VISIBLE);
        tvConvert.setVisibility(View.GONE);
        ivConvert.setVisibility(View.VISIBLE);
        ivConvertHover.setVisibility(View.GONE);
        // 录制界面
        llRecording.setVisibility(View.GONE);
        llCancel.setVisibility(View.VISIBLE);
        llConfirm.setVisibility(View.GONE);
    }

    public void showConverting() {
        // 底部
        llBottom.setBackgroundResource(R.drawable.img_record_dialog_bottom_bg_gray);
        ivAudio.setBackgroundResource(R.drawable.dialog_icon_record_bottom_gray);
        // 操作指引
        tvCenterTip.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        ivCancel.setVisibility(View.VISIBLE);
        ivCancelHover.setVisibility(View.GONE);
        tvConvert.setVisibility(View.VISIBLE);
        ivConvert.setVisibility(View.GONE);
        ivConvertHover.setVisibility(View.VISIBLE);
        // 录制界面
        llRecording.setVisibility(View.GONE);
        llCancel.setVisibility(View.GONE);
        llConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Three outcomes. If loading is true, the confirm panel shows an animated loading image and
     * the button is disabled. If success is true and loading is false, the confirm panel shows the
     * static confirm icon and the button is enabled. If both are false, the failure panel replaces
     * the confirm panel and the button is disabled.
     */
    public void showFinish(boolean success, boolean loading) {
        llBottom.setVisibility(View.GONE);
        clOperation.setVisibility(View.GONE);
        clResult.setVisibility(View.VISIBLE);
        llRecording.setVisibility(View.GONE);
        llCancel.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the space these views take, so the result layout does
        // not shift.
        if (convertWaveView.getVisibility() == View.VISIBLE) {
            convertWaveView.setVisibility(View.INVISIBLE);
        }
        if (tvConvertTime.getVisibility() == View.VISIBLE) {
            tvConvertTime.setVisibility(View.INVISIBLE);
        }

        if (!loading && !success) {
            tvCenterTip.setVisibility(View.GONE);
            llConfirm.setVisibility(View.GONE);
            llConfirmFail.setVisibility(View.VISIBLE);
            ivFinishConfirm.setImageResource(R.drawable.icon_record_finish_confirm_disable);
            ivFinishConfirm.setEnabled(false);
        } else {
            llConfirm.setVisibility(View.VISIBLE);
            llConfirmFail.setVisibility(View.GONE);
            if (loading) {
                com.bumptech.glide.Glide.with(clOperation)
                        .asGif()
                        .load(R.drawable.icon_record_finish_loading)
                        .into(ivFinishConfirm);
            } else {
                ivFinishConfirm.setImageResource(R.drawable.icon_record_finish_confirm);
            }
            ivFinishConfirm.setEnabled(!loading);
        }
    }

    /**
     * Null checks let this run safely before the views are bound. Only panels that are currently
     * visible are hidden.
     */
    public void showNull() {
        if (this.clOperation != null && this.clOperation.getVisibility() == View.VISIBLE) {
            this.clOperation.setVisibility(View.GONE);
        }
        if (this.llRecording != null && this.llRecording.getVisibility() == View.VISIBLE) {
            this.llRecording.setVisibility(View.GONE);
        }
        if (this.llCancel != null && this.llCancel.getVisibility() == View.VISIBLE) {
            this.llCancel.setVisibility(View.GONE);
        }
        if (this.llConfirm != null && this.llConfirm.getVisibility() == View.VISIBLE) {
            this.llConfirm.setVisibility(View.GONE);
        }
        if (this.llConfirmFail != null && this.llConfirmFail.getVisibility() == View.VISIBLE) {
            this.llConfirmFail.setVisibility(View.GONE);
        }
        if (this.clResult != null && this.clResult.getVisibility() == View.VISIBLE) {
            this.clResult.setVisibility(View.GONE);
        }
    }

    public LinearLayout getLlBottom() {
        return llBottom;
    }

    /**
     * Waveforms are drawn only while the dialog is visible and all three views are bound. The same
     * samples go to every view so they stay in step when the dialog switches state.
     */
    public void setRecordWave(byte[] bytes) {
        if (isVisible() && recordWaveView != null && cancelWaveView != null && convertWaveView != null) {
            // Uses every 80th byte as one sample: a 320-byte buffer yields indices 0, 80, 160 and
            // 240, so four points.
            for (int i = 0; i < bytes.length; i = i + 80) {
                recordWaveView.addData(bytes[i]);
                cancelWaveView.addData(bytes[i]);
                convertWaveView.addData(bytes[i]);
            }
        }
    }

    /**
     * Zero means not yet measured; it is measured once per view binding in setEtConvertResult.
     */
    private int etMaxHeight = 0;

    /**
     * The maximum height is measured on the first call, after layout, so it must happen once the
     * views have real positions and heights. Example: confirm panel at y=900, titleBarHeight 100
     * and editor height 120 give 920. setTitleBarHeight must be called first for the title bar to
     * count.
     */
    public void setEtConvertResult(String string, boolean enable) {
        if (etMaxHeight == 0) {
            etMaxHeight = (int) llConfirm.getY() - titleBarHeight + etConvertResult.getHeight();
            etConvertResult.setMaxHeight(etMaxHeight);
        }
        etConvertResult.setText(string);
        // Moves the cursor to the end of the new text.
        etConvertResult.setSelection(etConvertResult.getText().length());
        etConvertResult.setEnabled(enable);
        // The countdown text is shown only while editing is disabled.
        tvConvertTime.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
    }

    public String getEtConvertResult() {
        return etConvertResult.getText().toString();
    }

    /**
     * 设置倒计时文本
     */
    public void setCountDownTime(String time) {
        // Both panels get the same countdown text, so the text stays correct if the state switches
        // mid-countdown.
        tvRecordingTime.setText(time + "''后将停止录音");
        tvConvertTime.setText(time + "''后将停止录音");
        recordWaveView.setVisibility(View.GONE);
        convertWaveView.setVisibility(View.GONE);
        tvRecordingTime.setVisibility(View.VISIBLE);
        tvConvertTime.setVisibility(View.VISIBLE);
        // The recording panel is resized with the same width rule as the confirm panel and given
        // side margins and a background, but only once per binding.
        if (firstCountDown) {
            firstCountDown = false;
            ConstraintLayout.LayoutParams llRecordingLp = (ConstraintLayout.LayoutParams) llRecording.getLayoutParams();
            if (ScreenUtils.getScreenSize(getContext()).x - getResources().getDimension(R.dimen.dp24) < maxWidth) {
                llRecordingLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                llRecordingLp.width = maxWidth;
            }
            llRecordingLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            llRecordingLp.leftMargin = (int) getResources().getDimension(R.dimen.dp12);
            llRecordingLp.rightMargin = (int) getResources().getDimension(R.dimen.dp12);
            llRecording.setBackgroundResource(R.drawable.dialog_bg_time_count_down);
        }
    }

    private int titleBarHeight = 0; //activity顶上标题栏的高度

    public void setTitleBarHeight(int height) {
        this.titleBarHeight = height;
    }
}
