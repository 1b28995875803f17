/*
 * Maps a detail response whose fields each carry a @SerializedName that equals the field name, so
 * Java names can change without changing the JSON keys. Unlike ZxsjNdsjDetailResult2,
 * interiorPlanSubList is untyped and enabled is boxed, so both can stay null when the key is
 * absent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZxsjNdsjDetailResult {

    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    /**
     * Boxed Boolean: a missing or null key leaves this null. Unboxing it in a condition would then
     * throw NullPointerException instead of reading false.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("creator")
    public String creator;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("processInstId")
    public Object processInstId;
    @SerializedName("departmentCode")
    public String departmentCode;
    @SerializedName("departmentName")
    public String departmentName;
    @SerializedName("projectType")
    public Object projectType;
    @SerializedName("timeLimit")
    public String timeLimit;
    @SerializedName("explain")
    public String explain;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("processType")
    public Object processType;
    @SerializedName("year")
    public String year;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("pmInsTitle")
    public String pmInsTitle;
    @SerializedName("truename")
    public String truename;
    @SerializedName("displayName")
    public String displayName;
    /**
     * Declared as Object, so Gson fills it with generic lists and maps rather than typed entries.
     * Callers must cast or re-parse to reach fields such as projectName.
     */
    @SerializedName("interiorPlanSubList")
    public Object interiorPlanSubList;
    @SerializedName("isFinish")
    public String isFinish;
    @SerializedName("username")
    public String username;
    @SerializedName("dataList")
    public List<DataContent> dataList;

    /**
     * A Serializable entry with four text keys. Each annotation repeats the field name, so JSON
     * keys stay fixed if the Java names change.
     */
    public static class DataContent implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("projectName")
        public String projectName;
        @SerializedName("projectReason")
        public String projectReason;
        @SerializedName("emphasis")
        public String emphasis;
    }
}
