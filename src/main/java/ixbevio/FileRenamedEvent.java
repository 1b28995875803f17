package ixbevio;

/**
 * A record was renamed; id is null for records known only by their app file id.
 */
public class FileRenamedEvent {
    public final String id;
    public final String appFileId;
    public final String voiceName;

    public FileRenamedEvent(String id, String appFileId, String voiceName) {
        this.id = id;
        this.appFileId = appFileId;
        this.voiceName = voiceName;
    }
}
