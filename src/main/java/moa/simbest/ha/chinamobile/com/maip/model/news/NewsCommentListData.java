/*
 * Maps one page of comments from JSON into Gson beans. The outer class carries page counters and
 * flags, content holds the comment rows, and PageableBean and SortBean mirror the page and sort
 * metadata. Gson fills every field by its SerializedName key, and nothing else runs here.
 */
package moa.simbest.ha.chinamobile.com.maip.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * All counters are Integer wrappers, so an absent key leaves null. Unboxing one, for example
 * totalPages as a loop bound, then throws NullPointerException.
 */
public class NewsCommentListData {

    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("size")
    public Integer size;
    /**
     * content is null when the key is missing and an empty list when the page has no rows. The
     * empty flag reports the latter only if the JSON sends it.
     */
    @SerializedName("content")
    public List<ContentBean> content;
    @SerializedName("number")
    public Integer number;
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("empty")
    public Boolean empty;

    /**
     * This SortBean and PageableBean.SortBean share their field names but are separate types.
     */
    public static class SortBean {

        @SerializedName("empty")
        public Boolean empty;
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("sorted")
        public Boolean sorted;
    }

    public static class PageableBean {

        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("unpaged")
        public Boolean unpaged;

        public static class SortBean {

            @SerializedName("empty")
            public Boolean empty;
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("sorted")
            public Boolean sorted;
        }
    }

    /**
     * ContentBean uses the same 26 JSON keys as AddCommentData. The two differ in type only in
     * belongFullName.
     */
    public static class ContentBean {

        @SerializedName("comContent")
        public String comContent;
        @SerializedName("creator")
        public String creator;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("belongDepartmentName")
        public String belongDepartmentName;
        @SerializedName("catId")
        public String catId;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("id")
        public String id;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("belongCompanyCode")
        public String belongCompanyCode;
        @SerializedName("comUserName")
        public String comUserName;
        @SerializedName("ssDate")
        public Object ssDate;
        /**
         * belongFullName is typed Object here, while AddCommentData declares it as String. Code
         * copying between the two must convert it explicitly.
         */
        @SerializedName("belongFullName")
        public Object belongFullName;
        @SerializedName("isMobile")
        public Boolean isMobile;
        /**
         * isTopped is a Boolean wrapper, so any sort or filter on it must treat null as a third
         * case.
         */
        @SerializedName("isTopped")
        public Boolean isTopped;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("artId")
        public String artId;
        @SerializedName("comUserCode")
        public String comUserCode;
        @SerializedName("isLeader")
        public Boolean isLeader;
        @SerializedName("comType")
        public String comType;
        @SerializedName("belongCompanyName")
        public String belongCompanyName;
        @SerializedName("belongDepartmentCode")
        public String belongDepartmentCode;
    }
}
