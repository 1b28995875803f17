/*
 * Wraps a list of DataDTO records in a response envelope, and each record may carry a list of
 * FilesDTO attachments. status and errcode are primitive ints that default to 0 when unset,
 * whereas path, message and error are Object. Nothing here checks these fields, so callers decide
 * from them whether data holds a usable result. No class here is Parcelable.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import java.util.List;

public class ZxsjTZSData {

    public String timestamp;
    public Object path;
    public int status;
    public Object message;
    public Object error;
    public int errcode;
    /**
     * data may be null as well as empty, so callers should check both before iterating.
     */
    public List<DataDTO> data;

    public static class DataDTO {
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String pmInsId;
        public String title;
        public String describe;
        public String isFinish;
        public String projectId;
        public String username;
        public String departmentName;
        public String company;
        public String truename;
        public String displayName;
        /**
         * fileIds is typed Object here, unlike the String fileIds in the other records of this
         * package, while processInstId stays a String.
         */
        public Object fileIds;
        public String processInstId;
        public List<FilesDTO> files;
        public Object processType;
        public Object orderByClause;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object removedTime;

        /**
         * This FilesDTO is its own type nested in DataDTO. Its fields match the other FilesDTO
         * classes, but values are not assignable between them, and fileSize reads as 0 when unset.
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
}
