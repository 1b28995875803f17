/*
 * Holds one recording as returned by the server, including its transcription segments, speakers
 * and status flags, and nests ResultDtoListBean for single transcription segments. Segments order
 * themselves by span group first and then by absolute word start, computed as wb plus bg. copy and
 * copy2 clone a segment's timing with new text. update stamps updateTime with the current time,
 * and getLongUpdateTime parses that string back into a long.
 */
package com.evledex.asrsdk.bean.ast;

import ixbevio.DateFormatUtils;
import ixbevio.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class ResultVoice {
    private String appFileID;
    private String createBy;    // 创建人
    private String createTime;    // 创建时间
    private int delFlag;    // 删除标记
    private String fileSize;    // 文件大小
    private String id;    // 文档 ID
    private String lanStatus;    // 语言状态
    private String updateBy;    // 更新人
    private String updateTime;    // 更新时间
    private String uploadEndTime;    // 上传结束时间
    private String uploadStartTime;    // 上传开始时间
    private String userId;    // 用户 ID
    private String voiceName;    // 语音名称
    private int voiceStatus;    // 转写状态
    private String voiceTime;   // 语音时长
    private boolean statusFlag; //录音状态，true:请求回来的状态，false:转文本的状态
    private List<ResultDtoListBean> list; //转文本后的转写结果
    private int editFlag; //文件菜单编辑标记
    private List<ResultDtoListBean> resultDtoList; //录音列表中的转写记录，包含录音状态和转写的文本
    private List<VoiceSectionVar> var; //发言人




    public String getAppFileID() {
        return appFileID;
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

    public int getEditFlag() {
        return editFlag;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id;
    }

    public String getLanStatus() {
        return lanStatus;
    }

    public List<ResultDtoListBean> getList() {
        return list;
    }

    /**
     * Only a null updateTime short-circuits to 0; any non-null string is passed to
     * DateFormatUtils.parseTime with the pattern "yyyy-MM-dd HH:mm:ss", so that helper decides
     * what text in another shape produces.
     */
    public long getLongUpdateTime(){
        if (null != updateTime) {
            return DateFormatUtils.parseTime(updateTime, "yyyy-MM-dd HH:mm:ss");
        }
        return 0;
    }

    public List<ResultDtoListBean> getResultDtoList() {
        return resultDtoList;
    }

    /**
     * Returns the same field as isStatusFlag; both accessors are public, so code may read the flag
     * through either name.
     */
    public boolean getStatusFlag() {
        return statusFlag;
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

    public List<VoiceSectionVar> getVar() {
        return var;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public boolean isStatusFlag() {
        return statusFlag;
    }

    public ResultVoice() {
    }

    /**
     * Parameter order differs from field declaration order: resultDtoList, var, statusFlag,
     * editFlag and list come last, so positional callers must follow this signature exactly.
     */
    public ResultVoice(String appFileID, String createBy, String createTime, int delFlag, String fileSize, String id, String lanStatus, String updateBy, String updateTime, String uploadEndTime, String uploadStartTime, String userId, String voiceName, int voiceStatus, String voiceTime, List<ResultDtoListBean> resultDtoList, List<VoiceSectionVar> var, boolean statusFlag, int editFlag, List<ResultDtoListBean> list) {
        this.appFileID = appFileID;
        this.createBy = createBy;
        this.createTime = createTime;
        this.delFlag = delFlag;
        this.fileSize = fileSize;
        this.id = id;
        this.lanStatus = lanStatus;
        this.updateBy = updateBy;
        this.updateTime = updateTime;
        this.uploadEndTime = uploadEndTime;
        this.uploadStartTime = uploadStartTime;
        this.userId = userId;
        this.voiceName = voiceName;
        this.voiceStatus = voiceStatus;
        this.voiceTime = voiceTime;
        this.resultDtoList = resultDtoList;
        this.var = var;
        this.statusFlag = statusFlag;
        this.editFlag = editFlag;
        this.list = list;
    }

    public void setAppFileID(String appFileID) {
        this.appFileID = appFileID;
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

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanStatus(String lanStatus) {
        this.lanStatus = lanStatus;
    }

    public void setList(List<ResultDtoListBean> list) {
        this.list = list;
    }

    public void setResultDtoList(List<ResultDtoListBean> resultDtoList) {
        this.resultDtoList = resultDtoList;
    }

    public void setStatusFlag(boolean statusFlag) {
        this.statusFlag = statusFlag;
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

    public void setVar(List<VoiceSectionVar> var) {
        this.var = var;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    /**
     * 将更新时间设为当前时间
     */
    public ResultVoice update() {
        // Overwrites updateTime with the current time formatted by DateTimeUtils and returns this,
        // so the call can be chained, e.g. list.add(voice.update()).
        updateTime = DateTimeUtils.format(new Date());
        return this;
    }



    /**
     * A single transcription segment. Its sort order groups segments by span and then orders them
     * by absolute word start time within a group.
     */
    public static class ResultDtoListBean implements Comparable<ResultDtoListBean>  {
        private int bg; //句子开始时间起始位置（绝对）
        private String content; //文本
        private Object createTime; //创建时间
        private long customId; //自定义id
        private int delFlag; //删除标记
        private int ed; //句子开始时间结束位置（绝对）
        private int id; //	文档ID
        private int liveConvertId; //父文档 ID
        private int span; //分组号
        private int typeN; //句子序号
        private int wb; //单词开始时间起始位置（相对）
        private int we; //单词开始时间结束位置（相对）
        private String wp; //单词属性

        @Override
        public int compareTo(ResultDtoListBean o) {
            //如果分组不同则先根据分组排序
            if (getSpan() != o.getSpan()) {
                // Segments in different groups are ordered by span alone, e.g. span 2 against span
                // 5 returns -3, so group 2 sorts first whatever its timing.
                return this.getSpan() - o.getSpan();
            }
            // Within one group, the absolute word starts are compared, e.g. bg 2000 wb 100 (2100)
            // against bg 2100 wb 50 (2150) gives -50, so the first segment sorts earlier.
            return getWb4Bg() - o.getWb4Bg();
        }

        /**
         * 从被分组的语句截取新语句，并将新语句的wp订正为n
         *
         * @param context
         */
        public ResultDtoListBean copy(String context) {
            // wp is forced to "n" whatever the source holds, and customId comes from the current
            // millisecond, so two copies made in the same millisecond share a customId. createTime
            // and delFlag are not copied and stay null and 0.
            ResultDtoListBean result = new ResultDtoListBean();
            result.setWp("n");
            result.setBg(bg);
            result.setEd(ed);
            result.setContent(context);
            result.setCustomId(System.currentTimeMillis());
            result.setSpan(span);
            result.setTypeN(typeN);
            result.setWb(wb);
            result.setWe(we);
            result.setId(id);
            result.setLiveConvertId(liveConvertId);
            return result;
        }

        public ResultDtoListBean copy2(String context) {
            // Unlike copy, keeps the source's wp and leaves customId at 0; createTime and delFlag
            // are not copied here either.
            ResultDtoListBean result = new ResultDtoListBean();
            result.setId(id);
            result.setWp(wp);
            result.setBg(bg);
            result.setEd(ed);
            result.setContent(context);
            result.setSpan(span);
            result.setTypeN(typeN);
            result.setWb(wb);
            result.setWe(we);
            result.setLiveConvertId(liveConvertId);
            return result;
        }


        public int getBg() {
            return bg;
        }

        public String getContent() {
            return content;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public long getCustomId() {
            return customId;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public int getEd() {
            return ed;
        }

        public int getId() {
            return id;
        }

        public int getLiveConvertId() {
            return liveConvertId;
        }

        public int getSpan() {
            return span;
        }

        public int getTypeN() {
            return typeN;
        }

        /**
         * 获取相对前面合并的bg的wb
         */
        public int getWb4Bg() {
            // wb is relative to the segment's bg, so this is the absolute start, e.g. bg 1500 and
            // wb 300 give 1800; compareTo sorts on this value.
            return wb + bg;
        }

        public int getWb() {
            return wb;
        }

        /**
         * 获取相对前面合并的bg的we
         */
        public int getWe4Bg() {
            // Absolute word end, computed the same way as getWb4Bg, e.g. bg 1500 and we 420 give
            // 1920.
            return we + bg;
        }

        public int getWe() {
            return we;
        }

        public String getWp() {
            return wp;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }

        /**
         * Returns this, unlike most setters here, so it can be chained with setWp.
         */
        public ResultDtoListBean setContent(String content) {
            this.content = content;
            return this;
        }

        //将文本设置成空
        public ResultDtoListBean setContentEmpty() {
            // Clears the text and sets wp to "n", the same marker copy gives to split segments, so
            // an emptied segment and a copied one carry the same word property.
            this.content = "";
            this.wp = "n";
            return this;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setCustomId(long customId) {
            this.customId = customId;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public void setEd(int ed) {
            this.ed = ed;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLiveConvertId(int liveConvertId) {
            this.liveConvertId = liveConvertId;
        }

        public void setSpan(int span) {
            this.span = span;
        }

        public void setTypeN(int typeN) {
            this.typeN = typeN;
        }

        public void setWb(int wb) {
            this.wb = wb;
        }

        public void setWe(int we) {
            this.we = we;
        }

        public ResultDtoListBean setWp(String wp) {
            this.wp = wp;
            return this;
        }


    }
}
