/*
 * Gson-mapped reply to a file upload, holding md5, sha1, the new file name and a store key, each
 * bound to a JSON key of the same name. Any key absent from the JSON leaves its field null.
 */
package com.zj.mobile.bingo.bean;

import com.google.gson.annotations.SerializedName;

public class CloudDocUploadFileBean {

    @SerializedName("md5")
    private String md5;
    @SerializedName("newfilename")
    private String newfilename;
    @SerializedName("sha1")
    private String sha1;
    /**
     * Kept as an opaque string; this class never parses it.
     */
    @SerializedName("storekey")
    private String storekey;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getNewfilename() {
        return newfilename;
    }

    public void setNewfilename(String newfilename) {
        this.newfilename = newfilename;
    }

    public String getSha1() {
        return sha1;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public String getStorekey() {
        return storekey;
    }

    public void setStorekey(String storekey) {
        this.storekey = storekey;
    }
}
