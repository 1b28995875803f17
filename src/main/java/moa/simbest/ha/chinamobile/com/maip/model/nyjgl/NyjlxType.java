/*
 * Holds one record whose fields are bound through Gson's SerializedName, each to a key spelled
 * like the field itself, so renaming a Java field keeps its key.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyjgl;

import com.google.gson.annotations.SerializedName;

public class NyjlxType {

    @SerializedName("creator")
    public String creator;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("sealName")
    public String sealName;
    @SerializedName("sealNumber")
    public String sealNumber;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("ssDate")
    public Object ssDate;
    /**
     * This is a boxed Boolean rather than boolean, so it stays null when no value is given.
     * Unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("id")
    public String id;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("pagesize")
    public Object pagesize;
}
