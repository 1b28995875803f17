/*
 * Serializable bean for one recording's details as returned by a recording-list query, including
 * its transcription segments. createRecordDetail and createConvertRecordEntity convert to and from
 * ConvertRecordEntity by writing the source object to JSON with Gson and parsing that JSON into
 * the target type. Values therefore carry over only where JSON property names match, and the
 * segment list travels under the JSON name "list". The filter tag and the status passed to these
 * methods are applied after parsing, so they override anything copied. createPrimaryKey derives a
 * key from id and isFilter but never stores it in primaryKey.
 */
package com.evledex.asrsdk.bean.ast;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:用于查询录音列表时返回的录音详情，方便解析
 */
public class RecordDetail implements Serializable {
    /**
     * Java serialization checks this value when reading an instance back, so changing it makes
     * previously serialized RecordDetail objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7562884837248578072L;

    private String appFileID;

    private String appVersion;

    private String convertEndTime;

    private String convertStartTime;

    private String createBy;

    private String createTime;

    private int delFlag;

    private String fileId;

    private String fileSize;

    /**
     * Stored independently of id and isFilter; createPrimaryKey computes the same kind of key but
     * does not write it here, so callers that want it persisted must call setPrimaryKey
     * themselves.
     */
    private String primaryKey;

    private String id;

    /**
     * A string tag rather than a boolean; createRecordDetail always overwrites it with the
     * caller's filterTag, and createPrimaryKey appends it to id.
     */
    private String isFilter;

    private int lanStatus;

    private String phoneVersion;

    private String resultContent;

    private String systemVersion;

    private int targeLan;

    private int terminalType;

    private String updateBy;

    private String  updateTime;

    private String uploadEndTime;

    private String uploadStartTime;

    private String userId;

    private String voiceName;

    private String voiceStatus;

    private long voiceTime;

    /**
     * Gson reads and writes this field under the JSON key "list", so in the JSON round trips a
     * segment list moves between types only through a property serialized as "list".
     */
    @SerializedName(value = "list")
    private List<TranslateResultEntity> translateResultList;

    /**
     * Gson instantiates through this no-arg constructor when parsing, so any property absent from
     * the JSON keeps its Java default: null for strings and the list, 0 for the numeric fields.
     */
    public RecordDetail() {
    }

    /**
     * Assigns every field exactly as given; the list reference is stored as passed, so later
     * changes the caller makes to that list are visible through this object.
     */
    public RecordDetail(String appFileID, String appVersion, String convertEndTime, String convertStartTime, String createBy,
                        String createTime, int delFlag, String fileId, String fileSize, String primaryKey,
                        String id, String isFilter, int lanStatus, String phoneVersion, String resultContent,
                        String systemVersion, int targeLan, int terminalType, String updateBy, String updateTime,
                        String uploadEndTime, String uploadStartTime, String userId, String voiceName,
                        String voiceStatus, long voiceTime, List<TranslateResultEntity> translateResultList) {
        this.appFileID = appFileID;
        this.appVersion = appVersion;
        this.convertEndTime = convertEndTime;
        this.convertStartTime = convertStartTime;
        this.createBy = createBy;
        this.createTime = createTime;
        this.delFlag = delFlag;
        this.fileId = fileId;
        this.fileSize = fileSize;
        this.primaryKey = primaryKey;
        this.id = id;
        this.isFilter = isFilter;
        this.lanStatus = lanStatus;
        this.phoneVersion = phoneVersion;
        this.resultContent = resultContent;
        this.systemVersion = systemVersion;
        this.targeLan = targeLan;
        this.terminalType = terminalType;
        this.updateBy = updateBy;
        this.updateTime = updateTime;
        this.uploadEndTime = uploadEndTime;
        this.uploadStartTime = uploadStartTime;
        this.userId = userId;
        this.voiceName = voiceName;
        this.voiceStatus = voiceStatus;
        this.voiceTime = voiceTime;
        this.translateResultList = translateResultList;
    }

    //根据列表返回创建对应这种的实体
    public static RecordDetail createRecordDetail(ConvertRecordEntity entity, String filterTag) {
        // A null entity yields null instead of an exception, so callers must null-check the result
        // before use.
        if(null == entity){
            return null;
        }
        Gson gson = new Gson();
        // Gson's default toJson leaves out null fields, so a null on the entity stays null here;
        // entity fields with no matching JSON name are dropped, and fields with no counterpart
        // keep their defaults.
        RecordDetail recordDetail = gson.fromJson(gson.toJson(entity), RecordDetail.class);
        // Applied after parsing so the caller's tag always wins over any isFilter value copied
        // from the entity.
        recordDetail.setIsFilter(filterTag);
        return recordDetail;
    }

    //根据当前录音详情创建对应的列表实体
    public ConvertRecordEntity createConvertRecordEntity(int sf_status) {
        Gson gson = new Gson();
        // Reverse round trip through JSON: only properties whose serialized names exist on
        // ConvertRecordEntity are copied, and the segments go out under the name "list".
        ConvertRecordEntity convertRecordEntity = gson.fromJson(gson.toJson(this), ConvertRecordEntity.class);
        // The status is set after parsing, so it replaces whatever type value the JSON round trip
        // produced.
        convertRecordEntity.setType(sf_status);
        return convertRecordEntity;
    }


    public String createPrimaryKey(){
        // Joins the two fields with an underscore, e.g. id "123" and isFilter "1" give "123_1"; a
        // null field is rendered as the text "null", so a null isFilter gives "123_null".
        return id + "_" + isFilter;
    }

    public String getAppFileID() {
        return appFileID;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getConvertEndTime() {
        return convertEndTime;
    }

    public String getConvertStartTime() {
        return convertStartTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id;
    }

    public String getIsFilter() {
        return isFilter;
    }

    public int getLanStatus() {
        return lanStatus;
    }

    public String getPhoneVersion() {
        return phoneVersion;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public String getResultContent() {
        return resultContent;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public int getTargeLan() {
        return targeLan;
    }

    public int getTerminalType() {
        return terminalType;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this record.
     */
    public List<TranslateResultEntity> getTranslateResultList() {
        return translateResultList;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUploadEndTime() {
        return uploadEndTime;
    }

    public String getUploadStartTime() {
        return uploadStartTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public String getVoiceStatus() {
        return voiceStatus;
    }

    public long getVoiceTime() {
        return voiceTime;
    }

    public void setAppFileID(String appFileID) {
        this.appFileID = appFileID;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setConvertEndTime(String convertEndTime) {
        this.convertEndTime = convertEndTime;
    }

    public void setConvertStartTime(String convertStartTime) {
        this.convertStartTime = convertStartTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFilter(String isFilter) {
        this.isFilter = isFilter;
    }

    public void setLanStatus(int lanStatus) {
        this.lanStatus = lanStatus;
    }

    public void setPhoneVersion(String phoneVersion) {
        this.phoneVersion = phoneVersion;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setResultContent(String resultContent) {
        this.resultContent = resultContent;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTargeLan(int targeLan) {
        this.targeLan = targeLan;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public void setTranslateResultList(List<TranslateResultEntity> translateResultList) {
        this.translateResultList = translateResultList;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUploadEndTime(String uploadEndTime) {
        this.uploadEndTime = uploadEndTime;
    }

    public void setUploadStartTime(String uploadStartTime) {
        this.uploadStartTime = uploadStartTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceStatus(String voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public void setVoiceTime(long voiceTime) {
        this.voiceTime = voiceTime;
    }
}
