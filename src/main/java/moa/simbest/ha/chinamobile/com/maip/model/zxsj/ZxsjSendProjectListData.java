/*
 * Holds one page of records plus paging data, in the same outer shape as ZxsjSJQRListData but with
 * a different row type. Only ContentDTO is Parcelable. Its writeToParcel and Parcel constructor
 * move 25 values in matching order, so a single row can be passed through a Parcel, while the page
 * wrapper, SortDTO and PageableDTO cannot.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZxsjSendProjectListData {


    public int totalPages;
    public int totalElements;
    public boolean last;
    public int size;
    public int number;
    public SortDTO sort;
    public int numberOfElements;
    public boolean first;
    public PageableDTO pageable;
    public boolean empty;
    /**
     * content may be null or empty, and nothing here keeps empty or numberOfElements in step with
     * its length.
     */
    public List<ContentDTO> content;


    public static class SortDTO {
        public boolean sorted;
        public boolean unsorted;
        public boolean empty;
    }

    public static class PageableDTO {
        public int offset;
        public SortDTO sort;
        public boolean paged;
        public boolean unpaged;
        public int pageNumber;
        public int pageSize;

        /**
         * Inside PageableDTO this nested SortDTO shadows the outer one, so PageableDTO.sort has
         * type PageableDTO.SortDTO, and an instance of the outer SortDTO cannot be assigned to it.
         */
        public static class SortDTO {
            public boolean sorted;
            public boolean unsorted;
            public boolean empty;
        }
    }

    /**
     * One row of the page. The only declared constructor takes a Parcel, so Java code outside this
     * package and its subclasses cannot write new ContentDTO().
     */
    public static class ContentDTO implements Parcelable{
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String year;
        public String projectType;
        public String publishNumber;
        public String projectName;
        public String projectReason;
        public String emphasis;
        public String interiorId;
        public String manager;
        public String managerUsername;
        public String projectLeader;
        public String projectLeaderUsername;
        public String currentGeneration;
        public String publishState;
        public String publishDate;
        public String truename;
        public String displayName;
        public String createDisplayName;
        public String coverProcess;
        /**
         * doneNum is the only int field. It is parceled with writeInt and readInt and is 0 when
         * unset.
         */
        public int doneNum;
        /**
         * isCurrentGeneration through removedTime are typed Object and skipped by both parcel
         * methods, so a row rebuilt from a Parcel has them null.
         */
        public Object isCurrentGeneration;
        public Object leaderUserNames;
        public Object isMenuName;
        public Object orderByClause;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object removedTime;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // enabled is written as byte 1 or 0, and the constructor reads any nonzero byte as
            // true.
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(year);
            dest.writeString(projectType);
            dest.writeString(publishNumber);
            dest.writeString(projectName);
            dest.writeString(projectReason);
            dest.writeString(emphasis);
            dest.writeString(interiorId);
            dest.writeString(manager);
            dest.writeString(managerUsername);
            dest.writeString(projectLeader);
            dest.writeString(projectLeaderUsername);
            dest.writeString(currentGeneration);
            dest.writeString(publishState);
            dest.writeString(publishDate);
            dest.writeString(truename);
            dest.writeString(displayName);
            dest.writeString(createDisplayName);
            dest.writeString(coverProcess);
            dest.writeInt(doneNum);
        }

        /**
         * Reads the 25 values in writeToParcel's order. Each call consumes the next value from the
         * Parcel.
         */
        protected ContentDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            year = in.readString();
            projectType = in.readString();
            publishNumber = in.readString();
            projectName = in.readString();
            projectReason = in.readString();
            emphasis = in.readString();
            interiorId = in.readString();
            manager = in.readString();
            managerUsername = in.readString();
            projectLeader = in.readString();
            projectLeaderUsername = in.readString();
            currentGeneration = in.readString();
            publishState = in.readString();
            publishDate = in.readString();
            truename = in.readString();
            displayName = in.readString();
            createDisplayName = in.readString();
            coverProcess = in.readString();
            doneNum = in.readInt();
        }

        /**
         * Android finds this static field by name to rebuild ContentDTO objects from a Parcel.
         * newArray returns an array of nulls of the requested size.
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
    }
}
