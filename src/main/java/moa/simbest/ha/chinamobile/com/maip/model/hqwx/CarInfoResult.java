/*
 * Holds one vehicle asset record decoded by Gson and turns a list of such records into a String
 * array of plate numbers. Each field is bound to its JSON key by @SerializedName, and Object-typed
 * fields keep Gson's generic value form. getStrings is the only code here that reads the data, and
 * it takes licensePlateNumber from each element in list order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hqwx;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarInfoResult {

    @SerializedName("airDisplacement")
    public String airDisplacement;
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
    /**
     * Declared Object, so a JSON array here decodes as a List and an object as a map, not as
     * CarInfoResult instances.
     */
    @SerializedName("carInfoList")
    public Object carInfoList;
    @SerializedName("color")
    public String color;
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
    /**
     * The import time fields are Object while purchaseTime and the rent times are String, so each
     * may decode as a String, a Double or null, depending on the JSON value.
     */
    @SerializedName("importPurchaseTime")
    public Object importPurchaseTime;
    @SerializedName("importRentEndTime")
    public Object importRentEndTime;
    @SerializedName("importRentStartTime")
    public Object importRentStartTime;
    @SerializedName("initialAssetValue")
    public String initialAssetValue;
    @SerializedName("licensePlateNumber")
    public String licensePlateNumber;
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
    @SerializedName("purchaseTime")
    public String purchaseTime;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("rentEndTime")
    public String rentEndTime;
    @SerializedName("rentStartTime")
    public String rentStartTime;
    @SerializedName("spare1")
    public Object spare1;
    @SerializedName("spare2")
    public Object spare2;
    @SerializedName("spare3")
    public Object spare3;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("vehicleSource")
    public String vehicleSource;
    @SerializedName("vehicleType")
    public String vehicleType;

    /**
     * Returns an array sized to the list, with slot i holding the licensePlateNumber of the
     * element found at i. A null list makes size() throw NullPointerException, an empty list
     * yields an empty array, and a record without a plate leaves its slot null. For records with
     * plates P1, P2 and P3 the result is {P1, P2, P3}.
     */
    public static String[] getStrings(List<CarInfoResult> results){
        String[] strings = new String[results.size()];
        for(CarInfoResult result : results){
            // The slot comes from indexOf, which scans the list using equals; this class does not
            // override equals, so the comparison is by identity.
            strings[results.indexOf(result)] = result.licensePlateNumber;
        }
        return strings;
    }
}
