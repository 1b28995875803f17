/*
 * Gson target for one application's detail. It is a flat set of applicant, authorizer, owning-unit
 * and audit fields, plus two file lists typed with MMDetailResult.NmaFileBean from the meetmanager
 * model. Keys come from each @SerializedName, and fields stay null or false when their keys are
 * absent. Many fields are typed Object rather than String, so their runtime class depends on the
 * JSON value Gson sees.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsqsp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NsqspDetailResult {


    @SerializedName("applyCode")
    public String applyCode;
    /**
     * For an Object field Gson picks the Java type from the JSON token: a string becomes String, a
     * number Double and an object a map, so cast only after checking.
     */
    @SerializedName("applyCompanyCode")
    public Object applyCompanyCode;
    @SerializedName("applyCompanyName")
    public Object applyCompanyName;
    @SerializedName("applyDate")
    public String applyDate;
    @SerializedName("applyDepartmentCode")
    public String applyDepartmentCode;
    @SerializedName("applyDepartmentName")
    public String applyDepartmentName;
    @SerializedName("applyEndTime")
    public Object applyEndTime;
    /**
     * This list and authorizationFiles share the element type with the meetmanager model, so
     * changing NmaFileBean changes how both lists here deserialize.
     */
    @SerializedName("applyFiles")
    public List<MMDetailResult.NmaFileBean> applyFiles;
    @SerializedName("applyReason")
    public String applyReason;
    @SerializedName("applyStartTime")
    public Object applyStartTime;
    @SerializedName("applyType")
    public String applyType;
    @SerializedName("applyUser")
    public String applyUser;
    @SerializedName("applyYear")
    public String applyYear;
    /**
     * authorization is a String, while the authorizationFiles, IdCard, Name, Phone and Position
     * fields around it are separate keys, each parsed on its own.
     */
    @SerializedName("authorization")
    public String authorization;
    @SerializedName("authorizationFiles")
    public List<MMDetailResult.NmaFileBean> authorizationFiles;
    @SerializedName("authorizationIdCard")
    public String authorizationIdCard;
    @SerializedName("authorizationName")
    public String authorizationName;
    @SerializedName("authorizationPhone")
    public String authorizationPhone;
    @SerializedName("authorizationPosition")
    public String authorizationPosition;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("eeDate")
    public Object eeDate;
    /**
     * A primitive boolean: a missing or null enabled key leaves false, the same value as an
     * explicit false.
     */
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("id")
    public String id;
    /**
     * isFlowEnd and isMySelf are Object, not boolean, so a JSON true arrives as a Boolean, a
     * "true" string as a String and a missing key as null.
     */
    @SerializedName("isFlowEnd")
    public Object isFlowEnd;
    @SerializedName("isMySelf")
    public Object isMySelf;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("orderStatus")
    public Object orderStatus;
    /**
     * pageIndex and pagesize appear on this single-record type as Object fields and get whatever
     * the response carries, often null.
     */
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("status")
    public String status;
    @SerializedName("title")
    public String title;

}
