/*
 * Holds one shop decoration application of the second flow as public text fields plus four
 * attachment lists. Each list has its own element type, all extending YytzxFileBean, so they share
 * one set of fields and stay Serializable through it.
 */
package moa.simbest.ha.chinamobile.com.maip.model.yytzx;

import java.io.Serializable;
import java.util.List;

/**
 * 预约特政席（营业厅装修）流程2的申请单：厅店及装修需求、费用，以及各类附件。
 */
public class YytzxFromDetail implements Serializable {
    /**
     * Every value, dates and phone number included, is text.
     */
    public String id;
    public String applyUser;
    public String applyDate;
    public String applyTel;
    public String belongOrgName;

    /** 装修需求 */
    public String decorationType;
    public String roomType;
    public String roomArea;
    public String platformCount;
    public String roomCode;
    public String roomProperty;
    public String roomName;
    public String lastRoomDecorDate;
    public String lastDoorHeadDecorDate;
    public String decorationReason;
    public String decorationExplain;
    public String decorPlanStartDate;
    public String decorPlanEndDate;

    /** 费用（元） */
    public String decorPlanExpend;
    /**
     * Budgets and totalCost are text; totalCost is stored as given, not summed from the parts
     * here.
     */
    public String furnitureBudget;
    public String equipmentBudget;
    public String totalCost;
    public String provider;

    /** 施工预算、施工方案 */
    public String constructionBudget;
    public String constructionPlan;

    /** 装修附件 */
    public List<DecorationFilesBean> decorationFiles;
    /** 预算附件 */
    public List<BudgetFilesBean> budgetFiles;
    /** 施工图附件 */
    public List<WorkDrawingnFilesBean> workDrawingnFiles;
    /** 施工方案附件 */
    public List<ConstructionPlanFilesBean> constructionPlanFiles;

    /**
     * These subclasses add no fields; they only give each file list a distinct element type.
     */
    public static class DecorationFilesBean extends YytzxFileBean {
    }

    public static class BudgetFilesBean extends YytzxFileBean {
    }

    public static class WorkDrawingnFilesBean extends YytzxFileBean {
    }

    public static class ConstructionPlanFilesBean extends YytzxFileBean {
    }
}
