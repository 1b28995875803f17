/*
 * Holds one page of feedback entries as plain public fields: paging totals and flags at the top,
 * then a list of ContentDTO entries. Each entry carries feedback text, type, date, user names and
 * its list of FeedbackFilesDTO attachments. None of these classes implements Parcelable, unlike
 * the list models beside it, so instances cannot be written to a Parcel directly.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

import java.util.List;

/**
 * Page wrapper whose fields stay at Java defaults until assigned; nothing ties the totals and
 * flags to the content list.
 */
public class ZxsjSJDGOptionListData {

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
         * Resolves to PageableDTO.SortDTO, the nested type, which shadows the outer SortDTO in
         * this scope.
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

    public static class ContentDTO {

        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String creator;
        public String modifier;
        /**
         * Object-typed fields can hold any value assigned to them, since nothing here narrows
         * their type.
         */
        public Object eeDate;
        public String id;
        public Object ssDate;
        public Object orderByClause;
        public String pmInsId;
        public Object removedTime;
        public Object pagesize;
        public Object pageIndex;
        public String feedbackType;
        public String feedback;
        public String feedbackCol;
        public String feedbackDate;
        public int NUMBER;
        public String fileIds;
        public String username;
        public String truename;
        public String displayName;
        /**
         * Attachments for this entry; may be null or empty, and nothing here keeps it in step with
         * fileIds or feedbackFilesName.
         */
        public List<FeedbackFilesDTO> feedbackFiles;
        public String feedbackFilesName;

        /**
         * One attached file, with plain public fields and no behaviour.
         */
        public static class FeedbackFilesDTO {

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
        }
    }
}
