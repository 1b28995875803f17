/*
 * Holds one approval-opinion record decoded from JSON by Gson, with field names matching their
 * upper-case keys. The three id fields are primitive int, so a missing key reads as 0 rather than
 * null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyscg;

import com.google.gson.annotations.SerializedName;

public class NyscgSuggResult {

    @SerializedName("COMPANYNAME")
    public String COMPANYNAME;
    @SerializedName("CONTENT")
    public String CONTENT;
    @SerializedName("DEPARTMENTNAME")
    public String DEPARTMENTNAME;
    @SerializedName("MODIFIEDTIME")
    public String MODIFIEDTIME;
    @SerializedName("ORGNAME")
    public String ORGNAME;
    @SerializedName("PARENTPROINSID")
    public int PARENTPROINSID;
    @SerializedName("PROCESSINSID")
    public int PROCESSINSID;
    @SerializedName("PRODUCER")
    public String PRODUCER;
    @SerializedName("PRODUCERNAME")
    public String PRODUCERNAME;
    @SerializedName("WORKITEMAPPROVERUSE")
    public String WORKITEMAPPROVERUSE;
    @SerializedName("WORKITEMID")
    public int WORKITEMID;
}
