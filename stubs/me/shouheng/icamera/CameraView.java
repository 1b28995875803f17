// Stands in for iCamera's CameraView (a device camera view, not served): this host has no camera, so opening it, taking a photo or recording a video report that no camera is available.
package me.shouheng.icamera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

import me.shouheng.icamera.config.size.Size;
import me.shouheng.icamera.listener.CameraCloseListener;
import me.shouheng.icamera.listener.CameraOpenListener;
import me.shouheng.icamera.listener.CameraPhotoListener;
import me.shouheng.icamera.listener.CameraVideoListener;

public class CameraView extends FrameLayout {

    private int cameraFace;
    private int mediaType;
    private int videoDurationMs;
    private Size expectSize;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static IllegalStateException noCamera() {
        return new IllegalStateException("no camera on this host");
    }

    public boolean isCameraOpened() {
        return false;
    }

    public void openCamera(CameraOpenListener listener) {
        if (listener != null) {
            listener.onCameraOpenError(noCamera());
        }
    }

    /** Nothing is open. */
    public void closeCamera(CameraCloseListener listener) {
    }

    public void switchCamera(int cameraFace) {
        this.cameraFace = cameraFace;
    }

    /** The camera face last asked for (0 until a switch); no camera is ever opened on it. */
    public int getCameraFace() {
        return cameraFace;
    }

    public void takePicture(File file, CameraPhotoListener listener) {
        listener.onCaptureFailed(noCamera());
    }

    public void startVideoRecord(File file, CameraVideoListener listener) {
        listener.onVideoRecordError(noCamera());
    }

    /** Nothing is recording. */
    public void stopVideoRecord() {
    }

    /** stopPreview: nothing is previewing. */
    public void c() {
    }

    /** Nothing is held. */
    public void releaseCamera() {
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setVideoDuration(int videoDurationMs) {
        this.videoDurationMs = videoDurationMs;
    }

    public void setExpectSize(Size expectSize) {
        this.expectSize = expectSize;
    }
}
