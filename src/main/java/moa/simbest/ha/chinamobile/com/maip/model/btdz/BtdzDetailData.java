/*
 * Data holder for one detail record, with public fields for the applicant, title, owning company,
 * department and organization, audit fields, HTML content and several flags. It also holds three
 * lists of attachment entries that share the nested VideoPhotoBean type. Both classes implement
 * Serializable, so a whole record with its lists can go through Java serialization.
 */
package moa.simbest.ha.chinamobile.com.maip.model.btdz;

import java.io.Serializable;
import java.util.List;

public class BtdzDetailData implements Serializable {

    public String id;
    /**
     * Fields typed Object have no fixed type here and start as null; callers must check or cast
     * them before use.
     */
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public Object infoHits;
    public String applyUsername;
    public String applyTitle;
    public String releaseTime;
    public String belongModel;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String belongOrgCode;
    public String belongOrgName;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    /**
     * Primitive booleans default to false when unset, while the String and Object fields default
     * to null.
     */
    public boolean enabled;
    public Object removedTime;
    public boolean isBranch;
    public String applyTruename;
    public String releaseDepartment;
    public String type;
    public Object ssDate;
    public Object eeDate;
    public String artHtmlContent;
    public Object noHtmlText;
    public Object listFuJian;
    public Object priceFujianxinxi;
    public Object rollImage;
    public String topping;
    public Object enclosureType;
    public Object enclosureTypeanniu;
    public String belongCompanyTypeDictValue;
    public Object belongCompanyTypeDictDesc;
    public Object processType;
    public boolean isProvice;
    public boolean isSendSgs;
    public String pmInsId;
    public Object weiKeVideo;
    public Object weiKeVideofujian;
    public Object weiKeVideoType;
    /**
     * videoPhoto, videoPicture and enclosure each hold VideoPhotoBean entries, and each list is
     * null until assigned.
     */
    public List<VideoPhotoBean> videoPhoto;
    public List<VideoPhotoBean> videoPicture;
    public List<VideoPhotoBean> enclosure;

    /**
     * Being static, it serializes without an outer instance; it must stay Serializable for the
     * lists above to serialize.
     */
    public static class VideoPhotoBean implements Serializable {

        public String anonymousFilePath;
        public String id;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object ssDate;
        public Object eeDate;
        public String fileName;
        /**
         * fileSize is an int, so it cannot hold values above Integer.MAX_VALUE.
         */
        public int fileSize;
        public String storeLocation;
        public String apiFilePath;
        public String mobileFilePath;
        public String fileType;
        public String pmInsId;
        public Object pmInsType;
        public String pmInsTypePart;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public boolean enabled;
        public Object removedTime;
        public Object isLocal;
        public String downLoadUrl;
    }
}
