/*
 * Holds one page of work entries: paging counters, sort flags and a content list in which each
 * entry carries its own attached files. Only ContentDTO and its FilesDTO are Parcelable, so a
 * single entry can be passed through a Parcel while the page wrapper cannot.
 * ContentDTO.writeToParcel writes its file list in the middle of its strings, and each FilesDTO
 * writes its own fields inside that stream, so the read and write sequences of the two types must
 * change together. isFinish and the other Object fields are left out of every parcel and come back
 * null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZxsjMyWorkListData {


    public int totalElements;
    public int totalPages;
    public boolean last;
    public int number;
    public SortDTO sort;
    public int size;
    public List<ContentDTO> content;
    public int numberOfElements;
    public boolean first;
    public PageableDTO pageable;
    public boolean empty;

    public static class SortDTO {

        public boolean unsorted;
        public boolean sorted;
        public boolean empty;
    }

    public static class PageableDTO {

        public int offset;
        public int pageSize;
        public int pageNumber;
        public boolean paged;
        public boolean unpaged;
        public SortDTO sort;

        /**
         * Separate from the outer SortDTO although it has the same three flags, so values of one
         * type cannot be assigned to the other.
         */
        public static class SortDTO {

            public boolean sorted;
            public boolean unsorted;
            public boolean empty;
        }
    }

    /**
     * Parcels 18 values in a fixed order: 16 strings, the enabled byte and the files list. Its
     * Parcel constructor and writeToParcel must list them at the same positions.
     */
    public static class ContentDTO implements Parcelable {
        /**
         * Required by Android's Parcelable contract. createFromParcel delegates to the reading
         * constructor, and newArray allocates an array of null slots of the requested size.
         */
        public static final Creator<ContentDTO> CREATOR = new Creator<ContentDTO>() {
            @Override
            public ContentDTO createFromParcel(Parcel source) {
                return new ContentDTO(source);
            }

            @Override
            public ContentDTO[] newArray(int size) {
                return new ContentDTO[size];
            }
        };

        public String createdTime;
        public String modifiedTime;
        /**
         * A primitive flag: it is parceled as 1 or 0 and read back as true for any nonzero byte,
         * so it has no null state.
         */
        public boolean enabled;
        public String creator;
        public String modifier;
        public String id;
        public String title;
        public String upUsername;
        public String upTruename;
        public String fileId;
        public String fileName;
        public String fileDescribe;
        public String isPermit;
        public String applyUsername;
        public String applyTruename;
        public String applyPhone;
        public String applyReason;
        /**
         * isFinish and the Object fields below are not parceled, so a copy rebuilt from a Parcel
         * has them null.
         */
        public Object isFinish;
        public Object removedTime;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object eeDate;
        public Object ssDate;
        public List<FilesDTO> files;

        /**
         * Reads in the same order that writeToParcel writes. For example, isPermit is the
         * thirteenth value in both, and the file list follows it.
         */
        protected ContentDTO(Parcel in) {
            createdTime = in.readString();
            modifiedTime = in.readString();
            enabled = in.readByte() != 0;
            creator = in.readString();
            modifier = in.readString();
            id = in.readString();
            title = in.readString();
            upUsername = in.readString();
            upTruename = in.readString();
            fileId = in.readString();
            fileName = in.readString();
            fileDescribe = in.readString();
            isPermit = in.readString();
            // The file list sits between isPermit and applyUsername in the stream.
            // createTypedArrayList consumes a count and then each file's full field sequence, so
            // moving this read without moving writeTypedList in writeToParcel misaligns every
            // apply field after it.
            files = in.createTypedArrayList(FilesDTO.CREATOR);
            applyUsername = in.readString();
            applyTruename = in.readString();
            applyPhone = in.readString();
            applyReason = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdTime);
            dest.writeString(modifiedTime);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(creator);
            dest.writeString(modifier);
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(upUsername);
            dest.writeString(upTruename);
            dest.writeString(fileId);
            dest.writeString(fileName);
            dest.writeString(fileDescribe);
            dest.writeString(isPermit);
            // writeTypedList writes the element count, or -1 for a null list, and then each
            // FilesDTO through its own writeToParcel. This matches createTypedArrayList in the
            // reading constructor.
            dest.writeTypedList(files);
            dest.writeString(applyUsername);
            dest.writeString(applyTruename);
            dest.writeString(applyPhone);
            dest.writeString(applyReason);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static class FilesDTO implements Parcelable {
            public static final Creator<FilesDTO> CREATOR = new Creator<FilesDTO>() {
                @Override
                public FilesDTO createFromParcel(Parcel source) {
                    return new FilesDTO(source);
                }

                @Override
                public FilesDTO[] newArray(int size) {
                    return new FilesDTO[size];
                }
            };

            public String createdTime;
            public String modifiedTime;
            public boolean enabled;
            public String creator;
            public String modifier;
            public String id;
            public String fileName;
            public String mobileFilePath;
            public String apiFilePath;
            public String anonymousFilePath;
            public String fileType;
            public String pmInsType;
            public String pmInsTypePart;
            public String downLoadUrl;
            public String storeLocation;
            /**
             * These Object fields are not parceled and are null on any FilesDTO rebuilt from a
             * Parcel.
             */
            public Object isLocal;
            public Object pmInsId;
            public Object ssDate;
            public Object pageIndex;
            public Object pagesize;
            public Object orderByClause;
            public Object removedTime;
            public Object eeDate;
            public int fileSize;

            /**
             * Reads 16 values in the exact order writeToParcel below writes them. fileSize is read
             * as an int right after fileType, not in its declaration position.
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
             * Returns 0 because no parceled value is a file descriptor.
             */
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
