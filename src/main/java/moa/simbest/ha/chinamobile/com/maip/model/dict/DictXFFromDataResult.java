/*
 * Holds one bid-launch form as public fields: project and customer data, estimated income and
 * cost, city and province decisions, meeting details and several attachment groups. Each
 * attachment group comes as an id String next to a List of DictWordListDate, and the two are
 * independent fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

//投标启动信息,合同收件人
public class DictXFFromDataResult {

    public String businessId;
    public String pmInsId;
    /**
     * Boxed, so it may be null, and unboxing it in a condition then throws NullPointerException.
     */
    public Boolean enabled;
    /**
     * Object-typed fields hold any value and need a type check before casting.
     */
    public Object ssDate;
    public Object eeDate;
    public String modifiedTime;
    public String modifier;
    public String creator;
    public String createdTime;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;

    public String projectName;
    /**
     * Money and margin values are Strings; no parsing or comparison happens here.
     */
    public String estimateIncome;
    public String customerCode;
    public String customerName;
    public String describe;
    public String estimateCost;
    public String budgetAmount;
    public String budgetTime;
    public String emphasisName;
    /**
     * This flag is kept as a String rather than a boolean.
     */
    public String isEmphasis;
    public String tenderDate;
    public String decisionMakingId;
    public String decisionLevel;
    public String meetingMaterialsFileId;

    public List<DictWordListDate> meetingMaterialsFileList;
    public String benefitEvaluationFileId;
    public List<DictWordListDate> benefitEvaluationFileList;
    public String constructionSchemeFileId;
    public String projectGrossMargin;
    public String lowestPrice;
    public String estimateHighestCost;
    public String undertakeOpinion;
    public List<DictWordListDate> constructionSchemeFileList;
    public String provinceSupport;
    public String cityDecisionOpinion;
    public String cityDecisionUndertaker;
    public String cityDecisionDate;
    public String provinceDecisionOpinion;
    public String provinceDecisionUndertaker;
    public String provinceDecisionDate;

    public String withBusiness;
    public String competeType;
    public String cityDecision;
    public String provinceDecision;
    /**
     * Dates are Strings and are not parsed here.
     */
    public String prepareSignDate;

    public String meetingNumberCompany;
    public String meetingThemeCompany;
    public String withType;
    public String openBiddingTime;

    public String meetingNumber;
    public String meetingTheme;
    public List<DictWordListDate> makingOpinionsFileList;
    public String makingOpinionsFileId;
    public String taggingProjectName;
}
