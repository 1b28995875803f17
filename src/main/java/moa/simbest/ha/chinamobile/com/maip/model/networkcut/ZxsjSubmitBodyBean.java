/*
 * Shapes a workflow submission body that carries, besides flowParam, a list of item ids, a single
 * subid and a processType at the top level. Its SubmitUser is a separate nested type, not
 * interchangeable with those of the other beans.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import java.util.HashMap;
import java.util.List;

public class ZxsjSubmitBodyBean {

    public FlowParamBean flowParam;
    public List<String> subIdList;   // 要处理的工单号
    public String subid;
    public String processType;

    public static class SubmitUser {
        public String value;
        public String group;
        public String display;
    }

    public static class FlowParamBean {
        public String outcomeName;
        public String message;   // 处理意见
        public String copyMessage;      // 抄送意见
        public String decisionId;
        public HashMap<String, Object> formData;

        public List<SubmitUser> nextUserName;    // 下一节点审核
        public List<SubmitUser> copyNextUserNames;  // 抄送人

    }

}
