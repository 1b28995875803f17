/*
 * Holds one speech-to-text record as a serializable bean: server fields filled by Gson, plus
 * local-only flags that drive list editing and selection. Besides plain accessors, it derives
 * display values (readable size, formatted duration, plain-text transcript, local audio path), and
 * several of them are cached back into its own fields on first use. File size, duration and
 * existence checks all resolve the audio file through getVoiceFilePath, which tries the audio,
 * download and cache folders in turn. Timing helpers estimate conversion time from voiceTime and
 * how much of it remains since the last upload or update.
 */
package com.evledex.asrsdk.bean.ast;

import android.text.TextUtils;

import ixbevio.PathUtils;
import ixbevio.AsrUtils;
import ixbevio.DateTimeUtils;
import ixbevio.FileUtils2;
import ixbevio.TranslateTextUtils;
import ixbevio.UploadHelper;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ConvertRecordEntity implements Serializable {
    /**
     * The fixed serialVersionUID keeps instances serialized earlier readable after compatible
     * field changes; changing the value makes those stored instances fail to deserialize.
     */
    private static final long serialVersionUID = 2609971983381588725L;
    private Long autoincrementId;
    private String createBy;
    private String id;
    private String createTime;
    private int delFlag;
    private String fileId;
    private String resultContent;
    private String updateBy;
    private String updateTime;
    private String userId;
    private String voiceName;
    private int voiceStatus;
    private long voiceTime;
    /**
     * Gson maps the JSON key "recordType" to type and the key "type" to recordType below, so the
     * two names are crossed relative to the JSON. The no-arg constructor lets the default of -1
     * survive when the key is absent.
     */
    @SerializedName("recordType")
    private int type = -1;
    private int fileType = 0;
    public String timeStr = "00:00:00";
    private String appFileID;

    /**
     * The JSON key "list" fills translateResultList, which is the source text for
     * getTranslateResultStr.
     */
    @SerializedName("list")
    private List<TranslateResultEntity> translateResultList;
    private String fileSize;
    private int lanStatus;
    private String uploadStartTime;
    private String uploadEndTime;
    private String convertStartTime;
    private String convertEndTime;
    private boolean haveAudioRecordCache;
    /**
     * These three act as lazy caches. An empty or null string, or a null Boolean, means the value
     * has not been computed yet, and the matching getter fills it on first call.
     */
    String translateResultStr;
    Boolean voiceExists;
    String voiceTimeStr;
    @SerializedName("type")
    private int recordType;

    protected int targeLan; // 1 中文， 2 英文， 3 双语

    // 编辑相关的属性
    private boolean editDelFlag; // 是否显示复选框
    private boolean statusFlag;  // 是否是可编辑的状态
    private String content;
    private boolean editFlag; // 是否被选中
    private boolean flag;//判断是为创建会议还是为仅录音

    //设备转写的数据字段
    private String mdcId = "";

    //耳机
    private String waveFileId = "";

    private String owner = "";

    public long getNumberOfWords() {
        return numberOfWords;
    }

    public void setNumberOfWords(long numberOfWords) {
        this.numberOfWords = numberOfWords;
    }

    public List<VoiceSectionVar> getVar() {
        return var;
    }

    public void setVar(List<VoiceSectionVar> var) {
        this.var = var;
    }

    //声音段
    private long numberOfWords;
    private List<VoiceSectionVar> var;


    public String getWaveFileId() {
        return waveFileId;
    }

    public void setWaveFileId(String waveFileId) {
        this.waveFileId = waveFileId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }


    public String getMdcId() {
        return mdcId;
    }

    public void setMdcId(String mdcId) {
        this.mdcId = mdcId;
    }


    /**
     * Assigns every argument to the field of the same name and keeps the given lists by reference.
     * The defaults declared on the fields (type -1, fileType 0, empty mdcId, waveFileId and owner)
     * are overwritten by whatever is passed here.
     */
    public ConvertRecordEntity(Long autoincrementId, String uploadStartTime, String uploadEndTime, String convertStartTime, String convertEndTime, String createBy, String id, String createTime, int delFlag, String fileId, String resultContent, String updateBy, String updateTime, String userId, String voiceName, int voiceStatus, long voiceTime, String appFileID, List<TranslateResultEntity> translateResultList, String fileSize, int lanStatus, String translateResultStr, Boolean voiceExists, String voiceTimeStr, int type, int recordType, int fileType, int targeLan, boolean editDelFlag, boolean statusFlag, boolean isNew, String content, boolean editFlag, boolean flag, String mdcId, String waveFileId, String owner, long numberOfWords, List<VoiceSectionVar> var) {
        this.autoincrementId = autoincrementId;
        this.uploadStartTime = uploadStartTime;
        this.uploadEndTime = uploadEndTime;
        this.convertStartTime = convertStartTime;
        this.convertEndTime = convertEndTime;
        this.createBy = createBy;
        this.id = id;
        this.createTime = createTime;
        this.delFlag = delFlag;
        this.fileId = fileId;
        this.resultContent = resultContent;
        this.updateBy = updateBy;
        this.updateTime = updateTime;
        this.userId = userId;
        this.voiceName = voiceName;
        this.voiceStatus = voiceStatus;
        this.voiceTime = voiceTime;
        this.appFileID = appFileID;
        this.translateResultList = translateResultList;
        this.fileSize = fileSize;
        this.lanStatus = lanStatus;
        this.translateResultStr = translateResultStr;
        this.voiceExists = voiceExists;
        this.voiceTimeStr = voiceTimeStr;
        this.type = type;
        this.recordType = recordType;
        this.fileType = fileType;
        this.targeLan = targeLan;
        this.editDelFlag = editDelFlag;
        this.statusFlag = statusFlag;
        this.isNew = isNew;
        this.content = content;
        this.editFlag = editFlag;
        this.flag = flag;
        this.mdcId = mdcId;
        this.waveFileId = waveFileId;
        this.owner = owner;
        this.numberOfWords = numberOfWords;
        this.var = var;
    }

    /**
     * isNew is set only by the full constructor or setIsNew.
     */
    private boolean isNew;

    public ConvertRecordEntity() {

    }


    /**
     * True only for voiceStatus 0, 3, 5, 11, 12 or 109; every other status, including 1 and 2,
     * returns false.
     */
    public boolean canTransform() {
        return voiceStatus == 3 || voiceStatus == 5 || voiceStatus == 0 || voiceStatus == 11 || voiceStatus == 12 || voiceStatus == 109;
    }

    public String getAppFileID() {
        return appFileID;
    }

    public Long getAutoincrementId() {
        return autoincrementId;
    }


    public String getContent() {
        return content;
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

    /**
     * Returns createTime as epoch milliseconds. Any exception from DateTimeUtils.parse, including
     * one caused by a null or badly formatted string, is caught and printed, and the method
     * returns 0.
     */
    public long getCreateTimeLong() {
        long createTimeLong = 0;
        try {
            createTimeLong = DateTimeUtils.parse(createTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createTimeLong;
    }


    public int getDelFlag() {
        return delFlag;
    }

    public boolean getEditDelFlag() {
        return editDelFlag;
    }

    public boolean getEditFlag() {
        return editFlag;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileSize() {
        return fileSize;
    }

    /**
     * fileSize holds a byte count as text. If it does not parse as a long (null or non-numeric),
     * the catch keeps the raw value and the final check turns null or empty into "".
     */
    public String getFileSizeStr() {
        String str = fileSize;
        try {
            long fileSize1 = Long.parseLong(fileSize);
            // A stored size of 1 byte or less counts as unknown when the audio file exists. The
            // real file is measured, and the formatted text replaces fileSize; if that text is not
            // numeric, later calls return it unchanged through the catch.
            if (fileSize1 <= 1 && voiceExists()) {
                str = FileUtils2.formatFileSize(new File(getVoiceFilePath()));
                fileSize = str;
            } else {
                // Pattern "#.00" always prints two decimals. For example, 500 gives "500.00B",
                // 1536 gives 1536/1024 = 1.5 → "1.50KB", and 3145728 gives "3.00MB". 0 gives "0B",
                // while 1 with no local file gives "1.00B".
                DecimalFormat df = new DecimalFormat("#.00");
                if (fileSize1 == 0) {
                    str = "0B";
                } else if (fileSize1 < 1024) {
                    str = df.format((double) fileSize1) + "B";
                } else if (fileSize1 < 1048576) {
                    str = df.format((double) fileSize1 / 1024) + "KB";
                } else if (fileSize1 < 1073741824) {
                    str = df.format((double) fileSize1 / 1048576) + "MB";
                } else {
                    str = df.format((double) fileSize1 / 1073741824) + "GB";
                }
            }
        } catch (Exception e) {
        }
        // The size text may be null when fileSize was null and parsing failed, so the empty check
        // maps that case to "".
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public int getFileType() {
        return fileType;
    }


    public boolean getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public boolean getIsNew() {
        return isNew;
    }


    /**
     * For type 1 the language comes from targeLan (1 Chinese, 2 English, 3 both); for any other
     * type it comes from the server lanStatus. hasCn and hasEn read through this method.
     */
    public int getLanStatus() {
        if (type == 1) {
            return targeLan;
        }
        return lanStatus;
    }

    /**
     * Returns the milliseconds left until the estimated conversion end: last time + getTakesTime()
     * - now.
     */
    public long getOverTime() {
        long lastTime = new Date().getTime();
        try {
            // The time recorded in UploadHelper.uploadTimes for this id wins; updateTime is used
            // only when that entry is empty or missing.
            String uploadTime = UploadHelper.uploadTimes.get(id);
            lastTime = DateTimeUtils.parse(TextUtils.isEmpty(uploadTime) ? updateTime : uploadTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing threw a ParseException, lastTime is still the "now" taken on entry, so the
        // result is about getTakesTime(). A negative result means the estimate has already passed.
        // Example: voiceTime of 30 min and an update 1 min ago gives 240000 - 60000 = 180000 ms.
        return lastTime + getTakesTime() - new Date().getTime();
    }

    public int getRecordType() {
        return recordType;
    }

    /**
     * A null resultContent reads as "", so callers never receive null here.
     */
    public String getResultContent() {
        return resultContent == null ? "" : resultContent;
    }

    public boolean getStatusFlag() {
        return statusFlag;
    }

    /**
     * Estimates conversion time in milliseconds as a base chosen by duration band plus an extra
     * chosen by a second, finer band. For example, 5 min gives 60000 + 60000 = 120000; exactly 2 h
     * gives 120000 + 300000 = 420000; 2.5 h gives 120000 + 480000 = 600000; exactly 4 h gives
     * 300000 + 480000 = 780000.
     */
    public long getTakesTime() {
        long spend;
        // The first check is strict, so exactly 14400000 (4 h) falls through to the 300000 base
        // rather than 600000.
        if (voiceTime > 14400000L) {
            spend = 600000;
        } else if (voiceTime < 7200000L) {
            spend = 60000;
        } else if (voiceTime < 10800000L) {
            spend = 120000;
        } else {
            spend = 300000;
        }
        // These thresholds are also strict, so a length exactly on a boundary gets the smaller
        // extra: 3600000 adds 180000, not 300000.
        if (voiceTime > 7200000L) {
            spend += 480000;
        } else if (voiceTime > 3600000L) {
            spend += 300000;
        } else if (voiceTime > 1200000L) {
            spend += 180000;
        } else if (voiceTime > 600000L) {
            spend += 120000;
        } else {
            spend += 60000;
        }
        return spend;
    }

    public int getTargeLan() {
        return targeLan;
    }

    public List<TranslateResultEntity> getTranslateResultList() {
        return translateResultList;
    }

    /**
     * Builds plain text from translateResultList only when the cached string is null or empty.
     * Replacing the list later does not refresh the cached text until setTranslateResultStr clears
     * it.
     */
    public String getTranslateResultStr() {
        if (TextUtils.isEmpty(translateResultStr)) {
            translateResultStr = TranslateTextUtils.toPlainText(translateResultList);
        }
        return translateResultStr;
    }

    public int getType() {
        return type;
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

    public Boolean getVoiceExists() {
        return voiceExists;
    }

    /**
     * Lookup order is audio folder, then download folder, then cache folder. If none holds the
     * file, the audio-folder path is returned anyway, so the result may not exist.
     */
    public String getVoiceFilePath() {
        // The audio folder is joined to appFileID with no separator, unlike the download and cache
        // paths below.
        String path = PathUtils.getAudioDir() + getAppFileID();
        File file = new File(path);
        if (!file.exists()) {
            // 判断下载，在缓存目录中是否存在
            String pathDownLoad = PathUtils.getDownloadDir() + File.separator + getAppFileID();
            if (new File(pathDownLoad).exists()) {
                return pathDownLoad;
            }
            String pathCache = PathUtils.getCacheDir() + File.separator + getAppFileID();
            if (new File(pathCache).exists()) {
                return pathCache;
            }
        }
        return path;
    }


    public String getVoiceName() {
        return voiceName;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public long getVoiceTime() {
        return voiceTime;
    }

    /**
     * The formatted duration is cached after the first call, so a later change to voiceTime does
     * not change it until setVoiceTimeStr resets it.
     */
    public String getVoiceTimeStr() {
        if (TextUtils.isEmpty(voiceTimeStr)) {
            // A voiceTime of 0 or less falls back to reading the duration from the local file.
            // Milliseconds become whole seconds by integer division, e.g. 125999 → 125, and a
            // non-positive duration becomes 0.
            long duration = voiceTime <= 0 ? FileUtils2.getAudioDuration(getVoiceFilePath()) : voiceTime;
            voiceTimeStr = AsrUtils.formatDurationSeconds(duration > 0 ? duration / 1000 : 0);
        }
        return voiceTimeStr;
    }

    /**
     * voiceName must be non-null. ASCII colons become full-width colons before ".docx" is appended
     * and the name is sanitized, and the result sits under the document folder.
     */
    public String getWordFilePath() {
        String replace = getVoiceName().replaceAll(":", "：");
        String removeInvalidCharacters = AsrUtils.sanitizeFileName(replace + ".docx");
        return PathUtils.getDocDir() + File.separator + removeInvalidCharacters;
    }

    /**
     * For type 1 the record must have voiceStatus 1 and a language of exactly 1, so a value of 3
     * makes both hasCn and hasEn false. For other types, 1 or 3 counts as Chinese.
     */
    public boolean hasCn() {
        if (type == 1) {
            return getVoiceStatus() == 1 && getLanStatus() == 1;
        }
        return getLanStatus() == 1 || getLanStatus() == 3;
    }

    /**
     * Mirrors hasCn for English: type 1 needs voiceStatus 1 and language 2; other types accept 2
     * or 3.
     */
    public boolean hasEn() {
        if (type == 1) {
            return getVoiceStatus() == 1 && getLanStatus() == 2;
        }
        return getLanStatus() == 2 || getLanStatus() == 3;
    }

    /**
     * isFile is false both for a missing path and for a directory; the result is cached in
     * voiceExists.
     */
    public void initVoiceExists() {
        voiceExists = new File(getVoiceFilePath()).isFile();
    }

    public boolean isEditDelFlag() {
        return editDelFlag;
    }

    public boolean isEditFlag() {
        return editFlag;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isHaveAudioRecordCache() {
        return haveAudioRecordCache;
    }

    /**
     * Returns the same flag as getFlag and isFlag.
     */
    public boolean isProofreader() {
        return flag;
    }

    public boolean isStatusFlag() {
        return statusFlag;
    }

    public void setAppFileID(String appFileID) {
        this.appFileID = appFileID;
    }

    public void setAutoincrementId(Long autoincrementId) {
        this.autoincrementId = autoincrementId;
    }

    public void setContent(String content) {
        this.content = content;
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

    /**
     * 设置是否是编辑删除状态
     */
    public void setEditDelFlag(boolean b) {
        editDelFlag = b;
    }

    /**
     * 设置是否被选中
     */
    public void setEditFlag(boolean b) {
        editFlag = b;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFlag(boolean b) {
        flag = b;
    }

    public void setHaveAudioRecordCache(boolean haveAudioRecordCache) {
        this.haveAudioRecordCache = haveAudioRecordCache;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNew(boolean b) {
        isNew = b;
    }

    public void setLanStatus(int lanStatus) {
        this.lanStatus = lanStatus;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setResultContent(String resultContent) {
        this.resultContent = resultContent;
    }

    /**
     * 设置当前状态是否可编辑
     *
     * @param b true 为可编辑状态
     */
    public void setStatusFlag(boolean b) {
        statusFlag = b;
    }

    public void setTargeLan(int targeLan) {
        this.targeLan = targeLan;
    }

    public void setTranslateResultList(List<TranslateResultEntity> translateResultList) {
        this.translateResultList = translateResultList;
    }

    public void setTranslateResultStr(String translateResultStr) {
        this.translateResultStr = translateResultStr;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setVoiceExists(Boolean voiceExists) {
        this.voiceExists = voiceExists;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public void setVoiceTime(long voiceTime) {
        this.voiceTime = voiceTime;
    }

    public void setVoiceTimeStr(String voiceTimeStr) {
        this.voiceTimeStr = voiceTimeStr;
    }

    /**
     * Only voiceName appears in the text, so two records with the same name print identically.
     */
    @Override
    public String toString() {
        return "ConvertRecordEntity{" +
                "voiceName='" + voiceName + '\'' +
                '}';
    }

    /**
     * The file is checked only once. A cached result stays in place after the file is added or
     * deleted, until setVoiceExists(null) forces a fresh check.
     */
    public boolean voiceExists() {
        if (voiceExists == null) {
            initVoiceExists();
        }
        return voiceExists;
    }


}
