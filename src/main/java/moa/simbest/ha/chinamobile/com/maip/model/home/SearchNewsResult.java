/*
 * Decodes a paged news search with Gson: the outer object holds one NewsBean, which wraps page
 * counters, a pageable block, sort flags and the list of article records under content. The nested
 * types only mirror that JSON shape; nothing computes values, so each field is what the server
 * sent, or null for boxed and Object fields whose key is missing. Two classes named SortBean sit
 * at different nesting levels, and Java's scoping decides which one each sort field uses.
 */
package moa.simbest.ha.chinamobile.com.maip.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchNewsResult {

    @SerializedName("news")
    public NewsBean news;

    /**
     * Page envelope around the results; number, numberOfElements, size, totalElements and
     * totalPages are boxed Integer and stay null if absent, so arithmetic on them needs a null
     * check first.
     */
    public static class NewsBean {

        @SerializedName("empty")
        public Boolean empty;
        @SerializedName("first")
        public Boolean first;
        @SerializedName("last")
        public Boolean last;
        @SerializedName("number")
        public Integer number;
        @SerializedName("numberOfElements")
        public Integer numberOfElements;
        @SerializedName("pageable")
        public PageableBean pageable;
        @SerializedName("size")
        public Integer size;
        /**
         * Here SortBean resolves to NewsBean.SortBean, the sibling declared below, because
         * PageableBean.SortBean is only in scope inside PageableBean.
         */
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("totalElements")
        public Integer totalElements;
        @SerializedName("totalPages")
        public Integer totalPages;
        /**
         * content is null, not empty, when the key is missing; the empty flag is read from the
         * JSON and is not derived from this list.
         */
        @SerializedName("content")
        public List<ContentBean> content;

        /**
         * Mirrors the nested pageable object; offset, pageNumber and pageSize are boxed and may be
         * null.
         */
        public static class PageableBean {

            @SerializedName("offset")
            public Integer offset;
            @SerializedName("pageNumber")
            public Integer pageNumber;
            @SerializedName("pageSize")
            public Integer pageSize;
            @SerializedName("paged")
            public Boolean paged;
            /**
             * Inside PageableBean the simple name SortBean resolves to the nested
             * PageableBean.SortBean below, because the innermost member type shadows
             * NewsBean.SortBean.
             */
            @SerializedName("sort")
            public SortBean sort;
            @SerializedName("unpaged")
            public Boolean unpaged;

            /**
             * Same three flags as NewsBean.SortBean but a distinct type, so an instance of one
             * cannot be assigned to a field of the other.
             */
            public static class SortBean {

                @SerializedName("empty")
                public Boolean empty;
                @SerializedName("sorted")
                public Boolean sorted;
                @SerializedName("unsorted")
                public Boolean unsorted;
            }
        }

        /**
         * Sort flags for the page as a whole; the boxed Booleans are null when absent.
         */
        public static class SortBean {

            @SerializedName("empty")
            public Boolean empty;
            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("unsorted")
            public Boolean unsorted;
        }

        /**
         * One article record; text fields arrive as String, while fields typed Object take Gson's
         * generic form of a String, a Double for numbers, a Boolean, a List, a map, or null.
         */
        public static class ContentBean {

            @SerializedName("applyUser")
            public String applyUser;
            @SerializedName("artContentText")
            public String artContentText;
            @SerializedName("artEndTime")
            public String artEndTime;
            /**
             * artHits is boxed, so an article without a hit count gives null, not 0.
             */
            @SerializedName("artHits")
            public Integer artHits;
            @SerializedName("artHtmlContent")
            public String artHtmlContent;
            @SerializedName("artReaderLevel")
            public String artReaderLevel;
            @SerializedName("artScopeCode")
            public Object artScopeCode;
            @SerializedName("artScopeName")
            public Object artScopeName;
            @SerializedName("artScopeType")
            public String artScopeType;
            @SerializedName("artStartTime")
            public String artStartTime;
            @SerializedName("artTitle")
            public String artTitle;
            @SerializedName("artTitleSign")
            public String artTitleSign;
            @SerializedName("artTitleStyle")
            public String artTitleStyle;
            @SerializedName("art_category")
            public String art_category;
            @SerializedName("art_img")
            public String art_img;
            @SerializedName("auditDecision")
            public Object auditDecision;
            @SerializedName("auditMsg")
            public Object auditMsg;
            @SerializedName("auditStatus")
            public String auditStatus;
            @SerializedName("auditUser")
            public String auditUser;
            @SerializedName("auditUserName")
            public Object auditUserName;
            @SerializedName("belongCompanyCode")
            public Object belongCompanyCode;
            @SerializedName("belongCompanyName")
            public String belongCompanyName;
            @SerializedName("belongDepartmentCode")
            public Object belongDepartmentCode;
            @SerializedName("belongDepartmentName")
            public String belongDepartmentName;
            @SerializedName("catSid")
            public String catSid;
            @SerializedName("catType")
            public Object catType;
            @SerializedName("categoryFullPathName")
            public Object categoryFullPathName;
            @SerializedName("createdTime")
            public String createdTime;
            @SerializedName("creator")
            public String creator;
            @SerializedName("eeDate")
            public Object eeDate;
            public boolean hasRead;
            @SerializedName("id")
            public String id;
            @SerializedName("isArtTopped")
            public String isArtTopped;
            @SerializedName("latestComment")
            public Object latestComment;
            @SerializedName("leadershipComment")
            public Object leadershipComment;
            @SerializedName("modifiedTime")
            public String modifiedTime;
            @SerializedName("modifier")
            public String modifier;
            @SerializedName("orderByClause")
            public Object orderByClause;
            @SerializedName("pageIndex")
            public Object pageIndex;
            @SerializedName("pagesize")
            public Object pagesize;
            @SerializedName("removedTime")
            public Object removedTime;
            @SerializedName("ssDate")
            public Object ssDate;
            @SerializedName("usCateGoryArticleExtend")
            public Object usCateGoryArticleExtend;
        }
    }
}
