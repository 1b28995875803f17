/*
 * Holds one trade demand in three parts filled by field name: the demand's own values in Datas,
 * per-field show/edit/require flags in Datas1 and the approval-step flag in Datas2. Every nested
 * type implements Serializable, and any type added here must do the same, since one
 * non-serializable member makes serializing the whole object throw. Lists inside Datas carry
 * attachments, approval records and function points. Datas, Datas1 and Datas2 have getters only,
 * so they are set by reflection on the field names.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.trade;

import java.io.Serializable;
import java.util.List;

/**
 * 业务支撑（trade）需求单详情。Serializable：Datas、Datas1、Datas2经Bundle传给审批页，
 * 所有内部类都要保持Serializable。字段名即JSON的key（Datas等首字母大写也是原样）。
 */
public class TradeDetail implements Serializable {

    /** 需求单的数据 */
    private DatasEntity Datas;
    /** 各字段的控制（显示/可编辑/必填） */
    private Datas1Entity Datas1;
    /** 审批环节的控制项 */
    private Datas2Entity Datas2;

    /**
     * Each getter returns the stored object itself, or null when that part was absent.
     */
    public DatasEntity getDatas() {
        return Datas;
    }

    public Datas1Entity getDatas1() {
        return Datas1;
    }

    public Datas2Entity getDatas2() {
        return Datas2;
    }

    /**
     * 单个字段的控制：是否显示、是否可编辑、是否必填
     */
    public static class Controller1Entity implements Serializable {
        /**
         * Primitive booleans default to false, so a control whose key is missing reads as hidden,
         * read-only and optional.
         */
        public boolean display;
        public boolean editable;
        public boolean requireable;
    }

    /**
     * 各字段的控制，每个字段一个Controller1Entity
     */
    public static class Datas1Entity implements Serializable {
        /**
         * Each field is null when the server sent no control for it, so a caller must check for
         * null before reading display, editable or requireable.
         */
        public Controller1Entity actualWorkload;
        public Controller1Entity belongsBudgetName;
        public Controller1Entity chargeName;
        public Controller1Entity chargePhone;
        public Controller1Entity contracName;
        public Controller1Entity estimateWorkload;
        public Controller1Entity expectComplTime;
        public Controller1Entity expertWorkload;
        /**
         * expertWorkload and expertWorkloads are two separate keys, each with its own control.
         */
        public Controller1Entity expertWorkloads;
        public Controller1Entity functionClassName;
        public Controller1Entity planEndTime;
        public Controller1Entity planStartTime;
        public Controller1Entity workloadUnit;
    }

    /**
     * 审批环节的控制项
     */
    public static class Datas2Entity implements Serializable {
        /**
         * Null when no audit control was sent; its flags default to false like those of any
         * Controller1Entity.
         */
        public Controller1Entity audit;
    }

    /**
     * 需求单的数据
     */
    public static class DatasEntity implements Serializable {
        /**
         * Every value here is text, including dates, phone numbers and workloads, so no format is
         * checked on the way in.
         */
        private String title;
        private String demandCode;
        private String demandSubUserName;
        private String demandSubUserPhone;
        private String demandSubUserOrg;
        private String demandSubEmail;
        private String demandFromName;
        private String businessTypeName;
        /**
         * urgencyLevel, demandNature and demandClass are plain strings; no fixed set of values is
         * checked here.
         */
        private String urgencyLevel;
        private String businessDepart;
        private String bearWayName;
        private String demandNature;
        private String demandClass;
        private String chargeName;
        private String chargePhone;
        private String expectComplTime;
        private String planStartTime;
        private String planEndTime;
        private String functionClass;
        private String functionClassName;
        private String expertWorkload;
        private String contracName;
        private String belongsBudgetName;
        private String estimateType;
        private String floorWorkLoad;
        private String ceilWorkLoad;
        private String estimateWorkload;
        private String actualWorkload;
        private String decisionFileSrc;
        private String isMessageTemp;
        private String modelContent;
        private String demandDescribe;
        private String fromYZORJZ;
        private String tag;
        /**
         * Primitive flags: an absent key reads as false, so the data cannot tell false from
         * missing.
         */
        private boolean isImportant;
        private boolean isBlur;
        /**
         * Ints default to 0 when the key is absent, which for decisionFile and usertask_rtsp
         * matches the meaning their comments give to 0.
         */
        private int createUserId;
        /** 审批层级，0表示无需领导审批 */
        private int usertask_rtsp;
        /** 决策文件的附件id，0表示没有 */
        private int decisionFile;
        /**
         * Each list is null, not empty, when the key is absent, so iterate only after a null
         * check.
         */
        private List<AttachmentEntity> attachment;
        /** 审批记录 */
        private List<Data2Entity> data2;
        private List<FunctionPointsEntity> functionPoints;

        public String getTitle() {
            return title;
        }

        public String getDemandCode() {
            return demandCode;
        }

        public String getDemandSubUserName() {
            return demandSubUserName;
        }

        public String getDemandSubUserPhone() {
            return demandSubUserPhone;
        }

        public String getDemandSubUserOrg() {
            return demandSubUserOrg;
        }

        public String getDemandSubEmail() {
            return demandSubEmail;
        }

        public String getDemandFromName() {
            return demandFromName;
        }

        public String getBusinessTypeName() {
            return businessTypeName;
        }

        public String getUrgencyLevel() {
            return urgencyLevel;
        }

        public String getBusinessDepart() {
            return businessDepart;
        }

        public String getBearWayName() {
            return bearWayName;
        }

        public String getDemandNature() {
            return demandNature;
        }

        public String getDemandClass() {
            return demandClass;
        }

        public String getChargeName() {
            return chargeName;
        }

        public String getChargePhone() {
            return chargePhone;
        }

        public String getExpectComplTime() {
            return expectComplTime;
        }

        public String getPlanStartTime() {
            return planStartTime;
        }

        public String getPlanEndTime() {
            return planEndTime;
        }

        public String getFunctionClass() {
            return functionClass;
        }

        public String getFunctionClassName() {
            return functionClassName;
        }

        public String getExpertWorkload() {
            return expertWorkload;
        }

        public String getContracName() {
            return contracName;
        }

        public String getBelongsBudgetName() {
            return belongsBudgetName;
        }

        public String getEstimateType() {
            return estimateType;
        }

        public String getFloorWorkLoad() {
            return floorWorkLoad;
        }

        public String getCeilWorkLoad() {
            return ceilWorkLoad;
        }

        public String getEstimateWorkload() {
            return estimateWorkload;
        }

        public String getActualWorkload() {
            return actualWorkload;
        }

        public String getDecisionFileSrc() {
            return decisionFileSrc;
        }

        public String getIsMessageTemp() {
            return isMessageTemp;
        }

        public String getModelContent() {
            return modelContent;
        }

        public String getDemandDescribe() {
            return demandDescribe;
        }

        public String getFromYZORJZ() {
            return fromYZORJZ;
        }

        public String getTag() {
            return tag;
        }

        /**
         * The getter name adds "is" to a field already named isImportant, giving isIsImportant;
         * isIsBlur follows the same pattern.
         */
        public boolean isIsImportant() {
            return isImportant;
        }

        public boolean isIsBlur() {
            return isBlur;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public int getUsertask_rtsp() {
            return usertask_rtsp;
        }

        public int getDecisionFile() {
            return decisionFile;
        }

        /**
         * Returns the stored list, so edits to it change this object; the setter below likewise
         * keeps the caller's list rather than a copy.
         */
        public List<AttachmentEntity> getAttachment() {
            return attachment;
        }

        public void setAttachment(List<AttachmentEntity> attachment) {
            this.attachment = attachment;
        }

        public List<Data2Entity> getData2() {
            return data2;
        }

        /**
         * Replaces the whole approval-record list; passing null clears it.
         */
        public void setData2(List<Data2Entity> data2) {
            this.data2 = data2;
        }

        /**
         * Null when the demand has no function points in the data.
         */
        public List<FunctionPointsEntity> getFunctionPoints() {
            return functionPoints;
        }

        public void setFunctionPoints(List<FunctionPointsEntity> functionPoints) {
            this.functionPoints = functionPoints;
        }

        /**
         * 附件
         */
        public static class AttachmentEntity implements Serializable {
            /**
             * Public fields with no accessors; an attachment's id is text.
             */
            public String id;
            public String attachmentFileName;
            public String attachmentFilePath;
        }

        /**
         * 一条审批记录
         */
        public static class Data2Entity implements Serializable {
            /**
             * Public fields only; userId and time are kept as text, so sorting by time compares
             * strings.
             */
            public String unitName;
            public String orgName;
            public String userId;
            public String time;
            public String message;
        }

        /**
         * 功能点及其验收标准
         */
        public static class FunctionPointsEntity implements Serializable {
            /**
             * orderNums is text, so sorting by it puts "10" before "2" unless it is parsed first.
             */
            private String orderNums;
            private String description;
            private String checkStandard;

            /**
             * Getters only; the values come from the data and cannot be changed through this
             * class.
             */
            public String getOrderNums() {
                return orderNums;
            }

            public String getDescription() {
                return description;
            }

            public String getCheckStandard() {
                return checkStandard;
            }
        }
    }
}
