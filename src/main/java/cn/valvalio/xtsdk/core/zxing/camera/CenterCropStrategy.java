/*
 * Scores camera preview sizes for a center-crop layout and computes where the scaled preview sits
 * relative to the view; PreviewSizeStrategy sorts sizes by this score, highest first.
 */
package cn.valvalio.xtsdk.core.zxing.camera;

import android.graphics.Rect;
import android.util.Log;

import cn.valvalio.xtsdk.core.zxing.CameraSize;

/**
 * Scales the preview to cover the view, cropping the overflow around the center.
 */
public class CenterCropStrategy extends PreviewSizeStrategy {
    private static final String TAG = "e";

    @Override
    protected float score(CameraSize previewSize, CameraSize desired) {
        if (previewSize.width <= 0 || previewSize.height <= 0) {
            return 0F;
        }
        CameraSize scaled = previewSize.scale(desired);
        float scaleX = scaled.width * 1F / previewSize.width;
        // Growing is penalized by raising the inverse scale to 1.1: growing 2x scores about 0.47,
        // while shrinking to half scores 0.5.
        float scoreX = (scaleX > 1F) ? (float) Math.pow(1F / scaleX, 1.1) : scaleX;

        // Penalize scaled sizes that are much larger than the desired size.
        float ratioX = scaled.width * 1F / desired.width;
        float ratioY = scaled.height * 1F / desired.height;
        float ratio = ratioX + ratioY;
        // When the scaled size equals the desired size, ratio is 2 and scoreX is multiplied by
        // 1/4; at 1.5x the width and equal height, ratio is 2.5 and the factor is 0.16.
        return scoreX * (1 / ratio / ratio);
    }

    @Override
    public Rect getFramingRect(CameraSize previewSize, CameraSize framingSize) {
        CameraSize newPreviewSize = previewSize.scale(framingSize);
        Log.i(TAG, "Preview: " + previewSize + "; Scaled: " + newPreviewSize + "; Want: " + framingSize);
        // A 1200x800 scaled preview in a 1000x800 view gives dx 100 and the rect (-100, 0, 1100,
        // 800), which centers the overflow.
        int dx = (newPreviewSize.width - framingSize.width) / 2;
        int dy = (newPreviewSize.height - framingSize.height) / 2;
        return new Rect(-dx, -dy, newPreviewSize.width - dx, newPreviewSize.height - dy);
    }

}
