/*
 * Models a response envelope with status, errcode and timestamp plus a list of entries, each of
 * which can carry a list of file records. ZxsjFdata uses DataDTO and FilesDTO from here as its
 * element types, so changing these nested classes changes both shapes.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import java.util.List;

public class ZxsjFirstData {

    /**
     * status and errcode are primitive ints, so when no value is set they read 0, which cannot be
     * told apart from an explicit 0.
     */
    public int status;
    public Object error;
    public Object message;
    public String timestamp;
    public int errcode;
    public Object path;
    public List<DataDTO> data;

    public static class DataDTO {

        public String id;
        public String createdTime;
        public String modifiedTime;
        public String creator;
        public String modifier;
        public Object orderByClause;
        public Object removedTime;
        public String projectId;
        public String title;
        public String beginTime;
        public String endTime;
        public String describe;
        public String isFinish;
        public String pmInsId;
        /**
         * enabled is a primitive boolean here, so it defaults to false, while SjbgSxmxFromData and
         * ZxsjCloseDetail use a nullable Boolean.
         */
        public boolean enabled;
        public String displayName;
        public Object pageIndex;
        public Object pagesize;
        public String processInstId;
        public Object processType;
        public String username;
        public String truename;
        public String company;
        public String departmentName;
        public Object ssDate;
        public Object eeDate;
        /**
         * fileIds and files are separate fields, and nothing here keeps the id string consistent
         * with the file list.
         */
        public String fileIds;

        public List<FilesDTO> files;

        public static class FilesDTO {

            public String id;
            public String createdTime;
            public String modifiedTime;
            public String creator;
            public String modifier;
            public Object orderByClause;
            public Object removedTime;
            public Object pmInsId;
            public String fileName;
            public int fileSize;
            public String fileType;
            public String storeLocation;
            public String apiFilePath;
            public String mobileFilePath;
            public String anonymousFilePath;
            public String pmInsType;
            public String pmInsTypePart;
            public String downLoadUrl;
            public boolean enabled;
            public Object isLocal;
            public Object pageIndex;
            public Object pagesize;
            public Object ssDate;
            public Object eeDate;
        }
    }
}
