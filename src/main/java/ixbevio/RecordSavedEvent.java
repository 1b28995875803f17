package ixbevio;

import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

/**
 * A recording was saved on the server; the lists take its id and status.
 */
public class RecordSavedEvent {
    public final RecordAudioRequest record;

    public RecordSavedEvent(RecordAudioRequest record) {
        this.record = record;
    }
}
