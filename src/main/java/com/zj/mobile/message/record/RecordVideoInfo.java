package com.zj.mobile.message.record;

/**
 * Settings of a video recording as strings, all optional (CompressConfigFactory fills defaults):
 * least and max length in seconds, whether to compress ("0" or empty: yes), compression
 * resolution code ("1" 640x480, "2" 1280x720, "3" 1920x1080) and the title shown while recording.
 */
public class RecordVideoInfo {
    private String leastSecond;
    private String maxSecond;
    private String needCompress;
    private String compressRes;
    private String titleDes;

    public String getLeastSecond() {
        return leastSecond;
    }

    public void setLeastSecond(String leastSecond) {
        this.leastSecond = leastSecond;
    }

    public String getMaxSecond() {
        return maxSecond;
    }

    public void setMaxSecond(String maxSecond) {
        this.maxSecond = maxSecond;
    }

    public String getNeedCompress() {
        return needCompress;
    }

    public void setNeedCompress(String needCompress) {
        this.needCompress = needCompress;
    }

    public String getCompressRes() {
        return compressRes;
    }

    public void setCompressRes(String compressRes) {
        this.compressRes = compressRes;
    }

    public String getTitleDes() {
        return titleDes;
    }

    public void setTitleDes(String titleDes) {
        this.titleDes = titleDes;
    }
}
