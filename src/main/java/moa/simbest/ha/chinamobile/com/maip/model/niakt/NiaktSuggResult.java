/*
 * Gson fills these public fields from one JSON record, matching each upper-case key named in
 * @SerializedName; the key set matches NhzzrSuggResult's, yet the two are separate types.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niakt;

import com.google.gson.annotations.SerializedName;

public class NiaktSuggResult {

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
     * A missing key leaves an int field at 0 and a String field null.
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
