package cn.valvalio.xtsdk.core.zxing.camera;

import android.graphics.Rect;

import cn.valvalio.xtsdk.core.zxing.CameraSize;

import java.util.List;

/**
 * Manages the settings selected and properties of the camera.
 * <p>
 * e.g.
 * <p>
 * - selected camera id
 * - scanner region
 * - size and configuration settings of the selected camera.
 */
public class CameraConfig {
    private static final String TAG = "f";

    private CameraSize screenResolution;
    private int cameraId;
    private boolean frozen;
    private PreviewSizeStrategy strategy = new FitCenterStrategy();

    /**
     * Creates the config.
     */
    public CameraConfig(int cameraId, CameraSize screenResolution) {
        this.frozen = false;
        this.cameraId = cameraId;
        this.screenResolution = screenResolution;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setStrategy(PreviewSizeStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Gets the screen resolution, rotated if requested.
     */
    public CameraSize getScreenResolution(boolean rotate) {
        if (screenResolution == null) {
            return null;
        } else {
            return rotate ? screenResolution.rotate() : screenResolution;
        }
    }

    /**
     * Gets the preview size that is closest to the ideal preview size.
     * @return the closest size
     */
    public CameraSize getPreviewSize(List<CameraSize> rawSupportedSizes, boolean rotate) {
        CameraSize screenResolution = getScreenResolution(rotate);

        return strategy.getBestSize(rawSupportedSizes, screenResolution);
    }

    /**
     * Get the portion of the scanned image to parse.
     */
    public Rect getFramingRect(CameraSize previewSize) {
        return strategy.getFramingRect(previewSize, screenResolution);
    }
}
