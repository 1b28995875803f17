/*
 * Tracks one upload task: its number, task id, file URL, chunk size, and status. The class and all
 * its accessors are final, so no subclass can change them. Fields are declared at the end and
 * default to 0 or null. chunkSize is a String here, while UploadConfig keeps its chunk bounds as
 * doubles.
 */
package com.evledex.asrsdk.bean;

/**
 * @Description: UploadTaskInfo
 */
public final class UploadTaskInfo {
    public UploadTaskInfo() {
        super();
    }

    public final String getChunkSize() {
        return this.chunkSize;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final long getTaskId() {
        return this.taskId;
    }

    public final int getTaskStatus() {
        return this.taskStatus;
    }

    public final int getUploadNo() {
        return this.uploadNo;
    }

    public final void setChunkSize(String chunkSize) {
        this.chunkSize = chunkSize;
    }

    public final void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    /**
     * The parameter named status is stored in taskStatus.
     */
    public final void setTaskStatus(int status) {
        this.taskStatus = status;
    }

    /**
     * The parameter named num is stored in uploadNo.
     */
    public final void setUploadNo(int num) {
        this.uploadNo = num;
    }

    /**
     * Unlike UploadFileEntity, no quotes are added. For example, only uploadNo 2 and taskId 15 set
     * gives UploadTaskInfo(uploadNo=2, taskId=15, fileUrl=null, chunkSize=null, taskStatus=0).
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UploadTaskInfo(uploadNo=");
        stringBuilder.append(this.uploadNo);
        stringBuilder.append(", taskId=");
        stringBuilder.append(this.taskId);
        stringBuilder.append(", fileUrl=");
        stringBuilder.append(this.fileUrl);
        stringBuilder.append(", chunkSize=");
        stringBuilder.append(this.chunkSize);
        stringBuilder.append(", taskStatus=");
        stringBuilder.append(this.taskStatus);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    private String fileUrl;
    private String chunkSize;
    private long taskId;
    private int taskStatus;
    private int uploadNo;
}
