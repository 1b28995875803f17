/*
 * Gson fills each public field from the upper-case JSON key named in its @SerializedName, so the
 * key strings, not the field names, must match what the server sends.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hnjjwz;

import com.google.gson.annotations.SerializedName;

public class HnjjwzSuggResult {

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
    public Integer PARENTPROINSID;
    @SerializedName("PROCESSINSID")
    public Integer PROCESSINSID;
    @SerializedName("PRODUCER")
    public String PRODUCER;
    @SerializedName("PRODUCERNAME")
    public String PRODUCERNAME;
    @SerializedName("WORKITEMAPPROVERUSE")
    public String WORKITEMAPPROVERUSE;
    @SerializedName("WORKITEMID")
    public Integer WORKITEMID;
}
