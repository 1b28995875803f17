/*
 * Gson maps a JSON response onto these public fields by their @SerializedName keys: an envelope
 * with message, requestId and responseid, plus a nested data object holding one file record keyed
 * fileName, fileUrl, version, status and updateTime.
 */
package moa.simbest.ha.chinamobile.com.maip.model.privacyrule;

import com.google.gson.annotations.SerializedName;

public class PrivacyRule {

    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public Object message;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("responseid")
    public Integer responseid;

    /**
     * Static, so Gson can build it without an enclosing PrivacyRule; keys absent from the JSON
     * leave its boxed and Object fields null.
     */
    public static class DataBean {

        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileUrl")
        public String fileUrl;
        @SerializedName("id")
        public Integer id;
        @SerializedName("pageindex")
        public Object pageindex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("status")
        public Boolean status;
        @SerializedName("updateTime")
        public Long updateTime;
        @SerializedName("version")
        public String version;

    }
}
