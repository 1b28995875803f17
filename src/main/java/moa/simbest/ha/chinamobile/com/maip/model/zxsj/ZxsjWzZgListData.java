/*
 * Holds one page of a paged listing: page counters and flags at the top level, sort and paging
 * descriptors in small nested types, and the page's entries as ContentDTO objects. The outer
 * class, SortDTO, PageableDTO and WorkItemModelDTO have only public fields and no methods, so
 * whatever fills them sets the fields directly. ContentDTO and its FilesDTO implement Parcelable,
 * so one entry and its attached files can be flattened into an Android Parcel and rebuilt.
 * ContentDTO hands its file list to FilesDTO.CREATOR. In each Parcelable, the Parcel constructor
 * and writeToParcel must handle the same fields in the same order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Does not implement Parcelable, so only the ContentDTO entries in content can go through a
 * Parcel; the page counters and flags here cannot.
 */
public class ZxsjWzZgListData {

    public SortDTO sort;
    public int totalPages;
    public int totalElements;
    public boolean last;
    public int number;
    public int size;
    public int numberOfElements;
    public boolean first;
    public boolean empty;
    /**
     * Nothing in this class initialises the list, so it stays null until assigned.
     */
    public List<ContentDTO> content;
    public PageableDTO pageable;

    public static class SortDTO {
        public boolean empty;
        public boolean sorted;
        public boolean unsorted;
    }

    public static class PageableDTO {
        /**
         * Inside PageableDTO the name SortDTO resolves to the nested PageableDTO.SortDTO declared
         * below. This field is therefore a different type from the outer sort field, even though
         * both carry the same three flags.
         */
        public SortDTO sort;
        public boolean paged;
        public boolean unpaged;
        public int pageNumber;
        public int pageSize;
        public int offset;

        public static class SortDTO {
            public boolean empty;
            public boolean sorted;
            public boolean unsorted;
        }
    }

    /**
     * One entry of the listing. Only the fields read in the Parcel constructor travel through a
     * Parcel. The Object-typed fields and workItemModel are never written, so a copy rebuilt from
     * a Parcel has them null.
     */
    public static class ContentDTO implements Parcelable {
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String removedTime;
        public String creator;
        public String modifier;
        public String id;
        public String pmInsId;
        public String changeAndAskId;
        public String isFinish;
        public Object eeDate;
        public Object ssDate;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public String projectId;
        public String reportId;
        public String problemOutline;
        public String problemDetailed;
        public String rectifyTime;
        public String rectifyOpinion;
        public String rectifyAdvice;
        public String require;
        public String changeFeedback;
        public String beDepartmentName;
        public String beDepartmentCode;
        public String changeFeedbackPeople;
        public String changePeopleCode;
        public String changeFeedbackDepartment;
        public String changeDepartmentCode;
        public String fileIds;
        public String processType;
        public String currentHandler;
        public String currentHandlerUserName;
        public String currentLink;
        public String processInstId;
        public String currentHandlerDepartmentName;
        public String doneOr;
        public String changeResult;
        public String askResult;
        public String askFeedback;
        public String askFeedbackPeople;
        public String askPeopleCode;
        public String askFeedbackDepartment;
        public String askDepartmentCode;
        public WorkItemModelDTO workItemModel;
        public List<FilesDTO> files;

        /**
         * This is the only declared constructor, so there is no no-arg constructor; code outside
         * this package and its subclasses can obtain one only through CREATOR. A Parcel stores no
         * field names, so each read must match the write at the same position in writeToParcel. A
         * read out of step shifts every later value into the wrong field.
         */
        protected ContentDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false. Any non-zero byte reads
            // back as true.
            enabled = in.readByte() != 0;
            removedTime = in.readString();
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            pmInsId = in.readString();
            changeAndAskId = in.readString();
            isFinish = in.readString();
            projectId = in.readString();
            reportId = in.readString();
            problemOutline = in.readString();
            problemDetailed = in.readString();
            rectifyTime = in.readString();
            rectifyOpinion = in.readString();
            rectifyAdvice = in.readString();
            require = in.readString();
            changeFeedback = in.readString();
            beDepartmentName = in.readString();
            beDepartmentCode = in.readString();
            changeFeedbackPeople = in.readString();
            changePeopleCode = in.readString();
            changeFeedbackDepartment = in.readString();
            changeDepartmentCode = in.readString();
            fileIds = in.readString();
            processType = in.readString();
            currentHandler = in.readString();
            currentHandlerUserName = in.readString();
            currentLink = in.readString();
            processInstId = in.readString();
            currentHandlerDepartmentName = in.readString();
            doneOr = in.readString();
            // The file list sits between doneOr and changeResult in both directions.
            // createTypedArrayList reads the count that writeTypedList stored. It returns null for
            // a written null list (count -1) and an empty list for count 0; otherwise it builds
            // each element with FilesDTO.CREATOR.
            files = in.createTypedArrayList(FilesDTO.CREATOR);
            changeResult = in.readString();
            askResult = in.readString();
            askFeedback = in.readString();
            askFeedbackPeople = in.readString();
            askPeopleCode = in.readString();
            askFeedbackDepartment = in.readString();
            askDepartmentCode = in.readString();
        }

        /**
         * The framework and createTypedArrayList call this to rebuild instances. newArray only
         * allocates an array of nulls of the requested size.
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
         * 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not consulted. A new field must be added here and in the Parcel constructor at
         * the same position, or every later field is read from the wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(removedTime);
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(pmInsId);
            dest.writeString(changeAndAskId);
            dest.writeString(isFinish);
            dest.writeString(projectId);
            dest.writeString(reportId);
            dest.writeString(problemOutline);
            dest.writeString(problemDetailed);
            dest.writeString(rectifyTime);
            dest.writeString(rectifyOpinion);
            dest.writeString(rectifyAdvice);
            dest.writeString(require);
            dest.writeString(changeFeedback);
            dest.writeString(beDepartmentName);
            dest.writeString(beDepartmentCode);
            dest.writeString(changeFeedbackPeople);
            dest.writeString(changePeopleCode);
            dest.writeString(changeFeedbackDepartment);
            dest.writeString(changeDepartmentCode);
            dest.writeString(fileIds);
            dest.writeString(processType);
            dest.writeString(currentHandler);
            dest.writeString(currentHandlerUserName);
            dest.writeString(currentLink);
            dest.writeString(processInstId);
            dest.writeString(currentHandlerDepartmentName);
            dest.writeString(doneOr);
            // writeTypedList stores the size, or -1 for null, then each FilesDTO through its own
            // writeToParcel. FilesDTO's layout is therefore part of this class's layout, and the
            // strings after the list are read only after every file has been read.
            dest.writeTypedList(files);
            dest.writeString(changeResult);
            dest.writeString(askResult);
            dest.writeString(askFeedback);
            dest.writeString(askFeedbackPeople);
            dest.writeString(askPeopleCode);
            dest.writeString(askFeedbackDepartment);
            dest.writeString(askDepartmentCode);
        }

        /**
         * Has no Parcel support, so its values are lost when a ContentDTO is rebuilt from a
         * Parcel.
         */
        public static class WorkItemModelDTO {
            public int bizState;
            public int priority;
            public String activityInstName;
            public String processChName;
            public String processDefName;
            public String activityInstId;
            public String processInstId;
            public String workItemId;
            public String processDefId;
            public String activityDefId;
            public String createTime;
            public String modifiedTime;
            public String currentState;
            public String processInstName;
            public String participant;
            public String partiName;
            public String workItemName;
            public String finalTime;
            public String remindTime;
            public String isTimeOut;
            public String receiptCode;
            public String receiptId;
            public String receiptTitle;
            public Object assistant;
            public String rootProcInstId;
            public Object endTime;
            public Object nextactivity;
            public String createdTime;
            public String creator;
            public String modifier;
            public String id;
            public Object actionURL;
            public String workItemDesc;
            public String catalogUUID;
            public String catalogName;
            public String startTime;
            public String allowAgent;
            public Object agentUser;
            public Object agentUserName;
            public Object removedTime;
            public Object ssDate;
            public Object eeDate;
            public boolean enabled;
            public Object pageIndex;
            public Object pagesize;
            public Object orderByClause;
            public String urlType;
        }

        /**
         * Attachment record of a ContentDTO. The String, boolean and int fields travel through the
         * Parcel. The Object-typed fields are not written and read back as null.
         */
        public static class FilesDTO implements Parcelable {
            public String createdTime;
            public String modifiedTime;
            public boolean enabled;
            public String creator;
            public String modifier;
            public String id;
            public Object removedTime;
            public String fileName;
            public String fileType;
            public int fileSize;
            public Object pmInsId;
            public String pmInsType;
            public String pmInsTypePart;
            public String storeLocation;
            public String downLoadUrl;
            public String mobileFilePath;
            public String apiFilePath;
            public String anonymousFilePath;
            public Object pageIndex;
            public Object pagesize;
            public Object orderByClause;
            public Object isLocal;
            public Object ssDate;
            public Object eeDate;

            protected FilesDTO(Parcel in) {
                createdTime = in.readString();
                modifiedTime = in.readString();
                enabled = in.readByte() != 0;
                creator = in.readString();
                modifier = in.readString();
                id = in.readString();
                fileName = in.readString();
                fileType = in.readString();
                // Read and written as a 32-bit signed int, matching the field's type.
                fileSize = in.readInt();
                pmInsType = in.readString();
                pmInsTypePart = in.readString();
                downLoadUrl = in.readString();
                mobileFilePath = in.readString();
                apiFilePath = in.readString();
                anonymousFilePath = in.readString();
                // storeLocation is declared before downLoadUrl but is read and written last. The
                // Parcel order comes from these two methods, not from the order of declaration.
                storeLocation = in.readString();
            }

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
                dest.writeInt(fileSize);
                dest.writeString(pmInsType);
                dest.writeString(pmInsTypePart);
                dest.writeString(downLoadUrl);
                dest.writeString(mobileFilePath);
                dest.writeString(apiFilePath);
                dest.writeString(anonymousFilePath);
                dest.writeString(storeLocation);
            }
        }
    }


}
