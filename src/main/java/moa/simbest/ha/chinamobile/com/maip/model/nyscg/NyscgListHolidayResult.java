/*
 * Holds one page of holiday-application records decoded from JSON, with Gson mapping each JSON key
 * to the field named in its @SerializedName annotation. The top-level fields carry page
 * bookkeeping (position, sizes, counts, first/last/empty flags) plus sort and pageable
 * descriptors, and content carries the records themselves. Only ContentBean is Parcelable, so a
 * single record can be handed between Android components while the page envelope cannot. Its
 * Parcel constructor must read values in exactly the order writeToParcel writes them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyscg;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NyscgListHolidayResult {

    /**
     * The page fields are primitives, so a key missing from the JSON leaves false or 0 here rather
     * than null, unlike the boxed fields of NyscgListResult.
     */
    @SerializedName("empty")
    public boolean empty;
    @SerializedName("first")
    public boolean first;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("last")
    public boolean last;
    @SerializedName("numberOfElements")
    public int numberOfElements;
    @SerializedName("totalPages")
    public int totalPages;
    @SerializedName("size")
    public int size;
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("number")
    public int number;
    @SerializedName("totalElements")
    public int totalElements;
    /**
     * Stays null when the key is absent. Gson builds each element through ContentBean's public
     * no-argument constructor and then fills the annotated fields.
     */
    @SerializedName("content")
    public List<ContentBean> content;

    public static class PageableBean {
        /**
         * This member class shadows the top-level SortBean inside PageableBean, so
         * PageableBean.sort is of this type and not the outer one, even though the two declare the
         * same three flags.
         */
        public static class SortBean {

            @SerializedName("empty")
            public boolean empty;
            @SerializedName("sorted")
            public boolean sorted;
            @SerializedName("unsorted")
            public boolean unsorted;
        }

        @SerializedName("offset")
        public int offset;
        @SerializedName("unpaged")
        public boolean unpaged;
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("pageSize")
        public int pageSize;
        @SerializedName("pageNumber")
        public int pageNumber;
        @SerializedName("paged")
        public boolean paged;
    }

    public static class SortBean {

        @SerializedName("empty")
        public boolean empty;
        @SerializedName("sorted")
        public boolean sorted;
        @SerializedName("unsorted")
        public boolean unsorted;
    }

    /**
     * One holiday-application record as sent in content. Parcelable is implemented by hand and
     * carries only part of its fields, listed in the Parcel constructor and writeToParcel.
     */
    public static class ContentBean implements Parcelable {

        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("belongCompanyCode")
        public String belongCompanyCode;
        @SerializedName("belongCompanyName")
        public String belongCompanyName;
        @SerializedName("belongCompanyTypeDictValue")
        public String belongCompanyTypeDictValue;
        /**
         * Fields typed Object receive Gson's generic form of whatever JSON value arrives (a
         * string, a Double for any number, a boolean, a list or a map), so check the runtime type
         * before casting. No Object field is written to or read from a Parcel, so each one is null
         * on a record rebuilt from a Parcel.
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
        @SerializedName("id")
        public String id;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("applyUserName")
        public String applyUserName;
        @SerializedName("applyName")
        public String applyName;
        @SerializedName("applySubject")
        public String applySubject;
        @SerializedName("applySign")
        public String applySign;
        @SerializedName("applyType")
        public String applyType;
        @SerializedName("applyTypeCode")
        public String applyTypeCode;
        @SerializedName("applyCode")
        public String applyCode;
        @SerializedName("code")
        public String code;
        @SerializedName("startDate")
        public String startDate;
        @SerializedName("startStr")
        public String startStr;
        @SerializedName("endDate")
        public String endDate;
        @SerializedName("endStr")
        public String endStr;
        /**
         * Boxed so that an absent or null value stays distinct from false. The Parcel code keeps
         * that third state by writing one byte.
         */
        @SerializedName("applyPassStatus")
        public Boolean applyPassStatus;
        @SerializedName("drawFiles")
        public Object drawFiles;
        @SerializedName("holidayAddress")
        public String holidayAddress;
        @SerializedName("holidayDays")
        public String holidayDays;
        @SerializedName("handover")
        public String handover;
        @SerializedName("firstHolidayDays")
        public Object firstHolidayDays;
        @SerializedName("firstEndDate")
        public Object firstEndDate;
        @SerializedName("firstEndStr")
        public Object firstEndStr;
        @SerializedName("reason")
        public String reason;
        @SerializedName("processInstId")
        public Object processInstId;
        @SerializedName("positionName")
        public Object positionName;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("removeType")
        public String removeType;
        @SerializedName("removeStr")
        public Object removeStr;
        @SerializedName("removeDate")
        public Object removeDate;
        @SerializedName("removeHolidayDays")
        public Object removeHolidayDays;
        @SerializedName("removeReason")
        public Object removeReason;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;

        /**
         * Rebuilds a record by reading values in the same sequence writeToParcel wrote them.
         * Parcel values carry no field names, so reading one out of place would shift every later
         * value into the wrong field without any error. Fields not read here keep their default of
         * null.
         */
        protected ContentBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // enabled was written as a single byte of 1 or 0, and any nonzero byte reads back as
            // true.
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            belongCompanyCode = in.readString();
            belongCompanyName = in.readString();
            belongCompanyTypeDictValue = in.readString();
            belongDepartmentCode = in.readString();
            belongDepartmentName = in.readString();
            belongOrgCode = in.readString();
            belongOrgName = in.readString();
            id = in.readString();
            pmInsId = in.readString();
            applyUserName = in.readString();
            applyName = in.readString();
            applySubject = in.readString();
            applySign = in.readString();
            applyType = in.readString();
            applyTypeCode = in.readString();
            applyCode = in.readString();
            code = in.readString();
            startDate = in.readString();
            startStr = in.readString();
            endDate = in.readString();
            endStr = in.readString();
            // 0 = null, 1 = true, 2 = false
            byte tmpApplyPassStatus = in.readByte();
            // Example: a stored false was written as 2; 2 is not 0, so the result is not null, and
            // 2 == 1 is false, giving Boolean.FALSE. A stored true arrives as 1 and yields
            // Boolean.TRUE.
            applyPassStatus = tmpApplyPassStatus == 0 ? null : tmpApplyPassStatus == 1;
            holidayAddress = in.readString();
            holidayDays = in.readString();
            handover = in.readString();
            reason = in.readString();
            removeType = in.readString();
        }

        /**
         * Android finds this static field by its exact name CREATOR to rebuild ContentBean objects
         * from a Parcel. newArray returns a typed array whose slots are all null.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        /**
         * Lets Gson and other callers create a record without a Parcel, since the Parcel
         * constructor is protected. Every field starts at its default.
         */
        public ContentBean() {

        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(belongCompanyCode);
            dest.writeString(belongCompanyName);
            dest.writeString(belongCompanyTypeDictValue);
            dest.writeString(belongDepartmentCode);
            dest.writeString(belongDepartmentName);
            dest.writeString(belongOrgCode);
            dest.writeString(belongOrgName);
            dest.writeString(id);
            dest.writeString(pmInsId);
            dest.writeString(applyUserName);
            dest.writeString(applyName);
            dest.writeString(applySubject);
            dest.writeString(applySign);
            dest.writeString(applyType);
            dest.writeString(applyTypeCode);
            dest.writeString(applyCode);
            dest.writeString(code);
            dest.writeString(startDate);
            dest.writeString(startStr);
            dest.writeString(endDate);
            dest.writeString(endStr);
            // Checks null before the Boolean is used as a condition, since unboxing a null
            // applyPassStatus would throw NullPointerException. This mirrors the decoding in the
            // Parcel constructor.
            dest.writeByte((byte) (applyPassStatus == null ? 0 : applyPassStatus ? 1 : 2));
            dest.writeString(holidayAddress);
            dest.writeString(holidayDays);
            dest.writeString(handover);
            dest.writeString(reason);
            dest.writeString(removeType);
        }
    }
}
