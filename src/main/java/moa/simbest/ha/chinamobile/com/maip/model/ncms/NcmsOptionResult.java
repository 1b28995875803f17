/*
 * Holds one workflow option record read from JSON through Gson. Each SerializedName annotation
 * ties a field to the JSON key of the same spelling, so renaming a Java field does not change the
 * key it reads. The string fields carry routing codes, such as the next outcome and next user,
 * with display names beside them; fields declared Object are left uninterpreted for the reading
 * code to cast or check.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncms;

import com.google.gson.annotations.SerializedName;

public class NcmsOptionResult {

    @SerializedName("nextOutCome")
    public String nextOutCome;
    @SerializedName("nextUser")
    public String nextUser;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("id")
    public String id;
    @SerializedName("currentUser")
    public String currentUser;
    @SerializedName("nextUserName")
    public String nextUserName;
    @SerializedName("nextOutComeName")
    public String nextOutComeName;
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("status")
    public String status;
    @SerializedName("statusName")
    public String statusName;
    @SerializedName("opinion")
    public String opinion;//审批意见
    @SerializedName("location")
    public String location;
    @SerializedName("currentUserName")
    public String currentUserName;
    @SerializedName("displayName")
    public String displayName;
}
