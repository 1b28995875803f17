/*
 * Holds one page of records plus the paging data around them. The outer class carries page
 * counters and flags, SortDTO and PageableDTO describe ordering and the page request, and content
 * holds the ContentDTO rows. ContentDTO and its FilesDTO attachments implement Parcelable, so a
 * single row can be written into a Parcel and rebuilt elsewhere; the page wrapper, SortDTO,
 * PageableDTO and WorkItemModelDTO cannot. ContentDTO.writeToParcel and the ContentDTO(Parcel)
 * constructor must handle the same fields in the same order. The vcFiles and files lists depend on
 * FilesDTO keeping the same match for its own fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZxsjSJQRListData {


    /**
     * The page counters and flags are primitive ints and booleans, so any value never set stays 0
     * or false rather than null.
     */
    public int totalPages;
    public int totalElements;
    public boolean last;
    public int size;
    public int number;
    /**
     * This sort is the top-level SortDTO; PageableDTO.sort below has a different nested type of
     * the same shape.
     */
    public SortDTO sort;
    public int numberOfElements;
    public boolean first;
    public PageableDTO pageable;
    public boolean empty;
    /**
     * content may be null or empty. Nothing in this class keeps empty, numberOfElements or size in
     * step with the list's actual length.
     */
    public List<ContentDTO> content;

    /**
     * sorted, unsorted and empty are three independent booleans, and no code here keeps sorted and
     * unsorted opposite.
     */
    public static class SortDTO {
        public boolean sorted;
        public boolean unsorted;
        public boolean empty;
    }

    /**
     * Describes the page request. offset, pageNumber and pageSize are separate fields, and nothing
     * here derives one from another.
     */
    public static class PageableDTO {
        public int offset;
        public SortDTO sort;
        public boolean paged;
        public boolean unpaged;
        public int pageNumber;
        public int pageSize;

        /**
         * Inside PageableDTO this nested SortDTO shadows the outer one, so PageableDTO.sort has
         * type PageableDTO.SortDTO. The two classes have identical fields, but an instance of one
         * cannot be assigned to a field typed as the other.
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
    public static class ContentDTO implements Parcelable {
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String projectId;
        public String mcID;
        public String voucherId;
        public String projectName;
        public String projectNumber;
        public String voucherNumber;
        public String beDepartmentName;
        public String beDepartmentCode;
        public String problemOutline;
        public String problemDetailed;
        public String projectLeader;
        public String projectLeaderUsername;
        public String leaderPerson;
        public String leaderUsername;
        public String time;
        public String beDepartmentOpinion;
        public String beDepartmentHead;
        public String beDepartmentHeadUsername;
        public String beDepartmentPosition;
        public String finishTime;
        public String state;
        public String mainSend;
        public String mainSendUsername;
        public String carbonCopy;
        public String carbonCopyUsername;
        public String fileIds;
        public String vcFileIds;
        /**
         * vcFiles and files hold the nested FilesDTO, and because FilesDTO is Parcelable, both
         * lists can be parceled entry by entry with writeTypedList.
         */
        public List<FilesDTO> vcFiles;
        public String isFinish;
        public String manuscriptConPerm;
        public String manuscriptId;
        public String processInstId;
        public String personProjectLeader;
        public String doneOr;
        public String voucherConPerm;
        public List<FilesDTO> files;
        /**
         * orderByClause through voucherFeedBackList are typed Object. Like workItemModel, they are
         * neither written nor read by the parcel methods, so a copy rebuilt from a Parcel has them
         * null.
         */
        public Object orderByClause;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object removedTime;
        public Object voucherFeedBackList;
        public WorkItemModelDTO workItemModel;
        public String submitId;
        public String submitUser;
        public String problemTrueName;
        public String problemUserName;


        @Override
        public int describeContents() {
            // Returns 0 because none of the parceled values is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            // enabled goes out as byte 1 or 0, and the constructor turns any nonzero byte back
            // into true, so true becomes 1 and reads back as true.
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(projectId);
            dest.writeString(mcID);
            dest.writeString(voucherId);
            dest.writeString(projectName);
            dest.writeString(projectNumber);
            dest.writeString(voucherNumber);
            dest.writeString(beDepartmentName);
            dest.writeString(beDepartmentCode);
            dest.writeString(problemOutline);
            dest.writeString(problemDetailed);
            dest.writeString(projectLeader);
            dest.writeString(projectLeaderUsername);
            dest.writeString(leaderPerson);
            dest.writeString(leaderUsername);
            dest.writeString(time);
            dest.writeString(beDepartmentOpinion);
            dest.writeString(beDepartmentHead);
            dest.writeString(beDepartmentHeadUsername);
            dest.writeString(beDepartmentPosition);
            dest.writeString(finishTime);
            dest.writeString(state);
            dest.writeString(mainSend);
            dest.writeString(mainSendUsername);
            dest.writeString(carbonCopy);
            dest.writeString(carbonCopyUsername);
            dest.writeString(fileIds);
            dest.writeString(vcFileIds);
            // writeTypedList writes the list size and then each FilesDTO through its own
            // writeToParcel. A null list is recorded as such, so createTypedArrayList gives back
            // null rather than an empty list.
            dest.writeTypedList(vcFiles);
            dest.writeString(isFinish);
            dest.writeString(manuscriptConPerm);
            dest.writeString(manuscriptId);
            dest.writeString(processInstId);
            dest.writeString(personProjectLeader);
            dest.writeString(doneOr);
            dest.writeString(voucherConPerm);
            dest.writeTypedList(files);
            dest.writeString(submitId);
            dest.writeString(submitUser);
            dest.writeString(problemTrueName);
            dest.writeString(problemUserName);
        }

        /**
         * Reads in exactly the order writeToParcel wrote. The Parcel's read position advances with
         * each call, so each read takes the next value in the stream.
         */
        protected ContentDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            projectId = in.readString();
            mcID = in.readString();
            voucherId = in.readString();
            projectName = in.readString();
            projectNumber = in.readString();
            voucherNumber = in.readString();
            beDepartmentName = in.readString();
            beDepartmentCode = in.readString();
            problemOutline = in.readString();
            problemDetailed = in.readString();
            projectLeader = in.readString();
            projectLeaderUsername = in.readString();
            leaderPerson = in.readString();
            leaderUsername = in.readString();
            time = in.readString();
            beDepartmentOpinion = in.readString();
            beDepartmentHead = in.readString();
            beDepartmentHeadUsername = in.readString();
            beDepartmentPosition = in.readString();
            finishTime = in.readString();
            state = in.readString();
            mainSend = in.readString();
            mainSendUsername = in.readString();
            carbonCopy = in.readString();
            carbonCopyUsername = in.readString();
            fileIds = in.readString();
            vcFileIds = in.readString();
            // FilesDTO.CREATOR rebuilds each attachment. An empty list written as empty comes back
            // as an empty ArrayList.
            vcFiles = in.createTypedArrayList(FilesDTO.CREATOR);
            isFinish = in.readString();
            manuscriptConPerm = in.readString();
            manuscriptId = in.readString();
            processInstId = in.readString();
            personProjectLeader = in.readString();
            doneOr = in.readString();
            voucherConPerm = in.readString();
            files = in.createTypedArrayList(FilesDTO.CREATOR);
            submitId = in.readString();
            submitUser = in.readString();
            problemTrueName = in.readString();
            problemUserName = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild ContentDTO objects from a Parcel,
         * and the Parcelable contract requires it.
         */
        public static final Creator<ContentDTO> CREATOR = new Creator<ContentDTO>() {
            @Override
            public ContentDTO createFromParcel(Parcel in) {
                return new ContentDTO(in);
            }

            @Override
            public ContentDTO[] newArray(int size) {
                // Returns an array of nulls of the requested length; for example, size 3 gives
                // three empty slots for the caller to fill.
                return new ContentDTO[size];
            }
        };

        /**
         * Not Parcelable, and ContentDTO's parcel methods skip workItemModel, so this data is
         * dropped whenever a ContentDTO goes through a Parcel.
         */
        public static class WorkItemModelDTO {
            public Object actionURL;
            public String participant;
            public String partiName;
            public String catalogName;
            public String catalogUUID;
            public String creator;
            public String createdTime;
            public String modifier;
            public String modifiedTime;
            public boolean enabled;
            public String remindTime;
            public String receiptId;
            public String currentState;
            public String createTime;
            public String id;
            public String activityDefId;
            public String activityInstName;
            /**
             * rootProcInstId, priority, activityInstId and bizState are primitive ints that
             * default to 0 when unset, while processInstId in the same class is a String.
             */
            public int rootProcInstId;
            public String processInstId;
            public String workItemDesc;
            public String processChName;
            public String processDefId;
            public int priority;
            public String startTime;
            public int activityInstId;
            public String isTimeOut;
            public String processDefName;
            public String finalTime;
            public String urlType;
            public String receiptCode;
            public String processInstName;
            public int bizState;
            public String workItemName;
            public String workItemId;
            public String receiptTitle;
            public Object assistant;
            public Object eeDate;
            public Object ssDate;
            public Object removedTime;
            public Object nextactivity;
            public Object endTime;
            public Object pagesize;
            public Object pageIndex;
            public Object orderByClause;
            public String allowAgent;
            public Object agentUserName;
            public Object agentUser;
        }


        /**
         * An attachment record. It must stay Parcelable because ContentDTO writes its vcFiles and
         * files lists with writeTypedList and reads them with this class's CREATOR.
         */
        public static class FilesDTO implements Parcelable {
            public String createdTime;
            public String modifiedTime;
            public boolean enabled;
            public String creator;
            public String modifier;
            public String id;
            public String fileName;
            public String fileType;
            public int fileSize;
            public String pmInsType;
            public String pmInsTypePart;
            public String downLoadUrl;
            public String mobileFilePath;
            public String apiFilePath;
            public String anonymousFilePath;
            public String storeLocation;
            /**
             * ssDate through pmInsId are typed Object and are not parceled, so they are null on a
             * copy read from a Parcel.
             */
            public Object ssDate;
            public Object eeDate;
            public Object orderByClause;
            public Object pageIndex;
            public Object pagesize;
            public Object removedTime;
            public Object isLocal;
            public Object pmInsId;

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
                dest.writeString(id);
                dest.writeString(fileName);
                dest.writeString(fileType);
                // fileSize is the only int among the parceled values, so this writeInt must stay
                // paired with readInt in the constructor.
                dest.writeInt(fileSize);
                dest.writeString(pmInsType);
                dest.writeString(pmInsTypePart);
                dest.writeString(downLoadUrl);
                dest.writeString(mobileFilePath);
                dest.writeString(apiFilePath);
                dest.writeString(anonymousFilePath);
                dest.writeString(storeLocation);
            }

            /**
             * Mirrors writeToParcel read for read; enabled comes back true for any nonzero byte.
             */
            protected FilesDTO(Parcel in) {
                createdTime = in.readString();
                modifiedTime = in.readString();
                enabled = in.readByte() != 0;
                creator = in.readString();
                modifier = in.readString();
                id = in.readString();
                fileName = in.readString();
                fileType = in.readString();
                fileSize = in.readInt();
                pmInsType = in.readString();
                pmInsTypePart = in.readString();
                downLoadUrl = in.readString();
                mobileFilePath = in.readString();
                apiFilePath = in.readString();
                anonymousFilePath = in.readString();
                storeLocation = in.readString();
            }

            /**
             * The ContentDTO constructor passes this to createTypedArrayList to build each entry
             * of vcFiles and files.
             */
            public static final Creator<FilesDTO> CREATOR = new Creator<FilesDTO>() {
                @Override
                public FilesDTO createFromParcel(Parcel in) {
                    return new FilesDTO(in);
                }

                @Override
                public FilesDTO[] newArray(int size) {
                    return new FilesDTO[size];
                }
            };
        }
    }
}
