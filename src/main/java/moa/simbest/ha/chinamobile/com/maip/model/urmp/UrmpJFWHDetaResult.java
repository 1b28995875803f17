/*
 * Holds one parsed detail reply as four separate sections. Gson fills them through public fields,
 * and there is no logic of its own. Datas is a flat record of the item plus two lists, data2
 * entries and attachments. Datas1 maps eleven keys to triples of requireable, display and editable
 * flags. Datas2 maps five keys to a single display flag, and Datas3 carries a list of
 * source-demand records. Nothing is initialized, so any section, list or field the JSON omits
 * stays null, and callers must check each one before dereferencing it.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UrmpJFWHDetaResult {

    @SerializedName("Datas")
    public DatasDTO datas;
    @SerializedName("Datas1")
    public Datas1DTO datas1;
    @SerializedName("Datas2")
    public Datas2DTO datas2;
    @SerializedName("Datas3")
    public Datas3DTO datas3;

    public static class DatasDTO {

        public String id;
        public String sourceProcessInstanceId;
        public String demandOrgId;
        /**
         * Object-typed fields accept any JSON shape. Gson's default handling yields a String, a
         * Double for numbers (3 arrives as 3.0), a Boolean, an ArrayList, a LinkedTreeMap for
         * objects, or null. Callers must test the runtime type before casting.
         */
        public Object demandOrgIds;
        public Object classificationLevel1;
        public Object classificationLevel2;
        public Object classificationLevel3;
        public Object classificationLevel4;
        public Object resourceType;
        public Object resourceTypeName;
        public Object resourceTypeNew;
        public Object resourceTypeNewName;
        /**
         * String-typed fields take JSON strings as they are and turn numbers or booleans into
         * their text, so 2 becomes "2". A JSON object or array here makes Gson throw, and the
         * whole reply fails to parse, unlike the Object fields around it.
         */
        public String businessType;
        public String businessTypeName;
        public Object belongsBudget;
        public Object belongsBudgetName;
        public String demandUrgencyLevel;
        public String processDefinitionKey;
        public String updateDate;
        public Object eeDate;
        public Object ssDate;
        public Object eeOnlineDate;
        public Object ssOnlineDate;
        public Object eePlanDate;
        public Object ssPlanDate;
        public Object pageindex;
        public Object pagesize;
        public Object scheduleId;
        public Object scheduleTitle;
        public String flowType;
        public String code;
        /**
         * createDate and the other date fields stay in whatever text form the server sends.
         * Nothing here parses them, so comparing or formatting them is up to the caller.
         */
        public String createDate;
        public String createUserId;
        public String createUserCode;
        public String createUserName;
        /**
         * Boolean wrappers stay null when the key is absent, which gives three states. Unboxing a
         * null into a boolean throws NullPointerException, so test with
         * Boolean.TRUE.equals(enabled).
         */
        public Boolean enabled;
        public Object updateUserId;
        public Object updateUserCode;
        public Object updateUserName;
        public Object parentId;
        public String title;
        public Object childTitle;
        public Boolean removed;
        public Object createOrgId;
        public Object createOrgName;
        public String demandUserId;
        public String demandName;
        public String demandCode;
        public Object demandCategory;
        public String demandDescribe;
        public String departmentName;
        public String expectComplTime;
        public Object demandStop;
        public Boolean iscg;
        public Object isUrgency;
        public Object periodStart;
        public Object periodEnd;
        public Object usedWorkLoad;
        public Object floorWorkLoad;
        public Object ceilWorkLoad;
        public Object actualWorkload;
        public Object checkType;
        public Object checkTypeName;
        public Object estimateType;
        public Object settleWorkload;
        public Object developUserId;
        public Object developUserCode;
        public Object developUserName;
        public Object chargeUserId;
        public Object chargeUserCode;
        public Object chargeUserName;
        public Object isSpilitAble;
        public Object expertWorkload;
        public Object expertComprehensiveWorkload;
        public Object expertWorkloads;
        public Object estimateWorkload;
        public Boolean isFreeFlow;
        public Object freeFrom;
        public Object demandEstimateAttach;
        public Object demandEstimateConclusion;
        public Object estimateComplTime;
        public Object freeSupportType;
        public Object freeSupportUserCode;
        public Object freeSupportUserName;
        public Object activityEffects;
        public Object resourceWorkTime;
        public Object availableResources;
        public Object suggestion;
        public Object sunkCost;
        public Object developCost;
        public String priority;
        public Object priorityType;
        public Object planSupportDate;
        public Object gratuitySubject;
        public Object gratuitySubjectName;
        public Object costType;
        public Object costTypeName;
        public Object oldTitle;
        public Object demandGoal;
        public Object demandEstimateResult;
        public Object developmentCharacteristics;
        public Object bugOnline;
        public Object functionUseNums;
        public Object functionUseNumsPer;
        public Object orderUserNums;
        public Object importFaultNums;
        public Object seriousFaultNums;
        public Object normalFaultNums;
        public Object complainNums;
        public Object onlineEncryption;
        public Object includeSensitive;
        public Object onlineLocation;
        public Object onlineTime;
        public String businessDepart;
        public String businessDepartName;
        public Object pointerType;
        public Object policyNumber;
        public Object uatOne;
        public Object userTestResult;
        public Object userTestAdvice;
        public Object checkUserCode;
        public Object sheetPages;
        public Object dataSafeNoticeRead;
        public Object contractypecode;
        public Object userTestResultFileId;
        public Object userTestResultFileName;
        public Object userTestResultFilePath;
        public Object userTestResultStartTime;
        public Object userTestResultEndTime;
        public Object authorizeType;
        public Object authorizeFileIds;
        public Object reviewOne;
        public Object checkCosmicApprovalResult;
        public Object cosmicApprovalInfo;
        public Object validDemand;
        public Object decisionFile;
        public Object decisionFileName;
        public Object decisionFileSrc;
        public Object applicableWay;
        public Object isAssess;
        public Object isIll;
        public Object moreThanNinty;
        public Object distributionId;
        public Object dataPeriod;
        public Object indexCaliber;
        public Object isTimely;
        public Object isReput;
        public Object referenceCondition;
        public Object referenceStandard;
        public Object contracCode;
        public Object contracName;
        public Object contracContent;
        /**
         * The underscore and mixed case in contracEntry_Id and contracModel_Id are part of the
         * JSON key and must be kept exactly.
         */
        public Object contracEntry_Id;
        public Object contracModel_Id;
        public Object contracEndTime;
        public Object orgBelongsPart;
        public Object orgClassifyDetailId;
        public Object orgClassifyId;
        public Object satisfaction;
        public String demandSubUserName;
        public String demandSubUserCity;
        public String demandSubUserPhone;
        public String demandSubUserOrg;
        public String demandSubEmail;
        public String demandSubDate;
        public String taskKey;
        public Object functionTestJson;
        public Object tag;
        public Object usertask_rtsp;
        /**
         * Stays null when the reply has no data2 key and becomes an empty list for [], so loops
         * over it need a null guard.
         */
        public List<Data2DTO> data2;
        public List<AttachmentDTO> attachment;

        /**
         * An entry of the data2 list with five String fields and no nesting. The identically
         * shaped Data2DTO in UrmpJTParentDetaResult is a separate type, so an instance of one
         * cannot be assigned to the other.
         */
        public static class Data2DTO {
            public String message;
            public String orgName;
            public String time;
            public String unitName;
            public String userId;
        }

        /**
         * An entry of the attachment list. Its third key is attr2_secret here but attr2 in the
         * parent-detail reply, so the two attachment types do not bind the same JSON even though
         * they otherwise match.
         */
        public static class AttachmentDTO {
            public String attachmentFileName;
            public String attachmentFilePath;
            public String attr2_secret;
            public String id;
        }
    }

    /**
     * Ten of the eleven keys here reuse the names of DatasDTO fields, so a flag triple can be
     * matched to a value by name. haveAreaCode has no matching field in DatasDTO.
     */
    public static class Datas1DTO {

        public DemandUrgencyLevelDTO demandUrgencyLevel;
        public HaveAreaCodeDTO haveAreaCode;
        public BusinessTypeDTO businessType;
        public ExpectComplTimeDTO expectComplTime;
        public DemandSubDateDTO demandSubDate;
        public DemandSubUserNameDTO demandSubUserName;
        public DemandDescribeDTO demandDescribe;
        public BusinessDepartDTO businessDepart;
        public DemandSubUserPhoneDTO demandSubUserPhone;
        public DemandSubEmailDTO demandSubEmail;
        public DemandNameDTO demandName;

        /**
         * The eleven flag types are structurally identical but separate classes, so shared
         * handling cannot take one common type, and a new flag must be added to every class. Each
         * flag is a Boolean wrapper that is null when the server omits it.
         */
        public static class DemandUrgencyLevelDTO {

            public Boolean requireable;
            public Boolean display;
            public Boolean editable;
        }

        public static class HaveAreaCodeDTO {

            public Boolean requireable;
            public Boolean display;
            public Boolean editable;
        }

        public static class BusinessTypeDTO {

            public Boolean requireable;
            public Boolean display;
            public Boolean editable;
        }

        public static class ExpectComplTimeDTO {

            public Boolean requireable;
            public Boolean display;
            public Boolean editable;
        }

        public static class DemandSubDateDTO {

            public Boolean requireable;
            public Boolean display;
            public Boolean editable;
        }

        public static class DemandSubUserNameDTO {

            public Boolean requireable;
            public Boolean display;
            public Boolean editable;
        }

        public static class DemandDescribeDTO {

            public Boolean requireable;
            public Boolean display;
            public Boolean editable;
        }

        public static class BusinessDepartDTO {

            public Boolean requireable;
            public Boolean display;
            public Boolean editable;
        }

        public static class DemandSubUserPhoneDTO {

            public Boolean requireable;
            public Boolean display;
            public Boolean editable;
        }

        public static class DemandSubEmailDTO {

            public Boolean requireable;
            public Boolean display;
            public Boolean editable;
        }

        public static class DemandNameDTO {

            public Boolean requireable;
            public Boolean display;
            public Boolean editable;
        }
    }

    /**
     * Each of the five keys maps to an object holding only a display flag. A missing object and a
     * missing flag both end up null, so reading datas2.audit.display needs two null checks.
     */
    public static class Datas2DTO {

        public BasicinfoDTO basicinfo;
        public AuditDTO audit;
        public SourceDemandDTO sourceDemand;
        public AuditlistDTO auditlist;
        public TopbtnDTO topbtn;

        public static class BasicinfoDTO {

            public Boolean display;
        }

        public static class AuditDTO {

            public Boolean display;
        }

        public static class SourceDemandDTO {

            public Boolean display;
        }

        public static class AuditlistDTO {

            public Boolean display;
        }

        public static class TopbtnDTO {

            public Boolean display;
        }
    }

    /**
     * Wraps a single list, so reading datas3.sourceDemands needs null checks on both datas3 and
     * the list.
     */
    public static class Datas3DTO {

        public List<SourceDemandsDTO> sourceDemands;

        /**
         * A flat record for each source demand. startTime, endTime, taskStartTime and duration are
         * plain Strings, so any arithmetic on them needs explicit parsing by the caller.
         */
        public static class SourceDemandsDTO {
            public String id;
            public Object isparent;
            public Object pagesize;
            public Object pageindex;
            public Object mobileshow;
            public String title;
            public Object ssDate;
            public String updateTime;
            public Object eeDate;
            public Boolean enabled;
            public Boolean removed;
            public String code;
            /**
             * act_parentId keeps its underscore because the field name is the JSON key.
             */
            public String act_parentId;
            public String duration;
            public String startTime;
            public String chargeUserCode;
            public Object developUserCode;
            public String demandUserName;
            public String demandUserId;
            public String demandOrgId;
            public String createOrgName;
            public String createUserName;
            public String createUserId;
            public String createUserCode;
            public String processDefinitionName;
            public String processDefinitionId;
            public String startActivityName;
            public Object taskOwner;
            public String taskAssignee;
            public Object endActivityName;
            public String endActivityId;
            /**
             * isStop is a String while iscg, enabled and removed are Boolean. A JSON true arriving
             * here is stored as the text "true", so compare strings rather than unboxing.
             */
            public String isStop;
            public Object previousAssignee;
            public Object previousAssigneeName;
            public Object previousAssigneeDate;
            public Object previousAssigneeUniqueCode;
            public Object previousAssigneeOrgId;
            public Object previousAssigneeOrgName;
            public Object delegationState;
            public Object changeTimes;
            public Object changeStatus;
            public String createTime;
            public String demandUrgencyLevel;
            public String createOrgId;
            public String endTime;
            public String businessKey;
            public String taskStartTime;
            public String taskKey;
            public String taskName;
            public String processInstanceId;
            public String executionId;
            public String taskId;
            public String processDefinitionKey;
            public String startActivityId;
            public Boolean iscg;
            public String onclick;
        }
    }
}
