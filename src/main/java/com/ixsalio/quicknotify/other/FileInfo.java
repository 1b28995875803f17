/*
 * Holds one attachment's name, path, size and types together with separate download and upload
 * state, each field behind a plain getter and setter that stores the value unchecked. Because it
 * is Serializable and its fields are only strings, numbers and booleans, an instance can be
 * written out whole, for example as an Intent extra. The class never ties the fields together:
 * changing upload or uploadProgress does not touch uploadStatus, so callers keep them consistent.
 */
package com.ixsalio.quicknotify.other;

import java.io.Serializable;

/**
 * One attachment of a quick notification: the local file and its upload state on the create
 * screen, or the remote file and its download state on the detail screen.
 */
public class FileInfo implements Serializable {
    private String fileName;
    private String filePath;
    /**
     * Kept as a long, so sizes beyond the int range fit; no unit is enforced here.
     */
    private long fileSize;
    private String fileType;
    /**
     * Stored as text exactly as given; the class never parses it.
     */
    private String fileCreateDate;
    private String contentType;
    /**
     * Kept apart from filePath and downloadUrl; the class fills none of these itself, so which are
     * set depends on the caller.
     */
    private String fileLocalPath;
    private String downloadUrl;
    private boolean download;
    /**
     * Starts at 0; setDownloadProgress stores any int, so any range or clamping is up to the
     * caller.
     */
    private int downloadProgress;
    private boolean upload;
    private int uploadProgress;
    /**
     * 0 not uploaded, 1 uploaded, 2 upload failed.
     */
    private int uploadStatus;
    private String uploadedUrl;
    /**
     * Task id returned by ShareHelper.enqueueTask, used to cancel the upload.
     */
    private int uploadID;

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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Accepts any int, though only 0, 1 and 2 have a meaning; a new FileInfo starts at 0, not
     * uploaded.
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getUploadedUrl() {
        return uploadedUrl;
    }

    public void setUploadedUrl(String uploadedUrl) {
        this.uploadedUrl = uploadedUrl;
    }

    public int getUploadID() {
        return uploadID;
    }

    public void setUploadID(int uploadID) {
        this.uploadID = uploadID;
    }
}
