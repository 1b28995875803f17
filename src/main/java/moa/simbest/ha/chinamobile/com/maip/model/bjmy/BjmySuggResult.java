/*
 * Decodes one record whose JSON keys are all upper case, bound field by field through
 * SerializedName; the three Integer identifiers stay null when absent and reject fractional
 * values, while every other field is kept as raw text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.bjmy;

import com.google.gson.annotations.SerializedName;

public class BjmySuggResult {
    @SerializedName("CONTENT")
    public String CONTENT;
    @SerializedName("PROCESSINSID")
    public Integer PROCESSINSID;
    @SerializedName("WORKITEMID")
    public Integer WORKITEMID;
    @SerializedName("PRODUCER")
    public String PRODUCER;
    @SerializedName("PRODUCERNAME")
    public String PRODUCERNAME;
    @SerializedName("PARENTPROINSID")
    public Integer PARENTPROINSID;
    @SerializedName("MODIFIEDTIME")
    public String MODIFIEDTIME;
    @SerializedName("ORGNAME")
    public String ORGNAME;
    @SerializedName("COMPANYNAME")
    public String COMPANYNAME;
    @SerializedName("DEPARTMENTNAME")
    public String DEPARTMENTNAME;
    @SerializedName("WORKITEMAPPROVERUSE")
    public String WORKITEMAPPROVERUSE;
}
