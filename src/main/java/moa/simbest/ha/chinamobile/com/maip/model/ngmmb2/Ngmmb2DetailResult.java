/*
 * Gson fills this class from the detail of one record. The outer class holds the record's own
 * fields (title, content, sender and owner organisation codes and names, reply status, click
 * count, requester) plus fileList, its attachments. Each attachment is an NgmmbFile, which also
 * implements Parcelable so a single file can move between Android components. The parcel carries
 * only a subset of its fields, written and read in one fixed order. Fields typed Object receive
 * whatever JSON shape arrives, which Gson turns into a String, Double, Boolean, list or map. Keys
 * missing from the response leave fields null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ngmmb2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @ClassName Ngmmb2DetailResult
 * @Description 新政详细信息
 */

public class Ngmmb2DetailResult {

    /**
     * id : 4_1549007b8c0001
     * modifiedTime : 2019-10-08 14:02:16
     * orderByClause : null
     * previousPart : null
     * removedTime : null
     * ssDate : null
     * pageIndex : null
     * eeDate : null
     * enabled : true
     * pagesize : null
     * createdTime : 2019-10-08 14:02:16
     * clicksCount : 1
     * applyTitle : 工资调整
     * replyStatus : 0
     * pmInsId : CM4_1549007b8c0001
     * sendOrgName : 研发中心项目管理系统运营组
     * category : 8
     * sendOrgCode : 7_1547699960_1550236522_2720228
     * belongOrgName : 河南 省
     * applyPhone : null
     * belongOrgCode : 1547699960
     * replyModelList : null
     */

    /**
     * replayUser : admin
     * belongCompanyType : 1
     * belongDepartmentCode : 2720228
     * belongDepartmentName :
     * belongCompanyCode :
     * belongCompanyName :
     * satisfied : null
     * applyPhone : null
     *
     * 【查询详情】返回参数
     * belongCompanyTypeDictValue 归属单位类别
     * belongCompanyTypeDictDesc 归属单位类别描述
     *
     */
    @SerializedName("fileList")
    public List<NgmmbFile> fileList;


    /**
     * One attachment record, filled either by Gson from JSON or by the Parcel constructor. Both
     * paths set the same public fields, but the Parcel path restores only the fields that
     * writeToParcel emits.
     */
    public static class NgmmbFile implements Parcelable {
        /**
         * removedTime : null
         * mobileFilePath : local/RE_20190708093801_关于近期参与单位沟通及会议通知及工作安排的函(1).pdf
         * createdTime : 2019-07-08 09:37:36
         * anonymousFilePath : null
         * modifiedTime : 2019-07-08 09:37:36
         * enabled : true
         * id : 5_158423
         * fileName : RE_20190708093801_关于近期参与单位沟通及会议通知及工作安排的函(1).pdf
         * storeLocation : LOCAL
         * fileType : pdf
         * eeDate : null
         * fileSize : 192470
         * pmInsType : CM_4
         * pageIndex : null
         * pmInsTypePart : RE_
         * pagesize : null
         * orderByClause : null
         * ssDate : null
         * downLoadUrl : /policy/getFile?id=5_158423
         * isLocal : null
         * apiFilePath :
         */

        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("creator")
        public String creator;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("id")
        public String id;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("eeDate")
        public Object eeDate;
        /**
         * Integer, so a JSON size beyond the int range makes Gson throw while parsing. The boxed
         * type lets an absent size stay null, which writeToParcel encodes with its own presence
         * byte.
         */
        @SerializedName("fileSize")
        public Integer fileSize;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("ssDate")
        public Object ssDate;
        /**
         * Kept exactly as sent; nothing here resolves it against a host.
         */
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("apiFilePath")
        public String apiFilePath;

        /**
         * Reads fields in exactly the order writeToParcel wrote them, because a Parcel is a
         * positional stream with no field names. Adding or moving a read without the matching
         * write shifts every later value. The fields never written (removedTime, eeDate,
         * pageIndex, pagesize, orderByClause, ssDate, isLocal) stay null after unparceling.
         */
        protected NgmmbFile(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            byte tmpEnabled = in.readByte();
            // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value gives
            // false. For example, enabled=false is written as 2 and read back as false.
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            fileName = in.readString();
            fileType = in.readString();
            // A presence byte of 0 means the size was null and no int follows, so the next read is
            // pmInsType; any other byte means the int comes next.
            if (in.readByte() == 0) {
                fileSize = null;
            } else {
                fileSize = in.readInt();
            }
            pmInsType = in.readString();
            pmInsId = in.readString();
            pmInsTypePart = in.readString();
            downLoadUrl = in.readString();
            mobileFilePath = in.readString();
            apiFilePath = in.readString();
            anonymousFilePath = in.readString();
            storeLocation = in.readString();
        }

        /**
         * Writes the same subset in the same order the constructor reads. The flags argument is
         * not consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // Maps the nullable Boolean to one byte: null becomes 0, true becomes 1, false becomes
            // 2. This lets null survive the round trip instead of collapsing to false.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(fileName);
            dest.writeString(fileType);
            // A null Integer cannot go through writeInt, so a marker byte precedes the value. For
            // example, fileSize 1024 is written as byte 1 then int 1024, and null is written as a
            // lone byte 0.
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
            dest.writeString(mobileFilePath);
            dest.writeString(apiFilePath);
            dest.writeString(anonymousFilePath);
            dest.writeString(storeLocation);
        }

        /**
         * Returns 0 because the parcel holds only strings, bytes and ints, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static field by its name CREATOR when unparceling an
         * NgmmbFile. newArray supplies correctly typed arrays when several files are read at once.
         */
        public static final Creator<NgmmbFile> CREATOR = new Creator<NgmmbFile>() {
            @Override
            public NgmmbFile createFromParcel(Parcel in) {
                return new NgmmbFile(in);
            }

            @Override
            public NgmmbFile[] newArray(int size) {
                return new NgmmbFile[size];
            }
        };
    }
    @SerializedName("creator")
    public String creator;
    @SerializedName("id")
    public String id;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("previousPart")
    public Object previousPart;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("createdTime")
    public String createdTime;
    /**
     * Integer, and null when the key is missing, so unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("clicksCount")
    public Integer clicksCount;
    @SerializedName("showName")
    public String showName;
    @SerializedName("applyTruename")
    public String applyTruename;
    @SerializedName("applyContent")
    public String applyContent;
    @SerializedName("applyTitle")
    public String applyTitle;
    /**
     * String, so a numeric JSON value such as 0 is read as the text "0". Comparisons must
     * therefore use strings, not ints.
     */
    @SerializedName("replyStatus")
    public String replyStatus;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("sendOrgName")
    public String sendOrgName;
    @SerializedName("category")
    public String category;
    @SerializedName("sendOrgCode")
    public String sendOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    /**
     * Typed Object: a JSON string arrives as a String and a number as a Double. Check the runtime
     * type before casting.
     */
    @SerializedName("applyPhone")
    public Object applyPhone;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("applyUsername")
    public String applyUsername;
    /**
     * Typed Object, so a JSON array arrives as a generic list of maps rather than typed reply
     * objects.
     */
    @SerializedName("replyModelList")
    public Object replyModelList;
    // 归属单位编码及名称 部门编码及名称
    @SerializedName("replayUser")
    public String replayUser;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    /**
     * String here, whereas the list and reply models type the same key as Object; a JSON number is
     * read here as its text.
     */
    @SerializedName("satisfied")
    public String satisfied;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    /**
     * Object while the matching DictValue is String, so a nested JSON object arrives as a map and
     * a number as a Double.
     */
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;

}
