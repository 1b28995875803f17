/*
 * Holds one project-approval form as public fields: classification, income, investment and payback
 * figures, the review outcome and seven attachment groups, each an id String paired with a List of
 * DictWordListDate.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

//立项信息审批表单
public class DictXJFromDataResult {
    public String orderNumber;
    public String projectSubNumber;
    public String projectType;
    public String projectClassification;
    public String cities;
    public String applyProject;
    public String opportunitiesName;
    public String city;
    public String projectName;
    public String projectIncome;
    public String industry;
    /**
     * Investment, cost and payback figures are Strings and are not parsed in this class.
     */
    public String totalProjectInvestment;
    public String selfBuildNo;
    /**
     * Several fields here are Object rather than String, so their runtime type must be checked
     * before casting.
     */
    public Object cooperationBuildNo;
    public String currentProgress;
    public String averageAnnual;
    public String rdExpense;
    public String maintainExpense;
    public Object staticPayback;
    public String dynamicPayback;
    public String cost;
    public String investment;
    public String progressDescription;
    public String projectContractPeriod;
    public String projectDecisionTime;
    public Object reviewResults;
    public Object reasonsNo;
    public String orderApprovalId;
    public String informantPositionfileId;
    public List<DictWordListDate> informantPositionfileList;
    public String revenueFileLiId;
    public List<DictWordListDate> revenueFileList;
    public String evaluationTableFileId;
    public List<DictWordListDate> evaluationTableFileList;
    public String decisionDocumentileId;
    public List<DictWordListDate> decisionDocumentileList;
    /**
     * This id is Object while its list is typed, unlike the other attachment pairs.
     */
    public Object orderApplyFileId;
    public List<DictWordListDate> orderApplyFileList;
    public String expendFileId;
    public List<DictWordListDate> expendFileList;
    public String otherFileId;
    public List<DictWordListDate> otherFileList;


    public String pmInsId;


    public String businessId;
    /**
     * Object-typed, and no boolean conversion happens here.
     */
    public Object isComplete;

    /**
     * Boxed, so it may be null, and unboxing it unchecked throws NullPointerException.
     */
    public Boolean enabled;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;

    public Object ssDate;
    public Object eeDate;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;

}
