package ixbevio;

/**
 * A record got a new name, and with the four-argument form also its transcript text; the lists
 * find it by id, or by appFileID when id is empty.
 */
public class RenameEvent {
    public String id;
    public String appFileID;
    public String voiceName;
    public String content;

    public RenameEvent(String appFileID) {
        this.appFileID = appFileID;
    }

    public RenameEvent(String id, String appFileID, String voiceName, String content) {
        this.id = id;
        this.appFileID = appFileID;
        this.voiceName = voiceName;
        this.content = content;
    }
}
