/*
 * Builds a workflow submit body that nests everything under flowParam. It carries process
 * identifiers, the chosen outcome, comment text, the next handlers and copy recipients, and
 * free-form form data.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.HashMap;
import java.util.List;

public class DictHuiyiSubmitBodyBean {

    public FlowParamBean flowParam;

    public static class FlowParamBean {

        public String processDefId;
        public String participantIdentity;
        public String processInstId;
        public String copyMessage;
        public List<SubmitUser> copyNextUserNames; // 抄送人
        public String message;

        public List<SubmitUser> nextUserName;

        /**
         * Values are Object, so each entry is written according to its runtime type.
         */
        public HashMap<String, Object> formData;
        public String outcomeName;

        public String nextActivityParam;// 下一环节标识

        public String targetActivityDefId;
        public String processDefinitionId;
        public String decisionId;

    }

    /**
     * Separate from DictSubmitBodyBean.SubmitUser though the fields match, so a list of one type
     * cannot be passed where the other is expected.
     */
    public static class SubmitUser {

        public String value;
        public String group;
        public String display;
    }
}
