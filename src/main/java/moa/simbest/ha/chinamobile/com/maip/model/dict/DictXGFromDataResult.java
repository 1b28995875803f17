/*
 * Holds one project summary form as public fields with no logic: customer and project data, the
 * selection outcome and several attachment groups, each given as an id String plus a List of
 * DictWordListDate.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

//线索&项目转商机摘要信息
public class DictXGFromDataResult {

    public String projectName;
    public String customerName;
    public String projectType;
    public String customerCode;
    public String openTime;
    public String budgetAmount;
    /**
     * Each list has a matching id field, and the two are set independently.
     */
    public List<DictWordListDate> selectionFileList;
    public String selectionFileId;
    public List<DictWordListDate> customerFileList;
    public String customerFileId;
    public List<DictWordListDate> specificationsFileList;
    public String specificationsFileId;
    public String pmInsId;

    public String describe;
    public String winnerDepart;
    /**
     * Money is a String, and nothing here parses it.
     */
    public String winnerMoney;
    public String selectionTime;
    public List<DictWordListDate> processFileList;
    public String processFileId;
    public String directTime;
    public List<DictWordListDate> selectionReportFileList;
    public String selectionReportFileId;
    public List<DictWordListDate> benefitFileList;
    public String benefitFileId;
    public String handleOpinion;
    public String projectBelong;
    public String integratedId;
    public String businessId;
    /**
     * Boxed, so it may be null when unset.
     */
    public Boolean enabled;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;

    /**
     * Object-typed, so check the runtime type before casting.
     */
    public Object ssDate;
    public Object eeDate;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;

}
