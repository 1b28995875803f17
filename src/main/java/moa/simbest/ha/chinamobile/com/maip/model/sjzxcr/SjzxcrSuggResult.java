/*
 * Gson target for one suggestion record, with each field bound to the upper-case key given in its
 * @SerializedName.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sjzxcr;

import com.google.gson.annotations.SerializedName;

public class SjzxcrSuggResult {

    @SerializedName("ORGNAME")
    public String ORGNAME;
    @SerializedName("CONTENT")
    public String CONTENT;
    @SerializedName("MODIFIEDTIME")
    public String MODIFIEDTIME;
    /**
     * The three ids are primitive int, so an absent or null key leaves 0 rather than null, and
     * that 0 cannot be told apart from a real zero id.
     */
    @SerializedName("PARENTPROINSID")
    public int PARENTPROINSID;
    @SerializedName("PROCESSINSID")
    public int PROCESSINSID;
    @SerializedName("DEPARTMENTNAME")
    public String DEPARTMENTNAME;
    @SerializedName("PRODUCER")
    public String PRODUCER;
    @SerializedName("COMPANYNAME")
    public String COMPANYNAME;
    @SerializedName("WORKITEMAPPROVERUSE")
    public String WORKITEMAPPROVERUSE;
    @SerializedName("PRODUCERNAME")
    public String PRODUCERNAME;
    @SerializedName("WORKITEMID")
    public int WORKITEMID;
}
