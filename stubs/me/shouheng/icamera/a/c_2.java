// Stands in for iCamera's photo listener under the shrunk name the code uses (a device camera view, not served).
package me.shouheng.icamera.a;

import java.io.File;

public interface c_2 {
    void a(byte[] data, File picture);

    void a(Throwable throwable);
}
