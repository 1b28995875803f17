/*
 * Caches one audio recording together with its transcription results and upload details, and turns
 * it into a ConvertRecordEntity or a ResultVoice for other code to use. The type field drives
 * several choices: the directory getTempFile uses, the voice status written into both outputs, and
 * the record type. createConvertRecordEntity builds a new entity and fills it through
 * updataConvertRecordEntity. That method can also refresh an existing entity, where it keeps a
 * non-empty content, id and create time.
 */
package com.evledex.asrsdk.bean.ast;

import android.text.TextUtils;

import ixbevio.AstResultHighlighter;
import ixbevio.PathUtils;
import ixbevio.AsrUtils;
import ixbevio.DateTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class AudioRecordCache {
    /**
     * 记录ID
     */
    private Long id;
    /**
     * 当前文件的名称
     */
    private String voiceName;
    /**
     * 客户端文件ID
     */
    private String appFileId;
    /**
     * 上传开始时间
     */
    private long uploadStartTime;
    /**
     * 文件创建时间
     */
    private String createTime = DateTimeUtils.format(new Date());
    /**
     * 上传结束时间
     */
    private long uploadEndTime;
    /**
     * 转写语言
     * -1中文 2英文 3中英文
     */
    private String lanStatus;
    /**
     * 转写ID
     */
    private String voiceId;
    /**
     * 语音时长
     */
    private long voiceTime;
    /**
     * 文件大小
     */
    private String fileSize;
    /**
     * 录音时的用户
     */
    private String userId;

    /**
     * 录音转写的结果
     */
    private List<AstResult> astResultList = new ArrayList<>();
    /**
     * 记录类型
     */
    private int type = -1;
    /**
     * 文件类型
     */
    private int fileType = 0;
    /**
     * 是否为新建的记录
     */
    private boolean isNew;


    public AudioRecordCache() {
    }

    /**
     * Used for a freshly created recording: it marks the record as new and takes the current user
     * id from AsrUtils.
     */
    public AudioRecordCache(int type){
        this.type = type;
        this.isNew = true;
        this.userId = AsrUtils.getUserId();
    }

    /**
     * Keeps the caller's list instance as astResultList, unlike setAstResultList, which copies
     * elements into the existing list.
     */
    public AudioRecordCache(Long id, String voiceName, String appFileId, long uploadStartTime,
                            String createTime, long uploadEndTime, String lanStatus, String voiceId,
                            long voiceTime, String fileSize,String userId, List<AstResult> astResultList,
                            int type, int fileType,boolean isNew) {
        this.id = id;
        this.voiceName = voiceName;
        this.appFileId = appFileId;
        this.uploadStartTime = uploadStartTime;
        this.createTime = createTime;
        this.uploadEndTime = uploadEndTime;
        this.lanStatus = lanStatus;
        this.voiceId = voiceId;
        this.voiceTime = voiceTime;
        this.fileSize = fileSize;
        this.userId = userId;
        this.astResultList = astResultList;
        this.type = type;
        this.fileType = fileType;
        this.isNew = isNew;
    }

    public static ConvertRecordEntity createConvertRecordEntity(AudioRecordCache audioRecordCache){
        return audioRecordCache.createConvertRecordEntity();
    }

    /**
     * A fresh entity has no content, id or create time set, so all three are taken from this
     * cache.
     */
    public ConvertRecordEntity createConvertRecordEntity(){
        ConvertRecordEntity convertRecordEntity = new ConvertRecordEntity();
        updataConvertRecordEntity(convertRecordEntity);
        return convertRecordEntity;
    }

    public ResultVoice createResultVoice(){
        ResultVoice resultVoice = new ResultVoice();
        resultVoice.setId(getVoiceId());
        resultVoice.setVoiceName(getVoiceName());
        resultVoice.setAppFileID(getAppFileId());
        // Upload times are epoch milliseconds formatted as dates. An unset value of 0 formats as
        // the epoch start.
        resultVoice.setUploadStartTime(DateTimeUtils.format(new Date(getUploadStartTime())));
        resultVoice.setUploadEndTime(DateTimeUtils.format(new Date(getUploadEndTime())));
        resultVoice.setCreateTime(getCreateTime());
        resultVoice.setLanStatus(getLanStatus());
        resultVoice.setResultDtoList(AstResultHighlighter.convertResults(getAstResultList()));

        // Type 0 always yields status 1. For other types, the new ResultVoice's default status is
        // lifted to 0 only if it is negative.
        if (getType() == 0){
            resultVoice.setVoiceStatus(1);
        }else if (resultVoice.getVoiceStatus() < 0){
            resultVoice.setVoiceStatus(0);
        }

        // voiceTime is stored as a long but handed over as its decimal string, e.g. 42 becomes
        // "42".
        resultVoice.setVoiceTime(getVoiceTime() + "");
        resultVoice.setFileSize(getFileSize());
        return resultVoice;
    }

    public String getAppFileId() {
        return appFileId;
    }

    public List<AstResult> getAstResultList() {
        return astResultList;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns 0 when createTime cannot be parsed. The exception is printed and not rethrown.
     */
    public long getCreateTimeLong() {
        long time = 0;
        try{
            time = DateTimeUtils.parse(createTime).getTime();
        }catch (Exception e){
            e.printStackTrace();
        }

        return time;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public String getLanStatus() {
        return lanStatus;
    }
    /**
     * Type 0 maps to the transfer directory and type 1 to the record directory. Any other type,
     * including the default -1, falls through to the default directory, each joined with appFileId
     * as the file name.
     */
    public File getTempFile(){
        File file = null;
        if (getType() == 0){
            file = new File(PathUtils.getTransferFileDir() + File.separator + getAppFileId());
        }else if (getType() == 1){
            file = new File(PathUtils.getRecordFileDir() + File.separator + getAppFileId());
        }
        if (file == null){
            file = new File(PathUtils.getDefaultFileDir() + File.separator + getAppFileId());
        }
        return file;
    }

    public int getType() {
        return type;
    }

    public long getUploadEndTime() {
        return uploadEndTime;
    }

    public long getUploadStartTime() {
        return uploadStartTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public long getVoiceTime() {
        return voiceTime;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAppFileId(String appFileId) {
        this.appFileId = appFileId;
    }

    /**
     * Clears before copying, so passing the list returned by getAstResultList leaves it empty. A
     * null argument throws from addAll after the clear.
     */
    public void setAstResultList(List<AstResult> astResultList) {
        this.astResultList.clear();
        this.astResultList.addAll(astResultList);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setLanStatus(String lanStatus) {
        this.lanStatus = lanStatus;
    }

    /**
     * Having both "cn" and "en" gives "3", only "en" gives "2", and only "cn" gives "1". A set
     * with neither leaves lanStatus unchanged.
     */
    public void setLanStatus(Set<String> astLanList) {
        if (astLanList.contains("cn") && astLanList.contains("en")){
            lanStatus = "3";
        }else if (astLanList.contains("en")){
            lanStatus = "2";
        }else if (astLanList.contains("cn")){
            lanStatus = "1";
        }
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadEndTime(long uploadEndTime) {
        this.uploadEndTime = uploadEndTime;
    }

    public void setUploadStartTime(long uploadStartTime) {
        this.uploadStartTime = uploadStartTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceTime(long voiceTime) {
        this.voiceTime = voiceTime;
    }

    /**
     * 将数据写入文字转写的数据类型
     * @param convertRecordEntity  被修改的文字记录数据
     */
    public void updataConvertRecordEntity(ConvertRecordEntity convertRecordEntity){
        // Fills content from the results only when the entity has none, so text already stored on
        // the entity is kept.
        if (TextUtils.isEmpty(convertRecordEntity.getContent())) {
            convertRecordEntity.setContent(AsrUtils.extractText(getAstResultList()));
        }
        convertRecordEntity.setIsNew(isNew());
        convertRecordEntity.setType(getType());
        convertRecordEntity.setFileType(getFileType());

        // recordType is the type shifted by one, e.g. type 0 gives 1 and the default -1 gives 0.
        convertRecordEntity.setRecordType(getType() + 1);
        convertRecordEntity.setVoiceName(getVoiceName());

        convertRecordEntity.setUploadStartTime(getUploadStartTime() + "");
        convertRecordEntity.setUploadEndTime(getUploadEndTime() + "");
        convertRecordEntity.setLanStatus(AsrUtils.parseIntSafe(getLanStatus()));

        convertRecordEntity.setAppFileID(getAppFileId());
        // Flags that the entity was built from a cached recording.
        convertRecordEntity.setHaveAudioRecordCache(true);
        // Same status rule as createResultVoice, applied to the entity's current status, so a
        // non-negative status on an existing entity survives for types other than 0.
        if (getType() == 0){
            convertRecordEntity.setVoiceStatus(1);
        }else if (convertRecordEntity.getVoiceStatus() < 0){
            convertRecordEntity.setVoiceStatus(0);
        }
        convertRecordEntity.setVoiceTime(getVoiceTime());
        convertRecordEntity.setFileSize(getFileSize());
        // id and create time are written only when missing, so refreshing an existing entity keeps
        // its identity and original timestamp.
        if (TextUtils.isEmpty(convertRecordEntity.getId())){
            convertRecordEntity.setId(getVoiceId());
        }
        if(TextUtils.isEmpty(convertRecordEntity.getCreateTime())){
            convertRecordEntity.setCreateTime(getCreateTime());
        }
    }
}
