/*
 * Holds one borrow or using record as plain public fields, with nested types for the record form
 * and its archive rows. IarchiveDetailData carries a BorrowRecordFormBean and two row lists, and
 * BorrowRecordFormBean in turn carries an IarchiveDetailData and row lists of its own. Nothing
 * limits how deep a caller nests them. Only UsingFormArchivesBean and BorrowRecordFormBean are
 * Parcelable. Each one writes a fixed sequence of its String and boolean fields and reads them
 * back in the same order through its Parcel constructor and CREATOR. Every field outside that
 * sequence comes back null after a round trip.
 */
package moa.simbest.ha.chinamobile.com.maip.model.iarchive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Has no methods and no declared constructor, so a new instance starts with null references and
 * false flags, and every field is set directly by whatever fills it. This outer type is not itself
 * Parcelable.
 */
public class IarchiveDetailData {

    public String borrowRemark;
    public String borrowFormStatusDesc;
    public String borrowDays;
    public String entityUsingTypeDesc;
    public String id;
    public String createdTime;
    public String modifiedTime;
    public boolean enabled;
    public String creator;
    public String modifier;
    public Object removedTime;
    public String creatorName;
    public String usingContent;
    public String returnDate;
    public String borrowOrderDesc;
    public Object orderByClause;
    public String borrowStartDate;
    public String companyName;
    public String borrowRealPerson;
    public Object pagesize;
    public String borrowNo;
    public String borrowPerson;
    public String usingOrder;
    public Object ssDate;
    public String stuffType;
    public String renewTitle;
    public Object reserve3;
    public String borrowEndDate;
    public Object eeDate;
    public String stuffTypeDesc;
    public String usingOrderDesc;
    public Object reserve1;
    public String usingTitle;
    public String flowFormId;
    public Object departmentCode;
    public String orgName;
    public Object departmentName;
    public String companyType;
    public String orgCode;
    public String companyCode;
    public String displayName;
    public Object parentCompanyCode;
    public String usingDaysDesc;
    public Object parentCompanyName;
    public Object pageIndex;
    public String usingDays;
    public String creatorDepartment;
    public Object reserve2;
    public boolean overTimeFlag;
    public boolean finishFlag;
    /**
     * The nested record form repeats most of the top-level fields, but nothing here copies values
     * between the two, so each set is filled on its own.
     */
    public BorrowRecordFormBean borrowRecordForm;
    /**
     * The element type is the top-level nested BorrowArchivesList, not the class of the same name
     * inside BorrowRecordFormBean. The two are distinct types even though their field names match.
     */
    public List<BorrowArchivesList> borrowArchivesList;
    /**
     * Holds the Parcelable top-level UsingFormArchivesBean, so these rows can be written to a
     * Parcel one by one. The list of the same name inside BorrowRecordFormBean holds a different,
     * non-Parcelable type.
     */
    public List<UsingFormArchivesBean> usingFormArchives;


    /**
     * A row of String fields only, with no methods and no Parcel support.
     */
    public static class BorrowArchivesList {
        public String archiveCode;
        public String handoverOrg;
        public String archiveTypeDesc;
        public String boxCode;
        public String listnumber;
        public String boxName;
        public String borrowArchiveStatusDesc;
        public String dutyUser;
        public String borrowWayDesc;
        public String borrowPersonDepartmentName;
        public String archiveTitle;
    }

    /**
     * Parcelable archive row whose only declared constructor takes a Parcel, so it has no
     * no-argument constructor. Outside its package and subclasses, new instances come from
     * CREATOR. Its Object fields, including handoverOrg and structLevel, are not part of the
     * parcel sequence and are null after unparceling.
     */
    public static class UsingFormArchivesBean implements Parcelable {
        public Object departmentCode;
        public Object departmentName;
        public Object eeDate;
        public Object handoverOrg;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object parentCompanyCode;
        public Object parentCompanyName;
        public Object removedTime;
        public Object reserve1;
        public Object reserve2;
        public Object reserve3;
        public Object ssDate;
        public Object structLevel;
        public String listnumber;
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String companyCode;
        public String companyName;
        public String orgCode;
        public String orgName;
        public String displayName;
        public String companyType;
        public String id;
        public String usingFormId;
        public String archiveId;
        public String archiveType;
        public String entityUsingType;
        public String entityUsingTypeDesc;
        public String onlineUsingType;
        public String onlineUsingTypeDesc;
        public String title;
        public String archiveCode;
        public String archiveTypeDesc;
        public String boxName;
        public String boxCode;
        public String dutyUser;


        /**
         * Reads the 26 values, 25 strings and one byte, in exactly the order writeToParcel wrote
         * them. A Parcel stores no field names, so reordering, adding or removing a line here
         * without the same change in writeToParcel shifts every later value into the wrong field.
         * For example, a string slot could then be read as the enabled byte.
         */
        protected UsingFormArchivesBean(Parcel in) {
            listnumber = in.readString();
            createdTime = in.readString();
            modifiedTime = in.readString();
            // The flag travels as a single byte: true is written as 1 and read back as true, false
            // is written as 0 and read back as false. Any nonzero byte would also read as true.
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            companyCode = in.readString();
            companyName = in.readString();
            orgCode = in.readString();
            orgName = in.readString();
            displayName = in.readString();
            companyType = in.readString();
            id = in.readString();
            usingFormId = in.readString();
            archiveId = in.readString();
            archiveType = in.readString();
            entityUsingType = in.readString();
            entityUsingTypeDesc = in.readString();
            onlineUsingType = in.readString();
            onlineUsingTypeDesc = in.readString();
            title = in.readString();
            archiveCode = in.readString();
            archiveTypeDesc = in.readString();
            boxName = in.readString();
            boxCode = in.readString();
            dutyUser = in.readString();
        }

        /**
         * Writes the sequence starting with listnumber. The flags argument is not consulted. Null
         * Strings pass through writeString and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(listnumber);
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(companyCode);
            dest.writeString(companyName);
            dest.writeString(orgCode);
            dest.writeString(orgName);
            dest.writeString(displayName);
            dest.writeString(companyType);
            dest.writeString(id);
            dest.writeString(usingFormId);
            dest.writeString(archiveId);
            dest.writeString(archiveType);
            dest.writeString(entityUsingType);
            dest.writeString(entityUsingTypeDesc);
            dest.writeString(onlineUsingType);
            dest.writeString(onlineUsingTypeDesc);
            dest.writeString(title);
            dest.writeString(archiveCode);
            dest.writeString(archiveTypeDesc);
            dest.writeString(boxName);
            dest.writeString(boxCode);
            dest.writeString(dutyUser);
        }

        /**
         * Returns 0 because none of the written values is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static field by name when unparceling, so it must keep the
         * name CREATOR and stay static.
         */
        public static final Creator<UsingFormArchivesBean> CREATOR = new Creator<UsingFormArchivesBean>() {
            @Override
            public UsingFormArchivesBean createFromParcel(Parcel in) {
                return new UsingFormArchivesBean(in);
            }

            @Override
            public UsingFormArchivesBean[] newArray(int size) {
                // The returned array has the requested size, and every slot starts null.
                return new UsingFormArchivesBean[size];
            }
        };
    }

    /**
     * Parcelable form of the record, written as 37 values: 34 strings and 3 flag bytes. Its Object
     * fields, the borrowRecordForm back-reference and both lists are left out of the parcel, so
     * they are null after unparceling. Like UsingFormArchivesBean, it has no no-argument
     * constructor.
     */
    public static class BorrowRecordFormBean implements Parcelable {
        public Object departmentCode;
        public Object orderByClause;
        public Object removedTime;
        public Object eeDate;
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String companyCode;
        public String companyName;
        public String orgCode;
        public String orgName;
        public String displayName;
        public String companyType;
        public String id;
        public String flowFormId;
        public String usingTitle;
        public String usingOrder;
        public String usingOrderDesc;
        public String creatorName;
        public String creatorDepartment;
        public String stuffType;
        public String stuffTypeDesc;
        public String returnDate;
        public Object pagesize;
        public String usingDays;
        public String usingDaysDesc;
        public String usingContent;
        public Object ssDate;
        public Object reserve3;
        public Object pageIndex;
        public boolean overTimeFlag;
        public boolean finishFlag;
        public String borrowNo;
        public String renewTitle;
        public String borrowPerson;
        public String borrowStartDate;
        public String borrowRealPerson;
        public String entityUsingTypeDesc;
        public String borrowOrderDesc;
        public String borrowEndDate;
        public String borrowDays;
        public String borrowRemark;
        public String borrowFormStatusDesc;
        public Object reserve1;
        public Object departmentName;
        public Object parentCompanyCode;
        public Object parentCompanyName;
        public Object reserve2;
        /**
         * Points back to the outer type, so a filled tree can run IarchiveDetailData,
         * BorrowRecordFormBean, IarchiveDetailData again, with nothing here bounding that depth.
         */
        public IarchiveDetailData borrowRecordForm;
        /**
         * Inside this class, the simple name BorrowArchivesList resolves to the member class
         * declared below. That class shadows the top-level nested one, so this list cannot hold
         * the outer type's rows.
         */
        public List<BorrowArchivesList> borrowArchivesList;
        /**
         * Shadowed the same way: these elements are the non-Parcelable UsingFormArchivesBean
         * declared below, not the Parcelable one declared above.
         */
        public List<UsingFormArchivesBean> usingFormArchives;


        /**
         * Mirrors writeToParcel entry for entry. The three booleans sit at fixed positions:
         * enabled third, overTimeFlag twenty-fifth and finishFlag twenty-sixth. Moving a string
         * across them would make each later read pick up the wrong slot.
         */
        protected BorrowRecordFormBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            companyCode = in.readString();
            companyName = in.readString();
            orgCode = in.readString();
            orgName = in.readString();
            displayName = in.readString();
            companyType = in.readString();
            id = in.readString();
            flowFormId = in.readString();
            usingTitle = in.readString();
            usingOrder = in.readString();
            usingOrderDesc = in.readString();
            creatorName = in.readString();
            creatorDepartment = in.readString();
            stuffType = in.readString();
            stuffTypeDesc = in.readString();
            returnDate = in.readString();
            usingDays = in.readString();
            usingDaysDesc = in.readString();
            usingContent = in.readString();
            // Both flags are read as bytes with nonzero meaning true, matching the 1 or 0 written
            // for them.
            overTimeFlag = in.readByte() != 0;
            finishFlag = in.readByte() != 0;
            borrowNo = in.readString();
            renewTitle = in.readString();
            borrowPerson = in.readString();
            borrowStartDate = in.readString();
            borrowRealPerson = in.readString();
            entityUsingTypeDesc = in.readString();
            borrowOrderDesc = in.readString();
            borrowEndDate = in.readString();
            borrowDays = in.readString();
            borrowRemark = in.readString();
            borrowFormStatusDesc = in.readString();
        }

        /**
         * Writes the 37 entries in the same order the Parcel constructor reads them. Fields absent
         * from this list are not carried.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(companyCode);
            dest.writeString(companyName);
            dest.writeString(orgCode);
            dest.writeString(orgName);
            dest.writeString(displayName);
            dest.writeString(companyType);
            dest.writeString(id);
            dest.writeString(flowFormId);
            dest.writeString(usingTitle);
            dest.writeString(usingOrder);
            dest.writeString(usingOrderDesc);
            dest.writeString(creatorName);
            dest.writeString(creatorDepartment);
            dest.writeString(stuffType);
            dest.writeString(stuffTypeDesc);
            dest.writeString(returnDate);
            dest.writeString(usingDays);
            dest.writeString(usingDaysDesc);
            dest.writeString(usingContent);
            dest.writeByte((byte) (overTimeFlag ? 1 : 0));
            dest.writeByte((byte) (finishFlag ? 1 : 0));
            dest.writeString(borrowNo);
            dest.writeString(renewTitle);
            dest.writeString(borrowPerson);
            dest.writeString(borrowStartDate);
            dest.writeString(borrowRealPerson);
            dest.writeString(entityUsingTypeDesc);
            dest.writeString(borrowOrderDesc);
            dest.writeString(borrowEndDate);
            dest.writeString(borrowDays);
            dest.writeString(borrowRemark);
            dest.writeString(borrowFormStatusDesc);
        }

        /**
         * Returns 0 because no file descriptors are among the written values.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay public, static and named CREATOR for Android to unparcel this type.
         * createFromParcel delegates to the protected constructor.
         */
        public static final Creator<BorrowRecordFormBean> CREATOR = new Creator<BorrowRecordFormBean>() {
            @Override
            public BorrowRecordFormBean createFromParcel(Parcel in) {
                return new BorrowRecordFormBean(in);
            }

            @Override
            public BorrowRecordFormBean[] newArray(int size) {
                // Returns an array of the requested size whose slots all start null.
                return new BorrowRecordFormBean[size];
            }
        };

        /**
         * Has the same name and field names as the top-level BorrowArchivesList but is a separate
         * type, so values move between the two only by copying field by field.
         */
        public static class BorrowArchivesList {
            public String borrowWayDesc;
            public String handoverOrg;
            public String borrowArchiveStatusDesc;
            public String borrowPersonDepartmentName;
            public String archiveCode;
            public String listnumber;
            public String archiveTypeDesc;
            public String dutyUser;
            public String archiveTitle;
            public String boxCode;
            public String boxName;
        }

        /**
         * A separate twin of the top-level UsingFormArchivesBean with the same field names and
         * types. It has a default constructor, so it can be created with new and filled directly,
         * but it is not Parcelable.
         */
        public static class UsingFormArchivesBean {
            public String listnumber;
            public Object orderByClause;
            public String createdTime;
            public String modifiedTime;
            public boolean enabled;
            public String creator;
            public String modifier;
            public Object removedTime;
            public String companyCode;
            public String companyName;
            public String orgCode;
            public Object eeDate;
            public Object ssDate;
            public Object departmentCode;
            public Object pageIndex;
            public String orgName;
            public Object departmentName;
            public String companyType;
            public Object pagesize;
            public String usingFormId;
            public String archiveId;
            public String archiveType;
            public String entityUsingType;
            public String entityUsingTypeDesc;
            public String onlineUsingType;
            public String onlineUsingTypeDesc;
            public String title;
            public Object reserve3;
            public String archiveCode;
            public String archiveTypeDesc;
            public Object reserve1;
            public String id;
            public String boxName;
            public Object parentCompanyCode;
            public String boxCode;
            public Object parentCompanyName;
            public String dutyUser;
            public String displayName;
            public Object reserve2;
            public Object handoverOrg;
            public Object structLevel;

        }
    }
}
