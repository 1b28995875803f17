/*
 * Creates a MediaStore image row first and then writes the JPEG through that row's output stream.
 * If the stream cannot be opened, cannot be written or fails, the row is deleted so the gallery
 * does not keep an empty entry.
 */
package com.zj.mobile.message.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.evledex.logging.ToastUtil;

import java.io.OutputStream;

/**
 * Saving pictures to the system gallery.
 */
public class PhotoUtils {

    /**
     * Saves the bitmap as a JPEG named fileName in the gallery (Pictures) and tells the user the
     * outcome.
     */
    public static void saveToGallery(Activity activity, Bitmap bitmap, String fileName) {
        ContentValues values = new ContentValues();
        // Appends ".jpg" unless the name already ends with it in any case. For example, "photo"
        // becomes "photo.jpg", and "IMG.JPG" stays as it is.
        String name = fileName.toLowerCase().endsWith(".jpg") ? fileName : fileName + ".jpg";
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android 10 (Q) on, so earlier versions use the
            // store's default location.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            ToastUtil.show("保存失败");
            return;
        }
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            // A null stream or a false result from compress falls through to the cleanup below, as
            // an exception does.
            if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                ToastUtil.show("已保存到相册");
                return;
            }
        } catch (Exception ignored) {
        }
        // Removes the row inserted above so that a failed save leaves no broken gallery item.
        activity.getContentResolver().delete(uri, null, null);
        ToastUtil.show("保存失败");
    }
}
