/*
 * Holds one page of list results: count and position fields plus the page's rows as ContentDTO
 * entries. Fields are public and set directly, and nothing derives numberOfElements or totalPages
 * from content.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zdgzdb;

import java.util.List;

public class ZdgzdbListResultData {

    public int totalElements;
    public int totalPages;
    public boolean last;
    public int numberOfElements;
    public boolean first;
    public int size;
    public int number;
    public boolean empty;
    /**
     * Null until set, so iterate only after a null check.
     */
    public List<ContentDTO> content;

    public static class ContentDTO {

        /**
         * Several values appear twice, under an upper-case and a camel-case name, such as
         * WORKITEMID and workItemId or CURRENTSTATE and currentState. These are independent
         * fields, so code must read whichever one was filled.
         */
        public String WORKITEMID;
        public String participant;
        public String PROCESSDEFNAME;
        public String businessKey;
        public String CURRENTSTATE;
        public String activityInstName;
        public String CREATED_TIME;
        public String CREATEORGNAME;
        public String PROCESSINSTID;
        public String CREATOR;
        public String workItemStartTime;
        public String createOrgCode;
        public String RECEIPTCODE;
        public String activityDefId;

        public String startTime;
        public String parentProcId;
        public String previousAssistant;
        /**
         * Object-typed fields such as duration accept any value; check the type before casting.
         */
        public Object duration;
        /**
         * Ids here are Strings, not numbers, so comparing them as text puts "10" before "9".
         */
        public String processDefId;
        public String pmInsType;
        public String RECEIPTTITLE;
        public String updateTime;
        public String previousAssistantOrgName;
        public String PM_INS_TITLE;
        public String PREVIOUSASSISTANTDATE;
        public String id;
        /**
         * Primitive booleans read false when unset, so an unset flag looks the same as an explicit
         * false.
         */
        public boolean enabled;
        public Object space1;
        public String previousAssistantName;
        public boolean removed;
        public String createUserId;
        public String NEXTACTIVITYDEFID;
        public String createUserCode;
        public String createUserName;
        public String endTime;
        public String createOrgName;
        public String createTime;
        public String processChName;
        public String processDefName;
        public String workItemId;
        public Object pageIndex;
        public String receiptCode;
        public Object pagesize;
        public Object ssDate;

        public String NID;
        public Object workItemEndTime;

        public Object assistant;
        public String previousAssistantOrgCode;

        public Object operatorType;
        public String notificationId;

        public String CREATEUSERNAME;
        public String MODIFIED_TIME;
        public String PM_INS_ID;
        public String PM_INS_TYPE;
        public String currentState;
        public Object eeDate;
        public Object orderByClause;
        public String previousAssistantDate;
        public String processInstId;
        public String receiptTitle;
    }
}
