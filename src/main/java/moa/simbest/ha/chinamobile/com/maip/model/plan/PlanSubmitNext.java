/*
 * Decoded reply to a submit: return arrives as text in returnX, and message carries the server's
 * explanation, such as the sample's refusal when returnX is "false".
 */
package moa.simbest.ha.chinamobile.com.maip.model.plan;

import com.google.gson.annotations.SerializedName;

public class PlanSubmitNext {


    /**
     * return : false
     * message : 存在敏感词汇"语言"，不允许发布
     */

    @SerializedName("return")
    private String returnX;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReturnX() {
        return returnX;
    }

    public void setReturnX(String returnX) {
        this.returnX = returnX;
    }


}
