/*
 * Holds one asset record decoded by Gson and turns a list of such records into a String array of
 * asset numbers. Fields typed Object carry Gson's generic value form of a String, a Double, a
 * Boolean, a List, a map or null. getStrings is the only code here that reads the data, and it
 * takes assetNumbers from each element in list order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hqwx;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AirInfoResult {

    @SerializedName("airConditionInfoList")
    public Object airConditionInfoList;
    @SerializedName("assetNumbers")
    public String assetNumbers;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentCode")
    public Object belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public Object belongDepartmentName;
    @SerializedName("belongOrgCode")
    public Object belongOrgCode;
    @SerializedName("belongOrgName")
    public Object belongOrgName;
    @SerializedName("brand")
    public String brand;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("id")
    public String id;
    @SerializedName("importPurchaseTime")
    public Object importPurchaseTime;
    @SerializedName("initialAssetValue")
    public String initialAssetValue;
    @SerializedName("model")
    public String model;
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
    @SerializedName("power")
    public String power;
    @SerializedName("purchaseTime")
    public String purchaseTime;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;

    /**
     * Builds an array the same length as the list, with each slot holding that element's
     * assetNumbers. results must be non-null or size() throws NullPointerException; an empty list
     * gives an empty array, and a null assetNumbers leaves its slot null. For two records with
     * asset numbers A1 and B2 the result is {A1, B2}.
     */
    public static String[] getStrings(List<AirInfoResult> results){
        String[] strings = new String[results.size()];
        for(AirInfoResult result : results){
            // indexOf recovers each element's slot by scanning the list with equals, which this
            // class leaves as identity; a null element throws NullPointerException when its field
            // is read.
            strings[results.indexOf(result)] = result.assetNumbers;
        }
        return strings;
    }
}
