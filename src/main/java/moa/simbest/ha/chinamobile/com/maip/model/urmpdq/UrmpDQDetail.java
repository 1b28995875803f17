/*
 * Holds one demand of the urmpdq flow in four parts: its values in Datas, per-field
 * show/edit/require flags in Datas1, approval-step flags in Datas2 and the related parent and
 * child demands in Datas3. Each part is reachable both as a public field and through a getter and
 * setter, and both reach the same field. Every nested type implements Serializable so the whole
 * object or any part can be serialized; a new nested type must do the same or serialization
 * throws.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmpdq;

import java.io.Serializable;
import java.util.List;

/**
 * 需求单（urmpdq）详情。Serializable，整体或其中的Datas1/Datas2经Bundle在页面间传递，
 * 所有内部类也都要保持Serializable。
 * 字段名即JSON的key（Datas、Datas1等首字母大写也是原样），不可改名。
 */
public class UrmpDQDetail implements Serializable {

    /** 需求单的数据 */
    public DatasEntity Datas;
    /** 表单各字段的控制（显示/可编辑/必填） */
    public Datas1Entity Datas1;
    /** 审批环节的控制项 */
    public Datas2Entity Datas2;
    /** 拆分后的父/子需求单 */
    public Datas3Entity Datas3;

    /**
     * Getters return the stored part itself, so changing it changes this object; setters replace
     * the reference and accept null.
     */
    public DatasEntity getDatas() {
        return Datas;
    }

    public void setDatas(DatasEntity datas) {
        Datas = datas;
    }

    public Datas1Entity getDatas1() {
        return Datas1;
    }

    public void setDatas1(Datas1Entity datas1) {
        Datas1 = datas1;
    }

    public Datas2Entity getDatas2() {
        return Datas2;
    }

    public void setDatas2(Datas2Entity datas2) {
        Datas2 = datas2;
    }

    public Datas3Entity getDatas3() {
        return Datas3;
    }

    public void setDatas3(Datas3Entity datas3) {
        Datas3 = datas3;
    }

    /**
     * 单个输入字段的控制：是否显示、是否可编辑、是否必填
     */
    public static class Controller1Entity implements Serializable {
        /**
         * Primitive booleans, so a control whose key is missing reads as hidden, read-only and
         * optional.
         */
        public boolean display;
        public boolean editable;
        public boolean requireable;
    }

    /**
     * 表单字段的控制，每个字段一个Controller1Entity
     */
    public static class Datas1Entity implements Serializable {
        /**
         * A field with no control sent stays null, so read its flags only after a null check.
         */
        public Controller1Entity belongsBudgetName;
        public Controller1Entity contracModel_Id;
        public Controller1Entity contracName;
        public Controller1Entity estimateWorkload;
        public Controller1Entity functionClass;
        public Controller1Entity workloadUnit;
    }

    /**
     * 审批环节的控制项
     */
    public static class Datas2Entity implements Serializable {
        public Controller1Entity audit;
        /**
         * Besides audit, the approval step carries controls for estimateWorkload and
         * sonandparentlist, each null when absent.
         */
        public Controller1Entity estimateWorkload;
        public Controller1Entity sonandparentlist;
    }

    /**
     * 拆分出的需求单：parentMap为父单，sunMap为子单
     */
    public static class Datas3Entity implements Serializable {
        /**
         * Both lists are null when absent, and null differs from an empty list, so check for both
         * before counting entries.
         */
        public List<ParentMapEntity> parentMap;
        public List<ParentMapEntity> sunMap;

        public static class ParentMapEntity implements Serializable {
            /**
             * Every id here, including the process and task ids, is kept as text.
             */
            public String id;
            public String title;
            public String code;
            public String demandUserName;
            public String businessKey;
            public String processDefinitionKey;
            public String processInstanceId;
            public String taskId;
            public String taskKey;
        }
    }

    /**
     * 需求单的数据
     */
    public static class DatasEntity implements Serializable {
        /**
         * Nearly all values are text, including counts such as seriousFaultNums and costs such as
         * sunkCost, so arithmetic on them needs parsing first.
         */
        public String code;
        public String title;
        public String demandFromName;
        public String demandClass;
        public String demandNature;
        public String urgencyLevel;
        public String demandDescribe;
        public String demandSubUserName;
        public String demandSubUserOrg;
        public String demandSubUserPhone;
        public String demandSubEmail;
        public String businessDepart;
        public String businessDepartChargeName;
        public String bearWayName;
        public String chargeName;
        public String chargePhone;
        public String contracModel_Id;
        public String contracName;
        public String belongsBudget;
        public String belongsBudgetName;
        public String functionClass;
        public String estimateType;
        public String estimateWorkload;
        public String expertWorkload;
        public String expertComprehensiveWorkload;
        public String actualWorkload;
        public String usedWorkLoad;
        public String expectComplTime;
        public String planStartTime;
        public String planEndTime;
        public String onlinetime;
        /**
         * Unlike the int decisionFile in TradeDetail, this one is text, so an absent value reads
         * as null rather than 0.
         */
        public String decisionFile;
        public String decisionFileName;
        public String decisionFileSrc;
        public String modelContent;
        public String isMessageTemp;
        public String satisfactionNew;
        public String suggestion;
        public String sunkCost;
        public String developCost;
        public String seriousFaultNums;
        public String importFaultNums;
        public String normalFaultNums;
        public String complainNums;
        public String tag;
        /** 是/否类的评价项，服务端不返回时为null */
        public Boolean isImportant;
        /**
         * Wrapper Booleans: unboxing a null one in a condition throws NullPointerException, so
         * test with Boolean.TRUE.equals(x) or a null check first.
         */
        public Boolean isBlur;
        public Boolean isTimelyNew;
        public Boolean isIll;
        public Boolean moreThanNinty;
        public Boolean demandStop;
        public Boolean reviewOne;
        public Boolean uatOne;
        public Boolean bugOnline;
        public Boolean validDemand;
        /**
         * createUserId and usertask_rtsp are primitive ints and read 0 when absent.
         */
        public int createUserId;
        /** 审批层级，0表示无需领导审批 */
        public int usertask_rtsp;
        /** 能否拆分，服务端不返回时为null */
        public Boolean isSpilitAble;
        /**
         * These lists are null, not empty, when the key is absent.
         */
        public List<AttachmentEntity> attachment;
        public List<Data2Entity> data2;
        public List<FunctionPointsEntity> functionPoints;

        /**
         * One-line accessors over the same public fields; reading a field directly gives the same
         * value.
         */
        public String getEstimateType() { return estimateType; }
        public int getUsertask_rtsp() { return usertask_rtsp; }
        public String getDecisionFile() { return decisionFile; }
        public String getDecisionFileSrc() { return decisionFileSrc; }
        public String getFunctionClass() { return functionClass; }
        public void setFunctionClass(String functionClass) { this.functionClass = functionClass; }
        public String getChargeName() { return chargeName; }
        public String getChargePhone() { return chargePhone; }
        public String getContracName() { return contracName; }
        public void setContracName(String contracName) { this.contracName = contracName; }
        /**
         * contracModel_Id and belongsBudget have setters but no getters here; their values are
         * read through the public fields.
         */
        public void setContracModel_Id(String contracModel_Id) { this.contracModel_Id = contracModel_Id; }
        public String getBelongsBudgetName() { return belongsBudgetName; }
        public void setBelongsBudgetName(String belongsBudgetName) { this.belongsBudgetName = belongsBudgetName; }
        public void setBelongsBudget(String belongsBudget) { this.belongsBudget = belongsBudget; }
        public String getPlanStartTime() { return planStartTime; }
        public String getPlanEndTime() { return planEndTime; }
        public String getExpertWorkload() { return expertWorkload; }
        public String getExpectComplTime() { return expectComplTime; }
        public int getCreateUserId() { return createUserId; }
        public String getTag() { return tag; }
        /**
         * Returns and stores list references as they are, with no copy.
         */
        public List<AttachmentEntity> getAttachment() { return attachment; }
        public void setAttachment(List<AttachmentEntity> attachment) { this.attachment = attachment; }
        public void setData2(List<Data2Entity> data2) { this.data2 = data2; }
        public void setFunctionPoints(List<FunctionPointsEntity> functionPoints) { this.functionPoints = functionPoints; }

        /**
         * 附件
         */
        public static class AttachmentEntity implements Serializable {
            /**
             * Same attachment shape as in the trade model, but a separate class, so one cannot be
             * assigned to the other.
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
             * One approval record; every field, including time, is text.
             */
            public String unitName;
            public String orgName;
            public String userId;
            public String time;
            public String message;
        }

        /**
         * 功能点，字段名即表格列名（orderNums/description/checkStandard）
         */
        public static class FunctionPointsEntity implements Serializable {
            /**
             * All three values are text; as a string, orderNums sorts "10" before "2".
             */
            public String orderNums;
            public String description;
            public String checkStandard;
        }
    }
}
