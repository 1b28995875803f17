/*
 * Decodes one entry of a type catalogue from JSON through Gson. It also offers a helper that turns
 * a list of entries into an array of their secondLevelTypeName values, one per list position.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niaps;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NiapsFirstlevelResult {

    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("eeDate")
    public Object eeDate;
    /**
     * Boxed types, unlike primitives, become null when the key is absent or null, so unboxing them
     * without a check throws.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("firstLevelTypeCode")
    public String firstLevelTypeCode;
    @SerializedName("firstLevelTypeName")
    public String firstLevelTypeName;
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
    @SerializedName("platformCode")
    public String platformCode;
    @SerializedName("platformName")
    public String platformName;
    @SerializedName("remarks")
    public String remarks;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("secondLevelTypeCode")
    public String secondLevelTypeCode;
    @SerializedName("secondLevelTypeName")
    public String secondLevelTypeName;
    @SerializedName("secondLevelTypeOrder")
    public Integer secondLevelTypeOrder;
    @SerializedName("ssDate")
    public Object ssDate;

    /**
     * Builds an array the same length as the list and writes each entry's name at that entry's
     * position. For example, two entries named "a" and "b" give {"a","b"}; an empty list gives an
     * empty array, and a null list throws.
     */
    public static String[] getStrings(List<NiapsFirstlevelResult> list) {
        String[] strings = new String[list.size()];
        for (NiapsFirstlevelResult result : list) {
            // indexOf compares with equals, which this class does not override, so it finds the
            // entry by identity. If one instance appears in the list twice, both passes write to
            // its first slot and the later slot stays null; a null element throws on the field
            // read. Each lookup scans the list, so the loop's cost grows with the square of the
            // list size.
            strings[list.indexOf(result)] = result.secondLevelTypeName;
        }
        return strings;
    }
}
