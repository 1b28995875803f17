/*
 * Holds one record that Gson fills from JSON, mapping each upper-case key through @SerializedName.
 * The Integer fields stay null when their key is absent, so unboxing them needs a prior null
 * check.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wbfww;

import com.google.gson.annotations.SerializedName;

/**
 * 外办服务件Sugg返回码
 */
public class WbfwwSuggResult {


    @SerializedName("PROCESSINSID")
    public Integer PROCESSINSID;
    @SerializedName("ORGNAME")
    public String ORGNAME;
    @SerializedName("COMPANYNAME")
    public String COMPANYNAME;
    @SerializedName("DEPARTMENTNAME")
    public String DEPARTMENTNAME;
    @SerializedName("PARENTPROINSID")
    public Integer PARENTPROINSID;
    @SerializedName("CONTENT")
    public String CONTENT;
    @SerializedName("PRODUCERNAME")
    public String PRODUCERNAME;
    @SerializedName("MODIFIEDTIME")
    public String MODIFIEDTIME;
    @SerializedName("PRODUCER")
    public String PRODUCER;
    @SerializedName("WORKITEMID")
    public Integer WORKITEMID;
    @SerializedName("WORKITEMAPPROVERUSE")
    public String WORKITEMAPPROVERUSE;
}
