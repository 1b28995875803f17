/*
 * Describes a recording sent for registration or transcription, combining the local file name and
 * path with server ids, size, duration, status, target language and AI version. Boxed and string
 * fields stay null until set. A few accessors convert values: targeLan is kept as text but can be
 * written from an int and read back as one, voiceTime reads as 0 when unset, and setTaskId writes
 * into mdcId.
 */
package com.evledex.asrsdk.bean.ast;

import ixbevio.AsrUtils;

public class RecordAudioRequest {
    private String appFileID;     // 移动手机本地文件名称(不含路径)
    private String createTime;  // 录音创建时间
    private String fileId;        // 服务器录音文件Id
    private String fileSize;      // 录音文件大小(字节)
    private String id;            //    录音Id
    private String mdcId;
    private boolean isNew;
    private String path;          // 移动手机本地文件路径(含文件名称)
    private String targeLan;      // 目标语言(仅语音为数据源) 1 中文 2 英文  3 双语 不能传null 否则为"null"
    private String voiceName;     // 录音文件名称
    private Integer voiceStatus;    // 0-待转换 1-成功<br/> 2-处理中  3-失败
    private Long voiceTime;         // 录音时长(毫秒)
    /**
     * fileType starts as null and stays null unless setFileType is called.
     */
    private String fileType = null;
    private String aIVersion;      // 转写版本号





    public String getAppFileID() {
        return appFileID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getId() {
        return id;
    }

    public String getMdcId() {
        return mdcId;
    }

    public String getPath() {
        return path;
    }

    public String getTargeLan() {
        return targeLan;
    }

    /**
     * Parses targeLan back to an int with AsrUtils.parseIntSafe, undoing setTargeLan(int). For
     * example, setTargeLan(2) stores "2" and this returns 2.
     */
    public int getTargeLanInt() {
        return AsrUtils.parseIntSafe(targeLan);
    }

    public String getVoiceName() {
        return voiceName;
    }

    public Integer getVoiceStatus() {
        return voiceStatus;
    }

    /**
     * Checks voiceTime for null before unboxing, so an unset duration reads as 0 instead of
     * throwing.
     */
    public long getVoiceTime() {
        return voiceTime == null ? 0 : voiceTime;
    }

    public boolean isNew() {
        return isNew;
    }


    public String getaIVersion() {
        return aIVersion;
    }

    public void setaIVersion(String aIVersion) {
        this.aIVersion = aIVersion;
    }


    public void setAppFileID(String appFileID) {
        this.appFileID = appFileID;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMdcId(String mdcId) {
        this.mdcId = mdcId;
    }

    /**
     * Together with isNew(), this pair reads and writes the isNew field.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Stores the int as decimal text, e.g. 3 becomes "3". The String overload below stores its
     * argument unchanged, so passing it null leaves targeLan null.
     */
    public void setTargeLan(int targeLan) {
        this.targeLan = String.valueOf(targeLan);
    }

    public void setTargeLan(String targeLan) {
        this.targeLan = targeLan;
    }

    /**
     * Writes the task id as decimal text into mdcId. This and setMdcId set the same field, so
     * whichever runs last wins.
     */
    public void setTaskId(long taskId) {
        this.mdcId = String.valueOf(taskId);
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceStatus(Integer voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public void setVoiceTime(Long voiceTime) {
        this.voiceTime = voiceTime;
    }

}
