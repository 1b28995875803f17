// Stands in for RecordLib's PCM data listener under the shrunk name the code uses (not served).
package com.zlw.main.recorderlib.recorder.a;

import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;

public interface a_2 extends RecordDataListener {

    void a(byte[] data);

    @Override
    default void onData(byte[] data) {
        a(data);
    }
}
