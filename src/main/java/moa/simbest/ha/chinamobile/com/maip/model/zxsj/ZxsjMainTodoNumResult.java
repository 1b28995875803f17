/*
 * Holds six counts keyed state0 to state5. Gson maps each JSON key to the field of the same name,
 * and the boxed Integer type leaves a count null rather than 0 when its key is absent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import com.google.gson.annotations.SerializedName;

public class ZxsjMainTodoNumResult {


    @SerializedName(value = "state5")
    public Integer state5;
    @SerializedName(value = "state1")
    public Integer state1;
    @SerializedName(value = "state2")
    public Integer state2;
    @SerializedName(value = "state0")
    public Integer state0;
    @SerializedName(value = "state3")
    public Integer state3;
    @SerializedName(value = "state4")
    public Integer state4;
}
