/*
 * Holds the isLead and isTask flags and a jumpUrl that Gson binds from their keys; all three stay
 * null when absent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import com.google.gson.annotations.SerializedName;

public class CheckUserJumpUrl {

    @SerializedName("isLead")
    public Boolean isLead;
    @SerializedName("isTask")
    public Boolean isTask;
    @SerializedName("jumpUrl")
    public String jumpUrl;

}
