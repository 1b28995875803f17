/*
 * Holds one record's personal and time fields plus two lists of UserInfosBean, and defines four
 * nested beans that can each go into an Android Parcel or through Java serialization.
 * UserInfosBean is the hub: it holds lists of UserFamilyInfosBean, UserAttachmentBean and
 * userFileBean. In each nested bean, writeToParcel and the Parcel constructor must move the same
 * values in the same order. Fields left out of that pair, including every nested list, come back
 * null, false or 0 after a Parcel round trip, while Java serialization carries every field.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nygdd;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class implements neither Parcelable nor Serializable; the nested classes are static,
 * so they can be parceled or serialized on their own without it.
 */
public class NYgddFilesResult {

    public String idX;
    public boolean enabled;
    public String creatorX;
    public String modifierX;
    public String createdTimeX;
    public String modifiedTimeX;
    /**
     * Typed Object, so these hold whatever value is assigned without conversion; check the runtime
     * type before use.
     */
    public Object inCompany;
    public Object pagesize;
    public Object pageIndex;
    public Object orderByClause;
    public Object removedTime;
    public Object eeDate;
    public Object ssDate;
    public String fileId;
    public String username;
    public String sex;
    public String age;
    public Object isFamily;
    public String degreeEducation;
    public String outCompany;
    public String operatingPost;
    public String trueName;
    public String startTime;
    public Object applyTypeX;
    public String userNum;
    public String endTime;
    public Object belongDepartmentNameX;
    public String pmInsIdX;
    /**
     * files and nmaFile share the UserInfosBean type, so each entry carries the person fields and
     * the three attached lists.
     */
    public List<UserInfosBean> files;
    public List<UserInfosBean> nmaFile;

    /**
     * Parcels eleven values, ten strings plus enabled as a byte; pagesize, pageIndex,
     * orderByClause, eeDate, removedTime and ssDate are not parceled and read back as null.
     */
    public static class UserFamilyInfosBean implements Parcelable, Serializable {

        public Object pagesize;
        public Object pageIndex;
        public Object orderByClause;
        public String id;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String createdTime;
        public String modifiedTime;
        public String pmInsId;
        public Object eeDate;
        public Object removedTime;
        public Object ssDate;
        public String appellation;
        public String familyName;
        public String companyPosition;
        public String username;


        public UserFamilyInfosBean() {
        }


        /**
         * Reads in exactly the order writeToParcel writes, starting with createdTime rather than
         * following declaration order; reordering either side shifts every later value into the
         * wrong field, and a new field needs a matching read and write at the same position.
         */
        protected UserFamilyInfosBean(Parcel in) {

            this.createdTime = in.readString();
            this.modifiedTime = in.readString();
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
            this.enabled = in.readByte() != 0;
            this.creator = in.readString();
            this.modifier = in.readString();
            this.id = in.readString();
            this.pmInsId = in.readString();
            this.username = in.readString();
            this.appellation = in.readString();
            this.familyName = in.readString();
            this.companyPosition = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild instances, and arrays of them, when reading
         * a Parcel, so it must stay public static final and keep the name CREATOR.
         */
        public static final Creator<UserFamilyInfosBean> CREATOR = new Creator<UserFamilyInfosBean>() {
            @Override
            public UserFamilyInfosBean createFromParcel(Parcel source) {
                return new UserFamilyInfosBean(source);
            }

            @Override
            public UserFamilyInfosBean[] newArray(int size) {
                return new UserFamilyInfosBean[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createdTime);
            dest.writeString(this.modifiedTime);
            dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
            dest.writeString(this.creator);
            dest.writeString(this.modifier);
            dest.writeString(this.id);
            dest.writeString(this.pmInsId);
            dest.writeString(this.username);
            dest.writeString(this.appellation);
            dest.writeString(this.familyName);
            dest.writeString(this.companyPosition);
        }
    }

    /**
     * Parcels twenty-seven strings plus enabled as a byte; pagesize, pageIndex, orderByClause,
     * applyType, eeDate, removedTime, ssDate, belongDepartmentName, inCompany, isFamily and the
     * three lists are skipped. Example: a bean with enabled true and two userFamilyInfos entries
     * comes back from a Parcel with enabled true and userFamilyInfos null.
     */
    public static class UserInfosBean implements Parcelable,Serializable {

        public Object pagesize;
        public Object pageIndex;
        public Object orderByClause;
        public String id;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String createdTime;
        public String modifiedTime;
        public String username;
        public Object applyType;
        public Object eeDate;
        public Object removedTime;
        public Object ssDate;
        public String pmInsId;
        public Object belongDepartmentName;
        public String trueName;
        public String userNum;
        public String sex;
        public String age;
        public String degreeEducation;//学历
        public String outCompany;//所在部门
        public String operatingPost;//职务
        public String startTime;//开始时间
        public String endTime;//结束时间
        public String position;
        public String rank;//级别
        public String userContent;

        public String format;
        public String formatName;
        public String adjustDepart;//调离部门
        public String adjustFormat;
        public String adjustFormatName;
        public String adjustPosition;
        public String adjustRank;

        public String fileId;
        public Object inCompany;
        public Object isFamily;
        /**
         * Java serialization of this bean also writes these lists, so their elements must be
         * Serializable, which all three element types are; the Object-typed fields above must
         * likewise hold serializable values at runtime, or writing fails with
         * NotSerializableException.
         */
        public List<UserFamilyInfosBean>userFamilyInfos;
        public List<UserAttachmentBean>userAttachment;
        public List<userFileBean>userFile;

        public UserInfosBean() {
        }

        /**
         * Mirrors writeToParcel field for field, with the format and adjust group last; a field
         * added in the middle of one side only would misplace everything after it, including all
         * seven of those.
         */
        protected UserInfosBean(Parcel in) {


            this.createdTime = in.readString();
            this.modifiedTime = in.readString();
            this.enabled = in.readByte() != 0;
            this.creator = in.readString();
            this.modifier = in.readString();
            this.id = in.readString();
            this.pmInsId = in.readString();
            this.username = in.readString();
            this.trueName = in.readString();
            this.userNum = in.readString();
            this.sex = in.readString();
            this.age = in.readString();
            this.degreeEducation = in.readString();
            this.outCompany = in.readString();
            this.operatingPost = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.fileId = in.readString();
            this.position = in.readString();
            this.rank = in.readString();
            this.userContent = in.readString();

            this.format = in.readString();
            this.formatName = in.readString();
            this.adjustDepart = in.readString();
            this.adjustFormat = in.readString();
            this.adjustFormatName = in.readString();
            this.adjustPosition = in.readString();
            this.adjustRank = in.readString();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // A null String is written as null and read back as null, so unset fields stay unset
            // after the round trip.
            dest.writeString(this.createdTime);
            dest.writeString(this.modifiedTime);
            dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
            dest.writeString(this.creator);
            dest.writeString(this.modifier);
            dest.writeString(this.id);
            dest.writeString(this.pmInsId);
            dest.writeString(this.username);
            dest.writeString(this.trueName);
            dest.writeString(this.userNum);
            dest.writeString(this.sex);
            dest.writeString(this.age);
            dest.writeString(this.degreeEducation);
            dest.writeString(this.outCompany);
            dest.writeString(this.operatingPost);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeString(this.fileId);
            dest.writeString(this.position);
            dest.writeString(this.rank);
            dest.writeString(this.userContent);
            dest.writeString(this.format);
            dest.writeString(this.formatName);
            dest.writeString(this.adjustDepart);
            dest.writeString(this.adjustFormat);
            dest.writeString(this.adjustFormatName);
            dest.writeString(this.adjustPosition);
            dest.writeString(this.adjustRank);
        }
        /**
         * Declared after writeToParcel but still the required public static CREATOR that Android
         * uses to unparcel this type.
         */
        public static final Creator<UserInfosBean> CREATOR = new Creator<UserInfosBean>() {
            @Override
            public UserInfosBean createFromParcel(Parcel source) {
                return new UserInfosBean(source);
            }

            @Override
            public UserInfosBean[] newArray(int size) {
                return new UserInfosBean[size];
            }
        };
    }


    /**
     * Parcels thirteen values, eleven strings plus enabled as a byte and fileSize as an int;
     * anonymousFilePath, storeLocation, apiFilePath, mobileFilePath, isLocal and the paging and
     * date Object fields do not survive a Parcel round trip.
     */
    public static class userFileBean implements Parcelable,Serializable {

        /**
         * Primitive int, so an unset size is 0 rather than null, and it is parceled with writeInt.
         */
        public int fileSize;
        public String pmInsType;
        public String pmInsId;
        public String pmInsTypePart;
        public String downLoadUrl;
        public Object pagesize;
        public Object pageIndex;
        public Object orderByClause;
        public String id;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String createdTime;
        public String modifiedTime;
        public String fileName;
        public String fileType;
        public String anonymousFilePath;
        public Object storeLocation;
        public Object apiFilePath;
        public Object mobileFilePath;
        public Object eeDate;
        public Object removedTime;
        public Object ssDate;
        public Object isLocal;

        /**
         * The only declared constructor takes a Parcel, so unlike UserAttachmentBean there is no
         * no-argument constructor; outside this package only subclasses can call it, and CREATOR
         * is the public way to build one.
         */
        protected userFileBean(Parcel in) {


            this.createdTime = in.readString();
            this.modifiedTime = in.readString();
            this.enabled = in.readByte() != 0;
            this.creator = in.readString();
            this.modifier = in.readString();
            this.id = in.readString();

            this.fileName = in.readString();
            this.fileType = in.readString();
            // fileSize is read as an int between fileType and pmInsType, matching where writeInt
            // puts it; reading a string here would misalign every later value.
            this.fileSize = in.readInt();
            this.pmInsType = in.readString();
            this.pmInsId = in.readString();
            this.pmInsTypePart = in.readString();
            this.downLoadUrl = in.readString();

        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(this.createdTime);
            dest.writeString(this.modifiedTime);
            dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
            dest.writeString(this.creator);
            dest.writeString(this.modifier);
            dest.writeString(this.id);
            dest.writeString(this.fileName);
            dest.writeString(this.fileType);
            dest.writeInt(this.fileSize);
            dest.writeString(this.pmInsType);
            dest.writeString(this.pmInsId);
            dest.writeString(this.pmInsTypePart);
            dest.writeString(this.downLoadUrl);
        }
        public static final Parcelable.Creator<userFileBean> CREATOR = new Parcelable.Creator<userFileBean>() {
            @Override
            public userFileBean createFromParcel(Parcel source) {
                return new userFileBean(source);
            }

            @Override
            public userFileBean[] newArray(int size) {
                return new userFileBean[size];
            }
        };
    }

    /**
     * Same fields and parcel layout as userFileBean, but with a public no-argument constructor, so
     * code can create one with new and fill its public fields directly.
     */
    public static class UserAttachmentBean implements Parcelable,Serializable {

        public int fileSize;
        public String pmInsType;
        public String pmInsId;
        public String pmInsTypePart;
        public String downLoadUrl;
        public Object pagesize;
        public Object pageIndex;
        public Object orderByClause;
        public String id;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String createdTime;
        public String modifiedTime;
        public String fileName;
        public String fileType;
        public String anonymousFilePath;
        public Object storeLocation;
        public Object apiFilePath;
        public Object mobileFilePath;
        public Object eeDate;
        public Object removedTime;
        public Object ssDate;
        public Object isLocal;

        public UserAttachmentBean() {
        }

        /**
         * Reads the same thirteen values in the same order as its writeToParcel: the six common
         * values, then file name and type, the int size, the three pmIns strings and downLoadUrl.
         */
        protected UserAttachmentBean(Parcel in) {


            this.createdTime = in.readString();
            this.modifiedTime = in.readString();
            this.enabled = in.readByte() != 0;
            this.creator = in.readString();
            this.modifier = in.readString();
            this.id = in.readString();

            this.fileName = in.readString();
            this.fileType = in.readString();
            this.fileSize = in.readInt();
            this.pmInsType = in.readString();
            this.pmInsId = in.readString();
            this.pmInsTypePart = in.readString();
            this.downLoadUrl = in.readString();

        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(this.createdTime);
            dest.writeString(this.modifiedTime);
            dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
            dest.writeString(this.creator);
            dest.writeString(this.modifier);
            dest.writeString(this.id);
            dest.writeString(this.fileName);
            dest.writeString(this.fileType);
            dest.writeInt(this.fileSize);
            dest.writeString(this.pmInsType);
            dest.writeString(this.pmInsId);
            dest.writeString(this.pmInsTypePart);
            dest.writeString(this.downLoadUrl);
        }
        /**
         * Names Parcelable.Creator in full; the other beans reach the same interface as Creator
         * because it is a member type of Parcelable.
         */
        public static final Parcelable.Creator<UserAttachmentBean> CREATOR = new Parcelable.Creator<UserAttachmentBean>() {
            @Override
            public UserAttachmentBean createFromParcel(Parcel source) {
                return new UserAttachmentBean(source);
            }

            @Override
            public UserAttachmentBean[] newArray(int size) {
                return new UserAttachmentBean[size];
            }
        };
    }
}
