/*
 * Holds a picture and a listener, both set through chained setters before the dialog is shown.
 * When the layout is inflated, the picture goes to the clip view. On confirm, the clip view's
 * cropped bitmap goes to the listener and the dialog closes.
 */
package com.example.miaow.picture.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zj.mobile.message.binding.PictureClipDialogBinding;

/**
 * Full-screen crop of the picture editor: the user frames a part of the picture, may turn it, and
 * confirms; the cropped picture goes to the listener.
 */
public class PictureClipDialog extends DialogFragment {
    /**
     * Read only once, in onCreateView, so it must be set before the dialog's view is created; a
     * later call does not reach the clip view.
     */
    private Bitmap bitmap;
    private OnClipListener listener;

    public static PictureClipDialog newInstance() {
        return new PictureClipDialog();
    }

    public PictureClipDialog setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public PictureClipDialog setOnClipListener(OnClipListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the dialog fragment attaches the returned root
        // view itself.
        PictureClipDialogBinding binding = PictureClipDialogBinding.inflate(inflater, container, false);
        binding.clipView.setBitmap(bitmap);
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.resetButton.setOnClickListener(v -> binding.clipView.reset());
        binding.rotateButton.setOnClickListener(v -> binding.clipView.rotate());
        // The listener is optional: without one, confirm only closes the dialog and the crop is
        // dropped.
        binding.confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClip(binding.clipView.getClipBitmap());
            }
            dismiss();
        });
        return binding.getRoot();
    }

    /**
     * Receives the cropped bitmap, taken from the clip view at the moment confirm is tapped.
     */
    public interface OnClipListener {
        void onClip(Bitmap bitmap);
    }
}
