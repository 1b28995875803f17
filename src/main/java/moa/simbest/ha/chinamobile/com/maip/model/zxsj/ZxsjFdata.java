/*
 * Wraps a list of entries under data without the status and error fields of ZxsjFirstData, yet its
 * elements are ZxsjFirstData.DataDTO instances, so both types share one entry shape. The nested
 * DataDTO repeats that entry's fields, and its files list in turn holds
 * ZxsjFirstData.DataDTO.FilesDTO objects rather than the FilesDTO declared beside it.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import java.util.List;

public class ZxsjFdata {
    /**
     * The element type comes from ZxsjFirstData, so a field added only to the nested DataDTO below
     * cannot be reached through this list.
     */
    public List<ZxsjFirstData.DataDTO> data;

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
        public List<ZxsjFirstData.DataDTO.FilesDTO> files;
        public String fileIds;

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
            /**
             * fileSize is a primitive int, so a missing size reads as 0 and a size above
             * Integer.MAX_VALUE cannot be held.
             */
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
