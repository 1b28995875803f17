/*
 * Gson fills this class from one page of comments. The top-level fields carry the paging envelope:
 * page index, size, totals and the first, last and empty flags. content holds the comment rows,
 * and sort and pageable describe how the server ordered and sliced the page. Each JSON key is
 * bound through @SerializedName, and a key missing from the response leaves its field null. Boxed
 * types keep that null apart from zero or false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ngmmb2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @ClassName Ngmmb2CommentResult
 * @Description 新政回复
 */

public class Ngmmb2CommentResult{

    /**
     * Null when the response has no content key, so check it before iterating; otherwise Gson
     * builds a list of ContentBean rows.
     */
    @SerializedName("content")
    public List<ContentBean> content;
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("empty")
    public Boolean empty;

    /**
     * One comment row. The Java names drop the underscores of the upper-case JSON keys. The time
     * stays a String, so any date parsing or ordering is left to the caller.
     */
    public static class ContentBean {
        /**
         * CREATED_TIME : 2019-07-19 17:01:38
         * COMMENT_CONTENT : 非常好，支持一下
         */
        @SerializedName("CREATED_TIME")
        public String CREATEDTIME;
        @SerializedName("COMMENT_CONTENT")
        public String COMMENTCONTENT;
        @SerializedName("COMMENT_TRUENAME")
        public String COMMENTTRUENAME;
    }

    /**
     * Used only by the top-level sort field; inside PageableBean its own nested SortBean takes
     * precedence.
     */
    public static class SortBean {
        /**
         * sorted : false
         * unsorted : true
         * empty : true
         */
        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("empty")
        public Boolean empty;
    }

    public static class PageableBean {
        /**
         * sort : {"sorted":false,"unsorted":true,"empty":true}
         * offset : 0
         * pageSize : 10
         * paged : true
         * pageNumber : 0
         * unpaged : false
         */
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("unpaged")
        public Boolean unpaged;

        /**
         * Declared inside PageableBean, this type shadows the outer SortBean there. So
         * pageable.sort is PageableBean.SortBean and cannot be assigned to the top-level sort
         * field, even though both carry the same three flags.
         */
        public static class SortBean {
            /**
             * sorted : false
             * unsorted : true
             * empty : true
             */
            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("empty")
            public Boolean empty;
        }
    }
}
