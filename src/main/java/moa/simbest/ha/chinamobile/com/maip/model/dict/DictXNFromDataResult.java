/*
 * Holds one record as public, mutable fields with no methods; dates, money values and flags are
 * Strings, so conversion is left to whoever reads them. Attached files appear as several lists of
 * DictWordListDate. Three of those lists sit beside a separate String id field. Paging and
 * ordering values are typed Object.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

public class DictXNFromDataResult {


    public String pmInsId;
    public String creator;
    public String businessId;
    public String projectName;
    public String industryAttribution;
    public String twoIndustryType;
    public String purchasingMethod;
    public String openTaggingId;
    /**
     * Held as one String, not a list.
     */
    public String openTaggingList;
    public String processLimited;
    public String biddingProjectName;
    public String customerCode;
    public String customerName;
    public String citiesCode;
    public String city;
    public String countiesCode;
    public String counties;
    public String accountManager;
    public String programManager1;
    public String programManager2;
    public String isShare;
    public String isOperateCity;
    public String isOperateCityExplain;
    public String isOperateCounties;
    public String isOperateCountiesExplain;
    public String isClaim;
    public String isClaimDescription;
    public String isClaimCounty;
    public String isClaimCountyDescription;
    public String paymentTerms;
    public String biddingPeople;
    public String biddingAgency;
    public String biddingBudget;
    public String description;
    public String noticeTime;
    public String winDate;
    public String planSignedDate;
    public String grossMargin;
    public String estimateMoney;
    public String estimateHighestCost;
    public String remarks;
    public String budgetTime;
    public String budgetAmount;
    public String dataSources;
    public String dataTime;
    public String businessName;
    public String businessType;
    public String businessAdvance;
    public String isEmphasis;
    public String emphasisName;
    public String content;
    public String highlights;
    public String empirical;
    public String isGoodNews;
    public String announcementUrl;
    public String isApproval;
    public String auditResults;
    public String auditTime;
    public String createdTime;
    public String auditOpinion;
    public String modifier;
    public String winPeopleModel;
    public String modifiedTime;
    public String removedTime;
    /**
     * A primitive, so it reads false until assigned.
     */
    public boolean enabled;
    /**
     * Typed Object, so any value or null fits and callers must check and cast.
     */
    public Object pageIndex;
    public Object pagesize;
    public Object orderByClause;
    public Object eeDate;
    public Object ssDate;
    /**
     * The list and the id below are independent fields; changing one does not touch the other, so
     * a maintainer editing either should keep both consistent.
     */
    public List<DictWordListDate> bidPublicityFileList;
    public String bidPublicityFileId;
    public String isPunish;
    public String punishReason;
    public String punishDetails;
    public String punishPeople;
    /**
     * Two separate lists, each with its own String id field below; none of the four fields is
     * derived from another.
     */
    public List<DictWordListDate> punishFileList;
    public List<DictWordListDate> punishBasisFile;
    public String punishFileId;
    public String punishBasisFileId;
    public String punishNumber;
    public String goodNewsNumber;
    public List<DictWordListDate> goodNewsFileList;
    public List<DictWordListDate> pidNotifyFileList;
    /**
     * A boxed Boolean that can be null, unlike the primitive enabled above.
     */
    public Boolean isSection;
    public List<DictWordListDate> clientFileList;
    public List<DictWordListDate> companyFileList;
    public String bidServiceCharge;
    public String winMoney;
    public String winPeople;
    public String winServiceCharge;
    public String missingReason;
    public String isMissing;
    public String isInferiority;
    public String lowestPrice;
    public String winType;
    public String bidProjectName;
    public String bidProjectDate;
    public String bidProjectMoney;
}
