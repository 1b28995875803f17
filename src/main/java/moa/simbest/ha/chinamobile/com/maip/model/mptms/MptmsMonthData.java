/*
 * Holds a username and itemDate with a two-level list of ItemDescriptionListBean entries; neither
 * class has behaviour.
 */
package moa.simbest.ha.chinamobile.com.maip.model.mptms;

import java.util.List;

public class MptmsMonthData {

    public String username;
    public String itemDate;
    /**
     * A list of lists: reaching an entry takes two indexes, and the outer list, an inner list or
     * an element may each be null.
     */
    public List<List<ItemDescriptionListBean>> itemDescriptionList;

    public static class ItemDescriptionListBean {

        public String id;
        public String username;
        public String manager;
        public String itemDate;
        public String itemTime;
        /**
         * am and pm are primitive int, so an unset value reads as 0, the same as an explicit 0.
         */
        public int am;
        public int pm;
        public String creator;
        public String modifier;
        public String createdTime;
        public String modifiedTime;
        public boolean enabled;
        public String itemName;
        public Object reserve01;
        public Object reserve02;
        public Object reserve03;
        public Object removedTime;
        public Object eeDate;
        public Object ssDate;
        public Object orderByClause;
        public Object week;
        public Object remake;
        public Object pageIndex;
        public Object pagesize;
    }
}
