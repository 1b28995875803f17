package ixbevio;

/**
 * A recording was saved on the server under recordId.
 */
public class VoiceSavedEvent {
    public final String recordId;
    public final String appFileId;

    public VoiceSavedEvent(String recordId, String appFileId) {
        this.recordId = recordId;
        this.appFileId = appFileId;
    }
}
