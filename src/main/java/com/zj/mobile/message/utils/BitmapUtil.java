package com.zj.mobile.message.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers of the messaging module.
 */
public class BitmapUtil {
    /**
     * Longest and shortest side, in dp, of a picture shown in a chat bubble.
     */
    private static final int MAX_SIDE_DP = 150;
    private static final int MIN_SIDE_DP = 60;

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap to the file as a JPEG (PNG for a .png name); false when it cannot be
     * written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Display size of a picture in a chat bubble: the aspect ratio is kept, the longest side is at
     * most MAX_SIDE_DP; a picture without size gets MIN_SIDE_DP square.
     */
    public static ImageSize getImageSize(Bitmap bitmap) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int max = (int) (MAX_SIDE_DP * density);
        int min = (int) (MIN_SIDE_DP * density);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return new ImageSize(min, min);
        }
        float scale = (float) max / Math.max(width, height);
        int w = Math.round(width * scale);
        int h = Math.round(height * scale);
        return new ImageSize(Math.min(w, max), Math.min(h, max));
    }
}
