// Stands in for iCamera's camera-close listener (a device camera view, not served).
package me.shouheng.icamera.listener;

public interface CameraCloseListener {
    /** The camera facing the given way was closed. */
    void onCameraClosed(int cameraFace);
}
