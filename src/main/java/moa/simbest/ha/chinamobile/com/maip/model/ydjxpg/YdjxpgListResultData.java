/*
 * Holds one page of a paged list response: content carries the rows of the page, and totalElements
 * and totalPages report totals across all pages. ContentBean describes one row, made up mostly of
 * workflow work-item and process fields; its boxed Integer and Boolean fields can be null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ydjxpg;

import java.io.Serializable;
import java.util.List;

public class YdjxpgListResultData {
    public List<ContentBean> content;
    /**
     * The totals are int, so a response that omits them reads as 0 elements and 0 pages rather
     * than null.
     */
    public int totalElements;
    public int totalPages;

    /**
     * Declared without static, so each ContentBean instance belongs to an enclosing
     * YdjxpgListResultData instance and cannot be constructed without one.
     */
    public class ContentBean implements Serializable{
        public String activityDefId;
        public String activityInstName;
        public Object assistant;
        public String belongOrgName;
        public String businessKey;
        public String createOrgCode;
        public String createOrgName;
        public String createTime;
        public String createUserCode;
        public Object createUserId;
        public String createUserName;
        public Integer currentState;
        public Object duration;
        public Object eeDate;
        public Boolean enabled;
        public String endTime;
        public String id;
        public String modifiedTime;
        public Object notificationId;
        public Object operatorType;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Integer parentProcId;
        public String participant;
        public String pmInsId;
        public String pmInsType;
        public String previousAssistant;
        public String previousAssistantDate;
        public String previousAssistantName;
        public String previousAssistantOrgCode;
        public String previousAssistantOrgName;
        public Object processChName;
        public Integer processDefId;
        public String processDefName;
        public Integer processInstId;
        public String receiptCode;
        public String receiptTitle;
        public Boolean removed;
        public Object ssDate;
        public String startTime;
        public String title;
        public String updateTime;
        public String userName;
        public Object workItemEndTime;
        public Integer workItemId;
        public String workItemStartTime;
    }
}
