/*
 * Shapes a submit body: one flowParam holding messages, a decision id, two lists of SubmitUser
 * with value, display and group strings, and formData as a String-to-Object HashMap.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nygdd;

import java.util.HashMap;
import java.util.List;

public class SubmitYgddBodyBean {

    public FlowParamBean flowParam;


    public static class FlowParamBean {
        public String message;
        public String copyMessage;
        public String decisionId;
        public List<SubmitUser> nextUserName;
        public List<SubmitUser> copyNextUserNames;
        public HashMap<String ,Object> formData;
    }

    public static class SubmitUser{
        public String value;
        public String display;
        public String group;
    }
}
