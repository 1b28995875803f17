/*
 * Models a paged list as plain public fields with no mapping annotations. The top level holds the
 * page flags, a SortBeanX descriptor and the list of ContentBean rows. PageableBean holds the
 * paging details with its own nested SortBean. The numeric fields are primitives, so unset counts
 * read as 0 rather than null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wsda;

import java.util.List;

public class WsdaListResult {


    public PageableBean pageable;
    public boolean last;
    /**
     * SortBeanX is the top-level sort type, while pageable.sort uses PageableBean.SortBean. The
     * two have identical fields but are distinct types.
     */
    public SortBeanX sort;
    public boolean first;
    public int numberOfElements;
    public int number;
    public boolean empty;
    public List<ContentBean> content;
    /**
     * These three fields start at 0 through their initializers; the primitive int type would give
     * 0 without them too.
     */
    public int size = 0;
    public int totalElements = 0;
    public int totalPages = 0;

    public static class PageableBean {

        public SortBean sort;
        public int pageSize;
        public int pageNumber;
        public boolean unpaged;
        public boolean paged;
        public int offset;

        public static class SortBean {

            public boolean unsorted;
            public boolean sorted;
            public boolean empty;
        }
    }

    public static class SortBeanX {

        public boolean unsorted;
        public boolean sorted;
        public boolean empty;
    }

    /**
     * A row carries several values twice under different keys, such as ARCH_TITLE and archTitle,
     * ARCH_SORT and archSort, and ARC_ID and arcId. Either copy of a pair may be unset, so read
     * the one the source actually fills.
     */
    public static class ContentBean {

        public String ARCH_TITLE;
        public String ARCH_NUMBER;
        public String ARCH_YEAR;
        public String createDate;
        /**
         * CREATED_TIME is a long, while createdTime is a String, so the two cannot be compared
         * without converting one of them.
         */
        public long CREATED_TIME;
        public String ARC_ID;
        public String orgCode;
        public String creatDivi;
        public String archSort;
        public String ARCH_SORT;
        public String typeNumber;
        public String fondsCode;
        public String direction;
        public boolean enabled;
        public int sheetpages;
        public String fwZh;
        public String modifiedTime;
        public int microId;
        public String archSource;
        public String docId;
        public String ARCH_SOURCE;
        public String modifier;
        public String retePeri;
        public String typeCode;
        public String creator;
        public String secuClass;
        public String emergency;
        public int pagenum;
        public String practicality;
        public int cabinetId;
        public int boxId;
        public int contextPages;
        public String creatTime;
        public String archNumber;
        public int oaId;
        public String archTitle;
        public String type_l1;
        public String type_l2;
        public String type_l3;
        public String archYear;
        public String id;
        public String createdTime;
        public String arcId;
    }
}
