package com.evledex.scanqrcode.zxing;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * QRCodeView that reads the frames with ZXing, looking only inside the scan box. The preview is
 * shown turned by 90 degrees, so the box is mapped back onto the landscape frame.
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        Rect box = getScanBox(height, width);
        Rect frameBox = new Rect(box.top, box.left, box.bottom, box.right);
        try {
            return QRCodeDecoder.decode(new PlanarYUVLuminanceSource(data, width, height,
                    frameBox.left, frameBox.top, frameBox.width(), frameBox.height(), false));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
