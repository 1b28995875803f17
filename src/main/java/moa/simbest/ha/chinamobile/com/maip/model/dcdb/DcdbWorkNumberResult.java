/*
 * Wraps a single serialNum string read from the JSON key of the same name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dcdb;

import com.google.gson.annotations.SerializedName;

public class DcdbWorkNumberResult {

    @SerializedName("serialNum")
    public String serialNum;
}
