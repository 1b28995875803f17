/*
 * Holds the values behind a project detail view in three groups of public fields, with no methods.
 * Datas carries the record's own values with its nested apply rows, data2 rows and attachments.
 * Datas1 carries display, editable and requireable flags for each named field, and Datas2 carries
 * one display flag per section. Every class is a static nested class with only Java's default
 * constructor, so values arrive solely by assigning the public fields, and readers take them
 * straight from those fields. Unset int and boolean fields read as 0 and false; unset Object,
 * String and List fields read as null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:  Urmp项目详情查看页面
 */
public class UrmpYWDetailResult {

    /**
     * Null until assigned, so code reading the record must check it before reaching into its
     * fields or lists.
     */
    public DatasDTO Datas;
    /**
     * Each named field points at its own flag object, and any of them can be null, in which case
     * that field has no display, editable or requireable value at all.
     */
    public Datas1DTO Datas1;
    /**
     * A null section object leaves that section's flag undefined rather than false.
     */
    public Datas2DTO Datas2;

    /**
     * Values of one record. Fields typed Object can hold any value or null, so readers must cast
     * or convert them. Fields typed int or boolean can never be null and fall back to 0 or false
     * when never set, so an id of 0 cannot be told apart from a missing one.
     */
    public static class DatasDTO {

        public Object actid;
        public Object attachmentFileDescribe;
        public Object attachmentFileId;
        public Object attachmentFileName;
        public Object attachmentFilePath;
        public Object attachmentFileType;
        public String code;
        public String contracModel_Id;
        public String contracName;
        public String contracCode;
        public String createDate;
        public Object createOrgId;
        public Object createOrgName;
        public int createUserId;
        public String createUserName;
        public String createUserCode;
        public int demandOrgId;
        public Object demandCode;
        public Object demandUrgencyLevel;
        public int demandUserId;
        public Object eeDate;
        public boolean enabled;
        public String id;
        public Object isEnd;
        public String onlineTimeConsuming;
        public Object onLineResults;
        public Object onLineTime;
        public boolean iscg;
        public Object orgName;
        public Object orgCode;
        public Object orgIds;
        public Object pagesize;
        public Object pageindex;
        public String planUptime;
        public String riskAssessmentResults;
        public boolean removed;
        public Object ssDate;
        public String updateDate;
        public int updateUserId;
        public String updateUserName;
        public String title;
        public String updateUserCode;
        public Object userId;
        public String userPhone;
        public String vendorInfoName;
        public String attachmentString;
        public Object processInstanceId;
        public Object processDefinitionKey;
        public Object taskKey;
        public Object taskId;
        /**
         * These three lists are null rather than empty when unset, so loops over them need a null
         * check first.
         */
        public List<ApplyDTO> apply;
        public List<Data2DTO> data2;
        public List<AttachmentDTO> attachment;
        public Object detailSum;

        /**
         * One entry of the record's apply list. It repeats the record's audit fields and carries
         * its own header object. Workloads and dates are kept as strings, so any arithmetic or
         * date comparison must parse them first.
         */
        public static class ApplyDTO {

            public int id;
            public int actId;
            public boolean removed;
            public boolean enabled;
            public String createDate;
            public String createUserCode;
            public String createUserName;
            public String updateDate;
            public String updateUserCode;
            public String updateUserName;
            public Object pagesize;
            public Object pageindex;
            public Object ssDate;
            public Object eeDate;
            public int createUserId;
            public int updateUserId;
            public int headerId;
            public int demandOrgId;
            public String demandCode;
            public String demandTitle;
            public String demandSubUserOrg;
            public String demandSubUserName;
            /**
             * The three TP values are ints rather than booleans and are read as numbers; an unset
             * one reads as 0.
             */
            public int isChargeUserTP;
            public int isDemandProposerTP;
            public int isManufacturerTP;
            public String estimateWorkload;
            public Object onLineResults_d;
            public String demandSubUserPhone;
            public Object onLineDescribe;
            public String expectComplTime;
            public String checkWorkload;
            public String expertWorkload;
            public String planSupportDate;
            public String planSupportload;
            public String startTime;
            /**
             * Header of this entry; its class gives a fixed type only to id, so every other value
             * must be cast when read.
             */
            public HeaderDTO header;

            /**
             * Carries the same keys as DatasDTO with nearly every type loosened to Object. Here
             * apply and attachment are single Object values, not DatasDTO's typed lists, so code
             * written for those lists cannot be applied to them without casting.
             */
            public static class HeaderDTO {

                public int id;
                public Object removed;
                public Object enabled;
                public Object createDate;
                public Object createUserCode;
                public Object createUserName;
                public Object updateDate;
                public Object updateUserCode;
                public Object updateUserName;
                public Object pagesize;
                public Object pageindex;
                public Object ssDate;
                public Object eeDate;
                public Object createOrgId;
                public Object createOrgName;
                public Object createUserId;
                public Object updateUserId;
                public Object code;
                public Object actid;
                public Object title;
                public Object contracModel_Id;
                public Object contracName;
                public Object contracCode;
                public Object vendorInfoName;
                public Object apply;
                public Object attachment;
                public Object attachmentFileDescribe;
                public Object attachmentFileId;
                public Object attachmentFileName;
                public Object attachmentFilePath;
                public Object attachmentFileType;
                public Object riskAssessmentResults;
                public Object onLineResults;
                public Object onlineTimeConsuming;
                public Object onLineTime;
                public Object planUptime;
                public Object demandOrgId;
                public Object demandCode;
                public Object demandUrgencyLevel;
                public Object iscg;
                public Object demandUserId;
                public Object userId;
                public Object userPhone;
                public Object isEnd;
                public Object taskKey;
                public Object taskId;
                public Object orgCode;
                public Object orgName;
                public Object orgIds;
                public Object detailSum;
                public Object processInstanceId;
                public Object processDefinitionKey;
                /**
                 * A wildcard list: its elements can only be read as Object, and nothing but null
                 * can be added through this reference.
                 */
                public List<?> detail;
            }
        }

        /**
         * Row of the record's data2 list; all five values, time included, are plain strings.
         */
        public static class Data2DTO {

            public String userId;
            public String unitName;
            public String time;
            public String message;
            public String orgName;
        }

        /**
         * The only class here that implements Serializable, so an attachment can pass through Java
         * serialization on its own. It declares no serialVersionUID, so the JVM derives one from
         * the class shape, and changing the fields makes copies serialized earlier unreadable.
         * attachmentFileDescribe is an Object and must hold a serializable value or null;
         * otherwise writing the attachment throws NotSerializableException.
         */
        public static class AttachmentDTO  implements Serializable {
            public String attachmentFileId;
            public String attachmentFileName;
            public String attachmentFilePath;
            public String attachmentFileType;
            public String attachmentFileTypeName;
            public Object attachmentFileDescribe;
        }
    }

    /**
     * Each field is named after a field of the record and points at its own flag class. Every one
     * of those classes has the same three booleans, and all three stay false until set.
     */
    public static class Datas1DTO {

        public TitleDTO title;
        public OrdbtnDTO ordbtn;
        public ContracModelIdDTO contracModel_Id;
        public ContracNameDTO contracName;
        public ContracCodeDTO contracCode;
        public OnlineTimeConsumingDTO onlineTimeConsuming;
        public OnLineTimeDTO onLineTime;
        public OnLineResultsDDTO onLineResults_d;
        public PlanUptimeDTO planUptime;
        public OnLineDescribeDTO onLineDescribe;
        public EvaluationTableDTO evaluationTable;
        public RiskAssessmentResultsDTO riskAssessmentResults;
        public DemandTitleDTO demandTitle;
        public IsDemandProposerTPDTO isDemandProposerTP;
        public OnLineResultsDTO onLineResults;
        public IsChargeUserTPDTO isChargeUserTP;
        public IsManufacturerTPDTO isManufacturerTP;

        /**
         * display, editable and requireable are independent booleans, so nothing here stops a
         * field from being required while hidden, or editable while not displayed.
         */
        public static class TitleDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class OrdbtnDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class ContracModelIdDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class ContracNameDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class ContracCodeDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class OnlineTimeConsumingDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class OnLineTimeDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class OnLineResultsDDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class PlanUptimeDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class OnLineDescribeDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class RiskAssessmentResultsDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class DemandTitleDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class DemandCodeDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class DemandSubUserNameDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class DemandSubUserOrgDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class IsDemandProposerTPDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class OnLineResultsDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class IsChargeUserTPDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class IsManufacturerTPDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class EvaluationTableDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }
    }

    /**
     * One nested object per section, each holding a single display flag that is false until set.
     */
    public static class Datas2DTO {

        public TopbtnDTO topbtn;
        public DemandListDTO demandList;
        public RequirementTestReportDTO requirementTestReport;
        public RiskAssessmentDTO riskAssessment;
        public BasicDTO basic;
        public ApprovalLogDTO approvalLog;

        /**
         * Unlike the Datas1 flag classes, these hold only display and have no editable or
         * requireable value.
         */
        public static class TopbtnDTO {

            public boolean display;
        }

        public static class DemandListDTO {

            public boolean display;
        }

        public static class RequirementTestReportDTO {

            public boolean display;
        }

        public static class RiskAssessmentDTO {

            public boolean display;
        }

        public static class BasicDTO {

            public boolean display;
        }

        public static class ApprovalLogDTO {

            public boolean display;
        }
    }
}
