/*
 * Scores preview sizes for a stretch-to-fill layout, in which the framing rect is simply the whole
 * target view.
 */
package cn.valvalio.xtsdk.core.zxing.camera;

import android.graphics.Rect;

import cn.valvalio.xtsdk.core.zxing.CameraSize;

/**
 * Stretches the camera preview to fill the view.
 */
public class FillStrategy extends PreviewSizeStrategy {
    private static final String TAG = "h";

    @Override
    protected float score(CameraSize previewSize, CameraSize desired) {
        if (previewSize.width <= 0 || previewSize.height <= 0) {
            return 0F;
        }
        // Each size ratio is folded to at least 1, so being 2x too large costs the same as being
        // 2x too small; scaleScore is one over their product.
        float scaleX = reciprocalIfLessThanOne(previewSize.width * 1F / desired.width);
        float scaleY = reciprocalIfLessThanOne(previewSize.height * 1F / desired.height);
        float scaleScore = 1 / scaleX / scaleY;
        float ratio = previewSize.width * 1F / previewSize.height;
        float target = desired.width * 1F / desired.height;
        float distortion = reciprocalIfLessThanOne(ratio / target);
        // Aspect mismatch is cubed so it weighs more than size: a 4:3 preview against a 16:9 view
        // gives distortion 1.333 and a factor of about 0.42.
        float distortionScore = 1 / distortion / distortion / distortion;
        return scaleScore * distortionScore;
    }

    @Override
    public Rect getFramingRect(CameraSize previewSize, CameraSize target) {
        return new Rect(0, 0, target.width, target.height);
    }

    /**
     * The input must be non-zero; score rejects zero preview sides before calling this.
     */
    private static float reciprocalIfLessThanOne(float in) {
        return in < 1F ? 1 / in : in;
    }
}
