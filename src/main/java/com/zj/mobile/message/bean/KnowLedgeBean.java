/*
 * Holds the body of a message from the assistant as plain properties with getters and setters: the
 * assistant's name and avatar, then the text, link and media fields of what it sends. No field is
 * derived from another, and every value is kept as a string, numeric ones included.
 */
package com.zj.mobile.message.bean;

/**
 * Body of a message from the assistant (knowledge helper): its name and avatar and the text, link or media it sends.
 */
public class KnowLedgeBean {
    private String name;
    /**
     * Avatar of the assistant.
     */
    private String assistantOssUrl;
    private String text;
    /**
     * Summary of a link.
     */
    private String introduce;
    private String url;
    private String filename;
    private String hash;
    private String mime_type;
    /**
     * The size is text, not a number: parse it before comparing or adding, and expect null when
     * the message carries no file.
     */
    private String size;
    /**
     * Also text, so parse it before using it as a length of time, and allow for null.
     */
    private String duration;
    private String thumbnail_url;
    /**
     * Width and height are strings like the size, so sizing a thumbnail means parsing both and
     * handling null or non-numeric values.
     */
    private String thumbnail_width;
    private String thumbnail_height;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAssistantOssUrl() {
        return assistantOssUrl;
    }

    public void setAssistantOssUrl(String assistantOssUrl) {
        this.assistantOssUrl = assistantOssUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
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

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getThumbnail_width() {
        return thumbnail_width;
    }

    public void setThumbnail_width(String thumbnail_width) {
        this.thumbnail_width = thumbnail_width;
    }

    public String getThumbnail_height() {
        return thumbnail_height;
    }

    public void setThumbnail_height(String thumbnail_height) {
        this.thumbnail_height = thumbnail_height;
    }

}
