/*
 * Holds one detail record: title and content, organisation and company fields, status and timing
 * values, and a list of drawn files that reuses MMDetailResult.NmaFileBean. The fields carry no
 * @SerializedName, so any name-based JSON binding uses the Java field names as keys.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nxwsb;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NxwsbDetailResult {

    /**
     * id
     */
    public String id;
    /**
     * 创建人
     */
    public String creator;
    /**
     * 创建日期
     */
    public String createdTime;
    /**
     * 最近修改人
     */
    public String modifier;
    /**
     * 最近修改日期
     */
    public String modifiedTime;
    /**
     * DR 是否有效
     */
    public boolean enabled;
    /**
     * Object-typed fields accept any JSON shape and need a type check before casting.
     */
    public Object removedTime;
    public Object orderByClause;
    public Object pagesize;
    public Object pageIndex;
    /**
     * 流程实例id
     */
    public String pmInsId;
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;

    public String isTop;
    /**
     * issueStatus, status and enabled are primitives, so a value missing from the payload reads as
     * 0 or false rather than null and cannot be told apart from a real 0 or false.
     */
    public int issueStatus;
    /**
     * 对接岗
     */
    public String belongOrgCode;
    /**
     * 对接岗
     */
    public Object belongOrgName;
    /**
     * 单位标识
     */
    public String belongCompanyTypeDictValue;
    /**
     * 单位id
     */
    public String belongCompanyCode;
    /**
     * 单位名称
     */
    public String belongCompanyName;
    /**
     * 部门id
     */
    public String belongDepartmentCode;
    /**
     * 部门名称
     */
    public String belongDepartmentName;
    public Object eeDate;
    public Object ssDate;

    public String logoId;
    public Object collectId;
    public String type;
    public String logoIdName;
    public int status;
    public Object operator;
    public String endTime;
    public String startTime;
    public Object issueUnit;

    public String publicArtHtmlContent;
    public String plainContent;
    public List<MMDetailResult.NmaFileBean> drawFiles;

    public String phone;
    public String draft;
    public Object belongCompanyTypeDictDesc;
    public String publishModule;
    public String publishModuleName;


}
