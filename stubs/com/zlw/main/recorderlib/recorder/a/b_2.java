// Stands in for RecordLib's FFT data listener under the shrunk name the code uses (not served): receives the spectrum of each recorded block, on the recording thread.
package com.zlw.main.recorderlib.recorder.a;

public interface b_2 {
    void a(byte[] fftData);
}
