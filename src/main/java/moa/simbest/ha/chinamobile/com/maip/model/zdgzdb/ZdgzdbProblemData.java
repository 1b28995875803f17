/*
 * Holds one undertake record with its feedback files as public fields. It is close in shape to
 * ZdgzdbDetailData.UndertakeInfoListDTO but is a separate type, with no conversion between them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zdgzdb;

import java.util.List;

public class ZdgzdbProblemData {

    public Object activityDefId;
    public Object attachmentIds;
    public String belongCompanyCode;
    public String belongCompanyName;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String belongOrgCode;
    public String belongOrgName;
    public String createdTime;
    public String creator;
    public Object eeDate;
    public boolean enabled;
    public String feedbackDate;
    public Object files;
    /**
     * handleOrgCode and handleOrgName are Object here, where the detail model types them as
     * String, so values must be type-checked before use as text.
     */
    public Object handleOrgCode;
    public Object handleOrgName;
    public String handlingFeedback;
    public String id;
    public String isTimeOut;
    public String modifiedTime;
    public String modifier;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String pmInsId;
    public String processInstId;
    public Object removedTime;
    public Object ssDate;
    /**
     * undertakeUserName is Object as well, while undertakeUserCode stays String.
     */
    public Object undertakeUserName;
    public Object undertakeResult;
    public String undertakeUserCode;
    /**
     * Null until set; guard before iterating.
     */
    public List<FeedbackFilesDTO> feedbackFiles;

    /**
     * Same fields as the detail model's FeedbackFilesDTO, but a distinct class, so lists of one
     * can't be assigned to lists of the other.
     */
    public static class FeedbackFilesDTO {

        public String fileName;
        /**
         * An int size: 0 when unset, and values past 2147483647 don't fit.
         */
        public int fileSize;
        public String createdTime;
        public String downLoadUrl;
        public Object ssDate;
        public boolean enabled;
        public Object isLocal;
        public String id;
        public String modifier;
        public Object pageIndex;
        public Object eeDate;
        public Object pagesize;
        public String pmInsTypePart;
        public Object removedTime;
        public String pmInsId;
        public String storeLocation;
        public String modifiedTime;
        public String creator;
        public String anonymousFilePath;
        public String pmInsType;
        public String apiFilePath;
        public Object orderByClause;
        public String mobileFilePath;
        public String fileType;

    }
}
