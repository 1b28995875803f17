// Stands in for mobile-ffmpeg's ExecuteCallback (not served).
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
