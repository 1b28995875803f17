/*
 * Holds the detail record of one visit or test request as public fields, plus two lists of
 * attached files. FeedBackFilesBean and DrawFilesBean have identical fields and identical parcel
 * code. Each implements both Parcelable and Serializable, so one file entry can be put in an
 * Intent or Bundle either way. Only the file beans are parcelable, not the outer class. In each
 * bean, writeToParcel and the Parcel constructor must visit the same fields in the same order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nidc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class NidcDetailResult {

    public String id;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public boolean enabled;
    public String remark;
    public String applyUser;
    public String phone;
    public String visitDate;
    public String companyTitle;
    public String certificateNumber;
    public String testDate;
    public String testContent;
    public String testRequire;
    public String pmInsId;
    public String visitContent;
    public String relatePhone;
    public String relateUser;
    public String acceptUser;
    public String acceptPhone;
    public String belongDepartmentCode;
    public String belongCompanyName;
    public String belongDepartmentName;
    public Object pagesize;
    public Object pageIndex;
    public Object ssDate;
    public Object eeDate;
    public Object orderByClause;
    public Object removedTime;
    public Object belongCompanyTypeDictDesc;
    public Object status;
    public String belongCompanyTypeDictValue;
    public String belongCompanyCode;
    public String belongOrgCode;
    public String belongOrgName;
    /**
     * Either list is null if never assigned. Their element types are distinct even though the
     * fields match, so an entry of one cannot be added to the other.
     */
    public List<FeedBackFilesBean> feedBackFiles;
    public List<DrawFilesBean> drawFiles;

    /**
     * Its only declared constructor takes a Parcel, so Java supplies no no-argument constructor
     * for this class.
     */
    public static class FeedBackFilesBean implements Parcelable, Serializable {

        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        /**
         * The Object fields, removedTime through eeDate plus isLocal, are not written to the
         * parcel, so they come back null after a parcel round trip. Java serialization keeps them
         * only if their runtime values are themselves serializable; otherwise it throws
         * NotSerializableException.
         */
        public Object removedTime;
        public Object orderByClause;
        public Object pagesize;
        public Object pageIndex;
        public Object ssDate;
        public Object eeDate;
        public String id;
        public String fileName;
        public String fileType;
        public int fileSize;
        public String pmInsId;
        public String pmInsType;
        public String pmInsTypePart;
        public String downLoadUrl;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public Object isLocal;
        public String storeLocation;

        /**
         * Reads in writeToParcel's order. pmInsType comes before pmInsId both here and there; that
         * differs from the declaration order but matches the writer, so the two values do not
         * swap.
         */
        protected FeedBackFilesBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte
            // reads as true.
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            fileName = in.readString();
            fileType = in.readString();
            // Read with readInt to match writeInt. Reading a string here instead would shift every
            // later field.
            fileSize = in.readInt();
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
         * Android rebuilds FeedBackFilesBean instances and arrays through this static CREATOR.
         */
        public static final Creator<FeedBackFilesBean> CREATOR = new Creator<FeedBackFilesBean>() {
            @Override
            public FeedBackFilesBean createFromParcel(Parcel in) {
                return new FeedBackFilesBean(in);
            }

            @Override
            public FeedBackFilesBean[] newArray(int size) {
                return new FeedBackFilesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createdTime);
            dest.writeString(this.modifiedTime);
            // For example, enabled true is written as byte 1, and the constructor turns it back
            // into true through != 0.
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(this.creator);
            dest.writeString(this.modifier);
            dest.writeString(id);
            dest.writeString(fileName);
            dest.writeString(fileType);
            dest.writeInt(this.fileSize);
            dest.writeString(pmInsType);
            dest.writeString(pmInsId);
            dest.writeString(pmInsTypePart);
            dest.writeString(downLoadUrl);
            dest.writeString(this.mobileFilePath);
            dest.writeString(this.apiFilePath);
            dest.writeString(this.anonymousFilePath);
            dest.writeString(this.storeLocation);
        }
    }

    /**
     * Repeats FeedBackFilesBean's fields and parcel layout in a separate type. A change to one
     * does not affect the other.
     */
    public static class DrawFilesBean implements Parcelable ,Serializable{

        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public Object removedTime;
        public Object orderByClause;
        public Object pagesize;
        public Object pageIndex;
        public Object ssDate;
        public Object eeDate;
        public String id;
        public String fileName;
        public String fileType;
        public int fileSize;
        public String pmInsId;
        public String pmInsType;
        public String pmInsTypePart;
        public String downLoadUrl;
        public String mobileFilePath;
        public String apiFilePath;
        public String anonymousFilePath;
        public Object isLocal;
        public String storeLocation;

        /**
         * Reads in the same order as writeToParcel below, with pmInsType before pmInsId. The
         * Object fields and isLocal are skipped and stay null.
         */
        protected DrawFilesBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            fileName = in.readString();
            fileType = in.readString();
            fileSize = in.readInt();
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
         * Android rebuilds DrawFilesBean instances and arrays through this static CREATOR.
         * newArray returns an array of nulls.
         */
        public static final Creator<DrawFilesBean> CREATOR = new Creator<DrawFilesBean>() {
            @Override
            public DrawFilesBean createFromParcel(Parcel in) {
                return new DrawFilesBean(in);
            }

            @Override
            public DrawFilesBean[] newArray(int size) {
                return new DrawFilesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createdTime);
            dest.writeString(this.modifiedTime);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(this.creator);
            dest.writeString(this.modifier);
            dest.writeString(id);
            dest.writeString(fileName);
            dest.writeString(fileType);
            dest.writeInt(this.fileSize);
            dest.writeString(pmInsType);
            dest.writeString(pmInsId);
            dest.writeString(pmInsTypePart);
            dest.writeString(downLoadUrl);
            dest.writeString(this.mobileFilePath);
            dest.writeString(this.apiFilePath);
            dest.writeString(this.anonymousFilePath);
            dest.writeString(this.storeLocation);
        }
    }
}
