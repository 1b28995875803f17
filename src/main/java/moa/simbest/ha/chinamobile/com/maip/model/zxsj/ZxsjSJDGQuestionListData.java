/*
 * Holds one page of problem records and lets each record, with its attached files, be flattened
 * into an Android Parcel. The page wrapper and sort holders are plain public fields. ContentDTO
 * and its nested FilesDTO implement Parcelable: writeToParcel and the Parcel constructor share one
 * fixed field order, and the record reaches its files list through FilesDTO.CREATOR. Object-typed
 * fields are not parcelled and come back null after a round trip.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page wrapper: public fields stay at Java defaults until assigned, and nothing ties the totals,
 * the flags and the content list together.
 */
public class ZxsjSJDGQuestionListData {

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
    public List<ContentDTO> content;

    public static class PageableDTO {

        public int offset;
        /**
         * Resolves to PageableDTO.SortDTO, the nested type, which shadows the outer SortDTO here.
         */
        public SortDTO sort;
        public int pageSize;
        public int pageNumber;
        public boolean paged;
        public boolean unpaged;

        public static class SortDTO {

            public boolean empty;
            public boolean sorted;
            public boolean unsorted;
        }
    }

    public static class SortDTO {

        public boolean empty;
        public boolean sorted;
        public boolean unsorted;
    }

    /**
     * One problem record. Its only declared constructor takes a Parcel. The eight Object-typed
     * fields, including manuscriptConclusionList and masterSlave, are skipped by both parcel
     * methods and are null after a round trip.
     */
    public static class ContentDTO implements Parcelable {

        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        public Object eeDate;
        public String id;
        public Object ssDate;
        public Object orderByClause;
        public String problemOutline;
        public String problemDetailed;
        public String riskAnalysis;
        public String manageAdvice;
        public String dutyDepartment;
        public String problemTrueName;
        public String problemUserName;
        public String problemUserOrg;
        public String dutyDepartmentCode;
        public Object manuscriptConclusionList;
        public Object masterSlave;
        public String manuscriptSubId;
        public Object removedTime;
        public Object pagesize;
        public Object pageIndex;
        public String isUpdate;
        public String fileIds;
        public List<FilesDTO> files;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no
         * field names, so any change to one sequence must be made to the other. For example,
         * manuscriptSubId is read after dutyDepartmentCode and before isUpdate, which is not its
         * declaration order.
         */
        protected ContentDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            // Any nonzero byte becomes true; writeToParcel writes only 1 or 0.
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            problemOutline = in.readString();
            problemDetailed = in.readString();
            riskAnalysis = in.readString();
            manageAdvice = in.readString();
            dutyDepartment = in.readString();
            problemTrueName = in.readString();
            problemUserName = in.readString();
            problemUserOrg = in.readString();
            dutyDepartmentCode = in.readString();
            manuscriptSubId = in.readString();
            isUpdate = in.readString();
            fileIds = in.readString();
            // Rebuilds the files list last through FilesDTO.CREATOR; a list written as null comes
            // back null.
            files = in.createTypedArrayList(FilesDTO.CREATOR);
        }

        /**
         * Android uses this to build records from a Parcel, and createTypedArrayList uses it too.
         * It must stay public, static, final and named CREATOR.
         */
        public static final Creator<ContentDTO> CREATOR = new Creator<ContentDTO>() {
            @Override
            public ContentDTO createFromParcel(Parcel in) {
                return new ContentDTO(in);
            }

            @Override
            public ContentDTO[] newArray(int size) {
                // Every slot of the returned array starts null.
                return new ContentDTO[size];
            }
        };

        /**
         * 0 means the flattened data holds no file descriptors.
         */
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
            parcel.writeString(problemOutline);
            parcel.writeString(problemDetailed);
            parcel.writeString(riskAnalysis);
            parcel.writeString(manageAdvice);
            parcel.writeString(dutyDepartment);
            parcel.writeString(problemTrueName);
            parcel.writeString(problemUserName);
            parcel.writeString(problemUserOrg);
            parcel.writeString(dutyDepartmentCode);
            parcel.writeString(manuscriptSubId);
            parcel.writeString(isUpdate);
            parcel.writeString(fileIds);
            // Writes the count and then each file through FilesDTO.writeToParcel; a null list is
            // written as a marker that reads back as null.
            parcel.writeTypedList(files);
        }

        /**
         * One attached file. Parcelling keeps the name, type, size, pmInsType, pmInsTypePart and
         * the path strings; pmInsId, isLocal and the other Object fields are not parcelled. Its
         * only declared constructor also takes a Parcel.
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

            /**
             * Same read sequence as writeToParcel. fileSize is read with readInt between fileType
             * and pmInsType, and moving it on one side only would misread every later value.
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
                // Held as an int and parcelled with writeInt, so values are limited to int range.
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
