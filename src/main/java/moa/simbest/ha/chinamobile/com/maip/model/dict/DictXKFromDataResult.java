/*
 * Holds one contract approval form as public fields: customer and signing data, payment and reward
 * amounts, review results and four attachment groups, each an id String next to a List of
 * DictWordListDate.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

//合同信息审批表单
public class DictXKFromDataResult {

    public String businessId;
    /**
     * Boxed, so it may be null, and unboxing it unchecked throws NullPointerException.
     */
    public Boolean enabled;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;
    public String customerName;
    public String customerCode;
    public String projectName;
    public String paymentDate;
    public String treaty;
    public String signingDate;
    public String signingDateContract;
    public String businessName;
    public String results;
    public String reasonsNo;
    /**
     * Amounts, rates and rewards are Strings; nothing here computes or checks them.
     */
    public String customerPaymentAmount;
    public String rateMargin;
    public String paymentVoucherFileId;
    public List<DictWordListDate> paymentVoucherFileList;
    /**
     * This id is Object, while the other file ids are Strings.
     */
    public Object contractAnnexFileId;
    public List<DictWordListDate> contractAnnexFileList;
    public String annexContractFileId;
    public List<DictWordListDate> annexContractFileList;
    public String amountAwarded;
    public String describe;
    public String awardFileId;
    public List<DictWordListDate> awardFileList;
    public String thisAward;
    public String currentRate;
    public String encourageAndReward;


    public String projectType;
    public String subscriptionDate;
    public String customerAmount;
    public String costAmount;
    public String pmInsId;

    public String hasBeenAwarded;
    public String thisBeenAwarded;
    public String effectiveAmount;
    public String avgMonthly;
    public String rewardId;

    /**
     * Object-typed fields need a type check before casting.
     */
    public Object ssDate;
    public Object eeDate;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public Object reviewResults;
}
