/*
 * Gson-mapped record whose upper-case JSON keys match the field names one for one. The three int
 * fields default to 0 when their key is absent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.common;

import com.google.gson.annotations.SerializedName;

public class CommonSuggResult {

    @SerializedName("COMPANYNAME")
    public String COMPANYNAME; // 办理部门
    @SerializedName("CONTENT")
    public String CONTENT; // 办理意见
    @SerializedName("DEPARTMENTNAME")
    public String DEPARTMENTNAME; // 办理人部门
    @SerializedName("MODIFIEDTIME")
    public String MODIFIEDTIME; // 办理时间
    @SerializedName("ORGNAME")
    public String ORGNAME; ///办理分公司
    /**
     * Both instance ids and WORKITEMID are ints, so a missing value reads as 0, not null.
     */
    @SerializedName("PARENTPROINSID")
    public int PARENTPROINSID; // 主流程实例id
    @SerializedName("PROCESSINSID")
    public int PROCESSINSID;// 当前流程实例id
    @SerializedName("PRODUCER")
    public String PRODUCER; // 办理人账号
    @SerializedName("PRODUCERNAME")
    public String PRODUCERNAME; // 办理人
    @SerializedName("WORKITEMAPPROVERUSE")
    public String WORKITEMAPPROVERUSE; // 办理意见
    @SerializedName("WORKITEMID")
    public int WORKITEMID;
}
