/*
 * Holds one JSON record parsed by Gson: each @SerializedName binds an upper-case key to a public
 * field, and any key not listed here is skipped.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nhzzr;

import com.google.gson.annotations.SerializedName;

public class NhzzrSuggResult {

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
    /**
     * The int fields read 0 when their key is absent, so a missing id and a real 0 look alike.
     */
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
