// Stands in for iCamera's CameraView (a device camera view, not served): this host has no camera, so opening it, taking a photo or recording a video report that no camera is available.
package me.shouheng.icamera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

import me.shouheng.icamera.a.a_2;
import me.shouheng.icamera.a.b_2;
import me.shouheng.icamera.a.c_2;
import me.shouheng.icamera.a.f_2;

public class CameraView extends FrameLayout {

    private int cameraFace;
    private int mediaType;
    private int videoDurationMs;
    private me.shouheng.icamera.config.size.b_2 expectSize;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static IllegalStateException noCamera() {
        return new IllegalStateException("no camera on this host");
    }

    /** isCameraOpened */
    public boolean a() {
        return false;
    }

    /** openCamera */
    public void a(b_2 listener) {
        if (listener != null) {
            listener.a(noCamera());
        }
    }

    /** closeCamera: nothing is open. */
    public void a(a_2 listener) {
    }

    /** switchCamera */
    public void a(int cameraFace) {
        this.cameraFace = cameraFace;
    }

    /** The camera face last asked for (0 until a switch); no camera is ever opened on it. */
    public int getCameraFace() {
        return cameraFace;
    }

    /** takePicture */
    public void a(File file, c_2 listener) {
        listener.a(noCamera());
    }

    /** startVideoRecord */
    public void a(File file, f_2 listener) {
        listener.a(noCamera());
    }

    /** stopVideoRecord: nothing is recording. */
    public void b() {
    }

    /** stopPreview: nothing is previewing. */
    public void c() {
    }

    /** releaseCamera: nothing is held. */
    public void d() {
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setVideoDuration(int videoDurationMs) {
        this.videoDurationMs = videoDurationMs;
    }

    public void setExpectSize(me.shouheng.icamera.config.size.b_2 expectSize) {
        this.expectSize = expectSize;
    }
}
