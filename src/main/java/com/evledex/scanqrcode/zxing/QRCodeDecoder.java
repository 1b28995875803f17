/*
 * Reads a code from an image file or bitmap. A file is first decoded at a reduced sample size near
 * screen resolution, the bitmap's ARGB pixels become a luminance source, and a MultiFormatReader
 * with shared hints tries two binarizers in turn. Any failure yields null.
 */
package com.evledex.scanqrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes a QR or bar code from a picture with ZXing; null when none is found.
 */
public final class QRCodeDecoder {
    /**
     * One hint map is shared by every decode; it asks ZXing to search harder and to read text as
     * UTF-8.
     */
    static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    public static String syncDecodeQRCode(String picturePath) {
        return syncDecodeQRCode(decodeSampledBitmap(picturePath));
    }

    private static Bitmap decodeSampledBitmap(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image's size, without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        long screenPixels = (long) metrics.widthPixels * metrics.heightPixels;
        int sampleSize = 1;
        // The sample size doubles while the next halving would still have at least as many pixels
        // as the screen. For a 4000x3000 photo on a 1080x2400 screen, 2000x1500 still passes but
        // 1000x750 does not, so the size stays 2. The check on screenPixels keeps zero metrics
        // from looping forever.
        while (screenPixels > 0 && (long) (options.outWidth / (sampleSize * 2))
                * (options.outHeight / (sampleSize * 2)) >= screenPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(picturePath, options);
    }

    public static String syncDecodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // RGBLuminanceSource takes one packed ARGB int per pixel.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * Tries the hybrid binarizer first and the global histogram one after it.
     */
    static String decode(LuminanceSource source) {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(HINTS);
        try {
            // If the hybrid binarizer finds no code, ZXing throws, and the fallback runs.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                return result.getText();
            } catch (Exception ignored) {
                return null;
            } finally {
                // Runs after the fallback attempt whether or not it succeeds.
                reader.reset();
            }
        }
    }
}
