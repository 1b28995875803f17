/*
 * Shapes a cutover workflow submission body, with all data held in flowParam.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import java.util.HashMap;
import java.util.List;

/**
 * 重大割接实体类
 **/
public class SubmitBodyBean {


    public FlowParamBean flowParam;

    public static class FlowParamBean {

        public String outcomeName;
        public String message;
        public String decisionId;  // 要处理的工单号 PMinsId
        public String processDefinitionId;
        public String targetActivityDefId;
        public String nextActivityParam;
        public String copyMessage;  // 抄送意见：

        public HashMap<String, Object> formData;

        public List<SubmitUser> nextUserName;
        public List<SubmitUser> copyNextUserNames;
    }

    /**
     * This is a nested type of its own, so lists of it are not interchangeable with the
     * same-shaped SubmitUser types of the other beans.
     */
    public static class SubmitUser {

        public String value;
        public String group;
        public String display;
    }
}
