/*
 * Holds one execution handover form as public fields: project, revenue and purchase data,
 * acceptance details and four attachment groups, each an id String plus a List of
 * DictWordListDate.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

//执行交接信息
public class DictXIFromDataResult {

    public String opportunitiesName;
    public String projectNumber;
    public String projectType;
    public String county;
    public String revenueName;
    /**
     * Money and dates are Strings, and no parsing happens here.
     */
    public String revenueMoney;
    public String projectName;
    public String cities;
    public String purchaseDate;
    public String purchaseMoney;
    public String acceptanceMethod;
    public String solutionManager;
    public String procurementForm;
    public String thirdParty;
    public String acceptanceDate;
    public String establishmentId;
    public List<DictWordListDate> procurementFileList;
    public String procurementFileId;
    public List<DictWordListDate> confessFileList;
    public String confessFileId;
    public List<DictWordListDate> arrivalFileList;
    public String arrivalFileId;
    public List<DictWordListDate> acceptanceReportFileList;
    public String acceptanceReportFileId;


    public String businessId;
    public String pmInsId;
    /**
     * Boxed, so it may be null, and unboxing it unchecked throws NullPointerException.
     */
    public Boolean enabled;
    /**
     * Object-typed fields need a type check before casting.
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
}
