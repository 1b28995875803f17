/*
 * Holds one opinion record read by Gson from upper-case keys: process, parent-process and
 * work-item ids, the creator's name and organisation names, the opinion text, content and
 * modification time. Every field is nullable and binds only to its exact annotated key.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nxmysp;

import com.google.gson.annotations.SerializedName;

public class NxmyspSuggResult {

    @SerializedName("PROCESSINSID")
    public Integer PROCESSINSID;
    @SerializedName("PARENTPROINSID")
    public Integer PARENTPROINSID;
    @SerializedName("WORKITEMID")
    public Integer WORKITEMID;
    //流程创建者
    @SerializedName("PRODUCER")
    public String PRODUCER;
    //创建者姓名
    @SerializedName("PRODUCERNAME")
    public String PRODUCERNAME;
    //创建者单位名称
    @SerializedName("COMPANYNAME")
    public String COMPANYNAME;
    //创建者组织名称
    @SerializedName("ORGNAME")
    public String ORGNAME;
    //创建者部门名称
    @SerializedName("DEPARTMENTNAME")
    public String DEPARTMENTNAME;
    //签发意见
    @SerializedName("WORKITEMAPPROVERUSE")
    public String WORKITEMAPPROVERUSE;
    //内容
    @SerializedName("CONTENT")
    public String CONTENT;
    //修改时间
    @SerializedName("MODIFIEDTIME")
    public String MODIFIEDTIME;

}
