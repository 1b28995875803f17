/*
 * Gson-mapped reply to a file commit, holding the file id, its SHA-1 and an integer result code
 * bound to the JSON keys named in @SerializedName. result is an Integer, so a missing key leaves
 * null rather than 0.
 */
package com.zj.mobile.bingo.bean;

import com.google.gson.annotations.SerializedName;

public class CloudDocCommitFileBean {

    @SerializedName("file_id")
    private String fileId;
    @SerializedName("file_sha1")
    private String fileSha1;
    @SerializedName("result")
    private Integer result;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileSha1() {
        return fileSha1;
    }

    public void setFileSha1(String fileSha1) {
        this.fileSha1 = fileSha1;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
