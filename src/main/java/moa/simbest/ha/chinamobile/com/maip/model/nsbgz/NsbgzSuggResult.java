/*
 * Holds one entry decoded by Gson from JSON whose keys are all upper case. Gson matches keys
 * case-sensitively, so each annotation must keep that exact spelling, and the int id fields read 0
 * when their key is absent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgz;

import com.google.gson.annotations.SerializedName;

public class NsbgzSuggResult {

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
