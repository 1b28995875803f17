/*
 * Holds one page of entries decoded from a response, with totalPages and totalElements for paging.
 * Each ContentBean can nest further ContentBeans through children, which forms a tree.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import java.util.List;

public class SheBeiResultListData {
    public List<ContentBean> data;

    public int totalPages;
    public int totalElements;
    public boolean inMobile;

    /**
     * categoryLevel and displayOrder are boxed Integers, so they are null when absent rather than
     * 0.
     */
    public static class ContentBean{

        public String id;
        public String creator;
        public String modifier;
        public Object removedTime;
        public Object pageIndex;
        public Object orderByClause;
        public Object ssDate;
        public Object eeDate;
        public Object pagesize;
        public Boolean enabled;
        public String createdTime;
        public String modifiedTime;
        public String dictType;
        public Integer categoryLevel;
        public String categoryName;
        public Integer displayOrder;
        public String name;
        public String value;
        public String description;
        public Object parentId;
        public Object parentIdX;

        /**
         * Has the same type as the parent, so nothing here limits depth.
         */
        public List<ContentBean> children;

    }
}
