/*
 * Serializable bean for one attachment of a budget detail: its id, download path, display name,
 * file type and size. Each value is a String set and read through plain getters and setters.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import java.io.Serializable;

public class BMDetailAttatchModel implements Serializable {
    private String id;
    private String downPath;
    private String showName;
    private String fileType;
    /**
     * The size is text, so no unit is attached and no numeric parsing or check happens here.
     */
    private String fileSize;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSize() {
        return fileSize;
    }
}
