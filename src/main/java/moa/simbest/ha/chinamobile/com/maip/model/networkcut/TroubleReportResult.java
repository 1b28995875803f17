/*
 * Maps a trouble-report JSON record onto fields through Gson @SerializedName keys. It covers the
 * report, its times, the responsible and approving people, and the usual audit and ownership
 * fields. Every value except enabled is typed String, so times and page values stay unparsed text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import com.google.gson.annotations.SerializedName;

public class TroubleReportResult {


    @SerializedName("id")
    public String id;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("troubleReportTitle")
    public String troubleReportTitle;
    @SerializedName("troubleReportFile")
    public String troubleReportFile;
    @SerializedName("troubleType")
    public String troubleType;
    @SerializedName("troubleLevel")
    public String troubleLevel;
    @SerializedName("troubleMajor")
    public String troubleMajor;
    @SerializedName("troubleStartTime")
    public String troubleStartTime;
    @SerializedName("troubleBackTime")
    public String troubleBackTime;
    @SerializedName("businessBackTime")
    public String businessBackTime;
    @SerializedName("troubleDepartment")
    public String troubleDepartment;
    @SerializedName("troublePerson")
    public String troublePerson;
    @SerializedName("troublePersonPhone")
    public String troublePersonPhone;
    @SerializedName("approverDepartment")
    public String approverDepartment;
    @SerializedName("approver")
    public String approver;
    @SerializedName("approverPhone")
    public String approverPhone;
    @SerializedName("approverDuties")
    public String approverDuties;
    @SerializedName("troubleUploadTime")
    public String troubleUploadTime;
    /**
     * The key is workID, with an upper-case ID. Matching is case-sensitive, so a workId key in the
     * JSON would leave this null.
     */
    @SerializedName("workID")
    public String workID;
    /**
     * Typed String, so a JSON number or boolean here is read as its text, but a JSON object or
     * array makes parsing fail.
     */
    @SerializedName("ssDate")
    public String ssDate;
    @SerializedName("eeDate")
    public String eeDate;
    @SerializedName("creator")
    public String creator;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("removedTime")
    public String removedTime;
    @SerializedName("orderByClause")
    public String orderByClause;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyTypeDictDesc")
    public String belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("relationMajor")
    public String relationMajor;
    /**
     * A boxed Boolean, so a missing key leaves it null, and unboxing it in a condition throws a
     * NullPointerException; callers must handle null first.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    /**
     * Page values arrive as text, so any numeric use needs parsing.
     */
    @SerializedName("pageIndex")
    public String pageIndex;
    @SerializedName("pagesize")
    public String pagesize;
}
