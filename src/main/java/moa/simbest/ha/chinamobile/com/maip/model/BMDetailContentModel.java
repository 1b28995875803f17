/*
 * Holds the content block of a budget project detail: descriptive project fields, four quarterly
 * amounts with a total, before and after figures for an adjustment, a yearly change budget in two
 * forms, and show flags for three optional values. Every amount, rate and date is a String, so
 * this class does no arithmetic, rounding or parsing, and it checks no field against another. The
 * old quarter fields have the same shape as the current ones, so a before set and an after set of
 * the request can be held side by side.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

public class BMDetailContentModel {
    /**
     * Descriptive fields start as null and stay null unless the source supplies them; getters
     * return them unchanged.
     */
    private String projectName;
    private String projectNumber;
    private String departmentName;
    private String bigBudgetAccountName;
    private String projectContents;
    private String amountCalculate;
    private String projectGoalExpect;
    private String projectBackdropStatus;
    /**
     * Dates are plain text in whatever format was set.
     */
    private String projectStartDate;
    private String projectEndDate;
    /**
     * The four quarter amounts and toatlAmount are stored separately, and nothing here checks
     * that, say, 10, 20, 30 and 40 add up to a total of 100.
     */
    private String auarterAmount1;//资金需求
    private String auarterAmount2;
    private String auarterAmount3;
    private String auarterAmount4;
    private String toatlAmount;

    /**
     * Each show flag is a primitive boolean that starts false and is independent of the name it
     * accompanies, so setting a name leaves its flag false.
     */
    private boolean showOperatingActivityName;
    private String operatingActivityName;
    private boolean showBudgetAccountName;
    private String budgetAccountName;
    private String reason;
    private String budgetAmount;//调整前项目总金额
    private String adjustedBudgetAmount;//调整后项目总金额
    /**
     * The change amount and the rate are held as sent and are not computed from budgetAmount and
     * adjustedBudgetAmount; with 100 before and 120 after, a rate of 20 appears only if the source
     * sent it.
     */
    private String budgetChangeAmount;//调整后金额
    private String budgetChangeRate;//调整比例
    /**
     * This visibility flag is separate from approvalAmount; the flag starts false and the amount
     * starts null until each is set.
     */
    private boolean showApprovalAmount;
    private String approvalAmount;

    /**
     * Pre-change counterparts of the four quarter amounts and the total above, in the same order,
     * so oldQuarterAmount n pairs with auarterAmount n.
     */
    private String oldQuarterAmount1;
    private String oldQuarterAmount2;
    private String oldQuarterAmount3;
    private String oldQuarterAmount4;
    private String oldToatlAmount;

    /**
     * The before and after yearly figures are two separate strings, and this class keeps no link
     * between them.
     */
    private String budgetChangeAmountByYearBefore;//变更申请年度预算

    /**
     * Reads a field declared further down; Java lets methods use a field wherever it is declared
     * in the class.
     */
    public String getBudgetChangeAmountByYearAfter() {
        return budgetChangeAmountByYearAfter;
    }

    public void setBudgetChangeAmountByYearAfter(String budgetChangeAmountByYearAfter) {
        this.budgetChangeAmountByYearAfter = budgetChangeAmountByYearAfter;
    }

    public String getBudgetChangeAmountByYearBefore() {
        return budgetChangeAmountByYearBefore;
    }

    public void setBudgetChangeAmountByYearBefore(String budgetChangeAmountByYearBefore) {
        this.budgetChangeAmountByYearBefore = budgetChangeAmountByYearBefore;
    }

    private String budgetChangeAmountByYearAfter;//变更申请年度预算
    /**
     * Setters store the reference as given, with no trimming, copying or null check, and getters
     * return it unchanged.
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
    public String getProjectName() {
        return projectName;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }
    public String getProjectNumber() {
        return projectNumber;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
    public String getDepartmentName() {
        return departmentName;
    }

    public void setBigBudgetAccountName(String bigBudgetAccountName) {
        this.bigBudgetAccountName = bigBudgetAccountName;
    }
    public String getBigBudgetAccountName() {
        return bigBudgetAccountName;
    }


    public void setProjectContents(String projectContents) {
        this.projectContents = projectContents;
    }
    public String getProjectContents() {
        return projectContents;
    }

    public void setAmountCalculate(String amountCalculate) {
        this.amountCalculate = amountCalculate;
    }
    public String getAmountCalculate() {
        return amountCalculate;
    }

    public void setProjectGoalExpect(String projectGoalExpect) {
        this.projectGoalExpect = projectGoalExpect;
    }
    public String getProjectGoalExpect() {
        return projectGoalExpect;
    }


    public void setProjectBackdropStatus(String projectBackdropStatus) {
        this.projectBackdropStatus = projectBackdropStatus;
    }
    public String getProjectBackdropStatus() {
        return projectBackdropStatus;
    }

    public void setProjectStartDate(String projectStartDate) {
        this.projectStartDate = projectStartDate;
    }
    public String getProjectStartDate() {
        return projectStartDate;
    }

    public void setProjectEndDate(String projectEndDate) {
        this.projectEndDate = projectEndDate;
    }
    public String getProjectEndDate() {
        return projectEndDate;
    }

    /**
     * Quarter setters accept any text, including empty or non-numeric strings.
     */
    public void setAuarterAmount1(String auarterAmount1) {
        this.auarterAmount1 = auarterAmount1;
    }
    public String getAuarterAmount1() {
        return auarterAmount1;
    }

    public void setAuarterAmount2(String auarterAmount2) {
        this.auarterAmount2 = auarterAmount2;
    }
    public String getAuarterAmount2() {
        return auarterAmount2;
    }

    public void setAuarterAmount3(String auarterAmount3) {
        this.auarterAmount3 = auarterAmount3;
    }
    public String getAuarterAmount3() {
        return auarterAmount3;
    }

    public void setAuarterAmount4(String auarterAmount4) {
        this.auarterAmount4 = auarterAmount4;
    }
    public String getAuarterAmount4() {
        return auarterAmount4;
    }

    /**
     * Sets only the stored total; changing a quarter amount does not update it.
     */
    public void setToatlAmount(String toatlAmount) {
        this.toatlAmount = toatlAmount;
    }
    public String getToatlAmount() {
        return toatlAmount;
    }

    public void setOperatingActivityName(String operatingActivityName) {
        this.operatingActivityName = operatingActivityName;
    }
    public String getOperatingActivityName() {
        return operatingActivityName;
    }

    public void setShowOperatingActivityName(boolean showOperatingActivityName) {
        this.showOperatingActivityName = showOperatingActivityName;
    }
    /**
     * Returns false until setShowOperatingActivityName(true) is called.
     */
    public boolean getShowOperatingActivityName() {
        return showOperatingActivityName;
    }

    public void setBudgetAccountName(String budgetAccountName) {
        this.budgetAccountName = budgetAccountName;
    }
    public String getBudgetAccountName() {
        return budgetAccountName;
    }

    public void setShowBudgetAccountName(boolean showBudgetAccountName) {
        this.showBudgetAccountName = showBudgetAccountName;
    }
    public boolean getShowBudgetAccountName() {
        return showBudgetAccountName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    public String getReason() {
        return reason;
    }

    public void setBudgetAmount(String budgetAmount) {
        this.budgetAmount = budgetAmount;
    }
    public String getBudgetAmount() {
        return budgetAmount;
    }

    public void setAdjustedBudgetAmount(String adjustedBudgetAmount) {
        this.adjustedBudgetAmount = adjustedBudgetAmount;
    }
    public String getAdjustedBudgetAmount() {
        return adjustedBudgetAmount;
    }

    public void setBudgetChangeAmount(String budgetChangeAmount) {
        this.budgetChangeAmount = budgetChangeAmount;
    }
    public String getBudgetChangeAmount() {
        return budgetChangeAmount;
    }

    public void setBudgetChangeRate(String budgetChangeRate) {
        this.budgetChangeRate = budgetChangeRate;
    }
    public String getBudgetChangeRate() {
        return budgetChangeRate;
    }

    /**
     * approvalAmount is stored whether or not showApprovalAmount is true.
     */
    public void setApprovalAmount(String approvalAmount) {
        this.approvalAmount = approvalAmount;
    }
    public String getApprovalAmount() {
        return approvalAmount;
    }

    public void setShowApprovalAmount(boolean showApprovalAmount) {
        this.showApprovalAmount = showApprovalAmount;
    }
    public boolean getShowApprovalAmount() {
        return showApprovalAmount;
    }

    public void setOldQuarterAmount1(String oldQuarterAmount1) {
        this.oldQuarterAmount1 = oldQuarterAmount1;
    }
    public String getOldQuarterAmount1() {
        return oldQuarterAmount1;
    }

    public void setOldQuarterAmount2(String oldQuarterAmount2) {
        this.oldQuarterAmount2 = oldQuarterAmount2;
    }
    public String getOldQuarterAmount2() {
        return oldQuarterAmount2;
    }

    public void setOldQuarterAmount3(String oldQuarterAmount3) {
        this.oldQuarterAmount3 = oldQuarterAmount3;
    }
    public String getOldQuarterAmount3() {
        return oldQuarterAmount3;
    }

    public void setOldQuarterAmount4(String oldQuarterAmount4) {
        this.oldQuarterAmount4 = oldQuarterAmount4;
    }
    public String getOldQuarterAmount4() {
        return oldQuarterAmount4;
    }

    /**
     * The pre-change total is kept apart from the four old quarter amounts, just like the current
     * total.
     */
    public void setOldToatlAmount(String oldToatlAmount) {
        this.oldToatlAmount = oldToatlAmount;
    }
    public String getOldToatlAmount() {
        return oldToatlAmount;
    }


}
