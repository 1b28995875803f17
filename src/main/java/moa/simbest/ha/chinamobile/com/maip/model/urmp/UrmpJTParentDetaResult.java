/*
 * Holds a parsed parent-detail reply with the same four-section layout as the detail reply, filled
 * by Gson from the keys Datas through Datas3. It carries no logic. Datas holds the parent record
 * with its data2 entries and attachments, Datas1 and Datas2 hold Boolean flag groups, and Datas3
 * lists source-demand records. Many workload and date fields are String here where the detail
 * reply uses Object, so a JSON object or array in such a field makes parsing fail instead of being
 * accepted.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UrmpJTParentDetaResult {

    @SerializedName("Datas")
    public DatasDTO datas;
    @SerializedName("Datas1")
    public Datas1DTO datas1;
    @SerializedName("Datas2")
    public Datas2DTO datas2;
    @SerializedName("Datas3")
    public Datas3DTO datas3;

    /**
     * 父需求基本信息
     */
    public static class DatasDTO {

        /**
         * actualWorkload and the other workload fields are String here, so a numeric value arrives
         * as text. For example, 12.5 becomes "12.5" and must be parsed before any sum.
         */
        public String actualWorkload;
        public String processDefinitionKey;
        public String updateDate;
        public String eeDate;
        public String ssDate;
        public Object pageindex;
        public Object pagesize;
        public String bizType;
        public String id;
        public String code;
        public String createDate;
        public String createUserId;
        public String createUserCode;
        public String createUserName;
        public Boolean enabled;
        public String updateUserId;
        public String updateUserCode;
        public String updateUserName;
        public Object isSpilitAble;
        public String estimateWorkload;
        public Boolean removed;
        public Boolean iscg;
        public String title;
        public String demandOrgId;
        public String reqSubmitDate;
        public String reqCode;
        public String reqSubmitOrgan;
        public String reqSubmitUser;
        public String reqBusiType;
        public String reqDirector;
        public String reqFirstApproval;
        public String ceilWorkLoad;
        public String floorWorkLoad;
        public String settleWorkload;
        public String estimateFinishDate;
        /**
         * developmentCharacteristics, distributionId and the other Object fields accept any JSON
         * shape, and numbers arrive as Double.
         */
        public Object developmentCharacteristics;
        public String planSupportDate;
        public String reqDetailDesc;
        public String demandUrgencyLevel;
        public String onlineTime;
        public String belongsBudget;
        public String chargeUserId;
        public Object chargeUserCode;
        public String chargeUserName;
        public String developUserId;
        public Object developUserCode;
        public Object developUserName;
        public String expertWorkload;
        public String expertComprehensiveWorkload;
        public String expertWorkloads;
        public String estimateType;
        public Object createOrgId;
        public String createOrgName;
        public String belongsBudgetName;
        public String demandUserId;
        public String departmentName;
        public String reqName;
        public String reqCustomerType;
        public Object distributionId;
        public Object contracName;
        public Object reqTaskissuerOrg;
        public Object reqTaskissuer;
        public String contracCode;
        public String contracEndTime;
        /**
         * contracModel_Id is Object while contracEntry_Id is String. Both keep the underscore,
         * which is part of the JSON key.
         */
        public Object contracModel_Id;
        public String contracContent;
        public String contracEntry_Id;
        public String letterNumber;
        public String reqVerType;
        public String reqOtherBusiType;
        public String contractypecode;
        public String supportOrg;
        /**
         * usertask_rtsp and fileInfo are String here, whereas the detail reply types usertask_rtsp
         * as Object. A non-text value makes the whole parse fail.
         */
        public String usertask_rtsp;
        public String fileInfo;
        /**
         * data2 and attachment stay null when their keys are missing, so iterate only after a null
         * check.
         */
        public List<Data2DTO> data2;
        public List<AttachmentDTO> attachment;

        /**
         * Has the same five String keys as the detail reply's Data2DTO but is a separate class, so
         * values must be copied field by field between the two.
         */
        public static class Data2DTO {
            public String message;
            public String orgName;
            public String time;
            public String unitName;
            public String userId;
        }

        /**
         * Uses the key attr2 where the detail reply's attachment uses attr2_secret.
         */
        public static class AttachmentDTO {
            public String attachmentFileName;
            public String attachmentFilePath;
            public String attr2;
            public String id;
        }
    }

    /**
     * Of these eleven keys, only demandUrgencyLevel also names a field of this reply's DatasDTO.
     * The others have no counterpart in the parent record.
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
         * Each of these eleven classes has the same three Boolean flags, null when omitted. They
         * are distinct types, so a change to the flag set must be repeated in all of them.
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
     * Five objects with one display flag each; both the object and its flag may be null.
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
     * Wraps the sourceDemands list; both the wrapper and the list can be null.
     */
    public static class Datas3DTO {

        public List<SourceDemandsDTO> sourceDemands;

        /**
         * Declares the same 56 field names and types as the detail reply's SourceDemandsDTO, in
         * another order. Gson binds by name, so the order has no effect, but the two classes are
         * still distinct types.
         */
        public static class SourceDemandsDTO {

            public String id;
            public Boolean iscg;
            /**
             * isStop is text while iscg, removed and enabled are Boolean. A JSON boolean sent for
             * isStop is stored as "true" or "false".
             */
            public String isStop;
            public Object pagesize;
            public Object pageindex;
            public Object mobileshow;
            public String title;
            public String endActivityId;
            public String updateTime;
            public String onclick;
            public Boolean removed;
            public String code;
            public String act_parentId;
            public String duration;
            public String startTime;
            public String demandUrgencyLevel;
            public String demandUserName;
            public String demandUserId;
            public String demandOrgId;
            public String taskAssignee;
            public String createUserName;
            public String createUserId;
            public String createUserCode;
            public String processDefinitionName;
            public String processDefinitionId;
            public String startActivityName;
            public Object taskOwner;
            public String processDefinitionKey;
            public String processInstanceId;
            public String executionId;
            public String taskId;
            public Object endActivityName;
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
            public Boolean enabled;
            public String taskKey;
            public String endTime;
            public String startActivityId;
            public String chargeUserCode;
            public String businessKey;
            public Object isparent;
            public Object ssDate;
            public Object eeDate;
            public String taskStartTime;
            public String createOrgName;
            public String createOrgId;
            public String taskName;
            public Object developUserCode;
        }
    }
}
