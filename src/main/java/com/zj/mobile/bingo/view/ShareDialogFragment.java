/*
 * Dialog offering two ways to share the app download page: as a QR image or as the link text.
 * Views are wired in onViewCreated, and onResume sizes the window to three quarters of the screen
 * width each time the dialog resumes. The QR path asks for storage-write permission, renders a
 * bundled drawable to a bitmap, saves it and shares the file. The link path shares DOWNLOAD_PATH
 * as text. Cancel, link sharing and both permission outcomes dismiss the dialog.
 */
package com.zj.mobile.bingo.view;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.BitmapUtil;
import com.zj.mobile.message.utils.FileUtils;
import com.zj.mobile.message.utils.IMShareUtil;
import com.zj.mobile.util.PermissionUtil;
import com.zj.mobile.util.ToastManager;

/**
 * 文 件 名: ShareDialogFragment
 * 功    能: 弹出应用分享的二维码
 */

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    //分享的链接
    public static final String DOWNLOAD_PATH = "https://download.example/pcDownloadPage/index.html";

    public static ShareDialogFragment newInstance() {
        Bundle args = new Bundle();

        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window's default background so nothing is drawn behind the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置透明背景色
        return inflater.inflate(R.layout.fragment_share_dialog, container, false);
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        // For example, a 1080-pixel-wide display gives an 810-pixel dialog, and the height follows
        // the content. This is applied before super.onResume, and again on every resume.
        layoutParams.width = (int) (displayWidth * 0.75);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView iv_share_qrCode = view.findViewById(R.id.iv_share_qrCode);
        ImageView iv_share_url = view.findViewById(R.id.iv_share_url);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(this);
        iv_share_qrCode.setOnClickListener(this);
        iv_share_url.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            dismiss();
        } else if (i == R.id.iv_share_qrCode) {
            PermissionUtil.request(getContext(), new PermissionUtil.PermissionCallback() {
                @Override
                public void onSuccessful() {
                    Bitmap bitmap = BitmapUtil.drawableToBitmap(getActivity().getResources().getDrawable(R.drawable.ic_download_code_hb));
                    // When no path comes back nothing is shared, but the dialog still closes.
                    String path = FileUtils.saveShareQRBitmap(bitmap);
                    if (path != null) {
                        IMShareUtil.shareSingleFile(path);
                    }
                    dismiss();
                }

                @Override
                public void onFailure() {
                    ToastManager.show("未获取到权限，无法完成操作，请获取到权限后重试");
                    dismiss();
                }
            }, new String[][]{{Manifest.permission.WRITE_EXTERNAL_STORAGE}});
        } else if (i == R.id.iv_share_url) {
            // No permission is requested here: the fixed link is shared as plain text and the
            // dialog closes immediately.
            IMShareUtil.shareText(DOWNLOAD_PATH);
            dismiss();
        }
    }
}
