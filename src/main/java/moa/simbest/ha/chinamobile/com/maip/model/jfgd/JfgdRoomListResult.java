/*
 * Holds one page of room entries in the same paging shape as JfgdListResult, but each row carries
 * only an ID and a terminal name. Gson binds the fields through SerializedName, and the nested
 * PageableBean again has its own SortBean that shadows the outer one.
 */
package moa.simbest.ha.chinamobile.com.maip.model.jfgd;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 机房高点 机房
 */
public class JfgdRoomListResult {

    @SerializedName("last")
    public Boolean last;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("empty")
    public Boolean empty;
    @SerializedName("content")
    public List<ContentBean> content;


    public static class PageableBean {

        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("unpaged")
        public Boolean unpaged;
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
     * A single row; neither field is checked, so either may be null.
     */
    public static class ContentBean {

        /**
         * The annotation maps the underscore key TERMINAL_NAME onto the field TERMINALNAME; under
         * Gson's default identity naming, removing it would make Gson look for a key TERMINALNAME
         * and leave the field null.
         */
        @SerializedName("TERMINAL_NAME")
        public String TERMINALNAME;
        @SerializedName("ID")
        public String ID;
    }


}
