/*
 * Holds a response that carries a list of stored-file records. sysFiles has one SysFilesBean per
 * file, with its id, name, MIME type, size, server paths and download URL, while listData and
 * mapData are kept as untyped Objects. Each SerializedName key equals its field name, so renaming
 * a Java field does not change the JSON key. Unlike DangerImgBean, SysFilesBean is not Parcelable,
 * its fileSize is a boxed Integer, and pmInsId and pmInsTypePart are typed Object.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadPicResult {

    /**
     * listData : null
     * mapData : null
     * sysFiles : [SysFilesBean]
     */
    @SerializedName("listData")
    public Object listData;
    @SerializedName("mapData")
    public Object mapData;
    /**
     * Null when the key is absent; otherwise the entries follow the order of the JSON array.
     */
    @SerializedName("sysFiles")
    public List<SysFilesBean> sysFiles;

    public static class SysFilesBean {
        /**
         * eeDate : null
         * isLocal : null
         * orderByClause : null
         * pageIndex : null
         * pagesize : null
         * pmInsType : null
         * removedTime : null
         * ssDate : null
         * createdTime : 2020-08-10 09:43:04
         * modifiedTime : 2020-08-10 09:43:04
         * enabled : true
         * fileType : image/jpeg
         * fileSize : 495343
         * pmInsTypePart : 1
         * downLoadUrl :
         */

        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pmInsType")
        public Object pmInsType;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("creator")
        public String creator;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("id")
        public String id;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileType")
        public String fileType;
        /**
         * Integer rather than long, so a missing key leaves null, and a size above 2147483647
         * bytes cannot be held in this field.
         */
        @SerializedName("fileSize")
        public Integer fileSize;
        /**
         * Typed Object, so the value keeps whatever JSON type arrives; under Gson's default
         * handling a JSON number becomes a Double, and callers must cast or convert it.
         */
        @SerializedName("pmInsId")
        public Object pmInsId;
        @SerializedName("pmInsTypePart")
        public Object pmInsTypePart;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("storeLocation")
        public String storeLocation;
    }
}
