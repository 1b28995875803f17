/*
 * Gson fills one EarlyModule per JSON object through the @SerializedName keys, and the two static
 * helpers turn a list of them into string arrays of one field each, keeping list order. Keys
 * missing from the JSON leave fields null, including the boxed Boolean flags. Fields typed Object
 * take whatever JSON value arrives, which with default Gson settings is a map, list, Double,
 * String or Boolean.
 */
package moa.simbest.ha.chinamobile.com.maip.model.rewmp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarlyModule {

    @SerializedName("adminNameCodeList")
    public Object adminNameCodeList;
    @SerializedName("belongFieldId")
    public String belongFieldId;
    @SerializedName("belongFieldName")
    public String belongFieldName;
    @SerializedName("belongFieldNum")
    public String belongFieldNum;
    @SerializedName("click")
    public Object click;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("earlyWarnModel")
    public Object earlyWarnModel;
    @SerializedName("earlyWarnModelName")
    public Object earlyWarnModelName;
    @SerializedName("earlyWarnProblem")
    public Object earlyWarnProblem;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("eearlyWarnProblemName")
    public Object eearlyWarnProblemName;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("id")
    public String id;
    @SerializedName("isEnable")
    public Boolean isEnable;
    @SerializedName("isSelfDeptName")
    public Object isSelfDeptName;
    @SerializedName("modelDesc")
    public String modelDesc;
    @SerializedName("modelName")
    public String modelName;
    @SerializedName("modelOrderNum")
    public String modelOrderNum;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("questionName")
    public String questionName;
    @SerializedName("questionNum")
    public Object questionNum;
    @SerializedName("questionOrderNum")
    public String questionOrderNum;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("wtarTypeListbgf")
    public Object wtarTypeListbgf;
    @SerializedName("wtarTypeListcl")
    public Object wtarTypeListcl;
    @SerializedName("wtarTypeListjh")
    public Object wtarTypeListjh;
    @SerializedName("wtarTypeListkf")
    public Object wtarTypeListkf;
    @SerializedName("wtarTypeListtf")
    public Object wtarTypeListtf;
    @SerializedName("wtarTypeListzsb")
    public Object wtarTypeListzsb;

    /**
     * Returns an array the same length as the list, putting each item's modelName at the position
     * indexOf reports for it; an empty list gives an empty array, and a null list or null element
     * throws NullPointerException. Because EarlyModule keeps Object's equals, indexOf finds the
     * first occurrence of the same instance, so an instance listed twice fills its first slot
     * twice and leaves the later slot null.
     */
    public static String[] getStrings(List<EarlyModule> list) {
        String[] themes = new String[list.size()];
        for (EarlyModule info : list) {
            themes[list.indexOf(info)] = info.modelName;
    }
    return themes;
    }
    /**
     * Same placement as getStrings but reads questionName, so a list [A, B] yields
     * {A.questionName, B.questionName}.
     */
    public static String[] getStrings1(List<EarlyModule> list) {
        String[] themes = new String[list.size()];
        for (EarlyModule info : list) {
            themes[list.indexOf(info)] = info.questionName;
        }
        return themes;
    }
}
