// Stands in for iCamera's camera-close listener under the shrunk name the code uses (a device camera view, not served).
package me.shouheng.icamera.a;

public interface a_2 {
    /** The camera facing the given way was closed. */
    void a(int cameraFace);
}
