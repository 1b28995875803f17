// Stands in for RecordLib's recorder.listener.RecordFftDataListener (not served): receives the spectrum of each recorded block, on the recording thread.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
