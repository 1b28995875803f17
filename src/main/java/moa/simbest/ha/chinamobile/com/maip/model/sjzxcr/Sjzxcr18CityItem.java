/*
 * Holds one organisation entry whose fields are mapped from JSON with Gson's SerializedName. It
 * also has a helper that turns a list of entries into an array of their orgName values, position
 * for position, for callers that need plain strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sjzxcr;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sjzxcr18CityItem {

    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("reserve4")
    public Object reserve4;
    @SerializedName("displayOrder")
    public Integer displayOrder;
    @SerializedName("reserve5")
    public String reserve5;
    @SerializedName("styleDictValue")
    public String styleDictValue;
    @SerializedName("reserve3")
    public Object reserve3;
    @SerializedName("id")
    public String id;
    @SerializedName("erpId")
    public String erpId;
    @SerializedName("parentOrgCode")
    public String parentOrgCode;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("reserve2")
    public Object reserve2;
    @SerializedName("orgCode")
    public String orgCode;
    @SerializedName("levelDictValue")
    public String levelDictValue;
    @SerializedName("corpId")
    public String corpId;
    @SerializedName("reserve1")
    public Object reserve1;
    @SerializedName("isCorpRoot")
    public Boolean isCorpRoot;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("companyTypeDictValue")
    public String companyTypeDictValue;

    /**
     * Allocates an array of list.size() and writes each item's orgName at the index that
     * list.indexOf reports; because the class keeps Object's identity equals, that index is the
     * item's own position, so three entries yield their three names in order. An empty list yields
     * an empty array, and a null orgName stays null in its slot. If the same instance appears
     * twice, only its first slot is filled.
     */
    public static String[] getStrings(List<Sjzxcr18CityItem> list) {
        String sfbjs[] = new String[list.size()];
        for (Sjzxcr18CityItem item : list) {
            int index = list.indexOf(item);
            sfbjs[index] = item.orgName;
        }
        return sfbjs;
    }
}
