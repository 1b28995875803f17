/*
 * Holds one page of work records and lets single records be flattened into an Android Parcel. The
 * top-level class holds paging totals and flags beside a list of ContentDTO records. Each record
 * may nest a list of SupportMaterialsListDTO, and each of those a list of FilesDTO. Those three
 * record types implement Parcelable: writeToParcel flattens fields in a fixed order, and the
 * Parcel constructor, reached through each CREATOR, reads them back in exactly that order, going
 * into nested lists through the child CREATOR. The paging wrapper, both sort holders and
 * WorkItemModelDTO are plain public fields with no behaviour and are never parcelled.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page wrapper: every field is public and starts at its Java default (null, 0 or false) until
 * something assigns it, and nothing here checks that the totals, the flags and the content list
 * agree with one another.
 */
public class ZxsjSJDGListData {

    public PageableDTO pageable;
    public boolean last;
    public SortDTO sort;
    public int numberOfElements;
    public boolean first;
    public int totalPages;
    public int totalElements;
    public int size;
    public int number;
    public boolean empty;
    /**
     * The element type is written with the outer class name, but it is the same nested ContentDTO
     * declared below; the list may be null or empty, and nothing in this class reads it.
     */
    public List<ZxsjSJDGListData.ContentDTO> content;

    /**
     * Paging details. Its sort field resolves to the SortDTO nested inside this class, not the
     * outer SortDTO, because the inner member type shadows the outer one within this scope.
     */
    public static class PageableDTO {

        public int offset;
        public SortDTO sort;
        public int pageSize;
        public int pageNumber;
        public boolean paged;
        public boolean unpaged;

        /**
         * Has the same fields as the outer SortDTO but is a separate type, so a value of one
         * cannot be assigned to a field of the other.
         */
        public static class SortDTO {

            public boolean empty;
            public boolean sorted;
            public boolean unsorted;
        }
    }

    /**
     * Sort flags for the page itself, held by the top-level sort field.
     */
    public static class SortDTO {

        public boolean empty;
        public boolean sorted;
        public boolean unsorted;
    }

    /**
     * One work record. Only part of it survives a parcel round trip: workItemModel and the six
     * Object fields (ssDate, pageIndex, orderByClause, eeDate, removedTime, pagesize) are neither
     * written nor read, so a record rebuilt from a Parcel has them null.
     */
    public static class ContentDTO implements Parcelable {

        /**
         * WorkItemModelDTO is not Parcelable, and neither parcel method below touches this field,
         * so it never crosses a Parcel with the record.
         */
        public WorkItemModelDTO workItemModel;
        public String creator;
        public String modifier;
        public String id;
        public String username;
        public String displayName;
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        /**
         * These Object-typed fields can hold any value assigned to them, since nothing here
         * narrows their type, and none of them is parcelled.
         */
        public Object ssDate;
        public Object pageIndex;
        public Object orderByClause;
        public Object eeDate;
        public Object removedTime;
        public Object pagesize;
        public String truename;
        public String pmInsId;
        public String title;
        public String projectType;
        public String projectLeader;
        public String projectLeaderUsername;
        public String beDepartmentCode;
        public String manager;
        public String managerUsername;
        // 流程id
        public String processInstId;
        public String doneOr;
        public String isProblem;

        public String company;
        public String departmentName;
        // 项目名称
        public String projectName;
        // 被督促部门
        public String beDepartmentName;
        public String leaderPerson;
        public String leaderUsername;
        public String projectNumber;
        public String manuscriptNumber;
        // 时间
        public String time;
        // 起始时期
        public String startPeriod;
        // 完成时期
        public String endPeriod;
        public String matters;
        public String program;

        public String found;
        public String record;
        /**
         * This String shares its name with the page wrapper's content list but is a separate field
         * of one record; it is parcelled between found and purpose.
         */
        public String content;

        public String startType;
        public String purpose;
        public String sampling;
        public String samplingSize;
        public String processType;
        // 直接反馈
        public String directFeedback;
        public String feedbackFileIds;
        /**
         * Parcelled as a typed list with each element written by
         * SupportMaterialsListDTO.writeToParcel, so the materials and their nested files travel
         * with the record.
         */
        public List<SupportMaterialsListDTO> supportMaterialsList;

        public String projectId;
        public String submitId;
        public String submitUser;
        public String isFinish;

        /**
         * Builds a record with every field at its Java default, for code that fills fields
         * directly instead of reading a Parcel.
         */
        public ContentDTO() {}

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no
         * field names, so adding, removing or reordering a line here without the same change in
         * writeToParcel shifts every later value into the wrong field. For example, swapping the
         * title and username reads would leave title holding the username and username holding the
         * title.
         */
        protected ContentDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // The boolean comes back from a single byte, and any nonzero byte reads as true;
            // writeToParcel writes only 1 or 0.
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            pmInsId = in.readString();
            projectId = in.readString();
            title = in.readString();
            username = in.readString();
            truename = in.readString();
            company = in.readString();
            departmentName = in.readString();
            displayName = in.readString();
            isFinish = in.readString();
            projectName = in.readString();
            beDepartmentName = in.readString();
            beDepartmentCode = in.readString();
            manager = in.readString();
            managerUsername = in.readString();
            projectLeader = in.readString();
            projectLeaderUsername = in.readString();
            leaderPerson = in.readString();
            leaderUsername = in.readString();
            manuscriptNumber = in.readString();
            projectNumber = in.readString();
            time = in.readString();
            startPeriod = in.readString();
            endPeriod = in.readString();
            matters = in.readString();
            program = in.readString();
            record = in.readString();
            found = in.readString();
            content = in.readString();
            purpose = in.readString();
            sampling = in.readString();
            samplingSize = in.readString();
            isProblem = in.readString();
            processType = in.readString();
            startType = in.readString();
            projectType = in.readString();
            directFeedback = in.readString();
            processInstId = in.readString();
            doneOr = in.readString();
            feedbackFileIds = in.readString();
            // Rebuilds the materials list through SupportMaterialsListDTO.CREATOR, which reads
            // that class's own fields and its nested file list before control returns here. A list
            // written as null comes back null, not empty.
            supportMaterialsList = in.createTypedArrayList(SupportMaterialsListDTO.CREATOR);
            // submitId and submitUser are read after the list, matching their position after
            // writeTypedList in writeToParcel.
            submitId = in.readString();
            submitUser = in.readString();
        }

        /**
         * Android uses this to build records from a Parcel, including inside createTypedArrayList.
         * It must stay public, static, final and named CREATOR. The bare name Creator resolves
         * through the Parcelable interface this class implements.
         */
        public static final Creator<ContentDTO> CREATOR = new Creator<ContentDTO>() {
            @Override
            public ContentDTO createFromParcel(Parcel in) {
                return new ContentDTO(in);
            }

            @Override
            public ContentDTO[] newArray(int size) {
                // Returns an array of the requested length with every slot null; the caller fills
                // it.
                return new ContentDTO[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in the order the Parcel constructor reads them. A null string is written
         * as a null marker and read back as null. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(createdTime);
            parcel.writeString(modifiedTime);
            // Encodes the boolean as 1 for true and 0 for false.
            parcel.writeByte((byte) (enabled ? 1 : 0));
            parcel.writeString(creator);
            parcel.writeString(modifier);
            parcel.writeString(id);
            parcel.writeString(pmInsId);
            parcel.writeString(projectId);
            parcel.writeString(title);
            parcel.writeString(username);
            parcel.writeString(truename);
            parcel.writeString(company);
            parcel.writeString(departmentName);
            parcel.writeString(displayName);
            parcel.writeString(isFinish);
            parcel.writeString(projectName);
            parcel.writeString(beDepartmentName);
            parcel.writeString(beDepartmentCode);
            parcel.writeString(manager);
            parcel.writeString(managerUsername);
            parcel.writeString(projectLeader);
            parcel.writeString(projectLeaderUsername);
            parcel.writeString(leaderPerson);
            parcel.writeString(leaderUsername);
            parcel.writeString(manuscriptNumber);
            parcel.writeString(projectNumber);
            parcel.writeString(time);
            parcel.writeString(startPeriod);
            parcel.writeString(endPeriod);
            parcel.writeString(matters);
            parcel.writeString(program);
            parcel.writeString(record);
            parcel.writeString(found);
            parcel.writeString(content);
            parcel.writeString(purpose);
            parcel.writeString(sampling);
            parcel.writeString(samplingSize);
            parcel.writeString(isProblem);
            parcel.writeString(processType);
            parcel.writeString(startType);
            parcel.writeString(projectType);
            parcel.writeString(directFeedback);
            parcel.writeString(processInstId);
            parcel.writeString(doneOr);
            parcel.writeString(feedbackFileIds);
            // Writes the element count and then each material through its own writeToParcel. A
            // null list is written as a marker that createTypedArrayList turns back into null.
            parcel.writeTypedList(supportMaterialsList);
            parcel.writeString(submitId);
            parcel.writeString(submitUser);
        }

        /**
         * Work item details for the record. These are plain public fields and are never parcelled,
         * so nothing in this class limits their values.
         */
        public static class WorkItemModelDTO {

            public int priority;
            public String receiptTitle;
            public String currentState;
            public boolean enabled;
            public String createdTime;
            public String createTime;
            /**
             * Object-typed fields here take any value assigned to them.
             */
            public Object endTime;
            public String partiName;
            public Object pageIndex;
            public Object ssDate;
            public String remindTime;
            public String catalogName;
            public String modifier;
            public String workItemId;
            public int activityInstId;
            public String receiptId;
            public Object eeDate;
            public Object assistant;
            public String id;
            public int rootProcInstId;
            public Object agentUser;
            public String modifiedTime;
            public String catalogUUID;
            public Object agentUserName;
            public String workItemDesc;
            public String processInstName;
            public int bizState;
            public String creator;
            public String startTime;
            public String finalTime;
            public String urlType;
            public Object orderByClause;
            public String processDefName;
            public Object nextactivity;
            public String allowAgent;
            public Object pagesize;
            public String processChName;
            public String processInstId;
            public String participant;
            public String activityDefId;
            public String receiptCode;
            public Object actionURL;
            public String workItemName;
            public Object removedTime;
            public String processDefId;
            public String activityInstName;
            public String isTimeOut;
        }

        /**
         * A supporting material attached to a record. Its parcel form carries the created and
         * modified times, creator, modifier, enabled flag, id, manuscriptId, number, name, fileIds
         * and the files list; the six Object fields are not parcelled and come back null.
         */
        public static class SupportMaterialsListDTO implements Parcelable {

            public String createdTime;
            public String modifiedTime;
            public boolean enabled;
            public String creator;
            public String modifier;
            public Object eeDate;
            public String id;
            public Object ssDate;
            public Object orderByClause;
            public Object removedTime;
            public Object pagesize;
            public Object pageIndex;
            public String materialsName;
            public String fileIds;
            public String materialsNumber;
            public String manuscriptId;
            public List<FilesDTO> files;

            public SupportMaterialsListDTO() {}

            /**
             * Reads in the same order writeToParcel writes. manuscriptId, materialsNumber and
             * materialsName come in that order, which differs from the declaration order, so when
             * editing, go by the write sequence and not by the declarations.
             */
            protected SupportMaterialsListDTO(Parcel in) {
                createdTime = in.readString();
                modifiedTime = in.readString();
                enabled = in.readByte() != 0;
                creator = in.readString();
                modifier = in.readString();
                id = in.readString();
                manuscriptId = in.readString();
                materialsNumber = in.readString();
                materialsName = in.readString();
                fileIds = in.readString();
                // Files are read last, matching writeTypedList(files) at the end of writeToParcel,
                // and each element is rebuilt by FilesDTO.CREATOR.
                files = in.createTypedArrayList(FilesDTO.CREATOR);
            }

            public static final Creator<SupportMaterialsListDTO> CREATOR = new Creator<SupportMaterialsListDTO>() {
                @Override
                public SupportMaterialsListDTO createFromParcel(Parcel in) {
                    return new SupportMaterialsListDTO(in);
                }

                @Override
                public SupportMaterialsListDTO[] newArray(int size) {
                    return new SupportMaterialsListDTO[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(createdTime);
                parcel.writeString(modifiedTime);
                parcel.writeByte((byte) (enabled ? 1 : 0));
                parcel.writeString(creator);
                parcel.writeString(modifier);
                parcel.writeString(id);
                parcel.writeString(manuscriptId);
                parcel.writeString(materialsNumber);
                parcel.writeString(materialsName);
                parcel.writeString(fileIds);
                parcel.writeTypedList(files);
            }

            /**
             * One file attached to a material. Parcelling keeps the name, type, size, pmInsType,
             * pmInsTypePart and the four path or URL strings. pmInsId and isLocal are Object-typed
             * and, like the other Object fields, are not parcelled.
             */
            public static class FilesDTO implements Parcelable {

                public String createdTime;
                public String modifiedTime;
                public boolean enabled;
                public String creator;
                public String modifier;
                public Object eeDate;
                public String id;
                public Object ssDate;
                public Object orderByClause;
                public String fileName;
                public Object removedTime;
                public Object pagesize;
                public Object pageIndex;
                public String fileType;
                /**
                 * Written with writeInt and read with readInt, so the size must fit in int range,
                 * at most 2,147,483,647.
                 */
                public int fileSize;
                public String pmInsType;
                public Object pmInsId;
                public String pmInsTypePart;
                public String downLoadUrl;
                public String mobileFilePath;
                public String apiFilePath;
                public String anonymousFilePath;
                public String storeLocation;
                public Object isLocal;

                public FilesDTO() {}

                /**
                 * Reads the same sequence writeToParcel writes. fileSize is the only int in it, so
                 * moving it on one side only misreads every later string.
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
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(createdTime);
                    parcel.writeString(modifiedTime);
                    parcel.writeByte((byte) (enabled ? 1 : 0));
                    parcel.writeString(creator);
                    parcel.writeString(modifier);
                    parcel.writeString(id);
                    parcel.writeString(fileName);
                    parcel.writeString(fileType);
                    parcel.writeInt(fileSize);
                    parcel.writeString(pmInsType);
                    parcel.writeString(pmInsTypePart);
                    parcel.writeString(downLoadUrl);
                    parcel.writeString(mobileFilePath);
                    parcel.writeString(apiFilePath);
                    parcel.writeString(anonymousFilePath);
                    parcel.writeString(storeLocation);
                }
            }
        }


    }
}
