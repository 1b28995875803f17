/*
 * Holds one page of list results: page number, page size, element counts, first, last and empty
 * flags, pageable and sort descriptors, and the content rows. Only ContentBean is Parcelable. A
 * single row can therefore be passed through a Parcel, while the page envelope and its descriptors
 * cannot.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZxsjzgJwzListData {

    /**
     * Every paging field is a wrapper type, so each stays null when not assigned rather than
     * defaulting to false or 0.
     */
    public Boolean empty;
    public Boolean first;
    public Boolean last;
    public Integer number;
    public Integer numberOfElements;
    public PageableBean pageable;
    public Integer size;
    public SortBean sort;
    public Integer totalElements;
    public Integer totalPages;
    public List<ContentBean> content;

    /**
     * Descriptor for the requested page. It nests its own SortBean, which is a distinct type from
     * the outer SortBean even though the fields match.
     */
    public static class PageableBean {
        public Integer offset;
        public Integer pageNumber;
        public Integer pageSize;
        public Boolean paged;
        public SortBean sort;
        public Boolean unpaged;

        public static class SortBean {
            public Boolean empty;
            public Boolean sorted;
            public Boolean unsorted;
        }
    }

    /**
     * Outer sort descriptor of the page. It is not interchangeable with PageableBean.SortBean,
     * because the two are separate types.
     */
    public static class SortBean {
        public Boolean empty;
        public Boolean sorted;
        public Boolean unsorted;
    }

    /**
     * One row of the list. Unlike the file types in the other models, it has no Object-typed
     * fields, so every field is parcelled and survives a round trip.
     */
    public static class ContentBean implements Parcelable {

        public String subProjectName;
        public String problemDetailed;
        public String rectifyOpinion;
        public String beDepComName;
        public String currentlink;
        public String subProjectNum;
        public Integer processinstid;
        public String pminstype;
        public String subProjectId;
        public String rectifyTime;
        public String problemOutline;
        public String currenthandler;
        public String pmInsId;

        /**
         * Reads in the same order writeToParcel writes. Parcel data carries no field names.
         */
        protected ContentBean(Parcel in) {
            subProjectName = in.readString();
            problemDetailed = in.readString();
            rectifyOpinion = in.readString();
            beDepComName = in.readString();
            currentlink = in.readString();
            subProjectNum = in.readString();
            // A 0 byte means processinstid was null and no int follows. Any other byte means the
            // next int holds the value.
            if (in.readByte() == 0) {
                processinstid = null;
            } else {
                processinstid = in.readInt();
            }
            pminstype = in.readString();
            subProjectId = in.readString();
            rectifyTime = in.readString();
            problemOutline = in.readString();
            currenthandler = in.readString();
            pmInsId = in.readString();
        }

        /**
         * Parcel finds this field by the name CREATOR. newArray only allocates an array of nulls
         * of the given size.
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
         * Zero means the written data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not used. Every value is a String except processinstid, which uses a presence
         * byte and an int.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subProjectName);
            dest.writeString(problemDetailed);
            dest.writeString(rectifyOpinion);
            dest.writeString(beDepComName);
            dest.writeString(currentlink);
            dest.writeString(subProjectNum);
            // For example, processinstid 7 writes byte 1 and then int 7, while null writes byte 0
            // alone. The constructor relies on this to know whether to read an int.
            if (processinstid == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(processinstid);
            }
            dest.writeString(pminstype);
            dest.writeString(subProjectId);
            dest.writeString(rectifyTime);
            dest.writeString(problemOutline);
            dest.writeString(currenthandler);
            dest.writeString(pmInsId);
        }
    }
}
