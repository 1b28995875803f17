/*
 * Holds one entry decoded by Gson from upper-case JSON keys, with the same fields as
 * NsbgzSuggResult. Because Gson matches keys case-sensitively, a lower-case key in the response
 * would leave the matching field null or 0.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsmry;

import com.google.gson.annotations.SerializedName;

public class NsmrySuggResult {

    @SerializedName("MODIFIEDTIME")
    public String MODIFIEDTIME;
    @SerializedName("WORKITEMAPPROVERUSE")
    public String WORKITEMAPPROVERUSE;
    @SerializedName("WORKITEMID")
    public int WORKITEMID;
    @SerializedName("PROCESSINSID")
    public int PROCESSINSID;
    @SerializedName("COMPANYNAME")
    public String COMPANYNAME;
    @SerializedName("ORGNAME")
    public String ORGNAME;
    @SerializedName("PARENTPROINSID")
    public int PARENTPROINSID;
    @SerializedName("DEPARTMENTNAME")
    public String DEPARTMENTNAME;
    @SerializedName("PRODUCERNAME")
    public String PRODUCERNAME;
    @SerializedName("CONTENT")
    public String CONTENT;
    @SerializedName("PRODUCER")
    public String PRODUCER;
}
