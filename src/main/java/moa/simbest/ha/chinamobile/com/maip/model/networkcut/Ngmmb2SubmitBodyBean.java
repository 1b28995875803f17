/*
 * Shapes a workflow submission body whose only top-level field is flowParam. FlowParamBean holds
 * the decision fields, a free-form formData map, and two SubmitUser lists for next handlers and
 * copy recipients.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import java.util.HashMap;
import java.util.List;

/**
 * 网管网络代维提交参数
 **/
public class Ngmmb2SubmitBodyBean {


    public FlowParamBean flowParam;

    public static class FlowParamBean {



        public String outcomeName;
        public String message;   // 处理意见
        public String decisionId;   // 要处理的工单号
        public String copyMessage;
        public HashMap<String, Object> formData;

        public List<SubmitUser> nextUserName;
        public List<SubmitUser> copyNextUserNames;

    }

    public static class SubmitUser {
        public String value;
        public String group;
        public String display;
    }
}
