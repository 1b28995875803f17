package com.example.miaow.picture.dialog;

import android.graphics.Bitmap;

/**
 * The edited picture, saved as a JPEG file at path; the editor stays open so the caller can offer
 * further actions, and dismisses it when done.
 */
public interface EditorTypeCallback {
    void onFinish(PictureEditorDialog dialog, String path, Bitmap bitmap);
}
