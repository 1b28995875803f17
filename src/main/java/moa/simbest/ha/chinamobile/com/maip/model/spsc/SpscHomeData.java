package moa.simbest.ha.chinamobile.com.maip.model.spsc;

import java.util.List;

public class SpscHomeData {

    /**
     * Primitive fields default to 0 or false when the JSON omits them.
     */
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

        public String pmInsId;
        public String companyName;
        public String applyUser;
        public String content;
        public String title;
        /**
         * Held as a long, while SpscDetailData.publishTime is a String.
         */
        public long publishTime;
        public int likeCounts;
        public int favoriteCounts;
        public String currencyFormId;
        public int discussCounts;
        public int favoriteFlag;
        public int likeFlag;
        public int gender;
        public String creator;
        public List<String> fileData;
        public String uploadTypeDesc;
        public String themeDesc;
    }
}
