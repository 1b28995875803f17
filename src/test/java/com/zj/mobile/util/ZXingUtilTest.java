/*
 * Draws a QR image with ZXingUtil.createQRImage, reads its pixels back and decodes them with
 * ZXing's QRCodeReader to check the text round-trips; empty content must give null and no bitmap.
 */
package com.zj.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The QR card of a person or group: what the app draws must scan back to the same text. */
@RunWith(RobolectricTestRunner.class)
public class ZXingUtilTest {

    @Test
    public void qrImageScansBackToItsContent() throws Exception {
        String content = "group:1024 讨论组";
        Bitmap bitmap = ZXingUtil.createQRImage(content, 300, 240);
        // One int per pixel, with a stride of 300 equal to the width, so the rows pack with no
        // gaps for RGBLuminanceSource.
        int[] pixels = new int[300 * 240];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 240);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 240, pixels)));
        assertEquals(content, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void emptyContentGivesNoImage() {
        // Empty content returns null, not a blank bitmap.
        assertNull(ZXingUtil.createQRImage("", 100, 100));
    }
}
