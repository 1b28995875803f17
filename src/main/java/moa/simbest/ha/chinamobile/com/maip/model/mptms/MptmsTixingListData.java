/*
 * Holds one page of ContentBean records with paging counters and sort flags. ContentBean can nest
 * further ContentBean records through inContentBean. Every numeric and flag field is boxed, so any
 * of them may be null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.mptms;

import java.io.Serializable;
import java.util.List;

public class MptmsTixingListData {

    public Boolean last;
    public Integer totalPages;
    public Integer totalElements;
    public Integer size;
    public Integer number;
    public Integer numberOfElements;
    public Boolean first;
    public Boolean empty;

    /**
     * This is the outer SortBean, while pageable.sort uses PageableBean.SortBean. The two have
     * identical fields but are distinct types, so one cannot be assigned to the other.
     */
    public SortBean sort;

    public PageableBean pageable;

    public List<ContentBean> content;

    /**
     * Serializing a ContentBean also writes its nested inContentBean entries. Every Object-typed
     * field must then hold a Serializable value, or writing throws NotSerializableException.
     */
    public static class ContentBean implements Serializable{
        public String createdTime;
        public String modifier;
        public String reminderDate;
        public String reminderMethod;
        public Object reserve01;
        public Object reserve02;
        public Object reserve03;
        public String modifiedTime;
        public String creator;
        public String reminderTime;
        public Object removedTime;
        public Object eeDate;
        public String remindManager;
        public Boolean enabled;
        public String reminderContent;
        public String id;
        public Object pageIndex;
        public Object pagesize;
        public Integer isRemind;
        public Object ssDate;
        public Object orderByClause;
        public List<ContentBean> inContentBean;
    }

    public static class SortBean {
        public Boolean empty;
        public Boolean sorted;
        public Boolean unsorted;
    }

    public static class PageableBean {
        public SortBean sort;
        public Integer offset;
        public Integer pageSize;
        public Integer pageNumber;
        public Boolean paged;
        public Boolean unpaged;

        public static class SortBean {
            public Boolean empty;
            public Boolean sorted;
            public Boolean unsorted;
        }
    }
}
