/*
 * Decoded reply for a back step; return is a Java keyword, so that JSON key maps onto returnX.
 */
package moa.simbest.ha.chinamobile.com.maip.model.plan;

import com.google.gson.annotations.SerializedName;

public class PlanPreBackNew {

    /**
     * return : true
     * message : 操作成功.
     * transitions : [{"transitionId":1,"toNodeName":"填写基本信息","transitionName":"返回","isToEndNode":false,"type":"sent-back"}]
     */

    @SerializedName("return")
    public String returnX;
    @SerializedName("message")
    public String message;
    /**
     * Typed Object, so Gson fills it with its generic lists and maps.
     */
    @SerializedName("transitions")
    public Object transitions;

}
