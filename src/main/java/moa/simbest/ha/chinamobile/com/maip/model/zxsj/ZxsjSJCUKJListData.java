/*
 * Maps one page of results: total counts, first, last and empty flags, sort and pageable
 * descriptors, and a content list of entries. Each ContentDTO can be written to a Parcel, but only
 * its 20 String and boolean fields are carried. Its nested WorkItemModelDTO and Object fields are
 * not carried. The two SortDTO classes have the same shape but are separate types, one for the
 * page and one for pageable. No field is annotated, so JSON keys must equal the Java field names.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZxsjSJCUKJListData {

    /**
     * Page counters are ints, so a total above 2147483647 elements cannot be represented.
     */
    public int totalPages;
    public int totalElements;
    public boolean last;
    public boolean first;
    /**
     * Uses the outer SortDTO type. PageableDTO.sort uses its own nested type even though the
     * fields match.
     */
    public SortDTO sort;
    public int numberOfElements;
    public int size;
    public int number;
    public boolean empty;
    public PageableDTO pageable;
    /**
     * The entries of this page. numberOfElements gives their count as sent by the server, and
     * nothing here checks it against content.size().
     */
    public List<ContentDTO> content;

    /**
     * Each flag maps directly from the JSON. sorted and unsorted are separate booleans, and
     * nothing here keeps them opposite.
     */
    public static class SortDTO {

        public boolean sorted;
        public boolean unsorted;
        public boolean empty;
    }

    /**
     * Describes the page request: pageNumber, pageSize and offset, plus paged and unpaged flags.
     */
    public static class PageableDTO {

        public SortDTO sort;
        public int pageNumber;
        public int pageSize;
        /**
         * offset is an int, so it cannot exceed 2147483647.
         */
        public int offset;
        public boolean paged;
        public boolean unpaged;

        /**
         * Shares its field shape with the outer SortDTO but is a distinct type, so values cannot
         * be assigned across the two without copying.
         */
        public static class SortDTO {

            public boolean sorted;
            public boolean unsorted;
            public boolean empty;
        }
    }

    /**
     * Parcels 20 values: createdTime through doneOr plus enabled. workItemModel and every Object
     * field are skipped, so they are null after unparcelling.
     */
    public static class ContentDTO implements Parcelable {

        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        /**
         * Not Parcelable and not written by writeToParcel, so it is lost when a ContentDTO crosses
         * a Parcel.
         */
        public WorkItemModelDTO workItemModel;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object removedTime;
        public Object ssDate;
        public Object eeDate;
        public String projectId;
        public String matters;
        public String content;
        public String purpose;
        public String program;
        public String departmentName;
        public String departmentCode;
        public String sampling;
        public String samplingSize;
        public String username;
        public String truename;
        public String time;
        public String state;
        public String doneOr;

        /**
         * The read order must equal writeToParcel's write order exactly. Values go into fields by
         * position, not by name.
         */
        protected ContentDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // One byte holds enabled. Any non-zero value reads back as true.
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
            // truename is read before username, the reverse of their declaration order. Both sides
            // agree, but swapping only one side would exchange the two names.
            truename = in.readString();
            username = in.readString();
            time = in.readString();
            state = in.readString();
            doneOr = in.readString();
        }

        /**
         * Writes the same 20 values in the same order the Parcel constructor reads them.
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
            dest.writeString(doneOr);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets Android rebuild ContentDTO instances and typed arrays from a Parcel.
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
         * A workflow item attached to each entry. It is filled only by JSON parsing, because no
         * Parcel code touches it.
         */
        public static class WorkItemModelDTO {

            public Object actionURL;
            public String partiName;
            public String startTime;
            /**
             * priority and bizState are ints. The remaining work-item fields are text or untyped
             * Object.
             */
            public int priority;
            public String allowAgent;
            public String processChName;
            public String workItemId;
            public String creator;
            public String urlType;
            public String activityDefId;
            public String finalTime;
            public String remindTime;
            public String currentState;
            public String processDefId;
            public Object agentUser;
            public Object agentUserName;
            public Object catalogName;
            public String modifiedTime;
            public String activityInstId;
            public String receiptTitle;
            public Object assistant;
            public int bizState;
            public Object nextactivity;
            public Object eeDate;
            public Object removedTime;
            public String modifier;
            public boolean enabled;
            public Object ssDate;
            public String isTimeOut;
            public String catalogUUID;
            public String activityInstName;
            public String createTime;
            public String createdTime;
            public String id;
            public String processInstName;
            public String processDefName;
            public String participant;
            public Object endTime;
            public String rootProcInstId;
            public String receiptId;
            public String receiptCode;
            public String workItemName;
            public String processInstId;
            public Object orderByClause;
            public Object pageIndex;
            public String workItemDesc;
            public Object pagesize;
        }
    }
}
