/*
 * Carries one item's detail record and its attached media files. The outer class uses Gson's
 * SerializedName to map JSON keys to fields, and it implements Serializable. VideoOrPhotoFilesBean
 * is both Parcelable and Serializable. Its Parcel constructor and writeToParcel must read and
 * write the same fields in one fixed order, using marker bytes for the nullable Boolean and
 * Integer. CREATOR is the entry point Android uses to rebuild beans from a Parcel.
 */
package moa.simbest.ha.chinamobile.com.maip.model.spsc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the whole object graph. Every value held in the Object fields and in
 * videoOrPhotoFiles must itself be serializable, or writing throws NotSerializableException.
 */
public class SpscDetailResult implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("uploadType")
    public String uploadType;
    @SerializedName("uploadTypeDesc")
    public String uploadTypeDesc;
    @SerializedName("theme")
    public String theme;
    @SerializedName("themeDesc")
    public String themeDesc;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    /**
     * For Object fields Gson builds a natural type from the JSON: a String, a Double for any
     * number, a Boolean, a List for an array or a map for an object. Readers must check the type
     * before casting.
     */
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("applyUser")
    public String applyUser;
    /**
     * Wrapper types leave a missing or null key as null, so unboxing gender or enabled without a
     * null check throws NullPointerException.
     */
    @SerializedName("gender")
    public Integer gender;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("creator")
    public String creator;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    /**
     * Gson builds each element as a VideoOrPhotoFilesBean; the list itself stays null when the key
     * is absent.
     */
    @SerializedName("videoOrPhotoFiles")
    public List<VideoOrPhotoFilesBean> videoOrPhotoFiles;
    @SerializedName("filePath")
    public Object filePath;


    public static class VideoOrPhotoFilesBean implements Parcelable,Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("fileSize")
        public Integer fileSize;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("isLocal")
        public String isLocal;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("removedTime")
        public String removedTime;
        @SerializedName("orderByClause")
        public String orderByClause;
        @SerializedName("ssDate")
        public String ssDate;
        @SerializedName("eeDate")
        public String eeDate;
        @SerializedName("pageIndex")
        public String pageIndex;
        @SerializedName("pagesize")
        public String pagesize;

        /**
         * This constructor leaves every field null. Gson uses a no-argument constructor when one
         * exists, so keep it.
         */
        public VideoOrPhotoFilesBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
         * names, so adding, removing or reordering a step on one side only shifts every later
         * value into the wrong field.
         */
        protected VideoOrPhotoFilesBean(Parcel in) {
            orderByClause = in.readString();
            ssDate = in.readString();
            eeDate = in.readString();
            pageIndex = in.readString();
            pagesize = in.readString();
            createdTime = in.readString();
            modifiedTime = in.readString();
            // The enabled byte decodes as follows: 0 gives null, 1 gives true, and any other value
            // gives false. For example, byte 2 fails the == 1 test, so enabled becomes false.
            byte tmpEnabled = in.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            removedTime = in.readString();
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            fileName = in.readString();
            fileType = in.readString();
            // A 0 byte means fileSize was null and no int follows. Any other byte means the next
            // int is the size, so readInt runs only in that branch.
            if (in.readByte() == 0) {
                fileSize = null;
            } else {
                fileSize = in.readInt();
            }
            pmInsType = in.readString();
            pmInsId = in.readString();
            pmInsTypePart = in.readString();
            downLoadUrl = in.readString();
            isLocal = in.readString();
            mobileFilePath = in.readString();
            apiFilePath = in.readString();
            anonymousFilePath = in.readString();
            storeLocation = in.readString();
        }

        /**
         * Android looks up this public static field by the exact name CREATOR to rebuild
         * instances, including elements of typed arrays and lists read from a Parcel.
         */
        public static final Creator<VideoOrPhotoFilesBean> CREATOR = new Creator<VideoOrPhotoFilesBean>() {
            @Override
            public VideoOrPhotoFilesBean createFromParcel(Parcel in) {
                return new VideoOrPhotoFilesBean(in);
            }

            @Override
            public VideoOrPhotoFilesBean[] newArray(int size) {
                return new VideoOrPhotoFilesBean[size];
            }
        };

        /**
         * Returning 0 declares that the flattened form contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is ignored. writeString accepts null and readString returns it as
         * null, so the String fields need no markers; only enabled and fileSize do.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderByClause);
            dest.writeString(ssDate);
            dest.writeString(eeDate);
            dest.writeString(pageIndex);
            dest.writeString(pagesize);
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // 0 表示 null，1 表示 true，2 表示 false
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(removedTime);
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(fileName);
            dest.writeString(fileType);
            // writeInt cannot carry null, and unboxing a null Integer would throw. A presence byte
            // is therefore written first: fileSize 2048 becomes byte 1 followed by int 2048, and
            // null becomes a single byte 0.
            if (fileSize == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(fileSize);
            }
            dest.writeString(pmInsType);
            dest.writeString(pmInsId);
            dest.writeString(pmInsTypePart);
            dest.writeString(downLoadUrl);
            dest.writeString(isLocal);
            dest.writeString(mobileFilePath);
            dest.writeString(apiFilePath);
            dest.writeString(anonymousFilePath);
            dest.writeString(storeLocation);
        }

    }
}
