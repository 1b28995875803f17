/*
 * Shows a camera preview with a centred scan box overlay and feeds preview frames to processData
 * while spotting. Each spotting pass requests one frame, decodes it on a single background thread
 * and, back on the main thread, either reports the code and stops, or requests the next frame. The
 * preview starts when both the camera and the surface are ready, whichever comes second, and
 * onDestroy must be the last call because it shuts the decode thread down.
 */
package com.evledex.scanqrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Camera preview that looks for a code in the preview frames while spotting. A found code goes to
 * the delegate once and spotting stops; a camera that cannot be opened is reported with
 * onScanQRCodeOpenCameraError. The scan box is a centred square drawn over the preview.
 */
public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    protected Camera camera;
    protected Delegate delegate;
    /**
     * Tracks whether the surface exists, so startCamera and surfaceCreated can each start the
     * preview only when the other side is ready.
     */
    private boolean surfaceReady;
    private boolean spotting;
    private boolean showRect;
    /**
     * It starts false, so the first report comes only when a frame is dark.
     */
    private boolean lastDark;
    /**
     * A single thread runs decodes one at a time, in the order they were submitted.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final SurfaceView preview;
    private final View scanBox;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final Paint maskPaint = new Paint();
        maskPaint.setColor(0x60000000);
        final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        // Added after the preview, so it is drawn above it.
        scanBox = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (!showRect) {
                    return;
                }
                Rect box = getScanBox(getWidth(), getHeight());
                // The four bands above, below, left and right of the box dim everything outside
                // it.
                canvas.drawRect(0, 0, getWidth(), box.top, maskPaint);
                canvas.drawRect(0, box.bottom, getWidth(), getHeight(), maskPaint);
                canvas.drawRect(0, box.top, box.left, box.bottom, maskPaint);
                canvas.drawRect(box.right, box.top, getWidth(), box.bottom, maskPaint);
                canvas.drawRect(box, borderPaint);
            }
        };
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    static Rect getScanBox(int width, int height) {
        // On 1080x1920 this gives a side of 720 with the box at left 180 and top 600.
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Camera.open returns null when there is no back-facing camera; throwing routes that
            // case into the same error report.
            if (camera == null) {
                throw new IllegalStateException("no back camera");
            }
            // Rotates the landscape camera image for portrait display.
            camera.setDisplayOrientation(90);
            if (surfaceReady) {
                startPreview();
            }
        } catch (Exception e) {
            // Cleared so that a later startCamera can try again.
            camera = null;
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpot();
        if (camera != null) {
            // The callback is removed before stopping and releasing, so no frame arrives for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startSpot() {
        spotting = true;
        // Frames are requested one at a time, and the next request comes only after a decode
        // finishes, so at most one frame is being decoded.
        requestFrame();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void showScanRect() {
        showRect = true;
        scanBox.invalidate();
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
        decoder.shutdownNow();
    }

    /**
     * Decodes a picture off the main thread and hands the text, or null, to the delegate.
     */
    public void decodeQRCode(final Bitmap bitmap) {
        // The result is posted to the main thread, and the delegate is checked then, so nothing is
        // delivered after onDestroy.
        decoder.execute(() -> deliver(QRCodeDecoder.syncDecodeQRCode(bitmap)));
    }

    public void decodeQRCode(final String picturePath) {
        decoder.execute(() -> deliver(QRCodeDecoder.syncDecodeQRCode(picturePath)));
    }

    private void deliver(final String result) {
        post(() -> {
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        });
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    private void requestFrame() {
        if (camera != null && spotting) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        // Frames arriving after stopSpot or stopCamera are dropped without a new request, which
        // ends the loop until startSpot.
        if (!spotting || camera == null) {
            return;
        }
        // NV21 puts the luminance plane first, with width*height bytes.
        final Camera.Size size = frameCamera.getParameters().getPreviewSize();
        reportBrightness(data, size.width * size.height);
        decoder.execute(() -> {
            final String result = processData(data, size.width, size.height);
            post(() -> {
                // Spotting is checked again because stopSpot may have run during the decode.
                // Clearing it makes a found code reach the delegate once.
                if (result != null && spotting && delegate != null) {
                    spotting = false;
                    delegate.onScanQRCodeSuccess(result);
                } else {
                    // Does nothing if the camera is closed or spotting was stopped.
                    requestFrame();
                }
            });
        });
    }

    /**
     * Averages every tenth luminance byte; below 60 counts as dark. Only changes are reported.
     */
    private void reportBrightness(byte[] data, int lumaSize) {
        long sum = 0;
        int count = 0;
        // The length check guards a buffer shorter than the luma size; a 640x480 frame gives 30720
        // samples.
        for (int i = 0; i < lumaSize && i < data.length; i += 10) {
            sum += data[i] & 0xFF;
            count++;
        }
        // An empty sample counts as not dark, and the average is whole-number division.
        boolean dark = count > 0 && sum / count < 60;
        if (dark != lastDark && delegate != null) {
            // lastDark changes only when a delegate hears it, so a change seen with no delegate is
            // reported once one is set.
            lastDark = dark;
            delegate.onCameraAmbientBrightnessChanged(dark);
        }
    }

    /**
     * Returns the code text found in an NV21 preview frame, or null.
     */
    protected abstract String processData(byte[] data, int width, int height);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open, and surfaceCreated restarts the preview on it.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        /**
         * Empty by default, so delegates that ignore brightness need not implement it.
         */
        default void onCameraAmbientBrightnessChanged(boolean isDark) {
        }

        void onScanQRCodeOpenCameraError();
    }
}
