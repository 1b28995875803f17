/*
 * Gson maps one flat JSON record onto these public fields, one per @SerializedName key, with no
 * behaviour of its own. Keys are matched by exact spelling and case, so upper-case keys such as
 * CREATED_TIME and camel-case keys such as createdTime fill different fields, as do
 * STATISTICALDATE and STATISTICAL_DATE. Most values are Strings; a few are long or int, and
 * several are Object.
 */
package moa.simbest.ha.chinamobile.com.maip.model.rewmp;

import com.google.gson.annotations.SerializedName;

public class RewmpCarDetailResult {

    @SerializedName("ACTIVITYID")
    public String ACTIVITYID;
    @SerializedName("ACTIVITYNAME")
    public String ACTIVITYNAME;
    @SerializedName("BOSSID")
    public String BOSSID;
    @SerializedName("BUSPROCESSTIME")
    public String BUSPROCESSTIME;
    @SerializedName("CALLEDNUMBER")
    public String CALLEDNUMBER;
    @SerializedName("CALLENDTIME")
    public String CALLENDTIME;
    @SerializedName("CALLINGNUMBER")
    public String CALLINGNUMBER;
    @SerializedName("CALLSTARTTIME")
    public String CALLSTARTTIME;
    @SerializedName("CANCAL")
    public String CANCAL;
    @SerializedName("CANCALNAME")
    public String CANCALNAME;
    @SerializedName("CANCALTYPE")
    public String CANCALTYPE;
    @SerializedName("CHANNELCODE")
    public String CHANNELCODE;
    @SerializedName("CHANNELMAIN")
    public String CHANNELMAIN;
    @SerializedName("CHANNELSUBC")
    public String CHANNELSUBC;
    @SerializedName("CITYCODE")
    public String CITYCODE;
    @SerializedName("CITYNAME")
    public String CITYNAME;
    @SerializedName("CONDUCT")
    public String CONDUCT;
    @SerializedName("COUNTYCODE")
    public String COUNTYCODE;
    @SerializedName("COUNTYNAME")
    public String COUNTYNAME;
    /**
     * Primitive long: when the key is missing or null the field keeps 0 rather than null, so a
     * zero time and an absent one look the same; a non-numeric value makes Gson parsing fail.
     */
    @SerializedName("CREATED_TIME")
    public long CREATED_TIME;
    @SerializedName("CREATOR")
    public String CREATOR;
    /**
     * Primitive int, so the JSON value must be a number; a JSON true or false here makes Gson
     * parsing fail, and an absent key leaves 0.
     */
    @SerializedName("ENABLED")
    public int ENABLED;
    @SerializedName("FLAG")
    public String FLAG;
    @SerializedName("GRIDCODE")
    public String GRIDCODE;
    /**
     * Typed Object, so with default Gson settings a numeric value arrives as a Double, a string as
     * a String and an object as a map.
     */
    @SerializedName("GRIDLEADERCODE")
    public Object GRIDLEADERCODE;
    @SerializedName("GRIDLEADERNAME")
    public String GRIDLEADERNAME;
    @SerializedName("GRIDLEADERPHONE")
    public String GRIDLEADERPHONE;
    @SerializedName("GRIDNAME")
    public String GRIDNAME;
    @SerializedName("HANDLE")
    public String HANDLE;
    @SerializedName("ID")
    public String ID;
    @SerializedName("ISSHOP")
    public String ISSHOP;
    @SerializedName("IS_ANALYZED")
    public Object IS_ANALYZED;
    /**
     * Also a primitive long, with the same 0 default as CREATED_TIME.
     */
    @SerializedName("MODIFIED_TIME")
    public long MODIFIED_TIME;
    @SerializedName("MODIFIER")
    public String MODIFIER;
    @SerializedName("MONDAY_STATE")
    public Object MONDAY_STATE;
    @SerializedName("OPERATOR")
    public String OPERATOR;
    @SerializedName("ORDERNUM")
    public String ORDERNUM;
    @SerializedName("REMOVED_TIME")
    public Object REMOVED_TIME;
    /**
     * Text form of the statistical date, filled from the key without an underscore;
     * STATISTICAL_DATE below is a separate numeric field.
     */
    @SerializedName("STATISTICALDATE")
    public String STATISTICALDATE;
    /**
     * Numeric counterpart filled only from the underscored key; it stays 0 when the JSON carries
     * just STATISTICALDATE.
     */
    @SerializedName("STATISTICAL_DATE")
    public long STATISTICAL_DATE;
    /**
     * Filled from the key _id, separate from the upper-case ID above.
     */
    @SerializedName("_id")
    public String _id;
    /**
     * Fees and asset values are held as Strings, so any arithmetic on them needs parsing first.
     */
    @SerializedName("actualRepairFee")
    public String actualRepairFee;
    @SerializedName("airDisplacement")
    public String airDisplacement;
    @SerializedName("assetNumbers")
    public String assetNumbers;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("bossWorkNumber")
    public String bossWorkNumber;
    @SerializedName("brand")
    public String brand;
    @SerializedName("businessName")
    public String businessName;
    @SerializedName("channelCategory")
    public String channelCategory;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("city")
    public String city;
    @SerializedName("color")
    public String color;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("county")
    public String county;
    /**
     * A String, unlike the long CREATED_TIME, so it takes the time in whatever text form the JSON
     * sends.
     */
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("grid")
    public String grid;
    @SerializedName("handleDate")
    public String handleDate;
    @SerializedName("handleNumber")
    public String handleNumber;
    @SerializedName("handleTime")
    public String handleTime;
    @SerializedName("initialAssetValue")
    public String initialAssetValue;
    @SerializedName("licensePlateNumber")
    public String licensePlateNumber;
    @SerializedName("model")
    public String model;
    @SerializedName("parentCompanyCode")
    public String parentCompanyCode;
    @SerializedName("parentCompanyName")
    public String parentCompanyName;
    @SerializedName("partsName")
    public String partsName;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("predictRepairFee")
    public String predictRepairFee;
    @SerializedName("providerName")
    public String providerName;
    /**
     * purchaseTime and repairTime are primitive longs and default to 0 when the key is absent.
     */
    @SerializedName("purchaseTime")
    public long purchaseTime;
    @SerializedName("repairDescription")
    public String repairDescription;
    @SerializedName("repairTime")
    public long repairTime;
    @SerializedName("uniqueIdentifier")
    public String uniqueIdentifier;
    @SerializedName("vehicleSource")
    public String vehicleSource;
    @SerializedName("vehicleType")
    public String vehicleType;
    @SerializedName("warningLevel")
    public String warningLevel;
    @SerializedName("workCode")
    public String workCode;
    @SerializedName("workNumberName")
    public String workNumberName;
}
