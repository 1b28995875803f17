// Stands in for iCamera's video listener under the shrunk name the code uses (a device camera view, not served).
package me.shouheng.icamera.a;

import java.io.File;

public interface f_2 {
    /** Recording started. */
    void a();

    /** Recording stopped; the video is in the file. */
    void a(File file);

    void a(Throwable throwable);
}
