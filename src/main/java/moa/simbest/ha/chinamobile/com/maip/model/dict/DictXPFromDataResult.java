/*
 * Holds one record as public, mutable fields with no methods, with most dates and amounts kept as
 * Strings for callers to parse. Its tail is a list of the nested ContractSplitModelDTO type.
 * Several fields take any value because they are typed Object: the paging and ordering fields,
 * removedTime, cityCode, countiesCode and contractSplit.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.io.Serializable;
import java.util.List;

public class DictXPFromDataResult {

    public String pmInsId;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    /**
     * Both enabled and isIndustryPull are primitives, so they read false until assigned and cannot
     * show an unset state.
     */
    public boolean enabled;
    public Object removedTime;
    public Object pageIndex;
    public Object pagesize;
    public Object orderByClause;
    public Object eeDate;
    public Object ssDate;
    public String startDate;
    public String startingDate;
    public String endDate;
    public String createDate;
    public String projectName;
    public String signId;
    public String signedDate;
    public String contractnumber;
    public String contractUrl;
    public boolean isIndustryPull;
    public String industryPullBasis;
    public String companyCode;
    public String contractName;
    public String contractNo;
    public String contractProperty;
    public String businessType;
    public String oneIndustryType;
    public String twoIndustryType;
    public String twoIndustryTypeTd;
    public String arcTime;
    public String approveDate;
    public String incExpType;
    public String amountType;
    public String amountIncludingTax;
    public String amountAdjustIn;
    public String amountExcludingTax;
    public String originalCurrencyAmount;
    /**
     * The codes are Object while city and counties are Strings, so a reader must check the code's
     * type before treating it as text.
     */
    public Object cityCode;
    public String city;
    public Object countiesCode;
    public String counties;
    public String cludingTax;
    public String performanceStatus;
    public String archiveStatus;
    public String signConfirm;
    public String signConfirmMoney;
    public String contractConfirm;
    public String signConfirmReason;
    /**
     * Typed Object and kept apart from the typed contractSplitModel list below; setting one does
     * not fill the other.
     */
    public Object contractSplit;
    public String finishDate;
    public String supAgreementType;
    public String retroactive;
    public String companyApprovalDate;
    public String otherChooseModel;
    public String mainExecutorCode;
    public String mainExecutorName;
    public String mainExecutorCompayCode;
    public String mainExecutorCompayName;
    public String mainExecutorDepartmentCode;
    public String mainExecutorDepartmentName;
    public String organizerCode;
    public String organizerName;
    public String organizerDepartmentCode;
    public String organizerDepartmentName;
    public String undertakerCode;
    public String undertakerName;
    public String vendorCode;
    public String vendorName;
    public String opportunitiesDate;
    public String opportunitiesName;
    public String winDate;
    public String winMoney;
    public String sponsor;
    public String sources;
    /**
     * Null until assigned, so check before iterating.
     */
    public List<ContractSplitModelDTO> contractSplitModel;

    /**
     * Static and Serializable, so a split entry can be built and serialized on its own. The outer
     * class is not Serializable, so the whole record cannot be serialized this way.
     */
    public static class ContractSplitModelDTO implements Serializable {
        public Object ssDate;
        public String createdTime;
        public String creator;
        public String modifier;
        public String modifiedTime;
        public Object removedTime;
        public boolean enabled;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object eeDate;
        public String splitBusinessType;
        public String splitConfirm;
        public String splitRemarks;
        public String splitAmount;
        public String splitStartDate;
        public String splitEndDate;
        public String signIncomeId;
        /**
         * A field of the split entry; nothing in this class ties it to the outer record's signId.
         */
        public String signId;
    }
}
