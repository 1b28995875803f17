/*
 * Decodes through Gson one JSON record whose keys are all upper case. The record carries company,
 * department and organization names, an author and the ids of the work item and its process
 * instances.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niaps;

import com.google.gson.annotations.SerializedName;

public class NiapsSuggResult {

    /**
     * Gson matches keys case-sensitively, so these SerializedName values must stay upper case to
     * match the JSON.
     */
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
     * For int ids, a missing or null key leaves 0, and a fractional value throws during parsing.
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
