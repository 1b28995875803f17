/*
 * Gson model of the reply that prepares an upload. uploadinfo nests the target url and a Headers
 * object, whose only field is read from the JSON key "Content-Type". Any field whose key is
 * missing from the reply stays null.
 */
package com.zj.mobile.bingo.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the first upload step: where to put the file's bytes and with which headers.
 */
public class CloudDocCreateFileBean {

    /**
     * A reply without the uploadinfo key leaves this null, so callers must check getUploadinfo()
     * before reading the url or headers.
     */
    @SerializedName("uploadinfo")
    private UploadInfo uploadinfo;

    public UploadInfo getUploadinfo() {
        return uploadinfo;
    }

    public void setUploadinfo(UploadInfo uploadinfo) {
        this.uploadinfo = uploadinfo;
    }

    public static class UploadInfo {
        @SerializedName("url")
        private String url;
        @SerializedName("headers")
        private Headers headers;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Headers getHeaders() {
            return headers;
        }

        public void setHeaders(Headers headers) {
            this.headers = headers;
        }
    }

    /**
     * Headers the storage expects on the upload.
     */
    public static class Headers {
        /**
         * The annotation maps the hyphenated JSON key, which cannot be a Java name, onto this
         * field.
         */
        @SerializedName("Content-Type")
        private String contentType;

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }
    }
}
