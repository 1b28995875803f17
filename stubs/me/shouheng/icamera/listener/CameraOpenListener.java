// Stands in for iCamera's camera-open listener (a device camera view, not served).
package me.shouheng.icamera.listener;

public interface CameraOpenListener {
    /** The camera facing the given way was opened. */
    void onCameraOpened(int cameraFace);

    /** The camera could not be opened. */
    void onCameraOpenError(Throwable throwable);
}
