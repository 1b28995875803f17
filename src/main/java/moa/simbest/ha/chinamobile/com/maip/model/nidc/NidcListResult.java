/*
 * Holds one page of a paged list of work items as public fields: page counters and flags, a
 * pageable descriptor with sort flags, and the row list. ContentBean carries most work-item
 * properties twice, once under a camel-case name and once under an upper-case name. The two sets
 * are independent fields and nothing here copies one into the other, so a reader must use the set
 * that was actually filled. Unlike NiasfListResult, there is no top-level sort field; sort flags
 * appear only inside pageable.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nidc;

import java.util.List;

public class NidcListResult {

    public int totalPages;
    public int totalElements;
    public boolean last;
    public boolean first;
    public int numberOfElements;
    public int size;
    public int number;
    public PageableBean pageable;
    public boolean empty;
    /**
     * Null if never assigned. totalElements and numberOfElements are separate values and are not
     * computed from this list.
     */
    public List<ContentBean> content;

    public static class ContentBean {

        public String id;
        public String pmInsType;
        public int parentProcId;
        /**
         * The primitive int ids read as 0 when unset, so 0 cannot be told apart from a missing
         * value.
         */
        public int processInstId;
        public int processDefId;
        public String processDefName;
        public String receiptCode;
        public String receiptTitle;
        public String activityDefId;
        public String activityInstName;
        public String endTime;
        public Object operatorType;
        public String createTime;
        public Object createUserId;
        public String updateTime;
        public String createUserName;
        public String createUserCode;
        public String createOrgCode;
        public String createOrgName;
        public String startTime;
        public int currentState;
        public int workItemId;
        public Object ssDate;
        public Object eeDate;
        public boolean enabled;
        public Object duration;
        public Object processChName;
        public boolean removed;
        public Object orderByClause;
        public String workItemStartTime;
        public Object workItemEndTime;
        public String businessKey;
        public String participant;
        public String previousAssistant;
        public String previousAssistantName;
        public String previousAssistantOrgCode;
        public String previousAssistantOrgName;
        public String previousAssistantDate;
        public Object assistant;
        public Object pagesize;
        public Object pageIndex;
        public Object notificationId;
        /**
         * The upper-case fields start here. processInstId and PROCESSINSTID, workItemId and
         * WORKITEMID, and currentState and CURRENTSTATE are distinct ints that can hold different
         * values.
         */
        public String ACTID;
        public int CURRENTSTATE;
        public String NID;
        public String NEXTACTIVITYDEFID;
        public String ACTIVITYINSTNAME;
        public int WORKITEMID;
        public String CREATEUSERNAME;
        /**
         * Spelled as shown. Any code that maps values by field name must match these names
         * exactly.
         */
        public String PREIOUSASSISTANTORGCODE;
        public String PMINSTTYPE;
        public String CREATEORGCODE;
        public String RECEIPTTITLE;
        public String PREVIOUSASSISTANTNAME;
        public String CREATEORGNAME;
        public String PROCESSDEFNAME;
        public String WORKITEMNAME;
        public String PREVIOUSASSISTANT;
        public int PROCESSINSTID;
        public String CONFIRMTIME;
        public String PREVIOUSASSISTANTDATE;
        public String CREATEUSERCODE;
        public String PREVIOUSASSISTANTORGNAME;
        public String RECEIPTCODE;
        public Object NOTIFICATIONID;
        public String CREATETIME;
        public String ENDTIME;
        public String BUSINESSKEY;

    }

    /**
     * offset, pageSize and pageNumber are stored separately, and nothing here derives one from the
     * others.
     */
    public static class PageableBean {

        public SortBean sort;
        public int offset;
        public int pageSize;
        public int pageNumber;
        public boolean paged;
        public boolean unpaged;

        public static class SortBean {

            public boolean sorted;
            public boolean unsorted;
            public boolean empty;
        }
    }
}
