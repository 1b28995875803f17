package ixbevio;

/**
 * The transcription status of the record with appFileID changed.
 */
public class VoiceStatusEvent {
    public final String appFileID;
    public final int voiceStatus;

    public VoiceStatusEvent(String appFileID, int voiceStatus) {
        this.appFileID = appFileID;
        this.voiceStatus = voiceStatus;
    }
}
