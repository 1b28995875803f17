// Stands in for iCamera's video listener (a device camera view, not served).
package me.shouheng.icamera.listener;

import java.io.File;

public interface CameraVideoListener {
    /** Recording started. */
    void onVideoRecordStart();

    /** Recording stopped; the video is in the file. */
    void onVideoRecordStop(File file);

    void onVideoRecordError(Throwable throwable);
}
