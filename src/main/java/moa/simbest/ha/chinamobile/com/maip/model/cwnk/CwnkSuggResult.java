/*
 * Holds one opinion entry tied to a work item and its process instance, with the author,
 * organisation and modification time. The upper-case keys in @SerializedName must match the
 * response exactly; the field names can change without affecting parsing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.cwnk;

import com.google.gson.annotations.SerializedName;

public class CwnkSuggResult {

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
