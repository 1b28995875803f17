/*
 * Describes one uploaded file by id, URL and original file name. Every field stays null until set.
 * toString wraps each value in single quotes, so an unset field prints as 'null'.
 */
package com.evledex.asrsdk.bean;

/**
 * @Description UploadFileEntity
 */

public class UploadFileEntity {

    private String fileId;
    private String fileUrl;
    private String originalFileName;

    public String getFileId() {
        return fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    /**
     * Prints every field. For example, only fileId "7" set gives UploadFileEntity{fileId='7',
     * fileUrl='null', originalFileName='null'}.
     */
    @Override
    public String toString() {
        return "UploadFileEntity{" +
                "fileId='" + fileId + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", originalFileName='" + originalFileName + '\'' +
                '}';
    }
}
