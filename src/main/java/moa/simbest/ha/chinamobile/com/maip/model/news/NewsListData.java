/*
 * Maps a paged news list response into Gson beans. news holds page counters, paging and sort
 * metadata and a content list of article rows, while commentAdd and commentShow sit beside it at
 * the top level. Gson fills each field by its SerializedName key.
 */
package moa.simbest.ha.chinamobile.com.maip.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsListData {

    @SerializedName("news")
    public NewsBean news;
    /**
     * These Booleans are null when their key is absent, so treat null apart from false before
     * unboxing.
     */
    @SerializedName("commentAdd")
    public Boolean commentAdd;
    @SerializedName("commentShow")
    public Boolean commentShow;

    public static class NewsBean {

        @SerializedName("pageable")
        public PageableBean pageable;
        @SerializedName("totalPages")
        public Integer totalPages;
        @SerializedName("last")
        public Boolean last;
        @SerializedName("totalElements")
        public Integer totalElements;
        @SerializedName("size")
        public Integer size;
        @SerializedName("number")
        public Integer number;
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("first")
        public Boolean first;
        @SerializedName("numberOfElements")
        public Integer numberOfElements;
        @SerializedName("empty")
        public Boolean empty;
        /**
         * content is null when the key is missing, and an empty list when the JSON sends an empty
         * array.
         */
        @SerializedName("content")
        public List<ContentBean> content;

        public static class PageableBean {

            @SerializedName("sort")
            public SortBean sort;
            @SerializedName("unpaged")
            public Boolean unpaged;
            @SerializedName("offset")
            public Integer offset;
            @SerializedName("pageSize")
            public Integer pageSize;
            @SerializedName("pageNumber")
            public Integer pageNumber;
            @SerializedName("paged")
            public Boolean paged;

            public static class SortBean {

                @SerializedName("sorted")
                public Boolean sorted;
                @SerializedName("unsorted")
                public Boolean unsorted;
                @SerializedName("empty")
                public Boolean empty;
            }
        }

        public static class SortBean {

            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("empty")
            public Boolean empty;
        }

        /**
         * Unlike BannerNoticeData's ContentBean, ART_TITLE_STYLE, IS_ART_TITLE_SIGN and
         * IS_ART_TOPPED are typed String here. Gson therefore reads a JSON number or boolean in
         * those keys as text.
         */
        public static class ContentBean {

            @SerializedName("ART_TITLE")
            public String ARTTITLE;
            @SerializedName("ART_CATEGORY")
            public String ARTCATEGORY;
            @SerializedName("CAT_SID")
            public String CATSID;
            /**
             * CREATED_TIME is a Long while SHOW_DATE is a String, and both are stored as received.
             */
            @SerializedName("CREATED_TIME")
            public Long CREATEDTIME;
            @SerializedName("SHOW_DATE")
            public String SHOWDATE;
            @SerializedName("ART_IMG")
            public String ARTIMG;
            @SerializedName("ART_TITLE_STYLE")
            public String ARTTITLESTYLE;
            @SerializedName("ART_TITLE_SIGN_IMG")
            public String ARTTITLESIGNIMG;
            @SerializedName("ART_ID")
            public String ART_ID;
            @SerializedName("ART_TITLE_SIGN")
            public String ARTTITLESIGN;
            @SerializedName("IS_ART_TITLE_SIGN")
            public String ISARTTITLESIGN;
            @SerializedName("IS_ART_TOPPED")
            public String ISARTTOPPED;
            @SerializedName("ID")
            public String ID;
            /**
             * hasRead has no SerializedName, so Gson fills it only from a JSON key of the same
             * name. Otherwise it stays false for the app to set.
             */
            public boolean hasRead;
        }
    }
}
