/*
 * Carries one application record as public fields: applicant and owning-unit details, amount
 * values held as text, workflow and audit fields, and three lists of nested entries and
 * attachments. No method holds logic, so every field is read and set directly and nothing checks
 * that values agree. The outer class and both nested classes are Serializable. A whole record,
 * lists included, can therefore go through Java serialization, provided each Object-typed field
 * holds null or a serializable value.
 */
package moa.simbest.ha.chinamobile.com.maip.model.yzgk;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field makes earlier serialized copies fail to load.
 */
public class YzgkDetailData implements Serializable {

    public String activityInstName;
    /**
     * The amount fields here are Strings, so any arithmetic must parse them first, and text that
     * isn't a number makes that parse throw NumberFormatException.
     */
    public String adjustedAmountA;
    public String adjustedAmountB;
    public String amountAfter;
    public String amountReduced;
    public String amountWill;
    public String applicantPhone;
    public String applicantUnit;
    public String applicationType;
    public String applyFreeType;
    public String belongCompanyCode;
    public String belongCompanyName;
    /**
     * Typed Object, so any value fits and readers must check its type before casting.
     */
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String belongOrgCode;
    public String belongOrgName;
    public String completionTime;
    public String createdTime;
    public String creator;
    public Object eeDate;
    public boolean enabled;
    public Object exportOrder;
    public String id;
    public String itemOverview;
    public String modifiedTime;
    public String modifier;
    public Object orderByClause;
    public String orderNumber;
    public Object pageIndex;
    public Object pagesize;
    public String payTotal;
    public String pmInsId;
    public String processType;
    public Object removedTime;
    public String spare01;
    public String spare02;
    public Object ssDate;
    public String status;
    public String title;
    public String totalValue;
    public String trueName;
    public String userName;
    public List<ApplyFreeListBean> applyFreeList;
    public List<ApplyFreeListBean> applyFreeListType;
    public List<AttachmentListBean> attachmentList;

    public static class ApplyFreeListBean implements Serializable{

        public String afId;
        public String billingNumber;
        public String cities;
        public String createdTime;
        public String creator;
        public Object eeDate;
        public boolean enabled;
        public String failureTime;
        public String fromNumber;
        public String id;
        public String modifiedTime;
        public String modifier;
        /**
         * money is an int, unlike the outer String amounts: it holds whole numbers only and reads
         * 0 when never set.
         */
        public int money;
        public String oaSeq;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object removedTime;
        public Object ssDate;

        public String moduleType;

    }

    public static class AttachmentListBean implements Serializable {

        public String anonymousFilePath;
        public String apiFilePath;
        public String createdTime;
        public String creator;
        public String downLoadUrl;
        public Object eeDate;
        public boolean enabled;
        public String fileName;
        public int fileSize;
        public String fileType;
        public String id;
        public Object isLocal;
        public String mobileFilePath;
        public String modifiedTime;
        public String modifier;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public String pmInsId;
        public String pmInsType;
        public String pmInsTypePart;
        public Object removedTime;
        public Object ssDate;
        public String storeLocation;
    }

}
