/*
 * Plain holder for one detail record and its attached files, with public fields and no methods or
 * parceling. files is a list of the nested FilesDTO. processType, directFeedback, directFiles and
 * the paging and date fields are left as Object, so the code that reads them must check and cast
 * the contents.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import java.util.List;

public class ZxsjSJsjhcDetailData {

    public String createdTime;
    public String modifiedTime;
    public boolean enabled;
    public String creator;
    public String modifier;
    public String id;
    public String pmInsId;
    public String pmInsTitle;
    public String describe;
    public String isFinish;
    public String otherHelp;
    public String fileIds;
    public String datumName;
    public String auditName;
    public String sponsor;
    public String workNumber;
    public String sponsorPhone;
    public String finishTime;
    public Object processType;
    public List<FilesDTO> files;
    public Object directFeedback;
    public Object directFiles;
    public Object orderByClause;
    public Object ssDate;
    public Object eeDate;
    public Object pageIndex;
    public Object pagesize;
    public Object removedTime;


    /**
     * This FilesDTO is its own type, distinct from the identically shaped ones elsewhere in the
     * package, so values cannot be assigned between them.
     */
    public static class FilesDTO {
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String fileName;
        public String fileType;
        public int fileSize;
        public String pmInsType;
        public String pmInsTypePart;
        public String downLoadUrl;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public String storeLocation;
        public Object ssDate;
        public Object eeDate;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object removedTime;
        public Object isLocal;
        public Object pmInsId;
    }
}
