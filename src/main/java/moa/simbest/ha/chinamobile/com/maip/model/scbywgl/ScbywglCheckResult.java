/*
 * Result of a check: a message plus a success flag that stays false when the key is absent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.scbywgl;

import com.google.gson.annotations.SerializedName;

public class ScbywglCheckResult {

    @SerializedName("msg")
    public String msg;

    @SerializedName("isSuccess")
    public boolean isSuccess;
}
