/*
 * Holds one guanxin demand as read by field name: the request's values in flat fields, per-field
 * display rules in Datas1 and the approval trail in data2. The class and its nested Data2Entity
 * must both stay Serializable, because one non-serializable member makes Java serialization of the
 * whole object throw. No serialVersionUID is declared, so the JVM derives one from the class shape
 * and any field change alters it. Fields that have no setter can only be filled by reflection or
 * from inside the class.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin;

import java.io.Serializable;
import java.util.Map;
import java.util.List;

/**
 * 管信（guanxin）需求单详情。整个对象经Bundle传给审批页（GuanxinPreNextActivity），
 * 再由BeanMapUtils.beanToMap转成提交参数，所以必须Serializable，字段名即JSON/提交的key。
 * GuanxinDetailActivity按字段名用反射写回可编辑的String/int字段，字段名不可改。
 */
public class GuanxinDetail implements Serializable {

    /**
     * 各字段的控制：字段名 -> {"display","editable","requireable"} -> "true"/"false"。
     * 提交前置为null，不随参数提交。
     */
    public Map<String, Map<String, String>> Datas1;

    /** 审批记录，提交前置为null */
    private List<Data2Entity> data2;

    /**
     * Numeric ids are int, so a key absent from the data leaves 0; id, demandOrgId and
     * demandUserId have no accessors here.
     */
    private int id;
    private String code;
    private String title;
    private String tag;
    private String demandUnitName;
    private int demandOrgId;
    private String demandOrgName;
    private int demandUserId;
    private String demandUserName;
    private String demandUserPhone;
    private String demandName;
    private String demandDescribe;
    private String belongsBS;
    private String belongsBSName;
    private String belongsBudget;
    private String belongsBudgetName;
        /** 预算金额、剩余金额，选择预算项目后由页面写入 */
    private String estimateAmount;
    private String estimateRemaining;
    /**
     * contracModel_Id can be written through its setter but has no getter in this class.
     */
    private String contracModel_Id;
    private String contracName;
    private String estimateType;
    /**
     * Cost and workload figures are text, so any comparison or arithmetic on them needs parsing
     * first; as strings, "10" sorts before "9".
     */
    private String estimateCost;
    private String estimateWorkload;
    private String floorWorkLoad;
    private String ceilWorkLoad;
    private String planSupportDate;
    private String expectComplTime;
    private String chargeFeedback;
    private String expertWorkload;
    private String actualWorkload;
    private String onlineTime;
    private String decisionFileSrc;
    private String decisionFileName;
        /** 决策文件的附件id，0表示没有 */
    private int decisionFile;
        /** 附件列表的JSON文本，由bindAttachments解析 */
    private String attachment;
    private int createUserId;
    private String createUserName;
    private String processDefinitionKey;
    /**
     * usertask_rtsp is an int with no accessor here, so it stays 0 unless the data carries it.
     */
    private int usertask_rtsp;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * null when the records were absent or cleared.
     */
    public List<Data2Entity> getData2() {
        return data2;
    }

    /**
     * Keeps the given reference; passing null clears the approval records.
     */
    public void setData2(List<Data2Entity> data2) {
        this.data2 = data2;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getDemandUnitName() {
        return demandUnitName;
    }

    public String getDemandOrgName() {
        return demandOrgName;
    }

    public String getDemandUserName() {
        return demandUserName;
    }

    public String getDemandUserPhone() {
        return demandUserPhone;
    }

    public String getDemandDescribe() {
        return demandDescribe;
    }

    public String getBelongsBSName() {
        return belongsBSName;
    }

    public void setBelongsBSName(String belongsBSName) {
        this.belongsBSName = belongsBSName;
    }

    public String getBelongsBudgetName() {
        return belongsBudgetName;
    }

    public void setBelongsBudgetName(String belongsBudgetName) {
        this.belongsBudgetName = belongsBudgetName;
    }

    /**
     * Getters and setters pass the text through unchanged; the value is null until it is set or
     * read from the data.
     */
    public String getEstimateAmount() {
        return estimateAmount;
    }

    public void setEstimateAmount(String estimateAmount) {
        this.estimateAmount = estimateAmount;
    }

    public String getEstimateRemaining() {
        return estimateRemaining;
    }

    public void setEstimateRemaining(String estimateRemaining) {
        this.estimateRemaining = estimateRemaining;
    }

    public void setContracModel_Id(String contracModel_Id) {
        this.contracModel_Id = contracModel_Id;
    }

    public String getContracName() {
        return contracName;
    }

    public void setContracName(String contracName) {
        this.contracName = contracName;
    }

    public String getEstimateCost() {
        return estimateCost;
    }

    public String getEstimateWorkload() {
        return estimateWorkload;
    }

    public String getPlanSupportDate() {
        return planSupportDate;
    }

    public void setPlanSupportDate(String planSupportDate) {
        this.planSupportDate = planSupportDate;
    }

    public String getExpectComplTime() {
        return expectComplTime;
    }

    public String getChargeFeedback() {
        return chargeFeedback;
    }

    public String getActualWorkload() {
        return actualWorkload;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getDecisionFileSrc() {
        return decisionFileSrc;
    }

    /**
     * Returns 0 when the key was absent, since an int field defaults to 0.
     */
    public int getDecisionFile() {
        return decisionFile;
    }

    /**
     * The attachment list as unparsed text, null when absent.
     */
    public String getAttachment() {
        return attachment;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    /**
     * 一条审批记录
     */
    public static class Data2Entity implements Serializable {
        /**
         * These fields have no setters, so their values can only arrive by reflection on the field
         * names.
         */
        private String unitName;
        private String orgName;
        private String userId;
        private String time;
        private String message;

        public String getUnitName() {
            return unitName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getUserId() {
            return userId;
        }

        public String getTime() {
            return time;
        }

        public String getMessage() {
            return message;
        }
    }
}
