/*
 * Holds one page of records plus paging metadata. Each ContentDTO record carries a currencyFormId
 * and pmInsId pair, a title, publish and like times, type and theme descriptions, a publishUser
 * and a list of file strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model.spsc;

import java.util.List;

public class SpscMyLikeListData {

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
         * The simple name SortDTO here means the nested PageableDTO.SortDTO, which shadows the
         * outer class.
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
        public long publishTime;
        public String uploadTypeDesc;
        public String themeDesc;
        /**
         * publishTime and likeTime are primitive longs, so each reads 0 when unset and can never
         * be null.
         */
        public long likeTime;
        public String publishUser;
        public List<String> fileData;
    }
}
