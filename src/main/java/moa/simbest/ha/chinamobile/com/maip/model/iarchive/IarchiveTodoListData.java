/*
 * Describes one page of a paged list as public fields: counts and position, first, last and empty
 * flags, sort and paging details, and the content rows. There is no logic here. Nothing keeps the
 * fields consistent, for example totalPages with totalElements and size, so they hold whatever
 * values were assigned.
 */
package moa.simbest.ha.chinamobile.com.maip.model.iarchive;

import java.util.List;

public class IarchiveTodoListData {

    public int numberOfElements;
    public boolean last;
    public int totalElements;
    public int totalPages;
    public SortBean sort;
    public boolean first;
    public int size;
    public int number;
    public PageableBean pageable;
    public boolean empty;
    public List<ContentBean> content;

    public static class SortBean {

        public boolean empty;
        public boolean sorted;
        public boolean unsorted;
    }

    public static class PageableBean {

        /**
         * Inside PageableBean, SortBean names the member class declared below, which shadows the
         * outer SortBean. This field therefore has the nested type, even though both types have
         * the same three flags.
         */
        public SortBean sort;
        public int offset;
        public int pageSize;
        public int pageNumber;
        public boolean paged;
        public boolean unpaged;

        public static class SortBean {

            public boolean empty;
            public boolean sorted;
            public boolean unsorted;
        }
    }

    /**
     * One row of the page, with plain fields only. flowStatus, flowType and stepWay are ints and
     * default to 0 when unset.
     */
    public static class ContentBean {

        public String createdTime;
        public String id;
        public String title;
        public String submitUsername;
        public String handleUser;
        public String submitUser;
        public String handleTime;
        public int flowStatus;
        public String flowStatusDesc;
        public String borrowNo;
        public String borrowRealPerson;
        public String borrowOrderDesc;
        public String borrowStartDate;
        public String borrowEndDate;
        public String borrowFormStatusDesc;
        public String usingFormId;
        public int flowType;
        public String flowTypeDesc;
        public String stepDesc;
        public int stepWay;
        public String stepName;
    }
}
