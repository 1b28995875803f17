package com.example.miaow.picture.dialog;

import android.graphics.Bitmap;

/**
 * The edited picture, saved as a JPEG file at path; the editor closes itself.
 */
public interface EditorFinishCallback {
    void onFinish(String path, Bitmap bitmap);
}
