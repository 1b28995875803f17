/*
 * Keeps the chosen colour in a field that each colour button changes. The same button tints the
 * edit text, so the user sees the colour while typing. On finish, the typed text and that colour
 * go to the listener, then the dialog closes either way. The listener must be set before the
 * finish button is tapped.
 */
package com.example.miaow.picture.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zj.mobile.message.binding.PictureTextDialogBinding;

/**
 * Full-screen text entry of the picture editor: the text and one of seven colours go to the
 * listener when the user finishes; back closes without text.
 */
public class PictureTextDialog extends DialogFragment {
    /**
     * Kept as a field because the colour listeners set up in bindColor read the edit text later,
     * on each tap.
     */
    private PictureTextDialogBinding binding;
    private OnTextListener listener;
    /**
     * White until a colour button is tapped. The edit text's colour is not set here, so before the
     * first tap the layout decides how the text looks.
     */
    private int color = Color.WHITE;

    public static PictureTextDialog newInstance() {
        return new PictureTextDialog();
    }

    public PictureTextDialog setOnTextListener(OnTextListener listener) {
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
        binding = PictureTextDialogBinding.inflate(inflater, container, false);
        bindColor(binding.textWhiteButton, Color.WHITE);
        bindColor(binding.textBlackButton, Color.BLACK);
        bindColor(binding.textRedButton, Color.RED);
        bindColor(binding.textYellowButton, Color.YELLOW);
        bindColor(binding.textGreenButton, Color.GREEN);
        bindColor(binding.textBlueButton, Color.BLUE);
        bindColor(binding.textPurpleButton, 0xFF9C27B0);
        binding.textBackButton.setOnClickListener(v -> dismiss());
        // Text that is empty or only whitespace is not sent; for example "  " trims to empty.
        // Otherwise the untrimmed text is sent, with the last colour picked.
        binding.textFinishButton.setOnClickListener(v -> {
            String text = binding.editText.getText().toString();
            if (listener != null && !TextUtils.isEmpty(text.trim())) {
                listener.onText(text, color);
            }
            dismiss();
        });
        return binding.getRoot();
    }

    /**
     * Sets both the stored colour and the visible text colour, so what the user sees matches what
     * the listener receives.
     */
    private void bindColor(View button, int value) {
        button.setOnClickListener(v -> {
            color = value;
            binding.editText.setTextColor(value);
        });
    }

    /**
     * Receives the text as typed, including any surrounding spaces, and the colour as an ARGB int.
     */
    public interface OnTextListener {
        void onText(String text, int color);
    }
}
