/*
 * Maps one JSON object with upper-case keys onto public fields through Gson; the values are mostly
 * text plus three int identifiers.
 */
package moa.simbest.ha.chinamobile.com.maip.model.scbywgl;

import com.google.gson.annotations.SerializedName;

public class ScbywglSuggResult {
    @SerializedName("MODIFIEDTIME")
    public String MODIFIEDTIME;
    /**
     * PROCESSINSID, WORKITEMID and PARENTPROINSID are primitive int, so a missing or null key
     * leaves 0 instead of null.
     */
    @SerializedName("PROCESSINSID")
    public int PROCESSINSID;
    @SerializedName("WORKITEMAPPROVERUSE")
    public String WORKITEMAPPROVERUSE;
    @SerializedName("DEPARTMENTNAME")
    public String DEPARTMENTNAME;
    @SerializedName("WORKITEMID")
    public int WORKITEMID;
    @SerializedName("CONTENT")
    public String CONTENT;
    @SerializedName("PARENTPROINSID")
    public int PARENTPROINSID;
    @SerializedName("COMPANYNAME")
    public String COMPANYNAME;
    @SerializedName("PRODUCERNAME")
    public String PRODUCERNAME;
    @SerializedName("PRODUCER")
    public String PRODUCER;
    @SerializedName("ORGNAME")
    public String ORGNAME;
}
