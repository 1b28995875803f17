/*
 * Mirrors one page of results, with counts, first/last/empty flags, a pageable block and a sort
 * block around a content list of ContentDTO. Each ContentDTO carries separate PDF and JPG file
 * lists plus loose file id fields. All state is public mutable fields, and nothing here computes
 * one value from another.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.io.Serializable;
import java.util.List;

public class DictZizhiListData {

    /**
     * These counts are independent ints; nothing recomputes totalPages from totalElements and
     * size, so they agree only if whoever fills them makes them agree.
     */
    public int totalPages;
    public int totalElements;
    public boolean last;
    public int numberOfElements;
    /**
     * The pageable block and the top-level sort each have their own type.
     */
    public PageableDTO pageable;
    public boolean first;
    public int size;
    public int number;
    /**
     * Resolves to the outer DictZizhiListData.SortDTO.
     */
    public SortDTO sort;
    public boolean empty;
    public List<ContentDTO> content;

    public static class PageableDTO {

        /**
         * Inside PageableDTO the simple name SortDTO resolves to PageableDTO.SortDTO, the nearer
         * member class, not the outer one declared below. Both have the same three fields, but a
         * value of one cannot be assigned to the other.
         */
        public SortDTO sort;
        public int offset;
        public int pageSize;
        public int pageNumber;
        public boolean paged;
        public boolean unpaged;

        public static class SortDTO {

            public boolean sorted;
            public boolean unsorted;
            public boolean empty;
        }
    }

    public static class SortDTO {
        public boolean sorted;
        public boolean unsorted;
        public boolean empty;
    }

    /**
     * Serializable, as are both of its file list types. Serializing a ContentDTO still throws
     * NotSerializableException if removedTime holds a value that is not serializable.
     */
    public static class ContentDTO implements Serializable {


        public String id;
        public String certificateName;
        public String certificateNumb;
        public String certificateComp;
        public String certificateDate;
        public String certEndDate;
        public String certificateState;
        public String certificateType;
        public String certificateClass;
        public String certificateGetWay;
        public String certificateOrga;
        public String certificatePers;
        public String certPersTele;
        public String certFirstDate;
        public String submissionName;
        public String submissionOrga;
        public String submissionTele;
        public String submissionDate;
        public String note;
        public Object removedTime;
        public String deleteButton;
        public String modifier;
        /**
         * Times here are long, while the nested file types keep times as Strings.
         */
        public long modifiedTime;
        public String creator;
        public long createdTime;
        /**
         * An int here, but a boolean in the nested file types.
         */
        public int enabled;
        public List<FilePdfListDTO> filePdfList;
        /**
         * These loose String fields are separate from filePdfList, and changing the list does not
         * update them.
         */
        public String filePdfName;
        public String filePdfId;
        public String filePdfWatermarkId;
        public String filePdfListgosn;
        public List<FileJpgListDTO> fileJpgList;
        public String fileJpgId;

        /**
         * This class and FileJpgListDTO below have identical fields but are distinct types, so one
         * cannot stand in for the other.
         */
        public static class FilePdfListDTO implements Serializable {

            public String id;
            public String anonymousFilePath;
            public String apiFilePath;
            public String storeLocation;
            public String mobileFilePath;
            public String fileType;
            public String fileName;
            /**
             * An int, so sizes above 2147483647 cannot be held.
             */
            public int fileSize;
            public String pmInsType;
            public String pmInsTypePart;
            public String downLoadUrl;
            public boolean enabled;
            public String creator;
            public String modifier;
            public String createdTime;
            public String modifiedTime;
            public Object orderByClause;
            public Object pageIndex;
            public Object pagesize;
            public Object ssDate;
            public Object eeDate;
            public Object removedTime;
            public Object pmInsId;
            public Object isLocal;
        }

        public static class FileJpgListDTO implements Serializable {

            public String id;
            public String anonymousFilePath;
            public String apiFilePath;
            public String storeLocation;
            public String mobileFilePath;
            public String fileType;
            public String fileName;
            public int fileSize;
            public String pmInsType;
            public String pmInsTypePart;
            public String downLoadUrl;
            public boolean enabled;
            public String creator;
            public String modifier;
            public String createdTime;
            public String modifiedTime;
            public Object orderByClause;
            public Object pageIndex;
            public Object pagesize;
            public Object ssDate;
            public Object eeDate;
            public Object removedTime;
            public Object pmInsId;
            public Object isLocal;
        }
    }
}
