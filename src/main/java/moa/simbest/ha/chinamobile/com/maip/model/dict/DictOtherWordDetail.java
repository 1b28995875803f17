/*
 * Holds a document entry with publisher, date, file id and description fields, plus isAll and
 * isTop flags and a datumFileList of attached file records. The flags are primitives, so a missing
 * key reads false rather than null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

public class DictOtherWordDetail {

    public String createdTime;
    public String datumPublisher;
    public String datumDate;
    public String datumFileId;
    public String datumDescription;
    public Object orderByClause;
    public Object removedTime;
    public Object ssDate;
    public Object datumStartDate;
    public Object datumEndDate;
    public Object type;
    public boolean isAll;
    public boolean isTop;
    public List<DatumFileListBean> datumFileList;


    public static class DatumFileListBean {

        public String apiFilePath;
        public String modifier;
        public String creator;
        public String pmInsType;
        public String fileType;
        public String id;
        public String fileName;
        public Object ssDate;
        public Object eeDate;
        public boolean enabled;
        public Object removedTime;
        public String modifiedTime;
        public String createdTime;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public String storeLocation;
        /**
         * An int, so a missing or null size reads as 0, which looks the same as an empty file.
         */
        public int fileSize;
        public String anonymousFilePath;
        public String downLoadUrl;
        public Object pmInsId;
        public Object isLocal;
        public String pmInsTypePart;
        public String mobileFilePath;
    }
}
