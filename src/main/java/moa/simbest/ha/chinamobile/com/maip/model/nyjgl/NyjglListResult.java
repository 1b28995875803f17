/*
 * Holds one page of list results: the paging totals plus the page's rows as ContentBean items.
 * ContentBean is an inner, non-static class, so each row is tied to an enclosing NyjglListResult
 * instance. Its attachment lists reuse MMDetailResult.NmaFileBean.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyjgl;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NyjglListResult {


    /**
     * The paging totals are primitive ints. They read 0 when never set, which looks the same as an
     * empty result.
     */
    public int totalPages;
    public int totalElements;
    public List<ContentBean> content;

    public class ContentBean implements Serializable{

        public int parentProcId;
        /**
         * drawFiles and files share the NmaFileBean type from MMDetailResult, so a change to that
         * class changes these lists too.
         */
        public List<MMDetailResult.NmaFileBean> drawFiles;
        public String processDefName;
        public String createUserCode;
        public String previousAssistantOrgCode;
        public List<MMDetailResult.NmaFileBean> files;

        public String createTime;
        public boolean enabled;
        public Object notificationId;
        public String previousAssistantOrgName;

        public Object notificationIdX;
        public String pmInsType;
        public String updateTime;
        public boolean removed;
        public Object eeDate;
        public String workItemStartTime;

        public Object createUserId;
        public String previousAssistant;
        public String startTime;
        public String endTime;
        public String createUserName;
        public Object processChNameX;
        public Object workItemEndTime;
        public String createOrgName;
        /**
         * currentState, processDefId and parentProcId are primitive ints and default to 0, while
         * the many Object fields default to null.
         */
        public int currentState;

        public String activityDefId;
        public int processDefId;
        public String activityInstName;
        public Object processChName;
        public String id;
        public String previousAssistantName;
        public Object eeDateX;
        public Object ssDate;
        public String receiptTitle;
        public Object duration;
        public Object durationX;
        public Object createUserIdX;
        public Object ssDateX;
        public Object assistant;
        public Object pagesize;
        public Object pagesizeX;
        public Object workItemEndTimeX;
        public Object orderByClauseX;
        public Object orderByClause;
        public Object pageIndexX;
        public Object pageIndex;
        public Object operatorType;
        public String participant;
        public String createOrgCode;
        public String businessKey;

        public Object assistantX;
        public String processInstId;
        public String workItemId;
        public Object operatorTypeX;
        public String previousAssistantDate;
        public String receiptCode;
}
}
