/*
 * Maps a single report record directly, without the errcode and status envelope used by
 * ZxsjSJBGDetailData. Compared with that class's DataDTO it lacks projectCoent, projectType and
 * projectLeader, so values under those keys are not kept when parsing into this class. Two
 * attachment lists of identical shape hang off the record. Field names must equal the JSON keys
 * because nothing is annotated.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import java.util.List;

public class ZxsjSJBGNewDetailData {

    public String company;
    public String reportTitle;
    public String departmentName;
    public String reportNumber;
    public String displayName;
    public String reportTime;
    public String id;
    public String pmInsId;
    public String amountAtRisk;
    public String username;
    public String processInstId;
    public String isFinish;
    public String coverProcess;
    public Object ssDate;
    public Object eeDate;
    public Object pageIndex;
    public Object pagesize;
    public Object orderByClause;
    public Object removedTime;
    public Object processType;
    public String haveManDay;
    public String manDay;
    public String officeManDay;
    /**
     * Monetary values are kept as text, so the server's formatting is preserved. Callers must
     * parse them before any calculation.
     */
    public String wastedAmount;
    public String irregularAmount;
    public String bookAmount;
    public String mishandlingAmount;
    /**
     * reportFileIds and fileIds are single strings that stand beside the reportFile and files
     * lists. Nothing here ties the ids to the list entries.
     */
    public String reportFileIds;
    public String fileIds;
    public String smallVault;
    public Object workNumber;
    public String projectNumber;
    public String projectName;
    public String beDepartmentCode;
    public String beDepartmentName;
    public Object confidential;
    public String truename;
    public String projectId;
    public String title;
    public String creator;
    public String createdTime;
    public String modifiedTime;
    public String modifier;
    public boolean enabled;
    /**
     * Attachments of the report itself. They use the same field layout as files.
     */
    public List<ReportFileDTO> reportFile;
    public List<FilesDTO> files;

    /**
     * One stored file with several path forms and a download URL. isLocal and pmInsId accept any
     * JSON type.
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
         * An int, so sizes above 2147483647 bytes cannot be represented.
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
     * Has fields identical to ReportFileDTO but is kept as its own type.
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
