/*
 * Holds one page of form work items. totalPages and totalElements describe the whole result set,
 * while content lists only the entries on this page. Each ContentBean describes a work item: its
 * process ids, the current activity, the creator, the previous handler and the attached files,
 * which are typed with the meeting module's file bean.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncmssb;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

/**
 * 描述：表单列表实体类
 */
public class NcmssbListResult {

    public int totalPages;
    public int totalElements;
    public List<ContentBean> content;

    /**
     * A non-static inner class, so every instance holds a reference to an enclosing
     * NcmssbListResult and needs one to be constructed.
     */
    public class ContentBean implements Serializable{

        public String activityDefId;
        public String activityInstName;
        public String businessKey;
        public Object assistant;
        public String createOrgCode;
        public String createOrgName;
        public String createTime;
        public String createUserCode;
        public Object createUserId;
        public String createUserName;
        /**
         * currentState, parentProcId and processDefId are primitive ints here and are 0 when
         * unset. The Ncrew list declares currentState and processDefId as strings instead.
         */
        public int currentState;
        public Object duration;
        public Object eeDate;
        public String endTime;
        public boolean enabled;
        public String id;
        public Object notificationId;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public int parentProcId;
        public String participant;
        public int processDefId;
        public String processDefName;
        public String processInstId;
        public Object ssDate;
        public String startTime;
        public String updateTime;
        public String workItemId;
        public String workItemStartTime;
        public String previousAssistant;//上一办理人
        public String previousAssistantName;//上一办理人姓名
        public String previousAssistantDate;//上一办理人日期
        public String previousAssistantOrgCode;//上一办理组织CODE
        public String previousAssistantOrgName;//上一办理组织名称
        public String receiptCode;
        public String receiptTitle;
        public Object processChName;
        public Object operatorType;
        public Object workItemEndTime;
        public boolean removed;

        public  List<MMDetailResult.NmaFileBean>  drawFiles;
        public  List<MMDetailResult.NmaFileBean>  files;
        public String pmInsType;//需求类型

        /**
         * These X-suffixed fields are separate from the like-named fields above. Java matches
         * names exactly, so a value held under one name never fills the other.
         */
        public Object processChNameX;
        public Object notificationIdX;
        public Object workItemEndTimeX;
        public Object orderByClauseX;
        public Object pageIndexX;
        public Object pagesizeX;
        public Object eeDateX;
        public Object ssDateX;
        public Object durationX;
        public Object createUserIdX;
        public Object assistantX;
        public Object operatorTypeX;
    }

}
