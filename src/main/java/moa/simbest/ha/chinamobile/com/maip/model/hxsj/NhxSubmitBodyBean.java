/*
 * Request body for a submit: flowParam carries the decision, the approval and copy messages, and
 * free-form form data. It also carries the next and copy recipients, each a SubmitUser with group,
 * display and value.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hxsj;

import java.util.HashMap;
import java.util.List;

public class NhxSubmitBodyBean {
    public FlowParamBean flowParam;
    public static class FlowParamBean {
        public String decisionId;
        public String message;
        public String copyMessage;
        public HashMap<String, Object> formData;
        public List<SubmitUser> nextUserName;
        public List<SubmitUser> copyNextUserNames;
    }
    public static class SubmitUser {
        public String group;
        public String display;
        public String value;
    }
}
