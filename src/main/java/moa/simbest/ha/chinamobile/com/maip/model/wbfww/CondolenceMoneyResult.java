/*
 * Maps a condolence option row from upper-case JSON keys. It offers getStrings, which turns a list
 * of such rows into an array of their MORE_MONEY values.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wbfww;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CondolenceMoneyResult {

    @SerializedName("CONDOLENCE_INFO")
    public String CONDOLENCEINFO;
    @SerializedName("CONDOLENCE_INFO_TYPE")
    public String CONDOLENCEINFOTYPE;
    @SerializedName("CONDOLENCE_THING")
    public String CONDOLENCETHING;
    @SerializedName("CONDOLENCE_THING_TYPE")
    public String CONDOLENCETHINGTYPE;
    @SerializedName("CREATED_TIME")
    public Long CREATEDTIME;
    @SerializedName("CREATOR")
    public String CREATOR;
    @SerializedName("ENABLED")
    public Integer ENABLED;
    @SerializedName("ID")
    public String ID;
    @SerializedName("MODIFIED_TIME")
    public Long MODIFIEDTIME;
    @SerializedName("MODIFIER")
    public String MODIFIER;
    @SerializedName("MORE_MONEY")
    public String MOREMONEY;
    @SerializedName("REMOVED_TIME")
    public Object REMOVEDTIME;

    /**
     * Returns an array the same length as the list, and an empty array for an empty list. Each
     * row's slot is the first index indexOf finds for it, so distinct rows A, B give {A.MOREMONEY,
     * B.MOREMONEY}.
     */
    public static String[] getStrings(List<CondolenceMoneyResult> condolenceMoneyList){
        String[] strings = new String[condolenceMoneyList.size()];
        for (CondolenceMoneyResult condolenceMoneyResult : condolenceMoneyList){
            strings[condolenceMoneyList.indexOf(condolenceMoneyResult)] = condolenceMoneyResult.MOREMONEY;
        }
        return strings;
    }

}
