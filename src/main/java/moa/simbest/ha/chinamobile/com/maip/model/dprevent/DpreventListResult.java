/*
 * Holds one page of a paged listing, annotated for Gson, with @SerializedName tying each field to
 * its exact JSON key. The outer fields carry the paging counters and flags, pageable and sort
 * describe the paging request, and content carries the rows as ContentBean items. Every numeric
 * and flag field is boxed, so a key missing from the payload leaves null rather than zero or
 * false, and callers must null-check before unboxing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DpreventListResult {

    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    /**
     * This sort binds to DpreventListResult.SortBean, while pageable.sort binds to the nested
     * PageableBean.SortBean; the two have identical fields but are distinct types, so a value of
     * one cannot be assigned to the other.
     */
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("empty")
    public Boolean empty;
    @SerializedName("content")
    public List<ContentBean> content;

    public static class PageableBean {

        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("paged")
        public Boolean paged;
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

    public static class SortBean {

        @SerializedName("empty")
        public Boolean empty;
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("sorted")
        public Boolean sorted;
    }

    /**
     * Each row keeps its times as raw strings, so no date parsing happens while decoding;
     * flowType, flowStatus and checkWay each sit beside a Desc string that comes from the payload
     * and is not derived here.
     */
    public static class ContentBean {

        @SerializedName("id")
        public String id;
        @SerializedName("flowType")
        public Integer flowType;
        @SerializedName("flowTypeDesc")
        public String flowTypeDesc;
        @SerializedName("noticeId")
        public String noticeId;
        @SerializedName("title")
        public String title;
        @SerializedName("sendUser")
        public String sendUser;
        @SerializedName("sendUsername")
        public String sendUsername;
        @SerializedName("preUser")
        public String preUser;
        @SerializedName("preUsername")
        public String preUsername;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("handleTime")
        public String handleTime;
        @SerializedName("readTime")
        public String readTime;
        @SerializedName("stepName")
        public String stepName;
        @SerializedName("flowStatus")
        public Integer flowStatus;
        @SerializedName("flowStatusDesc")
        public String flowStatusDesc;
        /**
         * Declared as Object, so under Gson it receives whatever JSON shape arrives: a String, a
         * Double for any number, a map for an object, a list, or null.
         */
        @SerializedName("flowDesc")
        public Object flowDesc;
        @SerializedName("checkWay")
        public Integer checkWay;
        @SerializedName("checkWayDesc")
        public String checkWayDesc;
    }
}
