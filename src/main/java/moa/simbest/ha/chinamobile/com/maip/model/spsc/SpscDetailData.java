/*
 * Holds the data for one item's detail view: a FormInfoDTO with the item's form fields, a publish
 * time, like, favorite and discuss counters and flags, and a list of DiscussInfo entries. Nothing
 * in this file reads or fills the fields, so whatever populates it assigns the public fields
 * directly. The int and boolean fields start at 0 and false in every new instance, so an unset
 * counter reads the same as a real zero.
 */
package moa.simbest.ha.chinamobile.com.maip.model.spsc;

import java.util.List;

public class SpscDetailData {

    public FormInfoDTO formInfo;
    public String publishTime;
    public int likeCount;
    public int favoriteCount;
    public int discussCount;
    public int likeFlag;
    public int favoriteFlag;
    /**
     * discussInfo stays null until it is assigned, so check for null before iterating; null and an
     * empty list are distinct states.
     */
    public List<DiscussInfo> discussInfo;

    public static class FormInfoDTO {

        public String id;
        public String uploadType;
        public String uploadTypeDesc;
        public String theme;
        public String themeDesc;
        public String title;
        public String content;
        public String belongCompanyCode;
        public String belongCompanyName;
        public String belongCompanyTypeDictValue;
        /**
         * Fields typed Object accept any value, so code that reads them has to check the runtime
         * type before casting.
         */
        public Object belongCompanyTypeDictDesc;
        public String belongDepartmentCode;
        public String belongDepartmentName;
        public String belongOrgCode;
        public String belongOrgName;
        public String applyUser;
        public int gender;
        public boolean enabled;
        public String pmInsId;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public Object removedTime;
        public Object orderByClause;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object videoOrPhotoFiles;
        /**
         * filePath here is a List<String>, while SpscDetailResult declares a field with the same
         * name as Object.
         */
        public List<String> filePath;
    }

    public static class DiscussInfo {

        public String id;
        public String discussFormId;
        public String parentDiscussId;
        public String discussUser;
        public String discussTitle;
        public String discussContent;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public String removedTime;
        public Object orderByClause;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public int gender;
        public boolean enabled;
        public String author;
    }
}
