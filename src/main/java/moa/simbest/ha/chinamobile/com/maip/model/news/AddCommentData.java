/*
 * Holds one comment record as a Gson bean with no logic of its own. Each public field takes the
 * value of the JSON key named in its SerializedName annotation.
 */
package moa.simbest.ha.chinamobile.com.maip.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * Every field starts as null, including the Boolean wrappers. A key missing from the JSON
 * therefore stays null, and code that unboxes enabled, isMobile, isLeader or isTopped must check
 * for null first.
 */
public class AddCommentData {

    @SerializedName("artId")
    public String artId;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("catId")
    public String catId;
    @SerializedName("comContent")
    public String comContent;
    @SerializedName("comType")
    public String comType;
    @SerializedName("comUserCode")
    public String comUserCode;
    @SerializedName("comUserName")
    public String comUserName;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("id")
    public String id;
    @SerializedName("isMobile")
    public Boolean isMobile;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("isLeader")
    public Boolean isLeader;
    /**
     * Fields typed Object take whatever JSON value arrives: Gson gives a String, a Double, a list
     * or a map according to the value's shape, and null stays null, so readers must test the
     * runtime type before casting.
     */
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("belongFullName")
    public String belongFullName;
    @SerializedName("isTopped")
    public Boolean isTopped;

}
