/*
 * Holds the detail of one condolence application, read from JSON through Gson SerializedName keys.
 * It covers the applicant, company and department, the person and event, money amounts and
 * remarks, bank details, and a list of attached files. Fields typed Object take any JSON value and
 * must be cast by readers. The nested DrawFilesBean is both Parcelable and Serializable, and its
 * Parcel constructor and writeToParcel must walk the fields in exactly the same order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wbfww;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WbfwwDetailResult {

    /**
     * These query and paging fields are typed Object, so they accept any JSON value and stay null
     * when absent.
     */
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
    @SerializedName("id")
    public String id;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    /**
     * Boxed Boolean, so null means the key was absent, which is distinct from false.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("applyUser")
    public String applyUser;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("applyDate")
    public String applyDate;
    @SerializedName("condolenceUserCode")
    public String condolenceUserCode;
    @SerializedName("condolenceUser")
    public String condolenceUser;
    @SerializedName("condolenceInfoType")
    public String condolenceInfoType;
    @SerializedName("condolenceInfo")
    public String condolenceInfo;
    @SerializedName("passedAwayType")
    public String passedAwayType;
    @SerializedName("passedAway")
    public String passedAway;
    @SerializedName("condolenceThingType")
    public String condolenceThingType;
    @SerializedName("condolenceThing")
    public String condolenceThing;
    @SerializedName("lastCondolenceReason")
    public String lastCondolenceReason;
    @SerializedName("realCondolenceDate")
    public String realCondolenceDate;
    /**
     * Money amounts arrive as strings, so any arithmetic needs parsing first.
     */
    @SerializedName("realMoney")
    public String realMoney;
    @SerializedName("moreMoney")
    public String moreMoney;
    @SerializedName("moneyRemark")
    public String moneyRemark;
    @SerializedName("receiveRemark")
    public Object receiveRemark;
    @SerializedName("receiveUnit")
    public String receiveUnit;
    @SerializedName("bankRemark")
    public Object bankRemark;
    @SerializedName("openBank")
    public String openBank;
    @SerializedName("bankAccount")
    public String bankAccount;
    @SerializedName("accountRemark")
    public Object accountRemark;
    @SerializedName("otherIntroduce")
    public String otherIntroduce;
    @SerializedName("isSign")
    public String isSign;
    /**
     * Attached files; null when the response has no drawFiles key, so check before iterating.
     */
    @SerializedName("drawFiles")
    public List<DrawFilesBean> drawFiles;
    @SerializedName("applyBeginTime")
    public Object applyBeginTime;
    @SerializedName("applyEndTime")
    public Object applyEndTime;
    @SerializedName("realBeginTime")
    public Object realBeginTime;
    @SerializedName("realEndTime")
    public Object realEndTime;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;

    /**
     * File entry that can travel in an Android Parcel or through Java serialization; both paths
     * carry the same fields.
     */
    public static class DrawFilesBean implements Parcelable, Serializable {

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
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("removedTime")
        public String removedTime;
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
         * Boxed so an unknown size stays null; the parcel code preserves that null with a flag
         * byte.
         */
        @SerializedName("fileSize")
        public Integer fileSize;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        /**
         * Several location fields (download URL, mobile, API and anonymous paths, and
         * storeLocation) are kept side by side as plain strings.
         */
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

        /**
         * Rebuilds an entry by reading values in the same order writeToParcel wrote them.
         * Reordering either side without the other shifts every later field. Null strings written
         * to a Parcel come back as null.
         */
        protected DrawFilesBean(Parcel in) {
            orderByClause = in.readString();
            ssDate = in.readString();
            eeDate = in.readString();
            pageIndex = in.readString();
            pagesize = in.readString();
            createdTime = in.readString();
            modifiedTime = in.readString();
            // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, such
            // as the 2 written for false, gives false.
            byte tmpEnabled = in.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            removedTime = in.readString();
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            fileName = in.readString();
            fileType = in.readString();
            // A leading flag byte says whether an int follows; 0 means fileSize was null and no
            // int was written.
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
         * Empty constructor for building entries directly, since the Parcel constructor is
         * protected.
         */
        public DrawFilesBean() {

        }

        /**
         * Flattens the entry into the parcel in a fixed field order that the Parcel constructor
         * mirrors; flags are not used.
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
            // Encodes the nullable Boolean in one byte (null is 0, true is 1, false is 2), so null
            // survives the round trip.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(removedTime);
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(fileName);
            dest.writeString(fileType);
            // Writes a presence flag before the int, because a plain writeInt cannot carry null;
            // for example, a size of 2048 writes 1 and then 2048.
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

        /**
         * Returns 0 because the entry holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Factory Android uses to recreate entries and typed arrays when unparcelling;
         * createFromParcel delegates to the protected constructor.
         */
        public static final Creator<DrawFilesBean> CREATOR = new Creator<DrawFilesBean>() {
            @Override
            public DrawFilesBean createFromParcel(Parcel in) {
                return new DrawFilesBean(in);
            }

            @Override
            public DrawFilesBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the platform to fill.
                return new DrawFilesBean[size];
            }
        };
    }
}
