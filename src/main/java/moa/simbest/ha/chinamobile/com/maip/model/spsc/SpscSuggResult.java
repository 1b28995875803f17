/*
 * Gson model for a flat record whose SerializedName keys are upper case. Gson matches keys
 * case-sensitively, so JSON keys in any other case leave the fields unset.
 */
package moa.simbest.ha.chinamobile.com.maip.model.spsc;

import com.google.gson.annotations.SerializedName;

public class SpscSuggResult {

    @SerializedName("MODIFIEDTIME")
    public String MODIFIEDTIME;
    @SerializedName("COMPANYNAME")
    public String COMPANYNAME;
    /**
     * PROCESSINSID, WORKITEMID and PARENTPROINSID are primitive ints. They stay 0 when their keys
     * are absent, because Gson never assigns null to a primitive field.
     */
    @SerializedName("PROCESSINSID")
    public int PROCESSINSID;
    @SerializedName("CONTENT")
    public String CONTENT;
    @SerializedName("WORKITEMAPPROVERUSE")
    public String WORKITEMAPPROVERUSE;
    @SerializedName("WORKITEMID")
    public int WORKITEMID;
    @SerializedName("PRODUCER")
    public String PRODUCER;
    @SerializedName("PRODUCERNAME")
    public String PRODUCERNAME;
    @SerializedName("ORGNAME")
    public String ORGNAME;
    @SerializedName("DEPARTMENTNAME")
    public String DEPARTMENTNAME;
    @SerializedName("PARENTPROINSID")
    public int PARENTPROINSID;
}
