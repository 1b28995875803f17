/*
 * A plain holder with no logic: every field is a private string behind a getter and setter that
 * store the value as given, nulls included. Even size and duration are strings, so a caller that
 * needs numbers must parse them itself.
 */
package com.privatia.imsdk.data;

/**
 * Body of an encrypted file message (document, picture or video): the stored file and the SM2 key id, SM4 key and IV it was encrypted with.
 */
public class IMLZJMMessage {
    private String filename;
    private String hash;
    private String size;
    private String url;
    private String duration;
    /**
     * The three key fields are plain strings; nothing here encodes, decodes or checks them, so
     * their format is whatever the sender sets.
     */
    private String sm2SecretId;
    private String sm4SecretKey;
    private String sm4SecretIv;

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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSm2SecretId() {
        return sm2SecretId;
    }

    public void setSm2SecretId(String sm2SecretId) {
        this.sm2SecretId = sm2SecretId;
    }

    public String getSm4SecretKey() {
        return sm4SecretKey;
    }

    public void setSm4SecretKey(String sm4SecretKey) {
        this.sm4SecretKey = sm4SecretKey;
    }

    public String getSm4SecretIv() {
        return sm4SecretIv;
    }

    public void setSm4SecretIv(String sm4SecretIv) {
        this.sm4SecretIv = sm4SecretIv;
    }

}
