package com.cmcc.miguhelpersdk.listener;

/**
 * Told when dictation has detected the end of speech.
 */
public interface RecordListener {
    void onRecordComplete();
}
