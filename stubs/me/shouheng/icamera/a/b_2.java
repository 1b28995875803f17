// Stands in for iCamera's camera-open listener under the shrunk name the code uses (a device camera view, not served).
package me.shouheng.icamera.a;

public interface b_2 {
    /** The camera facing the given way was opened. */
    void a(int cameraFace);

    /** The camera could not be opened. */
    void a(Throwable throwable);
}
