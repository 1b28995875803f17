/*
 * Holds one computer entry as public fields, most of them pinned to JSON keys through Gson's
 * SerializedName, which keeps each key exactly equal to the field name whatever naming policy the
 * Gson instance uses.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sjzxcr;

import com.google.gson.annotations.SerializedName;

public class JfListResult {

    /**
     * adminOa has no SerializedName, so its key follows whatever field naming the Gson instance
     * applies.
     */
    public String adminOa;
    @SerializedName("computerDescribe")
    public String computerDescribe;

    @SerializedName("computerName")
    public String computerName;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("eeDate")
    public Object eeDate;
    /**
     * Boxed Boolean, so an absent key leaves it null.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("gardenId")
    public String gardenId;
    @SerializedName("id")
    public String id;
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
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;
}
