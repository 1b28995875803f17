/*
 * Holds a record's detail fields as public strings plus three lists of NmaFileBean file entries.
 * The nested NmaFileBean is the only part with behaviour: it turns itself into an Android Parcel
 * and back. writeToParcel and the Parcel constructor walk the same sixteen fields in the same
 * order. CREATOR is how the platform reaches that constructor when unparcelling.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meetmanager;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * MMDetailResult itself is neither Parcelable nor Serializable, so only its NmaFileBean entries
 * can travel through a Parcel or Java serialization directly. Number-like fields such as maxNum
 * are strings that callers must parse.
 */
public class MMDetailResult {

    public String id;
    public String createdTime;
    public String modifiedTime;
    public boolean enabled;
    public String creator;
    public String modifier;
    public String belongDepartmentCode;
    public String pmInsId;
    public String applyType;
    public String content;
    public String maxNum;
    public String personsNumber;
    public String describe;
    public String applyStandard;
    public String applyBudget;
    public String applyBudgetMax;
    public String exteriorReason;
    public String residence;
    public String cycle;
    public String activiTime;
    public String recordNum;
    public String applyContent;
    public String belongOrgCode;
    public String belongDepartmentName;
    public String belongCompanyTypeDictValue;
    public String belongCompanyCode;
    public String persons;
    public String address;
    public String detailedAddress;
    public String userName;
    public String trueName;
    public String title;
    public String beginTime;
    public String endTime;
    public String beginTimeQun;
    public String endTimeQun;
    /**
     * files, nmaFile and onlineSign share one element type, so code written against NmaFileBean
     * serves all three lists. Each list may be null when unset.
     */
    public List<NmaFileBean> files;
    public List<NmaFileBean> nmaFile;
    public List<NmaFileBean> onlineSign;

    /**
     * Can be passed either as a Parcelable, using the explicit field order below, or as a
     * Serializable, which writes every non-transient field.
     */
    public static class NmaFileBean implements Parcelable, Serializable {

        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String fileName;
        public String fileType;
        public long fileSize;
        public String pmInsType;
        public String pmInsId;
        public String pmInsTypePart;
        public String mobileFilePath;
        public String anonymousFilePath;
        public String downLoadUrl;

        public String apiFilePath;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createdTime);
            dest.writeString(this.modifiedTime);
            // enabled goes out as byte 1 or 0, and the reader treats any non-zero byte as true.
            dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
            dest.writeString(this.creator);
            dest.writeString(this.modifier);
            dest.writeString(this.id);
            dest.writeString(this.fileName);
            dest.writeString(this.fileType);
            dest.writeLong(this.fileSize);
            dest.writeString(this.pmInsType);
            dest.writeString(this.pmInsId);
            dest.writeString(this.pmInsTypePart);
            dest.writeString(this.mobileFilePath);
            // downLoadUrl and apiFilePath are written last, after anonymousFilePath.
            dest.writeString(this.anonymousFilePath);
            dest.writeString(this.downLoadUrl);
            dest.writeString(this.apiFilePath);
        }

        public NmaFileBean() {
        }

        /**
         * Reads from a Parcel positioned at the first written field. For example, a bean written
         * with enabled true and fileSize 2048 reads back byte 1 as true and the long 2048
         * unchanged.
         */
        protected NmaFileBean(Parcel in) {
            this.createdTime = in.readString();
            this.modifiedTime = in.readString();
            this.enabled = in.readByte() != 0;
            this.creator = in.readString();
            this.modifier = in.readString();
            this.id = in.readString();
            this.fileName = in.readString();
            this.fileType = in.readString();
            this.fileSize = in.readLong();
            this.pmInsType = in.readString();
            this.pmInsId = in.readString();
            this.pmInsTypePart = in.readString();
            this.mobileFilePath = in.readString();
            this.anonymousFilePath = in.readString();
            this.downLoadUrl = in.readString();
            this.apiFilePath = in.readString();
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparcelling, so
         * renaming it breaks reading beans and bean lists from a Parcel.
         */
        public static final Parcelable.Creator<NmaFileBean> CREATOR = new Parcelable.Creator<NmaFileBean>() {
            @Override
            public NmaFileBean createFromParcel(Parcel source) {
                return new NmaFileBean(source);
            }

            @Override
            public NmaFileBean[] newArray(int size) {
                // Returns an array whose slots start null.
                return new NmaFileBean[size];
            }
        };
    }
}
