/*
 * Maps a JSON response with two parts, a paged notice list and a carousel list, into nested Gson
 * beans. NoticeBean wraps its content rows in paging counters and PageableBean and SortBean
 * metadata, and CarouselBean rows hold image and article fields. Nothing here computes anything.
 */
package moa.simbest.ha.chinamobile.com.maip.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * notice and carousel are each null when their key is absent, so callers must check both before
 * reaching into them.
 */
public class BannerNoticeData {

    @SerializedName("notice")
    public NoticeBean notice;
    @SerializedName("carousel")
    public List<CarouselBean> carousel;

    public static class NoticeBean {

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
        @SerializedName("first")
        public Boolean first;
        @SerializedName("numberOfElements")
        public Integer numberOfElements;
        @SerializedName("empty")
        public Boolean empty;
        @SerializedName("content")
        public List<ContentBean> content;
        @SerializedName("pageable")
        public PageableBean pageable;
        @SerializedName("sort")
        public SortBean sort;

        /**
         * Maps upper-case JSON keys such as ART_ID onto fields, some renamed and some typed Object
         * so any JSON value type is accepted.
         */
        public static class ContentBean {
            @SerializedName("ART_TITLE_STYLE")
            public Object ARTTITLESTYLE;
            @SerializedName("ART_ID")
            public String ART_ID;
            @SerializedName("IS_ART_TITLE_SIGN")
            public Object ISARTTITLESIGN;
            @SerializedName("ART_TITLE")
            public String ARTTITLE;
            @SerializedName("CAT_SID")
            public String CATSID;
            /**
             * CREATED_TIME is kept as a Long with no conversion. Gson fails the whole parse if the
             * value cannot be read as a long.
             */
            @SerializedName("CREATED_TIME")
            public Long CREATEDTIME;
            @SerializedName("SHOW_DATE")
            public String SHOWDATE;
            @SerializedName("IS_ART_TOPPED")
            public Object ISARTTOPPED;
            @SerializedName("ID")
            public String ID;
            /**
             * hasRead has no SerializedName, but Gson still maps it by field name. A JSON key
             * hasRead would set it; otherwise it stays false until the app sets it.
             */
            public boolean hasRead;

        }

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

            /**
             * This SortBean and NoticeBean.SortBean have identical fields but are distinct types,
             * so one cannot be assigned to the other.
             */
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
    }

    /**
     * Carousel rows keep both timestamps as Long and ROWNUM as Integer. A missing key leaves null,
     * so unboxing needs a null check.
     */
    public static class CarouselBean {

        @SerializedName("MOBILE_FILE_PATH")
        public String MOBILEFILEPATH;
        @SerializedName("FID")
        public String FID;
        @SerializedName("ROWNUM")
        public Integer ROWNUM;
        @SerializedName("ART_ID")
        public String ARTID;
        @SerializedName("CREATED_TIME")
        public Long CREATEDTIME;
        @SerializedName("HIS_IMG_FILE_NAME")
        public String HISIMGFILENAME;
        @SerializedName("MODIFIED_TIME")
        public Long MODIFIEDTIME;
        @SerializedName("CREATOR")
        public String CREATOR;
        @SerializedName("CAT_SID")
        public String CATSID;
        @SerializedName("ART_TITLE")
        public String ARTTITLE;
        @SerializedName("IMAG_FILE_ID")
        public String IMAGFILEID;
        @SerializedName("ID")
        public String ID;
    }
}
