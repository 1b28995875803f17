/*
 * Holds one detail record as public fields with a list of attachment entries; nothing here
 * computes or checks values.
 */
package moa.simbest.ha.chinamobile.com.maip.model.yzzxgz;

import java.util.List;

public class YzzxgzDetailResult {

    public String applyContent;
    public String applyName;
    public String applyType;
    public String applyUser;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String belongOrgCode;
    public String belongOrgName;
    public String createdTime;
    public String creator;
    public String departmentName;
    public boolean enabled;
    public String id;
    public String modifiedTime;
    public String modifier;
    public String phone;
    public String pmInsId;
    public String title;
    public String urgencyDegree;
    /**
     * Starts as null until set, so callers must guard before iterating.
     */
    public List<AttachmentBean> attachment;

    /**
     * Not Serializable; if the outer type is ever made Serializable, this class must be too, or
     * writing a non-empty list throws NotSerializableException.
     */
    public static class AttachmentBean {

        public String anonymousFilePath;
        public String apiFilePath;
        public String createdTime;
        public String creator;
        public String downLoadUrl;
        public boolean enabled;
        public String fileName;
        /**
         * An int, so a size above 2147483647 can't be stored, and 0 is also what an unset size
         * reads.
         */
        public int fileSize;
        public String fileType;
        public String id;
        public String mobileFilePath;
        public String modifiedTime;
        public String modifier;
        public String pmInsId;
        public String pmInsType;
        public String pmInsTypePart;
        public String storeLocation;

    }

}
