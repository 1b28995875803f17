/*
 * Holds one submitted comment record: who produced it, their organization, company and department,
 * the content and modification time, and the process, parent process and work item ids.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hfwcfh;

import com.google.gson.annotations.SerializedName;

public class HfwcfhSuggResult {
    @SerializedName("MODIFIEDTIME")
    public String MODIFIEDTIME;//---修改时间
    @SerializedName("PRODUCERNAME")
    public String PRODUCERNAME;//---产生人姓名
    @SerializedName("CONTENT")
    public String CONTENT; //-------建议提交的内容
    @SerializedName("ORGNAME")
    public String ORGNAME;//-------组织名称
    @SerializedName("COMPANYNAME")
    public String COMPANYNAME;//---公司名称
    @SerializedName("DEPARTMENTNAME")
    public String DEPARTMENTNAME;//部门名称
    @SerializedName("PRODUCER")
    public String PRODUCER; //------产生人
    @SerializedName("WORKITEMAPPROVERUSE") //获取审批人人名
    public String WORKITEMAPPROVERUSE;
    /**
     * Int ids read 0 when absent, and these upper-case keys must keep their exact case.
     */
    @SerializedName("PARENTPROINSID") //父级流程id
    public int PARENTPROINSID;
    @SerializedName("PROCESSINSID")   //流程实例id
    public int PROCESSINSID;
    @SerializedName("WORKITEMID")    //工作项目id
    public int WORKITEMID;
}
