package ixbevio;

import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

/**
 * Posted once a cached recording has been uploaded and its files moved to the upload folder.
 */
public class AudioUploadedEvent {
    public final RecordAudioRequest request;

    public AudioUploadedEvent(RecordAudioRequest request) {
        this.request = request;
    }
}
