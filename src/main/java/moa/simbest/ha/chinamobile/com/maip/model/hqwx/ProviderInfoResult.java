/*
 * Holds one provider record decoded by Gson and turns a list of such records into a String array
 * of provider names. Money-related values such as balance, spendMoney and winningMoney are kept as
 * String, so sums or comparisons need parsing first. getStrings is the only code here that reads
 * the data.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hqwx;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProviderInfoResult {

    @SerializedName("balance")
    public String balance;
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
    @SerializedName("providerName")
    public String providerName;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("repairType")
    public String repairType;
    @SerializedName("spare1")
    public Object spare1;
    @SerializedName("spare2")
    public Object spare2;
    @SerializedName("spare3")
    public Object spare3;
    /**
     * spendMoney and spendMoneyPercentage stay text; parsing them with Double.parseDouble throws
     * on null, so check for null first.
     */
    @SerializedName("spendMoney")
    public String spendMoney;
    @SerializedName("spendMoneyPercentage")
    public String spendMoneyPercentage;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("winningArea")
    public String winningArea;
    @SerializedName("winningMoney")
    public String winningMoney;
    @SerializedName("winningUnit")
    public String winningUnit;

    /**
     * Produces an array the length of the list, placing each element's providerName at that
     * element's position. A null list throws NullPointerException at size(), an empty list returns
     * an empty array, and a null name leaves a null slot. For providers named Alpha and Beta the
     * result is {Alpha, Beta}.
     */
    public static String[] getStrings(List<ProviderInfoResult> results){
        String[] strings = new String[results.size()];
        for(ProviderInfoResult result : results){
            // indexOf finds the element's position by an equals scan from the start, which here
            // compares identity since equals is not overridden.
            strings[results.indexOf(result)] = result.providerName;
        }
        return strings;
    }
}
