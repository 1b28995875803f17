/*
 * Holds one partner or cooperation form as public fields: partner and customer data, budget,
 * comparison results and several attachment groups, each an id String beside a List of
 * DictWordListDate.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

//三方或合作信息,合同收件人
public class DictXHFromDataResult {

    public String businessId;
    public String pmInsId;
    /**
     * Boxed, so it may be null, and unboxing it unchecked throws NullPointerException.
     */
    public Boolean enabled;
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

    public String partnerId;
    public String partnerType;
    /**
     * Amounts and dates are Strings and are not parsed here.
     */
    public String budgetAmount;
    public String openBidDate;
    public String projectType;
    public List<DictWordListDate> specificationsFileList;
    public String specificationsFileId;
    public List<DictWordListDate> supplementFileList;
    public String supplementFileId;
    public String amountSelected;
    public String pkDate;
    public String companySelected;

    public String customerCode;
    public String customerName;
    public List<DictWordListDate> customerFileList;
    public String customerFileId;
    public String opinion;


    public String projectName;
    public List<DictWordListDate> pkResultFileList;
    public String pkResultFileId;
    /**
     * pkFileId and pkResultFileId are distinct fields, each paired with its own list.
     */
    public String pkFileId;
    public List<DictWordListDate> pkFileList;
    public List<DictWordListDate> benefitEvaluationFileList;
    public String benefitEvaluationFileId;
    public String describe;
}
