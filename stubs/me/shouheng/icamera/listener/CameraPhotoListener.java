// Stands in for iCamera's photo listener (a device camera view, not served).
package me.shouheng.icamera.listener;

import java.io.File;

public interface CameraPhotoListener {
    void onPictureTaken(byte[] data, File picture);

    void onCaptureFailed(Throwable throwable);
}
