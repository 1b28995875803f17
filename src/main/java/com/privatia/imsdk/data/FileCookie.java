/*
 * Serializable holder for one image, voice or file message that is being sent or will be sent. It
 * carries the file's paths, size, hash, media dimensions and transfer progress as public mutable
 * fields that callers read and write directly. The retry count and token start from fixed
 * defaults, so a new cookie reads as not yet retried and without a token.
 */
package com.privatia.imsdk.data;

import java.io.Serializable;

/**
 * 代表正在发送或者要发送的图片，语音或者文件消息
 */
public class FileCookie implements Serializable {
    public String address;
    /**
     * 消息id
     */
    public String msgUUid;
    public boolean isChatbot;
    /**
     * 文件上传或者下载所属的会话类型
     */
    public int chatType;
    /**
     * Starts at -1 until a caller assigns a database id.
     */
    public int databaseId = -1;
    public String uuid;
    /**
     * 原始文件路径
     */
    public String fileUrl;
    /**
     * 图片缩略图的路径
     */
    public String thumbnailUrl;
    /**
     * 文件的大小
     */
    public int fileSize;
    /**
     *文件的类型，是语音，图片，文件等
     */
    public String fileType;
    /**
     * 文件的名称
     */
    public String fileName;
    /**
     * 文件的hash值
     */
    public String fileHash;
    /**
     * 对于音频文件，表示是时长
     */
    public int duration;
    public int width;
    public int height;
    /**
     * 文件上传结果状态
     */
    public int status;

    /**
     * These are two separate flags, so the file and its thumbnail are each marked complete on
     * their own.
     */
    public boolean isFileComplete;
    public boolean isThumbComplete;

    public boolean isGroup;
    //上传失败时会对失败重试,这里记录已经执行了几次重试操作
    public int retryTimes = 0;

    //上传或者下载成功后,返回的token,这个token在上传和下载涉及的
    //流程中都会用到
    public String token = "";

    @Override
    public String toString() {
        // Prints only part of the state; the paths, name, hash, type, width and height are left
        // out.
        return "FileCookie{" +
                "address='" + address + '\'' +
                ", isChatbot=" + isChatbot +
                ", chatType=" + chatType +
                ", databaseId=" + databaseId +
                ", isFileComplete=" + isFileComplete +
                ", isThumbComplete=" + isThumbComplete +
                ", retryTimes=" + retryTimes +
                ", fileSize=" + fileSize +
                ", duration =" + duration +
                ", isGroup =" + isGroup +
                ", msgUUid =" + msgUUid +
                ", token='" + token + '\'' +
                '}';
    }
}
