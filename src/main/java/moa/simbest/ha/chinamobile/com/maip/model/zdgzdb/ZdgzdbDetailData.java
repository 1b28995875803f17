/*
 * Holds a detail record in two parts: applicationFrom carries the main item with its text fields
 * and two file lists, and undertakeInfoList carries a list of undertake entries, each with its own
 * feedback files. All types are plain public-field holders with no methods, so nothing keeps the
 * parts consistent. The undertakeInfo and undertakeInfos strings, for example, are independent of
 * the list. File entries come in two distinct classes with matching fields, DrawFilesDTO and
 * FeedbackFilesDTO, which can't be assigned to each other.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zdgzdb;

import java.util.List;

public class ZdgzdbDetailData {

    /**
     * Null until set; code reaching into it must check first.
     */
    public ApplicationFromDTO applicationFrom;
    public List<UndertakeInfoListDTO> undertakeInfoList;

    public static class ApplicationFromDTO {

        /**
         * undertakeInfos and undertakeInfo are separate String fields; writing one leaves the
         * other as it was.
         */
        public String undertakeInfos;
        public String serialStatus;
        public String supervisionOpinion;
        public String belongCompanyTypeDictValue;
        public String modifier;
        public String createDate;
        public String issueUserId;
        public boolean enabled;
        public String feedbackDate;
        public String hostOrgName;
        public String belongCompanyCode;
        public String undertakeInfo;
        public String serialNum;
        public Object workTypeCode;
        public String pmInsId;
        public String reportUserId;
        public String creator;
        public Object pageIndex;
        public Object eeDate;
        public String reportUserName;
        public Object ssDate;
        public String issueUserName;
        /**
         * isTimeOut is a String, so tests must compare text rather than treat it as a boolean.
         */
        public String isTimeOut;
        public String belongDepartmentName;
        public String supervisionReasons;
        public String id;
        public String modifiedTime;
        public Object pagesize;
        public String applyYear;
        public String belongOrgCode;
        public String belongOrgName;
        public String belongCompanyName;
        public Object belongCompanyTypeDictDesc;
        public String belongDepartmentCode;
        public String workTitle;
        public String assistOrgCode;
        public String itemSubject;
        public String createdTime;
        public String workTypeName;
        public String assistOrgName;
        public String hostOrgCode;
        public Object orderByClause;
        public Object removedTime;
        public String handlingFeedback;

        /**
         * drawFiles and feedbackFiles share the DrawFilesDTO element type, so the same entry class
         * serves both lists here.
         */
        public List<DrawFilesDTO> drawFiles;
        public List<DrawFilesDTO> feedbackFiles;

        public static class DrawFilesDTO {

            public String fileName;

            /**
             * An int file size: values past 2147483647 don't fit, and 0 is what an unset size
             * reads.
             */
            public int fileSize;
            public String createdTime;
            public String downLoadUrl;
            public String anonymousFilePath;
            public String apiFilePath;
            public String mobileFilePath;
            public String fileType;
            public String storeLocation;
            public String id;
            public String pmInsId;
            public String pmInsType;
            public String pmInsTypePart;
            public boolean enabled;
            public String modifier;
            public String modifiedTime;
            public String creator;
            public Object eeDate;
            public Object pageIndex;
            public Object pagesize;
            public Object removedTime;
            public Object orderByClause;
            public Object ssDate;
            /**
             * isLocal is typed Object, so any value fits and readers must check its type before
             * use.
             */
            public Object isLocal;
        }
    }

    public static class UndertakeInfoListDTO {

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
        /**
         * enabled is primitive and reads false when never set.
         */
        public boolean enabled;
        public String feedbackDate;
        /**
         * files is an untyped Object, apart from the typed feedbackFiles list below; the two
         * aren't linked.
         */
        public Object files;
        public String handleOrgCode;
        public String handleOrgName;
        public String handlingFeedback;
        public String handlingFeedbackShow;
        public String id;
        /**
         * This isTimeOut is also a String, kept separately from the one in applicationFrom.
         */
        public String isTimeOut;
        public String modifiedTime;
        public String modifier;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public String pmInsId;
        public String processInstId;
        public Object removedTime;
        public Object undertakeResult;
        public String undertakeUserCode;
        public String undertakeUserName;
        // 展示的文件名称
        public String showFileName;
        // 业绩数量
        public int showNumber;
        public Object ssDate;

        /**
         * The element type is this class's own FeedbackFilesDTO, not
         * ApplicationFromDTO.DrawFilesDTO, even though the fields match, so entries must be copied
         * field by field to move between them.
         */
        public List<FeedbackFilesDTO> feedbackFiles;


        public static class FeedbackFilesDTO {

            public String fileName;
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
}
