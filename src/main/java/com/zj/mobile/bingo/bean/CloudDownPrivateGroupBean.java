package com.zj.mobile.bingo.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The user's private group in the cloud documents, where the user's own files are kept.
 */
public class CloudDownPrivateGroupBean {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
