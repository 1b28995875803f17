/*
 * Holds one page of list results: paging counters and flags, sort and pageable descriptors, and a
 * list of ContentDTO records. None of the types has logic of its own, so their public fields are
 * filled and read directly by name. ContentDTO alone implements Parcelable so that one record can
 * be passed through an Android Parcel. Only its String, Boolean and Integer fields from
 * createdTime to doneOr make that trip, and the Parcel constructor must read them in exactly the
 * order writeToParcel writes them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level page container. Nothing here ties the counters to each other or to content, so
 * numberOfElements, totalElements and content.size() are separate values and are not kept in step.
 */
public class ZxsjzgwzListData {

    public int totalPages;
    public int totalElements;
    public boolean last;
    public int numberOfElements;
    public int size;
    public int number;
    /**
     * Uses the outer SortDTO type, which is a different class from PageableDTO.SortDTO even though
     * the fields match.
     */
    public SortDTO sort;
    public boolean first;
    public PageableDTO pageable;
    public boolean empty;
    /**
     * Records of this page. Each one can be parcelled on its own through ContentDTO.CREATOR.
     */
    public List<ContentDTO> content;

    /**
     * Three independent flags. No code here keeps sorted and unsorted opposite, so both may be
     * true or both false.
     */
    public static class SortDTO {

        public boolean unsorted;
        public boolean sorted;
        public boolean empty;

    }

    /**
     * Paging request details. It has its own SortDTO type, so a value cannot be assigned from the
     * outer sort field without copying each flag.
     */
    public static class PageableDTO {

        public SortDTO sort;
        public int pageNumber;
        public int pageSize;
        public boolean paged;
        public boolean unpaged;
        public int offset;

        /**
         * Same three flags as the outer SortDTO, but a separate nested type with no shared
         * supertype.
         */
        public static class SortDTO {

            public boolean unsorted;
            public boolean sorted;
            public boolean empty;

        }
    }

    /**
     * One list record. The Parcel constructor and writeToParcel form a matched pair: any field
     * added to one must be added at the same position in the other, or every later read is
     * shifted.
     */
    public static class ContentDTO implements Parcelable {

        /**
         * These Object-typed fields and the two nested beans are never written to or read from a
         * Parcel, so after a round trip through CREATOR they are null.
         */
        public Object processType;
        public Object generalNameInfo;
        public Object generalCodeInfo;
        public Object eeDate;
        public Object businessKey;
        public Object removedTime;
        public Object ssDate;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object manager;
        public Object projectLeader;
        public Object managerUsername;
        public Object projectLeaderUsername;
        public Object reportId;
        public Object generalName;
        public Object generalCode;
        public Object processInstId;
        /**
         * Not Parcelable and not written by writeToParcel, so a parcelled copy loses it.
         */
        public WorkItemModelBean workItemModel;
        public ActBusinessStatusBean actBusinessStatus;
        public String createdTime;
        public String modifiedTime;
        public Boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String projectId;
        public String projectName;
        public String projectNumber;
        public String pmInsId;
        public String beDepComName;
        public String beDepComCode;
        public String subProjectId;
        public Integer subProjectNum;
        public String subProjectName;
        public String finishFlag;
        public String dispatchType;
        public String reportNumber;
        public String pmInsType;
        public String currentHandler;
        public String currentLink;
        public String doneOr;

        /**
         * Later Object fields are likewise left out of the parcel format.
         */
        public Object files;
        public Object introduction;

        public Object currentHandlerDepartmentName;
        public Object meetifiles;
        public Object supportfiles;
        public Object quesfiles;
        public Object supportCode;
        public Object currentHandlerUserName;

        public Object sponsorUserName;
        public Object sponsorTrueName;
        public Object changeAndAskList;

        public Object closureStatue;

        public Object projectType;

        /**
         * Reached only through CREATOR. It rebuilds the fields in the order writeToParcel wrote
         * them.
         */
        protected ContentDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // Three-state byte for the nullable Boolean. 0 gives null, 1 gives true, and 2 gives
            // false, because tmpEnabled == 1 is false. For example, an enabled value of false is
            // written as 2 and read back as false.
            byte tmpEnabled = in.readByte();
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            projectId = in.readString();
            projectName = in.readString();
            projectNumber = in.readString();
            pmInsId = in.readString();
            beDepComName = in.readString();
            beDepComCode = in.readString();
            subProjectId = in.readString();
            // A presence byte comes before the int. 0 means null and no int follows, so readInt
            // must be skipped in that case or the next string would be read from the wrong
            // position.
            if (in.readByte() == 0) {
                subProjectNum = null;
            } else {
                subProjectNum = in.readInt();
            }
            subProjectName = in.readString();
            finishFlag = in.readString();
            dispatchType = in.readString();
            reportNumber = in.readString();
            pmInsType = in.readString();
            currentHandler = in.readString();
            currentLink = in.readString();
            doneOr = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name to unparcel ContentDTO and
         * arrays of it.
         */
        public final static Creator<ContentDTO> CREATOR = new Creator<ContentDTO>() {
            @Override
            public ContentDTO createFromParcel(Parcel in) {
                return new ContentDTO(in);
            }

            @Override
            public ContentDTO[] newArray(int size) {
                return new ContentDTO[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 signals that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // Encodes null as 0, true as 1 and false as 2, which is the mapping the constructor
            // decodes.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(projectId);
            dest.writeString(projectName);
            dest.writeString(projectNumber);
            dest.writeString(pmInsId);
            dest.writeString(beDepComName);
            dest.writeString(beDepComCode);
            dest.writeString(subProjectId);
            // Writes a flag byte before the optional int so the reader knows whether to call
            // readInt. For example, a null value writes only 0, while 3 writes 1 and then 3.
            if (subProjectNum == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(subProjectNum);
            }
            dest.writeString(subProjectName);
            dest.writeString(finishFlag);
            dest.writeString(dispatchType);
            dest.writeString(reportNumber);
            dest.writeString(pmInsType);
            dest.writeString(currentHandler);
            dest.writeString(currentLink);
            dest.writeString(doneOr);
        }

        /**
         * Nested work-item holder with fields only. It is not Parcelable.
         */
        public static class WorkItemModelBean {

            public String isTimeOut;
            public Object actionURL;
            public String urlType;
            public String catalogUUID;
            public String catalogName;
            public Integer priority;
            public Object removedTime;
            public Integer rootProcInstId;
            public Object ssDate;
            public String processInstName;
            public Object agentUser;
            public Object assistant;
            public Object participantIdentity;
            public Object agentUserName;
            public Object nextactivity;
            public Object orderByClause;
            public Object pageIndex;
            public Boolean enabled;
            public Object pagesize;
            public String remindTime;
            public String modifiedTime;
            public String createTime;
            public Integer currentState;
            public String modifier;
            public String receiptId;
            public String receiptTitle;
            public String id;
            public String participant;
            public String partiName;
            public Integer processInstId;
            public String finalTime;
            public Integer bizState;
            public Integer activityInstId;
            public Object eeDate;
            public String activityInstName;
            public String activityDefId;
            public String allowAgent;
            public String createdTime;
            public Integer processDefId;
            public String receiptCode;
            public String processDefName;
            public String processChName;
            public String startTime;
            public Object endTime;
            public Integer workItemId;
            public String workItemName;
            public String workItemDesc;
            public String creator;
        }

        /**
         * Nested business-status holder with fields only. It is not Parcelable.
         */
        public static class ActBusinessStatusBean {

            public Boolean removed;
            public Object ssDate;
            public String endTime;
            public Boolean enabled;
            public Object space1;
            public Object pmInsType;
            public String receiptTitle;
            public String previousAssistant;
            public String previousAssistantDate;
            public String updateTime;
            public String previousAssistantName;
            public Object notificationId;
            public String previousAssistantOrgCode;
            public Object pageIndex;
            public String createUserCode;
            public Object pagesize;
            public Object operatorType;
            public String previousAssistantOrgName;
            public String processDefName;
            public String receiptCode;
            public Integer currentState;
            public String activityDefId;
            public Object processChName;
            public String createTime;
            public Object assistant;
            public String startTime;
            public String id;
            public Object participant;
            public Object duration;
            public Object orderByClause;
            public Integer processInstId;
            public Object workItemStartTime;
            public Object workItemId;
            public Object eeDate;
            public String createUserName;
            public Object workItemEndTime;
            public Integer processDefId;
            public String createOrgCode;
            public String createOrgName;
            public Integer parentProcId;
            public Object createUserId;
            public Object activityInstName;
            public String businessKey;

        }
    }
}
