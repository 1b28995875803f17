/*
 * Shapes a workflow submission body in which all data sits in flowParam. Besides the decision,
 * formData and SubmitUser lists, flowParam adds an appraise field, process and target activity
 * ids, and a next-activity parameter.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import java.util.HashMap;
import java.util.List;

/**
 * 重大事项督办处理提交参数
 **/
public class ZdsxdbSubmitBodyBean {

    public FlowParamBean flowParam;

    public static class SubmitUser {
        public String value;
        public String group;
        public String display;
    }

    public static class FlowParamBean {
        public String outcomeName;
        public String nextActivityParam;
        public String message;   // 处理意见
        public String decisionId;   // 要处理的工单号
        public String copyMessage;
        public HashMap<String, Object> formData;

        public List<SubmitUser> nextUserName;
        public List<SubmitUser> copyNextUserNames;
        public String appraise;
        public String processDefinitionId;
        public String targetActivityDefId;
    }

}
