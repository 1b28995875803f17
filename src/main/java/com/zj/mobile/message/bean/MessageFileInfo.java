/*
 * Describes one local file as plain properties with getters and setters. It is Serializable, so
 * the whole object can travel in an intent extra, and its check flag carries the selection made
 * before it is sent back.
 */
package com.zj.mobile.message.bean;

import java.io.Serializable;

/**
 * A local file offered for sending; passed back to the chat in the "fileInfo" extra.
 */
public class MessageFileInfo implements Serializable {
    private String fileName;
    private String filePath;
    /**
     * A long, so lengths beyond the int range fit.
     */
    private long fileSize;
    private String fileType;
    /**
     * Last modified date, as yyyy-MM-dd.
     */
    private String fileCreateDate;
    /**
     * Whether the file is selected.
     */
    private boolean check;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileCreateDate() {
        return fileCreateDate;
    }

    public void setFileCreateDate(String fileCreateDate) {
        this.fileCreateDate = fileCreateDate;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Changes only this object; a serialised copy already placed in an extra keeps the value it
     * had when it was written.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

}
