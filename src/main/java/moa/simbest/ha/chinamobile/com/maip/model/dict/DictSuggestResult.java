/*
 * Plain data holder for one dictionary-query record: every member is a public mutable field, with
 * no constructor logic or validation.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

/* 表单字典查询-数据字典接口 Bean */
public class DictSuggestResult {

    public String wfId;
    public String companyName;
    public String creator;
    public String currentUserName;
    public String departmentName;
    public String content;
    public String id;
    /**
     * Boxed, so it stays null until something assigns it.
     */
    public Boolean enabled;
    public Object ssDate;
    public Object eeDate;
    public String modifiedTime;
    public String modifier;
    public String createdTime;
    public Object removedTime;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String producer;
    public String producerName;
    public String receiptCode;
    public String receiptTitle;
}
