/*
 * Holds the description of a media or file message: its link, its thumbnail link and size, a file
 * name and a duration. The string getters turn a null field into an empty string, while the number
 * fields start at zero until set.
 */
package com.zj.mobile.message.bean;

public class ProcessingMsgContentBean {

    private String url;
    private String thumbnailUrl;
    /**
     * Width and height are floats. Zero means never set, which a caller can't tell apart from a
     * real zero.
     */
    private float thumbnailWidth;
    private float thumbnailHeight;
    private float size;
    private String fileName;
    private long duration;

    /**
     * Substitutes "" only on read. setUrl(null) still stores null, so the same fallback runs on
     * each call.
     */
    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl == null ? "" : thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public float getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(float thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public float getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(float thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
