/*
 * Builds a smaller workflow submit body than DictHuiyiSubmitBodyBean. Its flowParam carries only
 * comment text, outcome name, next and copy handlers and form data, with no process identifiers.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.HashMap;
import java.util.List;

public class DictSubmitBodyBean {

    public FlowParamBean flowParam;

    public static class FlowParamBean {

        public String copyMessage;
        public List<SubmitUser> copyNextUserNames; // 抄送人
        public String message;

        public List<SubmitUser> nextUserName;

        public HashMap<String, Object> formData;
        public String outcomeName;

    }

    /**
     * Distinct from DictHuiyiSubmitBodyBean.SubmitUser despite equal fields, so the two list types
     * do not mix.
     */
    public static class SubmitUser {

        public String value;
        public String group;
        public String display;
    }
}
