/*
 * Holds one detail record as public fields: audit names and times, organization and company data,
 * title, phone and remark text, and a list of attached files. Many fields are typed Object, so any
 * value type can land there and callers must check the type before casting.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nbfdz;

import java.util.List;

public class NbfdzDetailResult {

    public String id;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public boolean enabled;
    public Object ssDate;
    public Object eeDate;
    public Object removedTime;
    public Object pageIndex;
    public Object pagesize;
    public Object orderByClause;
    public String applyUser;
    public String applyDate;
    public String belongOrgName;
    public String belongCompanyCode;
    public String belongDepartmentName;
    public String belongOrgCode;
    public String belongCompanyName;
    public Object belongCompanyTypeDictDesc;
    public String pmInsId;
    public String belongCompanyTypeDictValue;
    public String title;
    public String phone;
    public String remark;
    public String situationExplanation;
    public String appropriationDetails;
    public Object beginTime;
    public Object endTime;
    public Object status;
    public Object isMySelf;
    public String payDetail;
    public String belongDepartmentCode;
    /**
     * Null until assigned; an absent list and an empty list are different states.
     */
    public List<DrawFilesBean> drawFiles ;

    /**
     * Static nested, so file entries exist without an outer record; it repeats the outer audit and
     * paging fields.
     */
    public static class DrawFilesBean {

        public String id;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public boolean enabled;
        public Object ssDate;
        public Object eeDate;
        public Object removedTime;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public String pmInsId;
        public String pmInsType;
        public String pmInsTypePart;
        public String fileName;
        public String storeLocation;
        public String apiFilePath;
        public String mobileFilePath;
        public String anonymousFilePath;
        public String downLoadUrl;
        public Object isLocal;
        public String fileType;
        /**
         * An int tops out at 2147483647, so a size beyond about 2 GiB cannot be held.
         */
        public int fileSize;
    }

}
