/*
 * Response-shaped holder in three parts: Datas carries one detailed record, while Datas1 and
 * Datas2 carry per-section flags. Datas1 gives named inputs display, editable and requireable
 * switches, and Datas2 gives named page blocks a single display switch. Nothing here reads the
 * flags, so code that renders a screen must look up each part itself and cope with any of the
 * three being null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.util.List;

public class UrmpDPEDetailResult {

    /**
     * Each of the three parts stays null when never assigned, so check before dereferencing.
     */
    public DatasDTO Datas;
    public Datas1DTO Datas1;
    public Datas2DTO Datas2;

    /**
     * Mixes primitive and wrapper types: double and boolean fields default to 0.0 and false, while
     * Boolean, String and Object fields default to null. A null Boolean auto-unboxed in a
     * condition such as if (isTimely) throws NullPointerException, so compare with
     * Boolean.TRUE.equals(...) instead.
     */
    public static class DatasDTO {

        public String activityEffects;
        public double actualWorkload;
        public String additionalFunctionInfoStatue;
        public String applicableWay;
        public Object attachment;
        public Object availableResources;
        public String bearWay;
        public String bearWayName;
        public String belongsBSName;
        public String belongsBudget;
        public String belongsBudgetName;
        /**
         * bugOnline is a wrapper Boolean, so it has three states: true, false, and null when
         * unset.
         */
        public Boolean bugOnline;
        public Object businessDepart;
        public Object businessDepartCharge;
        public String businessDepartChargeName;
        public String businessDepartInfo;
        public String businessType;
        public String businessTypeName;
        /**
         * ceilWorkLoad and floorWorkLoad are independent doubles, and nothing here enforces any
         * relation between them.
         */
        public double ceilWorkLoad;
        public String chargeFeedback;
        public String chargeName;
        public String chargePhone;
        public String chargeUserCode;
        public String chargeUserId;
        public String chargeUserName;
        public String checkTypeName;
        public String code;
        public Object communicateQuality;
        public String complainNums;
        public Object contracCode;
        public String contracContent;
        public String contracEndTime;
        public String contracEntry_Id;
        public String contracModel_Id;
        public String contracName;
        public String contractypecode;
        public String createDate;
        public Object createOrgId;
        public Object createOrgName;
        public String createUserCode;
        public String createUserId;
        public String createUserName;
        /**
         * List of Data2DTO entries, each a flat set of five strings. It is null when unset and
         * keeps the order it was given.
         */
        public List<Data2DTO> data2;
        public Object decisionFile;
        public Object decisionFileName;
        public Object decisionFileSrc;
        public Object demandAchieveQuality;
        public String demandClass;
        public String demandClassInfo;
        public String demandCode;
        public String demandDescribe;
        public String demandEstimateAttach;
        public Object demandEstimateConclusion;
        public String demandEstimateConclusionInfo;
        public String demandEstimateResult;
        public String demandFrom;
        public String demandFromName;
        public String demandName;
        public String demandNature;
        public String demandNatureInfo;
        public String demandOrgId;
        public Object demandOrgIds;
        public String demandOrgName;
        public Boolean demandStop;
        public String demandSubDate;
        public String demandSubEmail;
        public String demandSubUserCity;
        public String demandSubUserName;
        public String demandSubUserOrg;
        public String demandSubUserPhone;
        public String demandUrgencyLevel;
        public String demandUserId;
        public String demandUserName;
        public String demandUserPhone;
        public String departmentName;
        public double developCost;
        public String developUserCode;
        public String developUserId;
        public String developUserName;
        public String developmentCharacteristics;
        public String distributionId;
        public Object eeDate;
        public Object eeOnlineDate;
        public Object eePlanDate;
        public boolean enabled;
        public String estimateComplTime;
        public String estimateType;
        public double estimateWorkload;
        public String expectComplTime;
        /**
         * Typed double here but String in UrmpCAInfoDetailResult, so values from the two classes
         * need conversion before being compared.
         */
        public double expertComprehensiveWorkload;
        public double expertWorkload;
        /**
         * Object here, while UrmpDPEPingguResult declares a field of the same name as double; cast
         * only after checking the runtime type.
         */
        public Object expertWorkloads;
        public double floorWorkLoad;
        public String fromYZORJZ;
        public String functionClass;
        public String functionClassName;
        /**
         * Ordered list of FunctionPointsDTO. orderNums inside each entry is a String, so sorting
         * by it numerically needs parsing, because "10" sorts before "9" as text.
         */
        public List<FunctionPointsDTO> functionPoints;
        public Object functionTestJson;
        public String functionUseNums;
        public String functionUseNumsPer;
        public String gratuitySubjectName;
        /**
         * id is a String in this record, unlike the int id in UrmpDPEPingguResult and
         * UrmpDqSubmitAllData.
         */
        public String id;
        public String importFaultNums;
        public Boolean isBlur;
        public Boolean isIll;
        public Boolean isImportant;
        public Object isMessageTemp;
        public String isMessageTempInfo;
        public Boolean isReput;
        public Object isSpilitAble;
        public Boolean isTimely;
        public Boolean isTimelyNew;
        /**
         * iscg is a primitive boolean, so unlike the neighbouring Boolean flags it is never null
         * and reads false when unset.
         */
        public boolean iscg;
        public String modelContent;
        public Boolean moreThanNinty;
        public String normalFaultNums;
        public String onlineTime;
        public Object operationEasiness;
        public String orderUserNums;
        public String orgClassifyDetailId;
        public String orgClassifyId;
        public Object pageindex;
        public Object pagesize;
        public Object parentId;
        public String periodEnd;
        public String periodStart;
        public String planEndTime;
        public String planStartTime;
        public String planSupportDate;
        public Object pointerType;
        public String policyNumber;
        public String prefix;
        public Object processDefinitionKey;
        public String processInstanceIdOld;
        public String referenceCondition;
        public String referenceStandard;
        /**
         * removed and enabled are separate primitives; both default to false and nothing here ties
         * one to the other.
         */
        public boolean removed;
        public String resourceTypeName;
        public Boolean reviewOne;
        public String satisfaction;
        public String satisfactionNew;
        public String seriousFaultNums;
        public String serviceClass;
        public String serviceClassName;
        public double settleWorkload;
        public String sheetPages;
        public Object ssDate;
        public Object ssOnlineDate;
        public Object ssPlanDate;
        public String suggestion;
        public String sunkCost;
        public String tag;
        public String title;
        public Boolean uatOne;
        public String updateDate;
        public String updateUserCode;
        public String updateUserId;
        public String updateUserName;
        public String urgencyLevel;
        public String urgencyLevelInfo;
        public double usedWorkLoad;
        public Object userManagerTestResultFileId;
        public String userTestAdvice;
        public Object userTestFeedBackTime;
        public Object userTestJson;
        public String userTestResult;
        public String userTestResultEndTime;
        public Object userTestResultFileId;
        public Object userTestResultFileName;
        public Object userTestResultFilePath;
        public String userTestResultStartTime;
        public String usertask_rtsp;
        public Boolean validDemand;

        /**
         * Same five string fields as Data2DTO in UrmpFBDetailResult, but a distinct type, so an
         * instance of one cannot be assigned to the other.
         */
        public static class Data2DTO {

            public String message;
            public String orgName;
            public String time;
            public String unitName;
            public String userId;
        }

        public static class FunctionPointsDTO {

            public String checkStandard;
            public String description;
            public String orderNums;
        }
    }

    /**
     * Seven nested classes, each with the same display, editable and requireable flags as
     * UrmpControllerEntity, yet each a separate type. Code that handles them generically must
     * repeat the logic per class or copy the values across. Every field is null until assigned,
     * and a null entry gives no flag values at all.
     */
    public static class Datas1DTO {

        public DemandEstimateAttachDTO demandEstimateAttach;
        public DemandEstimateResultDTO demandEstimateResult;
        public FunctionUseNumsDTO functionUseNums;
        public FunctionUseNumsPerDTO functionUseNumsPer;
        public ActivityEffectsDTO activityEffects;
        public OrderUserNumsDTO orderUserNums;
        public DemandEstimateConclusionDTO demandEstimateConclusion;

        /**
         * Like its six siblings, all three flags default to false, so an entry that is created but
         * never filled reads as not displayed, not editable and not required.
         */
        public static class DemandEstimateAttachDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class DemandEstimateResultDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class FunctionUseNumsDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class FunctionUseNumsPerDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class ActivityEffectsDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class OrderUserNumsDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }

        public static class DemandEstimateConclusionDTO {

            public boolean display;
            public boolean editable;
            public boolean requireable;
        }
    }

    /**
     * Holds single-flag entries. Twelve of its fields share the YnbasicinfoDTO type, so one class
     * serves every basic-info block, and the other three fields each have their own one-flag
     * class.
     */
    public static class Datas2DTO {

        public YnbasicinfoDTO ynbasicinfo;
        public TopbtnDTO topbtn;
        public AuditlistDTO auditlist;
        public AuditDTO audit;
        /**
         * nbbasicinfo through yxbasicinfo reuse YnbasicinfoDTO. A missing block stays null rather
         * than reading display as false, so check for null first.
         */
        public YnbasicinfoDTO nbbasicinfo;
        public YnbasicinfoDTO gwbasicinfo;
        public YnbasicinfoDTO sfbasicinfo;
        public YnbasicinfoDTO ysbasicinfo;
        public YnbasicinfoDTO ydbasicinfo;
        public YnbasicinfoDTO xsbasicinfo;
        public YnbasicinfoDTO xjbasicinfo;
        public YnbasicinfoDTO dpbasicinfo;
        public YnbasicinfoDTO dfbasicinfo;
        public YnbasicinfoDTO dsbasicinfo;
        public YnbasicinfoDTO yxbasicinfo;

        /**
         * A lone display flag, false by default. TopbtnDTO, AuditlistDTO and AuditDTO below have
         * the same shape but are distinct types.
         */
        public static class YnbasicinfoDTO {

            public boolean display;
        }

        public static class TopbtnDTO {

            public boolean display;
        }

        public static class AuditlistDTO {

            public boolean display;
        }

        public static class AuditDTO {

            public boolean display;
        }
    }
}
