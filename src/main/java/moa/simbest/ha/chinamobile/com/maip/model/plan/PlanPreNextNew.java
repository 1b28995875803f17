/*
 * Decoded forward-step reply in a flatter, public-field form of PlanPreNext: the return flag as
 * text in returnX, a message, and wfnext holding the submit path, the transitions and the option
 * strings. Here transitions is typed Object, so Gson fills it with its generic maps and lists and
 * any reader must cast or convert it; TransitionsBean reuses PlanPreNext's TransitionEntity as the
 * typed shape of one transition.
 */
package moa.simbest.ha.chinamobile.com.maip.model.plan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 决策项bean
 */
public class PlanPreNextNew {

    /**
     * return : true
     * message : 操作成功.
     * wfnext : {"wfsubmiturl":"/common/moa/workflow/ospAdapter/proxy/submitispTaskAction4MeetExpense","transitions":{"transition":[{"transitionId":"1","toNodeName":"会议评审","transitionName":"同意","isToEndNode":"false","transitionType":"","isAllSelect":"false","defaultOption":"同意","approvers":{"showtype":"false","value":"","approver":[{"id":"","name":""}]},"type":"sent-to"},{"transitionId":"2","toNodeName":"流程结束","transitionName":"不同意","isToEndNode":"true","transitionType":"","isAllSelect":"false","defaultOption":"同意","approvers":{"showtype":"false","value":"","approver":[{"id":"","name":""}]},"type":"sent-to"},{"transitionId":"-1","toNodeName":"填写基本信息","transitionName":"回退","isToEndNode":"false","type":"sent-back"}]},"normaloptions":{"option":["同意","不同意","回退"]}}
     */

    @SerializedName("return")
    public String returnX;
    @SerializedName("message")
    public String message;
    @SerializedName("wfnext")
    public WfnextBean wfnext;

    /**
     * wfsubmiturl carries a path beginning with a slash in the sample, not a full address.
     */
    public static class WfnextBean {
        /**
         * wfsubmiturl : /common/moa/workflow/ospAdapter/proxy/submitispTaskAction4MeetExpense
         * transitions : {"transition":[{"transitionId":"1","toNodeName":"会议评审","transitionName":"同意","isToEndNode":"false","transitionType":"","isAllSelect":"false","defaultOption":"同意","approvers":{"showtype":"false","value":"","approver":[{"id":"","name":""}]},"type":"sent-to"},{"transitionId":"2","toNodeName":"流程结束","transitionName":"不同意","isToEndNode":"true","transitionType":"","isAllSelect":"false","defaultOption":"同意","approvers":{"showtype":"false","value":"","approver":[{"id":"","name":""}]},"type":"sent-to"},{"transitionId":"-1","toNodeName":"填写基本信息","transitionName":"回退","isToEndNode":"false","type":"sent-back"}]}
         * normaloptions : {"option":["同意","不同意","回退"]}
         */

        @SerializedName("wfsubmiturl")
        public String wfsubmiturl;
        /**
         * Declared Object, so any transition structure decodes; the sample sends ids and flags as
         * quoted strings such as "1" and "false".
         */
        @SerializedName("transitions")
        public Object transitions;
        @SerializedName("normaloptions")
        public List<String> normaloptions;

        public static class TransitionsBean {
            @SerializedName("transition")
            public PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity transition;
        }

    }
}
