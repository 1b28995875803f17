/*
 * Maps a response envelope holding errcode, status and a data list of report records. Each record
 * carries two attachment lists of identical shape, reportFile and files. No class here is
 * Parcelable or annotated, so JSON keys must match the Java field names as written. Amounts and
 * man-day counts are held as text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import java.util.List;

public class ZxsjSJBGDetailData {


    public int errcode;
    public Object message;
    public Object error;
    public Object path;
    public String timestamp;
    public int status;
    /**
     * Each element is a full report record, so one response can carry several reports.
     */
    public List<DataDTO> data;

    public static class DataDTO {

        public String company;
        public String reportTitle;
        public String departmentName;
        public String reportNumber;
        public String displayName;
        public String reportTime;
        public String id;
        public String pmInsId;
        /**
         * Amount fields here and below are Strings. Any arithmetic needs parsing first, and
         * non-numeric text would fail at that step.
         */
        public String amountAtRisk;
        public String username;
        public String processInstId;
        public String coverProcess;
        public String isFinish;
        public String wastedAmount;
        /**
         * The JSON key must be spelled exactly projectCoent for this field to be filled.
         */
        public String projectCoent;
        /**
         * A single text value that stands beside the reportFile list. The class itself never keeps
         * the two consistent.
         */
        public String reportFileIds;
        public String projectId;
        public String title;
        public String creator;
        public String createdTime;
        public String modifiedTime;
        public String modifier;
        public boolean enabled;
        public String beDepartmentName;
        public String projectName;
        public Object removedTime;
        public String fileIds;
        public String beDepartmentCode;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public String truename;
        public Object confidential;
        public String haveManDay;
        public String smallVault;
        public Object workNumber;
        public Object processType;
        public String projectNumber;
        public String manDay;
        public String officeManDay;
        public String irregularAmount;
        public String bookAmount;
        public String mishandlingAmount;
        public String projectType;
        public String projectLeader;
        /**
         * Attachment records for the report itself. They have the same shape as files but a
         * separate type.
         */
        public List<ReportFileDTO> reportFile;
        public List<FilesDTO> files;

        /**
         * Describes one stored file, with several path variants and a download URL.
         */
        public static class ReportFileDTO {

            public String id;
            public Object pmInsId;
            public String storeLocation;
            public String creator;
            public String createdTime;
            public String modifiedTime;
            public String modifier;
            public boolean enabled;
            /**
             * An int: a size above 2147483647 bytes cannot be held here.
             */
            public int fileSize;
            public Object removedTime;
            public String fileName;
            public String downLoadUrl;
            public Object ssDate;
            public Object eeDate;
            public Object pageIndex;
            public Object pagesize;
            public Object orderByClause;
            public String pmInsType;
            public String anonymousFilePath;
            public String mobileFilePath;
            public String apiFilePath;
            public Object isLocal;
            public String fileType;
            public String pmInsTypePart;
        }

        /**
         * Has the same fields as ReportFileDTO but is a distinct type, so a FilesDTO cannot be
         * assigned to a ReportFileDTO variable.
         */
        public static class FilesDTO {

            public String id;
            public Object pmInsId;
            public String storeLocation;
            public String creator;
            public String createdTime;
            public String modifiedTime;
            public String modifier;
            public boolean enabled;
            public int fileSize;
            public Object removedTime;
            public String fileName;
            public String downLoadUrl;
            public Object ssDate;
            public Object eeDate;
            public Object pageIndex;
            public Object pagesize;
            public Object orderByClause;
            public String pmInsType;
            public String anonymousFilePath;
            public String mobileFilePath;
            public String apiFilePath;
            public Object isLocal;
            public String fileType;
            public String pmInsTypePart;
        }
    }
}
