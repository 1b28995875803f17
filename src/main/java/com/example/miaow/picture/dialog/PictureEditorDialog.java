package com.example.miaow.picture.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.example.miaow.picture.editor.PictureEditorView;
import com.zj.mobile.message.binding.PictureEditorDialogBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Full-screen picture editor: graffiti in seven colours, mosaic, text labels and cropping, each
 * with its own tools; the result is saved as a JPEG and handed to the callback. With an
 * EditorTypeCallback the editor stays open after saving (the caller dismisses it); with an
 * EditorFinishCallback it closes itself.
 */
public class PictureEditorDialog extends DialogFragment {
    /**
     * Longest side the picture is loaded at, to keep the editor's bitmaps within memory.
     */
    private static final int MAX_SIDE = 2048;

    private PictureEditorDialogBinding binding;
    private String bitmapPath;
    private String submitStr;
    private String tipStr;
    private EditorFinishCallback editorFinishCallback;
    private EditorTypeCallback editorTypeCallback;
    private boolean saving;

    public static PictureEditorDialog newInstance() {
        return new PictureEditorDialog();
    }

    /**
     * The file of the picture to edit.
     */
    public PictureEditorDialog setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
        return this;
    }

    /**
     * Text of the complete button.
     */
    public PictureEditorDialog setSubmitStr(String submitStr) {
        this.submitStr = submitStr;
        return this;
    }

    /**
     * Text the complete button shows while the picture is being saved; empty keeps submitStr.
     */
    public PictureEditorDialog setTipStr(String tipStr) {
        this.tipStr = tipStr;
        return this;
    }

    public PictureEditorDialog setEditorFinishCallback(EditorFinishCallback editorFinishCallback) {
        this.editorFinishCallback = editorFinishCallback;
        return this;
    }

    public PictureEditorDialog setEditorTypeCallback(EditorTypeCallback editorTypeCallback) {
        this.editorTypeCallback = editorTypeCallback;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "PictureEditorDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PictureEditorDialogBinding.inflate(inflater, container, false);
        PictureEditorView editor = binding.picEditorView;
        Bitmap bitmap = decode(bitmapPath);
        if (bitmap == null) {
            Toast.makeText(inflater.getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
        }
        editor.setBitmap(bitmap);
        if (!TextUtils.isEmpty(submitStr)) {
            binding.completeButton.setText(submitStr);
        }
        binding.backButton.setOnClickListener(v -> dismiss());
        binding.completeButton.setOnClickListener(v -> complete());

        binding.graffitiButton.setOnClickListener(v -> switchMode(PictureEditorView.MODE_GRAFFITI));
        binding.mosaicButton.setOnClickListener(v -> switchMode(PictureEditorView.MODE_MOSAIC));
        binding.colorUndoButton.setOnClickListener(v -> editor.undoGraffiti());
        binding.mosaicUndoButton.setOnClickListener(v -> editor.undoMosaic());
        bindColor(binding.whiteButton, Color.WHITE);
        bindColor(binding.blackButton, Color.BLACK);
        bindColor(binding.redButton, Color.RED);
        bindColor(binding.yellowButton, Color.YELLOW);
        bindColor(binding.greenButton, Color.GREEN);
        bindColor(binding.blueButton, Color.BLUE);
        bindColor(binding.purpleButton, 0xFF9C27B0);

        binding.textButton.setOnClickListener(v -> {
            switchMode(PictureEditorView.MODE_NONE);
            PictureTextDialog.newInstance()
                    .setOnTextListener(editor::addText)
                    .show(getChildFragmentManager(), "PictureTextDialog");
        });
        binding.screenshotButton.setOnClickListener(v -> {
            switchMode(PictureEditorView.MODE_NONE);
            // The crop works on the picture with the edits so far, which become part of it.
            PictureClipDialog.newInstance()
                    .setBitmap(editor.getEditedBitmap())
                    .setOnClipListener(editor::setBitmap)
                    .show(getChildFragmentManager(), "PictureClipDialog");
        });
        // There are no stickers to choose from.
        binding.stickerButton.setVisibility(View.GONE);
        switchMode(PictureEditorView.MODE_NONE);
        return binding.getRoot();
    }

    /**
     * Selecting the active tool again turns it off; the colour bar and the undo buttons show only
     * with their tool.
     */
    private void switchMode(int mode) {
        PictureEditorView editor = binding.picEditorView;
        if (mode != PictureEditorView.MODE_NONE && editor.getMode() == mode) {
            mode = PictureEditorView.MODE_NONE;
        }
        editor.setMode(mode);
        binding.graffitiButton.setSelected(mode == PictureEditorView.MODE_GRAFFITI);
        binding.mosaicButton.setSelected(mode == PictureEditorView.MODE_MOSAIC);
        binding.colorBar.setVisibility(mode == PictureEditorView.MODE_GRAFFITI ? View.VISIBLE : View.GONE);
        binding.mosaicUndoButton.setVisibility(mode == PictureEditorView.MODE_MOSAIC ? View.VISIBLE : View.GONE);
    }

    private void bindColor(View button, int color) {
        button.setOnClickListener(v -> binding.picEditorView.setColor(color));
    }

    /**
     * Saves the edited picture off the main thread, then calls back on the main thread.
     */
    private void complete() {
        if (saving) {
            return;
        }
        final Bitmap edited = binding.picEditorView.getEditedBitmap();
        if (edited == null) {
            dismiss();
            return;
        }
        saving = true;
        if (!TextUtils.isEmpty(tipStr)) {
            binding.completeButton.setText(tipStr);
        }
        final Context context = requireContext().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final String path = save(context, edited);
            main.post(() -> {
                saving = false;
                if (!TextUtils.isEmpty(submitStr) && binding != null) {
                    binding.completeButton.setText(submitStr);
                }
                if (path == null) {
                    Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (editorTypeCallback != null) {
                    editorTypeCallback.onFinish(this, path, edited);
                } else {
                    if (editorFinishCallback != null) {
                        editorFinishCallback.onFinish(path, edited);
                    }
                    dismissAllowingStateLoss();
                }
            });
        }).start();
    }

    /**
     * Writes bitmap as JPEG to the app's picture folder (the cache folder without external
     * storage); null when writing fails.
     */
    private static String save(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Loads path scaled down by powers of two until its longer side is at most MAX_SIDE; null when
     * it is no picture.
     */
    private static Bitmap decode(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
