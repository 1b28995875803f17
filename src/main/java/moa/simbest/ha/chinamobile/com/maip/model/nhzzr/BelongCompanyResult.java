/*
 * Holds one organization entry read by Gson, with each annotated key mapped to its same-named
 * string field.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nhzzr;

import com.google.gson.annotations.SerializedName;

public class BelongCompanyResult {

    @SerializedName("orderId")
    public String orderId;
    @SerializedName("orgCode")
    public String orgCode;
    @SerializedName("orgName")
    public String orgName;
}
