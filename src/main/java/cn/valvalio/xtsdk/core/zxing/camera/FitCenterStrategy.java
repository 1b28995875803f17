/*
 * Scores preview sizes for a fit-center layout and computes the rect, centered on the view, that
 * the fitted preview occupies.
 */
package cn.valvalio.xtsdk.core.zxing.camera;

import android.graphics.Rect;
import android.util.Log;

import cn.valvalio.xtsdk.core.zxing.CameraSize;

/**
 * Uses the largest possible zoom such that the entire preview will be visible.
 */
public class FitCenterStrategy extends PreviewSizeStrategy {
    private static final String TAG = "g";

    @Override
    protected float score(CameraSize previewSize, CameraSize desired) {
        if (previewSize.width <= 0 || previewSize.height <= 0) {
            return 0F;
        }
        CameraSize scaled = previewSize.fit(desired);
        float scaleX = scaled.width * 1F / previewSize.width;
        // Growing the preview is penalized the same way as in CenterCropStrategy: 2x growth scores
        // about 0.47.
        float scoreX = (scaleX > 1F) ? (float) Math.pow(1F / scaleX, 1.1) : scaleX;

        // Favor more overlap
        float ratio = desired.width * 1F / scaled.width * (desired.height * 1F / scaled.height);
        // ratio is the view area divided by the fitted area; a fitted preview covering half the
        // view gives ratio 2, which keeps 1/8 of scoreX.
        return scoreX * (1 / ratio / ratio / ratio);
    }

    @Override
    public Rect getFramingRect(CameraSize previewSize, CameraSize target) {
        CameraSize newPreviewSize = previewSize.fit(target);
        Log.i(TAG, "Preview: " + previewSize + "; Scaled: " + newPreviewSize + "; Want: " + target);
        // A smaller fitted preview makes dx and dy negative, so the rect is inset: a 1000x600 fit
        // in a 1000x800 view gives dy -100 and the rect (0, 100, 1000, 700).
        int dx = (newPreviewSize.width - target.width) / 2;
        int dy = (newPreviewSize.height - target.height) / 2;
        return new Rect(-dx, -dy, newPreviewSize.width - dx, newPreviewSize.height - dy);
    }

}
