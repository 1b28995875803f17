/*
 * Holds one page of discussion records: totals, first, last and empty flags, a sort block, a
 * pageable block, and a content list of ContentDTO records. ContentDTO has the same fields as
 * SpscDetailData.DiscussInfo.
 */
package moa.simbest.ha.chinamobile.com.maip.model.spsc;

import java.util.List;

public class SpscDetailPinglunData {

    public boolean last;
    /**
     * The primitive counters default to 0, so a total that was never set cannot be told apart from
     * an empty result.
     */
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
         * Inside PageableDTO the simple name SortDTO resolves to the nested PageableDTO.SortDTO,
         * not the outer one. The two sort fields therefore have different types, even though their
         * fields match, and neither can be assigned to the other.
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

        public String id;
        public String discussFormId;
        public String parentDiscussId;
        public String discussUser;
        public String discussTitle;
        public String discussContent;
        public String creator;
        public String createdTime;
        public String modifier;
        public String modifiedTime;
        public String removedTime;
        public Object orderByClause;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public int gender;
        public boolean enabled;
        public String author;
    }
}
