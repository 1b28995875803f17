/*
 * Key and value pair whose key is read from the JSON field "@key".
 */
package moa.simbest.ha.chinamobile.com.maip.model.ccpn;

import com.google.gson.annotations.SerializedName;

public class CCPNEntryModel {

    @SerializedName("@key")
    public String key;
    public String value;

}
