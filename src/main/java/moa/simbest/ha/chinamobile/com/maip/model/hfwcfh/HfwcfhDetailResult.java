/*
 * Holds a refund work order's full record: audit fields, the order title, number and flow id,
 * applicant and owning unit details, refund amount and reason, attached files and a description.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hfwcfh;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

/**
 * @description------------详情页面
 */
public class HfwcfhDetailResult {

    @SerializedName("id")
    public String id;
    @SerializedName("creator")
    public String creator;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    /**
     * Typed Object, so Gson fills it with whatever JSON form arrives: null, a string, a number as
     * Double, or a map. The same holds for the other Object fields.
     */
    @SerializedName("removedTime")
    public Object removedTime;
    /**
     * A boxed Boolean, so an absent value stays null and is not the same as false.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("createStartTime")
    public Object createStartTime;
    @SerializedName("createEndTime")
    public Object createEndTime;
    @SerializedName("completionStartTime")
    public Object completionStartTime;
    @SerializedName("completionEndTime")
    public Object completionEndTime;
    @SerializedName("pageIndex")
    public Object pageIndex;
    /**
     * The key is "pagesize" in lower case, while pageIndex is camel case, and matching is
     * case-sensitive.
     */
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("title")//标题
    public String title;
    @SerializedName("pmInsId")//流程id
    public String pmInsId;
    /**
     * The order number is text, so leading zeros or letters are kept as received.
     */
    @SerializedName("orderNum")//工单编号
    public String orderNum;
    @SerializedName("completionTime")//办结时间
    public String completionTime;
    @SerializedName("applicantCompany")//申请人单位
    public String applicantCompany;
    @SerializedName("applicant")//申请人
    public String applicant;
    @SerializedName("applicantOA")//申请人OA
    public String applicantOA;
    @SerializedName("applicantPhone")//申请人电话
    public String applicantPhone;
    @SerializedName("relationPmInsId")//关联流程Id
    public String relationPmInsId;
    @SerializedName("belongCompany")//所属单位
    public String belongCompany;
    @SerializedName("belongCompanyId")//所属单位id
    public String belongCompanyId;
    @SerializedName("belongCompanyName")//所属单位名称
    public String belongCompanyName;
    @SerializedName("belongCompanyCode")//所属单位编码
    public String belongCompanyCode;
    @SerializedName("belongOrgName")//所属机构
    public String belongOrgName;
    @SerializedName("belongOrgCode")//所属机构code
    public String belongOrgCode;
    @SerializedName("belongDepartmentName")//所属部门名称
    public String belongDepartmentName;
    @SerializedName("belongDepartmentCode")//所属部门Code
    public String belongDepartmentCode;
    /**
     * Typed Object, while the matching DictValue field is a String, so the two halves of this pair
     * may arrive in different forms.
     */
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("workOrderType")
    public String workOrderType;
    @SerializedName("workOrderTypeId")
    public String workOrderTypeId;
    /**
     * The amount is kept as text; nothing here parses it or checks it as a number.
     */
    @SerializedName("refundAmount")
    public String refundAmount;
    @SerializedName("refundAmountId")
    public String refundAmountId;
    @SerializedName("refundReason")
    public String refundReason;
    /**
     * The id is untyped; the file records themselves are in attFile.
     */
    @SerializedName("attachmentId")
    public Object attachmentId;
    @SerializedName("attFile")
    public List<MMDetailResult.NmaFileBean> attFile;
    @SerializedName("zgDescription")
    public String zgDescription;
}
