/*
 * Decodes a paged JSON response with Gson into page counters, sort and pageable descriptors and a
 * list of ContentBean rows, laid out like BjmyListResult but with different row fields.
 * ContentBean can also be passed between Android components: writeToParcel flattens a fixed subset
 * of its fields into a Parcel, and the Parcel constructor, reached through CREATOR, reads them
 * back in the same order. It also implements Serializable, so a row can go through either
 * mechanism.
 */
package moa.simbest.ha.chinamobile.com.maip.model.bjmy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CrossBorderResult {
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("empty")
    public Boolean empty;
    @SerializedName("content")
    public List<ContentBean> content;

    public static class SortBean {
        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("empty")
        public Boolean empty;
    }

    public static class PageableBean {
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("unpaged")
        public Boolean unpaged;

        /**
         * As in BjmyListResult, this nested SortBean shadows the outer one inside PageableBean, so
         * pageable.sort has this type rather than CrossBorderResult.SortBean.
         */
        public static class SortBean {
            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("empty")
            public Boolean empty;
        }
    }

    /**
     * Implementing both Parcelable and Serializable lets a row be placed in an Intent or Bundle by
     * either route.
     */
    public static class ContentBean implements Parcelable, Serializable {
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("linkId")
        public String linkId;
        @SerializedName("creator")
        public String creator;
        @SerializedName("id")
        public String id;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("tacTen")
        public String tacTen;
        @SerializedName("eciTen")
        public String eciTen;
        @SerializedName("tacSixteen")
        public String tacSixteen;
        @SerializedName("eciSixteen")
        public String eciSixteen;
        @SerializedName("provinceCode")
        public String provinceCode;
        @SerializedName("coverProvinceCode")
        public String coverProvinceCode;
        @SerializedName("coverSteerCode")
        public String coverSteerCode;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("pmInsId")
        public Object pmInsId;
        @SerializedName("workNumber")
        public Object workNumber;

        /**
         * Gson uses this constructor to create each row before setting its fields from JSON.
         */
        public ContentBean() {
        }
        /**
         * Reads values in exactly the order writeToParcel writes them; a Parcel has no field
         * names, so adding, removing or reordering a field on one side only shifts every later
         * value into the wrong field. Fields such as eeDate, pmInsId and workNumber are not
         * written, so they come back null.
         */
        protected ContentBean(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // The byte decodes three states: 0 gives null, 1 gives true and 2 gives false; for
            // example a row written with enabled false reads back 2, which is neither 0 nor 1, so
            // false.
            byte tmpEnabled = in.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            linkId = in.readString();
            provinceCode = in.readString();
            tacTen = in.readString();
            eciTen = in.readString();
            tacSixteen = in.readString();
            eciSixteen = in.readString();
            coverProvinceCode = in.readString();
            coverSteerCode = in.readString();
            startTime = in.readString();
            endTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // Encodes null as 0, true as 1 and false as 2, because writeByte cannot carry null;
            // this must mirror the decoding in the Parcel constructor.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(linkId);
            dest.writeString(provinceCode);
            dest.writeString(tacTen);
            dest.writeString(eciTen);
            dest.writeString(tacSixteen);
            dest.writeString(eciSixteen);
            dest.writeString(coverProvinceCode);
            dest.writeString(coverSteerCode);
            dest.writeString(startTime);
            dest.writeString(endTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static field by the exact name CREATOR to rebuild rows;
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * the requested size filled with nulls.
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
    }
}
