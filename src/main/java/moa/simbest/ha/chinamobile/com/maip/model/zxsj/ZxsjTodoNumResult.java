/*
 * Gson maps the JSON keys allTask, ask, voucher, chang and other onto these fields through
 * @SerializedName.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import com.google.gson.annotations.SerializedName;

public class ZxsjTodoNumResult {

    /**
     * Integer rather than int, so a key missing from the JSON leaves the field null, and unboxing
     * it without a check throws NullPointerException.
     */
    @SerializedName("allTask")
    public Integer allTask;
    @SerializedName("ask")
    public Integer ask;
    @SerializedName("voucher")
    public Integer voucher;
    @SerializedName("chang")
    public Integer chang;
    @SerializedName("other")
    public Integer other;
}
