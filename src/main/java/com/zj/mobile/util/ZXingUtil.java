/*
 * Renders a string as a QR code bitmap with ZXing. The text is encoded as UTF-8 into a bit matrix
 * of the requested size. Each set module becomes an opaque black pixel and each clear one an
 * opaque white pixel in an ARGB_8888 bitmap.
 */
package com.zj.mobile.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class ZXingUtil {
    /**
     * 生成二维码
     *
     * @param str    二维码内容
     * @param width  二维码宽度
     * @param height 二维码高度
     */
    public static Bitmap createQRImage(String str, int width, int height) {
        try {
            Bitmap bitmap = null;
            // Null or empty input returns null without encoding anything.
            if (str == null || "".equals(str) || str.length() <= 0) {
                return bitmap;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            // Pixels are filled row by row, so point (x, y) sits at index y * width + x.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is only logged, and the method returns null.
            e.printStackTrace();
        }
        return null;
    }
}
