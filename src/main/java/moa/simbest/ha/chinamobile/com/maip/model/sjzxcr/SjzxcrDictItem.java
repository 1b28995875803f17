/*
 * Holds one item record with Gson-mapped fields, plus a helper that lists each item's itemName as
 * a string array in list order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sjzxcr;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SjzxcrDictItem {

    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("itemName")
    public String itemName;
    @SerializedName("belongCompany")
    public Object belongCompany;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("itemLevel")
    public String itemLevel;
    @SerializedName("creator")
    public String creator;
    @SerializedName("id")
    public String id;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("itemTime")
    public String itemTime;
    @SerializedName("enabled")
    public Boolean enabled;

    /**
     * Writes each itemName at the slot that list.indexOf gives, which, with identity equals, is
     * the item's own position; items named A and B give {A, B}. A null itemName leaves a null
     * slot, unlike SjzxcrGardenItem.getStrings, and an empty list gives an empty array.
     */
    public static String[] getStrings(List<SjzxcrDictItem> list) {
        String records[] = new String[list.size()];
        for(SjzxcrDictItem item : list) {
            int index = list.indexOf(item);
            records[index] = item.itemName;
        }
        return records;
    }
}
