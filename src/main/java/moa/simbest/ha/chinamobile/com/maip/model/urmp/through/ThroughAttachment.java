package moa.simbest.ha.chinamobile.com.maip.model.urmp.through;

import java.io.Serializable;

/**
 * One attachment of a through (直通车) demand: the server's file id, its name and its stored path.
 * Serializable because ThroughDetail, which holds a list of them, travels between screens.
 */
public class ThroughAttachment implements Serializable {

    private String id;
    private String attachmentFileName;
    private String attachmentFilePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttachmentFileName() {
        return attachmentFileName;
    }

    public void setAttachmentFileName(String attachmentFileName) {
        this.attachmentFileName = attachmentFileName;
    }

    public String getAttachmentFilePath() {
        return attachmentFilePath;
    }

    public void setAttachmentFilePath(String attachmentFilePath) {
        this.attachmentFilePath = attachmentFilePath;
    }
}
