/*
 * Models one page of list results. Top-level counters say where the page sits and how many items
 * exist, the sort and pageable blocks carry ordering and paging flags, and content holds the rows
 * themselves. All members are public fields with no methods, so nothing here keeps the counters
 * consistent with the actual size of content.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sjaqqd;

import java.util.List;

public class SjaqqdListResultData {

    /**
     * These counters and flags are primitive, so unassigned ones read 0 or false rather than null,
     * and a missing value cannot be told apart from a real zero or false.
     */
    public boolean first;
    public boolean last;
    public boolean empty;
    public int number;
    public int totalPages;
    public int size;
    public int numberOfElements;
    public int totalElements;
    public SortBean sort;
    public PageableBean pageable;

    public List<ContentBean> content;

    public static class SortBean {

        public boolean sorted;
        public boolean unsorted;
        public boolean empty;
    }

    public static class PageableBean {

        /**
         * Inside PageableBean the simple name SortBean resolves to the nested
         * PageableBean.SortBean, not to the outer SortBean; the two have the same three flags but
         * are distinct types, so a value of one cannot be assigned to the other.
         */
        public SortBean sort;
        public int pageSize;
        public int pageNumber;
        public int offset;
        public boolean paged;
        public boolean unpaged;

        public static class SortBean {

            public boolean sorted;
            public boolean unsorted;
            public boolean empty;
        }
    }

    /**
     * Mixes String fields with many Object fields; code that reads an Object field must check its
     * runtime type before casting it.
     */
    public static class ContentBean {

        public String modifier;
        public Object ssDate;
        public String id;
        public String belongCompanyName;
        public String creator;
        public Object spare02;
        public Object spare01;
        public String createdTime;
        public Object belongCompanyTypeDictDesc;
        public String modifiedTime;
        public Object eeDate;
        public Object orderByClause;
        public String belongDepartmentCode;
        public String applyTitle;
        public Object steelUser;
        public Object time;
        public String department;
        public String taskTruename;
        public boolean enabled;
        public String year;
        public Object spare03;
        public Object count;
        public Object belongOrgName;
        public String currentStatus;
        public String todoStatus;
        public Object removedTime;
        public String belongCompanyCode;
        public String pmInsId;
        public String processType;
        public String activityDefName;
        public String pushTime;
        public Object belongCompanyTypeDictValue;
        public String activityType;
        public String taskUsername;
        public String steelPhone;
        public Object pageIndex;
        public Object belongOrgCode;
        public Object signTime;
        public Object signUsr;
        public String belongDepartmentName;
        public Object pagesize;
        public Object commitmentUserFilId;
        public Object memberUserFileInfo;
        public Object commitmentUserFileInfo;
        public Object memberUserFileId;
    }
}
