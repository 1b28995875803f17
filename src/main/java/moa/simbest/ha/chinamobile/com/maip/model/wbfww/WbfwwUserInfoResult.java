/*
 * Models a paged list of user records that Gson fills from JSON. Its page fields and the sort
 * types have the same layout as the paged list result in the same package. ContentBean also
 * implements Parcelable, so one user row can be flattened into an Android Parcel and rebuilt from
 * it. writeToParcel and the Parcel constructor must therefore read and write the same fields in
 * the same order. All fields are wrapper or reference types, so an absent key leaves null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wbfww;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 外办服务件用户信息返回码
 */
public class WbfwwUserInfoResult {


    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    @SerializedName("empty")
    public Boolean empty;
    @SerializedName("content")
    public List<ContentBean> content;

    /**
     * Inside this class, the sort field refers to the nested PageableBean.SortBean rather than the
     * outer SortBean.
     */
    public static class PageableBean {

        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("unpaged")
        public Boolean unpaged;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("offset")
        public Integer offset;

        public static class SortBean {

            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("empty")
            public Boolean empty;
        }
    }

    public static class SortBean {

        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("empty")
        public Boolean empty;
    }

    /**
     * The Parcel order used here (USERNAME, TRUENAME, PREFERREDMOBILE, EMAIL, POSITIONLEVEL, then
     * the two company fields and the two department fields) differs from the field declaration
     * order. Only the pairing between writeToParcel and the constructor matters, so adding a field
     * means inserting it at the same spot in both.
     */
    public static class ContentBean implements Parcelable {

        @SerializedName("BELONGCOMPANYNAME")
        public String BELONGCOMPANYNAME;
        @SerializedName("USERNAME")
        public String USERNAME;
        @SerializedName("TRUENAME")
        public String TRUENAME;
        @SerializedName("BELONGDEPARTMENTCODE")
        public String BELONGDEPARTMENTCODE;
        @SerializedName("PREFERREDMOBILE")
        public String PREFERREDMOBILE;
        @SerializedName("EMAIL")
        public String EMAIL;
        @SerializedName("BELONGCOMPANYCODE")
        public String BELONGCOMPANYCODE;
        @SerializedName("POSITIONLEVEL")
        public Integer POSITIONLEVEL;
        @SerializedName("BELONGDEPARTMENTNAME")
        public String BELONGDEPARTMENTNAME;


        /**
         * Reads values back in exactly the sequence writeToParcel wrote them. Reading one step out
         * of order shifts every later field and leaves them holding the wrong values.
         */
        protected ContentBean(Parcel in) {
            USERNAME = in.readString();
            TRUENAME = in.readString();
            PREFERREDMOBILE = in.readString();
            EMAIL = in.readString();
            // A flag byte comes first because a Parcel int cannot carry null. A 0 means
            // POSITIONLEVEL was null and no int follows; any other value means one int follows.
            if (in.readByte() == 0) {
                POSITIONLEVEL = null;
            } else {
                POSITIONLEVEL = in.readInt();
            }
            BELONGCOMPANYNAME = in.readString();
            BELONGCOMPANYCODE = in.readString();
            BELONGDEPARTMENTNAME = in.readString();
            BELONGDEPARTMENTCODE = in.readString();
        }

        @Override
        public int describeContents() {
            // Returning 0 reports that no file descriptors are among the flattened contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(USERNAME);
            dest.writeString(TRUENAME);
            dest.writeString(PREFERREDMOBILE);
            dest.writeString(EMAIL);
            // For example, with POSITIONLEVEL set to 3 this writes byte 1 followed by int 3, and
            // the reader restores 3. When it is null, only byte 0 is written and the reader sets
            // the field to null without reading an int.
            if (POSITIONLEVEL == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(POSITIONLEVEL);
            }
            dest.writeString(BELONGCOMPANYNAME);
            dest.writeString(BELONGCOMPANYCODE);
            dest.writeString(BELONGDEPARTMENTNAME);
            dest.writeString(BELONGDEPARTMENTCODE);
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild ContentBean objects
         * from a Parcel, so it must stay public, static and named exactly so.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                // Returns an array of the requested length with every slot null, for Parcel code
                // that unpacks arrays of this type.
                return new ContentBean[size];
            }
        };
    }
}
