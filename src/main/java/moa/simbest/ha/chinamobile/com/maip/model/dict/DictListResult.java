/*
 * Holds one page of workflow list rows in content, along with totalElements, totalPages and an
 * inMobile flag. Each ContentBean row carries process, activity, creator and receipt fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

public class DictListResult {
    public List<ContentBean> content;
    public boolean inMobile;
    public int totalElements;
    public int totalPages;

    /**
     * An inner class, not a static one, so code that creates one directly needs an enclosing
     * instance, written as result.new ContentBean().
     */
    public class ContentBean {

        public String id;
        public String creator;
        public String modifier;
        public String createdTime;
        public String modifiedTime;
        public Object eeDate;
        public Object removedTime;
        public Object ssDate;
        public boolean enabled;
        public Object pagesize;
        public Object pageIndex;
        public Object orderByClause;
        public String pmInsType;
        public String previousAssistant;
        public String processChName;
        public String processDefName;
        public String participant;
        public String arrivalTime;
        public String createOrgCode;
        public String createOrgName;
        public String activityDefId;
        public String wfnid;
        public String wfId;
        /**
         * currentState is boxed, so it is null when absent, while wfCurrentState is Object and
         * takes whatever JSON value arrives.
         */
        public Integer currentState;
        public Object wfCurrentState;

        public String previousAssistantName;
        public String activityInstName;
        public String createUserCode;
        public String createUserName;
        public String receiptCode;
        public String receiptTitle;


    }
}
