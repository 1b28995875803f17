/*
 * Pairs a server record id with a local audio file name. It offers an empty constructor that
 * leaves both null and a two-argument one that sets both.
 */
package com.evledex.asrsdk.bean.ast;

/**
 * <p>本地录音转分享的录音文件时，两者关联</p>
 */
public class LinkNativeRecordEntity {

    /**
     * 服务器录音id
     */
    private String id;

    /**
     * 本地文件名称（不含路径）
     */
    private String appFileID;

    public LinkNativeRecordEntity() {

    }

    public LinkNativeRecordEntity(String id, String appFileID) {
        this.id = id;
        this.appFileID = appFileID;
    }

    public String getAppFileID() {
        return appFileID;
    }

    public void setAppFileID(String appFileID) {
        this.appFileID = appFileID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
