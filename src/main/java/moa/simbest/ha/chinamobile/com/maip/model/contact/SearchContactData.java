/*
 * Gson model of a paged contact search. content holds the same UsersBean members as
 * MyDeptListData, so each one can go through MyDeptListData.parse2TXLPeople. The remaining fields
 * describe the page: its number, size, totals, first and last flags, and sort state. All are
 * boxed, so an absent key stays null rather than 0 or false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.contact;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchContactData {
    @SerializedName("content")
    public List<MyDeptListData.UsersBean> content;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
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
    @SerializedName("empty")
    public Boolean empty;


    /**
     * Paging request echoed back by the server; offset, pageNumber and pageSize describe the
     * position of this page.
     */
    public static class PageableBean {
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("unpaged")
        public Boolean unpaged;

        /**
         * Same fields as the top-level SortBean, but a separate nested type, so the two cannot be
         * assigned to each other.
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

    /**
     * Sort state for the whole result; pageable.sort uses PageableBean.SortBean instead.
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
