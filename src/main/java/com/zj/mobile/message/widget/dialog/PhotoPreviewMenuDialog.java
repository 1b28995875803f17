/*
 * Builds a bottom-anchored, full-width menu dialog of text options shown on long press in a photo
 * preview. The constructors store the option text, a second label and a helper flag, and onCreate
 * restores them from saved state. onCreateDialog uses those values to decide which options are
 * visible and what they say. Every option dismisses the dialog when tapped, and all options except
 * cancel also pass the tapped view to the listener. onStart then stretches the window to the
 * screen width and anchors it to the bottom.
 */
package com.zj.mobile.message.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ToolsUtils;

/**
 * 说明：图片预览界面，长按选择的对话框
 */
public class PhotoPreviewMenuDialog extends DialogFragment {
    /**
     * Receives taps on any option except cancel; it is not part of the saved state, so only the
     * constructors set it.
     */
    private OnDialogItemClickListener mOnItemListener;
    private boolean isCache = false;
    /**
     * When present, it relabels the save option; together with refreshString it also relabels the
     * forward option.
     */
    private String content;
    private String refreshString;
    private boolean isHelper;

    public PhotoPreviewMenuDialog() {
    }

    public PhotoPreviewMenuDialog(OnDialogItemClickListener listener) {
        mOnItemListener = listener;
    }
    public PhotoPreviewMenuDialog(String content, OnDialogItemClickListener listener) {
        this.content = content;
        mOnItemListener = listener;
    }
    public PhotoPreviewMenuDialog(String content,String string, OnDialogItemClickListener listener) {
        this.content = content;
        this.refreshString = string;
        mOnItemListener = listener;
    }

    public PhotoPreviewMenuDialog(boolean isHelper, OnDialogItemClickListener listener) {
        this.isHelper = isHelper;
        mOnItemListener = listener;
    }

    /**
     * Only the three values written in onSaveInstanceState are restored here; a recreated dialog
     * keeps its listener field null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            content = savedInstanceState.getString("content");
            refreshString = savedInstanceState.getString("refreshString");
            isHelper = savedInstanceState.getBoolean("isHelper");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", content);
        outState.putString("refreshString", refreshString);
        outState.putBoolean("isHelper", isHelper);
    }

    /**
     * Shared by all seven options; dismissing first means the dialog closes even when no listener
     * is set or the cancel option is tapped.
     */
    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            int id = v.getId();
            // Cancel's id is left out of this check, so tapping it only dismisses.
            if (id == R.id.dialog_bottom_ppm_forward
                    || id == R.id.dialog_bottom_ppm_collection
                    || id == R.id.dialog_bottom_ppm_save
                    || id==R.id.dialog_bottom_look_over
                    || id == R.id.dialog_bottom_ppm_share_friends
                    || id == R.id.dialog_bottom_ppm_share_circle) {
                // Skipped if the no-argument constructor was used, because the listener is then
                // never set.
                if (mOnItemListener != null) {
                    mOnItemListener.onDialogItemClick(v);
                }
            }
        }
    };

    public interface OnDialogItemClickListener {

        void onDialogItemClick(View v);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // Fully transparent background, so only the inflated layout is drawn without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.moa_layout_dialog_bottom_photo_preview_menu, null);
        TextView forward = (TextView) view.findViewById(R.id.dialog_bottom_ppm_forward);
        TextView collection = (TextView) view.findViewById(R.id.dialog_bottom_ppm_collection);
        TextView save = (TextView) view.findViewById(R.id.dialog_bottom_ppm_save);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_bottom_ppm_cancel);
        TextView lookOver = (TextView) view.findViewById(R.id.dialog_bottom_look_over);
        TextView shareFriends = (TextView) view.findViewById(R.id.dialog_bottom_ppm_share_friends);
        TextView shareCircle = (TextView) view.findViewById(R.id.dialog_bottom_ppm_share_circle);
        // The three checks run in order and later ones override earlier ones. With content "A" and
        // no refreshString, forward, collection and look-over are hidden and save reads "A".
        // Adding refreshString "B" shows forward again as "A" and makes save read "B".
        if (ToolsUtils.notIsEmpty(content)) {
            forward.setVisibility(View.GONE);
            collection.setVisibility(View.GONE);
            lookOver.setVisibility(View.GONE);
            save.setText(content);
        }
        if(ToolsUtils.notIsEmpty(content)&&ToolsUtils.notIsEmpty(refreshString)){
            collection.setVisibility(View.GONE);
            lookOver.setVisibility(View.GONE);
            forward.setVisibility(View.VISIBLE);
            forward.setText(content);
            save.setText(refreshString);
        }
        // Helper mode shows both share options and collection and replaces the labels with fixed
        // text. Forward and look-over visibility is changed here only if an earlier check hid
        // them.
        if (isHelper) {
            shareFriends.setVisibility(View.VISIBLE);
            shareCircle.setVisibility(View.VISIBLE);
            collection.setVisibility(View.VISIBLE);
            forward.setText("复制链接");
            collection.setText("分享至智信");
            lookOver.setText("刷新");
            save.setText("更多");
            cancel.setTextColor(getResources().getColor(R.color.new_black));
        }
        forward.setOnClickListener(clickLis);
        lookOver.setOnClickListener(clickLis);
        collection.setOnClickListener(clickLis);
        save.setOnClickListener(clickLis);
        cancel.setOnClickListener(clickLis);
        shareFriends.setOnClickListener(clickLis);
        shareCircle.setOnClickListener(clickLis);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null when the fragment is not showing a dialog, so the window is
        // resized only when one exists.
        if (getDialog() != null) {
            //实例化一个DisplayMetrics对象
            DisplayMetrics dm = new DisplayMetrics();
            //将屏幕尺寸信息放入DisplayMetrics中
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            //获取窗口对象
            Window window = getDialog().getWindow();
            //获得布局属性的一个引用
            WindowManager.LayoutParams lp = window.getAttributes();
            //把对话框的宽度设置为屏幕的宽度
            lp.width = dm.widthPixels;
            //对话框竖直居下
            lp.gravity = Gravity.BOTTOM;
            //将最终布局设置给对话框
            getDialog().getWindow().setAttributes(lp);
        }


    }

}
