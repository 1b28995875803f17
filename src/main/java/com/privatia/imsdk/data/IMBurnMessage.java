/*
 * A plain holder with no logic: each field is private and reached only through its own getter and
 * setter, and no setter checks or changes what it stores. Strings stay null and the two thumbnail
 * dimensions stay 0 until set, so readers must cope with both. Fields that a given message does
 * not use simply keep those defaults.
 */
package com.privatia.imsdk.data;

/**
 * Body of a burn-after-reading message (text, picture, video or voice), with the push title and text the receiver is notified with.
 */
public class IMBurnMessage {
    private String text;
    private String pushtitle;
    private String pushContent;
    private String url;
    private String thumbnail_url;
    /**
     * Thumbnail width and height are 0 until set, which a reader cannot tell apart from a real
     * zero size.
     */
    private int thumbnail_width;
    private int thumbnail_height;
    private String hash;
    private String filename;
    private String mime_type;
    /**
     * Size and duration are kept as text rather than numbers; nothing here parses them, so a
     * non-numeric value is stored as it is.
     */
    private String size;
    private String duration;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPushtitle() {
        return pushtitle;
    }

    public void setPushtitle(String pushtitle) {
        this.pushtitle = pushtitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public int getThumbnail_width() {
        return thumbnail_width;
    }

    public void setThumbnail_width(int thumbnail_width) {
        this.thumbnail_width = thumbnail_width;
    }

    public int getThumbnail_height() {
        return thumbnail_height;
    }

    public void setThumbnail_height(int thumbnail_height) {
        this.thumbnail_height = thumbnail_height;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

}
