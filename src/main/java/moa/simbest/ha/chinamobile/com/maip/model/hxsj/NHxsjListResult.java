/*
 * Holds one page of list results: totalPages and totalElements give the counts, and content holds
 * the rows. Each ContentBean row mixes camel-case fields, upper-case keys bound with
 * @SerializedName, and fields ending in X. One response can therefore fill some of them and leave
 * the rest null or at their defaults. Attached files arrive as two lists of
 * MMDetailResult.NmaFileBean.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hxsj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NHxsjListResult {
 
    public int totalPages;
    public int totalElements;

    public List<ContentBean> content;

    public class ContentBean implements Serializable {

        public String id;

        public String workItemId;
        public String processInstId;
        public String processDefName;
        /**
         * processDefId, currentState and parentProcId are int here, so their values must be
         * numeric. A missing value reads as 0, which cannot be told apart from a real 0.
         */
        public int processDefId;
        public String activityDefId;
        public String activityInstName;
        public String workItemStartTime;
        public Object workItemEndTime;
        public boolean removed;
        public boolean enabled;
        public String receiptCode;
        public String receiptTitle;
        public Object notificationId;
        public Object workItemEndTimeX;
        public Object notificationIdX;
        public Object operatorType;
        public Object operatorTypeX;

        /**
         * Upper-case keys bind only to these annotated fields and stay separate from camel-case
         * fields such as createTime and pmInsType.
         */
        @SerializedName("PM_INS_TYPE")
        public String PM_INS_TYPE;
        @SerializedName("CREATOR")
        public String CREATOR;
        @SerializedName("CREATED_TIME")
        public String CREATED_TIME;
        @SerializedName("MODIFIED_TIME")
        public String MODIFIED_TIME;
        @SerializedName("PM_INS_ID")
        public String PM_INS_ID;
        @SerializedName("PM_INS_TITLE")
        public String PM_INS_TITLE;

        public String createUserCode;
        public String createUserName;
        public Object createUserId;
        public String createOrgCode;
        public String createOrgName;
        public Object assistant;
        public String updateTime;
        public int currentState;
        public String startTime;
        public String endTime;
        public int parentProcId;
        public String pmInsType;
        public Object processChName;
        public Object processChNameX;
        public String previousAssistant;
        public String previousAssistantDate;
        public String previousAssistantOrgCode;
        public String previousAssistantOrgName;
        public String previousAssistantName;
        public String participant;
        public Object duration;
        public Object pagesize;
        public Object pageIndex;
        public Object orderByClause;
        public Object ssDate;
        public Object eeDate;
        public String businessKey;
        public String createTime;

        public Object assistantX;
        public Object createUserIdX;
        public Object durationX;
        public Object pagesizeX;
        public Object pageIndexX;
        public Object orderByClauseX;
        public Object ssDateX;
        public Object eeDateX;

        /**
         * drawFiles and files are kept as two separate lists, each of the same file bean type.
         */
        public List<MMDetailResult.NmaFileBean> drawFiles;
        public List<MMDetailResult.NmaFileBean> files;

    }


}
