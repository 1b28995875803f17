package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import java.util.List;

/**
 * Settings for one process activity, with the decisions that can be taken at it held in
 * usProcessDecisions.
 */
public class AndDocDecisionResult {


    /**
     * id: f8969f81400640c885a1e89ff3109c0b
     * enabled: true
     * creator: 11e62abb06064bca871f388977a36b82
     * createdTime: 2015-03-10 15:58:14
     * modifier: 11e62abb06064bca871f388977a36b82
     * modifiedTime: 2016-07-23 19:22:22
     * boProcessDefId: 2bd061a5bc7340c694b88f70366d2c2a
     * processDefType: APP / APP_AUTO
     * processDefId: 03c4736f1dd844f1beebb5b5ebef0ef0
     * displayOrder: 0
     * activityDefId: _TI0Rvq9XEeW9wPzoCjdLUw#node1
     * activityDefName: 部门领导审批
     * activityShowType: 1
     * isActivitySpecial: false
     * isEditPage: true
     * usProcessDecisions : []
     */

    public String id;
    public boolean enabled;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public String boProcessDefId;
    public String processDefType;
    public String processDefId;
    public int displayOrder;
    public String activityDefId;
    public String activityDefName;
    public String activityShowType;
    public boolean isActivitySpecial;
    public boolean isEditPage;
    /**
     * Not listed in the sample above; it stays null whenever the server leaves it out.
     */
    public String processDefName;

    /**
     * id: f8969f81400640c885a1e89ff3109c0b
     * enabled: true
     * creator: 11e62abb06064bca871f388977a36b82
     * createdTime: 2015-03-10 15:58:14
     * modifier: 11e62abb06064bca871f388977a36b82
     * modifiedTime: 2016-07-23 19:22:22
     * boProcessDefId: 2bd061a5bc7340c694b88f70366d2c2a
     * displayOrder: 0
     * activityConfigId: f8969f81400640c885a1e89ff3109c0b
     * type: 1
     * decisionConfig: agree
     * decisionId: -1
     * decisionName: 无意见
     * defaultOpinion: null
     * nextActivityParam: null
     * targetActivityDefId: null
     * isConclusiveOpinion: false
     * groupId: null
     * orgCodes: null
     * isControllerIssue: false
     * decsionShowType: 1
     * showConclusiveOpinion: false
     */

    public List<UsProcessDecisions> usProcessDecisions;


    /**
     * One selectable decision; decisionId -1 in the sample stands for the no-opinion choice.
     */
    public class UsProcessDecisions {

        /**
         * Not part of the response; this is UI state set locally and it starts out unselected on
         * every parse.
         */
        public boolean selected = false;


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
        public String defaultOpinion;
        public String nextActivityParam;
        public String targetActivityDefId;
        public boolean isConclusiveOpinion;
        public String groupId;
        public String orgCodes;
        public boolean isControllerIssue;
        public String decsionShowType;
        public boolean showConclusiveOpinion;
    }
}
