/*
 * Holds one bid-decision review form as public fields: customer, budget and offer figures,
 * competition notes, city-level and province-level decision records, and many attachment groups.
 * Each attachment group appears as a file-id String and a List of DictWordListDate. These are
 * separate fields, and nothing in this class keeps them in step.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

//定标评审信息,合同收件人
public class DictXEFromDataResult {

    public String projectName;
    public String businessId;
    public String budgetAmount;
    public String bidderMain;
    public String scoringMethod;
    public String canAmount;
    public String customerCode;
    public String customerName;
    public String emphasisName;
    public String netProfit;
    public String noCanAmount;
    public String openBidDate;
    /**
     * This flag is kept as a String, unlike the boxed Boolean flags below, and no conversion
     * happens here.
     */
    public String isEmphasis;
    public String tenderDate;
    public String higEstimatedOffer;
    public String lowEstimatedOffer;
    public String  winProbability;
    /**
     * Boxed Booleans may be null, and unboxing them in a condition then throws
     * NullPointerException.
     */
    public Boolean isPrepayments;
    public String payWay;
    public String qualificationClaim;
    public String provinceSupport;
    public Boolean isSupplier;
    public String supplierQualification;
    public String competitor;
    public String competeType;
    public String budgetTime;


    public String competitionAnalysis;
    public String comments;
    /**
     * The city and province decision groups each use four parallel fields: decision, opinion,
     * undertaker and date.
     */
    public String cityDecision;
    public String cityDecisionOpinion;
    public String cityDecisionUndertaker;
    public String cityDecisionDate;
    public String provinceDecision;
    public String provinceDecisionOpinion;
    public String provinceDecisionUndertaker;
    public String provinceDecisionDate;
    public String pmInsId;


    public List<DictWordListDate> costFileList;
    public List<DictWordListDate> descriptionFileList;
    public List<DictWordListDate> lowBidReasonFileList;
    public List<DictWordListDate> meetingFileList;
    public List<DictWordListDate> changeDescriptionFileList;
    public String upMeetingFileId;
    public List<DictWordListDate> upMeetingFileList;

    public String undertakeFileId;
    public List<DictWordListDate> undertakeFileList;

    public List<DictWordListDate> supplementFileList;

    public List<DictWordListDate> specificationsFileList;

    public String undertakeOpinion;
    public String supplementFileId;
    public String meetingFileId;
    public String descriptionFileId;
    public String costFileId;
    public String lowBidReason;
    public String lowBidReasonFileId;
    public String changeDescriptionFileId;
    public String projectTemplate;
    public String specificationsFileId;


    public String decisionId;
    public Boolean enabled;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;

    /**
     * Object-typed fields take any value and need a type check before casting.
     */
    public Object ssDate;
    public Object eeDate;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    /**
     * Both profit variants are Strings kept beside netProfit, and none is derived from another
     * here.
     */
    public String jcNetProfit;
    public String ydNetProfit;

}
