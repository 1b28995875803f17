/*
 * Mutable settings for a video recording: capture size and bitrate, whether and how to compress
 * afterwards, allowed clip length and a title. Values are only written through setters, and none
 * of them is validated.
 */
package com.zj.mobile.message.record;

public class CompressConfig {

    private int bitrate;

    private int width;
    private int height;
    // 压缩视频
    private boolean needCompress;
    // 压缩视频宽
    private int compressWidth;
    // 压缩视频高
    private int compressHeight;
    /**
     * Paired with compressWidth and compressHeight; the factory sets all three together for each
     * resolution choice.
     */
    private int compressBitrate;

    // 拍摄至少秒数
    private int minSeconds;
    // 拍摄最多秒数
    private int maxSeconds;

    /**
     * Left null unless a non-empty title is supplied.
     */
    private String title;

    public void setMinSeconds(int minSeconds) {
        this.minSeconds = minSeconds;
    }

    public void setMaxSeconds(int maxSeconds) {
        this.maxSeconds = maxSeconds;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public void setCompressWidth(int compressWidth) {
        this.compressWidth = compressWidth;
    }

    public void setCompressHeight(int compressHeight) {
        this.compressHeight = compressHeight;
    }

    public void setCompressBitrate(int compressBitrate) {
        this.compressBitrate = compressBitrate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
