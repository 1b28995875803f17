/*
 * Mutable state of one download, shared by the caller and HttpDownManager. The caller sets
 * savePath before startDown, because the writer opens a file from it. While bytes arrive, the
 * manager updates readLength, countLength and state, and calls the listener.
 */
package moa.simbest.ha.chinamobile.com.maip.model.downlaod;

import moa.simbest.ha.chinamobile.com.maip.interf.ProgressSubscriber;

/**
 * 一个下载任务：地址、保存路径、进度（已读/总长度）、状态和回调。由HttpDownManager.startDown执行，
 * 回调的onNext收到的就是这个对象。
 */
public class DownInfo {

    /** 下载地址 */
    private String url;
    /** 文件保存的完整路径 */
    private String savePath;
    /** 文件总长度，未知时为0 */
    private long countLength;
    /** 已写入的长度，续传时从这里开始 */
    private long readLength;
    /**
     * Starts as START; the manager moves it to DOWN while reading and ends it as FINISH, ERROR or
     * STOP.
     */
    private DownState state = DownState.START;
    private ProgressSubscriber<DownInfo> listener;

    public DownInfo(String url, ProgressSubscriber<DownInfo> listener) {
        this.url = url;
        this.listener = listener;
    }

    /**
     * Without a listener the download still runs, but every callback is skipped.
     */
    public DownInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public DownState getState() {
        return state;
    }

    public void setState(DownState state) {
        this.state = state;
    }

    public ProgressSubscriber<DownInfo> getListener() {
        return listener;
    }

    public void setListener(ProgressSubscriber<DownInfo> listener) {
        this.listener = listener;
    }
}
