/*
 * Maps upper-case JSON keys onto fields of the same names for one opinion entry. It has two time
 * fields and two producer-name fields because each spelling of the key (with and without an
 * underscore) is a separate key. Only the one present in the JSON is filled, and the other stays
 * null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ngmmb2;

import com.google.gson.annotations.SerializedName;

public class Ngmmb2SuggResult2 {

    @SerializedName("COMPANYNAME")
    public String COMPANYNAME;
    @SerializedName("CONTENT")
    public String CONTENT;
    @SerializedName("DEPARTMENTNAME")
    public String DEPARTMENTNAME;
    @SerializedName("MODIFIEDTIME")
    public String MODIFIEDTIME;
    @SerializedName("MODIFIED_TIME")
    public String MODIFIED_TIME;
    @SerializedName("ORGNAME")
    public String ORGNAME;
    /**
     * These Integer wrappers stay null when their key is absent. Gson throws a JsonSyntaxException
     * if the value is a non-numeric string.
     */
    @SerializedName("PARENTPROINSID")
    public Integer PARENTPROINSID;
    @SerializedName("PROCESSINSID")
    public Integer PROCESSINSID;
    @SerializedName("PRODUCER")
    public String PRODUCER;
    @SerializedName("PRODUCERNAME")
    public String PRODUCERNAME;
    @SerializedName("PRODUCER_NAME")
    public String PRODUCER_NAME;
    @SerializedName("WORKITEMAPPROVERUSE")
    public String WORKITEMAPPROVERUSE;
    @SerializedName("WORKITEMID")
    public Integer WORKITEMID;

}
