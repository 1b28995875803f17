/*
 * Holds one page of records plus paging metadata. Each ContentDTO pairs an item's currencyFormId,
 * pmInsId, title and file list with one discussion's content, user, author, discussId and
 * parentDiscussId.
 */
package moa.simbest.ha.chinamobile.com.maip.model.spsc;

import java.util.List;

public class SpscMyPinglunListData {

    public boolean last;
    public int totalElements;
    public int totalPages;
    public boolean first;
    public SortDTO sort;
    public int numberOfElements;
    public int size;
    public int number;
    public PageableDTO pageable;
    public boolean empty;
    public List<ContentDTO> content;

    public static class SortDTO {

        public boolean unsorted;
        public boolean empty;
        public boolean sorted;
    }

    public static class PageableDTO {

        public int pageNumber;
        public int pageSize;
        /**
         * Inside PageableDTO, SortDTO resolves to the nested PageableDTO.SortDTO, not the outer
         * class.
         */
        public SortDTO sort;
        public int offset;
        public boolean unpaged;
        public boolean paged;

        public static class SortDTO {

            public boolean unsorted;
            public boolean empty;
            public boolean sorted;
        }
    }

    public static class ContentDTO {

        public String currencyFormId;
        public String pmInsId;
        public String title;
        /**
         * createdTime is a long here, while the discussion records in SpscDetailData and
         * SpscPinglunData hold it as a String. Values cannot be copied between them without
         * conversion.
         */
        public long createdTime;
        public String uploadTypeDesc;
        public String author;
        public String discussContent;
        public String discussUser;
        public String parentDiscussId;
        public String discussId;
        public List<String> fileData;
    }
}
