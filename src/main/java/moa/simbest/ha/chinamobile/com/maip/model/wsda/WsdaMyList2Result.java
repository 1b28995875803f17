/*
 * Models a paged list as plain public fields with no mapping annotations. The page counters and
 * flags are primitives that read as 0 or false when unset. SortBeanX is the top-level sort type,
 * PageableBean nests its own SortBean, and each ContentBean row is one record.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wsda;

import java.util.List;

public class WsdaMyList2Result {


    public int totalElements;
    public int totalPages;
    public boolean last;
    public boolean first;
    public int size;
    public int number;
    public SortBeanX sort;
    public int numberOfElements;
    public PageableBean pageable;
    public boolean empty;
    public List<ContentBean> content;

    public static class SortBeanX {

        public boolean unsorted;
        public boolean sorted;
        public boolean empty;
    }

    public static class PageableBean {

        public int offset;
        public SortBean sort;
        public int pageSize;
        public int pageNumber;
        public boolean unpaged;
        public boolean paged;

        public static class SortBean {

            public boolean unsorted;
            public boolean sorted;
            public boolean empty;
        }
    }

    /**
     * Here managerName and managerUid are Strings, while the flat record type in this package
     * declares them as Object. Code that copies values between the two must convert them.
     */
    public static class ContentBean {

        public String arcId;
        public String arcOrgCode;
        public String archSort;
        public String createdTime;
        public String archTitle;
        public int borrowStatus;
        public String company;
        public String archSource;
        public String borrowEndDate;
        public String borrowReason;
        public String borrowStartDate;
        public String creator;
        public String depLeaderName;
        public String depLeaderUid;
        public String department;
        public boolean enabled;
        public String id;
        public boolean isPracticality;
        public String managerName;
        public String managerUid;
        public String modifiedTime;
        public String modifier;
        public String truename;
        public String username;

    }
}
