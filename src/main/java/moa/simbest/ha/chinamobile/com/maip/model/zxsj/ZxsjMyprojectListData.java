/*
 * Holds one page of project entries: paging counters, a sort flag holder and a content list.
 * Unlike ZxsjMyWorkListData, this page type has no pageable field. ContentDTO is Parcelable so
 * that one entry can be passed through a Parcel. Its Parcel constructor and writeToParcel handle
 * the same 23 values in the same order: 22 strings plus enabled as a byte. The Object fields are
 * left out of the parcel and come back null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZxsjMyprojectListData {


    public int totalElements;
    public int totalPages;
    public boolean last;
    public int number;
    public SortDTO sort;
    public int size;
    public List<ContentDTO> content;
    public int numberOfElements;
    public boolean first;
    public boolean empty;

    public static class SortDTO {

        public boolean unsorted;
        public boolean sorted;
        public boolean empty;
    }

    /**
     * Each parceled field has one fixed position shared by the reading constructor and
     * writeToParcel. Adding a field means adding it at the same position in both, or every later
     * read is shifted.
     */
    public static class ContentDTO implements Parcelable {

        /**
         * Reads in write order. For example, year is the seventh value, right after id, in both
         * this constructor and writeToParcel.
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
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // Written as 1 for true and 0 for false. The constructor treats any nonzero byte as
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
        }

        /**
         * Returns 0 because no parceled value is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Declared after the methods, which makes no difference because static fields are
         * initialised when the class loads. createFromParcel delegates to the reading constructor.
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
        /**
         * These Object fields are not parceled, so an entry rebuilt from a Parcel has them null.
         */
        public Object orderByClause;
        public Object removedTime;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object ssDate;
    }
}
