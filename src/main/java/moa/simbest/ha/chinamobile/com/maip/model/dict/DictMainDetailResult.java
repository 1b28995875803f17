/*
 * Holds a detail record with sponsor, title and description fields. It also has a file list in
 * gatherFileList and a list of form field definitions in messageGaherFieldList. Several fields
 * come in pairs, one plain and one ending in X, and each of the pair is a separate field read from
 * its own key. enabled is boxed and the paging and clause fields are Object, so absent keys give
 * null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

public class DictMainDetailResult {


    public String id;
    public boolean inMobile;
    public String creator;
    public String modifier;
    public String createdTime;
    public String modifiedTime;
    public Object eeDate;
    public Object eeDateX;
    public Object removedTime;
    public Object removedTimeX;
    public Object ssDate;
    public Object ssDateX;
    public Boolean enabled;
    public Object pagesize;
    public Object pagesizeX;
    public Object pageIndex;
    public Object pageIndexX;
    public Object orderByClause;
    public Object orderByClauseX;
    public String belongOrgName;
    public String belongOrgCode;
    public String belongDepartmentCode;
    public String belongCompanyCode;
    public String belongDepartmentName;
    public String belongCompanyName;
    public String belongCompanyTypeDictValue;
    public Object belongCompanyTypeDictDesc;
    public Object belongCompanyTypeDictDescX;
    public Object processType;
    public Object processTypeX;
    public String sponsorTime;
    public String gatherDescribe;
    public String sponsor;
    public String gatherFileId;
    public Object htmlParamMap;
    public Object htmlParamMapX;
    public String pmInsId;
    public String gatherTitle;
    public String title;
    /**
     * Both list element types are inner classes, so code creating elements directly needs an
     * enclosing instance, such as detail.new GatherFileList().
     */
    public List<GatherFileList> gatherFileList;
    public List<MessageGaherFieldList> messageGaherFieldList;
    /**
     * Typed Object, unlike the typed field list above, so its runtime shape must be checked before
     * any cast.
     */
    public Object messageGaherFieldValueList;


    public class MessageGaherFieldList {

        public String fieldName;
        public Boolean isRequired;
        public String fieldType;
        public String fieldId;
        /**
         * Boxed, so sorting fields by displayOrder must handle null before comparing.
         */
        public Integer displayOrder;
        public Object removedTimeX;
        public Object fieldValue;
        public Object eeDateX;
        public Object ssDateX;
        public Object orderByClauseX;
        public Object pageIndexX;
        public Object pagesizeX;
        public Object defaults;
    }

    public class GatherFileList {

        public String apiFilePath;
        public String pmInsType;
        public String fileType;
        public String fileName;
        public String storeLocation;
        /**
         * Boxed here but an int in DictOtherWordDetail.DatumFileListBean, so a missing size reads
         * null here and 0 there.
         */
        public Integer fileSize;
        public String anonymousFilePath;
        public String downLoadUrl;
        public Object ssDateX;
        public Object eeDateX;
        public Object orderByClauseX;
        public Object pageIndexX;
        public Object pagesizeX;
        public Object pmInsIdX;
        public Object removedTimeX;
        public String pmInsTypePart;
        public Object isLocal;
        public String mobileFilePath;
    }
}
