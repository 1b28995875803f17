/*
 * Serializable transcription segment from the server's recording list, with JSON names "bg" and
 * "ed" mapped to beginTime and endTime through SerializedName; RecordDetail holds a list of these.
 */
package com.evledex.asrsdk.bean.ast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述: 用于查询录音列表时服务器返回的转写结果，方便解析
 */
public class TranslateResultEntity implements Serializable {
    /**
     * Gson reads and writes this field under the JSON key "bg", so the Java name can change freely
     * but the annotation value must match the server's key.
     */
    @SerializedName(value = "bg")
    private long beginTime;

    private String content;

    private long convertId;

    private String createTime;

    private int delFlag;

    /**
     * Mapped to the JSON key "ed" in the same way; a value absent from the JSON leaves endTime at
     * 0.
     */
    @SerializedName(value = "ed")
    private long endTime;

    private String id;

    private int span;

    private String wp;

    public long getBeginTime() {
        return beginTime;
    }

    public String getContent() {
        return content;
    }

    public long getConvertId() {
        return convertId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getSpan() {
        return span;
    }

    public String getWp() {
        return wp;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConvertId(long convertId) {
        this.convertId = convertId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public void setWp(String wp) {
        this.wp = wp;
    }
}
