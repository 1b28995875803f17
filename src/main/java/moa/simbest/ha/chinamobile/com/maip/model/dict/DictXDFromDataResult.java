/*
 * Holds one contract form as public fields: contract identity, amounts split by income type, dates
 * and yes/no options, together with its stamp files and a list of payment terms. Payment terms
 * nest as RetrunPaymentTermsDTO entries. The class has no methods, so nothing here checks that the
 * totals agree with the split amounts.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

//投标经理信息,合同收件人
public class DictXDFromDataResult {

    public String projectName;
    public String businessId;
    public String remarks;
    /**
     * These yes/no options are primitive booleans, so they read false when never set.
     */
    public boolean isSignature;
    public String contractAttributes;
    public String typeContract;
    public String clientName;
    public String clientCode;
    public String contractNo;
    public String contractName;
    public boolean isMaintenance;
    public boolean isProvince;
    public String selectWay;
    public boolean isLeaseStart;
    public String city;
    public Object counties;
    public String signatureDate;
    public String contractAmount;
    public String maintenanceSum;
    public String leaseSum;
    public String ictAmount;
    public boolean isStamp;
    public String contractStampFileId;
    public String demandDescribe;
    /**
     * Income and amount fields are Strings, and nothing here adds them up or parses them.
     */
    public String integratedIncome9;
    public String integratedIncome6;
    public String salesIncome13;
    public String leaseIncome13;
    public String maintenanceIncome9;
    public String maintenanceIncome6;
    public String contractPeriod;
    public boolean isSales;
    /**
     * Object-typed, so check the assigned value's runtime type before use; the typed list of terms
     * is retrunPaymentTerms below.
     */
    public Object paymentTerms;
    public String leaseStartDate;
    public String maintenanceDate;
    public String contact;
    public String contractId;
    public String contactStart;
    public String contactEnd;
    public boolean enabled;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;
    public Object ssDate;
    public boolean isIntegratedIncome6;

    public Object eeDate;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;

    public String pmInsId;
    public List<DictWordListDate> contractStampFileList;
    //退回付款条款
    public List<RetrunPaymentTermsDTO> retrunPaymentTerms;

    /**
     * Static nested type for one payment-term row; its amount, proportion and time stay Strings.
     */
    public static class RetrunPaymentTermsDTO {
        public String modifiedTime;
        public String other;
        public String modifier;
        public String paymentBasis;
        public boolean enabled;
        public String createdTime;
        public String creator;
        public String paymentTermsId;
        public String paymentAmount;
        public Object ssDate;
        public Object eeDate;
        public Object removedTime;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object purchaseId;
        public String signedId;
        public String paymentProportion;
        public String paymentTime;
        public String paymentTermsOrder;
    }
}
