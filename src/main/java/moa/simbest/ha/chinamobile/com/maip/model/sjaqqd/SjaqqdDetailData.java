/*
 * Holds one record as plain public fields, with no methods or validation, so callers read and
 * write the fields directly. Text values are String, while the date-like, paging and spare fields
 * are typed Object and accept whatever value is stored in them. Two lists attach file entries, and
 * each entry is described by the nested FormFileListBean.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sjaqqd;

import java.util.List;

public class SjaqqdDetailData {

    public String modifier;
    public String enclosure;
    public Object ssDate;
    public String promiseContentHZ;
    public String id;
    public String applyTitle;
    public String creator;
    public String promiseContent;
    public String createdTime;
    public String modifiedTime;
    public Object eeDate;
    public String year;
    public Object removedTime;
    public String processType;
    public Object pagesize;
    /**
     * Both attachment lists use the same FormFileListBean element type; either one can be null or
     * empty, and nothing in this class fills them.
     */
    public List<FormFileListBean> commitmentUserFile;
    public List<FormFileListBean> memberUserFile;
    /**
     * Primitive boolean, so it reads false when never assigned, where a boxed Boolean would read
     * null.
     */
    public boolean enabled;
    public Object spare01;
    public Object spare02;
    public Object spare03;

    public Object orderByClause;
    public Object pageIndex;

    public String signUsr;
    public String signTime;

    public static class FormFileListBean {

        public Object eeDate;
        public Object orderByClause;
        public String modifier;
        public String createdTime;
        public String creator;
        public Object isLocal;
        public Object removedTime;
        public Object ssDate;
        public String anonymousFilePath;
        public String mobileFilePath;
        public String apiFilePath;
        public String fileName;
        public String id;
        public String modifiedTime;
        public String pmInsTypePart;
        public String storeLocation;
        public boolean enabled;
        public String downLoadUrl;
        public String fileType;
        public String pmInsId;
        public String pmInsType;
        public Object pagesize;
        public Object pageIndex;
        /**
         * Primitive int: an unassigned size reads 0, and a size above Integer.MAX_VALUE cannot be
         * held.
         */
        public int fileSize;
    }
}
