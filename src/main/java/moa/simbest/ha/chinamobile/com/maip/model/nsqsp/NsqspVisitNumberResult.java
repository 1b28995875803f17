/*
 * Holds a titled count whose visitNumber is a String, so callers must parse it before doing
 * arithmetic.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsqsp;

import com.google.gson.annotations.SerializedName;

public class NsqspVisitNumberResult {

    /**
     * title : 我的申请
     * visitNumber : 2
     */
    @SerializedName("title")
    public String title;
    @SerializedName("visitNumber")
    public String visitNumber;
}
