/*
 * Name and value pair whose name binds from the JSON key "@name".
 */
package moa.simbest.ha.chinamobile.com.maip.model.oa;

import com.google.gson.annotations.SerializedName;

public class SubmitModel {

    /**
     * @name : 金额
     */

    @SerializedName("@name")
    public String name;
    public String value;

}
