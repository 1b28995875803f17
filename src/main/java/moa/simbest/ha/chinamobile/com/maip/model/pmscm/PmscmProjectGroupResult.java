/*
 * Maps one product group entry from JSON: Integer identifiers that stay null when their keys are
 * absent, plus string name, number and enable flag.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

public class PmscmProjectGroupResult {
    @SerializedName("productGroupid")
    public Integer productGroupid;
    @SerializedName("productname")
    public String productname;
    @SerializedName("productnumber")
    public String productnumber;
    @SerializedName("vendorInfoid")
    public Integer vendorInfoid;
    @SerializedName("enableflag")
    public String enableflag;
}
