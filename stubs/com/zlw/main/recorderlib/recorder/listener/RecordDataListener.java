// Stands in for RecordLib's recorder.listener.RecordDataListener (not served): receives each block of recorded PCM bytes, on the recording thread.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {
    void onData(byte[] data);
}
