/*
 * Holds one page of results: paging totals and flags at the top, a list of ContentDTO records, and
 * a PageableDTO describing the page. Only ContentDTO implements Parcelable. Like the file records
 * elsewhere, it writes and reads a fixed sequence of values in matching order, and its
 * Object-typed fields are null after a round trip.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZxsjKJListData {

    public int totalElements;
    public int totalPages;
    public boolean last;
    public int size;
    public int number;
    /**
     * This is the top-level SortDTO. The sort inside PageableDTO is that class's own nested
     * SortDTO, a separate type with the same three fields, so one cannot be assigned to the other.
     */
    public SortDTO sort;
    public int numberOfElements;
    public boolean first;
    public boolean empty;
    /**
     * Null until assigned, so code that walks content must check for null before iterating.
     */
    public List<ZxsjKJListData.ContentDTO> content;
    public ZxsjKJListData.PageableDTO pageable;

    public static class SortDTO {

        public boolean empty;
        public boolean sorted;
        public boolean unsorted;
    }

    public static class PageableDTO {

        public int pageNumber;
        public int pageSize;
        public int offset;
        public boolean paged;
        public boolean unpaged;
        /**
         * Inside PageableDTO the short name SortDTO resolves to the nested class declared just
         * below, not to ZxsjKJListData.SortDTO.
         */
        public SortDTO sort;

        public static class SortDTO {

            public boolean empty;
            public boolean sorted;
            public boolean unsorted;
        }
    }

    /**
     * Element type of content; because it is Parcelable, a single record can be put into an Intent
     * or Bundle.
     */
    public static class ContentDTO implements Parcelable {

        public String id;
        public Object eeDate;
        public Object ssDate;
        public Object orderByClause;
        public Object pagesize;
        public Object pageIndex;
        public Object removedTime;
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String projectId;
        public String matters;
        public String content;
        public String purpose;
        public String program;
        public String departmentName;
        public String departmentCode;
        public String sampling;
        public String samplingSize;
        public String truename;
        public String username;
        public String time;
        public Object doneOr;
        public String state;
        public Object workItemModel;

        /**
         * Reads nineteen values in the order writeToParcel writes them. Its only constructor takes
         * a Parcel, so other code obtains instances through CREATOR.
         */
        protected ContentDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // One byte stands for the boolean: 1 reads back as true and 0 as false.
            enabled = in.readByte() != 0;

            creator = in.readString();
            modifier = in.readString();

            id = in.readString();

            projectId = in.readString();
            matters = in.readString();
            content = in.readString();
            purpose = in.readString();
            program = in.readString();
            departmentName = in.readString();
            departmentCode = in.readString();
            sampling = in.readString();
            samplingSize = in.readString();
            truename = in.readString();

            username = in.readString();

            time = in.readString();



            // Nothing is read between time and state, because writeToParcel writes state
            // immediately after time.
            state = in.readString();

        }

        /**
         * Parcel looks up this static field to rebuild ContentDTO records, and it delegates to the
         * Parcel constructor.
         */
        public static final Creator<ContentDTO> CREATOR = new Creator<ContentDTO>() {
            @Override
            public ContentDTO createFromParcel(Parcel in) {
                return new ContentDTO(in);
            }

            @Override
            public ContentDTO[] newArray(int size) {
                return new ContentDTO[size];
            }
        };


        /**
         * A result of 0 means no file descriptors are in the flattened form.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Every value here is a String except the enabled byte, including samplingSize. Any change
         * to this order must be matched in the constructor, or later fields would be read into the
         * wrong places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(projectId);
            dest.writeString(matters);
            dest.writeString(content);
            dest.writeString(purpose);
            dest.writeString(program);
            dest.writeString(departmentName);
            dest.writeString(departmentCode);
            dest.writeString(sampling);
            dest.writeString(samplingSize);
            dest.writeString(truename);
            dest.writeString(username);
            dest.writeString(time);
            dest.writeString(state);

        }
    }
}
