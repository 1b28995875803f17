/*
 * Holds one record as public, mutable fields with no methods, so any holder of a reference reads
 * and writes values directly. Dates, times, amounts and yes/no style values are all Strings, so
 * any parsing is left to the caller. The record ends with two lists of the nested
 * AbilityInfoModelBean type, next to paging and ordering fields typed as Object.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.io.Serializable;
import java.util.List;

public class DictXMFromDataResult {

    public String pmInsId;
    public String creator;
    public String businessId;
    public String projectName;
    public String industryAttribution;
    public String twoIndustryType;
    public String purchasingMethod;
    public String contactPerson;
    public String contactPersonTel;
    public String noBiddingReason;
    public String biddingBudget;
    public String noFollow;
    public String isFollow;
    public String isOperateCity;
    public String isOperateCityExplain;
    public String isOperateCounties;
    public String isOperateCountiesExplain;
    public String isAbilitySuitable;
    public String isAbilitySuitableExplain;
    public String biddingMethod;
    public String isClaim;
    public String isClaimDescription;
    public String isClaimCounty;
    public String isClaimCountyDescription;
    public String processLimited;
    public String biddingPeople;
    public String biddingPlan;
    public String biddingAgency;
    public String description;
    public String friendshipState;
    public String tenderDate;
    public String biddingFileAmount;
    public String budgetTime;
    public String openBiddingTime;
    public String closeRegistrationTime;
    public String budgetAmount;
    public String remarks;
    public String customerCode;
    public String customerName;
    public String citiesCode;
    public String city;
    public String countiesCode;
    public String counties;
    public String taggingId;
    public String dataSources;
    public String dataTime;
    public String businessName;
    public String businessAdvance;
    public String businessSign;
    public String isEmphasis;
    public String emphasisName;
    public String content;
    public String advantage;
    public String announcementUrl;
    public String invalidReason;
    public String isApproval;
    public String auditResults;
    public String auditTime;
    public String createdTime;
    public String auditOpinion;
    public String modifier;
    public String auditPeople;
    public String paymentTerms;
    public String modifiedTime;
    /**
     * A boxed Boolean, unlike the primitive enabled below, so it can be null when never set;
     * unboxing it into a boolean while null throws NullPointerException.
     */
    public Boolean isEffective;
    public String removedTime;
    /**
     * A single String, not a list, unlike the two ability lists at the end of the class.
     */
    public String taggingList;
    /**
     * A primitive, so it is false until assigned and cannot show that it was never set.
     */
    public boolean enabled;
    /**
     * These five fields are typed Object, so they accept any value or null, and readers must check
     * the type and cast before using one.
     */
    public Object pageIndex;
    public Object pagesize;
    public Object orderByClause;
    public Object eeDate;
    public Object ssDate;
    /**
     * Both lists share the element type AbilityInfoModelBean but are separate fields, so filling
     * one leaves the other unchanged. Either is null until assigned, so check before iterating.
     */
    public List<AbilityInfoModelBean> abilityInfo;
    public List<AbilityInfoModelBean> abilityInfoModel;

    /**
     * Static, so a bean can be built without an enclosing record. It implements Serializable while
     * the outer class does not, so Java serialization accepts a bean but rejects the whole record.
     */
    public static class AbilityInfoModelBean implements Serializable {

        public String id;
        public String onlyId;
        public String onename;
        public String twoname;
        public String threename;
        public String abilityName;
        public String modifier;
        public String createdTime;
        public String modifiedTime;
        public String creator;
        public boolean enabled;
        public String pmInsId;
        public String abilityUser;
        public String abilityOrg;
        public Object removedTime;
        /**
         * Object here, while the outer record keeps businessId as a String.
         */
        public Object businessId;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object eeDate;
        public Object ssDate;
    }


}
