/*
 * Models one activity's configuration within a process: ids and names, edit and save flags, and
 * the decisions offered at that step. It also holds leader-audit decision settings with optional
 * special entries, countersign results and an undertake-type map. Decision options therefore come
 * in two shapes, UsProcessDecisionsBean and ManagerConfig, which share fields such as decisionId,
 * decisionName, targetActivityDefId and defaultOpinion. Only UsProcessDecisionsBean is a static
 * nested class; each other nested type is an inner class bound to an enclosing instance.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import java.io.Serializable;
import java.util.List;

public class AndDocOpintionResult {

    /**
     * id: d5bd40def8a14ce7977b2172031b540e
     * enabled: true
     * createdTime: 2017-08-25 00:00:00
     * modifier: 0c3a68c2446b46989fc7a74131c75535
     * modifiedTime: 2018-03-15 20:17:17
     * boProcessDefId: 0cb8ef23f1f34b8cb7bfb3ec4cd74e19
     * processDefId: 1205a14c2f5541ac8f9de6b33bc5a190
     * displayOrder: null
     * activityDefId: _TI0Rvq9XEeW9wPzoCjdLUw#node2
     * activityDefName: 部门会签
     * activityShowType: 1
     * isEditPage: true
     * activityConfigMap : {"undertakeType":"decision"}
     */

    public Object ssDate;
    public String activityDefId;
    public Object eeDate;
    public String modifiedTime;
    public String processDefName;
    public String creator;
    public boolean isActivitySpecial;
    public String id;
    /**
     * An int cannot hold null, so when no value is set this reads 0.
     */
    public int displayOrder;
    /**
     * Object-typed fields such as ssDate, eeDate, removedTime and the paging values accept any
     * shape; check the runtime type before using them.
     */
    public Object removedTime;
    public String boProcessDefId;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String activityShowType;
    public boolean enabled;
    public String processDefType;

    public String processDefId;
    public boolean isEditPage;
    public String modifier;
    public String activityDefName;
    public String createdTime;

    public boolean isSaveSendInfo;
    public Object usProManagerAuditConfig;
    /**
     * Each entry is one configured decision with its target activity, opinion group and optional
     * special list.
     */
    public List<ManagerConfig> managerAuditConfigList; // 领导审核配置
    /**
     * A single object holding a sign count and a list of records. This differs from
     * AndDocDetailResult, where noPass is a list of flat records.
     */
    public noPassBean noPass; // 会签信息
    public Object activityConfig;
    /**
     * Holds only undertakeType; any other keys in this map have no field to bind to.
     */
    public activityConfigMapObj activityConfigMap;


    /**
     * The decision options offered at this activity.
     */
    public List<UsProcessDecisionsBean> usProcessDecisions;

    /**
     * Declared static, so it can be created without an enclosing AndDocOpintionResult, unlike the
     * other nested types here.
     */
    public static class UsProcessDecisionsBean {
        /**
         * id: 49c3e7a6b91941f08e80ede5641b64ec
         * enabled: true
         * creator: 11e62abb06064bca871f388977a36b82
         * createdTime: 2015-03-10 19:06:19
         * modifier: 0c3a68c2446b46989fc7a74131c75535
         * modifiedTime: null
         * boProcessDefId: 2bd061a5bc7340c694b88f70366d2c2a
         * displayOrder: 0
         * activityConfigId: 49c3e7a6b91941f08e80ede5641b64ec
         * type: 1
         * decisionConfig: agree,送下一流程
         * decisionId: -1
         * decisionName: 无意见
         * nextActivityParam: _HBI0Rq9XEeF9wPzoCjdLUw#sub1
         * targetActivityDefId: _HBI0Rq9XEeF9wPzoCjdLUw#sub1
         * groupId: null
         */

        public String id;
        public boolean enabled;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public String boProcessDefId;
        public int displayOrder;
        public String activityConfigId;
        public String type;
        public String decisionConfig;
        public String decisionId;
        public String decisionName;
        public String nextActivityParam;
        public String targetActivityDefId;
        public String groupId;

        public String groupName; // 意见分组名称

        /**
         * Boxed Boolean, so null here means not set, which is distinct from false; isSelect and
         * isGroupByMobile behave the same way.
         */
        public Boolean isRefund; // 是否退回意见
        public String defaultOpinion; // 默认意见
        public boolean isConclusiveOpinion; // 是否需显示会签结论
        public boolean isControllerIssue;
        public Boolean isSelect;
        public Boolean isGroupByMobile;
        public Object pagesize;
    }

    /**
     * One extra option attached to a ManagerConfig through specialList. It repeats the decision,
     * target and default-opinion fields and adds singType and userType.
     */
    public class Special implements Serializable {
        public String type;
        public String decisionId; // 意见ID
        public String decisionName; // 意见名称
        public String singType;
        public String nextActivityParam;
        public String targetActivityDefId;
        public String userType;
        public String groupName; // 分组名称
        public String defaultOpinion; // 默认意见
    }

    /**
     * A leader-audit decision option. Beyond UsProcessDecisionsBean's fields, it adds singType,
     * userType, decisionType and a list of Special entries.
     */
    public class ManagerConfig {

        /**
         * decisionConfig: agree9__null
         * decisionId: 6e0d2e8586354714a73b2bfa223a867d
         * decisionName: 同意提交承办部门发布
         * nextActivityParam: _ib_WAP2qRXWtzsnpj.AZw#node2
         * targetActivityDefId: _ib_WAP2qRXWtzsnpj.AZw#node2
         * isConclusiveOpinion: false
         * groupName: 承办意见
         * isControllerIssue: false
         */


        public String decisionConfig;
        public String decisionId;
        public String decisionName;
        public String nextActivityParam;
        public String targetActivityDefId;// 指定发送对象
        public boolean isConclusiveOpinion; // 是否需显示会签结论
        public String groupName; // 意见分组名称
        public boolean isControllerIssue;
        public String singType;
        public String defaultOpinion; // 默认意见
        public String userType;

        /**
         * isSelect and isRefund are boxed, so null is possible alongside true and false.
         */
        public Boolean isSelect;
        public Boolean isRefund; // 是否退回

        public String type;
        public String decisionType;

        public List<Special> specialList;
    }

    /**
     * signCount is a boxed Integer and may be null. noPassInfo holds one record per countersigning
     * organization.
     */
    public class noPassBean {

        public Integer signCount;
        public List<noPassInfoBean> noPassInfo;
    }

    /**
     * The same sixteen fields as AndDocDetailResult.noPassBean, but a different class, so one
     * cannot be assigned to the other.
     */
    public class noPassInfoBean {
        public String id;
        public String pmInsId;
        public String orgCode;
        public String modifier;
        public String modifiedTime;
        public String taskId; // 任务ID
        public String signContent; // 会签结论
        public String orgDisplayName;
        public String processInstId;
        public boolean enabled;
        public int signCount;
        public String signActivityDefId;
        public String orgName;
        public boolean isSignPass; // 是否同意
        public String createdTime;
        public String creator;
    }

    /**
     * Typed holder for the activityConfigMap object.
     */
    public class activityConfigMapObj {
        public String undertakeType;
    }
}
