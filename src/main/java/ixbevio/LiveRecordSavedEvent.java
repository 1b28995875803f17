package ixbevio;

/**
 * A live recording was saved on the server: fileId is the app file id, recordId the id it got.
 */
public class LiveRecordSavedEvent {
    public String fileId;
    public String recordId;
}
