/*
 * Holds the detail record of one form as plain public fields with no behaviour: audit columns,
 * applicant and organisation codes and names, project data, and four lists of attached-file
 * records. The nested FormFileListBean describes one attachment. All four list fields share that
 * one element type, so code that walks any of them reads the same fields. Fields typed Object
 * accept whatever value is assigned, so callers must check the runtime type before casting.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niasf;

import java.util.List;

public class NiasfDetailResult {

    public String id;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    /**
     * A primitive boolean, so it reads false until set and can never be null, unlike the Object
     * fields around it.
     */
    public boolean enabled;
    public String remark;
    public String applyUser;
    public String linkMan;
    public String applyCompanyName;
    public String applyCompanyCode;
    public String formTypeValue;
    public String formTypeName;
    public String belongDepartmentName;
    public String belongDepartmentCode;
    public String belongOrgName;
    public String belongOrgCode;
    public String proposedCompanyCode;
    public String projectName;
    public String teamName;
    public String teamMember;
    public String majorTypeName;
    public String projectCompleteUser;
    public String projectCompleteTime;
    public String projectCompleteCompany;
    public String title;
    public String pmInsId;
    public Object rankNum;
    public String resultSourceName;
    public String linkPhone;
    public String projectStartTime;
    public String inMobile;
    public Object eeDate;
    public Object removedTime;
    public Object orderByClause;
    public Object synchronization;
    public Object pagesize;
    public Object pageIndex;
    public Object ssDate;
    public Object majorTypeValue;
    public Object gradeList;
    public Object resultSourceValue;
    /**
     * The four attachment lists are separate references. Any of them is null if never assigned, so
     * check before iterating.
     */
    public List<FormFileListBean> formTwoFileList;
    public List<FormFileListBean> formThreeFileList;
    public List<FormFileListBean> formFourFileList;
    public List<FormFileListBean> formFileList;
    public Object agent;
    public String flowType;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String belongCompanyTypeDictValue;
    public Object belongCompanyTypeDictDesc;
    public String applyYear;
    public Object currentState;

    /**
     * Static nested class, so it can be created without an outer NiasfDetailResult instance. It
     * carries one attachment's name, type, size and several path or URL strings.
     */
    public static class FormFileListBean {

        public String id;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public boolean enabled;
        public Object removedTime;
        public Object orderByClause;
        public Object pagesize;
        public Object pageIndex;
        public Object ssDate;
        public Object eeDate;
        public String fileName;
        public String fileType;
        /**
         * An int, so it defaults to 0 and cannot hold a value above Integer.MAX_VALUE.
         */
        public int fileSize;
        public String pmInsId;
        public String pmInsType;
        public String pmInsTypePart;
        public String downLoadUrl;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public Object isLocal;
        public String storeLocation;
    }
}
