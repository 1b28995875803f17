/*
 * Gson fills this class from one reply record. It carries the reply text, its author (username,
 * real name, reply type), the pmInsId it belongs to, the owner's company, department and
 * organisation codes and names, and a satisfaction value. Keys absent from the response leave
 * fields null. The boxed Booleans enabled and saveReply keep null apart from false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ngmmb2;

import com.google.gson.annotations.SerializedName;

public class Ngmmb2ReplyContent {

    /**
     * id : 1_157764
     * modifiedTime : 2019-07-14 19:10:16
     * enabled : null
     * createdTime : 2019-07-14 19:10:16
     * replyContent : 省公司-答复内容
     * pmInsId : CM4_1547764e0bc847
     * pageIndex : null
     * pagesize : null
     * ssDate : null
     * eeDate : null
     * orderByClause : null
     * removedTime : null
     * belongCompanyCode : null
     * belongCompanyName : null
     * saveReply : null
     */

    @SerializedName("creator")
    public String creator;
    @SerializedName("id")
    public String id;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("createdTime")
    public String createdTime;
    /**
     * Text exactly as sent; nothing here trims or escapes it.
     */
    @SerializedName("replyContent")
    public String replyContent;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    /**
     * Null when absent, so test it with Boolean.TRUE.equals rather than unboxing.
     */
    @SerializedName("saveReply")
    public Boolean saveReply;


    @SerializedName("applyTitle")
    public String applyTitle;
    @SerializedName("replyUsername")
    public String replyUsername;
    @SerializedName("replyTruename")
    public String replyTruename;
    @SerializedName("replyType")
    public String replyType;
    /**
     * Object, so a JSON number arrives as a Double and a string as a String. Check the runtime
     * type before comparing.
     */
    @SerializedName("satisfied")
    public Object satisfied;

    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    /**
     * Object while the matching DictValue is String, so a nested JSON object arrives as a map.
     */
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
}
