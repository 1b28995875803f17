/*
 * Maps a condolence option row from upper-case JSON keys, with the same fields as the money
 * variant. getStrings collects each row's CONDOLENCE_THING text into an array.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wbfww;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CondolenceThingResult {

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
     * The array matches the list's size. Each element's position comes from indexOf, which returns
     * the first equal element, so distinct rows keep list order and an empty list yields an empty
     * array.
     */
    public static String[] getStrings(List<CondolenceThingResult> condolenceThingResults){
        String[] strings = new String[condolenceThingResults.size()];
        for (CondolenceThingResult condolenceThingResult : condolenceThingResults){
            strings[condolenceThingResults.indexOf(condolenceThingResult)] = condolenceThingResult.CONDOLENCETHING;
        }
        return strings;
    }

}
